/*
 * Pairs one checking user id with a list of numeric rectification ids.
 */
package com.evvaren.housekeeper.net.req

data class RectificationTransferReq(
    val checkUserId: String,
    val rectificationIds: List<Long>
)
