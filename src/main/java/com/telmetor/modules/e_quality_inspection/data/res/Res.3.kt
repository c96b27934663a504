package com.telmetor.modules.e_quality_inspection.data.res

open class Res {

    class QualityInspectionTask {

        /**
         * All fields are private with no accessors, so nothing outside this class can read them
         * back after construction.
         */
        class Record constructor(
            private val checkResult: String,
            private val checkTime: String,
            private val id: String
        ){

            /**
             * Unlike the data classes below, this has no generated equals or copy, so two
             * instances with identical fields are not equal.
             */
            class TaskSpecialty constructor(
                private val checkResult: String,
                private val checkStatus: String,
                private val id: String,
                private val specialtyId: String,
                private val specialtyName: String,
                private val taskId: String
            ){
                /**
                 * Nested as a plain class inside TaskSpecialty, so it carries no reference to a
                 * TaskSpecialty instance and can be built on its own.
                 */
                data class TaskSpecialtyItem constructor(
                    val specialtyItemId: String,
                    val specialtyItemName: String,
                    val taskContentList: List<TaskContent> = ArrayList()
                ){

                    /**
                     * Every scalar field is a non-null String, so each must be supplied, while the
                     * three list fields default to a fresh empty ArrayList when omitted.
                     */
                    data class TaskContent constructor(
                        val checkComment: String,
                        val checkImageList: List<CheckImage> = ArrayList(),
                        val checkResult: String,
                        val checkStatus: String,
                        val checkTime: String,
                        val checkUserId: String,
                        val checkUserName: String,
                        val handleComment: String,
                        val handleImageList: List<HandleImage> = ArrayList(),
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
                        val taskContentInspectList: List<TaskContentInspect> = ArrayList(),
                        val taskId: String,
                        val taskSpecialtyId: String
                    )
                }
            }
        }
    }
}
