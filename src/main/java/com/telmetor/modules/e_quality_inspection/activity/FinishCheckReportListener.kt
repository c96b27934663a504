/*
 * When the dialog button is clicked, launches a coroutine in the activity's rxLifeScope that shows
 * a wait dialog and then calls reportConfirmReport. On success it shows a success tip, posts 0 to
 * the "QUALITY_TASK_INDEX" channel and finishes the activity. On failure it shows the
 * response-code tip.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.rxLifeScope
import com.telmetor.model.LiveDataManager
import com.telmetor.modules.e_quality_inspection.data.ApiQuality
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.net.RspCodeTip
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog

internal class FinishCheckReportListener(private val activity: QualityInspectionReportDetailActy) : OnDialogButtonClickListener {

    override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
        activity.rxLifeScope.launch({
            // Stops before any request when the detail, its reportInfo or the id is null; the
            // request itself sends the companion reportId.
            val id = activity.detail?.let { it.reportInfo?.id } ?: return@launch
            val rsp = ApiQuality.reportConfirmReport(QualityInspectionReportDetailActy.reportId)
            // The ok button is hidden after success and left visible after a failure.
            activity.setIsVisible(activity.findViewById<Button>(R.id.btn_ok), !rsp.isSuccess)
            if (rsp.isSuccess) {
                TipDialog.show(activity as AppCompatActivity, if (rsp.isSuccess) "成功！" else "失败！", if (rsp.isSuccess) TipDialog.TYPE.SUCCESS else TipDialog.TYPE.ERROR)
                LiveDataManager.instance?.with<Int>("QUALITY_TASK_INDEX")?.postValue(0)
                activity.finish()
            } else {
                RspCodeTip.codeTip(rsp)
                // Closes the wait/tip dialog 200 after the code tip is shown.
                TipDialog.dismiss(200)
            }
        }, onStart = {
            WaitDialog.show(activity as AppCompatActivity, "请稍候...")
        })
        // Returns false at once, without waiting for the launched request.
        return false
    }
}
