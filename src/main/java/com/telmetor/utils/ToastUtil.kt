/*
 * Passes each message to the common library's ToastUtil, as a short or long toast.
 */
package com.telmetor.utils

/**
 * Toasts with the application context.
 */
object ToastUtil {

    fun showShort(msg: String) {
        com.jaydenxiao.common.commonutils.ToastUtil.showShort(msg)
    }

    fun showLong(msg: String) {
        com.jaydenxiao.common.commonutils.ToastUtil.showLong(msg)
    }
}
