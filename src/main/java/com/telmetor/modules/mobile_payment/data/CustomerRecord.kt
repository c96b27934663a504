/*
 * Holds a customer's identifiers, name and telephone, with non-null lists of house and place
 * entries.
 */
package com.telmetor.modules.mobile_payment.data

data class CustomerRecord(
    val communityId: String,
    val companyId: String,
    val customerId: String,
    val customerName: String,
    val houseInfoList: List<HouseInfo>,
    val placeInfoList: List<PlaceInfo>,
    val telephone: String
)
