package com.telmetor.utils

import android.view.View

/** A tap on a row of a menu (PopWindowUtils): the view the menu hangs from, the row and its text. */
interface OnItemlickListenner {
    fun onClick(v: View, position: Int, data: String)
}
