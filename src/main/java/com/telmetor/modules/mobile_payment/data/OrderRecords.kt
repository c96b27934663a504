/*
 * One order's id, status, type, amount, customer, creation and payment times, and property names.
 */
package com.telmetor.modules.mobile_payment.data

/**
 * Being a data class, two records compare equal only when every field, including the property name
 * list, matches.
 */
data class OrderRecords(
    val amount: String,
    val createTime: String,
    val customerName: String,
    val orderId: String,
    val orderStatus: String,
    val orderType: String,
    val paymentTime: String,
    val propertyNameList: List<String>
)
