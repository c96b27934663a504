/*
 * Pairs an attachment id and own id with a task point id and the file's url.
 */
package com.telmetor.modules.double_sign.net.req

data class FileBean(
  val attachId: Int,
  val id: Int,
  val taskPointId: Int,
  val url: String
)
