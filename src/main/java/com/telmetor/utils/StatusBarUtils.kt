package com.telmetor.utils

import android.app.Activity

/**
 * The status bar above a screen.
 */
object StatusBarUtils {

    /** Colours the status bar, so that it runs on from the screen's own title bar. */
    @JvmStatic
    fun setStatusBar(activity: Activity, color: Int) {
        // Window.statusBarColor exists only from API 21.
        activity.window.statusBarColor = color
    }
}
