/*
 * Groups a province, a city and its communities; community defaults to an empty list, and sunCity
 * accepts any type.
 */
package com.telmetor.modules.mobile_payment.data

data class SunCity(
    val city: String,
    val community: List<Community> = ArrayList(),
    val province: String,
    val sunCity: Any
)
