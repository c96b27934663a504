/*
 * Pairs one base-info record with its list of detail lines.
 */
package com.telmetor.modules.mobile_payment.data

data class TempAnOrderRes(
    val baseInfo: TempAnOrderResBaseInfo,
    val detailList: List<TempAnOrderResDetail>
)
