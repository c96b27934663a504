package com.telmetor.modules.mobile_payment.data

//欠费明细

data class CollectionRecordsDetailResReceivableDetail(
    val capital: String,//本金
    val costPeriodBegin: String,//费用起始时间
    val costPeriodEnd: String,//费用结束时间
    val lateFee: String,//滞纳金
    val receivableId: String,//缴费订单号

)
