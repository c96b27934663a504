/*
 * Holds one community record as eighteen read-only String properties and has no logic of its own,
 * so area, time and order values stay as unparsed text.
 */
package com.telmetor.modules.mobile_payment.data

/**
 * As a data class, equals, hashCode, toString and copy cover every property, and none is nullable,
 * so each value must be non-null at construction.
 */
data class Communitys(
    val address: String,
    val buildArea: String,
    val buildingList: String,
    val city: String,
    val communityCode: String,
    val communityName: String,
    val companyId: String,
    val companyName: String,
    val createTime: String,
    val description: String,
    val id: String,
    val likeCode: String,
    val orderNum: String,
    val parentId: String,
    val remark: String,
    val status: String,
    val totalArea: String,
    val updateTime: String
)
