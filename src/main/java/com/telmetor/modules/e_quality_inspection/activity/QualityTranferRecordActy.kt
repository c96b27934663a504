/*
 * Shows a paged list of task transfer records loaded with ApiQuality.getTaskAssignPage, with
 * pull-to-refresh and load-more on srl; tapping a row loads that task's transfer history with
 * getTaskAssignList and shows it in a bottom sheet. The page, totalPage and records fields are
 * shared by the refresh listeners, onResume and requestTranferList. Page 1 replaces the list and
 * later pages are appended. initAdapter must run before any request or tap, because it creates
 * both adapters and the dialog that the later steps use.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.modules.e_quality_inspection.data.ApiQuality
import com.telmetor.modules.e_quality_inspection.data.res.Res.QualityInspectionTask.Record
import com.telmetor.modules.e_quality_inspection.data.res.Res.TranferData
import com.telmetor.utils.Tools
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.beta.R as BetaR
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.util.ViewUtils
import kotlinx.android.synthetic.main.activity_quality_tranfer_record.*

class QualityTranferRecordActy : XActivity() {


    companion object {

        /**
         * Set by newInstance and shared by every instance instead of being passed in the Intent.
         */
        var index = 0
        //companion 修饰的都会是静态
        /**
         * 类似java 的 static方法一样
         */
        fun newInstance(context: Context, index: Int = 0) {
            this@Companion.index = index
            val intent = Intent(context, QualityTranferRecordActy::class.java)
            context.startActivity(intent)
        }

    }


    var mAdapter: MeAdapter<Record>? = null

    // Created in initAdapter; being lateinit, touching it before initAdapter has run would throw.
    private lateinit var dialog: BottomSheetDialog

    // Backs the RecyclerView inside the bottom sheet, not the main list.
    var mAdapterLogs: MeAdapter<TranferData>? = null
    var mPosition = 0


    //第一次进入要去 请求数据   第一次进来肯定是第1页
    var limit = 10

    var page = 1

    // Page count from the last successful list response; load-more stops once page reaches it, so
    // until a response arrives only one page is assumed.
    private var totalPage = 1L

    var mCounts = mutableListOf<Int>(0, 0)


    // Accumulates every loaded page; a page-1 response replaces the whole list.
    var records = mutableListOf<Record>()

    // History of the most recently tapped task; its size drives the row numbering in mAdapterLogs.
    var logs = mutableListOf<TranferData>()


    override fun initPresenter() {
        initAdapter()
        initData()
        initClick()
    }

    override fun onResume() {
        super.onResume()
        // The list is requested again each time the screen comes to the foreground, starting
        // from the first page.
        page = 1
        requestTranferList()
    }

    private fun initAdapter() {


        mAdapter = object : MeAdapter<Record>(R.layout.layout_quality_inspection_task_item) {
            override fun convert(holder: SuperRecyclerHolder?, t: Record?, layoutType: Int, position: Int) {
                holder?.let {


                    val mImgEvent = it.getViewById(BetaR.id.imgCheck) as ImageView

                    // Names are joined with a trailing comma that dropLast(1) then removes, e.g.
                    // liables A and B give "A,B," and then "A,B"; with no liables the text stays
                    // empty.
                    var checker = ""

                    //责任人
                    t?.taskLiableList?.forEach {
                        checker += it.userName + ","
                    }

                    t?.apply {

                        holder.setText(R.id.tv_standard, t.taskName)
                                .setText(BetaR.id.tv_quality_inspection_type, t.planTypeName)
                                .setText(R.id.tv_checker, Tools.checkValue(checker.dropLast(1)))
                                .setVisibility(R.id.tv_state,View.INVISIBLE)
                                .setVisibility(R.id.ll_total_score,View.INVISIBLE)
                                .setVisibility(R.id.tv_check_score,View.INVISIBLE)
                    }

                    // A row tap hands the record's id to showRecordLog, which opens the bottom
                    // sheet.
                    it.setOnItemClickListenner(View.OnClickListener {

                        t?.let { record ->

                            this@QualityTranferRecordActy.showRecordLog(record.id)
                        }

                    })
                }
            }
        }

        rcl_contacts.layoutManager = LinearLayoutManager(this@QualityTranferRecordActy)
        rcl_contacts.adapter = mAdapter


        dialog = BottomSheetDialog(this@QualityTranferRecordActy)


        mAdapterLogs = object : MeAdapter<TranferData>(R.layout.layout_tranfer_record_list_item) {
            override fun convert(holder: SuperRecyclerHolder?, o: TranferData?, layoutType: Int, position: Int) {
                super.convert(holder, o, layoutType, position)
                o?.let {
                    holder?.let {

                        var mImgEvent = holder.getViewById(R.id.tv_point) as TextView

                        // Only the first row hides tv_line1.
                        holder.setVisibility(R.id.tv_line1, if (position == 0) View.INVISIBLE else View.VISIBLE)

                        // The top row is labelled 最新 and the others count down from there; with 3
                        // logs, position 1 shows 第2次 and position 2 shows 第1次.
                        holder.setText(BetaR.id.tv_num, if (position == 0) "最新" else "第${logs.size - position}次")


                        holder.setText(BetaR.id.tv_time, "转派时间：${o.createTime}")
                        holder.setText(R.id.tv_old, "原责任人：${o.oldLiables}")
                        holder.setText(R.id.tv_new, "转派指定人：${o.newLiables}")
                        holder.setText(R.id.tv_tranfer, "转派人：${o.userName}")


                        //发现也可以直接设置background
                        mImgEvent.setBackgroundResource(if (position == 0) R.drawable.bg_circle_yellow_24 else R.drawable.bg_circle_gray_24)

                    }
                }
            }
        }
        // The sheet view is inflated once here and reused each time the dialog is shown.
        var mBottomSheetView = View.inflate(this@QualityTranferRecordActy, R.layout.layout_recycleview_bottom_sheet, null);
        var mLayoutManager = LinearLayoutManager(this@QualityTranferRecordActy)
        mLayoutManager.orientation = RecyclerView.VERTICAL;
        mBottomSheetView.findViewById<RecyclerView>(R.id.recycleview).layoutManager = mLayoutManager;
        mBottomSheetView.findViewById<RecyclerView>(R.id.recycleview).adapter = mAdapterLogs;
        dialog.setContentView(mBottomSheetView)

    }


    private fun initData() {
        sText(findViewById<TextView>(R.id.page_text_title), "转派记录")

        srl.setEnableRefresh(true)
        srl.setEnableLoadMore(true)


        requestTranferList()
    }


    private fun initClick() {

        srl.setOnRefreshListener {
            page = 1
            requestTranferList()
        }

        srl.setOnLoadMoreListener {
            // With totalPage 3 and page 3, the tip appears and the spinner closes; with page 2,
            // page becomes 3 and the next page is requested.
            if (page >= totalPage) {
                showTip("已经是最后一页了")
                //已经是最后一页  调用此方法关闭刷新
                ViewUtils.closeRefresh(srl)
            } else {
                ++page
                requestTranferList()
            }


        }

    }


    internal fun showRecordLog(taskId:String) {
        requestTranferDetail(taskId)

        // The sheet opens at once, and its rows are replaced only when requestTranferDetail
        // completes, so until then it shows the logs loaded last.
        dialog?.show()
    }


    private fun refreshUi(datas: MutableList<Record>) {
        // The empty view and the list are toggled in opposite directions, so exactly one of them
        // is visible.
        setIsVisible(ll_empty, datas.isEmpty())
        setIsVisible(rcl_contacts, !datas.isEmpty())


        mAdapter?.setDatas(datas)

    }


    /**
     * 任务列表
     */
    private fun requestTranferList() {
        rxLifeScope.launch({
            // The spinner is closed when the coroutine starts, before the network call returns.
            ViewUtils.closeRefresh(srl)
            val response = ApiQuality.getTaskAssignPage(page, limit)
            if (response.isSuccess()) {
                // Page 1, which comes from onResume, refresh or initData, replaces the list; any
                // other page is appended.
                if (this@QualityTranferRecordActy.page == 1) {
                    this@QualityTranferRecordActy.records = response.data.records
                } else {
                    this@QualityTranferRecordActy.records.addAll(response.data.records)
                }
                this@QualityTranferRecordActy.totalPage = response.data.pages


                refreshUi(this@QualityTranferRecordActy.records)
            } else {
                // A non-success response only shows a code tip and leaves records, page and
                // totalPage unchanged.
                RspCodeTip.codeTip(response)
            }
        }, {
            ViewUtils.closeRefresh(srl)
            // Undoes the load-more increment so the next load-more retries the same page; page 3
            // that fails falls back to 2, and page 1 stays at 1.
            if (page > 1) page--
        })

    }


    /**
     * 转派记录详情
     */
    private fun requestTranferDetail(taskId: String) {
        rxLifeScope.launch({
            // toMutableList makes a new list, which replaces logs wholesale rather than being
            // merged with the previous task's history.
            this@QualityTranferRecordActy.logs = ApiQuality.getTaskAssignList(taskId).toMutableList()
            mAdapterLogs?.setDatas(this@QualityTranferRecordActy.logs)
        }, {
            // A failure only closes the list spinner, and the sheet keeps whatever rows it already
            // had.
            ViewUtils.closeRefresh(srl)
        })

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_quality_tranfer_record
    }
}
