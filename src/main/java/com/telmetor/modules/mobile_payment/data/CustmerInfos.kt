/*
 * Mutable customer record; callers may omit cardNumber, which then takes its default.
 */
package com.telmetor.modules.mobile_payment.data

data class CustmerInfos(
    var id: String,
    var custName: String,
    var tel1: String,
    var cardNumber: String = ""
)
