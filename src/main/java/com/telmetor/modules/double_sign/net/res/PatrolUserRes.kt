/*
 * Patrol user record with letter keys and a mutable checked flag.
 */
package com.telmetor.modules.double_sign.net.res

data class PatrolUserRes(
    var _id: Long = 1L,
    var isChecked: Boolean = false,
    val allFirstLetter: String,
    val firstLetter: String,
    val userId: Long,
    val userName: String
)
