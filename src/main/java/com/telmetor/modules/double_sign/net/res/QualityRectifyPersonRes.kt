/*
 * Person record with contact details and a mutable checked flag.
 */
package com.telmetor.modules.double_sign.net.res

data class QualityRectifyPersonRes(
    var isChecked: Boolean = false,
    val email: String,
    val mobile: String,
    val name: String,
    val userId: Long
)
