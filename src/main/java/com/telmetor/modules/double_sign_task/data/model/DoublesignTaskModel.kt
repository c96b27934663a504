/*
 * Pairs a mutable boolean selection flag with a mutable name string.
 */
package com.telmetor.modules.double_sign_task.data.model

data class DoublesignTaskModel(
    var isChecked: Boolean,
    var  name:String
)
