package com.telmetor.modules.e_quality_inspection.data.res

/**
 * Only groups the response types as nested classes. They hold no reference to a Res instance, so
 * each is built as Res.OfflineQualityTask and so on.
 */
class Res {

    /**
     * 获取离线质量巡检任务
     */
    class OfflineQualityTask(
        val checkResult: String,
        val checkSummary: String,
        val checkTime: String,
        val id: String,

    ) {
        /**
         * The list default sits before required parameters, so a call that leaves it out must name
         * the later arguments. Each instance gets its own new ArrayList.
         */
        data class TaskSpecialty(
            val checkResult: String,
            val checkStatus: String,
            val checkSummary: String,
            val id: String,
            val orderNo: String,
            val specialtyId: String,
            val specialtyName: String,
            val taskId: String,
            val taskSpecialtyItemList: MutableList<TaskSpecialtyItem> = ArrayList(),
            val updateId: String,
            val updateTime: String,
            val weight: String,
            val weightResult: String
        ) {
            /**
             * taskContentList has no default, unlike the other lists, so every item must be given
             * a list, even an empty one.
             */
            data class TaskSpecialtyItem(
                val specialtyItemId: String,
                val specialtyItemName: String,
                val taskContentList: MutableList<TaskContent>
            ) {
                /**
                 * Score and times are kept as String, so any sum or sort needs parsing first.
                 */
                data class TaskContent(
                    val checkComment: String,
                    val checkImageList: MutableList<CheckImage> = ArrayList(),
                    val checkResult: String,
                    val checkStatus: String,
                    val checkTime: String,
                    val checkUserId: String,
                    val checkUserName: String,
                    val handleComment: String,
                    val handleImageList: MutableList<HandleImage> = ArrayList(),
                    val handleStatus: String,
                    val handleTime: String,
                    val handleUserId: String,
                    val handleUserName: String,
                    val id: String,
                    val score: String,
                    val specialtyId: String,
                    val specialtyItemId: String,
                    val specialtyItemName: String,
                    val specialtyName: String,
                    val standardContent: String,
                    val standardContentId: String,
                    val taskContentInspectList: MutableList<TaskContentInspect> = ArrayList(),
                    val taskId: String,
                    val taskSpecialtyId: String
                )
            }
        }
    }

}
