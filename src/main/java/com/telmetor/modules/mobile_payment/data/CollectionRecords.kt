package com.telmetor.modules.mobile_payment.data

/**
 * 收款记录 bean
 */
data class CollectionRecords(
    val amount: String,
    val customerName: String,
    val id: String,
    val orderId: String,
    val receiptNumber: String,
    val paymentTime: String,
    val propertyNameList: List<String>
)
