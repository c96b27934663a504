/*
 * Holds a fee item and its receivables; the checked, expanded, date-cycle and amount fields can
 * change, the rest are fixed.
 */
package com.telmetor.modules.mobile_payment.data

data class FeeItem(
    var isChecked: Boolean,
    var isExpand: Boolean,
    var dateCycle: String,
    var amount: String,
    val feeItemId: String,
    val feeItemName: String,
    val costPeriodBegin: String,
    val costPeriodEnd: String,
    val receivableList: List<Receivable>
)
