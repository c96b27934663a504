/*
 * Holds one point record tied to a task; most fields are typed Any and need casting before use.
 */
package com.telmetor.modules.double_sign.net.res

/**
 * Generated equality compares every field, so Any-typed values decide matches through their own
 * equals.
 */
data class Point(
    val checkStatus: Any,
    val checkTime: Any,
    val completeStatus: Int,
    val emergencyLevel: Any,
    val id: Long,
    val images: Any,
    val items: Any,
    val latitude: Any,
    val liableId: Any,
    val liableName: Any,
    val lineId: Any,
    val longitude: Any,
    val patrollerId: Any,
    val patrollerName: Any,
    val photograph: Int,
    val place: String,
    val pointId: Long,
    val pointName: String,
    val position: Any,
    val recording: Any,
    val recordingId: Any,
    val remark: Any,
    val sign: Int,
    val taskId: Long,
    val templateText: Any,
    val templates: Any
)
