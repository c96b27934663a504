package com.telmetor.modules.e_quality_inspection.data.res

open class Res {

    /**
     * Every String field is non-null and has no default, so each must be supplied on construction.
     * Only the two lists may be omitted, and each then gets its own new empty ArrayList.
     */
    data class TaskInfo(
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
        val planId: String,
        val planName: String,
        val planTypeId: String,
        val planTypeName: String,
        val problemNum: String,
        val taskLiableList: List<TaskLiable> = ArrayList(),
        val taskSpecialtyList: List<Any> = ArrayList(),
        val taskStatus: String,
        val verifyComment: String
    ) {

        /**
         * Nested data class, so it is built without any TaskInfo instance.
         */
        data class TaskLiable(
            val id: String,
            val taskId: String,
            val userId: String,
            val userName: String
        )
    }

    /**
     * When records is omitted it becomes an empty list. The other page fields are required.
     */
    data class ReportPage(
        val current: Int,
        val pages: Int,
        val records: List<Record> = ArrayList(),
        val searchCount: String,
        val size: Int,
        val total: Int
    )
}
