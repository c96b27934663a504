/*
 * Fee item with mutable expand and check flags over nested CheckItem2 entries.
 */
package com.telmetor.modules.mobile_payment.data

data class CheckItem(
    var isExpand:Boolean = false,
    var isChecked: Boolean,
    val amount: String,
    val feeItemId: String,
    val feeItemName: String,
    val list: List<CheckItem2>,
)
