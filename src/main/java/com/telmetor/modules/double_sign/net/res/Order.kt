/*
 * Pairs a column name with a Boolean asc flag.
 */
package com.telmetor.modules.double_sign.net.res

data class Order(
    val asc: Boolean,
    val column: String
)
