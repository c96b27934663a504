/*
 * Handles the audio upload result. Each returned file becomes a FileBean added to the position's
 * images, and its non-null id and url are recorded on the activity. Then uploadAudio is called
 * with the same position and dialog. On error, only the progress dialog is closed, with no message
 * shown.
 */
package com.telmetor.modules.double_sign_task

import android.app.Dialog
import com.jaydenxiao.common.commonutils.LogUtils
import com.evvaren.housekeeper.api.ResultCallBack
import com.evvaren.housekeeper.base.AbstractActivity
import com.evvaren.housekeeper.bean.DoublesignPosition
import com.evvaren.housekeeper.bean.MyFile
import com.evvaren.housekeeper.bean.vo.FileBean

class UploadAudioCallback(
        private val position: DoublesignPosition,
        private val dialog: Dialog,
        private val activity: DoubelsignPointCheckActivity,
        private val inlinedPosition: DoublesignPosition
) : ResultCallBack<List<MyFile>> {
    override fun success(myFiles: List<MyFile>) {
        // If inlinedPosition is position, the loop fills this fresh list; otherwise position's
        // existing list is appended to.
        inlinedPosition.images = ArrayList<FileBean>()
        LogUtils.logi("下一步0" + myFiles.size)
        for (myFile in myFiles) {
            val attachBean = FileBean()
            attachBean.attachId = myFile.id
            attachBean.url = myFile.url
            attachBean.taskPointId = position.id
            if (position.images != null)
                position.images.add(attachBean)
            //更新本地数据
            if (myFile.id != null)
                activity.picIds.add(myFile.id)
            if (myFile.url != null)
                activity.picUrls.add(myFile.url)

        }
        // The dialog is not closed here on success; it is handed on to uploadAudio.
        activity.uploadAudio(position, dialog)
    }

    override fun error(msg: String) {
        AbstractActivity.stopProgressDialog(dialog)
    }
}
