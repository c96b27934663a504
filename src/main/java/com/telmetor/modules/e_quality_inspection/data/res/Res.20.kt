package com.telmetor.modules.e_quality_inspection.data.res

/**
 * Res holds no state and only groups the nested types, which are created without a Res instance.
 */
class Res {
    class OfflineQualityTask(val id: String) {
        class TaskSpecialty(val id: String) {
            class TaskSpecialtyItem() {
                class TaskContent(val id: String) {
                    /**
                     * Nested classes are not inner, so this type holds no reference to the
                     * enclosing TaskContent, TaskSpecialtyItem or OfflineQualityTask; it is built
                     * alone and tied to its parent only through taskContentId.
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
     * All four counts are non-null Int, so each must be supplied.
     */
    data class ReportCount(
        val reportQualityAcceptNum: Int,
        val reportAcceptNum: Int,
        val reportHandleNum: Int,
        val reportVerifyNum: Int
    )


    data class TranferData(
        val createTime: String,
        val id: String,
        val liableType: String,
        val liableUserId: String,
        val liableUserName: String,
        val newLiables: String,
        val oldLiables: String,
        val orderNo: String,
        val taskId: String,
        val taskName: String,
        val userId: String,
        val userName: String
    )

    data class ReportFilerPra(
        val startTime: String,
        val endTime: String,
        val communityId: String
    )


}
