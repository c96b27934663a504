/*
 * Shows a paged list of quality inspection reports fetched through ApiQuality, filtered by a level
 * flag kept in CacheUtil under "IS_GROUD_E_QUALITY_REPORT_LEVEL". initPresenter sets up the
 * adapter, title and listeners, then requests the current page, and onResume requests it again.
 * Pull-to-refresh and the level picker reset page to 1, while load-more advances page until
 * totalPage. Each successful response is spliced into records, and the whole list is handed back
 * to the adapter. Tapping a row opens QualityInspectionReportDetailActy for that record.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.data.CacheUtil
import com.telmetor.modules.e_quality_inspection.data.ApiQuality
import com.telmetor.modules.e_quality_inspection.data.res.Res
import com.telmetor.utils.Tools
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.util.ViewUtils
import kotlinx.android.synthetic.main.activity_quality_tranfer_record.*

/**
 * 品检报告列表
 */
class QualityCheckReportListActy : XActivity() {

    // Holds the records of all pages loaded so far, up to and including the current page.
    var records: List<Res.ReportPage.Record> = mutableListOf()
    // One-based page number; with limit it decides how many earlier records survive the splice in
    // requestQualityList.
    var page = 1
    var limit = 10
    // Page count from the last successful response. It starts at 1, so load-more shows the
    // last-page tip until a response reports more pages.
    private var totalPage: Long = 1L
    var mAdapter: MeAdapter<Res.ReportPage.Record>? = null

    companion object {

        fun newInstance(context: Context) {
            val intent = Intent(context, QualityCheckReportListActy::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_quality_tranfer_record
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
        mAdapter = object : MeAdapter<Res.ReportPage.Record>(R.layout.layout_quality_inspection_report_item) {
            // Names are joined with a trailing comma that dropLast(1) strips: users A and B give
            // "A,B," and then "A,B". An empty list gives "", which goes to Tools.checkValue.
            override fun convert(helper: SuperRecyclerHolder?, userInfo: Res.ReportPage.Record?, layoutType: Int, pos: Int) {
                super.convert(helper, userInfo, layoutType, pos)
                if (helper != null) {
                    var userNames = ""
                    var checkName = ""
                    // checkUserList names feed the inspector field and the status "3" label, and
                    // handlerUserList names feed the status "2" label.
                    userInfo?.checkUserList?.forEach {
                        userNames += it.userName + ","
                    }
                    userInfo?.handlerUserList?.forEach {
                        checkName += it.userName + ","
                    }
                    userInfo?.run {
                        helper.setText(R.id.tv_title, taskName)
                            .setText(R.id.tv_quality_inspection_type, Tools.checkValue(planTypeName))
                            .setText(R.id.tv_quality_inspector, Tools.checkValue(userNames.dropLast(1)))
                            .setText(R.id.tv_quality_inspection_items, Tools.checkValue(checkNum))
                            .setText(R.id.tv_rectify_items, Tools.checkValue(problemNum))
                            .setText(R.id.tv_quality_inspection_time, Tools.checkValue(checkTime))
                            .setText(R.id.tv_check_score, Tools.decimalPlaces(checkResult))
                        val tvCheckType = helper.getViewById(R.id.tv_type) as TextView
                        // reportStatus chooses which person label tv_type shows. Any value not
                        // listed here sets no text in this binding.
                        when (reportStatus) {
                            "1" -> tvCheckType.text = "审核人：${Tools.checkValue(verifyUserName)}"
                            "2" -> {
                                // Status "2" prefers the joined handlerUserList names and falls
                                // back to handleUserName only when that list is empty.
                                if (handlerUserList.size > 0) {
                                    tvCheckType.text = "整改人：${Tools.checkValue(checkName.dropLast(1))}"
                                } else {
                                    tvCheckType.text = "整改人：${Tools.checkValue(handleUserName)}"
                                }
                            }
                            "3" -> tvCheckType.text = "验收人：${Tools.checkValue(userNames.dropLast(1))}"
                            "4" -> tvCheckType.text = "验收人：${Tools.checkValue(acceptUserName)}"
                            "20" -> tvCheckType.text = "验收人：${Tools.checkValue(qualityAcceptUserName)}"
                        }
                        helper.setOnItemClickListenner {
                            QualityInspectionReportDetailActy.newInstance(this@QualityCheckReportListActy, id, "5")
                        }
                    }
                }
            }
        }
        rcl_contacts.layoutManager = LinearLayoutManager(this)
        rcl_contacts.adapter = mAdapter
    }

    private fun initData() {
        sText(page_text_title, "品检报告")
        // The right-hand label reflects the cached flag: true shows the first picker option, and
        // false or unset shows the second.
        sText(tvBaseRight, if (CacheUtil.isBool("IS_GROUD_E_QUALITY_REPORT_LEVEL", false)) "集团级" else "公司级")
        setIsVisible(page_text_right, true)
        getData()
    }

    private fun initClick() {
        page_text_right.setOnClickListener {
            switchLevel()
        }
        srl.setOnRefreshListener {
            page = 1
            getData()
        }
        srl.setOnLoadMoreListener {
            // totalPage comes from the last response, so this guard stops page from running past
            // the server's page count.
            if (page >= totalPage) {
                showTip("已经是最后一页了")
                ViewUtils.closeRefresh(srl)
            } else {
                page++
                getData()
            }
        }

    }

    private fun switchLevel() {
        val level = mutableListOf<String>()
        level.add("集团级")
        level.add("公司级")
        OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
            CacheUtil.sBool("IS_GROUD_E_QUALITY_REPORT_LEVEL", options1 == 0)
            sText(tvBaseRight, level[options1])
            // Resetting to page 1 makes the splice keep no old records, so the list from the
            // previous level is replaced.
            page = 1
            getData()
        })
            .setTextColorCenter(ContextCompat.getColor(this@QualityCheckReportListActy, R.color.colorYellowf8c))
            .setDividerColor(ContextCompat.getColor(this@QualityCheckReportListActy, R.color.colorYellowf8c))
            .setTextColorCenter(ContextCompat.getColor(this@QualityCheckReportListActy, R.color.colorYellowf8c))
            .build<String>()
            .apply {
                setPicker(level)
                setTitleText("选择级别")
            }.show()
    }

    private fun getData() {
        requestQualityList()
    }

    // The empty view and the list are toggled opposite each other from the same emptiness check.
    private fun refreshUi(datas: List<Res.ReportPage.Record>) {
        setIsVisible(ll_empty, datas.isEmpty())
        setIsVisible(rcl_contacts, datas.isNotEmpty())
        mAdapter?.setDatas(datas)
    }

    private fun requestQualityList() {
        rxLifeScope.launch({
            // The refresh or load-more indicator is closed as soon as the request starts, and the
            // error block closes it as well.
            ViewUtils.closeRefresh(srl)
            val level = if (CacheUtil.isBool("IS_GROUD_E_QUALITY_REPORT_LEVEL", false)) "1" else "2"
            val resp = ApiQuality.eQualityCheckReport(page, limit, level)
            if (resp.isSuccess) {
                // Keeps the first (page - 1) * limit records, then appends the new page. For page
                // 3 with limit 10, 20 records are kept and page 3 is added after them. For page 1,
                // take(0) drops everything, so a refresh replaces the list instead of appending to
                // it.
                records = records.take((page - 1) * limit) + resp.data.records
                totalPage = resp.data.pages.toLong()
                refreshUi(records)
            } else {
                // On failure, records and totalPage keep their previous values, and only the
                // response code tip is shown.
                RspCodeTip.codeTip(resp)
            }
        }, {
            ViewUtils.closeRefresh(srl)
        })
    }

}
