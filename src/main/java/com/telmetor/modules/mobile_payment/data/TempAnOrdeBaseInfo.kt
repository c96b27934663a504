/*
 * Carries company id, community id and customer name, all non-null strings.
 */
package com.telmetor.modules.mobile_payment.data

data class TempAnOrdeBaseInfo(
    val companyId: String,
    val communityId: String,
    val customerName: String
)
