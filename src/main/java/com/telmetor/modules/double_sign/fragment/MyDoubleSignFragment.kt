/*
 * Shows a paged list of double-sign records for the current user at the patrol point held in
 * PatrolPointDetailsActivity.patrolPointId. onCreateAfterViews sets up the refresh layout, the
 * adapter and the listeners, in that order. onResume, pull-to-refresh and load-more all call
 * requestDoubleSignList, which sends index and limit as the page request. A page-1 reply replaces
 * mRecords, a later page appends to it, and refreshUI then hands the whole accumulated list to the
 * adapter. totalPage, taken from each reply, stops load-more once index reaches the last page the
 * server reported.
 */
package com.telmetor.modules.double_sign.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telmetor.base.XFragment
import com.telmetor.common.base_recycler_adapter.SuperRecyclerAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.modules.double_sign.activity.DoubleSignRecordDetailActivity
import com.telmetor.modules.double_sign.activity.PatrolPointDetailsActivity
import com.telmetor.modules.double_sign.net.res.DoubleSignList
import com.telmetor.modules.double_sign.net.res.Record
import com.telmetor.utils.Tools
import com.jaydenxiao.common.commonutils.SPUtils
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.net.AbstractSubscriber
import com.evvaren.housekeeper.net.RetrofitUtils
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.util.ViewUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

open class MyDoubleSignFragment: XFragment(){

    /**
     * 1-based page number sent as "page". Resume and refresh reset it to 1, only load-more raises
     * it, and the reply handler compares it with 1 to choose between clearing and appending.
     */
    private var index = 1L
    /**
     * Page size sent as "limit" on every request.
     */
    private var limit = 10L

    /**
     * Payload of the last successful reply; it is set only in onSuccess.
     */
    private var mDoubleSignList: DoubleSignList?= null

    var datas: List<Record> = arrayListOf()

    /**
     * Records gathered across all loaded pages; this same list is passed to the adapter after
     * every successful reply.
     */
    private var mRecords: MutableList<Record> = arrayListOf()

    var mAdapter: SuperRecyclerAdapter<Record>? = null

    /**
     * Page count from the latest reply. Starting at 1 means a load-more before any reply stops at
     * once, and a missing pages value sets it to 0, so every later load-more stops too.
     */
    private var totalPage: Long = 1

    override fun onCreateAfterViews() {
        initView()
        initAdapter()
        initClick()
    }

    override fun onResume() {
        super.onResume()
        // Reloads from page 1 on every resume, so mRecords is cleared and refilled.
        index = 1
        requestDoubleSignList()
    }

    private fun initView(){

        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setEnableAutoLoadMore(true)
    }

    /**
     * Shows either the list or the empty placeholder depending on the list size, then gives the
     * adapter the full list rather than only the new page.
     */
    private fun refreshUI(mRecords: List<Record>) {
        setIsVisible(requireView().findViewById(R.id.rcl_contacts), mRecords.isNotEmpty())
        setIsVisible(requireView().findViewById(R.id.ll_empty), mRecords.isEmpty())
        mAdapter?.setDatas(mRecords)
    }

    private fun initAdapter() {
        mAdapter = object : SuperRecyclerAdapter<Record>(context) {
            override fun convert(
                holder: SuperRecyclerHolder?,
                t: Record?,
                layoutType: Int,
                position: Int
            ) {
                if (holder != null && t != null) {
                    holder.setText(R.id.tv_name, t.signUserName)
                    holder.setText(R.id.tv_type, if (t.signType == "1") "随机" else if (t.signType == "2") "计划" else "其它")
                    // A wkorderTaskId of "0" leaves this field blank; any other value shows the
                    // rectification label.
                    holder.setText(R.id.tv_type_content, if (t.wkorderTaskId == "0") "" else "有整改")
                    // Date and time both come from the same createTime, read through two separate
                    // Tools helpers.
                    val data = Tools.subDate(t.createTime)
                    holder.setText(R.id.tv_time, "巡签时间 " + Tools.subTime(t.createTime, isTime = true))
                    holder.setText(R.id.tv_date, data)
                    holder.setOnItemClickListenner({
                        val context = holder.getContext()
                        // Opens the detail screen for the id of the tapped record.
                        DoubleSignRecordDetailActivity.newInstance(context, t.id)
                    })
                }
            }

            override fun getLayoutAsViewType(t: Record?, position: Int): Int {
                return R.layout.layout_double_sign_records_item
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rcl_contacts).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rcl_contacts).adapter = mAdapter
    }

    private fun initClick() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshListener {
            index = 1
            requestDoubleSignList()
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setOnLoadMoreListener {
            // Example: with pages = 3, two load-mores move index from 1 to 2 to 3. The third sees
            // 3 >= 3, shows the last-page tip and closes the indicator without sending a request.
            if (index >= totalPage) {
                showTip("已经是最后一页了")
                ViewUtils.closeRefresh(requireView().findViewById(R.id.srl))
            } else {
                // index is raised before the request, so the reply sees a page above 1 and
                // appends.
                index++
                requestDoubleSignList()
            }
        }
    }

    private fun requestDoubleSignList(){

        val map = mutableMapOf<String, Any?>()
        map["page"] = index
        map["limit"] = limit
        // Filters by the user id stored in shared preferences and by the patrol point currently
        // set on PatrolPointDetailsActivity.
        map["signUserId"] = SPUtils.getSharedStringData(context, "userId")
        map["patrolPointId"] = PatrolPointDetailsActivity.patrolPointId
        RetrofitUtils.getDoubleSignList(activity, map, object : AbstractSubscriber<BaseResponse<DoubleSignList>>() {
            override fun onSuccess(t: BaseResponse<DoubleSignList>?) {
                // closeRefresh runs in onSuccess, onFailed and onCompleted, so the indicator ends
                // whichever of these callbacks the subscriber calls.
                ViewUtils.closeRefresh(requireView().findViewById(R.id.srl))
                if (t != null) {
                    if (t.isSuccess) {
                        mDoubleSignList = t.data
                        // A page-1 reply replaces the earlier results, and any higher page is
                        // appended.
                        if (index == 1L) {
                            mRecords.clear()
                        }
                        mRecords.addAll(t.data.records)
                        totalPage = t.data?.pages?.toLong() ?: 0

                        // Publishes the server's total count, not the number loaded, to the
                        // viewModel when one is present.
                        viewModel?.myDoubleSignCount?.value = t.data?.total?.toInt()

                        refreshUI(mRecords)

                    } else {
                        // A reply with a failed status leaves mRecords and the list unchanged and
                        // reports the code through RspCodeTip.
                        RspCodeTip.codeTip(t)
                    }
                }
            }

            override fun onFailed(errorMsg: String, errorCode: String) {
                ViewUtils.closeRefresh(requireView().findViewById(R.id.srl))
            }

            override fun onCompleted() {
                ViewUtils.closeRefresh(requireView().findViewById(R.id.srl))
            }
        })
    }

}
