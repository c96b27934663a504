/*
 * Paged place-name search query; every field, including page and limit, is a string.
 */
package com.telmetor.modules.mobile_payment.data

data class ParkPlaceSearchReq(
    val communityId: String,
    val limit: String,
    val page: String,
    val placeName: String
)
