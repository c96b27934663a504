/*
 * Sends a save request built from the score detail's id and the two score lists, then updates the
 * score screen from the reply. On success it shows or hides the report entry according to
 * hasComplete and writes the completed/total progress. It then either asks whether to open the
 * report screen or shows a tip to continue with the next specialty. On failure it shows the tip
 * for the response code and closes the tip dialog. Being a suspend extension on
 * QualityInspectionScoreActy, it must run inside a coroutine.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.widget.LinearLayout
import android.widget.TextView

import com.telmetor.modules.e_quality_inspection.data.ApiQuality
import com.telmetor.modules.e_quality_inspection.data.req.Req
import com.telmetor.modules.e_quality_inspection.data.res.Res
import com.telmetor.utils.LogUtils
import com.telmetor.utils.Tools
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.util.JsonUtils
import com.kongzue.dialog.v3.MessageDialog
import com.kongzue.dialog.v3.TipDialog

// 请求后台的保存评分
internal suspend fun QualityInspectionScoreActy.saveScoreResult(
  detail: Res.ScoreDetail,
  taskSpecialtyScoreList: List<Req.SaveScore.TaskSpecialtyScore>,
  taskContentScoreList: List<Req.SaveScore.TaskContentScore>
) {
  // 保存请求的逻辑
  val score = Req.SaveScore(taskContentScoreList, detail.id, taskSpecialtyScoreList)
  // The request is logged as JSON before it is sent.
  LogUtils.d("===saveScore====\n" + JsonUtils.obj2String(score))
  val response = ApiQuality.scoreSave(score)
  if (response.isSuccess) {
    val res = response.data
    setIsVisible(findViewById<LinearLayout>(R.id.ll_generate_report), res.hasComplete)
    // For example, completeNum 3 and totalNum 5 give "总进度：3/5".
    val totalProgress = String.format("总进度：%s",
      "${res.completeNum}/${res.totalNum}")
    findViewById<TextView>(R.id.tv_total_progress).text = Tools.checkValue(totalProgress)

    if (res.hasComplete) {
      MessageDialog.show(this, "提示", "所有的专业评分完成是否生成品检报告", "是", "否")
        .setOnOkButtonClickListener { _, _ ->
          GenerateQualityInspectionReportActy.newInstance(this,
            QualityInspectionScoreActy.mTaskId, QualityInspectionScoreActy.isOffline)
          false
        }
    } else {
      showTip("品检任务提交成功，请完成下一个专业任务")
    }
  } else {
    RspCodeTip.codeTip(response)
    // Closes the tip dialog after the failure tip is shown.
    TipDialog.dismiss(200)
  }
}
