/*
 * Immutable record; unlike Inspect, it holds the check result as a String rather than an Int.
 */
package com.telmetor.modules.double_sign.net.req

data class InspectResult(
    val checkItemId: Int,
    val checkItemName: String,
    val checkResult: String,
    val classifyName: String,
    val id: Int,
    val taskPointId: Int
)
