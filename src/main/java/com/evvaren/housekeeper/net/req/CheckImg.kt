/*
 * Pairs an attachment id with its image URL; RectificationAcceptReq carries a list of these.
 */
package com.evvaren.housekeeper.net.req

data class CheckImg(
    val attachId: String,
    val url: String
)
