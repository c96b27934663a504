/*
 * Holds one repayment record's period bounds and its capital, late-fee and total amounts, all as
 * strings.
 */
package com.telmetor.modules.mobile_payment.data

/**
 * Every field except unpaidLateFee defaults to an empty string, so callers must always pass
 * unpaidLateFee; no field is parsed or checked here.
 */
data class RepaymentBreakdown(
        val costPeriodBegin: String = "",
        val costPeriodEnd: String = "",
        val deductedCapital: String = "",
        val deductedLateFee: String = "",
        val receivableCapital: String = "",
        val receivableId: String = "",
        val receivableLateFee: String = "",
        val receivedCapital: String = "",
        val receivedLateFee: String = "",
        val totalDeducted: String = "",
        val totalReceivable: String = "",
        val totalReceived: String = "",
        val totalUnpaid: String = "",
        val unpaidCapital: String = "",
        val unpaidLateFee: String,
)
