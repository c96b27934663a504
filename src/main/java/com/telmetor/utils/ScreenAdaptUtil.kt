package com.telmetor.utils

import android.app.Activity

/**
 * Screen density adaptation: the screen keeps the density of the application's display metrics.
 */
object ScreenAdaptUtil {

    fun setCustomDensity(activity: Activity) {
        val appMetrics = activity.application.resources.displayMetrics
        val metrics = activity.resources.displayMetrics
        // This changes the activity's metrics in place. Call it before the layout is inflated so
        // sizes use these values.
        metrics.density = appMetrics.density
        metrics.scaledDensity = appMetrics.scaledDensity
        metrics.densityDpi = appMetrics.densityDpi
    }
}
