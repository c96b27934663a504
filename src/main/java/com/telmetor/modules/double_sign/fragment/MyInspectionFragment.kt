/*
 * Shows a paged list of the current user's inspection results at the patrol point held in
 * PatrolPointDetailsActivity.patrolPointId. The first page is requested once, from initView during
 * onCreateAfterViews. After that, only pull-to-refresh and load-more call requestMyInspection,
 * which sends index and limit as the page request. Each successful reply either replaces datas
 * (page 1) or appends to it, and refreshUI then passes the whole list to the adapter. totalPage
 * from the reply decides when load-more stops.
 */
package com.telmetor.modules.double_sign.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telmetor.base.XFragment
import com.telmetor.common.base_recycler_adapter.SuperRecyclerAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.modules.double_sign.activity.PatrolPointDetailsActivity
import com.telmetor.modules.double_sign.activity.PatrolResultActivity
import com.telmetor.modules.double_sign.net.res.MyInspection
import com.telmetor.modules.double_sign.net.res.MyInspectionRes
import com.telmetor.utils.Tools
import com.jaydenxiao.common.commonutils.SPUtils
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.net.AbstractSubscriber
import com.evvaren.housekeeper.net.RetrofitUtils
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.util.ViewUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

open class MyInspectionFragment: XFragment() {

    /**
     * 1-based page number. Refresh resets it to 1 and only load-more raises it.
     */
    private var index = 1L
    private var limit = 10L

    /**
     * All inspections loaded across pages; a successful page-1 reply clears it before adding the
     * new records.
     */
    var datas: MutableList<MyInspection> = arrayListOf()

    var mAdapter: SuperRecyclerAdapter<MyInspection>? = null

    /**
     * Page count from the latest reply. Starting at 1 means a load-more before any reply shows the
     * last-page tip.
     */
    private var totalPage: Long = 1

    override fun onCreateAfterViews() {
        initView()
        initAdapter()
        initClick()
    }

    private fun initView() {
        // The request starts here, before initAdapter has run, and refreshUI reaches the adapter
        // only through a null-safe call.
        requestMyInspection()
    }




    private fun initAdapter() {
        mAdapter = object : SuperRecyclerAdapter<MyInspection>(context) {
            override fun convert(
                holder: SuperRecyclerHolder?,
                t: MyInspection?,
                layoutType: Int,
                position: Int
            ) {
                if (holder != null && t != null) {
                    holder.setText(R.id.tv_name, t.pointName)
                    // Falls back to a placeholder label when patrolTypeName is null or empty.
                    holder.setText(R.id.tv_type, if (!t.patrolTypeName.isNullOrEmpty()) t.patrolTypeName else "未知")
                    holder.setText(R.id.tv_type_content, t.taskName)
                    val data = Tools.subDate(t.checkTime)
                    holder.setText(R.id.tv_time, Tools.subTime(t.checkTime, isTime = true).toString())
                    holder.setText(R.id.tv_date, data)
                    holder.setOnItemClickListenner({
                        // Opens the result screen, passing the task id as a string together with
                        // the point id.
                        PatrolResultActivity.newInstance(holder.getContext(), t.taskId.toString(), t.pointId)
                    })
                }
            }

            override fun getLayoutAsViewType(t: MyInspection?, position: Int): Int {
                return R.layout.layout_my_inspection_records_item
            }

        }
        requireView().findViewById<RecyclerView>(R.id.rcl_contacts).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rcl_contacts).adapter = mAdapter
    }

    private fun initClick() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshListener {
            index = 1
            requestMyInspection()
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setOnLoadMoreListener {
            // Example: with pages = 2, one load-more fetches page 2. The next one shows the
            // last-page tip and only closes the indicator.
            if (index >= totalPage) {
                showTip("已经是最后一页了")
                ViewUtils.closeRefresh(requireView().findViewById(R.id.srl))
            } else {
                // Raised before the request, so the reply is handled as a later page and appended.
                index++
                requestMyInspection()
            }
        }
    }

    /*  我的巡检数据*/
    private fun refreshUI(mRecords: List<MyInspection>) {
        setIsVisible(requireView().findViewById(R.id.rcl_contacts), mRecords.isNotEmpty())
        setIsVisible(requireView().findViewById(R.id.ll_empty), mRecords.isEmpty())
        mAdapter?.setDatas(mRecords)
    }

    private fun requestMyInspection(){
        val map = mutableMapOf<String, Any?>()
        map["page"] = index
        map["limit"] = limit
        map["signUserId"] = SPUtils.getSharedStringData(context, "userId")
        map["patrolPointId"] = PatrolPointDetailsActivity.patrolPointId
        RetrofitUtils.getMyInspection(activity, map, object : AbstractSubscriber<BaseResponse<MyInspectionRes>>() {
            override fun onSuccess(t: BaseResponse<MyInspectionRes>?) {
                ViewUtils.closeRefresh(requireView().findViewById(R.id.srl))
                if (t != null) {
                    if (t.isSuccess) {
                        // Only page-1 replies clear datas, so a refresh drops every earlier page.
                        if (index == 1L) {
                            datas.clear()
                        }
                        // Prints the record count and the records to standard output.
                        println(t.data?.records?.size.toString() + "======records==" + t.data?.records)
                        // Stored before datas changes; the next load-more check compares index
                        // against this value.
                        totalPage = t.data.pages
                        // Pushes the server's total, not the number loaded, into the viewModel's
                        // myInspectionCount when a viewModel is present.
                        viewModel?.myInspectionCount?.value = t.data?.total?.toInt()
                        datas.addAll(t.data.records)

                        refreshUI(datas)

                    } else {
                        // A reply with a failed status keeps the current data and reports the code
                        // through RspCodeTip.
                        RspCodeTip.codeTip(t)
                    }
                }
            }

            override fun onFailed(errorMsg: String, errorCode: String) {
                // On failure, datas and the list stay as they are and only the indicator is
                // closed.
                ViewUtils.closeRefresh(requireView().findViewById(R.id.srl))
            }

            override fun onCompleted() {
                // Closing again here ends the indicator even when onSuccess or onFailed is not
                // called.
                ViewUtils.closeRefresh(requireView().findViewById(R.id.srl))
            }
        })
    }

}
