/*
 * Holds the header fields of one order record, such as amounts, ids, times, status and URLs, each
 * kept as a non-null String, with data-class equality and copy.
 */
package com.telmetor.modules.mobile_payment.data

data class TempAnOrderDetailResBaseInfo(
    val amount: String,
    val communityId: String,
    val companyId: String,
    val createId: String,
    val createTime: String,
    val creatorName: String,
    val customerName: String,
    val netPayOrderCreateTime: String,
    val orderId: String,
    val orderInfoUrl: String,
    val orderStatus: String,
    val orderType: String,
    val paymentTime: String,
    val paymentType: String,
    val paymentUrl: String,
    val remark: String
)
