/*
 * Groups customer, building, unit, house and room values into one read-only record.
 */
package com.telmetor.modules.mobile_payment.data

/**
 * Equality and hashing compare all twelve fields, so records differing in any field are distinct.
 */
data class ParkPlaceCustomer(
    val buildId:Long,
    val buildName:String,
    val cardNumber:String,
    val customerCommunityId:String,
    val customerCommunityName:String,
    val customerId:Long,
    val customerName:String,
    val defaultPayer:String,
    val houseId:Long,
    val roomNo:String,
    val unitId:Long,
    val unitName:String
)
