package com.telmetor.utils

import android.view.View

/**
 * Told which row of a pop-up menu was tapped: the view the menu hangs from, the row's position and
 * its text.
 */
interface OnItemlickListenner {
    fun onClick(v: View, position: Int, data: String)
}
