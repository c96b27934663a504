/*
 * Today's and current month's charge counts and amounts, all kept as strings.
 */
package com.telmetor.modules.mobile_payment.data

data class PaymentCount(
    val currentMonthChargeAmount: String,
    val currentMonthChargeCount: String,
    val todayChargeAmount: String,
    val todayChargeCount: String
)
