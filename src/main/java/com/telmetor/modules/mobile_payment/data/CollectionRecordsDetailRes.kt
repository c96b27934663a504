/*
 * Detail of one collection record, with amount, times, creator and customer held as strings, plus
 * a list of fee items.
 */
package com.telmetor.modules.mobile_payment.data

data class CollectionRecordsDetailRes(
    val amount: String,
    val createId: String,
    val createTime: String,
    val creatorName: String,
    val customerName: String,
    val feeItemList: List<CollectionRecordsDetailResFeeItem>,
    val orderId: String,
    val paymentTime: String,
    val propertyName: String,
    val receiptNumber: String
)
