/*
 * Holds two independent pay flags for one propertyId, and nothing stops both from being true.
 */
package com.telmetor.modules.mobile_payment.data

data class PropertyPayStatus(
    val propertyId: String,
    val isWaitingForPay: Boolean,
    val isUnpaid: Boolean
)
