/*
 * Submits one content item's handling report, built from the given files plus the item's comment,
 * id and status, and on success shows a tip and rebinds the activity's main list from acty.datas.
 */
package com.telmetor.modules.e_quality_inspection.activity

import com.telmetor.modules.e_quality_inspection.data.ApiQuality
import com.telmetor.modules.e_quality_inspection.data.req.Req
import com.telmetor.modules.e_quality_inspection.data.res.Res
import com.evvaren.housekeeper.net.RspCodeTip

class ReportHandleTask(
    private val taskContent: Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent,
    private val acty: QualityInspectionScore2Acty,
    private val files: MutableList<Req.ReportHandle.File>
) {

    /**
     * Suspending, so it must be called from a coroutine; a failed response goes to RspCodeTip and
     * leaves the list as it is.
     */
    suspend fun run(){
        val handle1 = Req.ReportHandle(
            files,
            taskContent.handleComment,
            taskContent.id,
            taskContent.handleStatus
        )

        val response = ApiQuality.reportHandle(handle1)
        if (response.isSuccess){
            acty.showTip("整改成功")
            acty.mAdapter?.setDatas(acty.datas)
        }else{
            RspCodeTip.codeTip(response)
        }
    }
}
