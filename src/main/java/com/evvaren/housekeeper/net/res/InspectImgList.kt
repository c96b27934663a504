/*
 * Holds one image entry of an inspect item as five string fields, settable through the full
 * constructor or after the empty one.
 */
package com.evvaren.housekeeper.net.res

class InspectImgList {
    /**
     * sequence :
     * taskInspectId :
     * id :
     * attachId :
     * url :
     */
    var sequence: String = ""
    var taskInspectId: String = ""
    var id: String = ""
    var attachId: String = ""
    var url: String = ""

    constructor(
        sequence: String,
        taskInspectId: String,
        id: String,
        attachId: String,
        url: String
    ) {
        this.sequence = sequence
        this.taskInspectId = taskInspectId
        this.id = id
        this.attachId = attachId
        this.url = url
    }

    /**
     * Leaves every field as an empty string.
     */
    constructor()
}
