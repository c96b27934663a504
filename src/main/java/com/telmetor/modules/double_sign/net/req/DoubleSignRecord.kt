/*
 * Describes one sign record for a patrol point and task; every field is nullable except the short
 * video id and url, which have defaults and may be omitted.
 */
package com.telmetor.modules.double_sign.net.req

data class DoubleSignRecord(
  val createTime: String?,
  val handleUserId: String?,
  val hasResult: Boolean?,
  val offline: Int?,
  val patrolPointId: Long?,
  val shortVideoId: String = "",
  val shortVideoUrl: String = "",
  val signContent: String?,
  val signPicIdList: List<String>?,
  val signPicUrlList: List<String>?,
  val signResultId: String?,
  val soundAttachId: String?,
  val taskId: Long?,
  val urgencyGrade: Int?
)
