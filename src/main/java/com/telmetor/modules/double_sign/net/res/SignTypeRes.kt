/*
 * A sign type option; only isChecked is mutable and it defaults to false.
 */
package com.telmetor.modules.double_sign.net.res

data class SignTypeRes(
    var isChecked: Boolean = false,
    val content: String,
    val id: String,
    val wkorder: String
)
