/*
 * Groups one fee item's period, amounts and CheckY rows. The amounts are strings that default to
 * empty, and only the two flags are var, so they can change in place.
 */
package com.telmetor.modules.mobile_payment.data

data class CheckX(
    var isExpand: Boolean = false,
    var isChecked: Boolean,
    val costPeriodBegin: String = "",
    val costPeriodEnd: String = "",
    val feeItemId: String = "",
    val feeItemName: String = "",
    val totalDeducted: String = "",
    val totalReceivable: String = "",
    val totalReceived: String = "",
    val totalUnpaid: String = "",
    val list: List<CheckY>
)
