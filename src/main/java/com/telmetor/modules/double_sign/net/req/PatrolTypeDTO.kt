/*
 * Immutable five-field record whose creation and update times are raw Strings.
 */
package com.telmetor.modules.double_sign.net.req

data class PatrolTypeDTO(
    val createTime: String,
    val id: Int,
    val name: String,
    val status: Boolean,
    val updateTime: String
)
