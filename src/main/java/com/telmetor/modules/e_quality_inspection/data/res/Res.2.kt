package com.telmetor.modules.e_quality_inspection.data.res

open class Res {

    class QualityInspectionTask {
        /**
         * One inspection task as a data class, so equality and copy() cover every field. Only
         * upload and checked are var and default to false, so they can be flipped locally after
         * the record is built. All other fields, numbers and times included, are read-only
         * strings.
         */
        data class Record(
                var upload: Boolean = false,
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
                val taskLiableList: List<TaskLiable>,
                val taskSpecialtyList: List<TaskSpecialty>,
                val taskStatus: String,
                val verifyComment: String
        ) {

            /**
             * The list fields here default to an empty ArrayList, so a liable entry can be built
             * with only the single-id fields.
             */
            data class TaskLiable(
                    val id: String,
                    val taskId: String,
                    val taskIds: List<String> = ArrayList(),
                    val userId: String,
                    val userIds: List<String> = ArrayList(),
                    val userName: String
            )


            /**
             * A specialty's item list defaults to empty, so a specialty can exist with no items.
             */
            data class TaskSpecialty(
                    val checkResult: String,
                    val checkStatus: String,
                    val checkSummary: String,
                    val id: String,
                    val orderNo: String,
                    val specialtyId: String,
                    val specialtyType: String,
                    val specialtyName: String,
                    val taskId: String,
                    val taskSpecialtyItemList: List<TaskSpecialtyItem> = ArrayList(),
                    val updateId: String,
                    val updateTime: String,
                    val weight: String,
                    val weightResult: String
            ) {

                /**
                 * Each item groups the task contents checked under one specialty item. Unlike the
                 * list fields beside it, taskContentList has no default, so every construction
                 * must supply it.
                 */
                data class TaskSpecialtyItem(
                        val specialtyItemId: String,
                        val specialtyItemName: String,
                        val taskContentList: List<TaskContent>
                )
            }
        }
    }
}
