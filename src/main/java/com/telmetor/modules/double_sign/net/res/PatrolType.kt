/*
 * Describes one patrol type by id and name; updateTime is typed Any, so no shape is fixed for it
 * here.
 */
package com.telmetor.modules.double_sign.net.res

data class PatrolType(
        val createTime: String,
        val id: String,
        val name: String,
        val status: Boolean,
        val updateTime: Any
)
