package com.telmetor.utils

import android.content.Context

/**
 * Facts about the installed app.
 */
object AppUtils {

    @JvmStatic
    fun getAppVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
