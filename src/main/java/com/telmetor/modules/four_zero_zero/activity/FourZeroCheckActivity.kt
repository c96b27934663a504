/*
 * Shows a review form where the reviewer chooses agree or disagree, writes an opinion, adds a
 * timeout remark when required, and may attach one file. newInstance sets the task id and timeout
 * flag, and initData restores them from the Intent; the flag decides whether the remark card
 * shows. An attachment is chosen from a bottom menu after a storage permission check, comes back
 * through onActivityResult as filePath, and loadEnclosure uploads it straight away, keeping the
 * returned id, name and url. checkTask validates the text, sends those values with the task id and
 * verifyStatus, and on success opens the task list and closes this screen.
 */
package com.telmetor.modules.four_zero_zero.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.widget.Button
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.lifecycle.rxLifeScope
import coil.load
import com.telmetor.base.XActivity
import com.telmetor.modules.four_zero_zero.data.ApiFourZero
import com.telmetor.modules.four_zero_zero.data.req.Req
import com.telmetor.utils.FileSizeUtil
import com.ess.filepicker.FilePicker
import com.ess.filepicker.model.EssFile
import com.ess.filepicker.util.FileUtils
import com.jaydenxiao.common.commonutils.ButtonUtils
import com.jaydenxiao.common.compressorutils.FileUtil
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.util.CommonUtils
import com.kongzue.dialog.v3.BottomMenu
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog
import com.yanzhenjie.permission.runtime.Permission
import kotlinx.android.synthetic.main.activity_four_zero_check.*
import java.io.File

class FourZeroCheckActivity : XActivity() {
    companion object {
        /**
         * taskId and isTimeOut live in the companion and are also passed as Intent extras, which
         * are read back when the screen is created so they survive a process restart. Always open
         * this screen through newInstance so both are set first.
         */
        var taskId = ""
        var isTimeOut=false
        fun newInstance(context: Context, taskId: String = "",isTimeOut:Boolean=false) {
            FourZeroCheckActivity.taskId = taskId
            FourZeroCheckActivity.isTimeOut=isTimeOut
            context.startActivity(
                Intent(context, FourZeroCheckActivity::class.java)
                    .putExtra("taskId", taskId).putExtra("isTimeOut", isTimeOut)
            )
        }
    }

    /**
     * photoUri is the output location handed to the camera, and tempFile is the file behind it,
     * whose path is read back in onActivityResult once the photo is taken.
     */
    private var photoUri: Uri? = null
    private var tempFile: File? = null
    /**
     * Path of the most recently chosen attachment; uploadFile returns at once while this is empty.
     */
    private var filePath = ""
    private val REQUEST_CODE_TAKE_CAMERA = 193
    private val REQUEST_CODE_FILE_SELECT = 194
    /**
     * These three stay empty until an upload succeeds and are sent unchanged by checkTask, so
     * submitting without an attachment sends empty strings; each later successful upload
     * overwrites them.
     */
    var attachmentFileId = ""
    var attachmentFileName = ""
    var attachmentFileUrl = ""
    /**
     * "1" means agree and "2" disagree, set by the radio clicks; the default of "1" means a submit
     * without touching either radio counts as agree.
     */
    var verifyStatus="1"
    /**
     * initData must run first because initClick and checkTask depend on the restored taskId and
     * isTimeOut.
     */
    override fun initPresenter() {
        initData()
       initClick()

    }
    private fun initData() {
        // The Intent extra takes priority; the companion value is only a fallback when the extra
        // is absent.
        FourZeroCheckActivity.taskId = intent.getStringExtra("taskId") ?: FourZeroCheckActivity.taskId
        isTimeOut = intent.getBooleanExtra("isTimeOut", isTimeOut)
        findViewById<TextView>(R.id.page_text_title).sText("审核意见")
        // The remark card is visible only for timed-out tasks, and checkTask validates et_Remark
        // only in that case.
        if (isTimeOut) cv_Remark.isVisible = true else cv_Remark.isVisible = false
    }

    private fun initClick(){
        findViewById<Button>(R.id.btn_ok).setOnClickListener {
            // Clicks that ButtonUtils treats as a fast repeat within its 5000 window are ignored,
            // so a quick second tap does not submit twice.
            if (!ButtonUtils.isFastDoubleClick(5000)) {
                checkTask()
            }
        }
        findViewById<RelativeLayout>(R.id.rl_update_enclosure).setOnClickListener {
            selectGalleryOrCamera()
        }
        findViewById<RadioButton>(R.id.rb_agree).setOnClickListener {
            verifyStatus = "1"
        }
        findViewById<RadioButton>(R.id.rb_disAgree).setOnClickListener {
            verifyStatus = "2"
        }
    }

    private fun selectGalleryOrCamera() {
        BottomMenu.show(
            this,
            listOf("相机", "从相册中选择", "选择附件", "选择其他附件")
        ) { text, index ->
            checkPermissons(*Permission.Group.STORAGE,
                granted = {
                    when (index) {
                        0 -> openCamera()
                        1 -> openGallery()
                        2 -> selectFile()
                        3 -> selectOtherFile()
                    }
                }, denied = {
                    showMissingPermissionDialog(message = "访问相机以及存储空间")
                })

        }.setTitle("选择方式")
    }

    internal fun openCamera() {
        // The photo file is created before the camera opens, so its path is known when the result
        // arrives even if the result Intent is empty.
        val fileName = CommonUtils.getPhotoFileName() + ".jpg"
        tempFile = FileUtil.createFile(FileUtil.PATH.ETC_PHOTO, fileName)
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Newer releases get a FileProvider content Uri with write permission granted to the
        // camera app; older releases get a plain file Uri.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            //第二参数是manifest注册的provider中的authorities属性
            captureIntent.flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            photoUri =
                FileProvider.getUriForFile(this, "com.evvaren.housekeeper.beta", tempFile!!)
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        } else {
            photoUri = Uri.fromFile(tempFile)
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        }


        startActivityForResult(
            Intent.createChooser(captureIntent, "拍照"),
            REQUEST_CODE_TAKE_CAMERA
        )

    }

    internal fun openGallery() {
        CommonUtils.choosePhoto(this, 1)

    }

    /**
     * Both file pickers share REQUEST_CODE_FILE_SELECT and a max count of 1, so onActivityResult
     * handles their results the same way.
     */
    internal fun selectFile() {
        FilePicker
            .from(this)
            .chooseForMimeType()
            .setMaxCount(1)
            .setFileTypes("png", "doc", "word", "exce", "txt", "mp4", "mp3", "wav", "arm")
            .requestCode(REQUEST_CODE_FILE_SELECT)
            .start()
    }

    internal fun selectOtherFile() {
        FilePicker
            .from(this)
            .chooseForBrowser()
            .setMaxCount(1)
            .requestCode(REQUEST_CODE_FILE_SELECT)
            .start()
    }

    private fun uploadFile() {
        if (filePath.isEmpty()) return
        // rxLifeScope runs the block after the start handler shows the upload loading dialog, and
        // the final handler dismisses the tip dialog; the error handler is empty, so a failed
        // request just ends quietly.
        rxLifeScope.launch({
            val file = File(filePath)
            val response = ApiFourZero.uploadFile(file)
            if (response.isSuccess) {
                TipDialog.show(this@FourZeroCheckActivity,if (response.isSuccess)"成功！" else "失败！", if (response.isSuccess) TipDialog.TYPE.SUCCESS else TipDialog.TYPE.ERROR)
                attachmentFileId = response.data.id
                attachmentFileName = response.data.remark
                attachmentFileUrl = response.data.url
                // The preview is chosen from the lower-cased extension of the returned url. For
                // example, a url ending in "report.PDF" becomes "pdf" and shows the pdf icon in
                // iv. Still images hide iv and load the real image into img_File, a gif loads the
                // url into iv, and any unlisted extension shows the generic documents icon.
                when (FileUtils.getExtension(attachmentFileUrl).toLowerCase()) {
                    "jpg", "png", "jpeg" -> {
                        tv.isVisible = false
                        iv.isVisible = false
                        img_File.isVisible = true
                        img_File.load(attachmentFileUrl)
                    }
                    "pdf" -> iv.load(R.mipmap.pdf)
                    "doc", "docx" -> iv.load(R.mipmap.doc)
                    "ppt", "pptx" -> iv.load(R.mipmap.ppt)
                    "xls", "xlsx" -> iv.load(R.mipmap.xls)
                    "mp3" -> iv.load(R.mipmap.mp3)
                    "wav" -> iv.load(R.mipmap.wav)
                    "zip" -> iv.load(R.mipmap.zip)
                    "apk" -> iv.load(R.mipmap.apk)
                    "exe" -> iv.load(R.mipmap.exe)
                    "gif" -> iv.load(attachmentFileUrl)
                    "mp4", "f4v" -> iv.load(R.mipmap.movie)
                    "flv" -> iv.load(R.mipmap.flv)
                    "avi" -> iv.load(R.mipmap.avi)
                    else -> {
                        iv.load(R.mipmap.documents)
                    }
                }

            } else {
                // On a failed response, RspCodeTip reports the error code and the upload fields
                // keep their earlier values.
                RspCodeTip.codeTip(response)
                TipDialog.dismiss(200)
            }

        }, {
        }, {
            showLoading("上传中")
        }, {
            TipDialog.dismiss(200)
        })
    }

    private fun checkTask() {

        // Validation order is: opinion empty, opinion longer than tilInput's counterMaxLength,
        // then the remark checks for timed-out tasks only. For example, with a max of 200, a
        // 201-character opinion sets the field error and stops before any request.
        if (et_Content.text.isEmpty()) {
            showTipInput("审核意见")
            return
        } else if (et_Content.text.toString().length > tilInput.counterMaxLength) {
            tilInput.error = "审核意见不能超过${tilInput.counterMaxLength}字符"
            showTip("审核意见不能超过${tilInput.counterMaxLength}字符")
            return
        } else {
            // Clearing the error here removes a message left by an earlier over-length attempt.
            tilInput.error = ""
            if (isTimeOut) {
                if (et_Remark.text.isEmpty()) {
                    showTipInput("超时备注")
                    return
                } else if (et_Remark.text.toString().length > tilInput2.counterMaxLength) {
                    tilInput2.error = "超时备注不能超过${tilInput2.counterMaxLength}字符"
                    showTip("超时备注不能超过${tilInput2.counterMaxLength}字符")
                    return
                } else {
                    tilInput2.error = ""
                }
            }
        }

        rxLifeScope.launch({
            // The remark is read even when its card is hidden, so a task that has not timed out
            // sends whatever et_Remark holds, normally empty.
            val remark=et_Remark.text.toString()
            val content = et_Content.text.toString()
            val params = Req.VerifyTask(
                attachmentFileId,
                attachmentFileName,
                attachmentFileUrl,
                "2",
                remark,
                FourZeroCheckActivity.taskId,
                content,
                verifyStatus
            )
            val response = ApiFourZero.verifyTask(params)
            if (response.isSuccess) {
                TipDialog.show(this@FourZeroCheckActivity,if (response.isSuccess)"成功！" else "失败！", if (response.isSuccess) TipDialog.TYPE.SUCCESS else TipDialog.TYPE.ERROR)
                // The list screen is opened before this screen finishes, so the user goes back to
                // the task list after a successful review.
                FourZeroTaskListActivity.newInstance(this@FourZeroCheckActivity)
                finish()
            } else {
                RspCodeTip.codeTip(response)
                TipDialog.dismiss(200)
            }
        }, {
            // A thrown error shows a failure tip; the form keeps its contents, so the user can
            // submit again.
            TipDialog.show(this@FourZeroCheckActivity, "失败！", TipDialog.TYPE.ERROR)
        }, {
            WaitDialog.show(this, "请稍候...")
        })
    }
    /**
     * The placeholder text is hidden and the icon view shown before the upload starts, and
     * uploadFile then swaps in the preview that matches the file type.
     */
    fun loadEnclosure() {
        tv.isVisible = false
        iv.isVisible = true
        uploadFile()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CommonUtils.CHOOSE_PHOTO) {
                if (data != null) {
                    // Each returned photo overwrites filePath, so only the last one is uploaded;
                    // choosePhoto was asked for one.
                    CommonUtils.getPhotos(data)
                        .forEachIndexed { index, photo ->
                            filePath = photo
                        }
                    loadEnclosure()
                }
            }

            if (requestCode == REQUEST_CODE_TAKE_CAMERA) {
                // If tempFile is null, filePath becomes empty and the upload does nothing.
                filePath = tempFile?.absolutePath ?: ""
                loadEnclosure()
            }
            if (requestCode == REQUEST_CODE_FILE_SELECT && data != null) {
                // The list extra is force-unwrapped, so a result missing it throws; filePath ends
                // up as the last entry's path.
                val list = data.getParcelableArrayListExtra<EssFile>("extra_result_selection")
                val sb = StringBuilder()
                for (f in list!!) {
                    sb.append(f.mimeType).append(" | ").append(f.name).append("\n\n")
                    filePath = f.absolutePath
                }
                // Files whose getFileOrFilesSize result is above 10 are rejected with the limit
                // message before upload, and filePath keeps that path; the camera and gallery
                // paths skip this check.
                if (FileSizeUtil.getFileOrFilesSize(filePath, 3) > 10) {
                    showTip("附件最大不能超过10M，如需上传大附件，可以通过后台上传")
                    return
                } else {
                    loadEnclosure()
                }

            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_four_zero_check
}
