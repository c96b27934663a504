/*
 * Only forwards to NetWorkUtils.isNetConnected.
 */
package com.telmetor.utils

import android.content.Context
import com.jaydenxiao.common.commonutils.NetWorkUtils

/**
 * Network state.
 */
object NetUtils {

    fun isNetConnected(context: Context): Boolean = NetWorkUtils.isNetConnected(context)
}
