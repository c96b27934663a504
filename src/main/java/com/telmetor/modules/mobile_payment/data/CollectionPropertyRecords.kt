/*
 * Immutable value holder for one collection record; every field is a string except
 * propertyNameList.
 */
package com.telmetor.modules.mobile_payment.data

data class CollectionPropertyRecords(
    val amount: String,
    val customerName: String,
    val id: String,
    val orderId: String,
    val paymentTime: String,
    val propertyNameList: List<String>,
    val receiptNumber: String
)
