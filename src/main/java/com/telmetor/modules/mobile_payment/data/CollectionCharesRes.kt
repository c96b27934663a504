/*
 * Immutable charge record linking a fee item to a price and calculation formula, all held as
 * required strings.
 */
package com.telmetor.modules.mobile_payment.data

data class CollectionCharesRes(
    val calculationFormula: String,
    val feeItemId: String,
    val feeItemName: String,
    val id: String,
    val name: String,
    val price: String
)
