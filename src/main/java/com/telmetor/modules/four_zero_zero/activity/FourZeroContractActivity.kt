/*
 * Records a customer contact: the user enters a contact note, plus an overtime remark when
 * isTimeOut is set, attaches up to five pictures from the gallery or camera, and can record one
 * audio clip. Submitting validates the text fields. If pictures are attached, upLoadImg uploads
 * them first, turns the results into imgList and then calls updateCostomer. Otherwise
 * updateCostomer sends the ContactCustomer request straight away. Audio is uploaded as soon as a
 * recording is confirmed, and its descriptor is kept in recordList. Playback of that recording
 * runs through a MediaPlayer toggled by isPlaying, and the companion's id and isTimeOut are shared
 * by all instances.
 */
package com.telmetor.modules.four_zero_zero.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.database.DataSetObserver
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.rxLifeScope
import com.telmetor.base.XActivity
import com.telmetor.modules.four_zero_zero.data.ApiFourZero
import com.telmetor.modules.four_zero_zero.data.req.Req
import com.jaydenxiao.common.base.photopicker.NinePicturesAdapter
import com.jaydenxiao.common.commonutils.ButtonUtils
import com.jaydenxiao.common.commonutils.LogUtils
import com.jaydenxiao.common.commonutils.SPUtils
import com.jaydenxiao.common.compressorutils.FileUtil
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.app.SystemServiceRegistry
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.soundrecoder.RecordingItem
import com.evvaren.housekeeper.ui.fragment.todo.PictureDialogFragment
import com.evvaren.housekeeper.ui.fragment.todo.RecordBottomDialogFragment
import com.evvaren.housekeeper.ui.manager.UserManager
import com.evvaren.housekeeper.util.CommonUtils
import com.evvaren.housekeeper.widget.MyGridView
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_four_zero_contract.*
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

//联系客户
class FourZeroContractActivity : XActivity() {
    /**
     * Looked up by name from SystemServiceRegistry and cast in initAdapter; being lateinit,
     * reading it before initAdapter throws.
     */
    private lateinit var manager: UserManager
    /**
     * Local paths of the selected pictures, refreshed by observer and by the camera edit listener;
     * upLoadImg turns each one into a File.
     */
    var imgPaths: List<String> = ArrayList()
    /**
     * Request code for the camera chooser started in gotoCamera, matched again in
     * onActivityResult.
     */
    private val REQUEST_CODE_TAKE_CAMERA = 0xc1
    private var photoUri: Uri? = null
    /**
     * File the camera writes into, created in gotoCamera; onActivityResult passes its absolute
     * path to PictureDialogFragment.
     */
    private var tempFile: File? = null
    /**
     * Becomes true once a recording is confirmed, so the next tap on tv_Record first clears
     * filePath and hides the audio row.
     */
    private var reset = false
    /**
     * Path of the latest recording, read from SPUtils key "filePath" when the record dialog
     * confirms; uploadAudio uploads this file.
     */
    private var filePath: String = ""
    /**
     * In the shown code it is only used to remove pending posts of mRunnable.
     */
    private val mHandler = Handler()
    /**
     * start and stop act on it only when it is non-null.
     */
    private var frameAnim: AnimationDrawable? = null

    var recordContent = ""
    var imgList: MutableList<Req.ContactCustomer.FileList> = ArrayList() // 图片路径集合
    /**
     * uploadAudio replaces this list rather than appending to it, so it holds at most one
     * recording.
     */
    var recordList: MutableList<Req.ContactCustomer.FileList> = ArrayList() // 录音路径集合

    /**
     * Created in initAdapter with a limit of five pictures; it stays null until then.
     */
    private var ninePicturesAdapter: NinePicturesAdapter? = null// 图片九宫格展示
    private var permissions: RxPermissions? = null

    /**
     * Registered in initAdapter and unregistered in onDestroy; each adapter change rewrites the
     * counter and copies the adapter's photos into imgPaths. For example, two photos show "2/5",
     * and a null adapter shows "0/5".
     */
    val observer: DataSetObserver = object : DataSetObserver() {
        override fun onChanged() {
            super.onChanged()
            var photoCount = 0
            tvNum.text = StringBuilder().append(
                ninePicturesAdapter?.getPhotoCount() ?: photoCount
            )
                .append("/5").toString()
            var photos = ninePicturesAdapter?.getPhotos() ?: ArrayList()
            imgPaths = photos

        }
    }


    /**
     * The synthetic view references used throughout, such as tvNum and et_Content, come from this
     * layout.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_four_zero_contract
    }

    /**
     * Restores the companion values from the Intent, then builds the adapter before initData and
     * initClick, so ninePicturesAdapter exists before any click can reach contactCustomer's
     * non-null assertion.
     */
    override fun initPresenter() {
        // The id is overwritten only when the extra is present; otherwise the value set by
        // newInstance or by an earlier instance is kept.
        intent.getStringExtra("id")?.let { FourZeroContractActivity.id = it }
        // The default is the companion's current value, so a missing extra leaves it unchanged.
        FourZeroContractActivity.isTimeOut = intent.getBooleanExtra("isTimeOut", FourZeroContractActivity.isTimeOut)
        initAdapter()
        initData()
        initClick()
    }

    private fun initClick() {
        // Taps that ButtonUtils.isFastDoubleClick(5000) reports as repeats are ignored, which
        // limits duplicate submissions.
        btn_ok.setOnClickListener { v ->
            if (!ButtonUtils.isFastDoubleClick(5000)) {
                contactCustomer()
            }
        }
        // After a recording, this button is labelled "重置" and reset is true; tapping it then
        // discards the old path and hides the audio row before recording again.
        tv_Record.setOnClickListener { v ->
            if (!reset) {
                record()
            } else {
                reset = false
                filePath = ""
                ll_Audio.visibility = View.INVISIBLE
                record()
            }

        }
        // Toggles playback of the recording; the repeat-tap check is keyed by the ll_Audio view
        // id.
        ll_Audio.setOnClickListener { v ->
            if (!ButtonUtils.isFastDoubleClick(com.evvaren.housekeeper.beta.R.id.ll_Audio)) {
                play()
            }
        }
    }

    /**
     * Stops at the first failing check. An empty contact note shows a tip, and a note longer than
     * tilInput's counter maximum sets an error on tilInput. When isTimeOut is set, the remark gets
     * the same two checks against tilInput2. If all checks pass, the pictures are uploaded first
     * when there are any, and the request is sent otherwise.
     */
    private fun contactCustomer() {
        var contactCustomerContent = et_Content.text
        if (contactCustomerContent.length == 0) {
            showTipInput("联系客户记录")
            return
        }
        if (et_Content.getText().toString().length > tilInput.getCounterMaxLength()) {
            tilInput.setError("联系客户记录不能超过" + tilInput.getCounterMaxLength() + "字符")
            showTip("联系客户记录不能超过" + tilInput.getCounterMaxLength() + "字符")
            return
        } else {
            // An empty string clears the error text left by an earlier failed submit.
            tilInput.setError("")
        }

        if (isTimeOut) {
            var remarkContent = et_Remark.text
            if (remarkContent.length == 0) {
                showTipInput( "超时备注")
                return
            }

            if (et_Remark.getText().toString().length > tilInput2.getCounterMaxLength()) {
                tilInput2.setError("超时备注不能超过" + tilInput2.getCounterMaxLength() + "字符")
                showTip("超时备注不能超过" + tilInput2.getCounterMaxLength() + "字符")
                return
            } else {
                tilInput2.setError("")
            }
        }
        // Any photo routes through upLoadImg, which calls updateCostomer itself once the upload
        // returns.
        if (ninePicturesAdapter!!.getPhotoCount() > 0) {
            upLoadImg()
        } else {
            updateCostomer()
        }
    }


    /**
     * Builds the request from the current text fields, imgList, recordList and the companion id;
     * the remark text is sent even when the remark card is hidden. On success it opens the task
     * list and finishes this screen. Otherwise RspCodeTip reports the response code and the dialog
     * is dismissed after 200.
     */
    private fun updateCostomer() {

        val contactCustomerContent = et_Content.text.toString()
        val remarkContent = et_Remark.text.toString()
        val mCustomer = Req.ContactCustomer(
            contactCustomerContent,
            "2",
            imgList,
            remarkContent,
            recordList,
            id
        )
        mCustomer.let {
            // rxLifeScope ties the coroutine to this activity's lifecycle; onStart shows the wait
            // dialog before the call is made.
            rxLifeScope.launch({
                val response = ApiFourZero.contactCustomer(it)
                if (response.isSuccess) {
                    TipDialog.show(
                        this@FourZeroContractActivity,
                        if (response.isSuccess) "成功！" else "失败！",
                        if (response.isSuccess) TipDialog.TYPE.SUCCESS else TipDialog.TYPE.ERROR
                    )
                    FourZeroTaskListActivity.newInstance(this@FourZeroContractActivity)
                    finish()
                } else {
                    RspCodeTip.codeTip(response)
                    TipDialog.dismiss(200)
                }

            }, onStart = {
                WaitDialog.show(this@FourZeroContractActivity, "请稍候...")
            })
        }
    }


    /**
     * 上传图片
     */
    private fun upLoadImg() {
        // Each path in imgPaths becomes a File, so the upload follows the order the observer or
        // the camera listener last stored.
        val imgFiles = ArrayList<File>()
        for (imaPath: String in imgPaths) {
            imgFiles.add(File(imaPath))
        }
        rxLifeScope.launch({
            // Each returned item is mapped to FileList(id, remark, url) in the response's order.
            val response = ApiFourZero.uploadFiles(imgFiles)
            imgList.clear()
            for (it in response) {
                val img =
                    Req.ContactCustomer.FileList(
                        it.id,
                        it.remark,
                        it.url
                    )
                // imgList is cleared before each upload, so a second submit holds only this upload's
                // images.
                imgList.add(img)
            }
            // Only reached when uploadFiles returns; the error lambda is empty, so a failed upload
            // sends no contact request.
            updateCostomer()
        }, {//请求失败
        }, onStart = {
            showLoading(
                "图片上传中"
            )
        }, onFinally = {
            TipDialog.dismiss(200)
        })
    }

    /**
     * Sets up the picture grid. Tapping "add" requests the camera and both storage permissions
     * together, and RxPermissions.request emits true only when all of them are granted. The picker
     * is then limited to the free slots; for example, three photos leave 5 - 3 = 2. A denial shows
     * the missing-permission dialog.
     */
    private fun initAdapter() { //图片展示组件
        permissions = RxPermissions(this)
        manager = SystemServiceRegistry.getManager("UserManager") as UserManager
        ninePicturesAdapter = NinePicturesAdapter(
            this, 5,
            object : NinePicturesAdapter.OnClickAddListener {
                override fun onClickAdd(position: Int) { //图片选择

                    permissions?.request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )?.subscribe(Consumer { granted ->
                        if (granted) {// 用户已经同意该权限
                            CommonUtils.choosePhoto(
                                this@FourZeroContractActivity,
                                5 - ninePicturesAdapter?.getPhotoCount()!!
                            )
                        } else { // 用户拒绝了该权限
                            showMissingPermissionDialog("访问相机以及存储空间")
                        }
                    })
                }
            })

        // Attaching the adapter and registering observer here keeps tvNum and imgPaths in step
        // with later changes.
        val nineGv: MyGridView =
            findViewById<View>(R.id.mgv_img) as MyGridView
        nineGv.adapter = ninePicturesAdapter
        ninePicturesAdapter?.registerDataSetObserver(observer)

    }

    /**
     * The remark card is visible only when the screen was opened for an overdue item.
     */
    private fun initData() {
        findViewById<TextView>(R.id.page_text_title).sText("联系客户")

        if (isTimeOut) {
            cv_Remark.visibility = View.VISIBLE
        } else {
            cv_Remark.visibility = View.GONE
        }
    }

    /**
     * Results other than RESULT_OK are ignored. A gallery result appends the chosen photos and
     * refreshes the counter. A camera result opens PictureDialogFragment on tempFile; its edit
     * action inserts the picture first in the grid, and its delete action starts the camera again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // The code CommonUtils.choosePhoto starts the picker with.
            if (requestCode == CommonUtils.CHOOSE_PHOTO) { //选择图片回调
                if (data != null) {
                    val imgs = CommonUtils.getPhotos(data)
                    ninePicturesAdapter?.let {
                        it.addAll(imgs)
                        tvNum.text = it.photoCount.toString() + "/5"
                    }
                }
            } else if (requestCode == REQUEST_CODE_TAKE_CAMERA) {
                var dialog = PictureDialogFragment.newInstance(
                    tempFile?.absolutePath
                )
                dialog.show(supportFragmentManager, "pic")
                dialog.setEditListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // The path travels as the clicked view's tag; a tag that is not a String
                        // throws ClassCastException.
                        var path = v.tag as String
                        ninePicturesAdapter?.let {
                            val adapter: NinePicturesAdapter = it
                            adapter.addAt(0, path)
                            tvNum.text =
                                String.format(
                                    Locale.CHINESE,
                                    "%d/5",
                                    adapter.getPhotoCount()
                                )
                            // Updated here as well, so upLoadImg also sends the picture that was
                            // just inserted.
                            imgPaths = adapter.getPhotos() ?: ArrayList<String>()
                        }
                    }
                })
                dialog.setDeleteListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        gotoCamera()
                    }
                })
            }
        }
    }

    /**
     * Creates a fresh .jpg in FileUtil.PATH.ETC_PHOTO for the camera to write into. Above API 23
     * it passes a FileProvider content URI with write permission granted. The authority must match
     * a FileProvider declared in the manifest, or getUriForFile throws IllegalArgumentException.
     * On API 23 and below it passes a plain file URI.
     */
    private fun gotoCamera() {
        val photoFileName = CommonUtils.getPhotoFileName() + ".jpg"
        tempFile = FileUtil.createFile(FileUtil.PATH.ETC_PHOTO, photoFileName)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            intent.flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            photoUri = FileProvider.getUriForFile(
                this,
                "com.evvaren.housekeeper.beta",
                tempFile!!
            )
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        } else {
            photoUri = Uri.fromFile(tempFile)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        }
        startActivityForResult(
            Intent.createChooser(intent, "拍照"),
            REQUEST_CODE_TAKE_CAMERA
        )
    }

    /**
     * requestEach emits once for the microphone permission; the recorder opens only when it is
     * granted, and a denial does nothing.
     */
    private fun record() { //录音前先请求权限
        RxPermissions(this)
            .requestEach(Manifest.permission.RECORD_AUDIO)
            .subscribe { permission ->
                if (permission.granted) {
                    audioRecord()
                }
            }
    }

    /**
     * Opens the recording dialog. On its confirm action, the path and duration are read back from
     * SPUtils and the duration is shown as mm:ss; for example, 125000 ms gives minute 2 and second
     * 125 - 120 = 5, so "02:05''". The screen is then marked for reset and the clip is uploaded.
     */
    private fun audioRecord() { // 录音
        var dialog = RecordBottomDialogFragment.newInstance(
            "recordNoload"
        )
        dialog.show(supportFragmentManager, "record")
        dialog.setEditListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                filePath = SPUtils.getSharedStringData(applicationContext, "filePath")
                var ms = SPUtils.getSharedlongData(applicationContext, "time")
                var second =
                    TimeUnit.MILLISECONDS.toSeconds(ms) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(ms)
                    )
                var minute: Long = TimeUnit.MILLISECONDS.toMinutes(ms)
                tv_Audio.setText(String.format("%02d:%02d", minute, second) + "\'\'")
                ll_Audio.visibility = View.VISIBLE
                tv_Record.text = "重置"
                reset = true
                uploadAudio()
            }
        })
    }

    /**
     * A successful response replaces recordList with a single descriptor. A failed response keeps
     * the previous list and reports its code, and a thrown error empties the list and shows a tip.
     * onFinally dismisses the loading dialog in every case.
     */
    private fun uploadAudio() { //上传录音文件，创建集合，方便保存服务器
        rxLifeScope.launch({
            val response = ApiFourZero.uploadFile(File(filePath))
            if (response.isSuccess) {
                recordList = ArrayList()
                val audio =
                    Req.ContactCustomer.FileList(
                        response.data.id,
                        response.data.remark,
                        response.data.url
                    )
                recordList.add(audio)
            } else {
                RspCodeTip.codeTip(response)
                TipDialog.dismiss(200)
            }
        }, {//请求失败
            recordList = ArrayList()
            showTip("录音上传失败")
        }, onStart = {
            showLoading(
                "录音上传中"
            )
        }, onFinally = {
            TipDialog.dismiss(200)
        })
    }

    // 播放器
    private var mMediaPlayer: MediaPlayer? = null
    /**
     * Flipped by play after each toggle and again by stopPlaying when a clip completes, so the tap
     * after completion starts from the beginning.
     */
    private var isPlaying = false
    /**
     * onPlay receives the state from before the toggle: false starts or resumes playback, and true
     * pauses it.
     */
    private fun play() { //播放，创建item，设置播放路径等
        var item: RecordingItem = RecordingItem()
        item.name = SPUtils.getSharedStringData(this, "fileName")
        item.filePath = SPUtils.getSharedStringData(this, "filePath")
        item.length = SPUtils.getSharedlongData(this, "time").toInt()
        tv_Record.visibility = View.VISIBLE
        onPlay(isPlaying)
        isPlaying = !isPlaying
    }


    /**
     * A null player means nothing was started, or the last clip finished and was released, so
     * playback starts fresh; otherwise the paused player is resumed.
     */
    private fun onPlay(isPlaying: Boolean) {
        if (!isPlaying) {
            //currently MediaPlayer is not playing audio
            if (mMediaPlayer == null) {
                startPlaying() //start from beginning
            } else {
                resumePlaying() //resume the currently paused MediaPlayer
            }
        } else {
            pausePlaying() //pause the currently playing audio
        }
    }

    /**
     * Always creates a new player and reads the source path from SPUtils key "filePath", not from
     * the field. An IOException from setDataSource is only logged, and the completion listener is
     * still attached. When a clip completes, the player is released and the animation stops.
     */
    private fun startPlaying() { //播放
        mMediaPlayer = MediaPlayer()
        mMediaPlayer?.let { mp ->
            try {
                mp.setDataSource(SPUtils.getSharedStringData(this, "filePath"))
                // prepareAsync() returns at once, and the prepared listener registered just after
                // it starts playback when preparation completes.
                mp.prepareAsync()
                mp.setOnPreparedListener { mediaPlayer ->
                    mp.start()
                    start()
                }
            } catch (e: IOException) {
                LogUtils.logi("prepare() failed")
            }
            mp.setOnCompletionListener { stopPlaying()
                stop()}

        }

    }

    /**
     * Does nothing when there is no player. Otherwise it stops and releases the player and nulls
     * it, so the next play builds a new one. It also flips isPlaying back and clears the
     * keep-screen-on flag.
     */
    private fun stopPlaying() { //停止播放
        mMediaPlayer?.let { mp ->
            mHandler.removeCallbacks(mRunnable)
            mp.stop()
            mp.reset()
            mp.release()
            mMediaPlayer = null
            isPlaying = !isPlaying

            val ms2 = SPUtils.getSharedlongData(this, "time")
            val second =
                TimeUnit.MILLISECONDS.toSeconds(ms2) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(
                        ms2
                    )
                )
            val minute = TimeUnit.MILLISECONDS.toMinutes(ms2)

            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

    }

    /**
     * When a player exists, it reads the current position on the UI thread and splits it into
     * whole minutes and leftover seconds; for example, 65000 ms gives 1 and 5.
     */
    private val mRunnable = object : Runnable {
        override fun run() {
            if (mMediaPlayer != null) {
                runOnUiThread {
                    val ms = mMediaPlayer!!.currentPosition.toLong()
                    val second =
                        TimeUnit.MILLISECONDS.toSeconds(ms) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(ms)
                        )
                    val minute = TimeUnit.MILLISECONDS.toMinutes(ms)
                     }
            }

        }
    }

    /**
     * Any pending post of mRunnable is removed before pausing; a null player is skipped.
     */
    private fun pausePlaying() {

        mHandler.removeCallbacks(mRunnable)
        mMediaPlayer?.pause()
    }

    /**
     * The paused player continues from its current position rather than restarting.
     */
    private fun resumePlaying() {
        mHandler.removeCallbacks(mRunnable)
        mMediaPlayer?.start()
    }


    /**
     * The player is released before super.onDestroy, and the observer is unregistered so the
     * adapter stops calling into this activity.
     */
    override fun onDestroy() {
        if (mMediaPlayer != null) {
            stopPlaying()
        }
        ninePicturesAdapter?.unregisterDataSetObserver(observer)
        super.onDestroy()
    }

    /**
     * If the animation is running, it is reset to frame 0 before stopping, so it rests on its
     * first frame.
     */
    protected fun stop() {
        frameAnim?.let { frameAnim ->
            if (frameAnim != null && frameAnim.isRunning()) {
                frameAnim.selectDrawable(0)
                frameAnim.stop()
            }
        }

    }

    /**
     * Starts the animation only if it is not already running.
     */
    protected fun start() {
        frameAnim?.let { frameAnim ->
            if (frameAnim != null && !frameAnim.isRunning()) {
                frameAnim.start()
            }
        }

    }

    /**
     * These values are static, so every instance of the screen reads and writes the same id and
     * isTimeOut.
     */
    companion object { // 参数说明：context:上下文对象  id:待办事项id isTimeOut:是否超时

        /**
         * Sent as the last field of the ContactCustomer request in updateCostomer.
         */
        var id = ""
        var isTimeOut = false
        /**
         * Sets id and isTimeOut in the companion and as Intent extras before starting the activity;
         * each instance restores both from its own Intent when it is created.
         */
        fun newInstance(
            context: Context, id: String = "",
            isTimeOut: Boolean = false
        ) {
            this.id = id
            this.isTimeOut = isTimeOut
            val intent = Intent(context, FourZeroContractActivity::class.java)
                .putExtra("id", id).putExtra("isTimeOut", isTimeOut)
            context.startActivity(intent)
        }
    }
}
