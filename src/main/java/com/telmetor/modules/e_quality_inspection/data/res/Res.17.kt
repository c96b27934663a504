package com.telmetor.modules.e_quality_inspection.data.res

/**
 * Nested data classes here are not inner, so they are used as Res.OfflineQualityTask without
 * creating a Res instance.
 */
class Res{

    //离线质检任务
    data class OfflineQualityTask(
        var isChecked: Boolean = false,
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
        val reportId: String,
        val taskLiableList: List<TaskLiable> = arrayListOf(),
        val taskSpecialtyList: List<TaskSpecialty> = arrayListOf(),
        val taskStatus: String,
        val verifyComment: String
    ) {
        /**
         * A responsible person on a task; taskId is kept alongside id, so one task can list
         * several of these.
         */
        data class TaskLiable(
            val id: String,
            val taskId: String,
            val userId: String,
            val userName: String
        )
        /**
         * Both fields are private, so code outside this class cannot read them, but the generated
         * equals, hashCode and toString still include them.
         */
        data class TaskSpecialty constructor(
            private val checkResult: String,
            private val checkStatus: String
        )
    }






}
