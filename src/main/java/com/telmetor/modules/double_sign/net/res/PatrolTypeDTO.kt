/*
 * Has the same field names as PatrolType, but createTime and status are typed Any instead of
 * String and Boolean.
 */
package com.telmetor.modules.double_sign.net.res

data class PatrolTypeDTO(
        val createTime: Any,
        val id: String,
        val name: String,
        val status: Any,
        val updateTime: Any
)
