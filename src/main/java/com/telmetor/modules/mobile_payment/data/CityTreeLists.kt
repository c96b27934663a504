/*
 * Nests communities and SunCity entries under a city and province, and both lists default to
 * empty.
 */
package com.telmetor.modules.mobile_payment.data

data class CityTreeLists(
    val city: String,
    val community: List<CityCommunitys> = arrayListOf(),
    val province: String,
    val sunCity: List<SunCity> = arrayListOf()
)
