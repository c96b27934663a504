/*
 * Holds the fields of one patrol point as plain values, with its types as a list of Type.
 */
package com.telmetor.modules.double_sign.net.res

/**
 * Only status is a Boolean, while hasDoubleSign, todayDoneDoubleSign and lastDoubleSignTimestamp
 * are typed as String, not Boolean or number.
 */
data class PatrolPointDetail(
        val code: String,
        val communityId: String,
        val companyId: String,
        val createTime: String,
        val doubleSign: String,
        val hasDoubleSign: String,
        val id: String,
        val lastDoubleSignTimestamp: String,
        val nodeName: String,
        val photograph: String,
        val place: String,
        val qrcode: String,
        val sign: String,
        val status: Boolean,
        val todayDoneDoubleSign: String,
        val types: List<Type>
)
