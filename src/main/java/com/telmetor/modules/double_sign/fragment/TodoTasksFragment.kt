/*
 * Shows a paged list of patrol tasks for the patrol point held in
 * PatrolPointDetailsActivity.patrolPointId, filtered by taskStatus, and lets the user sign a
 * point, open a task's sign list or open its point list. After the views exist, the adapter is
 * built and attached, two LiveData observers are registered, the first page is requested, and
 * pull-to-refresh and load-more are wired up. Every reload path sets index to 1 and calls
 * requestPatrolPlan. On success that call adds the page to patrols, stores totalPage, publishes
 * the total count and passes the whole list to the adapter. The request handlers, the refresh and
 * load-more listeners and the LiveData observers all share index, totalPage and patrols.
 */
package com.telmetor.modules.double_sign.fragment

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.telmetor.base.XFragment
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.data.CacheUtil
import com.telmetor.data.enums.Enums
import com.telmetor.model.LiveDataManager
import com.telmetor.modules.double_sign.activity.PatrolPointActivity
import com.telmetor.modules.double_sign.activity.PatrolPointDetailsActivity
import com.telmetor.modules.double_sign_task.DoubelsignPointCheckActivity
import com.telmetor.modules.double_sign_task.DoubleSignListActy
import com.telmetor.utils.Tools
import com.jaydenxiao.common.commonutils.FormatUtil
import com.jaydenxiao.common.commonutils.SPUtils
import com.jaydenxiao.common.commonutils.TimeUtil
import com.jaydenxiao.common.commonutils.ToastUtil
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.base.ContentBean
import com.evvaren.housekeeper.bean.DoublesignPosition
import com.evvaren.housekeeper.bean.DoublesignTask
import com.evvaren.housekeeper.bean.PatrolPosition
import com.evvaren.housekeeper.bean.PatrolTask
import com.evvaren.housekeeper.net.AbstractSubscriber
import com.evvaren.housekeeper.net.RetrofitUtils
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.ui.activity.todo.PatrolPositionListActivity
import com.evvaren.housekeeper.util.ViewUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

open class TodoTasksFragment : XFragment() {
    /**
     * The adapter is built first so that the RecyclerView already has it when the first response
     * arrives from the request fired in initView.
     */
    override fun onCreateAfterViews() {
        initAdapter()
        initView()
        initClick()
    }

    /**
     * index is the 1-based page to request next. totalPage is the server's page count from the
     * last successful response, and load-more checks index against it.
     */
    private var index: Long = 1
    private var totalPage: Long = 1
    /**
     * taskStatus is sent as the list filter. A value of 1 also asks for ascending order by
     * patrol_start_time and turns on the not-started check in each row.
     */
    var taskStatus = 1

    private fun initView() {
        //刷新
        LiveDataManager.getInstance()?.with<Boolean>("key_refresh")?.observer(viewLifecycleOwner) {
            // A true value on "key_refresh" resets the page index to 1 and reloads the list from
            // the first page.
            if (it) {
                index = 1
                requestPatrolPlan()
            }
        }
        // Loads the first page as soon as the observers are registered.
        requestPatrolPlan()

        // Only the value 0 on "patrol_doublesign_tab1" reloads from page 1; null and every other
        // value are ignored.
        LiveDataManager.getInstance()?.with<Int>("patrol_doublesign_tab1")?.observer(this) {
            if (it != null && it == 0) {
                index = 1
                requestPatrolPlan()
            }
        }
    }

    var mAdapter: MeAdapter<PatrolTask>? = null
    var datas: List<PatrolTask> = ArrayList()
    /**
     * Holds every page fetched since the last page-1 load, in arrival order, and is the list the
     * adapter shows.
     */
    private var patrols: MutableList<PatrolTask> = ArrayList()
    private var linkedHashMap: MutableMap<String, MutableList<PatrolTask>> = LinkedHashMap()
    private val groupList: MutableList<MultiItemEntity> = ArrayList()

    private fun initAdapter() {
        mAdapter = object : MeAdapter<PatrolTask>(R.layout.layout_todo_tasks_item) {
            // Rebinds one row. It returns early on a null holder or item, so such a row keeps
            // whatever it last showed.
            override fun convert(holder: SuperRecyclerHolder?, item: PatrolTask?, layoutType: Int, position: Int) {
                if (holder == null || item == null) return
                holder.setText(com.evvaren.housekeeper.beta.R.id.tv_patrol_point, FormatUtil.checkValue(item.taskName, 12))
                holder.setText(R.id.tv_type, item.patrolTypeName ?: "未知")
                holder.setText(R.id.tv_count, item.completeRate)
                holder.setText(R.id.tv_patrol_point_type, "计划名称：" + FormatUtil.checkValue(item.planName, 15))
                // time is the start date shown in tv_patrol_time. last is used only for a
                // completed task of type "2", where it replaces tv_count.
                val time = Tools.subDate(item.patrolStartTime)
                var last = Tools.subTime(item.patrolStartTime, null, true)
                holder.setText(R.id.tv_patrol_time, time)

                // Task type "2" is the sign-in kind: it shows the sign button and hides the time
                // and expiration labels. Every other type does the reverse.
                val taskType = "2" == item.taskType
                holder.setVisibility(R.id.tv_signin, taskType)
                holder.setVisibility(R.id.tv_patrol_time, !taskType)
                holder.setVisibility(R.id.tv_patrol_expiration_date, !taskType)
                holder.setText(com.evvaren.housekeeper.beta.R.id.tv_patrol_point_count, item.allPointNum.toString() + " 个" + "巡签点")

                if (taskType) {
                    // A patrolCycle of "1" shows only the start date; any other cycle shows the
                    // start and end dates joined by " 至 ".
                    holder.setText(R.id.tv_patrol_point_time, if ("1" == item.patrolCycle) Tools.subDate(item.patrolStartTime).toString() else Tools.subDate(item.patrolStartTime) + " 至 " + Tools.subDate(item.patrolEndTime))
                    // 未完成或已过期时显示当前次数/总次数，缺省按 1 计
                    when (item.taskStatus) {
                        1, 4 -> holder.setText(R.id.tv_type, (item.curTaskNum ?: 1).toString() + "/" + (item.totalTaskNum ?: 1))
                        2 -> holder.setText(R.id.tv_type, item.patrolTypeName ?: "巡签")
                    }
                    // Status 1 shows appCheckTime in gray, 2 shows the finish time in gray, and 4
                    // shows timeout in red. Any other status clears the label.
                    when (item.taskStatus) {
                        1 -> {
                            holder.setText(R.id.tv_patrol_expiration_date, FormatUtil.checkValue(item.appCheckTime))
                            holder.setTextColor(R.id.tv_patrol_expiration_date, Tools.getColor(R.color.colorGray48))
                        }
                        2 -> {
                            holder.setText(R.id.tv_count, (if (taskType) last else "已完成").toString())
                            holder.setText(R.id.tv_patrol_expiration_date, "完成时间 " + FormatUtil.checkValue(item.finishTime))
                            holder.setTextColor(R.id.tv_patrol_expiration_date, Tools.getColor(R.color.colorGray48))
                        }
                        4 -> {
                            holder.setText(R.id.tv_patrol_expiration_date, FormatUtil.checkValue(item.timeout))
                            holder.setTextColor(R.id.tv_patrol_expiration_date, Tools.getColor(R.color.colorRedf63))
                            // For an expired sign-in task, the time label is replaced with "已过期";
                            // other types keep the start date.
                            if (taskType) holder.setText(R.id.tv_patrol_time, "已过期") else holder.setText(R.id.tv_patrol_time, time)
                        }
                        else -> {
                            holder.setText(R.id.tv_patrol_expiration_date, "")
                        }
                    }
                } else {
                    holder.setText(R.id.tv_patrol_point_time, "")
                    when (item.taskStatus) {
                        1 -> {
                            holder.setText(R.id.tv_patrol_expiration_date, FormatUtil.checkValue(item.appCheckTime))
                            holder.setTextColor(R.id.tv_patrol_expiration_date, Tools.getColor(R.color.colorGray48))
                        }
                        4 -> {
                            holder.setText(R.id.tv_patrol_expiration_date, FormatUtil.checkValue(item.timeout))
                            holder.setTextColor(R.id.tv_patrol_expiration_date, Tools.getColor(R.color.colorRedf63))
                        }
                        2 -> {
                            holder.setText(R.id.tv_patrol_expiration_date, "完成时间 " + FormatUtil.checkValue(item.finishTime))
                            holder.setTextColor(R.id.tv_patrol_expiration_date, Tools.getColor(R.color.colorGray48))
                        }
                        else -> holder.setText(R.id.tv_patrol_expiration_date, "")
                    }
                }

                val tvSignin = holder.getViewById(R.id.tv_signin) as TextView
                // A patrolPointId that is not a number becomes 0, so it matches no point unless a
                // point's id is 0.
                val pointId = PatrolPointDetailsActivity.patrolPointId.toLongOrNull() ?: 0L
                val position = item.points.filter { position -> position.pointId == pointId }.toMutableList()
                // When the task has no point with that id, an empty PatrolPosition is used. Its
                // completeStatus is not "1", so the button shows "巡签" and stays enabled.
                val patrolPosition = if(position.isEmpty()) PatrolPosition() else position[0]
                val signBool = patrolPosition.completeStatus == "1"
                tvSignin.setBackgroundResource(if (signBool) R.mipmap.icon_signed_bg else R.mipmap.icon_sign_bg)
                tvSignin.text = if (signBool) "已巡签" else "巡签"
                // A point already completed (completeStatus "1") shows "已巡签" and is disabled so it
                // cannot be signed twice.
                tvSignin.isEnabled = !signBool
                // 是否需要提示当天匹配的任务尚未开始
                if(taskStatus == 1) {
                    val curTimeLong = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHMS)
                    if(curTimeLong < item.patrolStartTime) {
                        tvSignin.setBackgroundResource(R.mipmap.icon_not_started)
                        tvSignin.text = "未开始"
                        // A not-started task stays clickable unless it is already signed; the row
                        // click handler then blocks it with a toast.
                        tvSignin.isEnabled = !signBool
                    }
                }

                // Copies the task and the matched point into the DoublesignTask and
                // DoublesignPosition types that the check screen takes, field by field and in
                // constructor order.
                tvSignin.setOnClickListener { v: View ->
                        // 签巡
                        val task = DoublesignTask(
                                item.id, item.planId, item.companyId, item.companyName, item.communityId, item.communityName, item.patrolTypeId, item.patrolTypeName, item.lineId, item.patrolStartTime, item.patrolEndTime, item.assignId, item.nullifyTime, item.nullifier, item.nullifyReason, item.taskStatus, item.code, item.taskName, item.remark, item.delayReason, item.completePointNum, item.allPointNum, item.finishTime, item.finishId, item.finishPetName, item.submitId, item.status, item.createTime, item.updateTime, item.timeout, item.completeRate, item.checkTime, item.appCheckTime, item.planName, item.firstNode, item.endNode, item.taskType, item.patrolCycle, item.patrolCycleName, item.wkorder, item.totalTaskNum, item.curTaskNum, item.synchronous
                        )
                        // 巡更点信息
                        val position = DoublesignPosition(patrolPosition.patrolId, patrolPosition.id, patrolPosition.taskId, patrolPosition.pointId, patrolPosition.pointName, patrolPosition.checkTime, patrolPosition.patrollerId, patrolPosition.patrollerName, patrolPosition.completeStatus, patrolPosition.remark, patrolPosition.position, patrolPosition.status, patrolPosition.longitude, patrolPosition.latitude, patrolPosition.lineId, patrolPosition.checkStatus, patrolPosition.recording, patrolPosition.recordingId, patrolPosition.place, patrolPosition.emergencyLevel, patrolPosition.liableId, patrolPosition.liableName, patrolPosition.templateText, patrolPosition.sign, patrolPosition.photograph, patrolPosition.imagesTemplate, patrolPosition.itemsTemplate, patrolPosition.synchronous)
                    // Needs the fragment to be hosted by PatrolPointDetailsActivity; under any
                    // other host this cast throws. A missing point id is sent as 0.
                    DoubelsignPointCheckActivity.newInstance(activity as PatrolPointDetailsActivity,
                        (patrolPosition.id ?: 0L),
                        pointId,
                        position, task, false)
                }

                holder.getViewById(com.evvaren.housekeeper.beta.R.id.tv_patrol_point_count).setOnClickListener {
                    // Passes on the text this row just put in tv_patrol_expiration_date, for
                    // example the timeout string of an expired task.
                    PatrolPointActivity.newInstance(holder.context, item.id.toString(), holder.getText(R.id.tv_patrol_expiration_date).toString(), item)
                }
                // Checked in order. A status-1 task whose start time is still ahead only shows a
                // toast. An expired sign-in task shows a tip. Any other sign-in task opens the
                // sign list. Every other type opens the point list.
                holder.setOnItemClickListenner(View.OnClickListener { v ->
                    when (item.taskStatus) {
                        1 -> if (TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHMS) < item.patrolStartTime) {
                            ToastUtil.showShort("任务尚未开始")
                            return@OnClickListener
                        }
                    }
                    if (taskType && item.taskStatus == 4) {
                        showTip("任务已过期")
                    } else if (taskType) {
                            // 跳转到签巡列表
                        val task = DoublesignTask(
                                item.id, item.planId, item.companyId, item.companyName, item.communityId, item.communityName, item.patrolTypeId, item.patrolTypeName, item.lineId, item.patrolStartTime, item.patrolEndTime, item.assignId, item.nullifyTime, item.nullifier, item.nullifyReason, item.taskStatus, item.code, item.taskName, item.remark, item.delayReason, item.completePointNum, item.allPointNum, item.finishTime, item.finishId, item.finishPetName, item.submitId, item.status, item.createTime, item.updateTime, item.timeout, item.completeRate, item.checkTime, item.appCheckTime, item.planName, item.firstNode, item.endNode, item.taskType, item.patrolCycle, item.patrolCycleName, item.wkorder, item.totalTaskNum, item.curTaskNum, item.synchronous
                        )

                        DoubleSignListActy.newInstance(requireActivity(), task, false)
                    } else {
                        PatrolPositionListActivity.newInstance(holder.context, item)
                    }
                })
            }
        }
        // Both lookups use the same RecyclerView, so the layout manager is set before the adapter
        // is attached.
        requireView().findViewById<RecyclerView>(R.id.rcl_contacts).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rcl_contacts).adapter = mAdapter
    }

    private fun initClick() {
        // Pull-to-refresh starts again from page 1, and the success handler clears the earlier
        // pages.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshListener {
            index = 1
            requestPatrolPlan()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setOnLoadMoreListener {
            // Load-more stops on the last page. With totalPage 3, index 3 shows the tip and closes
            // the spinner, while index 2 moves to 3 and fetches that page.
            if (index >= totalPage) {
                showTip("已经是最后一页了")
                ViewUtils.closeRefresh(requireView().findViewById(R.id.srl))
            } else {
                index++
                requestPatrolPlan()
            }
        }
    }

    /**
     * A null or empty list hides the RecyclerView and shows the empty view; otherwise the reverse.
     * The list is then handed to the adapter either way.
     */
    private fun refreshUI(mRecords: List<PatrolTask>?) {
        setIsVisible(requireView().findViewById(R.id.rcl_contacts), !(mRecords.isNullOrEmpty()))
        setIsVisible(requireView().findViewById(R.id.ll_empty), mRecords.isNullOrEmpty())
        mAdapter?.setDatas(mRecords)
    }

    private fun requestPatrolPlan() {
        // Request parameters: the current page, the community and company ids cached for
        // double-sign, the selected point id, the stored user id, the status filter and a fixed
        // agent value.
        val userRegisterInfo: MutableMap<String, Any> = HashMap()
        userRegisterInfo["page"] = index
        userRegisterInfo["communityId"] = CacheUtil.gString("community_id_doublesign")
        userRegisterInfo["companyId"] = CacheUtil.gString("company_id_doublesign")
        userRegisterInfo["pointId"] = PatrolPointDetailsActivity.patrolPointId
        // Only the status-1 list asks for ascending order by start time; other statuses use the
        // server's default order.
        if(taskStatus == 1) {
            userRegisterInfo["order"] = "asc"
            userRegisterInfo["orderField"] = "patrol_start_time"
        }
        userRegisterInfo["userId"] = SPUtils.getSharedStringData(context, "userId")
        userRegisterInfo["taskStatus"] = taskStatus
        userRegisterInfo["agent"] = "im"
        RetrofitUtils.getPatrolPlan2(activity, userRegisterInfo, Enums.TaskType.All, object : AbstractSubscriber<BaseResponse<ContentBean<PatrolTask>>>() {
            override fun onSuccess(t: BaseResponse<ContentBean<PatrolTask>>) {
                // The refresh and load-more spinner is closed before the response is checked, so
                // it also stops when the server reports an error.
                ViewUtils.closeRefresh(requireView().findViewById(R.id.srl))
                if (t.isSuccess) {
                    // Page 1 replaces the list and later pages append to it. If page 2 returns 10
                    // records after 20, patrols holds 30.
                    if (index == 1L) patrols.clear()

                    val records = t.data.records
                    patrols.addAll(records)
                    // Stores the server's page count for the load-more guard in initClick.
                    totalPage = t.data.pages

                    // Publishes the total count across all pages, not just this page, to anything
                    // observing "doublesign_patrol3".
                    LiveDataManager.getInstance()?.with<Long>("doublesign_patrol3")?.postValue(t.data.total)

                    viewModel?.todoCount?.value = t.data?.total?.toInt()
                    refreshUI(patrols)
                } else {
                    // When the server reports failure, the list and paging state stay as they were
                    // and RspCodeTip handles the response.
                    RspCodeTip.codeTip(t)
                }
            }

            // A transport failure shows the message and stops the spinner. The list, index and
            // totalPage are left unchanged.
            override fun onFailed(errorMsg: String, errorCode: String) {
                ToastUtil.showShort(errorMsg)
                ViewUtils.closeRefresh(requireView().findViewById(R.id.srl))
            }

            override fun onCompleted() {}
        })
    }

    companion object
}
