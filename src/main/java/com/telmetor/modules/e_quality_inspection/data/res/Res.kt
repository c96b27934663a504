package com.telmetor.modules.e_quality_inspection.data.res

open class Res {

    /**
     * reportConfirmNum is the only count that can change after construction; the rest are fixed
     * once built.
     */
    data class Statistics(
        val reportAcceptNum: Int,
        val reportHandleNum: Int,
        val reportNum: Int,
        val reportVerifyNum: Int,
        val taskNum: Int,
        val total: Int,
        var reportConfirmNum: Int
    )

    /**
     * records defaults to an empty mutable list, so a page can be built without records and filled
     * later.
     */
    data class QualityInspectionTask(
        val current: Int,
        val pages: Int,
        val records: MutableList<Record> = mutableListOf(),
        val searchCount: Boolean,
        val size: Int,
        val total: Int
    ) {
        /**
         * upload and checked are the only mutable flags and default to false. Being constructor
         * properties of a data class, they count in equals and hashCode, so toggling one changes
         * how the record compares and hashes.
         */
        data class Record(
            var upload: Boolean = false,
            //是否选中
            var checked: Boolean = false,
            val checkNum: String,
            val checkResult: String,
            val checkSummary: String,
            val checkTime: String,
            val communityId: String,
            val communityName: String,
            val companyId: String,
            val companyName: String,
            val createId: String,
            val createName: String,
            val createTime: String,
            val id: String,
            val level: String,
            val nullifyTime: String,
            val nullifyUserId: String,
            val nullifyUserName: String,
            val taskName: String,
            val planId: String,
            val planName: String,
            val planTypeId: String,
            val planTypeName: String,
            val problemNum: String,
            val taskLiableList: MutableList<TaskLiable> = mutableListOf(),
            val taskSpecialtyList: MutableList<TaskSpecialty> = mutableListOf(),
            val taskStatus: String,
            val verifyComment: String
        )
    }


}
