/*
 * Holds ten String properties and a nested list of CustomerByPlaceIdResCustomer values in one
 * immutable object.
 */
package com.telmetor.modules.mobile_payment.data

/**
 * Its generated equality compares customerList element by element, along with all ten String
 * properties.
 */
data class CustomerByPlaceIdRes(
    val areaId: String,
    val areaName: String,
    val communityId: String,
    val customerList: List<CustomerByPlaceIdResCustomer>,
    val effTime: String,
    val expTime: String,
    val id: String,
    val parkId: String,
    val parkName: String,
    val placeName: String,
    val placeStatus: String
)
