/*
 * Holds five mutable string fields, and data class equality compares all five of them.
 */
package com.telmetor.modules.double_sign_task.data.model

data class DoubleSignListModel(
    var name:String,
    var type:String,
    var status:String,
    var content:String,
    var date:String
)
