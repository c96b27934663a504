/*
 * Holds a customer's identifiers and names for community, building, unit, house and room.
 */
package com.telmetor.modules.mobile_payment.data

/**
 * All twelve properties are non-null Strings, so data class equality compares them all as text.
 */
data class Customer(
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
