/*
 * An immutable object of four non-null Strings, used as the element type of
 * CustomerByPlaceIdRes.customerList.
 */
package com.telmetor.modules.mobile_payment.data

data class CustomerByPlaceIdResCustomer(
    val customerId: String,
    val customerName: String,
    val defaultPayer: String,
    val telephone: String
)
