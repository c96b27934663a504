/*
 * Uploads local files by path through the registry's UserManager while a loading dialog is shown.
 * The dialog closes whether the upload fails or succeeds. Only a successful upload with a non-null
 * result is posted to the shared LiveDataManager channel, so observers never hear about failures.
 */
package com.telmetor.common

import android.app.Activity

import com.jaydenxiao.common.commonwidget.LoadingDialog
import com.evvaren.housekeeper.api.ResultCallBack
import com.evvaren.housekeeper.app.SystemServiceRegistry
import com.evvaren.housekeeper.ui.manager.UserManager
import com.telmetor.model.LiveDataManager
import com.evvaren.housekeeper.base.AbstractActivity
import com.evvaren.housekeeper.bean.MyFile

object HttpUtils {
    private fun upLoadVideo(context: Activity, tip: String = "", path: List<String>) {
        // The tip text is placed in front of the uploading label.
        val dialog = LoadingDialog.showDialogForLoading(context, "${tip}上传中", true)
        (SystemServiceRegistry.getManager("UserManager") as UserManager)?.putImgs(path, object : ResultCallBack<List<MyFile>> {
            // The error message is dropped; nothing is posted.
            override fun error(msg: String) {
                AbstractActivity.stopProgressDialog(dialog)
            }

            // postValue allows this callback to run off the main thread.
            override fun success(t: List<MyFile>?) {
                AbstractActivity.stopProgressDialog(dialog)
                // Publish the uploaded files to observers of the upload key
                if (t != null) LiveDataManager.getInstance()?.with<List<MyFile>>("KEY_UPLOAD_FILES")?.postValue(t)
            }

        })
    }
}
