/*
 * The screen pages through getVisitorRecords with page, limit and the community id.
 * Pull-to-refresh goes back to page 1 and replaces the list, and load-more asks for the next page
 * only while page is below the pages of the last reply. records is the one list the adapter shows:
 * a reply for page 1 clears it first and later pages append to it. On a failure the page counter
 * steps back, so the next load-more asks for the same page again.
 */
package com.telmetor.modules.visit_registration

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.common.base_recycler_adapter.ViewUtils
import com.telmetor.modules.visit_registration.data.ApiVisitor
import com.telmetor.modules.visit_registration.data.Res
import com.evvaren.housekeeper.net.RspCodeTip
import com.telmetor.utils.Tools
import com.evvaren.housekeeper.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 来访记录: the visits registered in the current community (or staging), newest first, a page at
 * a time; a row opens its detail.
 */
class VisitorRecordActy : XActivity() {

    companion object {
        /**
         * Starts the screen with no extras.
         */
        fun newInstance(context: Context) {
            context.startActivity(Intent(context, VisitorRecordActy::class.java))
        }
    }

    var mAdapter: MeAdapter<Res.VisitorRecord.Record>? = null
    var records: MutableList<Res.VisitorRecord.Record> = mutableListOf()
    /**
     * Page numbers start at 1; limit is the page size.
     */
    var page = 1
    var limit = 20
    /**
     * 0 until a reply arrives, so a load-more before that only shows the no-more tip.
     */
    var pages = 0

    override fun getLayoutId(): Int = R.layout.activity_visitor_record

    /**
     * The title, adapter and listeners are set up before the first load.
     */
    override fun initPresenter() {
        sText(findViewById<TextView>(R.id.page_text_title), "来访记录")
        initAdapter()
        initClick()
        getRecords()
    }

    private fun initAdapter() {
        mAdapter = object : MeAdapter<Res.VisitorRecord.Record>(R.layout.layout_visitor_record_item) {
            override fun convert(holder: SuperRecyclerHolder?, t: Res.VisitorRecord.Record?, layoutType: Int, position: Int) {
                super.convert(holder, t, layoutType, position)
                if (holder == null || t == null) return
                holder.setText(R.id.tv_name, "${Tools.checkValue(t.visitorName)}  ${Tools.checkValue(t.visitorMobile)}")
                holder.setText(R.id.tv_type, Tools.checkValue(t.visitTypeName))
                // The room line shows only for visitType "1", though it is filled for every row.
                holder.setVisibility(R.id.tv_room, t.visitType == "1")
                // Example: community A, build 1, unit 2, room 301 gives "A-1-2-301  " and the
                // visited name; the four parts aren't passed through checkValue.
                holder.setText(R.id.tv_room, "${t.communityName}-${t.buildName}-${t.unitName}-${t.roomNo}  ${Tools.checkValue(t.visitedCustName)}")
                holder.setText(R.id.tv_time, "到访时间：${Tools.checkValue(t.visitTime)}")
                holder.setText(R.id.tv_creator, "登记人：${Tools.checkValue(t.createUserName)}")
                holder.setOnItemClickListenner {
                    VisitorRecordDetailActy.newInstance(this@VisitorRecordActy, t.id, t.visitType)
                }
            }
        }
        findViewById<RecyclerView>(R.id.rcl_record).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcl_record).adapter = mAdapter
    }

    private fun initClick() {
        val srl = findViewById<SmartRefreshLayout>(R.id.srl)
        srl.setOnRefreshListener {
            page = 1
            getRecords()
        }
        srl.setOnLoadMoreListener {
            // Example: with pages 3, load-more from page 2 fetches page 3; on page 3 it shows the
            // tip and closes the spinner.
            if (page < pages) {
                page++
                getRecords()
            } else {
                showTip(Tools.getString(R.string.x_recycler_more_not))
                ViewUtils.closeRefresh(srl)
            }
        }
    }

    private fun getRecords() {
        rxLifeScope.launch({
            val rsp = ApiVisitor.getVisitorRecords(mapOf("page" to page, "limit" to limit, "communityId" to ApiVisitor.communityId()))
            // Closes the refresh or load-more spinner, whichever is running.
            ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl))
            if (!rsp.isSuccess) {
                RspCodeTip.codeTip(rsp)
                // Undoes the load-more increment, so the same page is asked for next time.
                if (page > 1) page--
                return@launch
            }
            if (page == 1) records.clear()
            records.addAll(rsp.data.records)
            // Text that isn't a number gives 0, which stops load-more.
            pages = rsp.data.pages.toIntOrNull() ?: 0
            setIsVisible(findViewById<LinearLayout>(R.id.ll_empty), records.isEmpty())
            mAdapter?.setDatas(records)
        }, {
            // The error path closes the spinner and rolls back the page like a failed reply.
            ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl))
            if (page > 1) page--
            showErrorMsg(it)
        })
    }
}
