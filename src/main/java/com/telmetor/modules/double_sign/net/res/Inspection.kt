/*
 * Immutable record of one inspection, with every field, times included, kept as a String.
 */
package com.telmetor.modules.double_sign.net.res

/**
 * Equality, hashCode and copy all cover all eleven fields.
 */
data class Inspection(
    val createTime: String,
    val doubleSign: String,
    val id: String,
    val patrolEndTime: String,
    val patrolStartTime: String,
    val signUserDoubleSignLevel: String,
    val signUserId: String,
    val signUserName: String,
    val signType: String,
    val finishTime: String,
    val taskStatus: String
)
