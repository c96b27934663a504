/*
 * Immutable record pairing a customer's ids and name with roomInfo and tel1 strings.
 */
package com.telmetor.modules.mobile_payment.search.data

data class CustomerOptionItem(
    val communityId: String,
    val companyId: String,
    val customerId: String,
    val customerName: String,
    val roomInfo: String,
    val tel1: String
)
