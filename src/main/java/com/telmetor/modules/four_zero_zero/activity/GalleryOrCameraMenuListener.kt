/*
 * Sends a menu tap to the activity's camera, gallery or file pickers, but only after storage
 * permission is granted; if it is denied, the missing-permission dialog appears instead.
 */
package com.telmetor.modules.four_zero_zero.activity

import com.kongzue.dialog.interfaces.OnMenuItemClickListener
import com.yanzhenjie.permission.runtime.Permission

class GalleryOrCameraMenuListener(private val activity: FourZeroDealActivity) : OnMenuItemClickListener {
    override fun onClick(text: String?, index: Int) {
        // 检查存储权限
        activity.checkPermissons(*Permission.Group.STORAGE, granted = {
            when (index) {
                // Index is the menu position, and any index outside 0 to 3 does nothing.
                0 -> activity.openCamera()
                1 -> activity.openGallery()
                2 -> activity.selectFile()
                3 -> activity.selectOtherFile()
            }
        }, denied = {
            activity.showMissingPermissionDialog("访问相机以及存储空间")
        })
    }
}
