/*
 * Closes the current tip dialog, passing a 200 delay argument.
 */
package com.telmetor.modules.double_sign.activity

import com.kongzue.dialog.v3.TipDialog

object DismissTipAction : () -> Unit {
    override fun invoke() {
        TipDialog.dismiss(200)
    }

}
