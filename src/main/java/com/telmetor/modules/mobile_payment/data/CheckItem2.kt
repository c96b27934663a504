/*
 * Receivable entry whose amounts and period dates stay Strings; only isChecked can change.
 */
package com.telmetor.modules.mobile_payment.data

data class CheckItem2(
    var isChecked: Boolean,
    val amount: String,
    val capital: String,
    val costPeriodBegin: String,
    val costPeriodEnd: String,
    val lateFee: String,
    val receivableId: String
)
