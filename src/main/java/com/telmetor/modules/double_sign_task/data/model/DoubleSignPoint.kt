/*
 * Holds a mutable name, a boolean flag and a time kept as a string.
 */
package com.telmetor.modules.double_sign_task.data.model

data class DoubleSignPoint(
    var name:String,
    var check:Boolean,
    var checkTime:String
)
