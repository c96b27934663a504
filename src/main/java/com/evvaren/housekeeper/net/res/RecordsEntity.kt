/*
 * Holds one record's fields as mutable properties, each starting at a default: zero for ids, false
 * for flags, and empty strings, except checkResult, taskStatus, checkType and taskLevel, which
 * start as "0". The constructor fills fourteen of these fields, and every other field keeps its
 * default until it is assigned afterwards.
 */
package com.evvaren.housekeeper.net.res

class RecordsEntity {
    var acceptorId: Long = 0L
    var checkUserId: Long = 0L
    var communityId: Long = 0L
    var companyId: Long = 0L
    var handlerId: Long = 0L
    var isChecked: Boolean = false
    var isIsSend: Boolean = false
    var isStatus: Boolean = false
    var planId: Long = 0L
    var specialtyId: Long = 0L
    var standardId: Long = 0L
    var typeId: Int = 0
    var delUserName = ""
    var nullifyTime = ""
    var companyName = ""
    var planName = ""
    var handlerName = ""
    var checkResult = "0"
    var lastCheckUserName = ""
    var standardTypeId = ""
    var standardTypeName = ""
    var nullifyUserName = ""
    var checkUserName = ""
    /**
     * communityName, delTime and details are the only nullable fields here, so code reading them
     * must handle null even though they start empty.
     */
    var communityName: String? = ""
    var delTime: String? = ""
    var details: String? = ""
    var nullifyUserId = ""
    var taskStatus = "0"
    var checkType = "0"
    var workDay = ""
    var standardCheckType = ""
    var standardFrequency = ""
    var acceptorName = ""
    var typeName = ""
    var taskLevel = "0"
    var remark = ""
    var rectificationStatus = ""
    var timeout = ""
    var standardCode = ""
    var result = ""
    var checkStatus = ""
    var specialtyName = ""
    var planEndDate = ""
    var standardName = ""
    var planCheckTime = ""
    var updateTime = ""
    var checkDate = ""
    var standardMethod = ""
    var delUserId = ""
    var createTime = ""
    var planStartDate = ""
    var lastCheckUserId = ""
    var rectificationCheckResult = ""
    var id: Long = 0L
    var isOutstrip: Boolean = false

    /**
     * This is the class's only constructor, so every instance needs all fourteen arguments; fields
     * not passed, such as companyId or handlerId, stay 0 or empty until set later.
     */
    constructor(
            id: Long,
            standardName: String,
            taskStatus: String,
            planName: String,
            taskLevel: String,
            typeName: String,
            specialtyName: String,
            standardFrequency: String,
            timeout: String,
            planCheckTime: String,
            planEndDate: String,
            planStartDate: String,
            checkType: String,
            isOutstrip: Boolean
    ) {
        this.id = id
        this.standardName = standardName
        this.taskStatus = taskStatus
        this.planName = planName
        this.taskLevel = taskLevel
        this.typeName = typeName
        this.specialtyName = specialtyName
        this.standardFrequency = standardFrequency
        this.timeout = timeout
        this.planCheckTime = planCheckTime
        this.planEndDate = planEndDate
        this.planStartDate = planStartDate
        this.checkType = checkType
        this.isOutstrip = isOutstrip
    }
}
