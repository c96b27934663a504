/*
 * Read-only order status record in which every field, amounts and times included, is a String.
 */
package com.telmetor.modules.mobile_payment.data

/**
 * A plain class rather than a data class, so instances compare by identity and get no generated
 * copy.
 */
class CheckOrderStatusRes(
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
