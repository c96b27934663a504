/*
 * Holds one search record as fourteen string fields covering building, unit, community, company
 * and contact details, with data-class value equality.
 */
package com.telmetor.modules.mobile_payment.search.data

/**
 * Every field is a non-null String, so each must be supplied.
 */
data class SearchBy(
    val buildId: String,
    val buildName: String,
    val communityId: String,
    val communityName: String,
    val companyId: String,
    val custName: String,
    val floor: String,
    val fullName: String,
    val houseStatus: String,
    val id: String,
    val roomNo: String,
    val telephone: String,
    val unitId: String,
    val unitName: String
)
