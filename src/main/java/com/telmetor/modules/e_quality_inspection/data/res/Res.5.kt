package com.telmetor.modules.e_quality_inspection.data.res

class Res {

    /**
     * Most fields are private with no getters here, so code outside this class can read only
     * taskSpecialtyList, taskStatus and verifyComment; those three are also the only ones copy()
     * exposes for change from outside.
     */
    data class ScoreDetail(
        private var upload: Boolean,
        private var checked: Boolean,
        private val checkNum: String,
        private val checkResult: String,
        private var checkSummary: String,//检查总结
        private val checkTime: String,//检查时间
        private val communityId: String,//小区id
        private val communityName: String,//检查小区
        private val companyId: String,//公司id
        private val companyName: String,//公司名称
        private val createId: String,//创建用户id
        private val createName: String,//创建用户
        private val createTime: String,//创建时间
        private val id: String,//主键id
        private val level: String,//级别
        private val nullifyTime: String,//作废时间
        private val nullifyUserId: String,//作废人id
        private val nullifyUserName: String,//作废人
        private val taskName: String,//任务名称
        private val planId: String,
        private val planName: String,// 检查计划名称
        private val planTypeId: String,// 计划类型id
        private val planTypeName: String,// 计划类型
        private val problemNum: String,// 问题数
        private val taskLiableList: List<TaskLiable>,// 责任人名单
        var taskSpecialtyList: List<TaskSpecialty>,// 专业结果集
        var taskStatus: String,// 状态
        val verifyComment: String//审核意见
    ) {
        /**
         * Being a data class, equals and hashCode compare all six fields, so two entries with the
         * same id but different userName are not equal.
         */
        data class TaskLiable(
            private val id: String,// 主键id
            private val taskId: String,// 任务id
            private val taskIds: List<String> = ArrayList(),
            private val userId: String,// 责任人用户id
            private val userIds: List<String> = ArrayList(),
            private val userName: String// 责任人用户名字
        ) {
            /**
             * These explicit getters are the only way to read the private fields from outside.
             */
            fun getId(): String {
                return id
            }

            fun getTaskId(): String {
                return taskId
            }

            fun getTaskIds(): List<String> {
                return taskIds
            }

            fun getUserId(): String {
                return userId
            }

            fun getUserIds(): List<String> {
                return userIds
            }

            fun getUserName(): String {
                return userName
            }
        }

        /**
         * Not a data class, so equality is by reference and two specialties with identical fields
         * are never equal.
         */
        class TaskSpecialty(
            var upload: Boolean,
            var checked: Boolean,
            var checkResult: String,
            var checkStatus: String,// 检查状态
            private var checkSummary: String,// 检查总结
            private val id: String,// 主键id
            private val orderNo: String,//排序号
            private val specialtyId: String,// 专业模块id
            private val specialtyName: String,// 专业模块名字
            private val taskId: String,// 任务id
            private var taskSpecialtyItemList: List<TaskSpecialtyItem>,// 检查项集合
            private val updateId: String,// 更新用户id
            private val updateTime: String,// 更新时间
            private var weight: String,// 此专业占比
            private var weightResult: String,// 专业得分
            private val specialtyType: String
        )
    }
}
