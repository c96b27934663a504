package com.telmetor.modules.e_quality_inspection.data.res

/**
 * Plain holder class with no members of its own; it only namespaces the response types, so they
 * are referenced as Res.UserList, Res.QualityPlan and Res.OfflineQualityTask. UserList.isChecked
 * is the only var with a default, so it can be omitted when constructing and toggled later, while
 * every other field must be supplied. OfflineQualityTask is not a data class and all its
 * properties are private, so it gets no generated equals, copy or componentN, and no caller can
 * read its fields.
 */
class Res{
    //获取部门下用户
    data class UserList(
        var isChecked: Boolean = false,
        val appDeviceId: String,
        val appType: String,
        val communityId: String,
        val communityName: String,
        val companyId: String,
        val companyName: String,
        val createId: String,
        val createTime: String,
        val deptId: String,
        val email: String,
        val idmBelongDepartment: String,
        val idmManagerCode: String,
        val idmUserOrgNameFullPath: String,
        val jobNumber: String,
        val mobile: String,
        val password: String,
        val petName: String,
        val roleId: String,
        val rolename: String,
        val salt: String,
        val status: String,
        val userId: String,
        val userType: String,
        val username: String
    )
    //质检工作计划
    data class QualityPlan(
        val id: String,
        val planName: String
    )
    //质检任务
    class OfflineQualityTask(
        private var isChecked: Boolean,
        private val checkNum: String,
        private val checkResult: String,
        private val checkSummary: String,
        private val checkTime: String,
        private val communityId: String,
        private val communityName: String,
        private val companyId: String,
        private val companyName: String,
        private val createId: String,
        private val createName: String,
        private val createTime: String,
        private val id: String,
        private val level: String,
        private val nullifyTime: String,
        private val nullifyUserId: String,
        private val nullifyUserName: String,
        private val planId: String,
        private val planName: String,
        private val planTypeId: String,
        private val planTypeName: String,
        private val problemNum: String,
        private val reportId: String,
        private val taskLiableList: List<TaskLiable>,
        private val taskSpecialtyList: List<TaskSpecialty>,
        private val taskStatus: String,
        private val verifyComment: String
    )

}
