/*
 * Immutable six-field record; being a data class, equality and hashCode compare every property.
 */
package com.telmetor.modules.double_sign.net.req

data class Inspect(
    val id: Int,
    val inspect: String,
    val result: Int,
    val resultDescribe: String,
    val sequence: Int,
    val templateClassifyId: Int
)
