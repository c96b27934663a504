/*
 * Read-only data class holding one sign record: signer, patrol point, community, company,
 * department, sign text, result and picture lists, tied to a work order task.
 */
package com.telmetor.modules.double_sign.net.res

/**
 * Every property is a non-null val with no default, so each one must be supplied at construction.
 */
data class SaveSignRes(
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
    val signPicUrlList: List<String>,
    val signResultContent: String,
    val signResultId: String,
    val signUserDoubleSignLevel: String,
    val signUserId: String,
    val signUserName: String,
    val wkorderTaskId: String
)
