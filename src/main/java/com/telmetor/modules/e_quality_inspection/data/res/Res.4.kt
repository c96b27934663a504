package com.telmetor.modules.e_quality_inspection.data.res

open class Res {

    class QualityInspectionTask {
        data class Record(
            private val checkResult: String,
            private val checkTime: String,
            private val id: String,
        ) {
            /**
             * Every field is nullable, unlike Record and TaskContent, so readers must handle null
             * for each one.
             */
            data class TaskSpecialty(
                private val checkResult: String?,
                private val checkStatus: String?,
                private val id: String?,
                private val specialtyId: String?,
                private val specialtyName: String?,
                private val taskId: String?,
            ) {
                data class TaskSpecialtyItem(
                    private val specialtyItemId: String?,
                    private val specialtyItemName: String?,
                ) {
                    /**
                     * All properties are private with no getters, so outside this class the values
                     * can only be reached through toString and the componentN functions.
                     */
                    data class TaskContent(
                        private val checkComment: String,
                        private val checkImageList: List<CheckImage>,
                        private val checkResult: String,
                        private val checkStatus: String,
                        private val checkTime: String,
                        private val checkUserId: String,
                        private val checkUserName: String,
                        private val handleComment: String,
                        private val handleImageList: List<HandleImage>,
                        private val handleStatus: String,
                        private val handleTime: String,
                        private val handleUserId: String,
                        private val handleUserName: String,
                        private val id: String,
                        private val score: String,
                        private val specialtyId: String,
                        private val specialtyItemId: String,
                        private val specialtyItemName: String,
                        private val specialtyName: String,
                        private val standardContent: String,
                        private val standardContentId: String,
                        private val taskContentInspectList: List<TaskContentInspect>,
                        private val taskId: String,
                        private val taskSpecialtyId: String,
                    ) {
                        /**
                         * Replaces the generated data-class toString with the same
                         * "Name(field=value, ...)" layout; equals, hashCode and copy still come
                         * from the primary constructor, so a field added there must also be added
                         * here by hand or it will be missing from logs.
                         */
                        override fun toString(): String {
                            return "TaskContent(checkComment=$checkComment, checkImageList=$checkImageList, checkResult=$checkResult, checkStatus=$checkStatus, checkTime=$checkTime, checkUserId=$checkUserId, checkUserName=$checkUserName, handleComment=$handleComment, handleImageList=$handleImageList, handleStatus=$handleStatus, handleTime=$handleTime, handleUserId=$handleUserId, handleUserName=$handleUserName, id=$id, score=$score, specialtyId=$specialtyId, specialtyItemId=$specialtyItemId, specialtyItemName=$specialtyItemName, specialtyName=$specialtyName, standardContent=$standardContent, standardContentId=$standardContentId, taskContentInspectList=$taskContentInspectList, taskId=$taskId, taskSpecialtyId=$taskSpecialtyId)"
                        }

                        /**
                         * Every field is a mutable var defaulting to "", so an image can be built
                         * with no arguments and filled in field by field, unlike HandleImage,
                         * which needs every value up front and cannot change afterwards.
                         */
                        data class CheckImage(
                            var fileId: String = "",
                            var fileUrl: String = "",
                            var id: String = "",
                            var taskContentId: String = "",
                            var type: String = ""
                        )

                        data class HandleImage(
                            val fileId: String,
                            val fileUrl: String,
                            val id: String,
                            val taskContentId: String,
                            val type: String,
                        )

                        data class TaskContentInspect(
                            val id: String,
                            val inspectInfo: String,
                            val seqNo: String,
                            val standardContentInspectId: String,
                            val taskContentId: String,
                        )
                    }
                }
            }
        }
    }


    /**
     * A plain class rather than a data class, so two instances compare by identity and there is no
     * copy or generated toString.
     */
    class ScoreDetail(
        var upload: Boolean = false,
        var checked: Boolean = false,
        val checkNum: String,
        val checkResult: String,
        var checkSummary: String = "",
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
        val taskLiableList: List<TaskLiable> = ArrayList(),
        var taskSpecialtyList: List<TaskSpecialty> = ArrayList(),
        var taskStatus: String,
        val verifyComment: String,
    )

}
