/*
 * Holds a fee item's id, name and amount, plus its nested Item2 entries.
 */
package com.telmetor.modules.mobile_payment.data

data class Item(
    val amount: String,
    val feeItemId: String,
    val feeItemName: String,
    val list: List<Item2>
)
