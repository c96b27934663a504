/*
 * Immutable record of one property: its address, propertyId, propertyType and communityId strings.
 */
package com.telmetor.modules.mobile_payment.search.data

data class IsItemLists(
    val address: String,
    val propertyId: String,
    val propertyType: String,
    val communityId: String
)
