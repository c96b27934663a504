/*
 * Shows the quality-inspection hub, whose rows open the task, report, transfer-record,
 * check-report and task-generation screens. The companion flag isOffline, set by newInstance
 * before launch, decides which icons are greyed and which rows show a tip instead of navigating.
 * Each resume fetches the counts, posts them through LiveDataManager, caches them and writes them
 * into the badge views.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.rxLifeScope
import com.telmetor.base.XActivity
import com.telmetor.data.CacheUtil
import com.telmetor.model.LiveDataManager
import com.telmetor.modules.e_quality_inspection.data.ApiQuality
import com.telmetor.modules.e_quality_inspection.data.res.Res
import com.telmetor.utils.Tools
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.util.JsonUtils
import kotlinx.android.synthetic.main.activity_quality_inspection.*

class QualityInspectionActy : XActivity() {
    // Reads, on first access only, the counts that eQualityTabCount caches under the same key.
    var statistics = lazy { CacheUtil.gObj("e_quality_task_count", Res.Statistics::class.java) }

    override fun initPresenter() {
        initAdapter()
        initData()
        initClick()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, so the badges are refetched after each child screen
        // closes.
        eQualityTabCount()
    }

    private fun initData() {
        sText(page_text_title, Tools.gString(R.string.td_quality_check2))
        // The task row keeps its normal icon offline because it still opens, in offline mode.
        if (isOffline) {
            iv_quality_inspection_report.setImageResource(R.mipmap.icon_quality_report_no)
            iv_generate_quality_inspection_tasks.setImageResource(R.mipmap.icon_quality_generate_task_no)
            iv_quality_tranfer_record.setImageResource(R.mipmap.icon_quality_tranfer_no)
            iv_quality_report_check.setImageResource(R.mipmap.icon_quality_check_no)
        }
    }


    private fun initClick() {
        // This is the only row that passes the offline flag on to the next screen.
        ll_quality_inspection_task.setOnClickListener { QualityInspectionTaskActy.newInstance(this@QualityInspectionActy, isOffline = isOffline) }
        ll_quality_inspection_report.setOnClickListener {
            if (isOffline) {
                showTip("离线状态暂不支持查看品检报告")
            } else {
                QualityInspectionReportActy.newInstance(this@QualityInspectionActy)
            }
        }
        ll_quality_tranfer_record.setOnClickListener {
            if (isOffline) {
                showTip("离线状态暂不支持查看转派记录")
            } else {
                QualityTranferRecordActy.newInstance(this@QualityInspectionActy)
            }
        }

        ll_quality_report_check.setOnClickListener {
            if (isOffline) {
                showTip("离线状态暂不支持查看核验报告")
            } else {
                QualityCheckReportListActy.newInstance(this@QualityInspectionActy)
            }
        }
        ll_generate_quality_inspection_tasks.setOnClickListener {
            if (isOffline) {
                showTip("离线状态暂不支持生成品检任务")
            } else {
                // Permissions are matched by substring, so any entry containing either the group
                // or company save permission unlocks generation; a list holding only the company
                // entry passes.
                val permissions = JsonUtils.parseList(CacheUtil.gString("key_permissions"), String::class.java)
                val group = permissions.any { it.contains("quality:task:info:save:group") }
                val company = permissions.any { it.contains("quality:task:info:save:company") }
                if (group || company) {
                    GenerateQualityInspectionTasksActy.newInstance(this@QualityInspectionActy)
                } else {
                    showTip("你没有生成品检任务的权限")
                }
            }
        }

    }

    private fun eQualityTabCount() {
        // rxLifeScope ties this request to the activity's lifecycle.
        rxLifeScope.launch {
            val statistics = ApiQuality.statistics()
            // A null result is still posted and cached; only the badge update below is skipped.
            LiveDataManager.instance?.with("e_quality_task_count", Res.Statistics::class.java)?.postValue(statistics)
            CacheUtil.sObj("e_quality_task_count", statistics)
            statistics?.let {
                Tools.loadStatistics(stv_quality_inspection_task, it.taskNum)
                Tools.loadStatistics(stv_quality_inspection_report, it.reportNum)
                Tools.loadStatistics(stv_quality_report_check, it.reportConfirmNum)
            }
        }
    }


    private fun initAdapter() {
    }

    override fun getLayoutId() = R.layout.activity_quality_inspection

    companion object {

        /**
         * Kept in the companion, so the value outlives the activity and stays set until the next
         * newInstance call.
         */
        var isOffline = false

        fun newInstance(context: Context, isOffline: Boolean = false) {
            // Set before startActivity so that initData and initClick read the new value.
            Companion.isOffline = isOffline
            context.startActivity(Intent(context, QualityInspectionActy::class.java))
        }

    }


}
