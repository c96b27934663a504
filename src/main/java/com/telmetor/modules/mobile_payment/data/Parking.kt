/*
 * Immutable park entry with string id, community id and park name.
 */
package com.telmetor.modules.mobile_payment.data

data class Parking(
    val communityId: String,
    val id: String,
    val parkName: String
)
