/*
 * Shows overdue-supervision tasks as a paged list with pull-to-refresh and load-more, ten records
 * per page. The two listeners and getWarnTaskList share page, totalPage and records: a listener
 * sets page, the fetch replaces or extends records, and refreshUI hands the whole list to the
 * adapter. Tapping a row opens FourZeroWarnDetailActivity with that row's ids.
 */
package com.telmetor.modules.four_zero_zero.activity

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.data.enums.Enums
import com.telmetor.modules.four_zero_zero.data.ApiFourZero
import com.telmetor.modules.four_zero_zero.data.res.Res
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.util.ViewUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * @desc 超时督办列表
 */
class FourZeroWarnListActivity :XActivity(){

    companion object{
        fun newInstance(context: Context){
            context.startActivity(Intent(context,FourZeroWarnListActivity::class.java))
        }
    }

    var mAdapter : MeAdapter<Res.FourWarnTaskDetail.Record>? = null

    var limit = 10  // 每页数据
    var page = 1
    var totalPage = 1L
    var records = mutableListOf<Res.FourWarnTaskDetail.Record>()

    override fun getLayoutId(): Int {
        return R.layout.activity_four_zero_warn_list
    }

    override fun initPresenter() {
        initView()
        initAdapter()
        initData()
        initClick()
    }

    override fun initView() {
        super.initView()
        sText(tvBaseTitle,"超时督办")

    }

    private fun initClick() {
        findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshListener {
            // Resetting to the first page makes the next successful fetch replace the list instead
            // of appending to it.
            page = 1
            getWarnTaskList()
        }

        findViewById<SmartRefreshLayout>(R.id.srl).setOnLoadMoreListener {
            // The pages value from the last response bounds paging. For example, with totalPage 3
            // and page 3 the tip is shown and no request is made. Before any response, totalPage
            // is 1, so load-more only shows the tip.
            if (page >= totalPage){
                showTip("已经是最后一页了")
                ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl))
            }else{
                // page advances before the request. getWarnTaskList steps it back on failure, so
                // the next load-more retries the same page.
                page++
                getWarnTaskList()
            }
        }
    }

    private fun initAdapter() {
        mAdapter = object : MeAdapter<Res.FourWarnTaskDetail.Record>(R.layout.layout_four_zero_warn_item) {
            override fun convert(holder: SuperRecyclerHolder?,t: Res.FourWarnTaskDetail.Record?,layoutType: Int,position: Int) {
                // Rows with a missing holder or record are left unbound.
                if (holder == null || t==null) return

                holder.setText(com.evvaren.housekeeper.beta.R.id.tv_time,t.createTime)
                    .setText(com.evvaren.housekeeper.beta.R.id.tv_content,t.remindContent)
                    .setText(R.id.tv_remind,"【${Enums.FourZeroTaskStatusType(t.taskStatus.toString())}】${t.taskContent}")

                holder.setOnItemClickListenner { FourZeroWarnDetailActivity.newInstance(this@FourZeroWarnListActivity,t.id.toString(),t.taskId.toString()) }
            }
        }

        findViewById<RecyclerView>(R.id.rcl_contacts).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcl_contacts).adapter = mAdapter

    }
    // 初始化数据
    private fun initData() {
        getWarnTaskList()
    }

    private fun getWarnTaskList(){
        rxLifeScope.launch({
            // The refresh or load-more indicator is closed as soon as the coroutine starts, before
            // the request returns.
            ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl))
            var response = ApiFourZero.getWarnTaskList(page,limit)
            if (response.isSuccess()){
                if (page == 1){
                    // For the first page, records becomes the response's own list, and later pages
                    // are appended to that same list.
                    records = response.data.records
                }else{
                    records.addAll(response.data.records)
                }
                totalPage = response.data.pages.toLong()
                refreshUI(records)
            }else{
                // Undoes the load-more increment. A failed first page stays at 1.
                if (page > 1) page--
                RspCodeTip.codeTip(response)
            }
        },{
            // Runs when the request throws. It undoes the page step the same way and closes the
            // indicator.
            if (page > 1) page--
            ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl))
        })
    }

    // 更新UI
    private fun refreshUI(datas: MutableList<Res.FourWarnTaskDetail.Record>?) {
        // A null or empty list hides the list view and shows the empty layout instead.
        findViewById<RecyclerView>(R.id.rcl_contacts).setIsVisible(datas?.isNotEmpty() ?: false)
        findViewById<LinearLayout>(R.id.ll_empty).setIsVisible(datas?.isEmpty() ?: true)

        mAdapter?.setDatas(datas)
    }
}
