/*
 * Carries the values for saving one sign record as an immutable data class with generated equals,
 * copy and toString.
 */
package com.telmetor.modules.double_sign.net.req

/**
 * Only hasResult has no default, so every caller must pass it; omitted text fields become empty
 * strings and omitted lists become empty.
 */
data class SaveSignReq(
    val createTime: String = "",
    val handleUserId: String = "",
    val hasResult: Boolean,
    val offline: String = "",
    val patrolPointId: String = "",
    val shortVideoId: String = "",
    val shortVideoUrl: String = "",
    val signContent: String = "",
    val signPicIdList: List<String> = ArrayList(),
    val signPicUrlList: List<String> = ArrayList(),
    val signResultId: String = "",
    val soundAttachId: String = "",
    val taskId: String = "",
    val urgencyGrade: String = "",
)
