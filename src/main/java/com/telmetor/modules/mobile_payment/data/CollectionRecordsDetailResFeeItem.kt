/*
 * Holds one fee item: amount, cost period and identifiers as strings, plus a mutable list of its
 * receivable details.
 */
package com.telmetor.modules.mobile_payment.data

data class CollectionRecordsDetailResFeeItem(
    val amount: String,
    val costPeriodBegin: String,
    val costPeriodEnd: String,
    val feeItemId: String,
    val feeItemName: String,
    val receivableDetailList: MutableList<CollectionRecordsDetailResReceivableDetail>
)
