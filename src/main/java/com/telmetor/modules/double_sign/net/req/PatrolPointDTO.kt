/*
 * Immutable record that nests a List of Type values; sign-related fields are plain Ints, while
 * status is a Boolean.
 */
package com.telmetor.modules.double_sign.net.req

/**
 * lastDoubleSignTimestamp is a Kotlin Int, so it holds only signed 32-bit values.
 */
data class PatrolPointDTO(
    val code: String,
    val communityId: Int,
    val companyId: Int,
    val createTime: String,
    val doubleSign: Int,
    val hasDoubleSign: Int,
    val id: Int,
    val lastDoubleSignTimestamp: Int,
    val nodeName: String,
    val photograph: Int,
    val place: String,
    val qrcode: String,
    val sign: Int,
    val status: Boolean,
    val todayDoneDoubleSign: Int,
    val types: List<Type>
)
