/*
 * Holds one house record as flat string fields plus an untyped customer list, with no parsing or
 * checks.
 */
package com.telmetor.modules.mobile_payment.search.data

/**
 * Every field is non-null and has no default, so each must be supplied; data class equality
 * compares all fields, including customerList elements.
 */
data class BaseHouseDTO(
    val buildArea: String,
    val buildId: String,
    val buildName: String,
    val communityId: String,
    val communityName: String,
    val companyId: String,
    val companyName: String,
    val createTime: String,
    val customerList: List<Any>,
    val customerType: String,
    val floor: String,
    val houseStatus: String,
    val houseStatusName: String,
    val id: String,
    val liftRatio: String,
    val propertyFullName: String,
    val propertyRatio: String,
    val realArea: String,
    val remark: String,
    val roomNo: String,
    val status: String,
    val unitId: String,
    val unitName: String,
    val updateTime: String,
    val useFor: String,
    val useForName: String
)
