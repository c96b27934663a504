/*
 * Opens the photo chooser after the activity's storage permission check, but only while fewer than
 * PIC_MAX_NUM images are held. Otherwise it shows a limit tip.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.view.View
import com.evvaren.housekeeper.util.CommonUtils
import com.yanzhenjie.permission.runtime.Permission

internal class PictureChooseClickListener(private val outer: ShowCommentDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        if (outer.activity.imgPaths.size < outer.activity.PIC_MAX_NUM) {

            val acty = outer.activity

            acty.checkPermissons(Permission.Group.STORAGE,{
                //选择图片
                outer.activity.imgPaths.clear()
                CommonUtils.choosePhoto(outer.activity, outer.activity.PIC_MAX_NUM - outer.activity.imgPaths.size)
            },{ outer.activity.showMissingPermissionDialog("访问相机、存储") })
        } else {
            outer.activity.showTip("最多选择${outer.activity.PIC_MAX_NUM}张图片")
        }
    }
}
