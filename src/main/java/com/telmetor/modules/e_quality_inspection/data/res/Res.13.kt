package com.telmetor.modules.e_quality_inspection.data.res

/**
 * Container only; it holds no state and groups the response models so callers refer to them as
 * Res.ReportDetail and its nested types.
 */
class Res {
    /**
     * The list fields default to empty mutable lists, so a missing list never leaves them null.
     * reportInfo has no default and must always be supplied.
     */
    data class ReportDetail(
        val logList: MutableList<Log> = mutableListOf(),
        val reportInfo: ReportInfo,
        val taskSpecialtyList: MutableList<TaskSpecialty> = mutableListOf()
    ) {
        data class Log(
            val createId: String,
            val createName: String,
            val id: String,
            val logFrom: String,
            val logInfo: String,
            val logTime: String,
            val logType: String,
            val reportId: String
        )

        /**
         * Every scalar field, counts and times included, is kept as a String. The two user lists
         * default to empty.
         */
        data class ReportInfo(
            val acceptUserId: String,
            val acceptUserName: String,
            val checkNum: String,
            val checkResult: String,
            val checkSummary: String,
            val checkTime: String,
            val checkUserList: MutableList<CheckUser> = mutableListOf(),
            val handlerUserList: MutableList<CheckUser> = mutableListOf(),
            val communityId: String,
            val communityName: String,
            val companyId: String,
            val companyName: String,
            val handleActualTime: String,
            val handleLimitTime: String,
            val handleUserId: String,
            val handleUserName: String,
            val id: String,
            val taskName: String,
            val planId: String,
            val planName: String,
            val planTypeId: String,
            val planTypeName: String,
            val problemNum: String,
            val taskId: String,
            val verifyUserId: String,
            val verifyUserName: String,
            val qualityAcceptUserId: String,
            val qualityAcceptUserName: String
        )
    }

}
