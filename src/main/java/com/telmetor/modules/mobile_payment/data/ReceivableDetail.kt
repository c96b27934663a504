package com.telmetor.modules.mobile_payment.data

/**
 * The amounts are strings, and capital and late fee each carry their own verified flag.
 */
data class ReceivableDetail(
    val capital: String,//资本费总额
    val checkedCapital: Boolean,//核实状态
    val checkedLateFee: Boolean,//核实状态
    val costPeriodBegin: String,//费用期间开始
    val costPeriodEnd: String,//费用期间结束
    val lateFee: String,//滞纳费总额
    val receivableId: String
)
