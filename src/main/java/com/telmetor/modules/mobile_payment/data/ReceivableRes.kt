/*
 * Groups a property's fee items and amount with mutable checked and expanded flags.
 */
package com.telmetor.modules.mobile_payment.data

data class ReceivableRes(
    var isChecked: Boolean,
    var isExpand: Boolean,
    var amount: String,
    val feeItemList: List<FeeItem>,
    val propertyId: String,//房屋id
    val propertyType: String,//2
    val propertyName: String//房屋名称
)
