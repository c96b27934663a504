/*
 * Pairs one checking user id with a list of numeric task ids.
 */
package com.evvaren.housekeeper.net.req

data class QualityTransferReq(
    val checkUserId: String,
    val tasks: List<Long>
)
