package com.telmetor.modules.e_quality_inspection.data.res

class Res {

    data class ReportPage(
        val current: Int,
        val pages: Int,
        val records: List<Record>,
        val searchCount: String,
        val size: Int,
        val total: Int
    ) {
        /**
         * isChecked and handlerUserList are var so a list item's selection and assigned handlers
         * can change in place; as a data class, that also changes its equals and hashCode.
         */
        data class Record(
            var isChecked: Boolean = false,
            val acceptUserId: String,
            val acceptUserName: String,
            val qualityAcceptUserId: String,
            val qualityAcceptUserName: String,
            val checkNum: String,
            val checkResult: String,
            val checkTime: String,
            val checkUserList: List<CheckUser> = ArrayList(),
            var handlerUserList: List<CheckUser> = ArrayList(),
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
            var companyId: String,
            var reportStatus: String
        ) {
            data class CheckUser(
                val userId: String,
                val userName: String
            )
        }
    }

    /**
     * All three fields are private and no members read them, so nothing outside this class can
     * reach them.
     */
    class ReportDetail(
        private val logList: List<Log>,
        private val reportInfo: ReportInfo,
        private val taskSpecialtyList: List<TaskSpecialty>
    )
}
