/*
 * Holds read-only, non-null String ids and names for a house's company, community, build and unit,
 * plus its roomNo.
 */
package com.telmetor.modules.mobile_payment.data

data class HouseInfo (
    val buildId: String,
    val buildName: String,
    val communityId: String,
    val communityName: String,
    val companyId: String,
    val companyName: String,
    val houseId: String,
    val roomNo: String,
    val unitId: String,
    val unitName: String
)
