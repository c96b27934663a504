/*
 * Describes one inspect item of a task: its result and scores as strings, a photo flag, and nested
 * image and remark lists. The only constructor takes all nine scalar values but neither list, so
 * both lists start empty and must be filled afterwards.
 */
package com.evvaren.housekeeper.net.res

class InspectList {
    /**
     * checkInspectId :
     * result :
     * score :
     * photoEnable :
     * inspectImgList : []
     * inspectRemarkList : []
     * id :
     * place :
     * checkInspectName :
     * totalScore :
     * taskId :
     */
    var checkInspectId: String = ""
    var result: String = ""
    var score: String = ""
    var photoEnable = false
    /**
     * Mutable list, so image entries can be appended in place without reassigning the property.
     */
    var inspectImgList: MutableList<InspectImgList> =
        ArrayList()
    /**
     * Typed as read-only, so new remarks need a whole new list assigned.
     */
    var inspectRemarkList: List<InspectRemarkList> =
        ArrayList()
    var id: String = ""
    var place: String = ""
    var checkInspectName: String = ""
    var totalScore: String = ""
    var taskId: String = ""

    constructor(
        checkInspectId: String,
        result: String,
        score: String,
        photoEnable: Boolean,
        id: String,
        place: String,
        checkInspectName: String,
        totalScore: String,
        taskId: String
    ) {
        this.checkInspectId = checkInspectId
        this.result = result
        this.score = score
        this.photoEnable = photoEnable
        this.id = id
        this.place = place
        this.checkInspectName = checkInspectName
        this.totalScore = totalScore
        this.taskId = taskId
    }
}
