package com.telmetor.utils

/**
 * Toasts with the application context.
 */
object ToastUtil {

    fun showLong(msg: String) {
        com.jaydenxiao.common.commonutils.ToastUtil.showLong(msg)
    }
}
