/*
 * Bundles base info and a list of detail entries with the property's id, name and type.
 */
package com.telmetor.modules.mobile_payment.data

data class TempAnOrderDetailRes(
    val baseInfo: TempAnOrderDetailResBaseInfo,
    val detailList: List<TempAnOrderDetailResDetail>,
    val propertyId: String,
    val propertyName: String,
    val propertyType: String
)
