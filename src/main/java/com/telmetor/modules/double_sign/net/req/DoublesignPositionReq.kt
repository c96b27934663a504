/*
 * Holds the data for one checked point as a mutable Kotlin data class: status codes, check time,
 * coordinates, people, attached files, inspection results and templates. It has no behavior beyond
 * the generated equals, hashCode, copy and toString.
 */
package com.telmetor.modules.double_sign.net.req

import com.evvaren.housekeeper.bean.vo.FileBean
import com.evvaren.housekeeper.bean.vo.InspectResult

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor. Coordinates
 * and check time are stored as strings. The list properties start as empty lists but can be set to
 * null, and doubleSignRecord starts as null.
 */
data class DoublesignPositionReq(
    var checkStatus: Int = 0,
    var checkTime: String = "",
    var completeStatus: Int = 0,
    var doubleSignRecord: DoubleSignRecord? = null,
    var emergencyLevel: String = "",
    var id: Long = 0L,
    var images: MutableList<FileBean?>? = mutableListOf(),
    var items: List<InspectResult?>? = mutableListOf(),
    var imagesTemplate: String = "",
    var itemsTemplate: String = "",
    var synchronous: Boolean = false,
    var latitude: String = "",
    var liableId: String = "",
    var liableName: String = "",
    var lineId: Long = 0L,
    var longitude: String = "",
    var patrollerId: Long = 0L,
    var patrollerName: String = "",
    var photograph: Int = 0,
    var place: String = "",
    var pointId: Long = 0L,
    var pointName: String = "",
    var position: String = "",
    var recording: String = "",
    var recordingId: String = "",
    var remark: String = "",
    var sign: Int = 0,
    var taskId: Long = 0L,
    var templateText: String = "",
    var templates: MutableList<Template>? = mutableListOf(),
    var shortVideoId: String = "",
    var shortVideoUrl: String = ""
)
