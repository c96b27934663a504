/*
 * Groups a place and its total score with a mutable InspectList list that starts empty.
 */
package com.evvaren.housekeeper.net.res

class TaskPlaceList {
    var inspectList: MutableList<InspectList> = mutableListOf()
    var place = ""
    var totalScore = ""

    constructor(place: String, totalScore: String) {
        this.place = place
        this.totalScore = totalScore
    }
}
