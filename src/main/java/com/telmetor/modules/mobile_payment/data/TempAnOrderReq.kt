/*
 * Groups base info, a property, a remark and per-standard amounts; only the property fields and
 * remark can be reassigned.
 */
package com.telmetor.modules.mobile_payment.data

data class TempAnOrderReq(
    val baseInfo: TempAnOrdeBaseInfo,
    var propertyId: String,
    var propertyType: String,
    var remark: String,
    val standardIdAmountList: List<TempAnOrdeStandardIdAmount>
)
