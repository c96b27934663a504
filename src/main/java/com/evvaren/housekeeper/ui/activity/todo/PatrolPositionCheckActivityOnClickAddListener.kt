/*
 * Handles the add tile of a NinePicturesAdapter photo grid. It asks the owning activity for
 * storage permission, then opens ImageSelector in take-photo-only mode with request code
 * CommonUtils.CHOOSE_PHOTO. If permission is denied, it shows the activity's missing-permission
 * dialog instead.
 */
package com.evvaren.housekeeper.ui.activity.todo

import com.donkingliang.imageselector.utils.ImageSelector
import com.jaydenxiao.common.base.photopicker.NinePicturesAdapter
import com.yanzhenjie.permission.runtime.Permission
import com.evvaren.housekeeper.util.CommonUtils

internal class PatrolPositionCheckActivityOnClickAddListener(private val activity: PatrolPositionCheckActivity) : NinePicturesAdapter.OnClickAddListener {

    override fun onClickAdd(viewType: Int) {
        // viewType is not read, so every add tile takes this same path.
        activity.checkPermissons(Permission.Group.STORAGE, granted = {
            ImageSelector.builder()
                    .onlyTakePhoto(true)
                    .start(activity, CommonUtils.CHOOSE_PHOTO)
        }, denied = {
            activity.showMissingPermissionDialog("访问相机、存储")
        })

    }
}
