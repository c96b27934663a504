/*
 * Record of one check at a point, naming its patroller, patrol type and task, all as Strings.
 */
package com.telmetor.modules.double_sign.net.res

data class MyInspection(
    val checkTime: String,
    val id: String,
    val patrolTypeId: String,
    val patrolTypeName: String,
    val patrollerId: String,
    val patrollerName: String,
    val pointId: String,
    val pointName: String,
    val taskId: String,
    val taskName: String
)
