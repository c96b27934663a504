/*
 * Groups a property's FeeItemRes list with its id, name, type and string amount.
 */
package com.telmetor.modules.mobile_payment.data

data class Property(
    val amount: String,
    val feeItemList: List<FeeItemRes>,
    val propertyId: String,
    val propertyName: String,
    val propertyType: String
)
