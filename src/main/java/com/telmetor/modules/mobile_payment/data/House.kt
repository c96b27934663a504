/*
 * Holds one house record as read-only fields plus two mutable payment flags. Amounts, areas,
 * prices and times are kept as strings, so any arithmetic or date handling must parse them first.
 */
package com.telmetor.modules.mobile_payment.data

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including the var
 * flags isWaitingForPay and isUnpaid. Flipping either flag changes the hash, so an instance
 * already used as a hash-set entry or map key can no longer be found.
 */
data class House(
    val areaDiffer: String,
    val buildArea: String,
    val buildId: Long,
    val businessType: String,
    val communityId: Long,
    val companyId: Long,
    val contractAmount: String,
    val contractHandTime: String,
    val createTime: String,
    val decorateFee: String,
    val floor: String,
    val handBuildArea: String,
    val handoverId: String,
    val houseStatus: String,
    val houseUnitPrice: String,
    val id: String,
    val isHandover: String,
    val liftManageFee: String,
    val liftRatio: String,
    val notifyJoinTime: String,
    val originRoomNo: String,
    val priceDiffer: String,
    val propertyArea: String,
    val propertyManageFee: String,
    val propertyRatio: String,
    val realArea: String,
    val realJoinTime: String,
    val realPrice: String,
    val remark: String,
    val repairTotalMoney: String,
    val repairUnitPrice: String,
    val roomNo: String,
    val roomNoRule: String,
    val signingTime: String,
    val status: String,
    val thirdHouseId: String,
    val unitId: Long,
    val updateTime: String,
    val useFor: String,
    var isWaitingForPay:Boolean,
    var isUnpaid:Boolean
)
