/*
 * Handles the add-photo tap in a nine-picture grid for SignInActivity. It asks the activity for
 * the storage permission group first. Only when that is granted does it open the image selector in
 * camera-only mode. If it is denied, the activity shows its missing-permission dialog.
 */
package com.telmetor.modules.double_sign.activity

import com.donkingliang.imageselector.utils.ImageSelector
import com.jaydenxiao.common.base.photopicker.NinePicturesAdapter
import com.yanzhenjie.permission.runtime.Permission
import com.evvaren.housekeeper.util.CommonUtils

internal class PhotoAddClickListener(private val activity: SignInActivity) : NinePicturesAdapter.OnClickAddListener {
    override fun onClickAdd(position: Int) {
        // The result comes back to the activity under CommonUtils.CHOOSE_PHOTO, and the position
        // argument is not used.
        activity.checkPermissons(*Permission.Group.STORAGE,
                granted = {
                    ImageSelector.builder()
                            .onlyTakePhoto(true)
                            .start(activity, CommonUtils.CHOOSE_PHOTO)
                },
                denied = {
                    activity. showMissingPermissionDialog("访问相机以及存储空间")
                })
    }

}
