package com.telmetor.modules.mobile_payment.data

//建筑物单元
data class Units(
    val buildId: String,
    val buildName: String,
    val communityId: String,
    val communityName: String,
    val companyId: String,
    val companyName: String,
    val createTime: String,
    val id: String,
    val remark: String,
    val status: String,
    val unitName: String,
    val updateTime: String
)
