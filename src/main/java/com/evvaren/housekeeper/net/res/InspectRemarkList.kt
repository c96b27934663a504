/*
 * Holds one remark option of an inspect item, with a boolean selection flag and every other value
 * stored as a string. The eight-argument constructor is the only way to build one, so all values
 * must be supplied up front, though each field stays writable afterwards.
 */
package com.evvaren.housekeeper.net.res

class InspectRemarkList {
    /**
     * taskInspectId :
     * taskRemarkSequence :
     * inspectId :
     * inspectRemarkName :
     * inspectRemarkId :
     * taskRemarkSelected :
     * id :
     * totalScore :
     */
    var taskInspectId: String = ""
    var taskRemarkSequence: String = ""
    var inspectId: String = ""
    var inspectRemarkName: String = ""
    var inspectRemarkId: String = ""
    var taskRemarkSelected = false
    var id: String = ""
    /**
     * Kept as a string, so any arithmetic needs parsing first.
     */
    var totalScore: String = ""

    constructor(
        taskInspectId: String,
        taskRemarkSequence: String,
        inspectId: String,
        inspectRemarkName: String,
        inspectRemarkId: String,
        taskRemarkSelected: Boolean,
        id: String,
        totalScore: String
    ) {
        this.taskInspectId = taskInspectId
        this.taskRemarkSequence = taskRemarkSequence
        this.inspectId = inspectId
        this.inspectRemarkName = inspectRemarkName
        this.inspectRemarkId = inspectRemarkId
        this.taskRemarkSelected = taskRemarkSelected
        this.id = id
        this.totalScore = totalScore
    }
}
