/*
 * Collects a patrol-point sign-in and submits it: a sign type from a list loaded from the server,
 * an urgency grade, remarks, up to five photos, an optional audio recording, an optional short
 * video or picture, and a handler. Submitting validates these inputs and then runs a chain of
 * uploads: audio if recorded, then photos, then video if recorded, and finally the save. Each step
 * starts the next one from its success callback. Shared fields carry the collected ids and urls,
 * handleUserId and the companion's patrolPointId between the steps. The submit button is disabled
 * for the chain and re-enabled when a step fails.
 */
package com.telmetor.modules.double_sign.activity

import android.app.Activity
import android.app.Dialog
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
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.imageLoader
import coil.request.ImageRequest

import com.donkingliang.imageselector.utils.ImageSelector
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.SuperRecyclerAdapter
import com.telmetor.common.rxhttp.http.Api
import com.telmetor.common.video_recorder.VideoPlayerActy
import com.telmetor.common.video_recorder.REQUEST_VIDEO
import com.telmetor.common.video_recorder.TYPE_IMAGE
import com.telmetor.common.video_recorder.TYPE_VIDEO
import com.telmetor.data.CacheUtil
import com.telmetor.modules.double_sign.net.ImageHelper
import com.telmetor.modules.double_sign.net.req.SaveSignReq
import com.telmetor.modules.double_sign.net.res.SaveSignRes
import com.telmetor.modules.double_sign.net.res.SignTypeRes
import com.telmetor.utils.Tools
import com.google.android.material.textfield.TextInputLayout
import com.jaydenxiao.common.base.photopicker.NinePicturesAdapter
import com.jaydenxiao.common.commonutils.ButtonUtils
import com.jaydenxiao.common.commonutils.LogUtils
import com.jaydenxiao.common.commonutils.NetWorkUtils
import com.jaydenxiao.common.commonutils.SPUtils
import com.jaydenxiao.common.commonutils.ToastUtil
import com.jaydenxiao.common.compressorutils.FileUtil
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.api.ResultCallBack
import com.evvaren.housekeeper.app.SystemServiceRegistry
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.bean.MyFile
import com.evvaren.housekeeper.bean.UserInfo
import com.evvaren.housekeeper.bean.emergencies.CommonListModel
import com.evvaren.housekeeper.bean.emergencies.PushMailModel
import com.evvaren.housekeeper.net.AbstractSubscriber
import com.evvaren.housekeeper.net.RetrofitUtils
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.soundrecoder.RecordingItem
import com.evvaren.housekeeper.ui.activity.work.burst.SelectContactActivity
import com.evvaren.housekeeper.ui.fragment.todo.PictureDialogFragment
import com.evvaren.housekeeper.ui.fragment.todo.RecordBottomDialogFragment
import com.evvaren.housekeeper.ui.manager.UserManager
import com.evvaren.housekeeper.util.CommonUtils
import com.evvaren.housekeeper.widget.MyGridView
import com.yanzhenjie.permission.runtime.Permission
import com.zhaoss.weixinrecorded.activity.RecordedActivity

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit

class SignInActivity : XActivity(), ImageHelper {
    /**
     * Shows the sign types returned by requestSignType; refreshUI hands it the list.
     */
    var mAdapter: SuperRecyclerAdapter<SignTypeRes>? = null
    private var user: UserInfo? = null
    var mMediaPlayer: MediaPlayer? = null
    /**
     * Toggle read by play(): false means the next click starts or resumes the player, and true
     * means it pauses. stopPlaying also flips it, so when playback completes the flag returns to
     * false.
     */
    private var isPlaying = false
    private var frameAnim: AnimationDrawable? = null
    /**
     * Path of the recorded audio, read from shared preferences when the recorder dialog reports a
     * result. Empty means no audio, so submitData skips uploadAudio.
     */
    private var filePath = ""
    /**
     * Target file for the capture started in gotoCamera; its path is read back when the
     * REQUEST_CODE_TAKE_CAMERA result arrives.
     */
    private var tempFile: File? = null
    /**
     * Request code whose result carries a UserInfo under the "user" extra and sets the handler
     * label.
     */
    private val REQUEST_CODE = 161
    /**
     * Chosen handler, set from a contact result or, while still null, from the default handler in
     * getHandler. Its userId becomes handleUserId when the photos finish uploading.
     */
    var pushMailModel: PushMailModel? = null
    var pushMailModels: ArrayList<PushMailModel> = arrayListOf()
    var names: ArrayList<CommonListModel> = arrayListOf()
    private var manager: UserManager? = null
    var txrName = ""

    private val mHandler: Handler = Handler()
    /**
     * True once a recording exists. The next tvRecord click then discards filePath and hides the
     * audio row before recording again.
     */
    private var reset = false
    /**
     * Holds "1", "2" or "3" from the level radio group. It stays empty until a level is checked,
     * and while it is empty the full validation in submitSign rejects the submit.
     */
    var urgencyGrade = ""
    var signContent = ""
    /**
     * Must be non-empty on the full validation path in submitSign; it is sent unchanged as
     * signResultId.
     */
    var signResultId = ""

    var soundAttachId = ""
    /**
     * Selects the validation rule in submitSign. "0" checks only photos, while "1" or empty checks
     * type, content, photos and urgency.
     */
    var wkorder = ""
    /**
     * Follows the photo adapter's paths, refreshed by observer on each data change; upLoadImg
     * uploads exactly this list.
     */
    var imgPaths: List<String> = ArrayList()
    private val REQUEST_CODE_TAKE_CAMERA = 0x000c1
    private var photoUri: Uri? = null

    /**
     * Local recorded video. When it is non-empty, the thumbnail opens the player instead of the
     * recorder, and upLoadImg continues into upLoadVideo.
     */
    private var videoPath = ""

    private var imagePath = ""

    /**
     * Filled together with videoUrl by upLoadVideo. If no video is uploaded, both keep their last
     * values, which start out empty.
     */
    private var videoId = ""
    private var ninePicturesAdapter: NinePicturesAdapter? = null
    private var videoUrl = ""

    /**
     * Ids and urls of the uploaded photos, rebuilt in upLoadImg and sent in SaveSignReq.
     */
    val picIds: MutableList<String> = ArrayList()
    val picUrls: MutableList<String> = ArrayList()
    var handleUserId = ""

    var signTypes: MutableList<SignTypeRes> = mutableListOf()

    companion object {
        // Stored in the companion rather than in the Intent, so the last newInstance call applies
        // to every instance. It is read when saving and when opening the detail page after
        // success.
        var patrolPointId = ""
        // Sets patrolPointId before starting the activity; the id defaults to empty.
        fun newInstance(context: Context, id: String = "") {
            patrolPointId = id
            context.startActivity(Intent(context, SignInActivity::class.java))
        }
    }

    /**
     * Wires the photo grid and its observer, then starts loading the sign types and the default
     * handler. The observer registered here is removed again in onDestroy.
     */
    override fun initPresenter() {
        //是否支持录制视频
        setIsVisible(findViewById(R.id.ll_short_video), NetWorkUtils.isNetConnected(this))
        // The as cast throws if the registry returns anything other than a UserManager, null
        // included.
        manager = SystemServiceRegistry.getManager("UserManager") as UserManager
        // The adapter holds at most five photos, which matches the "/5" counter text; its add
        // button opens the picker through PhotoAddClickListener.
        ninePicturesAdapter = NinePicturesAdapter(this, 5, PhotoAddClickListener(this))
        findViewById<MyGridView>(R.id.mgv_img).adapter = ninePicturesAdapter
        ninePicturesAdapter?.registerDataSetObserver(observer)
        requestSignType()
        getHandler()
    }

    /**
     * Opens the recorder under request code 999 once microphone permission is granted.
     * onActivityResult then tells video results from picture results by result_data_type.
     */
    private fun gotoVideoRecorder() {
        checkPermissons(*Permission.Group.MICROPHONE, granted = {
            this.startActivityForResult(
                Intent(this, RecordedActivity::class.java),
                999
            )
        }) {
            showMissingPermissionDialog("访问录音以及存储空间")
        }
    }

    private fun gotoCamera() {
        val imgName = CommonUtils.getPhotoFileName() + ".jpg"
        tempFile = FileUtil.createFile(FileUtil.PATH.ETC_PHOTO, imgName)
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        // From API 24 on, a FileProvider content uri has to be used instead of a file uri. The
        // write-grant flag lets the camera app write the capture into it.
        if (Build.VERSION.SDK_INT > 23) {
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
        // The chooser wraps the capture intent, and the result comes back under
        // REQUEST_CODE_TAKE_CAMERA.
        startActivityForResult(
            Intent.createChooser(intent, "拍照"),
            REQUEST_CODE_TAKE_CAMERA
        )
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.page_text_title).sText("巡签内容")
        initTxr(pushMailModels)
        initClick()
        initAdapter()
    }

    private fun initAdapter() {
        val context = this
        mAdapter = SignTypeAdapter(this, context)

        findViewById<RecyclerView>(R.id.rcl_contacts_no).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rcl_contacts_no).adapter = mAdapter
    }

    private fun initClick() {
        findViewById<RadioGroup>(R.id.rgContent)
            .setOnCheckedChangeListener { radioGroup, i ->
            }
        // Maps the three level buttons to the grades "1", "2" and "3"; any other id leaves the
        // grade unchanged.
        findViewById<RadioGroup>(R.id.rgLevel)
            .setOnCheckedChangeListener { radioGroup, i ->
                when (i) {
                    R.id.rbL1 -> {
                        urgencyGrade = "1"
                    }
                    R.id.rbL2 -> {
                        urgencyGrade = "2"
                    }
                    R.id.rbL3 -> {
                        urgencyGrade = "3"
                    }
                }
            }
        // submitSign runs only when the double-click guard does not flag the click.
        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            if (ButtonUtils.isFastDoubleClick(5000L).not())
                submitSign()
        }
        //开始录音
        findViewById<TextView>(R.id.tvRecord).setOnClickListener {
            if (!reset) {
                record()
            } else {
                reset = false
                filePath = ""
                findViewById<LinearLayout>(R.id.llAudio).visibility = View.INVISIBLE
                record()
            }
        }
        findViewById<LinearLayout>(R.id.llAudio).setOnClickListener {
            if (ButtonUtils.isFastDoubleClick(com.evvaren.housekeeper.beta.R.id.llAudio).not()) {
                play()
            }
        }
        //选择处理人
        findViewById<TextView>(R.id.tvNextMan).setOnClickListener {
            SelectContactNewActivity.newInstance(this, "处理人", "one", false)
        }
        // An empty videoPath means nothing is attached, so tapping the image starts the recorder;
        // otherwise the tap plays the attached video.
        findViewById<ImageView>(R.id.iv_upload_video).setOnClickListener {
            if (videoPath.isEmpty()) {
                gotoVideoRecorder()
            } else {
                VideoPlayerActy.newInstance(this, "巡签 短视频", videoPath)
            }
        }
        findViewById<Button>(R.id.btn_shoot_video).setOnClickListener {
            // Removes the attached video. The thumbnail is reloaded from the now-empty path with
            // the upload icon as its error image, and the button hides itself because videoPath is
            // empty. imagePath is left as it was.
            videoPath = ""
            val imageView = findViewById<ImageView>(R.id.iv_upload_video)
            val url = videoPath
            val imageLoader = imageView.context.imageLoader
            val request = ImageRequest.Builder(imageView.context)
                .data(url)
                .target(imageView)
                .apply {
                    error(R.mipmap.icon_upload_video)
                }
                .build()
            imageLoader.enqueue(request)
            setIsVisible(
                findViewById<Button>(R.id.btn_shoot_video),
                videoPath.isNotEmpty()
            )
        }
    }


    /**
     * Clicks alternate through isPlaying. Example: clicks 1, 2 and 3 give start, pause and resume,
     * leaving isPlaying true, false and true in turn. The recording read into mRecording is not
     * passed on.
     */
    private fun play() {
        var mRecording: RecordingItem = RecordingItem()
        mRecording.name = SPUtils.getSharedStringData(this, "fileName")
        mRecording.filePath = SPUtils.getSharedStringData(this, "filePath")
        mRecording.length = SPUtils.getSharedlongData(this, "time").toInt()
        findViewById<TextView>(R.id.tvRecord).visibility = View.VISIBLE
        onPlay(isPlaying)
        isPlaying = !isPlaying
    }

    private fun onPlay(isPlaying: Boolean) {
        when (isPlaying) {
            false -> {
                // A null player means none was created yet or the last one was released, so a
                // fresh player is started.
                if (mMediaPlayer == null) {
                    startPlaying()
                } else {
                    resumePlaying()
                }
            }
            else -> {
                pausePlaying()
            }
        }
    }

    private fun startPlaying() {
        mMediaPlayer = MediaPlayer()
        mMediaPlayer?.apply {
            try {
                // Plays the file saved under the "filePath" key in shared preferences, the same
                // key audioRecord reads.
                setDataSource(SPUtils.getSharedStringData(this@SignInActivity, "filePath"))
                prepare()
                setOnPreparedListener {
                    start()
                    mHandler.post(mRunnable)
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            } catch (e: IOException) {
                LogUtils.logi("prepare() failed")
                release()
                mMediaPlayer = null
                // play() flips the flag after this call, which leaves it false.
                this@SignInActivity.isPlaying = true
                return
            }

            // On completion the player is released and isPlaying is flipped back, so the next
            // click starts a new player.
            setOnCompletionListener {
                stopPlaying()
                this@SignInActivity.stop()
            }
        }
    }


    private val mRunnable: Runnable = object : Runnable {
        override fun run() {
        }
    }


    /**
     * Frees the player and flips isPlaying, undoing the flip made when playback began. It also
     * clears the keep-screen-on flag added when playback started.
     */
    private fun stopPlaying() {
        mMediaPlayer?.apply {
            mHandler.removeCallbacks(mRunnable)
            stop()
            reset()
            release()
            mMediaPlayer = null
            this@SignInActivity.isPlaying = !this@SignInActivity.isPlaying
            val time = SPUtils.getSharedlongData(this@SignInActivity, "time")
            val minutes_time = TimeUnit.MILLISECONDS.toMinutes(time)
            val seconds_time = TimeUnit.MILLISECONDS.toSeconds(time) -
                    TimeUnit.MINUTES.toSeconds(minutes_time)
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Releases any player still open and unregisters the observer that initPresenter registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mMediaPlayer != null) {
            stopPlaying()
        }
        ninePicturesAdapter?.unregisterDataSetObserver(observer)

    }

    private fun pausePlaying() {
        mHandler.removeCallbacks(mRunnable)
        mMediaPlayer?.pause()
    }

    private fun resumePlaying() {
        mHandler.removeCallbacks(mRunnable)
        mMediaPlayer?.start()
    }

    fun start() {
        if (frameAnim != null && !frameAnim!!.isRunning) {
            frameAnim?.start()
        }
    }

    protected fun stop() {
        if (frameAnim != null && frameAnim!!.isRunning) {
            frameAnim?.selectDrawable(0)
            frameAnim?.stop()
        }
    }


    /**
     * Builds the handler label from the nicknames joined by commas and drops the trailing comma.
     * Example: nicknames A and B make txrName "A,B," and the label "A,B"; an empty list leaves the
     * label empty.
     */
    private fun initTxr(pushMailData: List<PushMailModel>) {
        names.clear()
        for (s in pushMailData) {
            names.add(CommonListModel(s.nickname))
            txrName += s.nickname + ","
        }
        findViewById<TextView>(R.id.tvNextMan).text =
            if (txrName.isNotEmpty()) txrName.substring(0, txrName.length - 1) else txrName
    }

    /**
     * Only RESULT_OK results are routed by request code. The contact page's own result code,
     * CONTACT_TASK, is handled in the last branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CommonUtils.CHOOSE_PHOTO) {
                data?.also { dataX ->
                    val pathList = CommonUtils.getImages(dataX)
                    // Only the first picked image is offered for editing. Confirming adds it at
                    // index 0 and updates the n/5 counter, while deleting reopens the selector in
                    // take-photo-only mode.
                    PictureDialogFragment.newInstance(pathList.first()).also { pictureDialog ->
                        pictureDialog.show(supportFragmentManager, "pic")
                        pictureDialog.setEditListener {
                            // The edited path travels in the view's tag; the cast throws if the
                            // tag is not a String.
                            val path = it?.tag as String
                            ninePicturesAdapter?.apply {
                                addAt(0, path)
                                findViewById<TextView>(R.id.tvNum).text =
                                    String.format(
                                        Locale.CHINESE,
                                        "%d/5",
                                        photoCount
                                    )
                            }
                        }
                        pictureDialog.setDeleteListener {
                            ImageSelector.builder().onlyTakePhoto(true).start(this, CommonUtils.CHOOSE_PHOTO)
                        }
                    }
                }
            } else if (requestCode == REQUEST_CODE_TAKE_CAMERA) {
                var path = tempFile?.absolutePath
                // Same edit flow for the camera shot, using the file from gotoCamera; deleting
                // takes the photo again.
                PictureDialogFragment.newInstance(path).also { pictureDialog ->
                    pictureDialog.show(supportFragmentManager, "pic")
                    pictureDialog.setEditListener {
                        val path = it?.tag as String
                        ninePicturesAdapter?.apply {
                            addAt(0, path)
                            findViewById<TextView>(R.id.tvNum).text =
                                String.format(Locale.CHINESE, "%d/5", photoCount)
                        }
                    }
                    pictureDialog.setDeleteListener {
                        gotoCamera()
                    }
                }
            } else if (requestCode == REQUEST_VIDEO) {
                val videoPath = data?.getStringExtra("path")
                val imgPath = data?.getStringExtra("imagePath")
                val type = data?.getIntExtra("type", -1)
                println("type=======$type")
                // A video result stores both the video and its cover image, while an image result
                // stores only the image. In both cases the cover is loaded from imgPath.
                if (type == TYPE_VIDEO) {
                    this.videoPath = videoPath ?: ""
                    this.imagePath = imgPath ?: ""
                } else if (type == TYPE_IMAGE) {
                    this.imagePath = imgPath ?: ""
                }
                findViewById<ImageView>(R.id.iv_upload_video).apply {
                    val file = File(imgPath)
                    val imageLoader = context.imageLoader
                    val placeHolderRequest = ImageRequest.Builder(context)
                        .data(file)
                        .target(this)
                        .apply {
                            placeholder(R.mipmap.icon_place_holder)
                            error(R.mipmap.icon_place_holder)
                        }
                        .build()
                    imageLoader.enqueue(placeHolderRequest)

                }
            }
            //短视频拍照
            else if (requestCode == 999) {
                // result_data_type defaults to 1, so a result without it is treated as a video.
                val result_data_type = data!!.getIntExtra("result_data_type", 1)
                if (result_data_type == 1) {
                    videoPath = data.getStringExtra("intent_path")!!
                    setIsVisible(
                        findViewById<Button>(R.id.btn_shoot_video),
                        videoPath.isNotEmpty()
                    )
                    // The thumbnail is a bitmap taken from the video, with the recorder's video
                    // icon as the error image.
                    val bitmap = Tools.getVideoPlayBitmap(videoPath)
                    val imageView = findViewById<ImageView>(R.id.iv_upload_video)
                    val imageLoader = imageView.context.imageLoader
                    val placeHolderRequest =
                        ImageRequest.Builder(imageView.context)
                            .data(bitmap)
                            .target(imageView)
                            .apply {
                                placeholder(R.mipmap.icon_upload_video)
                                error(com.zhaoss.weixinrecorded.R.drawable.ic_icon_video_img)
                            }
                            .build()
                    imageLoader.enqueue(placeHolderRequest)
                } else if (result_data_type == 2) {
                    // Type 2 is a picture, and its file is shown in the same image view.
                    imagePath = data.getStringExtra("intent_path")!!
                    val imageView = findViewById<ImageView>(R.id.iv_upload_video)
                    val localUrl = imagePath
                    val f = File(localUrl)
                    val imageLoader = imageView.context.imageLoader
                    val placeHolderRequest =
                        ImageRequest.Builder(imageView.context)
                            .data(f)
                            .target(imageView)
                            .apply {
                                placeholder(R.mipmap.icon_place_holder)
                                error(R.mipmap.icon_place_holder)
                            }
                            .build()

                    imageLoader.enqueue(placeHolderRequest)
                }
            } else if (requestCode == REQUEST_CODE) {
                // Request code 161 returns the picked UserInfo, and its name replaces the handler
                // label.
                this.user = data!!.getSerializableExtra("user") as UserInfo
                findViewById<TextView>(R.id.tvNextMan).text = user?.userName
            }
        }
        else if (SelectContactActivity.CONTACT_TASK == resultCode) {
            // Contact results arrive with CONTACT_TASK as the result code, not RESULT_OK. The
            // parcel under push_mail becomes pushMailModel, which upLoadImg later reads for
            // handleUserId.
            val bundle = data!!.getBundleExtra("data")
            bundle?.run {
                pushMailModel = getParcelable("push_mail")
                //更新
                pushMailModel?.also {
                    findViewById<TextView>(R.id.tvNextMan).text = it.nickname
                }
            }
        }
    }

    //返回上一页
    fun signSuccess(time: String?, id: String?) {
        // Confirming opens the detail page of the same patrol point and closes this screen. The
        // time shown comes from the save response's createTime.
        val dialog = Tools.showConfirmDialog(
            this,
            Tools.subTime(time, isTime = true) + " 巡签成功",
            {
                PatrolPointDetailsActivity.newInstance(this, patrolPointId, 0, true)
                finish()
            },
            {

            }
        )
        dialog.apply {
            setIsVisible(rlTitleView)
            setIsVisible(btnNo)
            btnYes.sText("确定")
            btnNo.sText("确定")
            setOutside(false)
        }

    }

    private fun record() {
        checkPermissons(*Permission.Group.MICROPHONE, granted = {
            audioRecord()
        }) {
            showMissingPermissionDialog("访问录音")
        }
    }

    private fun audioRecord() {
        val recordFragment = RecordBottomDialogFragment.newInstance("recordNoload")
        recordFragment.show(supportFragmentManager, "record")
        // Fires after a recording is saved. The path and the length are read from the same
        // shared-preference keys that play() and startPlaying use.
        recordFragment.setEditListener {
            filePath = SPUtils.getSharedStringData(applicationContext, "filePath")
            val time = SPUtils.getSharedlongData(applicationContext, "time")
            val minutes_time = TimeUnit.MILLISECONDS.toMinutes(time)
            // Example: a time of 75000 ms gives 1 minute and 75 − 60 = 15 seconds, shown as
            // 01:15''.
            val seconds_time = TimeUnit.MILLISECONDS.toSeconds(time) -
                    TimeUnit.MINUTES.toSeconds(minutes_time)
            findViewById<TextView>(R.id.tvAudio).text = String.format(
                "%02d:%02d", minutes_time,
                seconds_time
            ) + "''"
            findViewById<LinearLayout>(R.id.llAudio).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvRecord).text = "重置"
            reset = true
        }
    }

    /**
     * Null and empty lists both show the empty view and hide the list; the adapter still receives
     * the list as given.
     */
    private fun refreshUI(mRecords: List<SignTypeRes>?) {
        setIsVisible(
            findViewById(R.id.rcl_contacts_no),
            !(mRecords == null || mRecords.isEmpty())
        )
        setIsVisible(findViewById(R.id.ll_empty), mRecords == null || mRecords.isEmpty())
        mAdapter?.setDatas(mRecords)
    }

    /**
     * A null response is ignored and a failed code is reported through RspCodeTip; failure and
     * completion do nothing else.
     */
    private fun requestSignType() {
        RetrofitUtils.getSignType(this, object : AbstractSubscriber<BaseResponse<List<SignTypeRes>>>() {
            override fun onSuccess(t: BaseResponse<List<SignTypeRes>>?) {
                t ?: return
                if (t.isSuccess) {
                    signTypes = t.data as MutableList<SignTypeRes>
                    refreshUI(signTypes)
                } else
                    RspCodeTip.codeTip(t)
            }

            override fun onCompleted() {
            }

            override fun onFailed(errorMsg: String?, errorCode: String?) {
            }
        })

    }

    /**
     * Checks the remarks length first, then the rules chosen by wkorder. Submit is disabled only
     * right before submitData, so every rejected check leaves the button enabled.
     */
    private fun submitSign() {
        signContent = findViewById<EditText>(R.id.et_remarks).text.toString()
        // Example: with a counterMaxLength of 200, 201 characters are rejected, with an error on
        // the field and a tip; 200 pass.
        if (signContent.length > findViewById<TextInputLayout>(R.id.tilInput).counterMaxLength) {
            findViewById<TextInputLayout>(R.id.tilInput).error =
                "巡签内容不能超过${findViewById<TextInputLayout>(R.id.tilInput).counterMaxLength}字符"
            showTip("巡签内容不能超过${findViewById<TextInputLayout>(R.id.tilInput).counterMaxLength}字符")
        } else {

            if (wkorder == "0") {
                when {
                    imgPaths.isEmpty() -> showTipSelect("上传照片")
                    else -> {
                        findViewById<Button>(R.id.btn_submit).setEnable(false)
                        submitData()
                    }
                }
            } else if (wkorder == "1" || wkorder.isEmpty()) {
                // Checks run in this order and stop at the first missing item: type, content,
                // photos (an empty list or an adapter count of 0), then urgency.
                if (signResultId.isEmpty())
                    showTipSelect("巡签类型")
                else if (signContent.isEmpty())
                    showTipInput("巡签内容")
                else if (imgPaths.isEmpty() || ninePicturesAdapter?.photoCount!! == 0) {
                    println("imgPaths = ${imgPaths.size}")
                    showTipSelect("上传照片")
                } else if (urgencyGrade.isEmpty())
                    showTipSelect("紧急程度")
                else {
                    // Disabled before the upload chain so that another tap cannot start a second
                    // chain; the failure paths later re-enable it.
                    findViewById<Button>(R.id.btn_submit).setEnable(false)
                    submitData()
                }
            }
        }

    }

    /**
     * Audio goes first when recorded, so soundAttachId is set before the photo step moves on to
     * saving. With no recording, the chain starts at the photos.
     */
    private fun submitData() {
        when {
            filePath.isNullOrEmpty() -> {
                upLoadImg()
            }
            else -> {
                uploadAudio()
            }
        }
    }

    private fun uploadAudio() {
        val dialog: Dialog = startProgressDialog("录音上传中")
        manager?.uploadFile(File(filePath), object : ResultCallBack<MyFile?> {
            override fun success(t: MyFile?) {

                stopProgressDialog(dialog)
                // A null result leaves the id empty, and the chain continues to the photos either
                // way.
                soundAttachId = t?.id ?: ""
                upLoadImg()
            }

            // On audio failure the submit button is enabled again, as with the photo and save
            // failures.
            override fun error(msg: String) {
                stopProgressDialog(dialog)
                ToastUtil.showShort(msg)
                findViewById<Button>(R.id.btn_submit).setEnable(true)
            }
        })
    }

    private fun upLoadImg() {
        val dialog: Dialog = startProgressDialog("图片上传中")
        manager?.putImgs(imgPaths, object : ResultCallBack<List<MyFile>> {
            override fun success(t: List<MyFile>?) {
                stopProgressDialog(dialog)
                t?.let { files ->
                    LogUtils.logi("下一步${files.size}======${imgPaths.size}")
                    // picIds and picUrls are refilled from this upload on every submit.
                    picIds.clear()
                    picUrls.clear()
                    files.forEach {
                        it?.id?.let { id ->
                            picIds.add(id)
                        }
                        it?.url?.let { url ->
                            picUrls.add(url)
                        }
                        LogUtils.logi("图片数据${it?.id}======${it?.url}")
                    }
                    // The chain continues only when each path produced a file. Example: 3 paths
                    // and 3 returned files continue, while 2 files stop here.
                    if (t.size == imgPaths.size) {
                        // Without a chosen handler the id is sent empty. With one whose userId is
                        // null, handleUserId keeps its previous value.
                        if (pushMailModel != null){
                            pushMailModel?.userId?.also {
                                handleUserId = it
                            }
                        }else{
                            handleUserId = ""
                        }
                        // A video is uploaded before saving so that its id and url can go into the
                        // request.
                        if (videoPath.isNotEmpty()) {
                            upLoadVideo()
                        } else {
                            saveSignInRecord()
                        }
                    }
                }
            }

            override fun error(msg: String) {
                stopProgressDialog(dialog)
                findViewById<Button>(R.id.btn_submit).setEnable(true)
            }
        })
    }

    private fun upLoadVideo() {
        // A failed result and the error block both show the same toast and re-enable submit. The
        // third block shows the loading text for the upload.
        rxLifeScope.launch({
            val result =
                Api.uploadFile(
                    File(videoPath),
                    "doubleSign"
                )
            if (result.isSuccess) {
                videoId = result.data.id
                videoUrl = result.data.url
                LogUtils.logi("视频数据${videoId}======$videoUrl")
                saveSignInRecord()
            } else {
                ToastUtil.showShort("短视频上传失败")
                findViewById<Button>(R.id.btn_submit).setEnable(true)
            }
        }, {
            ToastUtil.showShort("短视频上传失败")
            findViewById<Button>(R.id.btn_submit).setEnable(true)
        }, {
            showLoading("短视频上传中")
        }, {
        })
    }

    /**
     * offline is always "0" and hasResult is always true on this screen. The photo, audio and
     * video ids come from the earlier steps of the chain.
     */
    private fun saveSignInRecord() {
        RetrofitUtils.saveSign(
            this,
            SaveSignReq(
                patrolPointId = patrolPointId,
                shortVideoId = videoId,
                shortVideoUrl = videoUrl,
                signContent = signContent,
                signResultId = signResultId,
                urgencyGrade = urgencyGrade,
                signPicIdList = picIds,
                signPicUrlList = picUrls,
                offline = "0",
                hasResult = true,
                handleUserId = handleUserId,
                soundAttachId = soundAttachId,
            ), object : AbstractSubscriber<BaseResponse<SaveSignRes>>() {
                override fun onSuccess(t: BaseResponse<SaveSignRes>?) {
                    t ?: return
                    if (t.isSuccess) {
                        signSuccess(t.data.createTime, t.data?.id)
                    } else if (t.code == 3) {
                        showTip(t.msg)
                    } else
                        RspCodeTip.codeTip(t)

                }

                // Both completion and failure re-enable submit.
                override fun onCompleted() {
                    findViewById<Button>(R.id.btn_submit).setEnable(true)
                }

                override fun onFailed(errorMsg: String?, errorCode: String?) {
                    findViewById<Button>(R.id.btn_submit).setEnable(true)
                }
            })
    }

    override fun getLayoutId(): Int = R.layout.activity_sign_in
    /**
     * Keeps the counter and imgPaths in step with the photo grid whenever the adapter notifies its
     * observers. Example: with three photos the counter shows 3/5.
     */
    val observer = object : DataSetObserver() {
        override fun onChanged() {
            super.onChanged()
            findViewById<TextView>(R.id.tvNum).text =
                "${ninePicturesAdapter?.photoCount ?: 0}/5"
            this@SignInActivity.imgPaths = ninePicturesAdapter?.photos ?: arrayListOf()
        }

        override fun onInvalidated() {
            super.onInvalidated()
        }
    }


    /**
     * Loads the default handler for the community id cached under community_id_doublesign. On
     * success it always replaces the label with the default handler's name.
     */
    fun getHandler() {
        rxLifeScope.launch {
            val id = CacheUtil.gString("community_id_doublesign")
            val result = Api.getHandler(communityId = id)
            if (result.isSuccess) {
                findViewById<TextView>(R.id.tvNextMan).apply {
                    text =
                        result.data?.defaultHandler?.userName ?: ""
                }

                val userId = result.data?.defaultHandler?.userId ?: ""
                // Fills pushMailModel only when none was chosen yet, using the displayed name and
                // the default userId. An earlier contact pick therefore keeps its userId even
                // though the label above was overwritten.
                if (pushMailModel == null) {
                    pushMailModel = PushMailModel(
                        "",
                        findViewById<TextView>(R.id.tvNextMan).text.toString(),
                        userId
                    )
                }
            }
        }
    }

}
