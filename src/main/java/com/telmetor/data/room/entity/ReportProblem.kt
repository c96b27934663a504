package com.telmetor.data.room.entity

/**
 * 保存报障
 */
data class ReportProblem(
    var _id: Long = 1,
    var localId: Long = 0,
    var communityId: Long = 0,
    var handleUserId: Long = 0,
    var professionId: Long = 0,
    var repairDeviceId: Long = 0,
    var reportPlace: String = "",
    var reqSourceId: Long = 0,
    var soundAttachId: Long = 0,
    var soundAttachUrl: String? = "",
    var taskContent: String = "",
    var thirdBusinessId: Long = 0,
    var thirdSystem: String = "",
    var urgencyGrade: Int = 0,
    var taskPicsList: MutableList<String> = mutableListOf(),
    var synchronous: Boolean = false
)
