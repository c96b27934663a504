/*
 * One Item2 entry: amount, capital, late fee and cost period bounds, all kept as strings.
 */
package com.telmetor.modules.mobile_payment.data

data class Item2(
    val amount: String,
    val capital: String,
    val costPeriodBegin: String,
    val costPeriodEnd: String,
    val lateFee: String,
    val receivableId: String
)
