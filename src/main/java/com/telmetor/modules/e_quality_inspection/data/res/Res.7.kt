package com.telmetor.modules.e_quality_inspection.data.res

class Res {
    /**
     * The classes nest one level per step: score detail, specialty, specialty item, then content.
     */
    data class ScoreDetail(
        var upload: Boolean,
        var checked: Boolean,
        val checkResult: String,
        val checkTime: String,
        val id: String,
    ) {
        /**
         * checkResult and checkStatus are var here, unlike in ScoreDetail, so a specialty's result
         * can change after it is built.
         */
        data class TaskSpecialty(
            var upload: Boolean,
            var checked: Boolean,
            var checkResult: String,
            var checkStatus: String,
            val id: String,
            val specialtyId: String,
            val specialtyName: String,
            val taskId: String,
        ) {
            data class TaskSpecialtyItem(
                val specialtyItemId: String,
                val specialtyItemName: String,
            ) {
                /**
                 * The check and handle fields are var so one item can be updated in place as it is
                 * inspected and handled; the id and standard fields stay val.
                 */
                data class TaskContent(
                    var upload: Boolean,
                    var checked: Boolean,
                    var checkComment: String,
                    var checkImageList: List<CheckImage>,
                    var checkResult: String,
                    var checkStatus: String,
                    var checkTime: String,
                    var checkUserId: String,
                    var checkUserName: String,
                    var handleComment: String,
                    var handleImageList: List<HandleImage>,
                    var handleStatus: String,
                    var handleTime: String,
                    var handleUserId: String,
                    var handleUserName: String,
                    val id: String,
                    val score: String,
                    val specialtyId: String,
                    val specialtyItemId: String,
                    val specialtyItemName: String,
                    val specialtyName: String,
                    // 内容
                    val standardContent: String,
                    val standardContentId: String,
                    val taskContentInspectList: List<TaskContentInspect>,
                    val taskId: String,
                    val taskSpecialtyId: String,
                ) {
                    /**
                     * All fields default to empty strings, so a CheckImage can be built with no
                     * arguments and filled in afterwards through its var properties.
                     */
                    data class CheckImage(
                        var fileId: String = "",
                        var fileUrl: String = "",
                        var id: String = "",
                        var taskContentId: String = "",
                        var type: String = "",
                    )
                }
            }
        }
    }
}
