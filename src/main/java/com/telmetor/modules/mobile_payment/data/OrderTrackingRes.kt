/*
 * Holds an order id together with its order type, both as strings.
 */
package com.telmetor.modules.mobile_payment.data

data class OrderTrackingRes(
    val orderId: String,
    val orderType: String
)
