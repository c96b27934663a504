/*
 * Holds a check's id, result and remark, plus a list of CheckImg attachments.
 */
package com.evvaren.housekeeper.net.req

data class RectificationAcceptReq(
    val checkImgs: List<CheckImg>,
    val checkRemark: String,
    val checkResult: String,
    val id: String
)
