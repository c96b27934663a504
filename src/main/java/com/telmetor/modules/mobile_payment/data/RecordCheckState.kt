/*
 * Records, for one receivable id, whether its capital and late fee are checked.
 */
package com.telmetor.modules.mobile_payment.data

data class RecordCheckState(
    val checkedCapital: Boolean,
    val checkedLateFee: Boolean,
    val receivableId: String
)
