package com.telmetor.modules.mobile_payment.data

/**
 * 按物业费缴费记录请求
 */
data class AppCollectionPropertyRecordsReq(
        val page:String,
        val limit:String,
        val list:List<ReceivableReq>,
        val startTime:String,
        val endTime:String
)
