/*
 * Holds a fee item's amount, cost period and receivable details, all as non-null values.
 */
package com.telmetor.modules.mobile_payment.data

data class FeeItemRes(
    val amount: String,
    val costPeriodBegin: String,
    val costPeriodEnd: String,
    val feeItemId: String,
    val feeItemName: String,
    val receivableDetailList: List<ReceivableDetail>
)
