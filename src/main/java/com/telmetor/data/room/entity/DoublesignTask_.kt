/*
 * Holds one patrol task as a mutable data class, with plan, company, community, line, timing,
 * status and progress fields that all have defaults, so an empty task can be built and filled in
 * field by field. The constructor properties take part in equals, hashCode, toString and copy. The
 * two lists in the body do not.
 */
package com.telmetor.data.room.entity

import com.telmetor.modules.double_sign.net.res.Liable

/**
 * 任务
 */
data class DoublesignTask_(
    var id: Long = 0,//'ID',
    var check: Boolean =false,
    var planId: Long? = 0,//': '计划ID',
    var companyId: Long? = 0,//': '厂商ID',
    var companyName: String? = "",
    var communityId: Long? = 0,//': '社区ID',
    var communityName: String? = "",
    var patrolTypeId: Long? = 0,//': '业务类型编号',
    var patrolTypeName: String? = "",
    var lineId: Long? = 0,//': '线路ID',
    var patrolStartTime: String? = "",//': '巡更任务开始时间',
    var patrolEndTime: String? = "",//': '巡更任务结束时间',
    var assignId: Long? = 0,//': '处理人ID',
    var nullifyTime: String? = "",
    var nullifier: String? = "",
    var nullifyReason: String? = "",
    var taskStatus: Long = 0,//': '巡更任务执行状态',
    var code: String? = "",//': '巡更任务编号',
    var taskName: String? = "",
    var remark: String? = "",
    var delayReason: String? = "",
    var completePointNum: Long = 0,//': '完成巡更任务完成的巡更点数',
    var allPointNum: Long = 0,//': '巡更任务所要巡更的总点数',
    var finishTime: String? = "",//': '最近一次巡更任务完成时间',
    var finishId: Long? = 0,//': '最后执行巡更任务的人ID',
    var finishPetName: String? = "",//': '最后执行巡更任务的人昵称',
    var submitId: Long? = 0,//': '提交人ID',
    var status: String? = "",//': '计划状态',
    var createTime: String? = "",
    var updateTime: String? = "",
    var timeout: String? = "",//': '超时',
    var completeRate: String? = "",//': '完成率',
    var checkTime: String? = "",
    var appCheckTime: String? = "",
    var planName: String? = "",
    var firstNode: String? ="",
    var endNode: String? ="",
    var taskType: String? = "",//任务类型：1 应急任务 0 普通任务
    var patrolCycle: String? = "",//周期：1 周 2 月
    var patrolCycleName: String? = "",//周期名称
    var wkorder: String? = "",//基础任务id
    var synchronous: Boolean = false,// 是否需要同步
) {
    // Declared in the body, so it is left out of equals, hashCode, toString and copy. Each
    // instance, including one made by copy(), starts with its own empty list, so callers must fill
    // it again.
    var points: MutableList<DoublesignPosition_> = mutableListOf()

    // Follows the same rules as points: it is not part of equality and not carried over by copy().
    var liables: MutableList<Liable> = mutableListOf()

}
