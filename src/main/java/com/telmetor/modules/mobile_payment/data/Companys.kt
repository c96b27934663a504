/*
 * Holds one company record as plain strings, together with a mutable isExpand flag and a
 * communitys list; only these two can be reassigned after construction.
 */
package com.telmetor.modules.mobile_payment.data

/**
 * Data-class equality and hashing include both mutable fields.
 */
data class Companys(
    var isExpand:Boolean,
    val companyAddress: String,
    val companyCode: String,
    val companyEmail: String,
    val companyName: String,
    val companyType: String,
    val createTime: String,
    val description: String,
    val id: String,
    val likeCode: String,
    val manager: String,
    val orderNum: String,
    val orderTime: String,
    val parentId: String,
    val parentName: String,
    val remark: String,
    val status: String,
    val updateTime: String,
    var communitys:MutableList<Communitys>
)
