/*
 * Error callback that accepts a throwable and does nothing with it.
 */
package com.telmetor.modules.double_sign.activity

object UploadErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
    }
}
