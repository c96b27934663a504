/*
 * Holds a building entry as six non-null Strings, compared field by field for equality.
 */
package com.telmetor.modules.mobile_payment.data

data class Building(
	val buildName: String,
	val communityId: String,
	val communityName: String,
	val companyId: String,
	val fullName: String,
	val id: String
)
