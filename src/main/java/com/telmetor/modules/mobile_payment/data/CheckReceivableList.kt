/*
 * Receivable totals for one property, grouping CheckX entries under mutable expand and check
 * flags.
 */
package com.telmetor.modules.mobile_payment.data

data class CheckReceivableList(
    var isExpand:Boolean = false,
    var isChecked :Boolean = false,
    val list: List<CheckX>,
    val propertyId: String = "",
    val propertyType: String = "",
    val communityId: String = "",
    var propertyFullName: String? = "",
    val totalDeducted: String = "",
    val totalReceivable: String = "",
    val totalReceived: String = "",
    val totalUnpaid: String = "",
)
