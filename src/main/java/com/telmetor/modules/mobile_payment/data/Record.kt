/*
 * Bundles a list of X for one property with its full name and its receivable, received, deducted
 * and unpaid totals.
 */
package com.telmetor.modules.mobile_payment.data

data class Record(
    val list: List<X>,
    val propertyId: String,//房屋id
    val propertyType: String,//房屋类型
    val communityId: String = "", //小区id
    val propertyFullName: String,
    val totalDeducted: String,
    val totalReceivable: String,
    val totalReceived: String,
    val totalUnpaid: String
)
