/*
 * Shows one patrol task's details and its ordered checkpoints, and lets the user accept the task.
 * newInstance stores the task id in the companion object and then starts the activity.
 * initPresenter builds the list adapter, sets the title and fetches the task, and onResume fetches
 * it again. A successful fetch fills datas and mPatrolTask, then refreshes both the list and the
 * header fields. The OK button sends the accept request, and on success the activity broadcasts a
 * refresh event and closes.
 */
package com.evvaren.housekeeper.ui.activity.todo

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.utils.Tools
import com.hwangjr.rxbus.RxBus
import com.jaydenxiao.common.commonutils.ToastUtil
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.bean.PatrolPosition
import com.evvaren.housekeeper.bean.PatrolTask
import com.evvaren.housekeeper.net.AbstractSubscriber
import com.evvaren.housekeeper.net.RetrofitUtils
import com.evvaren.housekeeper.net.RspCodeTip
import kotlinx.android.synthetic.main.activity_patrol_accept_task_detail.*

class PatrolAcceptTaskDetailActivity : XActivity() {

    // Adapter for the checkpoint timeline, created in initAdapter before any fetch result can call
    // setDatas on it.
    var mAdapter: MeAdapter<PatrolPosition>? = null

    private var mPatrolTask: PatrolTask? = null  //巡更任务实体

    companion object {

        /**
         * The id lives in the companion, not in the Intent, so every instance reads the value from
         * the latest newInstance call. Both getData and acceptTask send whatever value is stored
         * here.
         */
        private var mTaskId: String? = ""

        fun newInstance(context: Context, patrolTaskId: String?) {
            mTaskId = patrolTaskId
            context.startActivity(Intent(context, PatrolAcceptTaskDetailActivity::class.java))
        }
    }

    // Backs the timeline. convert reads its size to find the last row, so it must hold the same
    // list that was given to the adapter.
    private val datas = mutableListOf<PatrolPosition>()

    override fun getLayoutId(): Int {
        return R.layout.activity_patrol_accept_task_detail
    }

    override fun initPresenter() {
        initAdapter()
        initData()
        initClick()
    }

    override fun onResume() {
        super.onResume()
        getData()
    }

    private fun initAdapter() {
        mAdapter = object : MeAdapter<PatrolPosition>(R.layout.layout_patrol_accept_task_detail_list_item) {
            override fun convert(holder: SuperRecyclerHolder?, o: PatrolPosition?, layoutType: Int, position: Int) {
                super.convert(holder, o, layoutType, position)
                if (holder == null || o == null) {
                    return
                }

                val center = holder.getViewById(R.id.tv_point) as TextView
                val line1 = holder.getViewById(R.id.tv_line1) as View
                val line2 = holder.getViewById(R.id.tv_line2) as View

                holder.setText(R.id.tv_type, Tools.checkValue(o.pointName))
                holder.setTextColor(R.id.tv_type, Tools.gColor(R.color.text_color_black2))

                center.setBackgroundResource(R.drawable.bg_circle_yellow_24)
                // Each row draws a connector above and below its dot. For 3 points, row 0 hides
                // the upper line and row 2 drops the lower one, while row 1 keeps both. INVISIBLE
                // keeps the top spacing and GONE removes the bottom space.
                line1.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
                line2.visibility = if (position == datas.size - 1) View.GONE else View.VISIBLE
            }
        }
        rcl_patrol_points.layoutManager = LinearLayoutManager(this)
        rcl_patrol_points.adapter = mAdapter
    }

    private fun initData() {
        sText(page_text_title,"基层巡签任务详情")

        getData()
    }

    private fun initClick() {
        btn_ok.setOnClickListener {
            acceptTask()
        }
    }

    private fun getData() {
        RetrofitUtils.getPatrolTaskById(this@PatrolAcceptTaskDetailActivity, mTaskId, object : AbstractSubscriber<BaseResponse<PatrolTask>>() {
            override fun onCompleted() {
            }

            override fun onSuccess(patrolTaskBaseResponse: BaseResponse<PatrolTask>) {
                // Only code 0 counts as success here. Any other code shows the server message and
                // leaves the current list and header unchanged.
                if (patrolTaskBaseResponse.code == 0) {
                    // Clearing before adding replaces the list, so a repeated fetch from onResume
                    // does not duplicate the points.
                    datas.clear()
                    datas.addAll(patrolTaskBaseResponse.data.points)

                    mPatrolTask = patrolTaskBaseResponse.data

                    refreshUi(this@PatrolAcceptTaskDetailActivity.datas)
                    refreshTaskDetail()
                } else {
                    ToastUtil.showShort(patrolTaskBaseResponse.msg)
                }
            }

            override fun onFailed(errorMsg: String, errorCode: String) {

            }
        })
    }

    private fun refreshUi(list: List<PatrolPosition>) {
        // An empty point list switches the view to the empty placeholder instead of the list.
        setIsVisible(rcl_contacts, list.isNotEmpty())
        setIsVisible(ll_empty, list.isEmpty())

        mAdapter?.setDatas(list)
    }

    //刷新任务详情
    private fun refreshTaskDetail() {
        // Maps the status codes 0 to 4 to labels. A null task or any other code leaves the
        // previous text in place.
        when (mPatrolTask?.taskStatus) {
            0 -> tv_taskStatue.text = "待领取"
            1 -> tv_taskStatue.text = "待检查"
            2 -> tv_taskStatue.text = "已完成"
            3 -> tv_taskStatue.text = "已作废"
            4 -> tv_taskStatue.text = "已超时"
        }

        // Each field goes through Tools.checkValue before toString, so a missing value on the task
        // is not written directly into the view.
        tv_taskTimeOut.text = Tools.checkValue(mPatrolTask?.timeout).toString()

        tv_taskName.text = Tools.checkValue(mPatrolTask?.taskName).toString()

        tv_taskType.text = Tools.checkValue(mPatrolTask?.patrolTypeName).toString()

        tv_checkTime.text = Tools.checkValue(mPatrolTask?.appCheckTime).toString()

        tv_person.text = Tools.checkValue(mPatrolTask?.noticeUserName).toString()
    }

    private fun acceptTask() {
        // The accept call uses the stored task id whether or not the detail fetch has finished.
        RetrofitUtils.acceptPatrolTaskById(this@PatrolAcceptTaskDetailActivity, mTaskId, object : AbstractSubscriber<BaseResponse<*>>() {
            override fun onSuccess(res: BaseResponse<*>?) {
                res?.let {
                    if (it.isSuccess) {
                        showTip("领取任务成功")
                        // The "refresh_patrol_task" event carries a placeholder payload, so
                        // subscribers react to the tag alone. It is posted before finish so list
                        // screens can reload.
                        RxBus.get().post("refresh_patrol_task", Any())
                        this@PatrolAcceptTaskDetailActivity.finish()
                    } else {
                        // A response that arrives but is not a success is passed to
                        // RspCodeTip.codeTip. A transport failure shows errorMsg instead.
                        RspCodeTip.codeTip(it)
                    }
                }
            }

            override fun onFailed(errorMsg: String, errorCode: String) {
                ToastUtil.showShort(errorMsg)
            }

            override fun onCompleted() {

            }
        })
    }
}
