/*
 * Response holding base info and a mutable list of payment details.
 */
package com.telmetor.modules.mobile_payment.data

data class ReceivableAnOrderRes(
    val baseInfo: BaseInfoRes,//基本信息
    val propertyList: MutableList<Property>//缴纳明细
)
