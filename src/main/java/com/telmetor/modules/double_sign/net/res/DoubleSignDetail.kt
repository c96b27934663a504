package com.telmetor.modules.double_sign.net.res

//二次签到详情数据
data class DoubleSignDetail(
    val communityId: String,
    val communityName: String,
    val companyId: String,
    val companyName: String,
    val createTime: String,
    val deptId: String,
    val deptName: String,
    val id: String,
    val patrolPointId: String,
    val patrolPointName: String,
    val signContent: String,
    val signPicIdList: List<String>,
    val signPicUrlList: MutableList<String>,
    val signResultContent: String,
    val signResultId: String,
    val signUserDoubleSignLevel: String,
    val signUserId: String,
    val signUserName: String,
    val signType: String,
    val wkorderTaskId: String,
    val shortVideoId: String = "",
    val shortVideoUrl: String = ""
)
