package com.telmetor.modules.double_sign.net.res

//二次签到列表数据
data class DoubleSignList(
    val current: String,
    val orders: List<Order>,
    val records: List<Record>,
    val searchCount: Boolean,
    val pages: String,
    val size: String,
    val total: String
)
