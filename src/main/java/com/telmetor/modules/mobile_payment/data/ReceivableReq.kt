/*
 * Pairs a property id with its property type, both as mutable strings.
 */
package com.telmetor.modules.mobile_payment.data

data class ReceivableReq(var propertyId: String, var propertyType: String)
