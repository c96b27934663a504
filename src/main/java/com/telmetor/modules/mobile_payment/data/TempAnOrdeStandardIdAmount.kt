/*
 * Pairs an amount, kept as a string, with its standard id.
 */
package com.telmetor.modules.mobile_payment.data

data class TempAnOrdeStandardIdAmount(
    val amount: String,
    val standardId: String
)
