/*
 * Names a park area by id and links it to its park and community.
 */
package com.telmetor.modules.mobile_payment.data

data class ParkArea(
    val areaName: String,
    val communityId: String,
    val id: String,
    val parkId: String,
    val parkName: String
)
