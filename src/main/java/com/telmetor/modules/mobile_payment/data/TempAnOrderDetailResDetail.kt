/*
 * Holds one fee line: an amount with its fee item and standard ids, as Strings.
 */
package com.telmetor.modules.mobile_payment.data

data class TempAnOrderDetailResDetail(
    val amount: String,
    val feeItemId: String,
    val feeItemName: String,
    val standardId: String
)
