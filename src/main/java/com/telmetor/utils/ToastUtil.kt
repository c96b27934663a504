package com.telmetor.utils

import android.widget.Toast
import com.telmetor.base.AppContext

/**
 * Toasts with the application context.
 */
object ToastUtil {

    fun showLong(msg: String) {
        Toast.makeText(AppContext.getAppContext(), msg, Toast.LENGTH_LONG).show()
    }
}
