/*
 * Holds one record as immutable values, with times, flags and levels all kept as plain strings
 * rather than typed values. Only the two picture lists have defaults (empty lists), so every other
 * field must be supplied on construction.
 */
package com.telmetor.modules.double_sign.net.res

/**
 * As a data class, equals, hashCode and copy use all 27 constructor properties, so two records
 * with the same id but any other differing field are unequal.
 */
data class Record(
    val communityId: String,
    val communityName: String,
    val companyId: String,
    val companyName: String,
    val createTime: String,
    val deptId: String,
    val deptName: String,
    val id: String,
    val offline: String,
    val patrolCycle: String,
    val patrolPointCodeUrl: String,
    val patrolPointId: String,
    val patrolPointName: String,
    val planId: String,
    val planName: String,
    val signContent: String,
    val signPicIdList: List<String> = arrayListOf(),
    val signPicUrlList: List<String> = arrayListOf(),
    val signPost: String,
    val signResultContent: String,
    val signResultId: String,
    val signType: String,
    val signUserDoubleSignLevel: String,
    val signUserId: String,
    val signUserName: String,
    val taskId: String,
    val wkorderTaskId: String
)
