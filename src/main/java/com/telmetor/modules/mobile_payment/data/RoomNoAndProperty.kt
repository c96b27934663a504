/*
 * Holds room number, property id and type; each nullable, defaulting to empty string.
 */
package com.telmetor.modules.mobile_payment.data

data class RoomNoAndProperty(
    val roomNo: String? = "",
    val propertyId: String? = "",
    val propertyType: String? = ""
)
