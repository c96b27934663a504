/*
 * Holds a community's id and name together with the id of its company.
 */
package com.telmetor.modules.mobile_payment.data

data class Community(
    val communityId: String,
    val communityName: String,
    val companyId: String
)
