/*
 * Opens the photo chooser for the comment dialog while fewer than PIC_MAX_NUM images are held,
 * once the storage permission group passes; otherwise it shows the limit tip.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.view.View

import com.evvaren.housekeeper.util.CommonUtils
import com.yanzhenjie.permission.runtime.Permission

/**
 * 照片选择
 */
class PhotoPickListener(val dialog: ShowCommentDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        println("ninePicturesAdapter?.photoCount = ${dialog.activity.ninePicturesAdapter?.photoCount}${dialog.activity.imgPaths.size}")
        if (dialog.activity.imgPaths.size < dialog.activity.PIC_MAX_NUM) {
            dialog.activity.checkPermissons(Permission.Group.STORAGE, {
                // Asks only for the remaining room: with PIC_MAX_NUM 9 and 3 paths, at most 6
                // photos.
                CommonUtils.choosePhoto(dialog.activity, dialog.activity.PIC_MAX_NUM - dialog.activity.imgPaths.size)
            }) {
                // Second callback, run when the permission check fails.
                dialog.activity.showMissingPermissionDialog("访问相机、存储")
            }
        } else {
            dialog.activity.showTip("最多选择" + dialog.activity.PIC_MAX_NUM + "张图片")
        }
    }
}
