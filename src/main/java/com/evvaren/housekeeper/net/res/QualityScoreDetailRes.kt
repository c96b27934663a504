/*
 * Carries a quality score detail as string fields plus a list of task places. The seven-argument
 * constructor fills everything but that list, which starts empty, while the empty constructor
 * leaves every field at its default.
 */
package com.evvaren.housekeeper.net.res

class QualityScoreDetailRes {
    var checkType: String = ""
    var handlerName: String = ""
    var remark: String = ""
    var checkResult: String = ""
    var standardMethod: String = ""
    var totalScore: String = ""
    var taskId: String =""
    var taskPlaceList: MutableList<TaskPlaceList> =
        ArrayList()

    constructor(
        checkType: String,
        handlerName: String,
        remark: String,
        checkResult: String,
        standardMethod: String,
        totalScore: String,
        taskId: String
    ) {
        this.checkType = checkType
        this.handlerName = handlerName
        this.remark = remark
        this.checkResult = checkResult
        this.standardMethod = standardMethod
        this.totalScore = totalScore
        this.taskId = taskId
    }

    constructor()
}
