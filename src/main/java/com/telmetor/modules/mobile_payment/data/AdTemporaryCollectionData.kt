/*
 * Mutable record tying a fee item to a room, property and community; every field, even price and
 * VAT rate, is a String.
 */
package com.telmetor.modules.mobile_payment.data

data class AdTemporaryCollectionData(
    var id:String   ,
    var name:String   ,
    var feeItemId:String,
    var feeItemName:String,
    var billing_formula:String,//计费公式
    var price:String   ,
    var roomNo:String  ,
    var propertyId:String ,
    var propertyType:String,
    var vatRate:String,
    var communityId:String
)
