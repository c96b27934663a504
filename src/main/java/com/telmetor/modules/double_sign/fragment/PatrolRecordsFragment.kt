/*
 * Loads and shows a paged list of patrol tasks for the point whose id is in
 * PatrolPointDetailsActivity.patrolPointId, fetched through RetrofitUtils.getPatrolPlan. The page
 * counter index and the accumulator patrols are shared by the refresh, load-more and LiveData
 * handlers: resetting index to 1 makes the next response replace the list, and a higher index
 * makes it append. Each successful response updates totalPage, which caps load-more, and publishes
 * the total record count to the view model and to the "doublesign_patrol2" LiveData channel before
 * redrawing the list.
 */
package com.telmetor.modules.double_sign.fragment

import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telmetor.base.XFragment
import com.telmetor.common.base_recycler_adapter.SuperRecyclerAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.data.CacheUtil
import com.telmetor.data.enums.Enums
import com.telmetor.model.LiveDataManager
import com.telmetor.model.ViewModelWithLiveData
import com.telmetor.modules.double_sign.activity.PatrolPointDetailsActivity
import com.jaydenxiao.common.commonutils.FormatUtil
import com.jaydenxiao.common.commonutils.ToastUtil
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.base.ContentBean
import com.evvaren.housekeeper.bean.PatrolTask
import com.evvaren.housekeeper.net.AbstractSubscriber
import com.evvaren.housekeeper.net.RetrofitUtils
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.ui.activity.todo.PatrolPositionListActivity
import com.evvaren.housekeeper.util.ViewUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 巡逻记录
 */
open class PatrolRecordsFragment : XFragment() {
    var mAdapter: SuperRecyclerAdapter<PatrolTask>? = null
    var datas:MutableList<PatrolTask>  = mutableListOf()
    /**
     * One-based page number sent as "page"; reset to 1 by pull-to-refresh and the LiveData
     * trigger, and raised by one on each load-more that is allowed.
     */
    private var index: Long = 1
    /**
     * Page count taken from the last successful response. Starting at 1 means a load-more before
     * any response arrives is treated as already on the last page.
     */
    private var totalPage: Long = 1
    /**
     * Fixed at 2, so every request also asks for descending order by finish_time.
     */
    private var taskStatus = 2
    /**
     * All rows loaded so far across pages; this is the list handed to the adapter, cleared only
     * when a page-1 response succeeds.
     */
    private var patrols: MutableList<PatrolTask> = mutableListOf()

    override fun onCreateAfterViews() {
        initView()
        initAdapter()
        initClick()
    }

    private fun initView() {
        // The first request is sent here, before the adapter and refresh listeners are set up;
        // later reloads come from values posted to "patrol_doublesign_tab3".
        this.requestPatrolPlan()
        LiveDataManager.getInstance()?.with<Int>("patrol_doublesign_tab3")?.observer(this, object :
            Observer<Int> {
            override fun onChanged(integer: Int?) {
                if (integer == null) return
                // Only the value 2 reloads; null and other values are ignored. The reload starts
                // again from the first page.
                if (integer == 2) {
                    this@PatrolRecordsFragment.index = 1
                    this@PatrolRecordsFragment.requestPatrolPlan()
                }
            }

        })
    }

    private fun initAdapter() {
        mAdapter = object :
            SuperRecyclerAdapter<PatrolTask>(context) {
            // Binds one task row. The title shows the task name passed through
            // FormatUtil.checkValue with 15; the patroller, time and state fields come only from
            // points matching the current point id.
            override fun convert(holder: SuperRecyclerHolder?, t: PatrolTask?, layoutType: Int, position: Int) {
                    if (holder == null || t == null) return
                    holder.setText(
                        com.evvaren.housekeeper.beta.R.id.tv_title, "巡逻路线：" + FormatUtil.checkValue(
                            t.taskName,
                            15
                        )
                    )
                    // Scans every point of the task; if several match, the last match's values are
                    // the ones left on the row.
                    for (position in t.points) {
                        if (position.pointId.toString() == PatrolPointDetailsActivity.patrolPointId) {
                            holder.setText(R.id.tv_name, "巡逻人：${position.patrollerName}")
                            holder.setText(
                                com.evvaren.housekeeper.beta.R.id.tv_time,
                                "签到时间：${position.checkTime}"
                            )
                            // The state view is visible only when the matched point's checkStatus
                            // is the string "2".
                            holder.setVisibility(R.id.tv_state, position.checkStatus == "2")
                        }
                    }

                    // Tapping a row opens PatrolPositionListActivity with the whole task.
                    holder.setOnItemClickListenner(View.OnClickListener {
                        val context = holder.context
                        PatrolPositionListActivity.newInstance(
                            context,
                            t
                        )
                    })
            }

            override fun getLayoutAsViewType(t: PatrolTask?, position: Int): Int {
                return R.layout.layout_patrol_tasks_records_item
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rcl_contacts)
            .layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rcl_contacts).adapter = mAdapter
    }

    private fun initClick() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshListener(object:OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                index = 1
                requestPatrolPlan()
            }
        })
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Example: with index 3 and totalPage 3, a tip is shown and the spinner closed
                // with no request; with index 2 and totalPage 3, index becomes 3 and page 3 is
                // requested and appended.
                if (index >= totalPage) {
                    showTip("已经是最后一页了")
                    ViewUtils.closeRefresh(requireView().findViewById<SmartRefreshLayout>(R.id.srl))
                } else {
                    this@PatrolRecordsFragment.index++
                    this@PatrolRecordsFragment.requestPatrolPlan()
                }
            }
        })

    }

    /**
     * Exactly one of the list and the empty view is shown: the list only when mRecords is non-null
     * and non-empty, the empty view otherwise.
     */
    private fun refreshUI(mRecords: MutableList<PatrolTask>?) {
        setIsVisible(
            requireView().findViewById<RecyclerView>(R.id.rcl_contacts),
            mRecords != null && !mRecords.isEmpty()
        )
        setIsVisible(
            requireView().findViewById<LinearLayout>(R.id.ll_empty),
            mRecords == null || mRecords.isEmpty()
        )
        mAdapter?.setDatas(mRecords)
    }

    private fun requestPatrolPlan() {
        // Query parameters: community and company ids come from CacheUtil, the point id from
        // PatrolPointDetailsActivity, and the page from index.
        val map: MutableMap<String, Any> = HashMap()
        map["page"] = index
        map["communityId"] = CacheUtil.gString("community_id_doublesign")
        map["companyId"] = CacheUtil.gString("company_id_doublesign")
        map["pointId"] = PatrolPointDetailsActivity.patrolPointId
        if (this.taskStatus == 2) {
            //已完结
            map["order"] = "desc"
            map["orderField"] = "finish_time"
        }
        map["taskStatus"] = taskStatus
        map["agent"] = "im"
        RetrofitUtils.getPatrolPlan(
            activity,
            map,
            Enums.TaskType.Patrol,
            object : AbstractSubscriber<BaseResponse<ContentBean<PatrolTask>>>() {
                override fun onSuccess(t: BaseResponse<ContentBean<PatrolTask>>) {
                    // The spinner is closed before isSuccess is checked, so it stops for both
                    // accepted and rejected responses.
                    ViewUtils.closeRefresh(requireView().findViewById<SmartRefreshLayout>(R.id.srl))
                    if (t.isSuccess) {
                        // Page 1 replaces earlier rows; any other page appends to them.
                        if (index == 1L) {
                            patrols.clear()
                        }

                        patrols.addAll(t.data.records)
                        // Later load-more calls compare index against this value.
                        totalPage = t.data.pages
                        (viewModel as? ViewModelWithLiveData)?.patrolRecordCount
                            ?.setValue(t.data.total.toInt())
                       // The same total goes out as an Int to the view model and as the raw value
                       // on this channel.
                       LiveDataManager.getInstance()
                            ?.with<Long>("doublesign_patrol2")?.postValue(t.data.total)
                        refreshUI(patrols)
                    } else {
                        RspCodeTip.codeTip(t)
                    }
                }

                override fun onFailed(errorMsg: String, errorCode: String) {
                    ToastUtil.showShort(errorMsg)
                    ViewUtils.closeRefresh(requireView().findViewById<SmartRefreshLayout>(R.id.srl))

                }

                // The spinner is also closed on completion, after success or failure.
                override fun onCompleted() {
                    ViewUtils.closeRefresh(requireView().findViewById<SmartRefreshLayout>(R.id.srl))
                }
            })
    }

}
