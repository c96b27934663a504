/*
 * Loads a quality inspection task's score figures and summary, lets the user pick one reviewer and
 * one copy recipient, and submits a request to generate the report. The task id and offline flag
 * are held in companion fields that newInstance sets before it starts the activity. Picks come
 * back over two LiveDataManager channels, "PUSH_MAIL_MODEL_REPORT" and
 * "PUSH_MAIL_MODEL_REPORT_SEND". Observers copy each pick into the default id and name fields, and
 * the submit request reads those fields together with the edited summary text. On destroy, both
 * channels are reset to empty lists.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.rxLifeScope
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.model.LiveDataManager
import com.telmetor.modules.e_quality_inspection.data.ApiQuality
import com.telmetor.modules.e_quality_inspection.data.req.Req
import com.telmetor.modules.e_quality_inspection.data.res.Res
import com.telmetor.utils.Tools
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.net.RspCodeTip
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog
import kotlinx.android.synthetic.main.activity_generate_quality_inspection_report.*

/** 生成品检报告 */
class GenerateQualityInspectionReportActy : XActivity() {
    var mAdapter: MeAdapter<String>? = null
    // Stays empty until a reviewer pick arrives, and is sent as verifyUserId.
    var def_Examine_id = "" //默认-- 审核人 ID
    var def_Examine_name = "" //默认--  审核人 名称
    // Stays empty until a copy-recipient pick arrives, and is sent as confirmUserId.
    var def_Send_id = "" //默认-- 抄送人 ID
    var def_Send_name = "" //默认--  抄送人 名称


    // 质检总结
    var checkSummary = ""

    // 品检报告 详情
    var taskInfo: Res.TaskInfo? = null

    // 用于接收选择 接收 通知的人
    private var selectDatas: List<Res.UserList> = ArrayList()//选择的联系人

    // 用于接收选择 接收 通知的人
    private var selectDatas1: List<Res.UserList> = ArrayList()//选择的联系人
    companion object {
        // The values go into companion fields, not intent extras, so every instance shares them
        // and each call overwrites the previous id and flag.
        fun newInstance(context: Context, id: String = "", isOffline: Boolean = false) {
            mTaskId = id
            this.isOffline = isOffline
            context.startActivity(Intent(context, GenerateQualityInspectionReportActy::class.java))
        }

        var isOffline = false
        var mTaskId = ""//任务 ID
    }

    // initData registers the pick observers and then starts loading the task data.
    override fun initPresenter() {
        initAdapter()
        initData()
        initClick()
    }

    private fun initData() {
        page_text_title.sText("生成品检报告")

        //观察审核人
        LiveDataManager.instance?.with<List<Res.UserList>>("PUSH_MAIL_MODEL_REPORT")
            ?.observer(this@GenerateQualityInspectionReportActy, Observer<List<Res.UserList>> {
                selectDatas = it
                // Only the last item's id and name are kept. An empty list leaves the old values
                // and shows the old name again.
                it.forEach { item ->
                    def_Examine_id = item.userId
                    def_Examine_name = item.petName
                }
                tv_reviewers.text = def_Examine_name
            })

        //观察抄送人
        LiveDataManager.instance?.with<List<Res.UserList>>("PUSH_MAIL_MODEL_REPORT_SEND")
            ?.observer(this@GenerateQualityInspectionReportActy, Observer<List<Res.UserList>> {
                // Same handling as for the reviewer: the last item wins, and an empty list keeps
                // the previous id and name.
                selectDatas1 = it
                it.forEach { item ->
                    def_Send_id = item.userId
                    def_Send_name = item.petName
                }
                tv_send.text = def_Send_name
            })


        getData()
    }

    private fun initClick() {

        // 跳转去选择 审核人
        tv_reviewers.setOnClickListener {
            // Passes a copy of the current selection to the picker, whose result comes back on the
            // push_type channel observed in initData.
            SelectContactQualityTransferActy.newInstance(
                this,
                "审核人",
                push_type = "PUSH_MAIL_MODEL_REPORT",
                selectDatas = selectDatas.toMutableList(),
                isSingle = true
            )
        }
        // 跳转去选择 抄送人
        tv_send.setOnClickListener {
            SelectContactQualityTransferActy.newInstance(
                this,
                "抄送人",
                push_type = "PUSH_MAIL_MODEL_REPORT_SEND",
                selectDatas = selectDatas1.toMutableList(),
                isSingle = true
            )

        }
        // 生成品检报告
        btn_submit.setOnClickListener {
            // Ignores rapid repeat taps so the report request is not sent twice.
            if (!Tools.isFastDoubleClick())
                requestGenerateReport()
        }
    }

    // Null task fields are handed straight to the Tools helpers, which decide what to display for
    // them.
    private fun refreshUi() {
        // 质检总结
        et_quality_inspection_summary.setText(Tools.checkValue(checkSummary))
        // 总分
        tv_total_score.text = Tools.decimalPlaces(taskInfo?.checkResult)
        // 评价项
        tv_evaluation_items_count.text = Tools.checkValue(taskInfo?.checkNum)
        // 整改项
        tv_rectification_items_count.text = Tools.checkValue(taskInfo?.problemNum)

    }

    /** 获取数据 */
    private fun getData() {
        rxLifeScope.launch {

            // The task info and the summary are fetched one after the other, and the UI is
            // refreshed only after both have returned.
            taskInfo = ApiQuality.taskInfo(mTaskId)
            checkSummary = ApiQuality.getCheckSummary(mTaskId)
            refreshUi()
        }
    }


    /** 请求 生成质检报告 */
    private fun requestGenerateReport() {
        rxLifeScope.launch(
            {
                // The summary comes from the text field rather than checkSummary, so the user's
                // edits are what gets submitted.
                val generateReport = Req.GenerateReport(
                    checkSummary = et_quality_inspection_summary.text.toString(),
                    taskId = mTaskId,
                    verifyUserId = def_Examine_id,
                    confirmUserId = def_Send_id
                )
                val baseResponse = ApiQuality.generateReport(generateReport)
                if (baseResponse.isSuccess()) {
                    TipDialog.show(
                        this@GenerateQualityInspectionReportActy,
                        if (baseResponse.isSuccess()) "成功！" else "失败！",
                        if (baseResponse.isSuccess()) TipDialog.TYPE.SUCCESS else TipDialog.TYPE.ERROR
                    ).setOnDismissListener {

                    }
                    // On success, returns to the inspection list with the shared offline flag and
                    // closes this screen.
                    QualityInspectionActy.newInstance(this@GenerateQualityInspectionReportActy, isOffline)
                    finish()
                } else {
                    // Shows the tip for the response code, then dismisses the dialog after 200.
                    RspCodeTip.codeTip(baseResponse)
                    TipDialog.dismiss(200)
                }
            },
            {
                // Runs when the request block throws, and shows a failure tip.
                TipDialog.show(
                    this@GenerateQualityInspectionReportActy,
                    "失败！",
                    TipDialog.TYPE.ERROR
                )
            },
            {
                // Runs before the request block, and shows a wait dialog.
                WaitDialog.show(this@GenerateQualityInspectionReportActy, "请稍候...")
            },
            {
            }
        )
    }

    // Clearing both channels keeps a later instance of this screen from receiving the previous
    // selections as soon as it observes them.
    override fun onDestroy() {
        super.onDestroy()
        //主动将选择的联系人置空
        LiveDataManager.instance?.with<List<Res.UserList>>("PUSH_MAIL_MODEL_REPORT")
            ?.postValue(java.util.ArrayList())
        //主动将选择的联系人置空
        LiveDataManager.instance?.with<List<Res.UserList>>("PUSH_MAIL_MODEL_REPORT_SEND")
            ?.postValue(java.util.ArrayList())
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_generate_quality_inspection_report
    }

    private fun initAdapter() {
    }
}
