/*
 * Describes one message with its text, per-platform page fields, and push and read state.
 */
package com.telmetor.modules.message.net.res

data class Record(
    val amsRecordId: Long,
    val androidPage: String,
    val body: String,
    val h5Page: String,
    val id: Long,
    val iosPage: String,
    val jumpMode: Int,
    val mobile: String,
    val msgModule: String,
    val pushStatus: Int,
    val pushType: String,
    var readStatus: Int,
    val readTime: String,
    val recordNo: String,
    val remark: Any,
    val sendTime: String,
    val title: String,
    val userId: Long,
    val userName: String
)
