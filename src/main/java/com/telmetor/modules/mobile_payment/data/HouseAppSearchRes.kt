/*
 * Carries one page of HouseRecord results with an extra HouseExtra and a searchCount flag;
 * current, pages, size and total are kept as strings, not numbers.
 */
package com.telmetor.modules.mobile_payment.data

data class HouseAppSearchRes(
    val current: String,
    val extra: HouseExtra,
    val pages: String,
    val records: List<HouseRecord>,
    val searchCount: Boolean,
    val size: String,
    val total: String
)
