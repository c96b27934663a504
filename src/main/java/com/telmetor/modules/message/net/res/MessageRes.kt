/*
 * Holds a list of Record entries along with the paging counters returned beside them.
 */
package com.telmetor.modules.message.net.res

data class MessageRes(
    val current: Int,
    val pages: Int,
    val records: List<Record>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
