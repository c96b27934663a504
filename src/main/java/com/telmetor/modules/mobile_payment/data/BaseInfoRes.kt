/*
 * Holds one order record as sixteen non-null String properties, the amount and times included, so
 * any number or date parsing is left to the code that reads them.
 */
package com.telmetor.modules.mobile_payment.data

data class BaseInfoRes(
	val amount: String,
	val communityId: String,
	val companyId: String,
	val createId: String,
	val createTime: String,
	val creatorName: String,
	val customerName: String,
	val netPayOrderCreateTime: String,
	val orderId: String,
	val orderInfoUrl: String,
	val orderStatus: String,
	val orderType: String,
	val paymentTime: String,
	val paymentType: String,
	val paymentUrl: String,
	val remark: String
)
