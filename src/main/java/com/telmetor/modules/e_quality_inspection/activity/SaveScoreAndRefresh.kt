/*
 * Sends content and specialty scores for one score detail; on success it marks the selected
 * content item scored, shows a tip and reloads the detail; on failure RspCodeTip reports the
 * response.
 */
package com.telmetor.modules.e_quality_inspection.activity

import com.telmetor.modules.e_quality_inspection.data.ApiQuality
import com.telmetor.modules.e_quality_inspection.data.req.Req
import com.telmetor.modules.e_quality_inspection.data.res.Res
import com.evvaren.housekeeper.net.RspCodeTip

/**
 * 保存评分数据，并重新查询质检详情，刷新列表内容
 */
suspend fun QualityInspectionScoreActy.saveScoreAndRefresh(
    detail: Res.ScoreDetail, taskContentScoreLi: List<Req.SaveScore.TaskContentScore>,
    taskSpecialtyScoreLi: List<Req.SaveScore.TaskSpecialtyScore>
) {
    // detail.id ties both score lists to that detail.
    val saveScore = Req.SaveScore(taskContentScoreLi, detail.id, taskSpecialtyScoreLi)
    val res = ApiQuality.scoreSave(saveScore)
    if (res.isSuccess) {
        (datas[position1] as Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem)
                .taskContentList[position2].checkStatus = "1"
        showTip("评分成功")
        requestQualityInspectionDetail(specialtyId)
        mAdapter?.setDatas(datas)
    } else {
        RspCodeTip.codeTip(res)
    }
}
