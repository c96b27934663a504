/*
 * Pairs a string amount with a List of Item entries.
 */
package com.telmetor.modules.mobile_payment.data

data class ProvideApp(
    val amount: String,
    val list: List<Item>
)
