/*
 * Handles taps on the add slot of a nine-picture grid. It first asks the activity for the storage
 * permission group, then opens the image selector with onlyTakePhoto enabled, or shows the
 * missing-permission dialog if the permission is refused.
 */
package com.telmetor.modules.double_sign_task

import com.donkingliang.imageselector.utils.ImageSelector
import com.jaydenxiao.common.base.photopicker.NinePicturesAdapter
import com.yanzhenjie.permission.runtime.Permission
import com.evvaren.housekeeper.util.CommonUtils

internal class AddPhotoClickListener(
        private val activity: DoubelsignPointCheckActivity
) :
        NinePicturesAdapter.OnClickAddListener {
    override fun onClickAdd(position: Int) {
        activity.checkPermissons(Permission.Group.STORAGE,
                {
                    // The result returns to the activity under request code
                    // CommonUtils.CHOOSE_PHOTO.
                    ImageSelector.builder()
                            .onlyTakePhoto(true)
                            .start(activity, CommonUtils.CHOOSE_PHOTO);
                }, {
            activity.showMissingPermissionDialog("访问相机、存储")
        })
    }
}
