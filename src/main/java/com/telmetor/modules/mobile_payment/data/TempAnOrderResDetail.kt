/*
 * Holds one fee line as four Strings: amount, fee item id and name, and standard id.
 */
package com.telmetor.modules.mobile_payment.data

data class TempAnOrderResDetail(
    val amount: String,
    val feeItemId: String,
    val feeItemName: String,
    val standardId: String
)
