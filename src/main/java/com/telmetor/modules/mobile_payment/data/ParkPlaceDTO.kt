/*
 * Holds one parking place record, linking it to its area, community, company and park, with fees,
 * ratios, validity times and status.
 */
package com.telmetor.modules.mobile_payment.data

/**
 * Every property is a non-null String, prices, ratios and times included, so callers parse numbers
 * or dates themselves; equality and copy cover all properties.
 */
data class ParkPlaceDTO(
    val areaId: String,
    val areaName: String,
    val communityId: String,
    val communityName: String,
    val companyId: String,
    val companyName: String,
    val createTime: String,
    val custId: String,
    val description: String,
    val effTime: String,
    val expTime: String,
    val id: String,
    val manageFeeRatio: String,
    val monthManageFee: String,
    val monthRentFee: String,
    val parkId: String,
    val parkName: String,
    val parkPlaceName: String,
    val placeCode: String,
    val placeName: String,
    val placeSetId: String,
    val placeType: String,
    val price: String,
    val propertyFullName: String,
    val propetyArea: String,
    val remark: String,
    val rentFeeRatio: String,
    val resource: String,
    val shareArea: String,
    val status: String,
    val syncStatus: String,
    val updateTime: String,
    val useArea: String
)
