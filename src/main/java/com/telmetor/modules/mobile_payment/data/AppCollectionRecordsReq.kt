package com.telmetor.modules.mobile_payment.data

/**
 * 收费记录请求
 */
data class AppCollectionRecordsReq(
        val page:String,
        val limit:String,
        val startTime:String,
        val endTime:String
)
