package com.telmetor.modules.e_quality_inspection.activity

import com.telmetor.common.rxhttp.http.Api
import com.telmetor.modules.e_quality_inspection.data.res.Res
import com.telmetor.utils.Tools
import java.util.Date

/**
 * Keeps on a task content what was done to it on this device: a score given (checked, by whom,
 * when) or a rectification carried out (by whom, when).
 */
object TaskSpecialtyContentEntity {

    /**
     * "1" marks the content as checked. The time and the current user record who scored it on this
     * device.
     */
    fun saveScore(content: Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent) {
        content.checkStatus = "1"
        content.checkTime = Tools.getTime(Date())
        content.checkUserId = Api.userId()
        content.checkUserName = Api.userName()
    }

    /**
     * Stamps only the handling fields and leaves checkStatus as it is, so a rectification doesn't
     * count as a score.
     */
    fun saveIssuedExcuted(content: Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent) {
        content.handleTime = Tools.getTime(Date())
        content.handleUserId = Api.userId()
        content.handleUserName = Api.userName()
    }
}
