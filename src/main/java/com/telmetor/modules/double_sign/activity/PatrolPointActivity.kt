/*
 * Lists the points of one patrol task and marks each point as signed or not. newInstance puts the
 * task id into the companion before starting the screen. initPresenter asks the server for that
 * task. On success the points are copied into patrolPositions and the task into patrolTask, the
 * header is filled in, and refreshUI switches between the list and the empty view and gives the
 * points to the adapter. Each row's convert reads patrolTask for a fallback time and
 * patrolPositions for its divider lines. Pull refresh and load more are turned off, so the list
 * changes only when a request returns.
 */
package com.telmetor.modules.double_sign.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.utils.ToastUtil
import com.telmetor.utils.Tools
import com.jaydenxiao.common.commonutils.FormatUtil
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.bean.PatrolPosition
import com.evvaren.housekeeper.bean.PatrolTask
import com.evvaren.housekeeper.net.AbstractSubscriber
import com.evvaren.housekeeper.net.RetrofitUtils
import com.evvaren.housekeeper.net.RspCodeTip
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 巡查/巡签点
 */
class PatrolPointActivity : XActivity() {

    /**
     * These values are static and shared by every instance; each newInstance call overwrites all
     * three before starting the screen, and requestPatrolPointList reads id from here.
     */
    companion object {
        var id = ""
        var time = ""
        var mPatrol :PatrolTask? = null
        fun newInstance(context: Context, id : String = "", time: String = "",patrol: PatrolTask?) {
            this.id = id
            this.time = time
            mPatrol = patrol
            context.startActivity(Intent(context, PatrolPointActivity::class.java))
        }
    }

    override fun initPresenter() {
        requestPatrolPointList()
    }

    override fun initView() {
        super.initView()
        val textView = findViewById<TextView>(R.id.page_text_title)
        sText(textView, "巡签点")
        initClick()
        initAdapter()
    }


    var mAdapter: MeAdapter<PatrolPosition>? = null
    private var taskStatus:Int? = -1
    private fun initAdapter() {
        // Binds one point per row: name, signed status, time, dot background and colours all
        // follow isSign.
        mAdapter = object : MeAdapter<PatrolPosition>(R.layout.layout_patrol_point_list_item) {
            override fun convert(
                holder: SuperRecyclerHolder?,
                t: PatrolPosition?,
                layoutType: Int,
                position: Int
            ) {
                // A missing holder or item leaves the row as it is rather than failing.
                if (holder == null) return
                if (t == null) return

                holder.setText(R.id.tv_patrol_point_name, FormatUtil.checkValue(t.pointName, 10))

                // Only the exact string "1" counts as signed; null or any other value shows the
                // row as not signed.
                val isSign = t.completeStatus == "1"

                val status = if (patrolTask?.taskType == "2") {
                    if (isSign) "已巡签" else "未巡签"
                } else {
                    if (isSign) "已巡签" else "未巡签"
                }

                holder.setText(R.id.tv_patrol_point_status, status)

                // Uses the point's own check time when it has one, or else the task-level
                // appCheckTime.
                holder.setText(
                    R.id.tv_patrol_time,
                    if (t.checkTime == null) patrolTask?.appCheckTime else t.checkTime
                )

                holder.setBackgroundResource(
                    R.id.tv_point,
                    if (isSign) R.drawable.bg_circle_yellow_24 else R.drawable.bg_circle_gray_24
                )
                holder.setTextColor(
                    R.id.tv_patrol_point_name,
                    Tools.getColor(if (isSign) R.color.text_color_yellow else R.color.text_color_black)
                )

                holder.setTextColor(
                    R.id.tv_patrol_point_status,
                    Tools.getColor(if (isSign) R.color.text_color_yellow else R.color.text_color_gray2)
                )

                // Divider rules, traced for three points: row 0 hides its top line, row 2 hides
                // both bottom lines, and row 1 shows all of them. This uses patrolPositions.size,
                // which matches the adapter because refreshUI is given that same list.
                holder.setVisibility(R.id.line_top, if (position == 0) View.GONE else View.VISIBLE)

                holder.setVisibility(
                    com.jaydenxiao.common.R.id.line,
                    if (position == patrolPositions.size - 1) View.GONE else View.VISIBLE
                )
                holder.setVisibility(
                    com.evvaren.housekeeper.beta.R.id.view_line,
                    if (position == patrolPositions.size - 1) View.GONE else View.VISIBLE
                )

            }
        }
        findViewById<RecyclerView>(R.id.rcl_contacts).run {
            layoutManager = LinearLayoutManager(this@PatrolPointActivity)
            adapter = mAdapter
        }
    }

    private fun initClick() {
        // Both gestures are off, so the list reloads only when the screen requests it again.
        findViewById<SmartRefreshLayout>(R.id.srl).run {
            setEnableRefresh(false)
            setEnableLoadMore(false)
        }
    }

    var datas = mutableListOf<PatrolPosition>()
    /**
     * A null or empty list hides the RecyclerView and shows ll_empty; otherwise the reverse. The
     * adapter still receives dat either way.
     */
    private fun refreshUI(dat: List<PatrolPosition>?) {
        findViewById<RecyclerView?>(R.id.rcl_contacts).run {
            setIsVisible(this, !(dat == null || dat.isEmpty()))
        }
        findViewById<LinearLayout?>(R.id.ll_empty).run {
            setIsVisible(this, dat == null || dat.isEmpty())
        }
        mAdapter?.setDatas(dat)
    }

    private var patrolTask: PatrolTask? = null
    private var patrolPositions = mutableListOf<PatrolPosition>()

    /**
     * Loads the task by the static id. A response whose isSuccess check fails goes to RspCodeTip,
     * and a failed request shows errorMsg as a toast.
     */
    private fun requestPatrolPointList() {
        RetrofitUtils.getPatrolTaskById(
            this,
            id,
            object : AbstractSubscriber<BaseResponse<PatrolTask>>() {
                override fun onSuccess(t: BaseResponse<PatrolTask>) {
                    if (t.isSuccess()) {
                        // Clears before adding, so a repeated response replaces the points instead
                        // of appending to them.
                        patrolPositions.run {
                            clear()
                            addAll(t.data.points)
                        }
                        // Set before refreshUI runs, so every row bound afterwards can read
                        // patrolTask for its fallback time.
                        patrolTask = t.data
                        findViewById<TextView>(R.id.tv_patrol_point).run {
                            sText(this, FormatUtil.checkValue(patrolTask?.taskName, 15))
                        }
                        findViewById<TextView>(R.id.tv_patrol_point_count).run {
                            sText(this, patrolTask?.completeRate)
                        }
                        // Replaces the initial -1 with the server's status, which may be null.
                        taskStatus = patrolTask?.taskStatus
                        refreshUI(patrolPositions)
                    } else {
                        RspCodeTip.codeTip(t)
                    }
                }

                override fun onFailed(errorMsg: String, errorCode: String) {
                    ToastUtil.showShort(errorMsg)
                }

                override fun onCompleted() {}
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_patrol_point
    }

}
