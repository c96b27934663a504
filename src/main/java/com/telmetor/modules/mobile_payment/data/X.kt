package com.telmetor.modules.mobile_payment.data

//费用信息表
data class X (
    val costPeriodBegin: String,
    val costPeriodEnd: String,
    val feeItemId: String,
    val feeItemName: String,
    var list: List<RepaymentBreakdown>,
    val totalDeducted: String,
    val totalReceivable: String,
    val totalReceived: String,
    val totalUnpaid: String
)
