/*
 * Shows one patrol-sign record: the signer, sign type, time, place, result text, a horizontal
 * strip of photos, an optional short video and an optional linked work-order row. A caller sets
 * the shared companion state through newInstance, which then starts the activity. initView picks a
 * source from that state: a local task lookup when offline, or one of two server requests when
 * online. Each source ends in parseUI, which fills the views. When the record names a work order,
 * parseUI triggers requestWkTaskDetail for that order's urgency and return status.
 */
package com.telmetor.modules.double_sign.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.alibaba.fastjson.JSON
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.SuperRecyclerAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.common.video_recorder.VideoPlayerActy
import com.telmetor.data.enums.Enums
import com.telmetor.data.room.database.MeDataBase
import com.telmetor.modules.double_sign.net.res.DoubleSignDetail
import com.telmetor.modules.double_sign.net.res.WkTaskDetailRes
import com.telmetor.utils.Tools
import com.jaydenxiao.common.commonutils.FormatUtil
import com.jaydenxiao.common.imagePager.BigImagePagerActivity
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.api.ResultCallBack
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.bean.DoublesignTask
import com.evvaren.housekeeper.bean.PatrolPosition
import com.evvaren.housekeeper.bean.vo.FileBean
import com.evvaren.housekeeper.greendao.util.DoublesignDaoUtils
import com.evvaren.housekeeper.net.AbstractSubscriber
import com.evvaren.housekeeper.net.RetrofitUtils
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.ui.activity.WebHandlerActivity
import com.video.player.lib.view.VideoPlayerTrackView

class DoubleSignRecordDetailActivity : XActivity() {


    /**
     * Holds the record built offline or returned by either server request; it is replaced on each
     * successful load.
     */
    private var mDoubleSignDetail: DoubleSignDetail? = null

    /**
     * Set by parseUI from shortVideoUrl, or empty when there is none; both video click handlers
     * read it at click time, so they open whatever URL was loaded last.
     */
    private var videoUrl = ""
    private var signType = ""


    /**
     * Photo URLs currently in the adapter; the item click handler reads this field when tapped, so
     * the pager always gets the latest list.
     */
    private var datas = mutableListOf<String>()
    private var signPicUrlList = mutableListOf<String>()

    private var backStatus = -1
    private var urgencyGrade = -1


    /**
     * State kept here is shared by every instance and outlives the activity, so the values from
     * the most recent newInstance call apply to the next screen opened.
     */
    companion object {
        var id = ""

        /**
         * Writes id, position and offline flag before starting the activity, because the intent
         * carries no extras and initView reads only these fields.
         */
        fun newInstance(
            context: Context,
            id: String = "",
            position: PatrolPosition = PatrolPosition(),
            isOffline: Boolean = false
        ) {
            this.id = id
            mPosition = position
            this.isOffline = isOffline
            context.startActivity(Intent(context, DoubleSignRecordDetailActivity::class.java))
        }

        /**
         * lateinit: reading it before newInstance has run throws
         * UninitializedPropertyAccessException. The offline branch and the online branch with an
         * empty id both read it.
         */
        lateinit var mPosition: PatrolPosition
        var isOffline: Boolean = false
    }

    /**
     * With no record, parseUI takes its empty branch: the time view gets the dash placeholder, the
     * other text views get sText with no value, and setIsVisible is called on the rectification
     * row with no flag.
     */
    override fun initPresenter() {
        parseUI(null)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_double_sign_detail
    }

    override fun initView() {
        super.initView()
        sText(findViewById<TextView>(R.id.page_text_title), "管理者巡签记录")
        initAdapter()

        initClick()


        // Source selection: offline with an empty id builds the record from the local task.
        // Offline with a non-empty id loads nothing. Online, an empty id asks for the task detail
        // by task and point, and otherwise asks for the record by id.
        if (isOffline) {
            if (id.isEmpty()) {

                //查询签到项
                //根据任务Id查询签到模板
                DoublesignDaoUtils.queryDoubleSignTaskByTask(
                    mPosition.taskId.toString(),
                    object : ResultCallBack<DoublesignTask> {
                        override fun success(t: DoublesignTask?) {
                            // The template text stored on the position is the key into the
                            // sign-type table; a missing row shows "--" as the sign content.
                            val signTypeBY =
                                MeDataBase.getDatabase(this@DoubleSignRecordDetailActivity)
                                    .SignTypeDao().getSignTypeBY(mPosition.templateText)
                            val signTypeName = signTypeBY?.content ?: "--"
                            val imageIdList = mutableListOf<String>()
                            val imageList = mutableListOf<String>()

                            //根据巡检点id查询
                            val beanList = mPosition.imagesTemplate
                            // If parseArray returns null for the stored image JSON, it falls back
                            // to an empty list and no photos are shown.
                            val beans: MutableList<FileBean> =
                                JSON.parseArray(
                                    beanList,
                                    FileBean::class.java
                                ) ?: mutableListOf()
                            // Keeps only images for this point. For example, beans with
                            // taskPointId 5, 7 and 5 and a pointId of 5 give two ids and two URLs,
                            // in their original order.
                            beans.forEach {
                                if (it.taskPointId == mPosition.pointId) {
                                    imageIdList.add(it.id.toString())
                                    imageList.add(it.url)
                                }
                            }
                            t?.let {
                                // Nothing is built when the DAO returns a null task, so the screen
                                // stays as parseUI(null) left it. Fields that have no local source
                                // are given empty strings.
                                mDoubleSignDetail = DoubleSignDetail(
                                    communityId = it.communityId.toString(),
                                    communityName = it.communityName,
                                    companyId = it.companyId.toString(),
                                    companyName = it.companyName,
                                    createTime = mPosition.checkTime,
                                    shortVideoUrl = "",
                                    deptName = mPosition.place,
                                    id = mPosition.id.toString(),
                                    patrolPointId = mPosition.pointId.toString(),
                                    patrolPointName = mPosition.pointName,
                                    signResultContent = mPosition.remark,
                                    signPicIdList = imageIdList,
                                    signPicUrlList = imageList,
                                    signContent = signTypeName,
                                    signResultId = mPosition.templateText,
                                    deptId = "", signUserDoubleSignLevel = "",
                                    signUserId = mPosition.patrollerId.toString(),
                                    signUserName = mPosition.patrollerName,
                                    signType = "2", //1-随机，2-计划: a task's point is a planned sign
                                    wkorderTaskId = wkorderTaskId
                                )

                                mDoubleSignDetail?.let { res ->
                                    signPicUrlList = imageList
                                    parseUI(res)
                                }
                            }
                        }

                        // DAO errors are ignored; the screen keeps its empty state.
                        override fun error(msg: String?) {


                        }

                    })


            }

        } else {
            if (id.isEmpty()) {
                requestDoubleSignTaskDetail()
            } else {
                requestDoubleSignDetail()
            }
        }


    }


    private fun initAdapter() {
        // Each item is one image URL. The item layout is the same for every position.
        mAdapter = object : SuperRecyclerAdapter<String>(this@DoubleSignRecordDetailActivity) {
            override fun convert(
                holder: SuperRecyclerHolder?,
                t: String?,
                layoutType: Int,
                position: Int
            ) {
                // Null holders or URLs are skipped, so a null entry leaves that cell unbound.
                if (holder == null || t == null) return
                val imageView = holder.getViewById(R.id.iv_img) as ImageView
                // The placeholder icon is used both while loading and when the load fails.
                imageView.load(t) {
                    placeholder(R.mipmap.icon_place_holder)
                    error(R.mipmap.icon_place_holder)
                }
                // Opens the full-screen pager over the whole list, starting at the tapped
                // position.
                holder.setOnItemClickListenner(object : View.OnClickListener {
                    override fun onClick(v: View?) {

                        BigImagePagerActivity.startImagePagerActivity(
                            this@DoubleSignRecordDetailActivity,
                            datas,
                            position
                        )
                    }
                })
            }

            override fun getLayoutAsViewType(t: String?, position: Int): Int {
                return R.layout.layout_common_img_item
            }
        }
        // The photo strip scrolls horizontally and is not reversed.
        findViewById<RecyclerView>(R.id.rcl_photos).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rcl_photos).adapter = mAdapter


    }

    private fun initClick() {
        val bundle = Bundle()
        findViewById<RelativeLayout>(R.id.rl_rectification).setOnClickListener {

            System.out.println("===isOffline==" + isOffline)
            // Online, opens the web page for the work order using wkorderTaskId as set by the last
            // parseUI; offline, only a tip is shown.
            if (!isOffline) {
                bundle.putString("type", getString(R.string.td_material_ticket_details))
                bundle.putString("id", wkorderTaskId)
                startActivity(WebHandlerActivity::class.java, bundle)
            } else {


                showTip("离线状态暂不支持查看工单状态")
            }
        }

        // Returning true consumes every touch on the track view, so each touch event opens the
        // full player instead of the track view handling it.
        findViewById<VideoPlayerTrackView>(R.id.video_track).setOnTouchListener { v, event ->
            VideoPlayerActy.newInstance(this, "巡签 短视频", videoUrl)
            true
        }

        findViewById<ImageView>(R.id.iv_video).setOnClickListener {
            VideoPlayerActy.newInstance(this, "巡签 短视频", videoUrl)
        }

    }


    /**
     * Loads the record by the companion id. Failures and completion are ignored; a response that
     * is not a success is passed to RspCodeTip.
     */
    private fun requestDoubleSignDetail() {
        RetrofitUtils.getDoubleSignDetail(this, id, object :
            AbstractSubscriber<BaseResponse<DoubleSignDetail>>() {
            override fun onCompleted() {
            }

            override fun onFailed(errorMsg: String?, errorCode: String?) {
            }

            override fun onSuccess(t: BaseResponse<DoubleSignDetail>?) {
                t?.let {
                    // A successful response with null data changes nothing on screen.
                    if (it.isSuccess) {
                        mDoubleSignDetail = it.data
                        mDoubleSignDetail?.let { res ->
                            signPicUrlList = res.signPicUrlList
                            parseUI(res)
                        }
                    } else {
                        RspCodeTip.codeTip(it)
                    }
                }
            }

        });
    }

    /**
     * Work-order id from the last record parsed; "0" marks a record with no work order.
     */
    var wkorderTaskId = ""
    private fun requestDoubleSignTaskDetail() {

        // The server takes the task and point ids as named parameters; LinkedHashMap keeps them in
        // the order they were inserted.
        val paramsMap = LinkedHashMap<String, Any>()
        paramsMap["taskId"] = mPosition.taskId

        paramsMap["pointId"] = mPosition.pointId


        RetrofitUtils.getDoubleSignTaskDetail(this, paramsMap, object :
            AbstractSubscriber<BaseResponse<DoubleSignDetail>>() {
            override fun onCompleted() {
            }

            override fun onFailed(errorMsg: String?, errorCode: String?) {
            }

            override fun onSuccess(t: BaseResponse<DoubleSignDetail>?) {
                t?.let {
                    if (it.isSuccess) {
                        mDoubleSignDetail = it.data
                        mDoubleSignDetail?.let { res ->
                            signPicUrlList = res.signPicUrlList
                            parseUI(res)
                        }
                    } else {
                        RspCodeTip.codeTip(it)
                    }
                }
            }

        });
    }


    /**
     * Fills every detail view from the record, or takes the run branch when the record is null.
     * Calling it again overwrites the views, the photo list and the work-order id.
     */
    private fun parseUI(t: DoubleSignDetail?) {
        t?.let {
            sText(findViewById<TextView>(R.id.tv_double_sign_name), it.signUserName)
            sText(
                findViewById<TextView>(R.id.tv_dept_name), when {
                    // Type codes map to labels: "1" is random, "2" is planned, and any other
                    // value, including empty, shows the fallback label.
                    it.signType == "1" -> "随机"
                    it.signType == "2" -> "计划"
                    else -> "其它"
                }
            )

            signType = it.signType
            // createTime is shown twice: the date view gets Tools.subDate, and the time view gets
            // a fixed prefix followed by Tools.subTime's hour-minute form.
            val dateTo = Tools.subDate(it.createTime)
            val sHH_mm = Tools.subTime(it.createTime, isHHmm = true)
            sText(findViewById<TextView>(R.id.tv_sign_time), "巡签时间 $sHH_mm")
            sText(findViewById<TextView>(R.id.tv_double_sign_date), dateTo)

            // A null video URL becomes empty, which hides the short-video section at the
            // visibility call below.
            val videoUrl = it.shortVideoUrl ?: ""
            this.videoUrl = videoUrl
            findViewById<VideoPlayerTrackView>(R.id.video_track).setDataSource(videoUrl, "")

            Tools.getTheThumbnail4VideoOnline(videoUrl, findViewById(R.id.iv_video))
            setIsVisible(findViewById<LinearLayout>(R.id.ll_short_video), this.videoUrl.isNotEmpty())

            sText(findViewById<TextView>(R.id.tv_double_sign_addr), it.deptName)
            sText(findViewById<TextView>(R.id.tv_check_result_content), it.signResultContent)


            sText(findViewById<TextView>(R.id.tv_Situation_description_content), FormatUtil.checkValue(it.signContent))
            //图片
            datas = it.signPicUrlList
            if (mAdapter != null) {
                mAdapter!!.setDatas(datas)
            }
            // The row is shown for any value other than "0", including an empty string, and only
            // then is the work-order detail requested.
            setIsVisible(findViewById<RelativeLayout>(R.id.rl_rectification), it.wkorderTaskId != "0")
            if (it.wkorderTaskId != "0") {
                wkorderTaskId = it.wkorderTaskId
                requestWkTaskDetail()
            }
        } ?: run {
            sText(findViewById<TextView>(R.id.tv_double_sign_name))
            sText(findViewById<TextView>(R.id.tv_dept_name))
            sText(findViewById<TextView>(R.id.tv_sign_time), "巡签时间 --")
            sText(findViewById<TextView>(R.id.tv_double_sign_date))

            sText(findViewById<TextView>(R.id.tv_double_sign_addr))
            sText(findViewById<TextView>(R.id.tv_check_result_content))
            sText(findViewById<TextView>(R.id.tv_Situation_description_content))
            setIsVisible(findViewById<RelativeLayout>(R.id.rl_rectification))


        }

    }

    /**
     * Created in initAdapter; the null check in parseUI covers calls made before that.
     */
    var mAdapter: SuperRecyclerAdapter<String>? = null
    /**
     * Requests the work order named by wkorderTaskId and fills the urgency and return-status views
     * through the Enums mappings.
     */
    private fun requestWkTaskDetail() {
        RetrofitUtils.getWkTaskDetail(this, wkorderTaskId, object :
            AbstractSubscriber<BaseResponse<WkTaskDetailRes>>() {
            override fun onCompleted() {
            }

            override fun onFailed(errorMsg: String?, errorCode: String?) {
            }

            override fun onSuccess(t: BaseResponse<WkTaskDetailRes>?) {
                t?.let {
                    if (it.isSuccess) {
                        val resData = it.data
                        // A missing taskBaseInfo or field passes null to sText instead of a mapped
                        // label.
                        sText(
                            findViewById<TextView>(R.id.tv_rectification_type),
                            resData?.taskBaseInfo?.urgencyGrade?.let { Enums.emergencyLevel(it) })
                        sText(
                            findViewById<TextView>(R.id.tv_todo),
                            resData?.taskBaseInfo?.backStatus?.let { Enums.backStatus(it) })
                    } else {
                        RspCodeTip.codeTip(it)
                    }
                }
            }
        })
    }


}
