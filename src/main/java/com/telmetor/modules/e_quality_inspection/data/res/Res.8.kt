package com.telmetor.modules.e_quality_inspection.data.res

// Excerpt of the class Res. This file holds the score detail, save score and
// specialty data holders, with their nested task content types.
// Used here but declared elsewhere in the class:
//   class TaskSpecialtyItem
class Res {

    class ScoreDetail {
        /**
         * The id is private with a fixed default and no constructor parameter, so Kotlin code can
         * neither set nor read it.
         */
        private val id: String = ""

        /**
         * This TaskSpecialty differs from Specialtys.TaskSpecialty, and its nested
         * TaskSpecialtyItem is not the class-level TaskSpecialtyItem used by Specialtys, so
         * imports must name the full path.
         */
        class TaskSpecialty {
            private val id: String = ""

            class TaskSpecialtyItem {
                class TaskContent {
                    private val id: String = ""

                    /**
                     * Every field has a default, so a no-argument instance is possible and missing
                     * values come out as empty strings, not null.
                     */
                    data class HandleImage(
                            var fileId: String = "",
                            var fileUrl: String = "",
                            var id: String = "",
                            var taskContentId: String = "",
                            var type: String = ""
                    )

                    /**
                     * No field has a default and none is nullable, so every value must be given
                     * when an instance is built.
                     */
                    data class TaskContentInspect(
                            val id: String,//标识
                            val inspectInfo: String,//检查信息
                            val seqNo: String,//序号
                            val standardContentInspectId: String,//标准明细检查表标识
                            val taskContentId: String //任务检查内容标识

                    )
                }

            }
        }
    }

    /**
     * hasComplete is stored as given; nothing here derives it from completeNum and totalNum, so
     * the three can disagree.
     */
    data class SaveScore(
        val completeNum: Long,//已完成项
        val hasComplete: Boolean,//是否已全检
        val taskId: String,//检查任务
        val totalNum: Long //检查项总数
    )

    /**
     * 在线质量检查-专业列表
     */
    data class Specialtys(
        val completeNum: Long,
        val taskSpecialtyList: MutableList<TaskSpecialty> = mutableListOf(),
        val totalNum: Long
    ){

        /**
         * 在线质量检查-内容显示
         */
        data class TaskSpecialty(
            val checkResult: Double,//保存后专业检查结果
            val checkStatus: String,//检查状态
            val checkSummary: String,//保存后专业检查结果内容
            val id: String,//标识
            val orderNo: String,//排序号
            val specialtyId: String,//专业标识
            val specialtyName: String,//专业名称
            val taskId: String,//任务标识
            val taskSpecialtyItemList: List<TaskSpecialtyItem> = mutableListOf(),
            val weight: String, //权重值
            val weightResult: String //权重检查结果
        )
    }

}
