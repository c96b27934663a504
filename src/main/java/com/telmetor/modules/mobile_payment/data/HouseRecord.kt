/*
 * Immutable value holding the ids and names of one house's company, community, building, unit and
 * room.
 */
package com.telmetor.modules.mobile_payment.data

data class HouseRecord(
    val buildId: Long,
    val buildName: String,
    val communityId: Long,
    val communityName: String,
    val companyId: Long,
    val companyName: String,
    val houseId: Long,
    val roomNo: String,
    val unitId: Long,
    val unitName: String
)
