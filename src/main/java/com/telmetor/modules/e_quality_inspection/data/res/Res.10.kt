package com.telmetor.modules.e_quality_inspection.data.res

/**
 * Res only namespaces the nested response types; it holds no state, so each inner class is reached
 * by its full path, such as Res.Specialtys.TaskSpecialty.
 */
class Res {
    /**
     * 验收单专业（Specialty）
     */
    class Specialtys {

        /**
         * 专业（条目， Specialty item ）
         */
        class TaskSpecialty(private val id: String) {

            /**
             * This class is nested without inner, so it takes no TaskSpecialty instance and cannot
             * read its private id.
             */
            class TaskSpecialtyItem {
                /**
                 * 验收内容 (Acceptance project item contents)
                 */
                class TaskContent(private val id: String) {

                    /**
                     * 检查图片 (Check image)
                     */
                    data class CheckImage(
                            val fileId: String,
                            val fileUrl: String,
                            val id: String,
                            val taskContentId: String,
                            val type: String
                    )

                    /**
                     * 处理图片 (handle image)
                     */
                    data class HandleImage(
                            val fileId: String,
                            val fileUrl: String,
                            val id: String,
                            val taskContentId: String,
                            val type: String
                    )

                    /**
                     * 任务内容检查项 (Task content inspect info)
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
}
