package com.telmetor.modules.mobile_payment.data

/* 车位信息
areaId 停车场区域ID
areaName 区域车位名称
communityId
customerList 客户信息list
effTime 有效期开始时间
expTime 有效期结束时间
id 车位ID
parkId 停车场ID
parkName 停车场名称
placeName 车位名称
placeStatus 车位状态
 */
data class ParkPlace(
    val areaId: String,
    val areaName: String,
    val communityId: String,
    val customerList: List<Customer>,
    val effTime: String,
    val expTime: String,
    val id: String,
    val parkId: String,
    val parkName: String,
    val placeName: String,
    val placeStatus: String,
    var isWaitingForPay: Boolean,
    var isUnpaid: Boolean,
)
