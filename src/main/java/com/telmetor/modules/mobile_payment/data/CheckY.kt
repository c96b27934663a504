/*
 * Pairs a mutable isChecked flag with one RepaymentBreakdown held in y.
 */
package com.telmetor.modules.mobile_payment.data

data class CheckY (
    var isChecked: Boolean,

    val y:RepaymentBreakdown
)
