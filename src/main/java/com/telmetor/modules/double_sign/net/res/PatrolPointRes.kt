/*
 * Holds one patrol task as received in a network response: its plan, line, community and company,
 * schedule and completion times, point counts, nullification details, and nested Liable and Point
 * lists.
 */
package com.telmetor.modules.double_sign.net.res

/**
 * Every property is a read-only val set through the constructor, and as a data class it gets
 * equality, hashCode, copy and toString over all of them. Fields typed Any must be cast before
 * use. completeRate is stored as given and is not computed here from completePointNum and
 * allPointNum.
 */
data class PatrolPointRes(
    val allPointNum: Int,
    val appCheckTime: String,
    val assignId: Any,
    val assigns: List<Any>,
    val checkTime: String,
    val code: String,
    val communityId: Long,
    val communityName: String,
    val companyId: Long,
    val companyName: String,
    val completePointNum: Int,
    val completeRate: String,
    val createTime: String,
    val delayReason: Any,
    val endNode: String,
    val finishId: Any,
    val finishPetName: Any,
    val finishTime: Any,
    val firstNode: String,
    val id: Long,
    val liables: List<Liable>,
    val lineId: Long,
    val lineName: Any,
    val nullifier: Any,
    val nullifierName: Any,
    val nullifyReason: Any,
    val nullifyTime: Any,
    val patrolEndTime: String,
    val patrolStartTime: String,
    val patrolTypeId: Long,
    val patrolTypeName: String,
    val planId: Long,
    val planName: String,
    val points: List<Point>,
    val remark: Any,
    val status: Boolean,
    val submitId: Any,
    val taskName: String,
    val taskStatus: Int,
    val timeout: String,
    val updateTime: String
)
