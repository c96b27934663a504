/*
 * Handles the result of uploading one inspection image. On success, the returned file's id and url
 * go into the image, the image is put back at its index in the shared list, and its Room row is
 * updated. On error, only the progress dialog is closed.
 */
package com.evvaren.housekeeper.ui.fragment.work

import android.app.Dialog
import com.telmetor.data.room.database.MeDataBase
import com.telmetor.data.room.entity.quality.InspectImg
import com.evvaren.housekeeper.api.ResultCallBack
import com.evvaren.housekeeper.bean.MyFile

class QualityImgUploadCallback(
    private val img: InspectImg,
    private val index: Int,
    private val fragment: WorkFragment,
    private val imgs: MutableList<InspectImg>,
    private val dialog: Dialog
) :
    ResultCallBack<MyFile> {

    override fun success(myFile: MyFile) {
        img.attachId = myFile.id
        img.url = myFile.url
        // attachId and id both take the uploaded file's id.
        img.id = myFile.id
        imgs[index] = img
        // The dialog's application context is used, because the fragment may already be detached here.
        MeDataBase.getDatabase(dialog.context.applicationContext).QualityInspectImgDao().update(img)
    }

    override fun error(msg: String) {
        fragment.stopProgressDialog(dialog)
    }
}
