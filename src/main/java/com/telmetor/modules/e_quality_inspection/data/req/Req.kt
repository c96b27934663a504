/*
 * Groups plain data classes for the quality-inspection module under one holder class, by task
 * generation and transfer, scoring, and report generation, review, handling and acceptance. The
 * nested classes are not inner, so each is built as Req.X(...) without a Req instance. They add no
 * behaviour beyond data-class equality, hashCode, copy and componentN. List fields default to
 * empty mutable lists but are typed as List, so holders of these objects see them read-only.
 */
package com.telmetor.modules.e_quality_inspection.data.req

class Req {
    /**
     * planId has no default and must be passed; GenerateTask(planId = "p") carries no community
     * entries.
     */
    data class GenerateTask(
        val communityUserList: List<CommunityUser> = mutableListOf(),
        val planId: String
    ) {
        /**
         * taskName is the only var here, so it can be reassigned after construction.
         */
        data class CommunityUser(
            val communityId: String,
            var taskName: String,
            val userIds: List<String> = mutableListOf()
        )
    }

    /**
     * Ids here are Long, unlike the String ids in GenerateTask.
     */
    data class TaskTransfer(
        val taskIds: List<Long> = mutableListOf(),
        val userIds: List<Long> = mutableListOf()
    )

    data class TaskSaveHandle(
        val reportId: String, val userIdList: List<Long> = ArrayList()
    )

    /**
     * userId defaults to 0L, so RepTransfer(listOf(1L)) carries user id 0 unless set.
     */
    data class RepTransfer(val reportIds: List<Long> = mutableListOf(), val userId: Long = 0L)

    data class RepUpdateCheckSummary(val checkSummary: String, val reportId: String)

    data class SaveScore(
        val taskContentScoreList: List<TaskContentScore> = mutableListOf(),
        val taskId: String,
        val taskSpecialtyScoreList: List<TaskSpecialtyScore> = mutableListOf()
    ) {
        data class TaskContentScore(
            val checkComment: String,
            val checkImageList: List<CheckImage> = mutableListOf(),
            val checkResult: String,
            val id: String
        ) {
            /**
             * This CheckImage has only fileId and fileUrl; the one nested in TaskContent adds id,
             * taskContentId and type, and each simple name resolves to the nearest enclosing
             * class.
             */
            data class CheckImage(
                val fileId: String,
                val fileUrl: String
            )
        }

        /**
         * Both fields are var with empty-string defaults, so TaskSpecialtyScore() is valid and can
         * be filled in later.
         */
        data class TaskSpecialtyScore(
            var checkSummary: String = "",
            var id: String = ""
        ) {
            data class TaskSpecialtyItem(
                val specialtyItemId: String,
                val specialtyItemName: String,
                val taskContentList: List<TaskContent> = mutableListOf()
            ) {
                /**
                 * Only the three lists have defaults, so all fifteen String fields must be passed;
                 * named arguments keep same-typed values from being swapped.
                 */
                data class TaskContent(
                    val checkComment: String,
                    val checkImageList: List<CheckImage> = mutableListOf(),
                    val checkResult: String,
                    val checkStatus: String,
                    val checkTime: String,
                    val checkUserId: String,
                    val checkUserName: String,
                    val handleComment: String,
                    val handleImageList: List<HandleImage> = mutableListOf(),
                    val handleStatus: String,
                    val handleTime: String,
                    val handleUserId: String,
                    val handleUserName: String,
                    val id: String,
                    val score: String,
                    val standardContent: String,
                    val taskContentInspectList: List<TaskContentInspect> = mutableListOf(),
                    val taskSpecialtyId: String
                ) {
                    data class CheckImage(
                        val fileId: String,
                        val fileUrl: String,
                        val id: String,
                        val taskContentId: String,
                        val type: String
                    )

                    data class HandleImage(
                        val fileId: String,
                        val fileUrl: String,
                        val id: String,
                        val taskContentId: String,
                        val type: String
                    )

                    /**
                     * seqNo is a String, so it compares as text: "10" orders before "9".
                     */
                    data class TaskContentInspect(
                        val id: String,
                        val inspectInfo: String,
                        val seqNo: String,
                        val standardContentInspectId: String,
                        val taskContentId: String
                    )
                }
            }
        }
    }

    /**
     * Every field has a default, so GenerateReport() gives app true and empty strings elsewhere.
     */
    data class GenerateReport(
        val app: Boolean = true,
        val checkSummary: String = "",
        val taskId: String = "",
        val verifyUserId: String = "",
        val confirmUserId: String = ""
    )

    /**
     * handleUserIdList is the only var, held next to the single handleUserId; auditStatus has no
     * default.
     */
    data class ReportVerify(
        val app: Boolean = true,
        val auditStatus: Boolean,
        val handleLimitTime: String,
        val handleUserId: String,
        val info: String,
        val ccUserIds: List<String> = mutableListOf(),
        val qualityUserId: String,
        val reportId: String,
        var handleUserIdList: List<String> = ArrayList()
    )

    data class ReportHandle(
        val fileList: List<File> = mutableListOf(),
        val info: String,
        val taskContentId: String,
        val handleStatus: String
    ) {
        /**
         * Inside ReportHandle the simple name File means this class, not java.io.File.
         */
        data class File(
            val fileId: String,
            val fileUrl: String
        )
    }

    /**
     * With app true and jumpCheck 0 by default, only reportId must be given.
     */
    data class ReportFinishHandle(val app: Boolean = true, val reportId: String, val jumpCheck: Int = 0)

    /** A report moved on a step (handling finished, report confirmed); the server knows which. */
    data class ReportChange(val reportId: String)

    /**
     * auditStatus and info have no defaults and must be passed.
     */
    data class ReportAccept(
        val app: Boolean = true,
        val auditStatus: Boolean,
        val info: String,
        val reportId: String
    )
}
