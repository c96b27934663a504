/*
 * Immutable value for one parking place: area, park and community ids and names, effTime and
 * expTime strings, status and customers.
 */
package com.telmetor.modules.mobile_payment.data

data class ParkPlaceRecord(
    val areaId: Long,
    val areaName: String,
    val communityId: Long,
    val customerList: List<ParkPlaceCustomer>,
    val effTime: String,
    val expTime: String,
    val id: Long,
    val parkId: Long,
    val parkName: String,
    val placeName: String,
    val placeStatus: String
)
