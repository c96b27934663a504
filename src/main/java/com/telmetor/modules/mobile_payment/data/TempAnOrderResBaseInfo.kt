/*
 * Carries one order record as sixteen read-only String properties: amount, status, type,
 * timestamps, creator, customer and the payment and info URLs.
 */
package com.telmetor.modules.mobile_payment.data

/**
 * As a data class, equality and copy cover all sixteen fields.
 */
data class TempAnOrderResBaseInfo(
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
