/*
 * Each level has a one-argument form that logs under the fixed TAG and a two-argument form with
 * its own tag.
 */
package com.telmetor.utils

import android.util.Log

/**
 * Logging that prints only while isDebug is on.
 */
object LogUtils {
    private const val TAG = "housekeeper"

    /**
     * Starts false, so every call is dropped until some code sets it.
     */
    var isDebug = false

    @JvmStatic
    fun d(msg: String) = d(TAG, msg)

    @JvmStatic
    fun d(tag: String, msg: String) {
        if (isDebug) Log.d(tag, msg)
    }

    @JvmStatic
    fun i(msg: String) = i(TAG, msg)

    @JvmStatic
    fun i(tag: String, msg: String) {
        if (isDebug) Log.i(tag, msg)
    }

    @JvmStatic
    fun e(msg: String) = e(TAG, msg)

    @JvmStatic
    fun e(tag: String, msg: String) {
        if (isDebug) Log.e(tag, msg)
    }
}
