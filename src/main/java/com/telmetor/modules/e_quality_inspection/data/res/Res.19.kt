package com.telmetor.modules.e_quality_inspection.data.res

/**
 * Holder for the offline quality task response models. The nested classes are not inner, so they
 * can be created without a Res instance. The tree runs task, then specialty, then specialty item,
 * then content.
 */
open class Res {

    //离线任务
    data class OfflineQualityTask(
        private val checkResult: String,
        private val checkTime: String,
        val id: String,
        val taskSpecialtyList: List<TaskSpecialty>
    ) {
        //专用分类
        data class TaskSpecialty(
            private val checkResult: String,
            private val checkStatus: String,
            private val id: String,
            private val specialtyId: String,
            private val specialtyName: String,
            private val taskId: String,
            val taskSpecialtyItemList: List<TaskSpecialtyItem>
        ) {
            //专业项
            data class TaskSpecialtyItem(
                private val specialtyItemId: String,
                private val specialtyItemName: String,
                val taskContentList: List<TaskContent>
            ) {
                /**
                 * One check item of a task. It repeats taskId, specialtyId and specialtyItemId
                 * from its parents, whose own ids are private, so callers read them here. Every
                 * field is a non-null String or List, so absent values must be filled before
                 * construction. CheckImage has mutable fields with empty defaults and can be built
                 * blank and filled later, while HandleImage needs every field at construction.
                 */
                data class TaskContent(
                    val checkComment: String,
                    val checkImageList: List<CheckImage>,
                    val checkResult: String,
                    val checkStatus: String,
                    val checkTime: String,
                    val checkUserId: String,
                    val checkUserName: String,
                    val handleComment: String,
                    val handleImageList: List<HandleImage>,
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
                    val taskContentInspectList: List<TaskContentInspect>,
                    val taskId: String,
                    val taskSpecialtyId: String
                ) {
                    //检查图片
                    data class CheckImage(
                        var fileId: String = "",
                        var fileUrl: String = "",
                        var id: String = "",
                        var taskContentId: String = "",
                        var type: String = ""
                    )

                    //整改图片
                    data class HandleImage(
                        val fileId: String,
                        val fileUrl: String,
                        val id: String,
                        val taskContentId: String,
                        val type: String
                    )

                }


            }
        }
    }

}
