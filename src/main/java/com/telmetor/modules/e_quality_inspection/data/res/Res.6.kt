package com.telmetor.modules.e_quality_inspection.data.res

/**
 * Holds no state; only namespaces the nested response types, so they are referenced as
 * Res.ScoreDetail and so on.
 */
class Res {
    class ScoreDetail {

        /**
         * These private defaults have no accessors, so they stay at false and empty for every
         * instance.
         */
        private var upload = false
        private var checked = false
        private val id: String = ""
        private val checkResult: String = ""
        private var checkSummary: String = ""
        private val checkTime: String = ""

        /**
         * Only the constructor properties take part in equals and hashCode, so a copy keeps the
         * same identity after its lists are replaced.
         */
        data class TaskSpecialty(
            private var upload: Boolean = false,
            private var checked: Boolean = false,
            private var checkResult: String,
            private var checkStatus: String,
            var checkSummary: String = "",
            val id: String,
            val orderNo: String,
            val specialtyId: String,
            val specialtyName: String,
            val taskId: String,
            var taskSpecialtyItemList: List<TaskSpecialtyItem> = ArrayList(),
            val updateId: String,
            val updateTime: String,
            var weight: String,
            var weightResult: String,
            val specialtyType: String
        ) {
            /**
             * taskContentList is read-only and defaults to an empty list when the field is absent.
             */
            data class TaskSpecialtyItem(
                val specialtyItemId: String,
                val specialtyItemName: String,
                val taskContentList: List<TaskContent> = ArrayList(),
            ) {

                /**
                 * Not a data class, so equals, hashCode and toString fall back to identity; two
                 * entries with the same fields compare unequal, and list lookups or diffing by
                 * value will not match them.
                 */
                class TaskContent(
                    var upload: Boolean = false,
                    var checked: Boolean = false,
                    var checkComment: String,
                    var checkImageList: List<CheckImage> = ArrayList(),
                    var checkResult: String,
                    var checkStatus: String,
                    var checkTime: String,
                    var checkUserId: String,
                    var checkUserName: String,
                    var handleComment: String,
                    var handleImageList: List<HandleImage> = ArrayList(),
                    var handleStatus: String,
                    var handleTime: String,
                    var handleUserId: String,
                    private var handleUserName: String,
                    private val id: String,
                    private val score: String,
                    private val specialtyId: String,
                    private val specialtyItemId: String,
                    private val specialtyItemName: String,
                    private val specialtyName: String,
                    private val standardContent: String,
                    private val standardContentId: String,
                    private val taskContentInspectList: List<TaskContentInspect> = ArrayList(),
                    private val taskId: String,
                    private val taskSpecialtyId: String
                )
            }
        }

    }
}
