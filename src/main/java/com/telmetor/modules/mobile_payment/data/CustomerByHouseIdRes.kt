/*
 * Holds one customer's id, custName, custType, tel1 and ownerType, all as non-null Strings.
 */
package com.telmetor.modules.mobile_payment.data

data class CustomerByHouseIdRes(
    val custName: String,
    val custType: String,
    val id: String,
    val tel1: String,
    val ownerType: String
)
