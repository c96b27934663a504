/*
 * Reads the app's own package entry from PackageManager; getAppVersionName gives "" when
 * versionName is null.
 */
package com.telmetor.utils

import android.content.Context
import android.content.pm.PackageInfo

/**
 * Facts about the installed app.
 */
object AppUtils {

    fun getPackageName(context: Context): String? = context.packageName

    fun getPackageInfo(context: Context): PackageInfo =
        context.packageManager.getPackageInfo(context.packageName, 0)

    @JvmStatic
    fun getAppVersionName(context: Context): String = getPackageInfo(context).versionName ?: ""
}
