/*
 * Holds one house record as immutable values: every field is a String except customerList, which
 * nests the customers tied to the house.
 */
package com.telmetor.modules.mobile_payment.data

/**
 * All properties are non-null, so each must be supplied when an instance is built, and the
 * generated equality and copy cover every one.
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
    val customerList: List<CustomerByHouseIdResCustomer>,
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
