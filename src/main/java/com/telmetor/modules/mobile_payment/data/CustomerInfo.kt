/*
 * Holds nullable room, contact and property fields, each defaulting to an empty string.
 */
package com.telmetor.modules.mobile_payment.data

data class CustomerInfo(
    val roomNo: String? = "",
    val name: String? = "",
    val tel: String? = "",
    val propertyId: String? = "",
    val propertyType: String? = "",
    val communityId: String? = ""
)
