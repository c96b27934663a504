/*
 * Declares the same eighteen non-null String properties as Communitys, in the same order, but as a
 * separate type with no conversion between the two.
 */
package com.telmetor.modules.mobile_payment.data

/**
 * Generated equals only matches CommunitysRes instances, so a Communitys with identical values
 * never compares equal to one.
 */
data class CommunitysRes(
    val address: String,
    val buildArea: String,
    val buildingList: String,
    val city: String,
    val communityCode: String,
    val communityName: String,
    val companyId: String,
    val companyName: String,
    val createTime: String,
    val description: String,
    val id: String,
    val likeCode: String,
    val orderNum: String,
    val parentId: String,
    val remark: String,
    val status: String,
    val totalArea: String,
    val updateTime: String
)
