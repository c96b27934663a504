/*
 * Record linking a user and a task by Long ids; taskName is typed Any.
 */
package com.telmetor.modules.double_sign.net.res

data class Liable(
    val id: Long,
    val petName: String,
    val taskId: Long,
    val taskName: Any,
    val userId: Long
)
