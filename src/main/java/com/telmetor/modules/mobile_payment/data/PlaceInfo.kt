/*
 * An immutable record of one place, with every field, including effTime and expTime, held as a
 * plain string.
 */
package com.telmetor.modules.mobile_payment.data

data class PlaceInfo(
    val areaId: String,
    val areaName: String,
    val communityId: String,
    val effTime: String,
    val expTime: String,
    val id: String,
    val parkId: String,
    val parkName: String,
    val placeName: String,
    val placeStatus: String
)
