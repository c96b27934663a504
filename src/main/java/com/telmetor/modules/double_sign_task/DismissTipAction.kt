/*
 * A no-argument function object that closes the tip dialog via TipDialog.dismiss(200).
 */
package com.telmetor.modules.double_sign_task

import com.kongzue.dialog.v3.TipDialog

internal object DismissTipAction : () -> Unit {
        override fun invoke() {TipDialog.dismiss(200)}
    }
