/*
 * One page of place search results: records, paging counts kept as strings, and extra data.
 */
package com.telmetor.modules.mobile_payment.data

data class ParkPlaceSearchRes(
    val current: String,
    val extra: ParkPlaceExtra,
    val pages: String,
    val records: List<ParkPlaceRecord>,
    val searchCount: Boolean,
    val size: String,
    val total: String
)
