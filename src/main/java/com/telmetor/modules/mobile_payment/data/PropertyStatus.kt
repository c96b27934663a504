/*
 * propertyType can be reassigned, and each instance starts with its own empty, growable
 * propertyIds list.
 */
package com.telmetor.modules.mobile_payment.data

data class PropertyStatus(
    var propertyType: String,
    // 查询到的物业账号列表
    val propertyIds: MutableList<String> = mutableListOf()
)
