/*
 * Holds one month's amount due with a mutable checked flag that defaults to false.
 */
package com.telmetor.modules.mobile_payment.data

data class ReceivableTypes(
    var isChecked: Boolean = false,
    var name: String,//应缴费月份
    var account: String//应缴款
)
