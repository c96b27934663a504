/*
 * Shows a paged list of double-sign records for the patrol point in
 * PatrolPointDetailsActivity.patrolPointId, with pull-to-refresh and load-more. onCreateAfterViews
 * runs initView, which sends the first request and subscribes to a tab signal, then builds the
 * adapter and wires the refresh listeners. Each request sends the current index and limit. A
 * successful response is appended to mRecords, after clearing them on page 1, and updates
 * totalPage and the published total count. refreshUI then shows either the list or the empty view,
 * and a failure rolls index back.
 */
package com.telmetor.modules.double_sign.fragment

import android.widget.LinearLayout
import android.widget.TableRow
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmetor.base.XFragment
import com.telmetor.common.base_recycler_adapter.SuperRecyclerAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.model.LiveDataManager
import com.telmetor.modules.double_sign.activity.DoubleSignRecordDetailActivity
import com.telmetor.modules.double_sign.activity.PatrolPointDetailsActivity
import com.telmetor.modules.double_sign.net.res.DoubleSignList
import com.telmetor.modules.double_sign.net.res.Record
import com.telmetor.utils.Tools
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.net.AbstractSubscriber
import com.evvaren.housekeeper.net.RetrofitUtils
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.util.ViewUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.util.HashMap

open class DoubleSignedRecordsFragment : XFragment() {

    /**
     * Page number sent as "page". Refresh and the tab signal reset it to 1, load-more adds one,
     * and a failed load-more takes it back.
     */
    private var index = 1L
    private var limit = 10L
    private var mDoubleSignList: DoubleSignList? = null
    private var mRecords = mutableListOf<Record>()
    /**
     * Page count from the last successful response; the load-more listener compares index against
     * it.
     */
    private var totalPage = 1L
    var mAdapter: SuperRecyclerAdapter<Record>? = null
    var datas:List<Record> = mutableListOf()

    private fun initView() {
        view!!.findViewById<SmartRefreshLayout>(R.id.srl).setEnableRefresh(true)
        view!!.findViewById<SmartRefreshLayout>(R.id.srl).setEnableAutoLoadMore(true)
        requestDoubleSignList()

        // Reload when the tab signals a change
        LiveDataManager.instance?.with<Int>("patrol_doublesign_tab2")?.observer(this, Observer {
            // Only the value 1 triggers a reload; paging resets to the first page, so the
            // response replaces the records.
            if(it == 1){
                index = 1
                requestDoubleSignList()
            }
        })
    }

    /**
     * Exactly one of the list and the empty layout is made visible, chosen by whether the
     * accumulated records are empty, and then the list goes to the adapter.
     */
    private fun refreshUI(mRecords: MutableList<Record>) {
        setIsVisible(
            view!!.findViewById<RecyclerView>(R.id.rcl_contacts),
            mRecords.isNullOrEmpty().not()
        )
        setIsVisible(view!!.findViewById<LinearLayout>(R.id.ll_empty), mRecords.isNullOrEmpty())
        mAdapter?.datas = mRecords
    }

    override fun onCreateAfterViews() {
        initView()
        initAdapter()
        initClick()
    }

    private fun initAdapter() {
        mAdapter = object : SuperRecyclerAdapter<Record>(this.context) {
            override fun convert(
                holder: SuperRecyclerHolder?,
                t: Record?,
                layoutType: Int,
                position: Int
            ) {
                holder?.run {
                    t?.run {
                        holder!!.setText(R.id.tv_name, signUserName)
                        val tableRow = holder!!.getViewById(R.id.tr_3) as TableRow
                        // The tr_3 row appears only for plan-type records (signType "2"); the
                        // label below maps "1", "2" and any other value to three fixed texts.
                        setIsVisible(tableRow, signType == "2")
                        holder!!.setText(R.id.tv_planName, planName)
                        holder!!.setText(com.evvaren.housekeeper.beta.R.id.tv_cycle, patrolCycle)
                        holder!!.setText(
                            R.id.tv_type,
                            if (signType == "1") "随机" else if (signType == "2") "计划" else "其它"
                        )
                        // A wkorderTaskId of "0" leaves the text blank; any other value shows the
                        // fixed label.
                        holder!!.setText(
                            R.id.tv_type_content,
                            if (wkorderTaskId == "0") "" else "有整改"
                        )
                        // The same createTime gives the date for tv_date and the time with seconds
                        // for tv_time.
                        val subDate = Tools.subDate(createTime)
                        holder!!.setText(
                            com.evvaren.housekeeper.beta.R.id.tv_time,
                            "巡签时间 ${Tools.subTime(createTime, showSecond = true)}"
                        )
                        holder!!.setText(R.id.tv_date, subDate)
                        // this@run is the Record, so the click opens the detail screen for that
                        // record's id.
                        holder!!.setOnItemClickListenner {
                            DoubleSignRecordDetailActivity.newInstance(holder!!.context, this@run.id)
                        }
                    }
                }
            }

            override fun getLayoutAsViewType(t: Record?, position: Int): Int {
                return R.layout.layout_double_sign_records_item
            }
        }
        view!!.findViewById<RecyclerView>(R.id.rcl_contacts).layoutManager =
            LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.rcl_contacts).adapter = mAdapter
    }

    private fun initClick() {
        view!!.findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshListener {
            index = 1
            requestDoubleSignList()
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.srl).setOnLoadMoreListener {
            // Once the last known page is loaded, no request is sent and the loading indicator is
            // closed by hand. For example, with totalPage 3 and index 3 the tip is shown instead.
            if (index >= totalPage) {
                showTip("已经是最后一页了")
                ViewUtils.closeRefresh(view!!.findViewById<SmartRefreshLayout>(R.id.srl))
            } else {
                index++
                requestDoubleSignList()
            }
        }
    }

    private fun requestDoubleSignList() {
        // Request parameters: current page, page size and the patrol point taken from the static
        // field on PatrolPointDetailsActivity.
        val map = HashMap<String, Any>()
        map["page"] = index
        map["limit"] = limit
        map["patrolPointId"] = PatrolPointDetailsActivity.patrolPointId
        RetrofitUtils.getDoubleSignList(
            activity,
            map,
            object : AbstractSubscriber<BaseResponse<DoubleSignList>>() {
                override fun onSuccess(response: BaseResponse<DoubleSignList>?) {
                    ViewUtils.closeRefresh(view!!.findViewById<SmartRefreshLayout>(R.id.srl))
                    response?.run {
                        if (isSuccess) {
                            // Clearing happens only for page 1 and before addAll. Refresh
                            // therefore replaces the list, while load-more pages append to it.
                            if (index == 1L) {
                                mRecords.clear()
                            }
                            this@DoubleSignedRecordsFragment.mDoubleSignList = data
                            this@DoubleSignedRecordsFragment.mRecords.addAll(data!!.records)

                            // totalPage is refreshed from every successful response, so the
                            // load-more guard uses the latest page count.
                            totalPage = response.data?.pages?.toLong()!!
                            // The record total goes both to the view model's doubleSignCount and
                            // to the "doublesign_patrol1" LiveData channel for other observers.
                            viewModel?.doubleSignCount?.value = response.data!!.total.toInt()
                            LiveDataManager.instance?.with<Long>("doublesign_patrol1")?.postValue(response.data!!.total.toLong())
                            refreshUI(mRecords = mRecords)
                        } else {
                            RspCodeTip.codeTip(response)
                        }
                    }
                }

                // Undoes the load-more increment so the next attempt asks for the same page. For
                // example, index 3 falls back to 2 and the next load-more requests 3 again; page 1
                // is left as is.
                override fun onFailed(errorMsg: String?, errorCode: String?) {
                    if (index > 1L) {
                        index--
                    }
                    ViewUtils.closeRefresh(view!!.findViewById<SmartRefreshLayout>(R.id.srl))
                }

                override fun onCompleted() {
                    // The refresh and load-more indicators are closed on completion as well as in
                    // onSuccess and onFailed.
                    ViewUtils.closeRefresh(view!!.findViewById<SmartRefreshLayout>(R.id.srl))
                }
            })
    }
}
