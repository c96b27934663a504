/*
 * Holds one selectable dialog entry: a mutable check flag, an id and a display name.
 */
package com.telmetor.data

class CommonDialogBean(
    var isChecked: Boolean,
    var id: String = "",
    var name: String = "--"
)
