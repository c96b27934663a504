/*
 * Holds a month's amount due, its receivable items and a mutable checked flag.
 */
package com.telmetor.modules.mobile_payment.data

data class ReceivableMonths(
    var isChecked: Boolean = false,
    var name: String,//应缴费月份信息
    var account: String,//应缴款
    var types: List<ReceivableTypes>//应收项目信息
)
