/*
 * Holds a column name and a Boolean asc flag.
 */
package com.telmetor.modules.double_sign.net.res

data class MyInspectionOrder(
    val asc: Boolean,
    val column: String
)
