/*
 * Records the check of one patrol point: a pass or problem result, a description, up to five
 * photos, an optional voice note, an optional short video and an optional next handler, then saves
 * it to the server or to the local database. initPresenter reads the point, task and classifies
 * from the Intent extras and builds the photo adapter, and initView relies on that adapter already
 * being set. Submitting runs valid, then update for photo and audio uploads, then updatePoint,
 * then upLoadVideo when a video exists, and finally uploadDataBynet. Without a network, valid
 * writes local paths into patrolpoi and updatePoint stores it through updateLocalData. Fields such
 * as checkStatus, emergency, filePath, videoPath, videoId and user carry the form state between
 * these steps.
 */
package com.evvaren.housekeeper.ui.activity.todo

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.database.DataSetObserver
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.WindowManager

import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.lifecycle.rxLifeScope

import coil.load

import com.alibaba.fastjson.JSON
import com.donkingliang.imageselector.utils.ImageSelector
import com.telmetor.base.XActivity
import com.telmetor.common.rxhttp.http.Api
import com.telmetor.common.rxhttp.http.res.Res
import com.telmetor.common.video_recorder.REQUEST_VIDEO
import com.telmetor.common.video_recorder.TYPE_IMAGE
import com.telmetor.common.video_recorder.TYPE_VIDEO
import com.telmetor.common.video_recorder.VideoPlayerActy
import com.telmetor.data.CacheUtil
import com.telmetor.utils.Tools
import com.hwangjr.rxbus.RxBus
import com.jaydenxiao.common.base.photopicker.NinePicturesAdapter
import com.jaydenxiao.common.commonutils.ButtonUtils
import com.jaydenxiao.common.commonutils.FormatUtil
import com.jaydenxiao.common.commonutils.KeyBordUtil
import com.jaydenxiao.common.commonutils.LogUtils
import com.jaydenxiao.common.commonutils.NetWorkUtils
import com.jaydenxiao.common.commonutils.SPUtils
import com.jaydenxiao.common.commonutils.TimeUtil
import com.jaydenxiao.common.commonutils.ToastUtil
import com.jaydenxiao.common.compressorutils.FileUtil
import com.evvaren.housekeeper.App
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.api.AbstractTextWatcher
import com.evvaren.housekeeper.api.ResultCallBack
import com.evvaren.housekeeper.app.SystemServiceRegistry
import com.evvaren.housekeeper.base.AbstractActivity
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.bean.MyFile
import com.evvaren.housekeeper.bean.PatrolPosition
import com.evvaren.housekeeper.bean.PatrolPositionClassify
import com.evvaren.housekeeper.bean.PatrolTask
import com.evvaren.housekeeper.bean.UserInfo
import com.evvaren.housekeeper.bean.vo.FileBean
import com.evvaren.housekeeper.bean.vo.InspectResult
import com.evvaren.housekeeper.greendao.gen.PatrolPositionDao
import com.evvaren.housekeeper.greendao.gen.PatrolTaskDao
import com.evvaren.housekeeper.greendao.util.DaoUtils
import com.evvaren.housekeeper.net.AbstractSubscriber
import com.evvaren.housekeeper.net.RetrofitUtils
import com.evvaren.housekeeper.soundrecoder.RecordingItem
import com.evvaren.housekeeper.ui.fragment.todo.PictureDialogFragment
import com.evvaren.housekeeper.ui.fragment.todo.RecordBottomDialogFragment
import com.evvaren.housekeeper.ui.manager.UserManager
import com.evvaren.housekeeper.util.CommonUtils
import com.yanzhenjie.permission.runtime.Permission
import com.zhaoss.weixinrecorded.activity.RecordedActivity

import kotlinx.android.synthetic.main.activity_patrol_position_check.*

import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 这是巡更点的详情
 */
class PatrolPositionCheckActivity : XActivity() {
    /**
     * Request codes that onActivityResult tells apart; the video recorder uses the literal 999,
     * and the photo picker uses CommonUtils.CHOOSE_PHOTO.
     */
    companion object {
        /**
         * Result code for the handler picker opened from tvNextMan; its result fills user.
         */
        private const val REQUEST_CODE = 0x00A1
        /**
         * Result code for the camera Intent started in gotoCamera; the photo is then read from
         * tempFile.
         */
        private const val REQUEST_CODE_TAKE_CAMERA = 0x000C1
    }

    /**
     * Looked up by name in initPresenter and used for the image uploads (putImgs) and the audio
     * upload (uploadFile).
     */
    private lateinit var manager: UserManager
    /**
     * Created in initPresenter with a capacity of five; later code dereferences it with !!, so
     * initPresenter must run before any of it.
     */
    private var ninePicturesAdapter: NinePicturesAdapter? = null
    lateinit var patrolTaskDao: PatrolTaskDao
    /**
     * Supplies lineId and id to each submitted position; it comes from the "patrol" extra.
     */
    lateinit var patrolTask: PatrolTask
    /**
     * Null when the screen was opened without a "classifies" extra; in that case the check cards
     * are hidden and updatePoint sends an empty item list.
     */
    private var classifies: List<PatrolPositionClassify>? = null
    /**
     * The point being checked; its id, pointId and pointName are copied into every submission, and
     * its photograph flag controls the photo grid and the photo requirement.
     */
    private lateinit var patrolpoi: PatrolPosition
    private lateinit var patrolPositionDao: PatrolPositionDao

    /**
     * The frame animation on imgRecord, started by start() and reset to its first frame by stop().
     */
    private var frameAnim: AnimationDrawable? = null
    /**
     * Path of the recorded audio, read back from SharedPreferences after the record dialog; it is
     * null before recording and after a reset. Whether it is empty decides the upload branch in
     * update.
     */
    private var filePath: String? = null;
    /**
     * Toggled after each play() call, and read before the toggle, so false means the next tap
     * starts or resumes playback.
     */
    private var isPlaying = false
    /**
     * Set to true once a recording exists, so the next tvRecord tap first discards the old audio
     * and then records again.
     */
    private var reset=false
    /**
     * Null when no playback session exists; startPlaying creates it and stopPlaying releases it
     * and sets it back to null.
     */
    var mMediaPlayer: MediaPlayer? = null

    /**
     * The next handler, chosen through the picker or filled by getHandler; when set, its userId
     * becomes liableId in updatePoint.
     */
    var user: UserInfo? = null

    /**
     * 巡更状态
     */
    private var emergency = 1
    /**
     * 1 when rbOk is checked and 2 when rbError is checked, starting at 1; updatePoint sends it as
     * a string. emergency likewise holds 1 to 3 from rgEmergency.
     */
    private var checkStatus = 1

    /**
     * 拍照
     */
    private lateinit var tempFile: File
    /**
     * A content Uri on newer systems and a file Uri otherwise; gotoCamera passes it to the camera
     * as the output target.
     */
    private var photoUri: Uri? = null

    /**
     * Only used to remove mRunnable before pausing, resuming or stopping playback.
     */
    private val mHandler = Handler()
    override fun getLayoutId(): Int = R.layout.activity_patrol_position_check

    /**
     * Shows the count as "n/5" and the point name as the title, then wires up the listeners. This
     * would fail if initPresenter had not created the adapter first.
     */
    override fun initView() {
        super.initView()
        window.setBackgroundDrawable(null)
        tvNum.text = ninePicturesAdapter!!.getPhotoCount().toString() + "/5"
        tvBaseTitle.text = FormatUtil.checkValue(patrolpoi.pointName)
        handleView()
        initClick()
    }

    /**
     * The video tile opens the recorder while no video is held and plays the video once one
     * exists. The clear button empties videoPath.
     */
    private fun initClick() {
        iv_upload_video.setOnClickListener {
            if (TextUtils.isEmpty(videoPath)) {
                gotoVideoRecorder()
            } else {
                VideoPlayerActy.newInstance(this, "巡签 短视频", videoPath)
            }
        }

        btn_shoot_video.setOnClickListener {
            videoPath=""
            // Loading the emptied path shows the upload icon as the error image; the next line
            // then hides the clear button, because the path is now empty.
            iv_upload_video.load(videoPath) { error(R.mipmap.icon_upload_video) }
            btn_shoot_video.isVisible=(videoPath.isNotEmpty())
        }
    }

    /**
     * Asks for camera, microphone and storage access together. Only when all are granted does it
     * open RecordedActivity with request code 999, whose result is read in onActivityResult.
     */
    private fun gotoVideoRecorder() {
        checkPermissons(
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE), {
            startActivityForResult(
                Intent(this, RecordedActivity::class.java),999
            )}, {
            showMissingPermissionDialog("访问相机、存储、录音")
        })


    }

    /**
     * The short-video row is shown only if there was a network when the screen was set up. The
     * extras must carry "patrolpoi" and "patrol", because those lateinit fields are read later
     * without checks.
     */
    override fun initPresenter() {
        ll_short_video.isVisible=(NetWorkUtils.isNetConnected(this))
        manager = SystemServiceRegistry.getManager("UserManager") as UserManager
        val intent = intent
        val extras = intent.extras
        patrolPositionDao = App.getDaoInstant().patrolPositionDao
        patrolTaskDao = App.getDaoInstant().patrolTaskDao

        if (extras != null) {
            // An unchecked cast of the Serializable extra; a missing key gives null, which selects
            // the simplified layout below.
            classifies = extras.getSerializable("classifies") as List<PatrolPositionClassify>?
            patrolpoi = extras.getSerializable("patrolpoi") as PatrolPosition
            patrolTask = extras.getSerializable("patrol") as PatrolTask
            // Without classifies there are no inspect items, so the check and location cards are
            // hidden. The bottom card and the emergency choice are shown, as in problem mode.
            if (classifies == null) {
                cvCheck.visibility = (View.GONE)
                cvLocation.visibility = (View.GONE)
                cvBottom.visibility = (View.VISIBLE)
                tvEmergency.visibility = (View.VISIBLE)
                rgEmergency.visibility = (View.VISIBLE)
            }
        }
        // Holds at most five photos; the callback opens the camera when the user asks to add one.
        ninePicturesAdapter = NinePicturesAdapter(this, 5) { gotoCamera() }
        // Keeps the "n/5" counter and imgPaths in step with the adapter whenever its data changes;
        // a null photo list is replaced by an empty list.
        ninePicturesAdapter!!.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                super.onChanged()
                tvNum.text = String.format(Locale.CHINESE, "%d/5", ninePicturesAdapter!!.photoCount)
                imgPaths=ninePicturesAdapter!!.photos
                imgPaths =if(imgPaths ==null) ArrayList() else imgPaths
            }

            override fun onInvalidated() {
                super.onInvalidated()
            }
        })
        mgv!!.adapter = ninePicturesAdapter
    }

    /**
     * Creates an empty .jpg in the photo folder for the camera to write into. On Android N and
     * later it hands out a FileProvider content Uri with write permission granted, because file
     * Uris cannot be shared with other apps from that version on.
     */
    private fun gotoCamera() {
        val tempFileName = CommonUtils.getPhotoFileName() + ".jpg"
        tempFile = FileUtil.createFile(FileUtil.PATH.ETC_PHOTO, tempFileName)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) { //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            //通过FileProvider创建一个content类型的Uri
            photoUri = FileProvider.getUriForFile(this, "com.evvaren.housekeeper.beta", tempFile)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        } else {
            photoUri = Uri.fromFile(tempFile)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        }
        // The result comes back under REQUEST_CODE_TAKE_CAMERA, where tempFile, set just above, is
        // previewed.
        startActivityForResult(Intent.createChooser(intent, "拍照"), REQUEST_CODE_TAKE_CAMERA)
    }

    /**
     * Shows the cached "address" string from SharedPreferences as the location, or a failure text
     * when it is empty. It also binds the text counter, both radio groups and the photo grid.
     */
    private fun handleView() {
        var locate = SPUtils.getSharedStringData(applicationContext, "address")
        locate = if (locate.isEmpty()) "定位失败" else locate
        tvLocation.text = FormatUtil.checkValue(locate)

        // The counter only changes while the text is non-empty, so clearing the field leaves the
        // last count shown, for example "12/300".
        etContent.addTextChangedListener(object : AbstractTextWatcher() {
            override fun textChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    val len = s.toString().length
                    tvNum1.text = "${len}/300"
                }
            }
        })

        // Switching between pass and problem changes the labels and the visible cards, and records
        // 1 or 2 in checkStatus for updatePoint.
        rgResult.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                rbOk.id -> {
                    showNormal()
                    checkStatus = 1
                }
                rbError.id -> {
                    showError()
                    checkStatus = 2
                }
            }
        }

        // Maps the three buttons to emergency levels 1, 2 and 3, which updatePoint sends as
        // emergencyLevel.
        rgEmergency.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                rb1.id -> emergency = 1
                rb2.id -> emergency = 2
                rb3.id -> emergency = 3
            }
        }

        // A photograph value of 0 or 1 shows the photo grid. valid() requires at least one photo
        // only when photograph is 1.
        if (patrolpoi.photograph == 0 || patrolpoi.photograph == 1) {
            tvPic.visibility = View.VISIBLE
            mgv.visibility = View.VISIBLE
            tvNum.visibility = View.VISIBLE
        }

        //播放语音
        frameAnim = resources.getDrawable(R.drawable.ani_record_play) as AnimationDrawable
        // start() and stop() drive this drawable while the voice note plays.
        imgRecord.setBackgroundDrawable(frameAnim)
    }

    /**
     * Problem mode: it relabels the fields and shows the emergency choice and the bottom card.
     */
    private fun showError() {
        tvContent.text = "问题内容"
        tvIntroduce.text = "情况说明"
        tvEmergency.visibility =View.VISIBLE
        rgEmergency.visibility = View.VISIBLE
        cvBottom.visibility = View.VISIBLE
    }

    /**
     * Pass mode: it restores the default labels and hides everything that showError showed.
     */
    private fun showNormal() {
        tvContent.text = ("巡签内容")
        tvIntroduce.text =("补充说明")
        tvEmergency.visibility = View.GONE
        rgEmergency.visibility =View.GONE
        cvBottom.visibility = View.GONE
    }

    /**
     * Only RESULT_OK results are handled; a cancelled picker, camera or recorder leaves the form
     * as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //结果码不等于取消时候
        if (resultCode ==RESULT_OK) {
            // Previews the first picked image in a dialog. Editing puts the edited path, taken
            // from the view's tag, at the front of the grid; deleting reopens the picker in
            // take-photo-only mode.
            if (requestCode == CommonUtils.CHOOSE_PHOTO) { //获取选择器返回的数据
                if(data !=null) {
                    val images = CommonUtils.getImages(data)
                    val imgUrl = images.first()
                    val pictureDialogFragment = PictureDialogFragment.newInstance(imgUrl)
                    pictureDialogFragment.show(supportFragmentManager, "pic")
                    pictureDialogFragment.setEditListener { v ->
                        val path = v.tag as String
                        if (ninePicturesAdapter != null) {
                            ninePicturesAdapter!!.addAt(0, path)
                            tvNum.text = String.format(Locale.CHINESE, "%d/5", ninePicturesAdapter!!.photoCount)
                        }
                    }
                    pictureDialogFragment.setDeleteListener {
                        ImageSelector.builder()
                            .onlyTakePhoto(true).start(this, CommonUtils.CHOOSE_PHOTO)
                    }

                }

            } else if (requestCode ==REQUEST_CODE_TAKE_CAMERA) {
                // Previews the photo written to tempFile; confirming puts it at the front of the
                // grid, and deleting starts the camera again.
                val pictureDialogFragment = PictureDialogFragment.newInstance(tempFile.absolutePath)
                pictureDialogFragment.show(supportFragmentManager, "pic")
                pictureDialogFragment.setEditListener { v ->
                    val path = v.tag as String

                    if (ninePicturesAdapter != null) {
                        ninePicturesAdapter!!.addAt(0, path)
                        tvNum.text = String.format(
                            Locale.CHINESE,
                            "%d/5",
                            ninePicturesAdapter!!.photoCount
                        )
                    }
                }
                pictureDialogFragment.setDeleteListener { gotoCamera() }
            }else if (requestCode == REQUEST_VIDEO) {
                // A video result stores both the video path and its cover image path, while an
                // image result stores only the image; the tile then shows the cover image.
                val type = data?.getIntExtra("type", -1)
                val path = data?.getStringExtra("path")
                val imagePath = data?.getStringExtra("imagePath")
                println("type=======$type")

                if (type == TYPE_VIDEO) {
                    this.videoPath = path?:""
                    this.imagePath = imagePath?:""
                } else if (type == TYPE_IMAGE) {
                    this.imagePath = imagePath?:""
                }
                iv_upload_video.load(File(imagePath!!)){
                    placeholder(R.mipmap.icon_place_holder)
                    error(R.mipmap.icon_place_holder)
                }
            }else if(requestCode==999){
                val type = data!!.getIntExtra("result_data_type", 1)
                if (type == 1) {
                    videoPath = data.getStringExtra("intent_path")
                    /* 是视频 显示播放按钮 并切换背景  */
                    btn_shoot_video.isVisible =(videoPath.isNotEmpty())
                    val bitmap = Tools.getVideoPlayBitmap(videoPath)
                    iv_upload_video.load(bitmap){
                        placeholder(R.mipmap.icon_upload_video)
                        error(R.drawable.ic_icon_video_img)
                    }
                } else if (type == 2) {
                    imagePath = data.getStringExtra("intent_path")
                    iv_upload_video.load(File(imagePath)){
                        placeholder(R.mipmap.icon_place_holder)
                        error(R.mipmap.icon_place_holder)
                    }
                }
            } else if (requestCode ==REQUEST_CODE) {
                user=data!!.getSerializableExtra("user") as UserInfo
                tvNextMan.text = user!!.userName
            }
        }
    }

    /**
     * Dispatches taps by view id. The audio row and the submit button are guarded against fast
     * double taps, and the record button first discards an existing recording when reset is set.
     */
    fun click(view: View) {
        when (view.id) {
            R.id.llAudio -> if (!ButtonUtils.isFastDoubleClick(R.id.llAudio)) {
                play()
            }
            R.id.tvNextMan -> {
                //跳转下一个执行人
                KeyBordUtil.hideSoftKeyboard(etContent)
                val bundle = Bundle()
                bundle.putInt("type", 1)
                // type 1 is passed to the picker; the chosen user comes back under REQUEST_CODE.
                startActivityForResult(SelectHandleManActivity::class.java, bundle, REQUEST_CODE)
            }
            R.id.tvRecord ->
                if (!reset) {
                    record()
                } else {
                    reset=false
                    filePath = null
                    llAudio.visibility = View.INVISIBLE
                    record()
                }
            R.id.tvSubmit -> if (!ButtonUtils.isFastDoubleClick(R.id.tvSubmit)) {
                valid()
            }
        }
    }

    /**
     * Asks for the microphone permission group before opening the recorder, and shows a notice if
     * it is denied.
     */
    private fun record() {//判断权限
        checkPermissons(arrayOf(*Permission.Group.MICROPHONE), { audioRecord() },{
            showMissingPermissionDialog("访问录音")
        })
    }

    /**
     * 录音
     */
    private fun audioRecord() {
        // After recording, the edit listener reads the file path and length in milliseconds from
        // SharedPreferences. For example, 75000 ms gives minute 1 and second 75 − 60 = 15, shown
        // as "01:15''". The button label then changes to reset mode.
        val fragment =RecordBottomDialogFragment.newInstance("recordNoload")
        fragment.show(supportFragmentManager, "record")
        fragment.setEditListener {
            // 刷新改变布局
             filePath =
                SPUtils.getSharedStringData(applicationContext, "filePath")
            val time: Long = SPUtils.getSharedlongData(applicationContext, "time")
            val minute = TimeUnit.MILLISECONDS.toMinutes(time)
            val second = TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(
                minute
            )
            tvAudio.text = String.format("%02d:%02d", minute, second) + "''"
            llAudio.visibility = View.VISIBLE
            tvRecord.text ="重置"
            reset=true
        }
    }
    /**
     * 提交
     */
    private fun valid() {//表单验证
        // Trimming with it <= ' ' strips spaces and control characters. The description is always
        // required, and a photo is required only when photograph is 1.
        val trimContent = etContent.text.toString().trim { it <= ' ' }
        val trimPosition = tvLocation.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(trimContent)) {
            ToastUtil.showShort("请描述情况")
            return
        }
        if (patrolpoi.photograph == 1) {
            if (ninePicturesAdapter!!.photoCount == 0) {
                ToastUtil.showShort("请拍摄现场照片")
                return
            }
        }
        // Online, a fresh PatrolPosition carries only the location and description into update,
        // which fills in the rest. Offline, patrolpoi itself is filled and saved.
        val netConnected = NetWorkUtils.isNetConnected(this)
        if (netConnected) {
            val position = PatrolPosition()
            position.position=(trimPosition)
            position.remark=(trimContent)
            update(position)//开始上传，上传成功后上传数据
        } else {
            //描述
            patrolpoi.remark = trimContent
            //数据库
            val picList = ninePicturesAdapter !!.data
            //实际上选中的
            val pathList: List<String> = picList.subList(0, ninePicturesAdapter!!.photoCount)
            // Only the first photoCount entries of the adapter's data count as chosen photos. They
            // are kept as local paths, and imagesTemplate stores them as JSON for the local
            // record.
            patrolpoi.images=ArrayList()
            for (s in pathList) {
                val fileBean = FileBean()
                fileBean.url = s
                fileBean.taskPointId=patrolpoi.id
                patrolpoi.images .add(fileBean)
            }
            // 音频
            if (filePath != null) {
                patrolpoi.recording = filePath
            }
            patrolpoi.imagesTemplate=JSON.toJSONString(patrolpoi.images)
            updatePoint(patrolpoi)
        }
    }

    /**
     * 更新
     * 在线状态
     */
    private fun update(position: PatrolPosition) {// 1. 需要图片上传

        // Picks one of four cases from the photo count and whether filePath is empty: photos only,
        // audio only, both, or neither. For example, two photos plus a recording upload both
        // images, then the audio, then call updatePoint; with neither, updatePoint runs at once.
        val picList = ninePicturesAdapter!!.data
        if (ninePicturesAdapter!!.photoCount > 0 && TextUtils.isEmpty(filePath)) {
            //实际上选中的
            val pathList = picList.subList(0, ninePicturesAdapter!!.photoCount)
            LogUtils.logi(("" + pathList.size))
            val dialog =startProgressDialog("图片上传中")
            // On success each uploaded file becomes a FileBean with the server url and attachment
            // id. On error the dialog closes and nothing is submitted.
            manager.putImgs(pathList, object : ResultCallBack<List<MyFile>> {
                override fun success(myFiles: List<MyFile>) {
                    AbstractActivity.stopProgressDialog(dialog)
                    position.images=ArrayList()
                    LogUtils.logi(("下一步0" + myFiles.size))
                    for (file in myFiles) {
                        val fileBean = FileBean()
                        fileBean.url = file.url
                        fileBean.taskPointId=patrolpoi.id
                        fileBean.attachId = file.id
                        position.images.add(fileBean)
                    }
                    LogUtils.logi("下一步")
                    updatePoint(position)
                }

                override fun error(msg: String) {
                    AbstractActivity.stopProgressDialog(dialog)
                }
            })
        } else if (ninePicturesAdapter!!.photoCount == 0 && !TextUtils.isEmpty(filePath)) { // 2.上传音频
            val dialog = startProgressDialog("上传中")
            uploadAudio(position, dialog)
        } else if (ninePicturesAdapter!!.photoCount > 0 && !TextUtils.isEmpty(filePath)) { // 3.需要图片和音频上传
            //实际上选中的
            val pathList = picList.subList(0, ninePicturesAdapter!!.photoCount)
            LogUtils.logi(("" + pathList.size))
            val dialog = startProgressDialog("上传中")
            // The progress dialog stays open through the image upload and is handed to
            // uploadAudio, which closes it when the audio finishes or fails.
            manager.putImgs(pathList, object : ResultCallBack<List<MyFile>> {
                override fun success(myFiles: List<MyFile>) {
                    position.images=ArrayList()
                    LogUtils.logi(("下一步0" + myFiles.size))
                    for (file in myFiles) {
                        val fileBean = FileBean()
                        fileBean.attachId = file.id
                        fileBean.url = file.url
                        fileBean.taskPointId=patrolpoi.id
                        position.images.add(fileBean)
                    }
                    // 2. 音频文件
                    uploadAudio(position, dialog)
                }

                override fun error(msg: String) {
                    AbstractActivity.stopProgressDialog(dialog)
                }
            })
        }else{
            updatePoint(position)
        }//都无需上传
    }

    /**
     * 上传录音
     */
    private fun uploadAudio(position: PatrolPosition, dialog: Dialog) {
        //4. 音频文件
        manager.uploadFile(File(filePath!!), object : ResultCallBack<MyFile> {
            // Closes the dialog and records the server url and id of the audio before submitting.
            // On error only a toast is shown and nothing is submitted.
            override fun success(myFile: MyFile) {
                AbstractActivity.stopProgressDialog(dialog)
                position.recording=(myFile.url)
                position.recordingId=(myFile.id)
                updatePoint(position)
            }

            override fun error(msg: String) {
                AbstractActivity.stopProgressDialog(dialog)
                ToastUtil.showShort(msg)
            }
        })
    }

    /**
     * 更新巡更点状态
     */
    private fun updatePoint(position: PatrolPosition) {
        // Marks the point as checked now with the chosen status; completeStatus is always "1". The
        // cached latitude and longitude are applied only on the online path below.
        position.checkStatus=(checkStatus.toString() + "")
        position.checkTime=(TimeUtil.getCurrentTime(TimeUtil.dateFormatYMDHMS))
        position.completeStatus="1"
        val latitude: String = SPUtils.getSharedStringData(this.applicationContext,"lat")
        val longitude: String = SPUtils.getSharedStringData(this.applicationContext,"long")

        // On the offline path position is patrolpoi itself, so these copies change nothing there;
        // on the online path they fill the fresh object.
        position.id=(patrolpoi.id)
        position.lineId=(patrolTask.lineId)
        // The patroller comes from the user JSON cached in SharedPreferences under "user", and its
        // fields are read without a null check.
        val u = JSON.parseObject(
            SPUtils.getSharedStringData(this.applicationContext,"user"),
            UserInfo::class.java
        )
        position.patrollerId=( u.userId)
        position.patrollerName=(u.petName)
        position.pointId=(patrolpoi.pointId)
        position.pointName=( patrolpoi.pointName)
        position.emergencyLevel=(emergency)
        position.taskId=( patrolTask.id)
        // liableId is set only when a handler was chosen or filled in by getHandler.
        if (user !=null) {
            position.liableId=(user!!.userId)
        }

        // Flattens every inspect item of every classify into one InspectResult. For example, two
        // classifies with 3 and 2 inspects give 5 items, all tied to this point's id.
        val itemList: MutableList<InspectResult> = ArrayList()
        // A screen opened without a classifies extra has none to go through.
        for (it in classifies.orEmpty()) {
            for (inspect in it.inspects) {
                val inspectResult = InspectResult()
                inspectResult.checkItemId=(inspect.id) //判断项子项的id
                inspectResult.checkResult=(inspect.result) // 判断项子项的结果
                inspectResult.taskPointId=(patrolpoi.id) // 巡更任务点
                itemList.add(inspectResult)
            }
        }
        position.items= (itemList)
        // The network is checked again here, so the result can differ from the check made in
        // valid().
        val netConnected: Boolean = NetWorkUtils.isNetConnected(this)
        if (netConnected) {
            position.latitude=( latitude)
            position.longitude=(longitude)
            // With a video, upLoadVideo submits after its upload succeeds; without one, the data
            // is submitted directly.
            if (videoPath.isNotEmpty()){
                upLoadVideo(position)
                return
            }

            uploadDataBynet(position)


        } else {// 离线
            // Offline, the items are kept as JSON and the record is marked as not synchronised. A
            // failure while saving is only printed.
            position.itemsTemplate=(JSON.toJSONString(position.items))
            try {
                position.synchronous=(false)
                updateLocalData(position)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * After a successful local save it posts the point and task refresh events and closes the
     * screen; on error it shows a toast and the form stays open.
     */
    private fun updateLocalData(position: PatrolPosition) {
        DaoUtils.updatePatrolPoint(patrolPositionDao, position, object : ResultCallBack<Any?> {
            override fun success(result: Any?) {
                RxBus.get().post("refresh_patrol_poi", Any())
                RxBus.get().post("refresh_patrol_task", Any())
                finish()
            }

            override fun error(msg: String) {
                ToastUtil.showShort(msg)
            }
        })
    }

    /**
     * Empty means no video. It is set by the recorder results, cleared by the clear button, and
     * checked in updatePoint.
     */
    private var videoPath = ""

    /**
     * Path of the cover image shown on the video tile.
     */
    private var imagePath = ""

    /**
     * Filled only after a successful video upload and sent as shortVideoId and shortVideoUrl; both
     * stay empty when there is no video.
     */
    private var videoId: String=""
    private var videoUrl: String=""


    /**
     * 上传视频
     */
    private fun upLoadVideo(position: PatrolPosition){
        // The four lambdas are the upload work, the error handler, the start hook that shows the
        // loading view, and the final hook that hides it. The coroutine is tied to this activity's
        // lifecycle.
        rxLifeScope.launch ({
            val fileResponse = Api.uploadFile(File(videoPath),"patrol")
            // On success the response data is cast to Res.ImgFile for its id and url; on a failed
            // response or an exception only a toast is shown and nothing is submitted.
            if (fileResponse.isSuccess()){
                 videoId=((fileResponse.data as Res.ImgFile).id)
                 videoUrl=((fileResponse.data as Res.ImgFile).url)
                 uploadDataBynet(position)
            } else {
                ToastUtil.showShort("短视频上传失败")
            }
        },{
            it.printStackTrace()
            ToastUtil.showShort("短视频上传失败")
        },{
            showLoading("短视频上传中")
        },{
            dismissLoading()
        })
    }

    /**
     * 在线提交巡更点数据
     */
    private fun uploadDataBynet(position: PatrolPosition){

        //网络保存 设置为空
        position.itemsTemplate=(null)
        // The JSON templates are used only for offline records, so they are cleared before the
        // online submit.
        position.imagesTemplate=(null)
        // These stay empty unless upLoadVideo succeeded first.
        position.shortVideoId  =(videoId)
        position.shortVideoUrl  =(videoUrl)

        //网络状态下上传
        RetrofitUtils.putPatrolPoint(
            this,
            position,
            object : AbstractSubscriber<BaseResponse<*>>() {


                override fun onSuccess(baseResponse: BaseResponse<*>) {
                    // Code 0 counts as success: the screen closes and both refresh events are
                    // posted. Any other code shows the server's message.
                    if (baseResponse.code == 0) {
                        ToastUtil.showShort("提交成功")
                        finish()
                        RxBus.get().post("refresh_patrol_poi", Any())
                        RxBus.get().post("refresh_patrol_task", Any())
                    } else {
                        ToastUtil.showShort(baseResponse.msg)
                    }
                }

                override fun onCompleted() {}
                override fun onFailed(errorMsg: String, errorCode: String) {
                    ToastUtil.showShort(errorMsg)
                }
            })
    }

    /**
     * 播放
     */
    private fun play() {
        var recordingItem = RecordingItem()
        recordingItem.name =
            SPUtils.getSharedStringData(this, "fileName")
        recordingItem.filePath =
            SPUtils.getSharedStringData(this, "filePath")
        recordingItem.length = (SPUtils.getSharedlongData(this, "time")).toInt()
        // Makes sure the record button is visible while playback is toggled.
        tvRecord.visibility = View.VISIBLE
        // The flag is read before it is flipped. The first tap starts (false → true) and the
        // second pauses; after playback ends, stopPlaying flips it back.
        onPlay(isPlaying)
        isPlaying = !isPlaying
    }

    /**
     * When not playing, it starts fresh if no player exists and resumes the paused one otherwise.
     * When playing, it pauses.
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
            //pause the MediaPlayer
            pausePlaying()
        }
    }


    /**
     * Creates a new player for the recorded file path cached in SharedPreferences and prepares it
     * synchronously. An IOException is only logged.
     */
    private fun startPlaying() {
        mMediaPlayer = MediaPlayer()
        mMediaPlayer!!.apply {
            try {
                setDataSource(
                    SPUtils.getSharedStringData(this@PatrolPositionCheckActivity,"filePath")
                )
                prepare()
                setOnPreparedListener {
                    mMediaPlayer!!.start()
                    this@PatrolPositionCheckActivity.start()
                }
            } catch (e: IOException) {
                LogUtils.logi("prepare() failed")
            }
            // When the audio ends, the player is released and the animation returns to its first
            // frame.
            setOnCompletionListener {
                stopPlaying()
                this@PatrolPositionCheckActivity.stop()
            }
        }
    }

    /**
     * Removes pending callbacks, then stops, resets and releases the player before setting it to
     * null. It also flips isPlaying so the next tap starts a new session.
     */
    private fun stopPlaying() {
        if (mMediaPlayer != null) {
            mHandler.removeCallbacks(mRunnable)
            mMediaPlayer!!.stop()
            mMediaPlayer!!.reset()
            mMediaPlayer!!.release()
            mMediaPlayer = null
            isPlaying = !isPlaying
            val time = SPUtils.getSharedlongData(this, "time")
            val minute = TimeUnit.MILLISECONDS.toMinutes(time)
            val second: Long = TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(minute)

            //allow the screen to turn off again once audio is finished playing
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Releases the player if playback was still active when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mMediaPlayer != null) {
            stopPlaying()
        }
    }

    /**
     * Pause and resume keep the same player, so resumePlaying continues from the paused position.
     */
    private fun pausePlaying() {
        mHandler.removeCallbacks(mRunnable)
        mMediaPlayer!!.pause()
    }

    private fun resumePlaying() {
        mHandler.removeCallbacks(mRunnable)

        mMediaPlayer!!.start()
    }

    private class ProgressRunnable(private val activity: PatrolPositionCheckActivity) : Runnable {
        override fun run() {
        }

    }

    private val mRunnable: Runnable = ProgressRunnable(this)

    /**
     * Starts the record animation only if it is not already running.
     */
    protected fun start() {
        if (frameAnim != null) {
            if (!frameAnim!!.isRunning()) {
                frameAnim!!.start() //播放播放动画
            }
        }
    }

    /**
     * Shows the first frame again before stopping, so the icon rests in its initial state.
     */
    protected fun stop() {
        if (frameAnim != null) {
            if (frameAnim!!.isRunning()) {
                frameAnim!!.selectDrawable(0)
                frameAnim!!.stop() //暂停播放动画
            }
        }
    }

    /**
     * Mirrors the adapter's photo list and is updated by the data observer; after the first change
     * it is never null.
     */
    var imgPaths: List<String>? = ArrayList()

    var picIds: MutableList<String> = mutableListOf()
    var picUrls: MutableList<String> = mutableListOf()

    var handleUserId : String=""

    /**
     * Does nothing offline. Otherwise it fetches the default handler for the community id cached
     * under "community_id_doublesign" and shows its name. A missing id becomes "0" before it is
     * converted with toLong, and user is created if no handler was chosen yet.
     */
    private fun getHandler(){

        if(!NetWorkUtils.isNetConnected(this)){
            return
        }

        rxLifeScope.launch {


            val doubleSignTaskData = Api.getHandler(communityId = CacheUtil.gString("community_id_doublesign"))



            if (doubleSignTaskData.isSuccess()){
                //刷新数据
                val data= (doubleSignTaskData.data as com.telmetor.modules.double_sign_task.data.model.Handler?)
                val userName = data?.defaultHandler?.userName?:""

                val userId = data?.defaultHandler?.userId?:"0"




                tvNextMan.text=(userName)

                if (user ==null) user= UserInfo()

                user?.apply {
                    this.userId=(userId.toLong())
                    this.userName=(userName)
                }
            }
        }
    }

}
