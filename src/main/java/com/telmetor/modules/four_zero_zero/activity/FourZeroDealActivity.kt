/*
 * Collects a handling opinion, an optional timeout remark, one supplementary attachment and two
 * signature images for a task, then submits them together as one deal request. The task id and
 * timeout flag live in companion state. newInstance sets them, and initPresenter refreshes them
 * from the intent before setting up the views and click handlers. Every picked file reaches
 * onActivityResult, which stores its path in filePath and calls loadEnclosure. That call uploads
 * the file according to the current type and keeps the returned server id and url in the fields
 * that dealTask later sends. Because type decides where an upload result lands, each click handler
 * sets it before opening a picker or dialog.
 */
package com.telmetor.modules.four_zero_zero.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.lifecycle.rxLifeScope
import coil.load
import com.telmetor.base.XActivity
import com.telmetor.data.enums.Enums
import com.telmetor.data.enums.Enums.SignType.FILE_SIGN
import com.telmetor.data.enums.Enums.SignType.HANDLE_SIGN
import com.telmetor.data.enums.Enums.SignType.OWNER_SIGN
import com.telmetor.modules.four_zero_zero.data.ApiFourZero
import com.telmetor.modules.four_zero_zero.data.req.Req
import com.telmetor.utils.BitmapUtils
import com.telmetor.utils.FileSizeUtil
import com.telmetor.utils.LogUtils
import com.telmetor.utils.Tools
import com.ess.filepicker.FilePicker
import com.ess.filepicker.model.EssFile
import com.ess.filepicker.util.FileUtils
import com.google.android.material.textfield.TextInputLayout
import com.jaydenxiao.common.commonutils.ButtonUtils
import com.jaydenxiao.common.compressorutils.FileUtil
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.util.CommonUtils
import com.kongzue.dialog.interfaces.OnMenuItemClickListener
import com.kongzue.dialog.v3.BottomMenu
import com.kongzue.dialog.v3.CustomDialog
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog
import java.io.File

/**
 * Holds the state of one deal form across several uploads; every upload result is kept in instance
 * fields until dealTask reads them.
 */
class FourZeroDealActivity : XActivity() {

    /**
     * Uri handed to the camera app as EXTRA_OUTPUT; the camera writes the full image there instead
     * of returning a path.
     */
    private var mUri: Uri? = null
    /**
     * Target file for the camera photo; kept so onActivityResult can read its path after the
     * camera returns.
     */
    private var mFile: File? = null
    /**
     * Lateinit, so reading either bitmap before it is assigned throws
     * UninitializedPropertyAccessException; being internal, other classes in the module can set
     * them.
     */
    internal lateinit var bitmapOwner: Bitmap
    internal lateinit var bitmapHandler: Bitmap
    /**
     * Path of the most recently picked file; uploadFile does nothing while it is empty.
     */
    internal var filePath = ""
    /**
     * Decides which fields and views a finished upload fills: attachment, handler signature or
     * owner signature; starts as FILE_SIGN.
     */
    internal var type = FILE_SIGN
    /**
     * Request codes separate results in onActivityResult; the gallery result comes back under
     * CommonUtils.CHOOSE_PHOTO instead.
     */
    private val REQUEST_CODE_TAKE_CAMERA = 0xC1
    private val REQUEST_CODE_FILE_SELECT = 0xC2
    private val SIGN_REQUEST = 1000

    /**
     * These values go into Req.DealTask as they stand, so any upload that never succeeded is sent
     * as an empty string.
     */
    var attachmentFileId = ""
    var attachmentFileName = ""
    var attachmentFileUrl = ""
    /**
     * "1" means not completed and "2" completed; only the completion switch changes it.
     */
    var completeStatus = "1"// 完成状态
    var customerSignFileId = ""
    var customerSignFileUrl = ""
    var handlerSignFileId = ""
    var handlerSignFileUrl = ""

    /**
     * Intent extras win over the companion values: taskId is replaced only when the extra exists,
     * and isTimeOut falls back to its current value. This must run before initData, which reads
     * isTimeOut.
     */
    override fun initPresenter() {
        intent.getStringExtra("taskId")?.let { FourZeroDealActivity.taskId = it }
        FourZeroDealActivity.isTimeOut = intent.getBooleanExtra("isTimeOut", FourZeroDealActivity.isTimeOut)
        initData()
        initClick()

    }

    /**
     * 启动相机
     */
    internal fun openCamera() {
        //调用系统自带相机，拍照
        val photoName = CommonUtils.getPhotoFileName() + ".jpg"
        // The file is created before the intent is built so that its uri can be passed to the
        // camera.
        mFile = FileUtil.createFile(FileUtil.PATH.ETC_PHOTO, photoName)
        val intentFromCapture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        //7.0以上使用此方式创建uri,7.0以下直接使用Uri.fromFile()
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // Lets the camera app write to the content uri it receives.
            intentFromCapture.flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            mUri = FileProvider.getUriForFile(this, "com.evvaren.housekeeper.beta", mFile!!)
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, mUri)
        } else {
            mUri = Uri.fromFile(mFile)
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, mUri)
        }
        // The camera returns no path, so the REQUEST_CODE_TAKE_CAMERA branch in onActivityResult
        // reads mFile instead.
        startActivityForResult(Intent.createChooser(intentFromCapture, "拍照"), REQUEST_CODE_TAKE_CAMERA)
    }

    /**
     * 启动相册
     */
    internal fun openGallery() {
        // onActivityResult handles the chosen photos under CommonUtils.CHOOSE_PHOTO.
        CommonUtils.choosePhoto(this, 1)
    }

    internal fun selectFile(){

        // Allows at most one file with the listed extensions; the choice comes back under
        // REQUEST_CODE_FILE_SELECT as "extra_result_selection".
        FilePicker
            .from(this)
            .chooseForMimeType()
            .setMaxCount(1)
            .setFileTypes("png", "doc","word","exce", "txt","mp4","mp3","wav","arm")
            .requestCode(REQUEST_CODE_FILE_SELECT)
            .start()

    }

    /**
     * Browser mode with no type filter, but the same request code, so both pickers share one
     * result branch.
     */
    internal fun selectOtherFile(){
        FilePicker
            .from(this)
            .chooseForBrowser()
            .setMaxCount(1)
            .requestCode(REQUEST_CODE_FILE_SELECT)
            .start()
    }

    /**
     * The remark card is shown only for timed-out tasks, and dealTask requires a remark only in
     * that same case.
     */
    private fun initData() {
        sText(findViewById<TextView>(R.id.page_text_title), "处理意见")
        if (isTimeOut) {
            findViewById<CardView>(R.id.cv_Remark).visibility = VISIBLE
        } else {
            findViewById<CardView>(R.id.cv_Remark).visibility = GONE
        }
    }


    private fun initClick() {
        // Checking the switch shows the signature card and sets completeStatus to "2"; unchecking
        // hides it and sets "1".
        findViewById<Switch>(R.id.sw_complete_task).setOnCheckedChangeListener { buttonView, isChecked ->
            setIsVisible(findViewById<CardView>(R.id.cv_sign), isChecked)
            if (isChecked) {
                completeStatus = "2"
            } else {
                completeStatus = "1"
            }

        }
        // 补充附件
        findViewById<RelativeLayout>(R.id.rl_update_enclosure).setOnClickListener {
            // Set before the menu opens, so whichever source the user picks, the upload fills the
            // attachment fields.
            type = Enums.SignType.FILE_SIGN
            selectGalleryOrCamera()

        }

        // 处理人签字
        findViewById<Button>(R.id.btn_handle_sign).setOnClickListener {
            // The sign dialog's result is routed by type, so it is set first.
            type = Enums.SignType.HANDLE_SIGN
            showSign()
        }

        //  业主签字
        findViewById<Button>(R.id.btn_customer_sign).setOnClickListener {
            // Same as the handler button, but the upload fills the customer signature fields.
            type = Enums.SignType.OWNER_SIGN
            showSign()
        }
        //确认按钮
        findViewById<Button>(R.id.btn_ok).setOnClickListener {
            if (!ButtonUtils.isFastDoubleClick(5000)) {
                dealTask()
            }
        }
    }


    /**
     * Companion fields are shared by every instance of this activity and last only as long as the
     * process.
     */
    companion object {
        var taskId: String = ""
        var isTimeOut = false

        /**
         * Writes the companion fields and the extras alike, so initPresenter sees the same values
         * whichever it reads.
         */
        fun newInstance(context: Context, taskId: String = "", isTimeOut: Boolean = false) {
            FourZeroDealActivity.taskId = taskId
            FourZeroDealActivity.isTimeOut = isTimeOut
            context.startActivity(Intent(context, FourZeroDealActivity::class.java)
                .putExtra("taskId", taskId).putExtra("isTimeOut", isTimeOut))
        }
    }

    private fun showSign() {
        // The binder gets this activity so that it can reach the internal members.
        CustomDialog.show(this, R.layout.layout_dialog_sign, SignDialogBinder(this))
    }

    /**
     * Offers four options; the listener is given the activity so it can act on the user's choice.
     */
    private fun selectGalleryOrCamera() {
        val items: MutableList<String> = ArrayList()
        items.add("相机")
        items.add("从相册中选择")
        items.add("选择附件")
        items.add("选择其他附件")
        BottomMenu.show(this, items, GalleryOrCameraMenuListener(this))
            .setTitle("选择方式")


    }

    /**
     * Uploads filePath inside rxLifeScope, which ties the request to this activity's lifecycle.
     * onStart shows a wait dialog, and on success fileType picks which fields and views take the
     * server id and url. Failures show a code tip or an error dialog, and the form state is left
     * unchanged.
     */
    private fun uploadFile(fileType: Enums.SignType) {
        if(filePath.isNullOrEmpty()) return
        rxLifeScope.launch({
                val file = File(filePath)
                val res = ApiFourZero.uploadFile(file)
                if (res.isSuccess) {
                    TipDialog.show(
                        this@FourZeroDealActivity,
                        if (res.isSuccess) "成功！" else "失败！",
                        if (res.isSuccess) TipDialog.TYPE.SUCCESS else TipDialog.TYPE.ERROR
                    )

                    LogUtils.e("$attachmentFileUrl==========${FileUtils.getExtension(attachmentFileUrl)}=====$fileType")
                    when (fileType) {
                        FILE_SIGN -> {
                            // The name stored for the attachment is the server's remark field, not
                            // the local file name.
                            attachmentFileId = res.data.id
                            attachmentFileName = res.data.remark
                            attachmentFileUrl = res.data.url
                            //补充附件处理
                            findViewById<TextView>(R.id.tv).visibility = VISIBLE
                            findViewById<AppCompatImageView>(R.id.iv).visibility = VISIBLE
                            findViewById<ImageView>(R.id.img_File).visibility = GONE
                            findViewById<AppCompatImageView>(R.id.iv).setImageDrawable(null)
                            findViewById<TextView>(R.id.tv).text =Tools.checkValue(attachmentFileName,10)

                            //附件封面处理
                                when (FileUtils.getExtension(attachmentFileUrl)) {
                                    "mp3" -> {
                                        // The cover follows the extension of the returned url: for
                                        // example, a url ending in ".pdf" loads the pdf icon,
                                        // while gif and common image types load the url itself.
                                        // Any other extension falls back to the generic documents
                                        // icon.
                                        findViewById<AppCompatImageView>(R.id.iv).apply {
                                            load(R.mipmap.mp3)
                                        }
                                    }
                                    "mp4","f4v" -> {
                                        findViewById<AppCompatImageView>(R.id.iv).apply {
                                            load(R.mipmap.movie)
                                        }
                                    }
                                    "docx","doc" -> {
                                        findViewById<AppCompatImageView>(R.id.iv).apply {
                                            load(R.mipmap.doc)
                                        }
                                    }
                                    "xls","xlsx" -> {
                                        findViewById<AppCompatImageView>(R.id.iv).apply {
                                            load(R.mipmap.xls)
                                        }
                                    }
                                    "ppt","pptx" -> {
                                        findViewById<AppCompatImageView>(R.id.iv).apply {
                                            load(R.mipmap.ppt)
                                        }
                                    }
                                    "pdf" -> {
                                        findViewById<AppCompatImageView>(R.id.iv).apply {
                                            load(R.mipmap.pdf)
                                        }
                                    }
                                    "apk" -> {
                                        findViewById<AppCompatImageView>(R.id.iv).apply {
                                            load(R.mipmap.apk)
                                        }
                                    }
                                    "zip" -> {
                                        findViewById<AppCompatImageView>(R.id.iv).apply {
                                            load(R.mipmap.zip)
                                        }
                                    }
                                    "wav" -> {
                                        findViewById<AppCompatImageView>(R.id.iv).apply {
                                            load(R.mipmap.wav)
                                        }
                                    }
                                    "avi" -> {
                                        findViewById<AppCompatImageView>(R.id.iv).apply {
                                            load(R.mipmap.avi)
                                        }
                                    }
                                    "exe" -> {
                                        findViewById<AppCompatImageView>(R.id.iv).apply {
                                            load(R.mipmap.exe)
                                        }
                                    }
                                    "flv" -> {

                                        findViewById<AppCompatImageView>(R.id.iv).load(R.mipmap.flv)
                                    }
                                    "gif" -> {
                                        findViewById<AppCompatImageView>(R.id.iv).load(attachmentFileUrl)
                                    }
                                    "png","jpg","jpeg" -> {
                                        // Real images swap the name-and-icon layout for a full
                                        // preview in img_File.
                                        findViewById<TextView>(R.id.tv).visibility = GONE
                                        findViewById<AppCompatImageView>(R.id.iv).visibility = GONE
                                        findViewById<ImageView>(R.id.img_File).visibility = VISIBLE
                                        findViewById<ImageView>(R.id.img_File).load(attachmentFileUrl)
                                    }

                                    else -> {
                                        findViewById<AppCompatImageView>(R.id.iv).apply {
                                            load(R.mipmap.documents)
                                        }
                                    }

                                }
                        }
                        // The handler signature is previewed straight from the uploaded url.
                        HANDLE_SIGN -> {
                            handlerSignFileId = res.data.id
                            handlerSignFileUrl = res.data.url
                            findViewById<ImageView>(R.id.img_handle).load(handlerSignFileUrl)
                        }
                        // The owner signature is stored in the customer fields and previewed the
                        // same way.
                        OWNER_SIGN -> {
                            customerSignFileId = res.data.id
                            customerSignFileUrl = res.data.url
                            findViewById<ImageView>(R.id.img_customer).load(customerSignFileUrl)
                        }
                        else -> {
                        }

                    }
                } else {
                    //返回码提示
                    RspCodeTip.codeTip(res)
                    // The code tip is shown before the pending tip is dismissed.
                    TipDialog.dismiss(200)
                }
            },
            onError = {
                TipDialog.show(this@FourZeroDealActivity, "失败！", TipDialog.TYPE.ERROR)
            },
            onStart = {
                WaitDialog.show(this@FourZeroDealActivity, "上传中...")
            },
            onFinally = {})
    }

    /**
     * Checks fields in order and stops at the first failure. The opinion must be non-empty and no
     * longer than tilInput's counterMaxLength; for example, with a limit of 200, a 201-character
     * opinion sets the error and returns.
     */
    private fun dealTask() {
        if (findViewById<EditText>(R.id.et_Content).text.isEmpty()) {
            showTipInput("处理意见")
            return
        } else {
            if (findViewById<EditText>(R.id.et_Content).text.toString().length > findViewById<TextInputLayout>(
                    R.id.tilInput).counterMaxLength) {
                findViewById<TextInputLayout>(R.id.tilInput).error = "处理意见不能超过${findViewById<TextInputLayout>(R.id.tilInput).counterMaxLength}字符"
                showTip("处理意见不能超过${findViewById<TextInputLayout>(R.id.tilInput).counterMaxLength}字符")
                return
            } else {
                // Clears an error left from an earlier rejected attempt.
                findViewById<TextInputLayout>(R.id.tilInput).error = ""
            }
        }
        // The remark is checked only for timed-out tasks; otherwise it is still read below and may
        // be sent empty.
        if (isTimeOut) {
            if (findViewById<EditText>(R.id.et_Remark).text.isEmpty()) {
                showTipInput("超时备注")
                return
            } else {
                if (findViewById<EditText>(R.id.et_Remark).text.toString().length > findViewById<TextInputLayout>(
                        R.id.tilInput2).counterMaxLength) {
                    findViewById<TextInputLayout>(R.id.tilInput2).error = "超时备注不能超过${findViewById<TextInputLayout>(R.id.tilInput2).counterMaxLength}字符"
                    showTip("超时备注不能超过${findViewById<TextInputLayout>(R.id.tilInput2).counterMaxLength}字符")
                    return
                } else {
                    findViewById<TextInputLayout>(R.id.tilInput2).error = ""
                }
            }
        }


        // Arguments are positional, so their order must match Req.DealTask; the fourth is always
        // "2".
        val task = Req.DealTask(
            attachmentFileId,
            attachmentFileName,
            attachmentFileUrl,
            "2",
            completeStatus,
            customerSignFileId,
            customerSignFileUrl,
            handlerSignFileId,
            handlerSignFileUrl,
            findViewById<EditText>(R.id.et_Remark).text.toString(), //编辑页的超时备注框
            findViewById<EditText>(R.id.et_Content).text.toString(), //编辑页的处理意见框
            FourZeroDealActivity.taskId
        )

        // On success, opens the task list and finishes this screen, so returning does not show the
        // submitted form again.
        rxLifeScope.launch({
            val res = ApiFourZero.dealTask(task)
            if (res.isSuccess) {
                TipDialog.show(
                    this@FourZeroDealActivity,
                    if (res.isSuccess) "成功！" else "失败！",
                    if (res.isSuccess) TipDialog.TYPE.SUCCESS else TipDialog.TYPE.ERROR
                )
                FourZeroTaskListActivity.newInstance(this@FourZeroDealActivity)
                finish()
            } else {
                //返回码提示
                RspCodeTip.codeTip(res)
                TipDialog.dismiss(200)
            }
        }, onError = {
            TipDialog.show(this@FourZeroDealActivity, "失败！", TipDialog.TYPE.ERROR)
        }, onStart = {
            WaitDialog.show(this@FourZeroDealActivity, "请稍候...")
        })

    }


    /*上传补充附件*/
    fun loadEnclosure(){
        // Uploads with the type set by the last click, so the same file path can end up as an
        // attachment or as either signature.
        uploadFile(type)
    }


    /**
     * Only RESULT_OK is handled; cancelled pickers leave filePath and every upload field
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == CommonUtils.CHOOSE_PHOTO) {
                if (data != null) {
                    val path: List<String> = CommonUtils.getPhotos(data)
                    // Each path overwrites filePath, so only the last returned path is uploaded.
                    for (p in path.indices) {
                        filePath = path[p]
                    }
                    loadEnclosure()
                }
            } else if (requestCode == REQUEST_CODE_TAKE_CAMERA) {
                // If mFile is null the path becomes empty and uploadFile returns at once.
                filePath = mFile?.absolutePath ?: ""
                loadEnclosure()
            } else if (requestCode == SIGN_REQUEST) {
                val byte = data?.getByteArrayExtra("bitmap") ?: byteArrayOf()
                val bitmap = BitmapUtils.byteArray2Bitmap(byte)
            } else if (requestCode == REQUEST_CODE_FILE_SELECT){
                if (data != null) {
                    // The builder only feeds the log line; filePath ends up as the last selected
                    // file's absolute path.
                    val list = data.getParcelableArrayListExtra<EssFile>("extra_result_selection")
                    val sb = StringBuilder()
                    for (nvs in list) {
                        sb.append(nvs.mimeType).append(" | ")
                        sb.append(nvs.name).append("\n\n")
                        println(nvs.absolutePath+"==REQUEST_CODE_FILE_SELECT===" + sb.toString())
                        filePath = nvs.absolutePath
                    }
                    // The size is checked against 10 before any upload; a larger file shows the
                    // tip and returns without uploading.
                    if (FileSizeUtil.getFileOrFilesSize(filePath,3) > 10) {
                        showTip("附件最大不能超过10M，如需上传大附件，可以通过后台上传")
                        return
                    }
                    // Hides the name label and shows the icon view before the upload starts;
                    // uploadFile then fills both.
                    findViewById<TextView>(R.id.tv).visibility= GONE
                    findViewById<AppCompatImageView>(R.id.iv).visibility= VISIBLE
                    loadEnclosure()
                }

            }
        }
    }

    /**
     * XActivity inflates this layout, so every findViewById call here depends on its view ids.
     */
    override fun getLayoutId(): Int = R.layout.activity_four_zero_deal

}
