package com.telmetor.modules.e_quality_inspection.data.res

class Res {

    /**
     * The wrapper's data list may be null, so read it with a null check.
     */
    data class Specialtys(
        val `data`: List<TaskSpecialty>?
    ) {
        /**
         * Only checkResult is a non-null Double here, so a payload that omits it or sends null
         * can't fall back to null the way the String fields can.
         */
        data class TaskSpecialty(
            val checkResult: Double,
            val checkStatus: String?,
            val checkSummary: String?,
            val id: String?,
            val orderNo: String?,
            val specialtyId: String?,
            val specialtyName: String?,
            val taskId: String?,
            val taskSpecialtyItemList: List<TaskSpecialtyItem?>?,
            val weight: String?,
            val weightResult: String?
        ) {

            /**
             * The item list type allows null entries as well as a null list, so callers must skip
             * null items.
             */
            data class TaskSpecialtyItem(
                val specialtyItemId: String,
                val specialtyItemName: String,
                val taskContentList: MutableList<TaskContent> = mutableListOf()
            ) {

                /**
                 * The four list fields default to empty mutable lists, so a construction that
                 * omits them gets a fresh list and is never null.
                 */
                data class TaskContent(
                    val checkComment: String,
                    val checkImageList: MutableList<CheckImage> = mutableListOf(),
                    val checkResult:String,
                    val checkStatus: String,
                    val checkTime: String,
                    val checkUserId:String,
                    val checkUserName:String,
                    val handleComment: String,
                    val handleImageList: MutableList<HandleImage> = mutableListOf(),
                    val handleStatus: String,
                    val handleTime: String,
                    val handleUserId: String,
                    val handleUserName: String,
                    val id: String,
                    val score:String,
                    val standardContent: String,
                    val taskContentInspectList: MutableList<TaskContentInspect> = mutableListOf(),
                    val taskSpecialtyId: String
                )
            }
        }
    }

}
