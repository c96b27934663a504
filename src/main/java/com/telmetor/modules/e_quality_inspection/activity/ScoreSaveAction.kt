/*
 * Saves scores as a suspend action, so it must be started from a coroutine. It builds a SaveScore
 * request from both score lists and detail.id, and awaits ApiQuality.scoreSave. On success it
 * shows a tip, reassigns the adapter data and reloads the detail for the current specialtyId.
 * Otherwise RspCodeTip reports the response code.
 */
package com.telmetor.modules.e_quality_inspection.activity

import com.telmetor.modules.e_quality_inspection.data.ApiQuality
import com.telmetor.modules.e_quality_inspection.data.req.Req
import com.telmetor.modules.e_quality_inspection.data.res.Res
import com.evvaren.housekeeper.net.RspCodeTip

//评分保存
class ScoreSaveAction(
    private val detail: Res.ScoreDetail,
    private val acty: QualityInspectionScore2Acty,
    private val taskContentScoreList: ArrayList<Req.SaveScore.TaskContentScore>,
    private val taskSpecialtyScoreList: ArrayList<Req.SaveScore.TaskSpecialtyScore>
) : suspend () -> Unit {
    override suspend fun invoke() {
        val saveScore = Req.SaveScore(taskContentScoreList, detail.id,
            taskSpecialtyScoreList)
        val response = ApiQuality.scoreSave(saveScore)
        if (response.isSuccess()) {
            acty.showTip("评分成功")
            acty.mAdapter?.datas = acty.datas
            // Reloading refreshes the screen from the server after the save; specialtyId is the
            // activity's static value.
            acty.requestQualityInspectionDetail(QualityInspectionScore2Acty.specialtyId);
        } else {
            RspCodeTip.codeTip(response)
        }
    }
}
