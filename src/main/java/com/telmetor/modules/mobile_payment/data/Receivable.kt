package com.telmetor.modules.mobile_payment.data

/**
 * The three check flags and totalAccount are var, so they can change after creation; the amounts
 * and periods stay as strings.
 */
data class Receivable(
    var isChecked1: Boolean,//应收核查项
    var isChecked2: Boolean,//应收核查项
    var isChecked3: Boolean,//应收核查项
    var totalAccount: String,//总计
    val approveStatus: String,//审核状态
    val bankDeductedStatus: Boolean, //是否银行扣划
    val capital: String,//资本费总额
    val costPeriodBegin: String,//费用期间开始
    val costPeriodEnd: String,//费用期间结束
    val lateFee: String,//滞纳费总额
    val receivableId: String//被核查列表id
)
