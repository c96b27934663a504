/*
 * An error callback that accepts a Throwable and discards it.
 */
package com.telmetor.modules.double_sign_task

internal object UploadErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) = Unit
    }
