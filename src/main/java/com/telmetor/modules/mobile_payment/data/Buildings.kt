/*
 * Holds a building record as ten non-null Strings; unlike Building, it adds floor, type, status
 * and timestamps but has no community or full name.
 */
package com.telmetor.modules.mobile_payment.data

data class Buildings(
	val buildFloor: String,
	val buildName: String,
	val buildType: String,
	val communityId: String,
	val companyId: String,
	val createTime: String,
	val id: String,
	val remark: String,
	val status: String,
	val updateTime: String
)
