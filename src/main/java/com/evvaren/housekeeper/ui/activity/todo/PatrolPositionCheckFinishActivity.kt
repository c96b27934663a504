/*
 * Shows a finished patrol checkpoint record that arrives as a serialized PatrolPosition extra.
 * initPresenter reads the extra, and showContent fills the views according to checkStatus. showPic
 * loads the photos, using the offline JSON copy when there is no network. The patrolpoi, videoUrl
 * and frameAnim fields are shared with the click handlers. The audio recording plays through an
 * EmptyControlVideo while a frame animation runs, and onDestroy and onBackPressed release the
 * players.
 */
package com.evvaren.housekeeper.ui.activity.todo

import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.alibaba.fastjson.JSON
import com.telmetor.base.XActivity
import com.telmetor.common.video_recorder.VideoPlayerActy
import com.telmetor.utils.Tools
import com.jaydenxiao.common.commonutils.CommonAdapter
import com.jaydenxiao.common.commonutils.CommonViewHolder
import com.jaydenxiao.common.commonutils.FormatUtil
import com.jaydenxiao.common.commonutils.ImageLoaderUtils
import com.jaydenxiao.common.commonutils.LogUtils
import com.jaydenxiao.common.commonutils.NetWorkUtils
import com.jaydenxiao.common.imagePager.BigImagePagerActivity
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.bean.PatrolPosition
import com.evvaren.housekeeper.bean.PatrolPositionClassify
import com.evvaren.housekeeper.bean.vo.FileBean
import com.evvaren.housekeeper.util.EmptyControlVideo
import com.evvaren.housekeeper.widget.MyGridView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.video.player.lib.view.VideoPlayerTrackView

/**
 * description ：巡签点完成页面
 */
class PatrolPositionCheckFinishActivity : XActivity() {
    private var classifies: List<PatrolPositionClassify>? = null
    /**
     * Set only from the "patrolpoi" extra; initView and click dereference it with !!, so both need
     * that extra present.
     */
    private var patrolpoi: PatrolPosition? = null

    /**
     * Stays empty until showContent runs; the click listeners read it when clicked, so they open
     * whatever URL showContent stored.
     */
    private var videoUrl= ""

    override fun initView() {
        super.initView()


        // Requires initPresenter to have filled patrolpoi; checkValue wraps the point name before
        // the suffix is appended.
        tvBaseTitle.text = FormatUtil.checkValue(patrolpoi!!.pointName) + "详情"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_patrol_position_check_finish
    }

    override fun initPresenter() {
        val bundle = intent.extras
        // Without extras, showContent is skipped and every view keeps its layout state.
        if (bundle != null) {
            patrolpoi = bundle.getSerializable("patrolpoi") as PatrolPosition
            showContent(patrolpoi!!)
        }
        // frameAnim becomes the background of imgRecord, so start and stop animate that image.
        frameAnim = resources?.getDrawable(R.drawable.ani_record_play) as AnimationDrawable
        findViewById<ImageView>(R.id.imgRecord).setBackgroundDrawable(frameAnim)
        initClick()
    }

    /**
     * 初始化按钮
     */
    private fun initClick() {
        findViewById<VideoPlayerTrackView>(R.id.video_track)
                .setOnClickListener {
                    VideoPlayerActy.newInstance(this,"巡签 短视频", videoUrl)
                }

        findViewById<ImageView>(R.id.iv_video)
                .setOnClickListener {
                    VideoPlayerActy.newInstance(
                            this@PatrolPositionCheckFinishActivity,
                            "巡签 短视频",
                            videoUrl
                    )
                }
    }


    /**
     * 显示相关内容
     * @param patrolpoi
     */
    private fun showContent(patrolpoi: PatrolPosition) {
        // 巡签结果
        if("1" == patrolpoi.checkStatus) {
            // checkStatus "1" is the normal case; anything else, including null, takes the else
            // branch that reveals the emergency, bottom card and audio views.
            findViewById<TextView>(R.id.tvPatrolResult).text ="正常"
            findViewById<TextView>(R.id.tvContent).setText("问题内容")
            findViewById<TextView>(R.id.tvIntroduce).setText("情况说明")
            showPic(patrolpoi)
        } else {
            findViewById<TextView>(R.id.tvPatrolResult).text = "异常"
            findViewById<TextView>(R.id.tvEmergency).visibility = View.VISIBLE
            findViewById<RadioGroup>(R.id.rgEmergency).visibility = View.VISIBLE
            findViewById<CardView>(R.id.cvBottom).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvContent).setText("问题内容")
            findViewById<TextView>(R.id.tvIntroduce).setText("情况说明")
            // A null level, or any value other than 1 to 3, leaves rb1's text as it is in the
            // layout.
            if (null != patrolpoi.emergencyLevel) {
                when (patrolpoi.emergencyLevel) {
                    1 -> findViewById<RadioButton>(R.id.rb1).text ="轻微"
                    2 -> findViewById<RadioButton>(R.id.rb1).text ="一般"
                    3 -> findViewById<RadioButton>(R.id.rb1).text ="紧急"
                    else -> {
                    }
                }
            }
            showPic(patrolpoi)
            //下一处理人
            findViewById<TextView>(R.id.tvNextMan).text = FormatUtil.checkValue(patrolpoi.liableName)

            // A non-empty recording shows llAudio, whose click plays it; otherwise tvRecord is
            // shown instead.
            if (!TextUtils.isEmpty(patrolpoi.recording)) {
                findViewById<LinearLayout>(R.id.llAudio).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tvRecord).visibility = View.VISIBLE
            }
        }
        // A null shortVideoUrl becomes "", which hides ll_short_video through the length check
        // below.
        videoUrl=patrolpoi.shortVideoUrl ?: ""

        findViewById<VideoPlayerTrackView>(R.id.video_track).setDataSource(videoUrl,"")
        Tools.getTheThumbnail4VideoOnline(videoUrl, findViewById<ImageView>(R.id.iv_video))
        setIsVisible(findViewById<LinearLayout>(R.id.ll_short_video),videoUrl.length>0)

        findViewById<TextView>(R.id.tvLocation).text = FormatUtil.checkValue(patrolpoi.position)
        findViewById<TextView>(R.id.etContent).text = FormatUtil.checkValue(patrolpoi.remark)
    }

    /**
     * 获取图片
     */
    private fun showPic(patrolpoi: PatrolPosition) {
        //没网络的情况，取离线存储的图片信息
        if(!NetWorkUtils.isNetConnected(this)){
            // When offline, images is replaced by the list parsed from imagesTemplate; when
            // online, images is used as received.
            if(!TextUtils.isEmpty(patrolpoi.imagesTemplate)){
                patrolpoi.images = JSON.parseArray(patrolpoi.imagesTemplate,FileBean::class.java)
            }
        }
        if (patrolpoi.images!=null&&patrolpoi.images.size>0){
            // URLs are collected in the same order as images, so a grid position indexes the
            // matching URL in the pager.
            val urls = ArrayList<String>()
            for (bean in patrolpoi.images){
                urls.add(bean.url)
            }

            findViewById<MyGridView>(R.id.mgv).adapter = object :CommonAdapter<FileBean>(this,patrolpoi.images,R.layout.item_image) {

                override fun convert(holder: CommonViewHolder, item: FileBean, position: Int) {
                    val imageView: ImageView = holder.getItemView(com.evvaren.housekeeper.beta.R.id.img)
                    // Each cell loads its FileBean url into the item's ImageView.
                    ImageLoaderUtils.display(applicationContext,imageView,item.url)

                }
            }

            findViewById<MyGridView>(R.id.mgv)
                    .onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                //显示大图
                BigImagePagerActivity.startImagePagerActivity(this@PatrolPositionCheckFinishActivity,urls,position)
            }
        }else{
            // A null or empty image list hides both the label and the grid.
            findViewById<TextView>(R.id.tvPic).visibility = View.GONE
            findViewById<MyGridView>(R.id.mgv).visibility = View.GONE
        }


    }

    private var frameAnim: AnimationDrawable? = null
    /**
     * Invoked by the view binder when llAudio is tapped.
     */
    fun click(view: View?) {
        play(patrolpoi!!.recording)
    }

    private fun play(url: String) {
        LogUtils.logi(url)
        // The player is set up before playback starts, and the record animation starts right
        // after.
        findViewById<EmptyControlVideo>(R.id.videoPlayer).setUp(url, true, "")

        findViewById<EmptyControlVideo>(R.id.videoPlayer).startPlayLogic()
        start()

        // On each progress callback the values are logged; once progress reaches 49 or more, the
        // animation is stopped.
        findViewById<EmptyControlVideo>(R.id.videoPlayer).setGSYVideoProgressListener { progress, secProgress, currentPosition, duration ->
            LogUtils.logi("$progress=$secProgress=$currentPosition=$duration")
            if (progress >= 49) {
                LogUtils.logi("播放完毕")

                stop()
            }
        }
    }

    var orientationUtils: OrientationUtils? = null
    override fun onDestroy() {
        super.onDestroy()
        findViewById<EmptyControlVideo>(R.id.videoPlayer).release()

        // The orientation listener is released only when orientationUtils has been set.
        if (orientationUtils != null)
            orientationUtils!!.releaseListener();
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Callbacks are cleared before every GSY video is released.
        findViewById<EmptyControlVideo>(R.id.videoPlayer).setVideoAllCallBack(null)
        GSYVideoManager.releaseAllVideos()
    }

    //播放动画
    protected fun start() {
        if (frameAnim != null) {
            // Calling start only when not running avoids restarting an animation that is already
            // playing.
            if (!frameAnim!!.isRunning()) {
                frameAnim!!.start()
            }
        }
    }

    //停止动画
    protected fun stop() {
        if (frameAnim != null) {
            if (frameAnim!!.isRunning()) {
                // Selecting frame 0 before stopping leaves the icon on its first frame.
                frameAnim!!.selectDrawable(0)
                frameAnim!!.stop()
            }
        }
    }

    companion object {

        private val REQUEST_CODE = 0xa1
    }

}
