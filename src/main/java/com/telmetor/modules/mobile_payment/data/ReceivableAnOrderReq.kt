/*
 * Request carrying base info, an editable remark and per-record check states.
 */
package com.telmetor.modules.mobile_payment.data

data class ReceivableAnOrderReq(
    val baseInfo: BaseInfoReq,//基本信息
    var remark: String,
    val recordCheckStateList: List<RecordCheckState>,//缴纳明细
)
