/*
 * When the dialog button is clicked, finishes handling of the current report inside the activity's
 * rxLifeScope, with a wait dialog shown from onStart. It chooses between two endpoints by a cached
 * flag and sends both the report id and jumpCheck = 1. On success it shows a success tip, posts 2
 * to "QUALITY_REPORT_INDEX" and closes the activity. On failure it shows the response-code tip and
 * closes the dialog.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.rxLifeScope
import com.telmetor.data.CacheUtil
import com.telmetor.model.LiveDataManager
import com.telmetor.modules.e_quality_inspection.data.ApiQuality
import com.telmetor.modules.e_quality_inspection.data.req.Req
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.net.RspCodeTip
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog

internal class FinishHandleListener(private val activity: QualityInspectionReportDetailActy) : OnDialogButtonClickListener {

    override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
        activity.rxLifeScope.launch({
            // A null detail, reportInfo or id ends the coroutine with no request sent.
            val id = activity.detail?.let { it.reportInfo?.id } ?: return@launch
            // The flag defaults to false, which selects the company endpoint; only a cached true
            // selects reportFinishHandle.
            val rsp = if (!CacheUtil.isBool("IS_GROUD_E_QUALITY_TASK_LEVEL", false)) {
                ApiQuality.reportCompanyFinishHandle(Req.ReportFinishHandle(reportId = id, jumpCheck = 1))
            } else {
                ApiQuality.reportFinishHandle(Req.ReportFinishHandle(reportId = id, jumpCheck = 1))
            }
            // Keeps the ok button visible only when the request failed.
            activity.setIsVisible(activity.findViewById<Button>(R.id.btn_ok), !rsp.isSuccess)
            if (rsp.isSuccess) {
                TipDialog.show(activity as AppCompatActivity, if (rsp.isSuccess) "成功！" else "失败！", if (rsp.isSuccess) TipDialog.TYPE.SUCCESS else TipDialog.TYPE.ERROR)
                LiveDataManager.instance?.with<Int>("QUALITY_REPORT_INDEX")?.postValue(2)
                activity.finish()
            } else {
                RspCodeTip.codeTip(rsp)
                TipDialog.dismiss(200)
            }
        }, onStart = {
            WaitDialog.show(activity as AppCompatActivity, "请稍候...")
        })
        // Returns false at once, without waiting for the launched request.
        return false
    }
}
