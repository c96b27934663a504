/*
 * Shows one task's detail screen, fetching it by id through ApiFourZero and redrawing every view
 * from the result in refreshUi. The task id and warn flag come from Intent extras, falling back to
 * the companion's static fields. The fetch runs on startup and again on every resume. Each refresh
 * rebuilds the recording's AudioBean and prepares AudioUtil. The play button, seek bar and timer
 * callback then share mAudioUtil, recordData and the mIsManual drag flag. The action button's
 * label, visibility and target screen all depend on the task status, and visibility also depends
 * on whether the current user is that status's handler.
 */
package com.telmetor.modules.four_zero_zero.activity

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.common.rxhttp.http.Api
import com.telmetor.data.enums.Enums
import com.telmetor.model.AudioBean
import com.telmetor.modules.four_zero_zero.data.ApiFourZero
import com.telmetor.modules.four_zero_zero.data.res.Res.FourZeroTaskDetail
import com.telmetor.utils.Tools
import com.jack.ma.audiodemo.util.AudioUtil
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.net.RspCodeTip
import kotlinx.android.synthetic.main.activity_four_zero_reply_task.*

class FourZeroReplyActivity : XActivity() {
    // Task id and warn flag are passed as Intent extras, so each instance keeps its own values
    // and they survive process recreation. The static fields are still set and used as a
    // fallback when no extra is present.
    companion object {
        /**
         * Extra keys read back by the lazy taskId and fromWarn properties.
         */
        private const val EXTRA_TASK_ID = "taskId"
        private const val EXTRA_FROM_WARN = "isFromWarn"
        /**
         * Fallback values, used only when the matching extra is absent from the Intent.
         */
        var mTaskId = ""
        var isFromWarn = false
        /**
         * Sets the shared fields and passes the values as extras before starting the activity.
         */
        fun newInstance(context: Context,id: String="",isFromWarn: Boolean=false) {
            // Both the statics and the extras get the same values, so either lookup path sees this
            // call's arguments.
            this.mTaskId = id
            this.isFromWarn = isFromWarn
            context.startActivity(Intent(context, FourZeroReplyActivity::class.java)
                    .putExtra(EXTRA_TASK_ID, id)
                    .putExtra(EXTRA_FROM_WARN, isFromWarn))
        }
    }

    // Resolved on first use in getData; a present extra wins, e.g. newInstance(ctx, "7") gives "7"
    // even if mTaskId later changes.
    private val taskId: String by lazy { intent.getStringExtra(EXTRA_TASK_ID) ?: mTaskId }
    // hasExtra is checked first because getBooleanExtra returns its default for a missing key,
    // which could not be told apart from an explicit false.
    private val fromWarn: Boolean by lazy {
        if (intent.hasExtra(EXTRA_FROM_WARN)) intent.getBooleanExtra(EXTRA_FROM_WARN, false) else isFromWarn
    }

    // Stays null until the first successful fetch, which is why every read goes through safe
    // calls.
    var detail: FourZeroTaskDetail? = null
    var mAdapterLogs: MeAdapter<FourZeroTaskDetail.LogList>? = null
    // True only between the start and end of a touch drag on sb_record, so seeking happens for
    // user drags and not when the timer moves the bar.
    var mIsManual = false
    var logs: List<FourZeroTaskDetail.LogList> = arrayListOf()
    var mAudioUtil: AudioUtil? = AudioUtil(AudioUtil.TYPE_URLorFILE)
    var recordData: AudioBean? = AudioBean()
    // The adapter must exist before initData triggers refreshUi, which hands it the log list.
    override fun initPresenter() {
        initAdapter()
        initData()
        initClick()
    }


    // Refetches on each resume, so the screen reflects status changes made in the screens btn_ok
    // opens.
    override fun onResume() {
        super.onResume()
        getData()
    }

    override fun onDestroy() {
        super.onDestroy()
        mAudioUtil!!.onDestory()
    }

    private fun initAdapter() {
        mAdapterLogs = object : MeAdapter<FourZeroTaskDetail.LogList>(R.layout.layout_four_zero_progress_list_item) {
            // The first row (newest position 0) is drawn yellow with no line above its dot, and
            // the last row has no line below. With 3 logs, row 0 hides tvLine1 and row 2 hides
            // tvLine2.
            override fun convert(holder: SuperRecyclerHolder?, o: FourZeroTaskDetail.LogList?, layoutType: Int, position: Int) {
                super.convert(holder, o, layoutType, position)
                if (holder == null || o == null) return
                val tvPoint = holder.getViewById(R.id.tv_point) as TextView
                val tvLine1 = holder.getViewById(R.id.tv_line1) as View
                val tvLine2 = holder.getViewById(R.id.tv_line2) as View
                val tv_content = holder.getViewById(com.evvaren.housekeeper.beta.R.id.tv_content) as TextView
                tv_content.isSelected = true
                holder.setText(R.id.tv_type, Tools.checkValue(o.businessType))
                holder.setTextColor(R.id.tv_type, if (position == 0) Tools.gColor(R.color.text_color_yellow2) else Tools.gColor(R.color.text_color_black2))
                holder.setText(com.evvaren.housekeeper.beta.R.id.tv_content, Tools.checkValue(o.logInfo))
                holder.setTextColor(com.evvaren.housekeeper.beta.R.id.tv_content, if (position == 0) Tools.gColor(R.color.text_color_yellow2) else Tools.gColor(R.color.text_color_black2))
                holder.setText(com.evvaren.housekeeper.beta.R.id.tv_time, Tools.checkValue(o.createTime))
                holder.setTextColor(com.evvaren.housekeeper.beta.R.id.tv_time, if (position == 0) Tools.gColor(R.color.text_color_yellow2) else Tools.gColor(R.color.text_color_black2))
                tvPoint.setBackgroundResource(if (position == 0) R.drawable.bg_circle_yellow_24 else R.drawable.bg_circle_gray_24)
                tvLine1.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
                // Relies on logs holding the same list the adapter shows, which refreshUi ensures
                // by assigning logs before setDatas.
                tvLine2.visibility = if (position == logs.size - 1) View.GONE else View.VISIBLE
            }
        }
        rcl_related_logs.layoutManager =  LinearLayoutManager(this)
        rcl_related_logs.adapter = mAdapterLogs
        // Tints the layer at index 2 of the seek bar's progress drawable and its thumb with the
        // same yellow.
        val mProgressDrawable = sb_record.progressDrawable as LayerDrawable
        val valueDrawable = mProgressDrawable.getDrawable(2)
        valueDrawable.setColorFilter(Tools.gColor(R.color.text_color_yellow2), PorterDuff.Mode.SRC)
        sb_record.thumb.setColorFilter(Tools.gColor(R.color.text_color_yellow2), PorterDuff.Mode.SRC_ATOP)
        //重新绘制一下
        sb_record.invalidate()
    }

    private fun initData() {
        page_text_title.sText("工单详情")
        getData()
    }

    private fun initClick() {
        btn_ok.setOnClickListener {
            // Hidden as soon as it is tapped; refreshUi shows it again after the next fetch.
            setIsVisible(it, false)
            // Status picks the follow-up screen: 10 contact, 20 handling, 30/33/36 review; 40 and
            // 50 open nothing.
            when (detail?.taskInfo?.taskStatus) {
                10 -> FourZeroContractActivity.newInstance(this, detail?.taskInfo?.id.toString(), detail?.taskInfo?.overTimeStatus!!)
                20 -> FourZeroDealActivity.newInstance(this, detail?.taskInfo?.id.toString(), detail?.taskInfo?.overTimeStatus!!)
                30, 33, 36 -> FourZeroCheckActivity.newInstance(this, detail?.taskInfo?.id.toString(), detail?.taskInfo?.overTimeStatus!!)
                40 -> {
                }
                50 -> {
                }
            }
        }
        tv_phone.setOnClickListener {
            val intent = Intent()
            // ACTION_DIAL only opens the dialer with the number filled in; no call is placed.
            intent.action = Intent.ACTION_DIAL
            intent.data = Uri.parse("tel:" + detail?.taskInfo?.customerMobile)
            startActivity(intent)
        }
        iv_record_play.setOnClickListener {
            //播放
            mAudioUtil?.apply {
                // Toggles playback. A new play resumes from the saved nowDurationStamp, with
                // durationStamp taken from the ready callback.
                if (isPlaying) {
                    //停止播放
                    pause()
                    iv_record_play.setImageResource(R.mipmap.hearing_play)
                } else {
                    //开始播放
                    play(recordData?.durationStamp ?: 0, recordData?.nowDurationStamp ?: 0, object : AudioUtil.onPlayListener {
                        override fun onPlay(isPlay: Boolean) {
                            if (isPlay) {
                                iv_record_play.setImageResource(R.mipmap.hearing_stop)
                            } else {
                                iv_record_play.setImageResource(R.mipmap.hearing_play)
                            }
                        }
                    })
                }
            }
           // Each tap registers the timer listener again, with 500 as its interval argument.
           mAudioUtil!!.setTimer(500, object : AudioUtil.onTimeListener {
                override fun onTimeSleep(mMediaPlayer: MediaPlayer?, progress: Int, showTime: String, showTimeStamp: Int) {
                    // 播放中需要记录，实时改变数据
                    if (mMediaPlayer?.isPlaying!!) {
                        sb_record?.progress = progress
                        recordData?.nowDuration = showTime
                        recordData?.nowDurationStamp = showTimeStamp
                        tv_record_now_time?.text = showTime
                    }
                }
            })
        }

        sb_record.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Ignores changes until AudioUtil reports the player ready and error-free.
                if (mAudioUtil!!.mMediaPlayer == null || mAudioUtil!!.mIsError || !mAudioUtil!!.mIsReady) return
                if (mIsManual) {
                    //当是快发状态人为掉用的时候会换算为相应位置
                    mAudioUtil!!.mMediaPlayer?.seekTo((mAudioUtil!!.mMediaPlayer?.duration?.div(100) ?: 0) * progress)
                }
                // MediaPlayer positions are milliseconds, so 61500 becomes 61 seconds before
                // formatting.
                val showTimeStamp = (mAudioUtil!!.mMediaPlayer?.currentPosition ?: 0) / 1000
                val showTime = AudioUtil.seconds2Chinese2(showTimeStamp)
                recordData?.nowDuration = showTime
                recordData?.nowDurationStamp = showTimeStamp
                tv_record_now_time?.text = showTime
                Log.d("当前进度", "$progress" + "中文" + showTime)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                if (mAudioUtil!!.mMediaPlayer == null || seekBar == null) return
                mIsManual = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (mAudioUtil!!.mMediaPlayer == null || seekBar == null) return
                mIsManual = false
            }
        })
    }

    private fun getData() {
        // With no id there is nothing to fetch, and the views keep their layout defaults.
        if (taskId.isEmpty()) return
        rxLifeScope.launch {
            val rsp = ApiFourZero.getTaskAppDetail(taskId)
            // Only a successful response replaces detail and redraws; failures go to
            // RspCodeTip.codeTip and the old data stays on screen.
            if (rsp.isSuccess()) {
                detail = rsp.data
                refreshUi()
            } else {
                RspCodeTip.codeTip(rsp)
            }
        }
    }


    private fun refreshUi() {
        if (detail?.taskInfo != null) {
            // Joins company, community, building, unit and room with hyphens, skipped when
            // taskInfo is missing.
            tv_roomNO.text = "${detail?.taskInfo?.companyName}-${detail?.taskInfo?.communityName}-${detail?.taskInfo?.buildName}-${detail?.taskInfo?.unitName}-${detail?.taskInfo?.roomNo}"
        }
        tv_statue.text = Tools.checkValue(Enums.FourZeroTaskStatusType("${detail?.taskInfo?.taskStatus}"))
        // Open statuses show the overtime text; 40 and 50 hide the field. Any other status leaves
        // it unchanged.
        when (detail?.taskInfo?.taskStatus) {
            10, 20, 30, 33, 36 -> tv_timeOut.text = Tools.checkValue(detail?.taskInfo?.overTime)
            40, 50 -> {
                //已解决
                tv_timeOut.visibility = View.GONE
            }
        }
        // Supplementary content, when present, is appended after a blank line and a label.
        if (detail?.taskInfo?.taskMoreContent?.isNotEmpty() == true) {
            tv_Content.text = "${Tools.checkValue(detail?.taskInfo?.taskContent)}\n\n补充说明:\n${Tools.checkValue(detail?.taskInfo?.taskMoreContent)}"
        } else {
            tv_Content.text = Tools.checkValue(detail?.taskInfo?.taskContent)
        }
        tv_handle_time.text = Tools.checkValue(detail?.taskInfo?.acceptTime)
        tv_reply_time.text = Tools.checkValue(detail?.taskInfo?.replyLimitTime)
        var nextUser = ""
        //用于得知复审工单审核人
        nextUser += "${detail?.taskInfo?.communityHandlerName} ${detail?.taskInfo?.communityHandlerLimitTime}\n"
        // Each of the four handler lines ends in a newline, so the substring below drops only the
        // final one.
        nextUser += "${detail?.taskInfo?.companyQualityHandlerName} ${detail?.taskInfo?.companyQualityLimitTime}\n"
        nextUser += "${detail?.taskInfo?.companyPropertyHandlerName} ${detail?.taskInfo?.companyPropertyLimitTime}\n"
        nextUser += "${detail?.taskInfo?.customerServiceHandlerName} ${detail?.taskInfo?.customerServiceLimitTime}\n"
        if (nextUser.isEmpty()) {
            nextUser = ","
        }
        tv_next.text = Tools.checkValue(nextUser.substring(0, nextUser.length - 1))
        tv_phone.text = "${detail?.taskInfo?.customerName} ${detail?.taskInfo?.customerMobile}"
        // A fresh AudioBean on each refresh restarts playback position and times at "00:00".
        recordData = AudioBean(detail?.taskInfo?.recordUrl, "00:00", "00:00")

        tv_record_now_time.text = recordData?.nowDuration
        tv_record_total_time.text = recordData?.duration
        sb_record.progress = if (recordData?.nowDurationStamp!! <= 0) 0 else (recordData?.nowDurationStamp!! / recordData?.durationStamp!!) * 100
        iv_record_play.setImageResource(R.mipmap.hearing_play)
        //获取长度
        iv_record_play.isEnabled = false
        sb_record.isEnabled = false
        mAudioUtil!!.ready(this, true, recordData?.url ?: "",  object : AudioUtil.onReadyListener {
            override fun isReady(duration: Int, chinese: String, durationTime: String) {
                tv_record_total_time?.text = durationTime
                recordData?.duration = durationTime
                // Stored as the total length that the play button passes to AudioUtil.play.
                recordData?.durationStamp = duration
                iv_record_play.isEnabled = true
                sb_record.isEnabled = true
            }

            override fun onError() {
                iv_record_play.isEnabled = true
                sb_record.isEnabled = true
            }

            override fun onPlayOver() {
                iv_record_play.isEnabled = true
                sb_record.isEnabled = true
            }
        })


        // Undoes the hide done by the btn_ok click before the status rules below decide again.
        setIsVisible(btn_ok, true)
        if (fromWarn) { //如果是预警  不显示按钮
            btn_ok.visibility = View.GONE
        } else {
            btn_ok.apply {
                when (detail?.taskInfo?.taskStatus) {
                    10 -> {
                        text = "联系客户记录"
                        // A substring check against the handler id field, so the button shows
                        // whenever that field contains the current user's id anywhere in it.
                        visibility = if (detail?.taskInfo?.communityHandlerId!!.contains(Api.userId())) View.VISIBLE else View.GONE
                    }
                    20 -> {
                        text = "处理情况提交"
                        visibility = if (detail?.taskInfo?.communityHandlerId!!.contains(Api.userId())) View.VISIBLE else View.GONE
                    }
                    30 -> {
                        text = "结果审核"
                        visibility = if (detail?.taskInfo?.companyQualityHandlerId!!.contains(Api.userId())) View.VISIBLE else View.GONE
                    }
                    33 -> {
                        text = "结果审核"
                        visibility = if (detail?.taskInfo?.companyPropertyHandlerId!!.contains(Api.userId())) View.VISIBLE else View.GONE
                    }
                    36 -> {
                        text = "结果审核"
                        visibility = if (detail?.taskInfo?.customerServiceHandlerId!!.contains(Api.userId())) View.VISIBLE else View.GONE
                    }
                    40, 50 -> {
                        visibility = View.GONE
                    }
                }
            }
        }
        //进度记录
        logs = detail?.logList ?: arrayListOf()
        mAdapterLogs?.setDatas(logs)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_four_zero_reply_task
    }
}
