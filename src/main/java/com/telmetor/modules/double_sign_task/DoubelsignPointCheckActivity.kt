/*
 * Records a single patrol point check and submits it. The check holds up to five photos, a voice
 * clip, a short video or image, a sign type, an urgency level, a remark and a handler. The
 * companion `newInstance` stores the point, task and offline flag in static fields, and
 * `initPresenter` reads them. Online, `submitSign` validates the input, and `update` uploads the
 * photos and/or the audio. Then `updatePoint` fills the `DoublesignPosition`, `upLoadVideo` sends
 * any video, and `uploadDataBynet` posts a `DoublesignPositionReq`. Offline, the sign types and
 * inspection template come from local storage, and `updatePoint` saves the point through
 * `DoublesignDaoUtils` with `synchronous` set to false. Fields such as `videoId`, `soundAttachId`
 * and `signResultId` are filled along the way and read at submit time.
 */
package com.telmetor.modules.double_sign_task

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
import android.text.TextUtils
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
import coil.load
import coil.request.ImageRequest
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.FileUtils
import com.donkingliang.imageselector.utils.ImageSelector
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.SuperRecyclerAdapter
import com.telmetor.common.rxhttp.http.Api
import com.telmetor.common.video_recorder.REQUEST_VIDEO
import com.telmetor.common.video_recorder.TYPE_IMAGE
import com.telmetor.common.video_recorder.TYPE_VIDEO
import com.telmetor.common.video_recorder.VideoPlayerActy
import com.telmetor.data.CacheUtil
import com.telmetor.data.room.database.MeDataBase
import com.telmetor.model.LiveDataManager
import com.telmetor.modules.double_sign.activity.SelectContactNewActivity
import com.telmetor.modules.double_sign.net.ImageHelper
import com.telmetor.modules.double_sign.net.req.DoubleSignRecord
import com.telmetor.modules.double_sign.net.req.DoublesignPositionReq
import com.telmetor.modules.double_sign.net.res.SignTypeRes
import com.telmetor.utils.Tools
import com.google.android.material.textfield.TextInputLayout
import com.hwangjr.rxbus.RxBus
import com.jaydenxiao.common.base.photopicker.NinePicturesAdapter
import com.jaydenxiao.common.commonutils.ButtonUtils
import com.jaydenxiao.common.commonutils.FormatUtil
import com.jaydenxiao.common.commonutils.LogUtils
import com.jaydenxiao.common.commonutils.SPUtils
import com.jaydenxiao.common.commonutils.TimeUtil
import com.jaydenxiao.common.commonutils.ToastUtil
import com.jaydenxiao.common.compressorutils.FileUtil
import com.evvaren.housekeeper.App
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.api.ResultCallBack
import com.evvaren.housekeeper.app.SystemServiceRegistry
import com.evvaren.housekeeper.base.AbstractActivity
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.bean.DoublesignPosition
import com.evvaren.housekeeper.bean.DoublesignTask
import com.evvaren.housekeeper.bean.MyFile
import com.evvaren.housekeeper.bean.PatrolModule
import com.evvaren.housekeeper.bean.PatrolPositionClassify
import com.evvaren.housekeeper.bean.UserInfo
import com.evvaren.housekeeper.bean.emergencies.CommonListModel
import com.evvaren.housekeeper.bean.emergencies.PushMailModel
import com.evvaren.housekeeper.bean.vo.FileBean
import com.evvaren.housekeeper.bean.vo.InspectResult
import com.evvaren.housekeeper.greendao.gen.DoublesignPositionDao
import com.evvaren.housekeeper.greendao.gen.DoublesignTaskDao
import com.evvaren.housekeeper.greendao.gen.PatrolPositionDao
import com.evvaren.housekeeper.greendao.gen.PatrolTaskDao
import com.evvaren.housekeeper.greendao.util.DoublesignDaoUtils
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
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class DoubelsignPointCheckActivity : XActivity(), ImageHelper {

    /**
     * The companion fields are static, so they outlive any one instance, and each `newInstance`
     * call overwrites them. The activity reads these values instead of Intent extras, so
     * `newInstance` must run before the screen starts.
     */
    companion object {
        /**
         * Point id sent to `getPatrolModule` and copied into both the position's `pointId` and the
         * record's `patrolPointId` in `uploadDataBynet`.
         */
        var patrolPointId = 0L

        var mDoublesignTask: DoublesignTask? = null
        var mPosition: DoublesignPosition? = null

        var itemId: Long = 0L

        /**
         * Picks local or network sources for the inspection template, sign types and handler, and
         * picks local save or upload on submit.
         */
        var isOffline = false

        /**
         * The Intent it starts carries no extras: all arguments pass through the companion fields.
         * `isOffline` defaults to false, so callers that omit it get the network flow.
         */
        fun newInstance(
            context: Context,
            id: Long,
            pointId: Long,
            position: DoublesignPosition,
            doublesignTask: DoublesignTask,
            isOffline: Boolean = false
        ) {
            this.patrolPointId = pointId
            this.mDoublesignTask = doublesignTask
            this.mPosition = position
            this.itemId = id
            this.isOffline = isOffline

            context.startActivity(
                Intent(
                    context,
                    DoubelsignPointCheckActivity::class.java
                )
            )
        }

    }

    private lateinit var doublesignPositionDao: DoublesignPositionDao
    private var patrolPositionDao: PatrolPositionDao? = null
    private var patrolTaskDao: PatrolTaskDao? = null

    /**
     * Injected from the global DAO session in `initPresenter`, before any submit can reach it.
     */
    lateinit var doublesignTaskDao: DoublesignTaskDao
    private var manager: UserManager? = null

    /**
     * Assigned in `initPresenter` from `mPosition`, or from a new empty `DoublesignPosition` when
     * `mPosition` is null. Being `lateinit`, it throws if read earlier.
     */
    lateinit var mDoublesignPosition: DoublesignPosition

    private var ninePicturesAdapter: NinePicturesAdapter? = null

    /**
     * A non-null player means a playback session exists: `onPlay` resumes it instead of creating a
     * new one, and `stopPlaying` nulls it again.
     */
    var mMediaPlayer: MediaPlayer? = null
    private var tempFile: File? = null
    var mAdapter: SuperRecyclerAdapter<SignTypeRes>? = null
    private var user: UserInfo? = null
    var signTypes: MutableList<SignTypeRes> = mutableListOf()
    private var frameAnim: AnimationDrawable? = null
    /**
     * Local path of the recorded audio. Empty means no recording, and `update` uses that to decide
     * whether an audio upload is needed.
     */
    private var filePath = ""
    /**
     * Request code whose result is read as a serialized `UserInfo` under the "user" extra.
     */
    private val REQUEST_CODE = 0xA1
    private var photoUri: Uri? = null
    /**
     * Source list for `initTxr` when the view is set up.
     */
    var pushMailModels = java.util.ArrayList<PushMailModel>()
    var names = java.util.ArrayList<CommonListModel>()
    var txrName = ""

    /**
     * The chosen handler. It is set from a contact result or defaulted by `getHandler`. Its
     * `userId` is parsed with `toLong` at submit time.
     */
    var pushMailModel: PushMailModel? = null
    /**
     * Zero means no level chosen. `rgLevel` maps its three buttons to 1, 2 and 3, and `submitSign`
     * rejects 0 on the full-check branch.
     */
    var urgencyGrade = 0

    /**
     * Flipped by `play` on every tap and flipped back by `stopPlaying`, so a finished clip leaves
     * it false for the next start.
     */
    private var isPlaying = false
    private val mHandler = Handler()
    var signContent = ""
    var signResultId = ""
    var soundAttachId = ""
    /**
     * Selects the validation branch in `submitSign` and the `checkStatus` value in `updatePoint`:
     * "1" gives status "2", any other value gives "1".
     */
    var wkorder = ""

    /**
     * Mirror of the adapter's photo list, refreshed by `observer` each time the adapter reports a
     * change.
     */
    var imgPaths = mutableListOf<String>()
    /**
     * True once a recording has finished. The next tap on `tvRecord` then clears the old clip and
     * hides its row before recording again.
     */
    private var reset = false

    /**
     * Address taken from preferences in `initPresenter` and written into the position's `position`
     * field on submit.
     */
    var location: String = ""
    /**
     * Wires the DAOs, the photo grid and the location labels, then loads the inspection template,
     * the sign types and the default handler for the current mode.
     */
    override fun initPresenter() {
        // The short-video area is hidden offline, because video upload only happens on the network
        // path in `updatePoint`.
        setIsVisible(findViewById(R.id.ll_short_video), !isOffline)
        manager = SystemServiceRegistry.getManager("UserManager") as UserManager
        val globalDao = App.getDaoInstant()
        patrolPositionDao = globalDao.patrolPositionDao
        patrolTaskDao = App.getDaoInstant().patrolTaskDao
        doublesignTaskDao = App.getDaoInstant().doublesignTaskDao
        doublesignPositionDao = App.getDaoInstant().doublesignPositionDao

        ninePicturesAdapter = NinePicturesAdapter(this, 5, AddPhotoClickListener(this))

        // An empty stored address is replaced by a fixed fallback label, so `location` is never
        // empty.
        var address = SPUtils.getSharedStringData(applicationContext, "address")
        if (address.isEmpty())
            address = "定位失败"
        location = address

        findViewById<TextView>(R.id.tvLocation).text = FormatUtil.checkValue(address)
        findViewById<MyGridView>(R.id.mgv_img).adapter = ninePicturesAdapter
        //当前位置
        findViewById<TextView>(R.id.tvSignLocation).text = mPosition?.place

        SPUtils.setSharedStringData(applicationContext, "patrolPointsAddr", mPosition?.pointName)

        // Registered so that the count label and `imgPaths` follow every adapter change. It is
        // unregistered in `onDestroy`.
        ninePicturesAdapter?.registerDataSetObserver(observer)

        mDoublesignPosition = mPosition ?: DoublesignPosition()


        // Offline, the template is the JSON array in `templateText`, and only its first module is
        // used. A null or empty parse falls back to a blank `PatrolModule`. Classifies are added
        // only when `status` is 1, and `updatePoint` later turns them into inspection items.
        if (isOffline) {
            val data1 = JSON.parseArray(mDoublesignPosition.templateText, PatrolModule::class.java)
                ?: arrayListOf<PatrolModule>()
            patrolModule = if (!data1.isNullOrEmpty()) data1[0] else PatrolModule()
            if (patrolModule.status == 1) {
                classifies.addAll(patrolModule.classifys)
            }
        } else getData()


        requestSignType()

        getHandler()
    }

    /**
     * Fetches the inspection template for the point and task type. On success, it keeps the first
     * module and adds that module's classifies when `status` is 1. Failures and completion are
     * ignored, and repeat calls append to `classifies` again.
     */
    private fun getData() {
        RetrofitUtils.getPatrolModule(
            this,
            patrolPointId.toString(),
            mDoublesignTask?.patrolTypeId.toString(),//巡更项目id
            object : AbstractSubscriber<BaseResponse<MutableList<PatrolModule>>>() {
                override fun onSuccess(res: BaseResponse<MutableList<PatrolModule>>) {
                    if (res.isSuccess) {
                        if (res.data != null && res.data.isNotEmpty()) {
                            patrolModule = res.data[0]
                            if (patrolModule.status == 1) {
                                classifies.addAll(patrolModule.classifys)
                                LogUtils.logi("==" + classifies.size)
                            }
                        }
                    } else RspCodeTip.codeTip(res)
                }

                override fun onCompleted() {

                }

                override fun onFailed(errorMsg: String, errorCode: String) {

                }

            })
    }

    /**
     * Keeps the counter and `imgPaths` in step with the adapter. For example, three photos show
     * "3/5".
     */
    val observer = object : DataSetObserver() {
        override fun onChanged() {
            super.onChanged()
            findViewById<TextView>(R.id.tvNum).text = "${ninePicturesAdapter?.photoCount ?: 0}/5"
            imgPaths = ninePicturesAdapter?.photos ?: mutableListOf()
        }
    }

    /**
     * 拍照
     */
    private fun gotoCamera() {
        val name: String = CommonUtils.getPhotoFileName() + ".jpg"
        tempFile = FileUtil.createFile(FileUtil.PATH.ETC_PHOTO, name)
        // 跳转到系统照相机
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Above API level M, the file is shared through a FileProvider content URI with write
        // permission. Older levels pass a plain file URI.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // 设置系统相机拍摄照片完成后图片文件的存放地址
            cameraIntent.flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            photoUri = FileProvider.getUriForFile(
                this,
                "com.evvaren.housekeeper.beta",
                tempFile!!
            )
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        } else {
            photoUri = Uri.fromFile(tempFile)
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        }
        // The camera intent is wrapped in a chooser, and its result still arrives under
        // `REQUEST_CODE_TAKE_CAMERA`.
        startActivityForResult(
            Intent.createChooser(cameraIntent, "拍照"),
            REQUEST_CODE_TAKE_CAMERA
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_doublesin_check
    }

    /**
     * Sets the title, fills the handler label, and wires the listeners and the sign-type list.
     */
    override fun initView() {
        super.initView()

        sText(findViewById<TextView>(R.id.page_text_title), "巡签内容")

        initTxr(pushMailModels)

        initClick()
        initAdapter()
    }

    /**
     * The sign-type adapter receives this activity both as a context and as an `ImageHelper`.
     */
    private fun initAdapter() {
        mAdapter = SignTypeAdapter(this, this)

        findViewById<RecyclerView>(R.id.rcl_contacts_no).apply {
            layoutManager = LinearLayoutManager(this@DoubelsignPointCheckActivity)
        }
        findViewById<RecyclerView>(R.id.rcl_contacts_no).adapter =
            mAdapter
    }

    private fun initClick() {
        // Content choices are not tracked: the listener does nothing.
        findViewById<RadioGroup>(R.id.rgContent).setOnCheckedChangeListener(NoOpCheckedChangeListener)

        // IDs other than the three level buttons leave `urgencyGrade` unchanged.
        findViewById<RadioGroup>(R.id.rgLevel).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbL1 -> urgencyGrade = 1
                R.id.rbL2 -> urgencyGrade = 2
                R.id.rbL3 -> urgencyGrade = 3
            }
        }


        findViewById<Button>(R.id.btn_submit).setOnClickListener {

            // Taps within 5000 ms of the last accepted one are dropped, so one submission cannot
            // start twice from quick taps.
            if (ButtonUtils.isFastDoubleClick(5000L))
                return@setOnClickListener

            submitSign()

        }

        findViewById<TextView>(R.id.tvRecord).setOnClickListener {
            // After a finished recording, the tap clears `filePath` and hides the audio row before
            // recording again. The old clip is then no longer part of the submission.
            if (!reset)
                record()
            else {
                reset = false
                filePath = ""
                findViewById<LinearLayout>(R.id.llAudio).visibility = View.INVISIBLE
                record()

            }
        }



        findViewById<LinearLayout>(R.id.llAudio).setOnClickListener {
            if (ButtonUtils.isFastDoubleClick(com.evvaren.housekeeper.beta.R.id.llAudio))
                return@setOnClickListener

            play()
        }

        // Opens the contact picker to choose a single handler.
        findViewById<TextView>(R.id.tvNextMan).setOnClickListener {
            SelectContactNewActivity.newInstance(
                this,
                "处理人",
                "one",
                false
            )
        }
        // With no video yet, a tap records one; otherwise it plays the recorded file.
        findViewById<ImageView>(R.id.iv_upload_video).setOnClickListener {
            if (videoPath.isEmpty()) {
                gotoVideoRecorder()
            } else {
                VideoPlayerActy.newInstance(this, "巡签 短视频", videoPath)
            }
        }
        // Clears the video and reloads the preview with an empty path, so the upload icon shows
        // through the error drawable. The delete button hides because `videoPath` is now empty.
        // `imagePath`, `videoId` and `videoUrl` are left as they are.
        findViewById<Button>(R.id.btn_shoot_video).setOnClickListener {
            videoPath = ""
            findViewById<ImageView>(R.id.iv_upload_video).run {
                this.load(videoPath) {
                    error(R.mipmap.icon_upload_video)
                }
            }
            setIsVisible(
                findViewById<Button>(R.id.btn_shoot_video),
                videoPath.isNotEmpty()
            )
        }

    }

    /**
     * Local path of the recorded video. When it is non-empty, `updatePoint` uploads it before
     * sending the point.
     */
    private var videoPath = ""
    private var imagePath = ""
    /**
     * Set only after a successful video upload, and sent both in the record and in the request.
     * Without a video, both stay empty.
     */
    private var videoId = ""
    private var videoUrl = ""
    /**
     * Sent as the record's picture id and URL lists in `uploadDataBynet`.
     */
    val picIds = mutableListOf<String>()
    val picUrls = mutableListOf<String>()
    var handleUserId = ""
    private val REQUEST_CODE_TAKE_CAMERA = 0xC1
    /**
     * Requests the microphone group first. On a grant it opens the recorder with request code 999,
     * which `onActivityResult` handles.
     */
    private fun gotoVideoRecorder() {
        checkPermissons(
            *Permission.Group.MICROPHONE,
            granted = {
                startActivityForResult(Intent(this, RecordedActivity::class.java), 999)
            },
            denied = {
                showMissingPermissionDialog("访问相机、存储、录音")
            })
    }

    /**
     * Passes the current flag to `onPlay` and then flips it. The first tap (false) starts or
     * resumes playback, and the next tap (true) pauses.
     */
    private fun play() {
        val item = RecordingItem()
        item.setName(SPUtils.getSharedStringData(this, "fileName"))
        item.setFilePath(SPUtils.getSharedStringData(this, "filePath"))
        item.setLength(SPUtils.getSharedlongData(this, "time").toInt())
        findViewById<TextView>(R.id.tvRecord).visibility = View.VISIBLE
        onPlay(isPlaying)
        isPlaying = !isPlaying
    }

    /**
     * Starts a new player only when none exists. Otherwise it resumes the paused one, so playback
     * continues from where it stopped.
     */
    private fun onPlay(isPlaying: Boolean) {
        if (!isPlaying) {
            //start playing
            if (null == mMediaPlayer) {
                startPlaying()
            } else {
                resumePlaying()
            }
        } else {
            //stop playing
            pausePlaying()
        }
    }

    /**
     * Creates a player for the path stored under "filePath" in preferences and prepares it
     * synchronously. Once prepared, the listener starts playback, keeps the screen on and restarts
     * the one-second ticker.
     */
    private fun startPlaying() {
        mMediaPlayer = MediaPlayer()
        try {
            mMediaPlayer?.setDataSource(SPUtils.getSharedStringData(this, "filePath"))
            mMediaPlayer?.prepare()

            mMediaPlayer?.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                override fun onPrepared(mp: MediaPlayer) {
                    mp.start()
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    mHandler.removeCallbacks(mRunnable)
                    mHandler.postDelayed(mRunnable, 1000)
                }

            })


        } catch (e: IOException) {
            LogUtils.logi("prepare() failed")
        }

        // At the end of the clip, the player is released and the frame animation is reset, so the
        // next tap builds a fresh player.
        mMediaPlayer?.setOnCompletionListener {
            stopPlaying()
            stop()
        }
    }

    /**
     * Stops the ticker, then stops, resets and releases the player and nulls it. It also flips
     * `isPlaying` back and drops the keep-screen-on flag.
     */
    private fun stopPlaying() {
        if (mMediaPlayer != null) {
            val d: Long = SPUtils.getSharedlongData(this, "time")

            mHandler.removeCallbacks(mRunnable)
            mMediaPlayer?.stop()
            mMediaPlayer?.reset()
            mMediaPlayer?.release()
            mMediaPlayer = null
            // `play` set the flag to true when playback started, so flipping it here returns it to
            // false, and the next tap starts a new session.
            isPlaying = !isPlaying
            val minutes = TimeUnit.MILLISECONDS.toMinutes(d)
            val seconds = (TimeUnit.MILLISECONDS.toSeconds(d)
                    - TimeUnit.MINUTES.toSeconds(minutes))
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

    }

    /**
     * Any live player is released here so it does not outlive the screen, and the adapter observer
     * is removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mMediaPlayer != null)
            stopPlaying()

        ninePicturesAdapter?.unregisterDataSetObserver(observer)
    }

    /**
     * The player is kept, not released, so `resumePlaying` continues from the paused position.
     */
    private fun pausePlaying() {
        mHandler.removeCallbacks(mRunnable)
        mMediaPlayer?.pause()

    }

    private fun resumePlaying() {
        mHandler.removeCallbacks(mRunnable)
        mMediaPlayer?.start()
    }

    /**
     * Reposts itself every 1000 ms while a player exists and does nothing else. `pausePlaying`,
     * `resumePlaying` and `stopPlaying` remove it.
     */
    private val mRunnable: Runnable = object : Runnable {
        override fun run() {
            if (mMediaPlayer != null) {
                mHandler.postDelayed(this, 1000)
            }
        }
    }

     /**
      * Starts the frame animation only if it exists and is not already running.
      */
     fun start() {
        if (frameAnim != null && !frameAnim?.isRunning!!) {
            frameAnim?.start()
        }
    }

    /**
     * Returns the animation to its first frame before stopping it, so it rests on the start image.
     */
    protected fun stop() {
        if (frameAnim != null && frameAnim?.isRunning!!) {
            frameAnim?.selectDrawable(0)
            frameAnim?.stop()
        }
    }

    /**
     * Rebuilds `names` from the list and appends each nickname plus a comma to `txrName`. The
     * trailing comma is cut for display: for example, "A" and "B" give "A,B," and show as "A,B".
     * `txrName` is not cleared first, so repeat calls keep adding to it.
     */
    private fun initTxr(pushMailModels: List<PushMailModel>) {
        names.clear()
        for (pushMailModel in pushMailModels) {
            names.add(
                CommonListModel(
                    pushMailModel.nickname
                )
            )
            txrName = txrName + pushMailModel.nickname + ","
        }

        findViewById<TextView>(R.id.tvNextMan).text =
            if (txrName.isNotEmpty()) txrName.substring(0, txrName.length - 1) else txrName

    }

    /**
     * Handles photo, camera, video and contact results when the result is OK. The contact-task
     * result code is handled separately below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Only the first chosen image is previewed. Confirming inserts the path from the
                // clicked view's tag at index 0. Deleting reopens the selector in camera-only mode
                // so the user can take the photo again.
                CommonUtils.CHOOSE_PHOTO -> {
                    if (data != null) {
                        val list = CommonUtils.getImages(data)
                        PictureDialogFragment.newInstance(list.first()).apply {
                            show(supportFragmentManager, "pic")
                            setEditListener(View.OnClickListener {
                                val path = it.tag as String
                                if (ninePicturesAdapter != null) {
                                    ninePicturesAdapter?.addAt(0, path)
                                    findViewById<TextView>(R.id.tvNum).text =
                                        String.format(
                                            Locale.CHINESE,
                                            "%d/5",
                                            ninePicturesAdapter?.photoCount
                                        )
                                }
                            })
                            setDeleteListener(View.OnClickListener {
                                ImageSelector.builder()
                                    .onlyTakePhoto(true)
                                    .start(this@DoubelsignPointCheckActivity, CommonUtils.CHOOSE_PHOTO)
                            })
                        }
                    }
                }
                // Previews the file from `gotoCamera`. Confirming adds it at the front of the
                // grid, and deleting starts the camera again.
                REQUEST_CODE_TAKE_CAMERA -> {
                    PictureDialogFragment.newInstance(tempFile?.absolutePath).apply {
                        show(supportFragmentManager, "pic")
                        setEditListener(View.OnClickListener {
                            val path = it.tag as String
                            if (ninePicturesAdapter != null) {
                                ninePicturesAdapter?.addAt(0, path)
                                findViewById<TextView>(R.id.tvNum).text =
                                    String.format(
                                        Locale.CHINESE,
                                        "%d/5",
                                        ninePicturesAdapter?.photoCount
                                    )
                            }
                        })
                        setDeleteListener(View.OnClickListener {
                            gotoCamera()
                        })
                    }
                }
                // A video result sets both the video path and its thumbnail path. An image result
                // sets only the image path. Either way, the returned thumbnail is shown.
                REQUEST_VIDEO -> {
                    val path = data?.getStringExtra("path")
                    val returnedImagePath = data?.getStringExtra("imagePath")
                    val type = data?.getIntExtra("type", -1)
                    println("type=======$type")
                    if (type != null && type == TYPE_VIDEO) {
                        videoPath = path ?: ""
                        imagePath = returnedImagePath ?: ""
                    } else if (type != null && type == TYPE_IMAGE) {
                        imagePath = returnedImagePath ?: ""
                    }

                    findViewById<ImageView>(R.id.iv_upload_video).run {
                        // File(returnedImagePath) throws if no imagePath extra was returned.
                        val file = File(returnedImagePath)
                        val loader = this.context.imageLoader
                        val request = ImageRequest.Builder(context)
                            .data(file)
                            .target(this)
                            .placeholder(R.mipmap.icon_upload_video)
                            .error(R.mipmap.icon_place_holder)
                            .build()
                        loader.enqueue(request)
                    }
                }
                // Result from the recorder started by `gotoVideoRecorder`. A missing
                // `result_data_type` counts as 1, meaning video. A null Intent or a missing path
                // throws at the `!!`.
                999 -> {
                    val type = data!!.getIntExtra("result_data_type", 1)
                    if (type == 1) {
                        videoPath = data.getStringExtra(RecordedActivity.INTENT_PATH)!!
                        setIsVisible(
                            findViewById<Button>(R.id.btn_shoot_video),
                            videoPath.isNotEmpty()
                        )

                        // The preview for a video is a bitmap taken from the file and loaded into
                        // the upload view.
                        val bitmap = Tools.getVideoPlayBitmap(videoPath)
                        findViewById<ImageView>(R.id.iv_upload_video).run {
                            val loader = context.imageLoader
                            val request = ImageRequest.Builder(context)
                                .data(bitmap)
                                .target(this)
                                .placeholder(R.mipmap.icon_upload_video)
                                .error(com.zhaoss.weixinrecorded.R.drawable.ic_icon_video_img)
                                .build()
                            loader.enqueue(request)
                        }

                    } else if (type == 2) {
                        imagePath = data.getStringExtra(RecordedActivity.INTENT_PATH)!!
                        findViewById<ImageView>(R.id.iv_upload_video).run {
                            val file = File(imagePath)
                            val loader = context.imageLoader
                            val request = ImageRequest.Builder(context)
                                .data(file)
                                .target(this)
                                .placeholder(R.mipmap.icon_place_holder)
                                .error(R.mipmap.icon_place_holder)
                                .build()
                            loader.enqueue(request)
                        }
                    }
                }
                REQUEST_CODE -> {
                    user = data!!.getSerializableExtra("user") as UserInfo
                    findViewById<TextView>(R.id.tvNextMan).text = "${user?.userName}"
                }

            }
        } else if (SelectContactActivity.CONTACT_TASK == resultCode) {
            data!!.getBundleExtra("data")?.let {
                pushMailModel = it.getParcelable("push_mail")
                pushMailModel?.apply {
                    findViewById<TextView>(R.id.tvNextMan).text = "${this.nickname}"
                }
            }
        }
    }

    /**
     * Shows the formatted time followed by the title in a confirm dialog. Confirming posts true to
     * "key_refresh" through `LiveDataManager` and closes the screen. The second button's callback
     * does nothing.
     */
    fun signSuccess(time: String, title: String = "巡签成功") {
        Tools.showConfirmDialog(
            this,
            "${Tools.subTime(time, null, true)} $title",
            {
                LiveDataManager.getInstance()?.with<Boolean>("key_refresh")
                    ?.postValue(true)
                finish()
            },
            {

            }).apply {
            setIsVisible(this.rlTitleView)
            setIsVisible(this.btnNo)
            sText(this.btnYes, "确定")
            sText(this.btnNo, "确定")

            setOutside(false)
        }

    }

    /**
     * Requests the microphone group first, then opens the recorder dialog. A denial shows the
     * missing-permission dialog instead.
     */
    private fun record() {
        checkPermissons(
            *Permission.Group.MICROPHONE,
            granted = {
                audioRecord()
            },
            denied = {
                showMissingPermissionDialog("访问录音")
            })
    }

    /**
     * The recorder dialog writes the path and the length in milliseconds to preferences, and the
     * confirm listener reads both back. For example, 75000 ms gives 1 minute and 75 − 60 = 15
     * seconds, shown as "01:15''".
     */
    private fun audioRecord() {
        RecordBottomDialogFragment.newInstance("recordNoload").apply {
            show(supportFragmentManager, "record")
            setEditListener(View.OnClickListener {
                filePath =
                    SPUtils.getSharedStringData(applicationContext, "filePath")

                val d: Long = SPUtils.getSharedlongData(applicationContext, "time")
                val minutes = TimeUnit.MILLISECONDS.toMinutes(d)
                val seconds = (TimeUnit.MILLISECONDS.toSeconds(d)
                        - TimeUnit.MINUTES.toSeconds(minutes))
                findViewById<TextView>(R.id.tvAudio).text =
                    String.format("%02d:%02d", minutes, seconds) + "''"
                findViewById<LinearLayout>(R.id.llAudio).visibility = View.VISIBLE

                findViewById<TextView>(R.id.tvRecord).text = "重置"
                // Marks a finished clip, so the next tap on `tvRecord` resets it.
                reset = true
            })
        }
    }

    /**
     * Null and empty lists both hide the list and show the empty view.
     */
    private fun refreshUI(mRecords: List<SignTypeRes>?) {
        setIsVisible(findViewById<RecyclerView>(R.id.rcl_contacts), !mRecords.isNullOrEmpty())
        setIsVisible(findViewById<LinearLayout>(R.id.ll_empty), mRecords.isNullOrEmpty())
        mAdapter?.setDatas(mRecords)
    }

    /**
     * Offline, it observes the Room table, so the list refreshes each time that table changes
     * while the screen is active. Online, it makes one request, and a failure leaves the list
     * unchanged.
     */
    private fun requestSignType() {
        if (isOffline) {
            MeDataBase.getDatabase(this).SignTypeDao().getSignType()
                .observe(this) {
                    signTypes = it as MutableList<SignTypeRes>
                    refreshUI(signTypes)
                }
        } else
            RetrofitUtils.getSignType(
                this,
                object : AbstractSubscriber<BaseResponse<List<SignTypeRes>>>() {
                    override fun onSuccess(t: BaseResponse<List<SignTypeRes>>?) {
                        t?.apply {
                            if (this.isSuccess) {
                                signTypes = this.data as MutableList<SignTypeRes>
                                refreshUI(signTypes)
                            } else RspCodeTip.codeTip(t)
                        }

                    }

                    override fun onCompleted() {

                    }

                    override fun onFailed(errorMsg: String?, errorCode: String?) {

                    }

                })
    }

    /**
     * Checks run in a fixed order and stop at the first failure. The length limit comes first. For
     * `wkorder` "0", only photos are required. For "1" or an empty `wkorder`, the sign type,
     * content, photos and urgency are required in that order. Any other `wkorder` stops submission
     * without a message.
     */
    private fun submitSign() {
        signContent = findViewById<EditText>(R.id.et_remarks).text.toString()

        var flag = true
        if (signContent.length > findViewById<TextInputLayout>(R.id.tilInput).counterMaxLength) {
            findViewById<TextInputLayout>(R.id.tilInput).error =
                "巡签内容不能超过${findViewById<TextInputLayout>(R.id.tilInput).counterMaxLength}字符"
            showTip("巡签内容不能超过${findViewById<TextInputLayout>(R.id.tilInput).counterMaxLength}字符")
            flag = false
        } else if (wkorder == "0") {
            if (imgPaths.isEmpty()) {
                showTipSelect("上传照片")
                flag = false
            }
        } else if (wkorder == "1" || wkorder.isEmpty()) {
            if (signResultId.isEmpty()) {
                showTipSelect("巡签类型")
                flag = false
            } else if (signContent.isEmpty()) {
                showTipInput("巡签内容")
                flag = false
            } else if (imgPaths.isEmpty() || ninePicturesAdapter?.photoCount!! == 0) {
                println("imgPaths = ${imgPaths.size}")
                showTipSelect("上传照片")
                flag = false
            } else if (urgencyGrade == 0) {
                showTipSelect("紧急程度")
                flag = false
            }
        } else {
            flag = false
        }

        if (!flag)
            return

        // Location and remark are written before either path, so the offline save and the upload
        // both carry them.
        mDoublesignPosition.apply {
            position = location
            remark = signContent
        }
        if (isOffline) {
            // The first `photoCount` entries are taken as the photos, and each is stored as a
            // `FileBean` holding its local path. The recording also keeps its local path, because
            // nothing is uploaded offline.
            val images =
                ninePicturesAdapter?.data?.subList(0, ninePicturesAdapter?.photoCount ?: 0)
            mDoublesignPosition.images = arrayListOf()
            images?.forEach {
                val file = FileBean()
                file.url = it
                file.taskPointId = mDoublesignPosition.pointId
                file.taskId = mDoublesignPosition.taskId
                mDoublesignPosition.images?.add(file)
            }
            mDoublesignPosition.recording = filePath
            mDoublesignPosition.imagesTemplate = JSON.toJSONString(mDoublesignPosition.images)

            updatePoint(mDoublesignPosition)
        } else update(mDoublesignPosition)


    }


    /**
     * 上传图片
     */
    private fun update(position: DoublesignPosition) {
        val strings =
            ninePicturesAdapter!!.data.subList(0, ninePicturesAdapter!!.photoCount)
        if (ninePicturesAdapter!!.photoCount > 0 && TextUtils.isEmpty(filePath)) {
            //上传图片
            LogUtils.logi("${strings.size}===strings=====${strings}")
            val dialog = startProgressDialog("图片上传中")
            manager!!.putImgs(strings, UpdatePointCallback(dialog, position, this, position))
        } else if (ninePicturesAdapter!!.photoCount == 0 && !TextUtils.isEmpty(
                filePath
            )
        ) {
            val dialog = startProgressDialog("上传中")
            uploadAudio(position, dialog)
        } else if (ninePicturesAdapter!!.photoCount > 0 && !TextUtils.isEmpty(filePath)) {
            LogUtils.logi("" + strings.size)
            val dialog = startProgressDialog("上传中")
            manager!!.putImgs(strings, UploadAudioCallback(position, dialog, this, position))
        } else {
            updatePoint(position)
        }
    }

    /**
     * 上传录音
     */
    fun uploadAudio(position: DoublesignPosition, dialog: Dialog) {
        val dialogAudio: Dialog = startProgressDialog("录音上传中")
        manager!!.uploadFile(File(filePath), object : ResultCallBack<MyFile> {
            override fun success(myFile: MyFile) {
                AbstractActivity.stopProgressDialog(dialogAudio)
                AbstractActivity.stopProgressDialog(dialog)

                position.recording = myFile.url
                position.recordingId = myFile.id
                soundAttachId = myFile.id ?: ""
                updatePoint(position)
            }

            override fun error(msg: String) {
                AbstractActivity.stopProgressDialog(dialogAudio)
                AbstractActivity.stopProgressDialog(dialog)
                ToastUtil.showShort(msg)
            }
        })
    }

    /**
     * Inspection template state filled by `initPresenter` or `getData`. Its classifies become the
     * inspection items in `updatePoint`.
     */
    private var patrolModule: PatrolModule = PatrolModule()
    private val classifies: MutableList<PatrolPositionClassify> = mutableListOf()
    /**
     * Fills the check fields, the user, the handler, the inspection items and the coordinates.
     * Then it saves locally when offline, or uploads when online, sending any video first.
     */
    fun updatePoint(position: DoublesignPosition) {
        position.checkStatus = if (wkorder == "1") "2" else "1"
        position.checkTime = TimeUtil.getCurrentTime(TimeUtil.dateFormatYMDHMS)
        position.completeStatus = "1"
        position.id = mDoublesignPosition.id
        position.lineId = mDoublesignTask?.lineId ?: 0
        // The current user comes from the "user" JSON in preferences, parsed once for the id and
        // once for the name.
        position.patrollerId =
            JSON.parseObject(SPUtils.getSharedStringData(applicationContext, "user"), UserInfo::class.java).userId
        position.patrollerName =
            JSON.parseObject(SPUtils.getSharedStringData(applicationContext, "user"), UserInfo::class.java).petName
        position.pointId = mDoublesignPosition.pointId ?: 0
        position.pointName = mDoublesignPosition.pointName ?: ""
        position.emergencyLevel = urgencyGrade
        position.taskId = mDoublesignTask?.id ?: 0
        pushMailModel?.apply {
            // `userId` must be numeric: `toLong` throws a `NumberFormatException` for any other
            // text.
            this.userId.toLong().also { position.liableId = it }
            this.nickname.also { position.liableName = it }
        }



        // One `InspectResult` is built per inspect item in every classify, each carrying that
        // item's result and the point id.
        val itemTemplates = mutableListOf<InspectResult>()

        classifies.forEach {
            it.inspects.forEach { item ->
                val itemTemplate = InspectResult()
                itemTemplate.checkItemId = item.id
                itemTemplate.checkResult = item.result
                itemTemplate.taskPointId = mDoublesignPosition.id
                itemTemplates.add(itemTemplate)
            }
        }

        position.items = itemTemplates

        position.latitude = SPUtils.getSharedStringData(applicationContext, "lat")
        position.longitude = SPUtils.getSharedStringData(applicationContext, "long")


        // Offline, the items are kept as JSON and the record is marked unsynchronised. Online, it
        // is marked synchronised before sending.
        if (isOffline) {
            position.itemsTemplate =
                JSON.toJSONString(position.items) ?: ""
            position.synchronous = false
            updateLocalData(position)
        } else {
            position.synchronous = true
            if (videoPath.isNotEmpty()) {
                upLoadVideo(position)
            } else {
                uploadDataBynet(position)
            }
        }
    }

    /**
     * 本地数据库存储
     */
    private fun updateLocalData(position: DoublesignPosition) {
        position.templateText = signResultId
        DoublesignDaoUtils.putDoublesignPoint(
            doublesignPositionDao,
            position,
            UpdateLocalDataCallback(this))
    }

    /**
     * Runs in the lifecycle scope. A dialog opened in the start block is closed in the final block
     * whatever the outcome, and the returned id and URL go into the request.
     */
    private fun upLoadVideo(position: DoublesignPosition) {
        val file: File = File(videoPath)
        // Only a successful upload continues to submission. A failed response or an error leaves
        // the point unsent and shows a message.
        var videoDialog: Dialog? = null
        rxLifeScope.launch({
            val response = Api.uploadFile(file, "doubleSign")
            if (response.isSuccess) {
                videoId = response.data.id!!
                videoUrl = response.data.url!!
                uploadDataBynet(position)
            } else {
                ToastUtil.showShort("短视频上传失败")
            }

        }, {
            ToastUtil.showShort("短视频上传失败")
        }, {
            videoDialog = startProgressDialog("短视频上传中")
        }, {
            videoDialog?.let { AbstractActivity.stopProgressDialog(it) }
        })

    }

    /**
     * 网络请求
     */
    private fun uploadDataBynet(p: DoublesignPosition) {
        val dialog = startProgressDialog("数据上传中")
        // Set to an empty string, not null, so the request's `?: "[]"` fallback does not apply and
        // the template is sent as "".
        p.itemsTemplate = ""
        p.pointId = patrolPointId
        p.pointName = mPosition?.pointName
        p.place = mPosition?.place
        p.remark = findViewById<EditText>(R.id.et_remarks).text.toString()
        var userId = ""
        // The handler's id is used as text for the record and as a number for the position.
        pushMailModel?.apply {
            userId = this.userId
            this.userId.toLong().also { p.liableId = it }
            this.nickname.also { p.liableName = it }
        }


        // The record is always sent as online (`offline` is 0) with a result, and it carries the
        // video, audio and sign-type ids gathered earlier.
        val doubleSignRecord = DoubleSignRecord(
            createTime = TimeUtil.getCurrentTime(TimeUtil.dateFormatYMDHMS),
            handleUserId = userId,
            hasResult = true,
            offline = 0,
            patrolPointId = patrolPointId,
            shortVideoId = videoId,
            shortVideoUrl = videoUrl,
            signContent = signContent,

            signPicIdList = picIds,
            signPicUrlList = picUrls,

            signResultId = signResultId,
            soundAttachId = soundAttachId,
            taskId = mDoublesignTask?.id ?: 0,
            urgencyGrade = urgencyGrade
        )

        val req = DoublesignPositionReq(
            checkStatus = Integer.parseInt(p.checkStatus),
            checkTime = p.checkTime ?: "",
            completeStatus = Integer.parseInt(p.completeStatus),
            doubleSignRecord = doubleSignRecord,
            emergencyLevel = p.emergencyLevel.toString(),
            id = p.id ?: 0L,
            images = p.images ?: arrayListOf(),
            items = p.items ?: arrayListOf(),
            imagesTemplate = p.imagesTemplate ?: "",
            itemsTemplate = p.itemsTemplate ?: "[]",
            synchronous = p.synchronous,
            latitude = p.latitude ?: "",
            liableId = (p.liableId ?: "").toString(),
            liableName = p.liableName ?: "",
            lineId = mDoublesignTask?.lineId ?: 0,
            longitude = p.longitude ?: "",
            patrollerId = p.patrollerId ?: 0,
            patrollerName = p.patrollerName ?: "",
            photograph = p.photograph ?: 0,
            place = p.place ?: "",
            pointId = p.pointId ?: 0,
            pointName = p.pointName ?: "",
            position = p.position ?: "",
            recording = p.recording ?: "",
            recordingId = p.recordingId ?: "",
            remark = p.remark ?: "",
            sign = p.sign ?: 0,
            taskId = p.taskId ?: 0L,
            templateText = signResultId,
            templates = arrayListOf(),
            shortVideoId = videoId,
            shortVideoUrl = videoUrl
        )


        RetrofitUtils.putDoublesignPoint(
            this,
            req,
            object : AbstractSubscriber<BaseResponse<*>>() {
                override fun onSuccess(res: BaseResponse<*>) {
                    AbstractActivity.stopProgressDialog(dialog)
                    // Only code 0 counts as success. It deletes the local photo files, shows the
                    // success dialog and posts the point and task refresh events. Any other code
                    // only shows its message.
                    if (res.code == 0) {
                        ninePicturesAdapter?.data?.subList(
                            0,
                            ninePicturesAdapter?.photoCount ?: 0
                        )
                            ?.forEach {
                                FileUtils.delete(File(it))
                            }

                        signSuccess(Tools.getTime(Date()).toString())

                        RxBus.get().post("refresh_patrol_poi", Any())
                        RxBus.get().post("refresh_patrol_task", Any())
                    } else {
                        RspCodeTip.codeTip(res)
                    }
                }

                // A network failure only closes the dialog: the entered data stays on screen and
                // can be submitted again.
                override fun onFailed(errorMsg: String, errorCode: String) {
                    AbstractActivity.stopProgressDialog(dialog)
                }

                override fun onCompleted() {

                }

            })
    }

    /**
     * Online only. Loads the community's default handler and shows its name. It creates a
     * `PushMailModel` only when no handler is set yet, so a handler picked earlier is kept, though
     * the label is still overwritten.
     */
    private fun getHandler() {
        if(isOffline)
            return

        val id = CacheUtil.gString("community_id_doublesign")
        rxLifeScope.launch {
            val response = Api.getHandler(communityId = id)
            if (response.isSuccess) {
                findViewById<TextView>(R.id.tvNextMan).text =
                    response.data?.defaultHandler?.userName ?: ""
                val userId = response.data?.defaultHandler?.userId ?: ""
                if (null == pushMailModel)
                    pushMailModel = PushMailModel(
                        "",
                        findViewById<TextView>(R.id.tvNextMan).text.toString(),
                        userId
                    )

            }
        }
    }


}
