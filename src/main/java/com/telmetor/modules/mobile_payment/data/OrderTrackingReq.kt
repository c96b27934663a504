/*
 * Pairs an order type with a list of property id and type entries.
 */
package com.telmetor.modules.mobile_payment.data

data class OrderTrackingReq(
    val orderType: String,
    val propertyList: List<OrderTrackingReqProperty>
)
