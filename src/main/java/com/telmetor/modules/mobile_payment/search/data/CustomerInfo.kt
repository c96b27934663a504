package com.telmetor.modules.mobile_payment.search.data

// 房号业主信息
data class CustomerInfo(
    val roomNo: String? = "", // 房间号
    val name: String? = "", // 业主姓名
    val tel: String? = "", // 手机号
    val propertyId: String? = "",
    val propertyType: String? = "",
    val communityId: String? = ""
)
