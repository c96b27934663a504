/*
 * Continues point submission once images are uploaded. It closes the progress dialog and turns
 * each returned file into FileBean records. These go to both the activity's current position and
 * the given position. It records non-null file ids and urls on the activity, then passes the
 * position to updatePoint. On upload error it shows the message and closes the dialog.
 */
package com.telmetor.modules.double_sign_task

import android.app.Dialog
import com.jaydenxiao.common.commonutils.LogUtils
import com.evvaren.housekeeper.api.ResultCallBack
import com.evvaren.housekeeper.base.AbstractActivity
import com.evvaren.housekeeper.bean.DoublesignPosition
import com.evvaren.housekeeper.bean.MyFile
import com.evvaren.housekeeper.bean.vo.FileBean

class UpdatePointCallback(
        private val dialog: Dialog,
        private val position: DoublesignPosition,
        private val activity: DoubelsignPointCheckActivity,
        private val inlinedPosition: DoublesignPosition
) : ResultCallBack<List<MyFile>> {
    /**
     * 图片上传接口获取到图片ID后开始提交
     */
    override fun success(myFiles: List<MyFile>) {
        AbstractActivity.stopProgressDialog(dialog)
        // If inlinedPosition is the same object as position or mDoublesignPosition, the adds below
        // fill this new empty list.
        inlinedPosition.images = ArrayList<FileBean>()
        LogUtils.logi("下一步0" + myFiles.size)
        for (myFile in myFiles) {
            val fileBean = FileBean()
            fileBean.url = myFile.url
            // These records carry the activity's current position id, while the second loop uses
            // position.id.
            fileBean.taskPointId = activity.mDoublesignPosition.id
            fileBean.attachId = myFile.id
            // Images are appended only when the list already exists; with a null list they are
            // dropped.
            if (activity.mDoublesignPosition.images != null)
                activity.mDoublesignPosition.images.add(fileBean)
        }

        //将检查点保存到本地
        for (myFile in myFiles) {
            // Null ids or urls are skipped independently, so picIds and picUrls can differ in
            // length.
            if (myFile.id != null)
                activity.picIds.add(myFile.id)
            if (myFile.url != null)
                activity.picUrls.add(myFile.url)
            //创建图片实体
            val fileBean = FileBean()
            fileBean.attachId = myFile.id
            fileBean.url = myFile.url
            fileBean.taskPointId = position.id
            if (position.images != null)
                position.images.add(fileBean)

        }
        LogUtils.logi("下一步")
        // updatePoint receives position after its image records are added.
        activity.updatePoint(position)
    }

    override fun error(msg: String) {
        activity.showTip("上传图片错误=====" + msg)
        AbstractActivity.stopProgressDialog(dialog)
    }
}
