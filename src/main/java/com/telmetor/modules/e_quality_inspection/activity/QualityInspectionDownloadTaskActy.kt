/*
 * Lists the user's quality tasks so some can be picked and saved for offline use. initPresenter
 * builds the row adapter, wires the submit button and starts getData, which fills records from one
 * page of results. Tapping a row flips that record's checked flag. download then fetches each
 * picked task in turn and writes the whole batch to the cache in one step, and the screen closes
 * only after that write.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.util.JsonUtils
import com.kongzue.dialog.v3.WaitDialog
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.data.CacheUtil
import com.telmetor.data.enums.Enums
import com.telmetor.modules.e_quality_inspection.data.ApiQuality
import com.telmetor.modules.e_quality_inspection.data.res.Res
import com.telmetor.utils.Tools

/**
 * 下载品检任务: the user's pending tasks to pick from. Each picked task is downloaded whole (GET
 * quality/task/info/offline) and the lot is kept under has_downlaod_data, where the task list and
 * the score screen read it offline and the upload (UPLOAD_QUALITY_TASK2) sends it back.
 */
class QualityInspectionDownloadTaskActy : XActivity() {

    /**
     * getData replaces this list wholesale; the checked flags that download filters on are kept on
     * these records themselves.
     */
    private var records = mutableListOf<Res.QualityInspectionTask.Record>()
    private var mAdapter: MeAdapter<Res.QualityInspectionTask.Record>? = null

    override fun getLayoutId(): Int = R.layout.activity_quality_inspection_download_task

    override fun initPresenter() {
        findViewById<TextView>(R.id.page_text_title).sText("下载品检任务")
        mAdapter = object : MeAdapter<Res.QualityInspectionTask.Record>(R.layout.layout_quality_inspection_task_item) {
            override fun convert(holder: SuperRecyclerHolder?, t: Res.QualityInspectionTask.Record?, layoutType: Int, position: Int) {
                if (holder == null || t == null) return
                holder.setText(R.id.tv_standard, t.taskName)
                    .setText(R.id.tv_state, Enums.QualityTaskStatusType(t.taskStatus))
                    .setText(R.id.tv_quality_inspection_type, t.planTypeName)
                    .setText(R.id.tv_checker, Tools.checkValue(t.taskLiableList.joinToString(",") { it.userName }))
                    .setVisibility(R.id.ll_total_score, false)
                val imgCheck = holder.getViewById(R.id.imgCheck) as ImageView
                imgCheck.visibility = View.VISIBLE
                // The icon is set from checked on every bind, so a recycled row shows the state of
                // its own record.
                imgCheck.setImageResource(if (t.checked) R.mipmap.icon_check else R.mipmap.icon_not_check)
                holder.setOnItemClickListenner {
                    // Flipping the record and repainting only this icon is enough; the list itself
                    // is not refreshed.
                    t.checked = !t.checked
                    imgCheck.setImageResource(if (t.checked) R.mipmap.icon_check else R.mipmap.icon_not_check)
                }
            }
        }
        findViewById<RecyclerView>(R.id.rcl_contacts).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcl_contacts).adapter = mAdapter
        findViewById<Button>(R.id.btn_submit).setOnClickListener { download() }
        getData()
    }

    private fun getData() {
        rxLifeScope.launch({
            // Only this one request is made, so any task this page does not return is never
            // listed.
            val res = ApiQuality.eQualityInspectionTask(1, 100, 1)
            if (res.isSuccess) {
                records = res.data.records
                // An empty result shows the ll_empty view.
                setIsVisible(findViewById<LinearLayout>(R.id.ll_empty), records.isEmpty())
                mAdapter?.setDatas(records)
            } else {
                // On failure, records keep their previous contents.
                RspCodeTip.codeTip(res)
            }
        }, { showErrorMsg(it) })
    }

    /** All picked tasks, or none: a failed one keeps what was downloaded before. */
    private fun download() {
        // The picked tasks are evaluated when the button is tapped, from the flags set by the row
        // clicks.
        val picked = records.filter { it.checked }
        if (picked.isEmpty()) {
            showTipSelect("下载的任务")
            return
        }
        // The third lambda shows the wait dialog when the work starts; TipDismissAction runs at
        // the end.
        rxLifeScope.launch({
            val tasks = mutableListOf<Res.QualityInspectionTask.Record>()
            // Tasks are fetched one after another; the first failure returns before the cache
            // write, which discards the tasks already fetched in this run.
            for (record in picked) {
                val res = ApiQuality.eQualityInspectionTaskOffline(record.id)
                if (!res.isSuccess) {
                    RspCodeTip.codeTip(res)
                    return@launch
                }
                tasks.add(res.data)
            }
            // Only this batch is serialised under the key; earlier downloads are not read or
            // merged into it.
            CacheUtil.sString(Enums.Cache.has_downlaod_data.name, JsonUtils.list2String(tasks))
            showTip("下载成功")
            finish()
        }, { showErrorMsg(it) }, { WaitDialog.show(this, "品检任务下载中") }, TipDismissAction)
    }

    companion object {
        /**
         * Starts the screen from the given Context; no FLAG_ACTIVITY_NEW_TASK is added, so the
         * Context must be an Activity.
         */
        fun newInstance(context: Context) {
            context.startActivity(Intent(context, QualityInspectionDownloadTaskActy::class.java))
        }
    }
}
