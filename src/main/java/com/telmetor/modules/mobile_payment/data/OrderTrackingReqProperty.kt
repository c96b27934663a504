/*
 * Identifies one property in an OrderTrackingReq by its id and its type.
 */
package com.telmetor.modules.mobile_payment.data

data class OrderTrackingReqProperty(
    val propertyId: String,
    val propertyType: String
)
