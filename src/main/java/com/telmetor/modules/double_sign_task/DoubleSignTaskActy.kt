/*
 * Shows a week-strip calendar of double-sign tasks and lets the user pick a day, page through that
 * day's tasks, open a task's points in a dialog, and select tasks for reassignment. initPresenter
 * wires clicks, adapters, tabs and LiveData observers, then initDate builds this week and next
 * week and loads today. getData sends each load either to the local database (offline) or to a
 * paged server request. Both paths fill the shared patrols list and hand it to refreshUI. The
 * fields time, taskStatus and index together define every query, so each day switch sets all three
 * before calling getData.
 */
package com.telmetor.modules.double_sign_task

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.BasePagerAdapter
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.data.enums.Enums
import com.telmetor.model.LiveDataManager
import com.telmetor.modules.double_sign.activity.SelectContactNewActivity
import com.telmetor.modules.double_sign_task.data.model.DoubleSignPoint
import com.telmetor.modules.double_sign_task.data.model.WeekDateModel
import com.telmetor.utils.Tools
import com.jaydenxiao.common.commonutils.SPUtils
import com.jaydenxiao.common.commonutils.TimeUtil
import com.jaydenxiao.common.commonutils.ToastUtil
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.api.ResultCallBack
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.base.ContentBean
import com.evvaren.housekeeper.bean.DoublesignPosition
import com.evvaren.housekeeper.bean.DoublesignTask
import com.evvaren.housekeeper.bean.vo.ToDoVo
import com.evvaren.housekeeper.greendao.util.DoublesignDaoUtils
import com.evvaren.housekeeper.net.AbstractSubscriber
import com.evvaren.housekeeper.net.RetrofitUtils
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.util.CommonUtils
import com.evvaren.housekeeper.util.ViewUtils
import com.kongzue.dialog.v3.FullScreenDialog
import com.kongzue.dialog.v3.TipDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import github.xuqk.kdtablayout.widget.badge.KDTabEndRelativeBadge
import kotlinx.android.synthetic.main.activity_double_sign_task.*
import java.util.Date

class DoubleSignTaskActy : XActivity() {
    companion object {
        /**
         * Held in the companion object, so one value is shared by every instance; newInstance
         * overwrites it on each launch, before the activity starts.
         */
        var isOffline = false

        /**
         * Sets the offline flag, then starts the activity; when isFinish is true the calling
         * activity is finished.
         */
        fun newInstance(
            aty: FragmentActivity,
            isOffline: Boolean = false,
            isFinish: Boolean = false
        ) {
            Companion.isOffline = isOffline
            aty.startActivity(Intent(aty, DoubleSignTaskActy::class.java))
            if (isFinish) aty.finish()
        }
    }

    /**
     * Select-all state; check() flips it and copies it into every task's check flag.
     */
    private var allCheck = false

    var weekAdapter: MeAdapter<WeekDateModel>? = null

    var mAdapter: MeAdapter<DoublesignTask>? = null

    var mAdapterPoint: MeAdapter<DoublesignPosition>? = null

    /**
     * Badge index written by the "doublesign_task" observer; it is not reassigned in this class,
     * so those updates go to the first entry of mCounts.
     */
    var mPosition: Int = 0

    /**
     * Assigned only in the success paths of requestPatrolPointList; reading it before one of them
     * runs throws UninitializedPropertyAccessException.
     */
    lateinit var patrolTask: DoublesignTask

    /**
     * True while reassign mode is on; showTransfer flips it.
     */
    var transfer = false

    val weeks = mutableListOf("一", "二", "三", "四", "五", "六", "日")

    val mTitles = mutableListOf("待办任务", "已过期", "已完成")

    var datas: MutableList<DoublesignTask> = ArrayList()

    /**
     * Accumulates tasks across loaded pages; it is cleared only when a page-1 load succeeds.
     */
    private var patrols: MutableList<DoublesignTask> = ArrayList()

    /**
     * Selected day, formatted with TimeUtil.dateFormatYMD. selectWeek compares it to currentDate
     * with `>`, which is a string comparison, so the ordering holds only if that format sorts
     * lexicographically.
     */
    var time = ""

    private var currentDate = ""

    /**
     * Query selector read by requestPatrolPlan: 1 is set for today and future days, 2 for past
     * days, and 4 gets its own ordering with no date bounds.
     */
    var taskStatus = 1

    /**
     * Fixed at 1, so returning to today always queries with status 1.
     */
    private val currentDateStatus = 1

    /**
     * Tells selectWeek whether a tapped position indexes thisWeek or nextWeek.
     */
    private var thisWeekTag = true

    private var thisWeek: MutableList<WeekDateModel> = ArrayList()

    private var nextWeek: MutableList<WeekDateModel> = ArrayList()

    var listDate: MutableList<WeekDateModel> = ArrayList()

    private var dataTasks: MutableList<DoublesignTask> = ArrayList()

    private var dataPoints: MutableList<DoubleSignPoint> = ArrayList()

    /**
     * Page count reported by the server; the offline path sets it to 1. Load-more stops once index
     * reaches it.
     */
    private var totalPage: Long = 1

    /**
     * 1-based page number. Resetting it to 1 makes the next successful load replace patrols
     * instead of appending to it.
     */
    var index: Long = 1

    var mKDTabEndRelativeBadge: MutableList<KDTabEndRelativeBadge> = ArrayList()

    /**
     * One badge count per entry of mTitles, in the same order.
     */
    var mCounts: MutableList<Int> = mutableListOf(0, 0, 0)

    /**
     * The server lookup in requestPatrolPointList uses this field, not the id of the task passed
     * in.
     */
    var taskId = ""

    var patrolPositions: MutableList<DoublesignPosition> = ArrayList()

    /**
     * Stays -1 until a task's points have loaded.
     */
    private var pointTaskStatus: Int? = -1

    /**
     * Order matters: initAdapter must run before initDate, because initDate pushes the week list
     * through weekAdapter?.setDatas; with a null adapter the safe call would skip it and leave the
     * date row empty.
     */
    override fun initPresenter() {
        page_text_title.text = Tools.gString(R.string.title_doubleSign_task)
        page_text_right.text = Tools.gString(R.string.transfer)
        initClick()
        initAdapter()
        initTabIndicator()
        initData()
        initDate()
    }

    /**
     * Subscribes to four LiveData keys, each tied to this activity's lifecycle: the count for the
     * current tab, all three tab counts, a page-1 reload request, and a pull-to-refresh request.
     */
    private fun initData() {
        LiveDataManager.getInstance()
            ?.with<Long>("doublesign_task")
            ?.observer(this) { x ->
                mCounts[mPosition] = x.toInt()
                Tools.loadBadgeCount(mCounts, mKDTabEndRelativeBadge)
            }

        LiveDataManager.getInstance()
            ?.with<ToDoVo.AppointCountBean>("doublesign_task_count")
            ?.observer(this) { bean ->
                mCounts[0] = bean.todayCount
                mCounts[1] = bean.timeout
                mCounts[2] = bean.todayOver
                Tools.loadBadgeCount(mCounts, mKDTabEndRelativeBadge)
            }

        LiveDataManager.getInstance()
            ?.with<Boolean>("key_refresh")
            ?.observer(this) { isRefresDetail ->
                if (isRefresDetail) {
                    index = 1
                    getData()
                }
            }

        LiveDataManager.getInstance()
            ?.with<Any>("refresh_doublesign_task")
            ?.observer(this) {
                // Shows the refresh animation and fires the refresh listener set in initClick,
                // which resets index to 1 and calls getData.
                srl.autoRefresh()
            }
    }

    private fun initTabIndicator() {
        // Clears the badge list so badges from an earlier setup are not reused.
        mKDTabEndRelativeBadge.clear()
        tab?.setContentAdapter(DoubleSignTabAdapter(this))
        vp2?.adapter = BasePagerAdapter.ViewPager2Adapter(mTitles)
        tab.setViewPager2(vp2)
        vp2?.offscreenPageLimit = 1
    }

    /**
     * Resets the view to this week with today selected. The back arrow is disabled and the forward
     * arrow enabled, because only the current and the next week are reachable.
     */
    private fun initDate() {
        thisWeekTag = true
        imgUp.setImageResource(R.mipmap.icon_arrow_left)
        imgUp.isEnabled = false
        imgNext.setImageResource(R.mipmap.icon_arrow_right_black)
        imgNext.isEnabled = true
        Tools.getDayOfMonth()
        time = TimeUtil.getCurrentTime(TimeUtil.dateFormatYMD)
        currentDate = time
        // Takes the two bounds TimeUtil.getTimeInterval returns for today; findDates expands them
        // into one date per day.
        val TimeIntervals = TimeUtil.getTimeInterval(Date())
        val list = TimeUtil.findDates(TimeIntervals[0], TimeIntervals[1])
        thisWeek.clear()
        nextWeek.clear()
        for (i in list.indices) {
            val mDate = TimeUtil.getStringByFormat(list[i], TimeUtil.dateFormatD2)
            val mTime = TimeUtil.getStringByFormat(list[i], TimeUtil.dateFormatYMD)
            // Marks an entry selected when getDayOfWeek() - 1 == i + 1. For example, a return
            // value of 3 gives 2 == i + 1, so index 1 is marked.
            thisWeek.add(i, WeekDateModel((Tools.getDayOfWeek() - 1) == i + 1, mDate, mTime))

        }
        val MondayTimes = TimeUtil.getNextMonday(Date(), 1)
        val list1 = TimeUtil.findDates(MondayTimes[0], MondayTimes[1])
        // Assumes findDates returned at least seven dates for next week; fewer would throw
        // IndexOutOfBoundsException.
        for (i in 0..6) {
            val mDate = TimeUtil.getStringByFormat(list1[i], TimeUtil.dateFormatD2)
            val mTime = TimeUtil.getStringByFormat(list1[i], TimeUtil.dateFormatYMD)
            // The first day of next week starts out selected.
            nextWeek.add(i, WeekDateModel(i == 0, mDate, mTime))
        }

        setIsVisible(tab, true)
        setIsVisible(tvWeek, false)
        this.taskStatus = currentDateStatus
        listDate = thisWeek
        weekAdapter?.setDatas(listDate)
        index = 1
        getData()
    }

    /**
     * Switches the strip to next week and loads its first day with status 1. The tabs are hidden
     * and replaced by the day label, and the forward arrow is disabled because no later week
     * exists.
     */
    fun nextWeekDate() {
        thisWeekTag = false
        imgUp.setImageResource(R.mipmap.icon_arrow_left_black)
        imgUp.isEnabled = true
        imgNext.setImageResource(R.mipmap.icon_arrow_right)
        imgNext.isEnabled = false
        setIsVisible(tab, false)
        setIsVisible(tvWeek, true)
        listDate = nextWeek
        weekAdapter?.setDatas(listDate)
        // The next-week view always opens on index 0, so time is taken from that entry.
        time = nextWeek[0].time
        sText(tvWeek, "${time} 周一")
        taskStatus = 1
        index = 1
        getData()
    }

    /**
     * Both the header button and the cancel button toggle reassign mode, and both the select-all
     * text and its icon toggle selection.
     */
    private fun initClick() {
        imgUp.setOnClickListener {
            initDate()
        }
        imgNext.setOnClickListener {
            nextWeekDate()
        }
        page_text_right.setOnClickListener {
            showTransfer()
        }
        tvCancel.setOnClickListener {
            showTransfer()
        }
        tvTransfer.setOnClickListener {
            transfer()
        }
        tvPatrolResult.setOnClickListener {
            check()
        }
        imgCheck.setOnClickListener {
            check()
        }
        srl.setOnRefreshListener {
            index = 1
            getData()
        }
        srl.setOnLoadMoreListener {
            // Example: with index 3 and totalPage 3, a load-more shows a last-page tip and closes
            // the spinner instead of requesting page 4. Offline, totalPage is 1, so this branch is
            // taken at once.
            if (index >= totalPage) {
                showTip("已经是最后一页了")
                ViewUtils.closeRefresh(srl)
            } else {
                index++
                getData()
            }
        }
    }

    /**
     * The weekday label row and the date row both use a 7-span grid, so each label sits above its
     * date.
     */
    private fun initAdapter() {
        rcl_week.layoutManager = StaggeredGridLayoutManager(
            7,
            StaggeredGridLayoutManager.VERTICAL
        )
        rcl_week.adapter = object :
            MeAdapter<String>(R.layout.layout_common_week_item, weeks) {

            override fun convert(
                holder: SuperRecyclerHolder?,
                t: String?,
                layoutType: Int,
                position: Int
            ) {
                super.convert(holder, t, layoutType, position)
                if (holder != null && t != null) {
                    holder.setText(R.id.tvDate, t)
                }
            }
        }

        weekAdapter =
            WeekDateAdapter(this as DoubleSignTaskActy, R.layout.layout_common_week_item)
        rcl_week_date.layoutManager = StaggeredGridLayoutManager(
            7,
            StaggeredGridLayoutManager.VERTICAL
        )
        rcl_week_date.adapter = weekAdapter

        mAdapter =
            DoublesignTaskAdapter(this as DoubleSignTaskActy, R.layout.layout_doublesign_task_item)
        rcl_contacts.layoutManager = LinearLayoutManager(this)
        rcl_contacts.adapter = mAdapter
    }

    @SuppressLint("SetTextI18n")
    fun selectWeek(position: Int) {
        val time = if (thisWeekTag) {
            "${thisWeek[position].time} $datas"
            thisWeek[position].time
        } else {
            "${nextWeek[position].time} $datas"
            nextWeek[position].time
        }
        this.time = time
        // The status tabs are shown only for today; every other day shows the day label instead.
        setIsVisible(tab, time == currentDate)
        setIsVisible(tvWeek, time != currentDate)
        // Today uses currentDateStatus, a future day uses 1 and keeps the reassign button unless
        // offline, and a past day uses 2 and hides the button.
        if (time == currentDate) {
            this.taskStatus = currentDateStatus
            if (this.taskStatus == 2) {
                page_text_right.visibility = View.GONE
            } else {
                if (!isOffline)
                    page_text_right.visibility = View.VISIBLE
            }
        } else if (time > currentDate) {
            this.taskStatus = 1
            if (!isOffline)
                page_text_right.visibility = View.VISIBLE
        } else {
            page_text_right.visibility = View.GONE
            this.taskStatus = 2
        }
        // Resets to page 1 so the new day's results replace the previous ones.
        index = 1
        getData()
        var week = ""
        // Maps the position to a weekday label; position 0 is Monday, matching the order of the
        // weeks header.
        when (position) {
            0 -> {
                week = "周一"
            }
            1 -> {
                week = "周二"
            }
            2 -> {
                week = "周三"
            }
            3 -> {
                week = "周四"
            }
            4 -> {
                week = "周五"
            }
            5 -> {
                week = "周六"
            }
            6 -> {
                week = "周日"
            }
        }
        tvWeek.text = "${time} $week"
    }

    /**
     * Opens a full-screen dialog bound to this task, then loads its points. Results are published
     * on "key_patroltask" instead of being returned.
     */
    fun showDoubleSignPoint(t: DoublesignTask) {
        val dialog = FullScreenDialog.show(
            this,
            R.layout.activity_double_sign_position,
            DoubleSignPointDialogBinder(this as DoubleSignTaskActy, t)
        ).setOkButton("关闭") { _, _ -> false }
        dialog.setTitle("巡签点")

        // Passes the activity's refresh layout, so that layout is the one closed when the request
        // ends.
        this.requestPatrolPointList(t, srl)
    }

    /**
     * Offline, reads the task's points from the database by task id. Online, fetches the task by
     * the taskId field and copies its points. Both success paths store the task and its status and
     * post the task on "key_patroltask".
     */
    fun requestPatrolPointList(p: DoublesignTask, srl: SmartRefreshLayout) {
        if (isOffline) {
            ViewUtils.closeRefresh(srl)
            DoublesignDaoUtils.queryDoubleSignTaskByPosition(
                (p.id ?: 0L).toString(),
                object : ResultCallBack<MutableList<DoublesignPosition>> {
                    override fun success(t: MutableList<DoublesignPosition>?) {
                        // A null result leaves the earlier points and task unchanged.
                        if (t != null) {
                            // Replaces the list reference, while the online branch clears and
                            // refills the existing list.
                            patrolPositions = t
                            patrolTask = p
                            pointTaskStatus = p.taskStatus
                            LiveDataManager.getInstance()
                                ?.with<DoublesignTask>("key_patroltask")
                                ?.postValue(p)
                        }
                    }

                    override fun error(msg: String?) {
                    }
                })

            // Skips the server request entirely when offline.
            return
        }

        RetrofitUtils.getDoublesignTaskById(this as FragmentActivity, taskId,
            object : AbstractSubscriber<BaseResponse<DoublesignTask>>() {
                override fun onSuccess(t: BaseResponse<DoublesignTask>) {
                    ViewUtils.closeRefresh(srl)
                    if (t.isSuccess) {
                        patrolPositions.clear()
                        patrolPositions.addAll(t.data.points)
                        patrolTask = t.data
                        pointTaskStatus = patrolTask.taskStatus
                        LiveDataManager.getInstance()?.with<DoublesignTask>("key_patroltask")?.postValue(t.data)
                    } else {
                        RspCodeTip.codeTip(t)
                    }
                }

                override fun onFailed(errorMsg: String, errorCode: String) {
                    Tools.showTip(errorMsg)
                    ViewUtils.closeRefresh(srl)
                }

                override fun onCompleted() {
                    ViewUtils.closeRefresh(srl)
                }
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_double_sign_task
    }

    /**
     * Toggles reassign mode only when at least one task is loaded. Setting the data again makes
     * the rows rebind after the flag changes.
     */
    private fun showTransfer() {
        if (patrols.size > 0) {
            if (!this.transfer) {
                rlBottom.visibility = View.VISIBLE
                tvBaseRight.text = "取消转派"
            } else {
                rlBottom.visibility = View.GONE
                tvBaseRight.text = "转派"
            }
            // Flipped after the UI update, so the branches above read the previous mode.
            this.transfer = !this.transfer
            mAdapter?.setDatas(patrols)
        } else {
            ToastUtil.showShort("没有可以转派的任务")
        }
    }

    /**
     * Toggles select-all for every loaded task, not just the visible ones, and then redraws the
     * list.
     */
    private fun check() {
        if (allCheck) {
            tvPatrolResult.text = "全选"
            imgCheck.setImageResource(R.mipmap.icon_not_check)
        } else {
            tvPatrolResult.text = "取消全选"
            imgCheck.setImageResource(R.mipmap.icon_check)
        }
        allCheck = !allCheck
        for (item in patrols) {
            item.check = allCheck
        }
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Collects the ids of checked tasks and opens the contact picker with them; with none checked
     * it shows a toast and stops.
     */
    private fun transfer() {
        val tempPatrol: MutableList<DoublesignTask> = ArrayList()
        for (item in patrols) {
            if (item.check)
                tempPatrol.add(item)
        }
        if (tempPatrol.size == 0) {
            ToastUtil.showShort("请选择转派的任务")
            return
        }
        val unit: MutableList<Long> = ArrayList()
        for (patrolTask in tempPatrol) {
            unit.add(patrolTask.id)
        }
        SelectContactNewActivity.newInstance(this, "管理者巡签转派", "one", unit)
    }

    /**
     * A null or empty list hides the task list and shows the empty view.
     */
    private fun refreshUI(mRecords: MutableList<DoublesignTask>?) {
        setIsVisible(rcl_contacts, !mRecords.isNullOrEmpty())
        setIsVisible(ll_empty, mRecords.isNullOrEmpty())
        mAdapter?.setDatas(mRecords)
    }

    /**
     * Single entry point for loading, chosen by the shared offline flag.
     */
    fun getData() {
        if (isOffline)
            getDataByDataBase()
        else
            requestPatrolPlan()
    }

    /**
     * Queries local tasks for the selected day and status, removes duplicates through CommonUtils,
     * and appends rebuilt copies to patrols.
     */
    private fun getDataByDataBase() {
        DoublesignDaoUtils.queryDoublesignTaskByTime(time, taskStatus,
            object : ResultCallBack<List<DoublesignTask>> {
                override fun success(patrolTasks: List<DoublesignTask>) {
                    ViewUtils.closeRefresh(srl)
                    TipDialog.dismiss(500)
                    val taskUnit = CommonUtils.removeDuplicateDoublesign(patrolTasks)  //去重
                    val mContent = ArrayList<DoublesignTask>()
                    for (item in taskUnit) {
                        // New instances built from the query rows. The arguments are positional,
                        // so their order must match DoublesignTask's constructor.
                        val tempTask = DoublesignTask(
                            item.id,
                            item.planId,
                            item.companyId,
                            item.companyName,
                            item.communityId,
                            item.communityName,
                            item.patrolTypeId,
                            item.patrolTypeName,
                            item.lineId,
                            item.patrolStartTime,
                            item.patrolEndTime,
                            item.assignId,
                            item.nullifyTime,
                            item.nullifier,
                            item.nullifyReason,
                            item.taskStatus,
                            item.code,
                            item.taskName,
                            item.remark,
                            item.delayReason,
                            item.completePointNum,
                            item.allPointNum,
                            item.finishTime,
                            item.finishId,
                            item.finishPetName,
                            item.submitId,
                            item.status,
                            item.createTime,
                            item.updateTime,
                            item.timeout,
                            item.completeRate,
                            item.checkTime,
                            item.appCheckTime,
                            item.planName,
                            item.firstNode,
                            item.endNode,
                            item.taskType,
                            item.patrolCycle,
                            item.patrolCycleName,
                            item.wkorder,
                            item.totalTaskNum,
                            item.curTaskNum,
                            item.synchronous
                        )
                        mContent.add(tempTask)
                    }
                    // Page 1 replaces the list, and any other page appends to it.
                    if (index == 1L) patrols.clear()
                    patrols.addAll(mContent)
                    // Offline results are not paged, so totalPage is 1 and load-more stops at the
                    // first page.
                    totalPage = 1
                    // Offline, the count is the number of loaded rows, because the whole result
                    // arrives at once.
                    viewModel?.patrolRecordCount?.setValue(patrols.size)
                    LiveDataManager.getInstance()?.with<Long>("doublesign_task")
                        ?.postValue(patrols.size.toLong())
                    refreshUI(patrols)
                }

                override fun error(msg: String) {
                    TipDialog.dismiss(500)
                }
            })
    }

    /**
     * Builds the server query from page, community, company, user and the status-specific filters,
     * then appends the returned page to patrols.
     */
    private fun requestPatrolPlan() {
        val map = HashMap<String, Any>()
        map["page"] = index
        map["communityId"] = SPUtils.getSharedlongData(this, "communityId")
        map["companyId"] = SPUtils.getSharedStringData(this, "companyId")
        // Status 1 sets both patrol bounds to the selected day and orders by soonest end time
        // first.
        if (taskStatus == 1) {
            map["order"] = "asc"
            map["orderField"] =
                "patrol_end_time"
            map["patrolStartTime"] = time
            map["patrolEndTime"] = time
        }
        // Status 2 filters by finish time on the selected day, newest first.
        if (taskStatus == 2) {
            map["order"] = "desc"
            map["orderField"] = "finish_time"
            map["finishStartTime"] = time
            map["finishEndTime"] = time
        }
        // Status 4 sets no date bounds, so tasks from all days are returned.
        if (taskStatus == 4) {
            map["order"] = "asc"
            map["orderField"] = "patrol_end_time"
        }
        map["taskStatus"] = taskStatus
        map["agent"] = "im"
        map["userId"] = SPUtils.getSharedStringData(this, "userId")

        RetrofitUtils.getDoublesignPlan(
            this as FragmentActivity,
            map,
            Enums.TaskType.DoubleSign,
            object : AbstractSubscriber<BaseResponse<ContentBean<DoublesignTask>>>() {
                override fun onSuccess(t: BaseResponse<ContentBean<DoublesignTask>>) {
                    ViewUtils.closeRefresh(srl)
                    TipDialog.dismiss(500)
                    if (t.isSuccess) {
                        // Same paging rule as offline: page 1 clears, later pages append.
                        if (index == 1L) patrols.clear()
                        patrols.addAll(t.data.records)
                        totalPage = t.data.pages
                        // Uses the server total, not the loaded rows. With total 45 and only the
                        // first page loaded, the count still reads 45.
                        viewModel?.patrolRecordCount?.setValue(t.data.total.toInt())
                        LiveDataManager.getInstance()?.with<Long>("doublesign_task")
                            ?.postValue(t.data.total)
                        refreshUI(patrols)
                    } else
                        RspCodeTip.codeTip(t)
                }

                override fun onFailed(errorMsg: String, errorCode: String) {
                    ToastUtil.showShort(errorMsg)

                    ViewUtils.closeRefresh(srl)
                    TipDialog.dismiss(500)

                }

                // Closes the spinner and dismisses the tip again after onSuccess or onFailed, so
                // both stay closed whichever callback runs.
                override fun onCompleted() {
                    ViewUtils.closeRefresh(srl)
                    TipDialog.dismiss(500)
                }
            }
        )
    }
}
