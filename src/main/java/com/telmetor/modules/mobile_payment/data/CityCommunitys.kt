/*
 * Immutable community record whose three string fields, including companyId, are all required.
 */
package com.telmetor.modules.mobile_payment.data

data class CityCommunitys(
    val communityId:String,
    val communityName:String,
    val companyId:String
)
