/*
 * Bundles twelve read-only, non-null String values into one immutable object.
 */
package com.telmetor.modules.mobile_payment.data

/**
 * As a data class, its equals, hashCode, copy and toString are all built from every one of the
 * twelve properties.
 */
data class CustomerByHouseIdResCustomer(
    val buildId: String,
    val buildName: String,
    val cardNumber: String,
    val customerCommunityId: String,
    val customerCommunityName: String,
    val customerId: String,
    val customerName: String,
    val defaultPayer: String,
    val houseId: String,
    val roomNo: String,
    val unitId: String,
    val unitName: String
)
