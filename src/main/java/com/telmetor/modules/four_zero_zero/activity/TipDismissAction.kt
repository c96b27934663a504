/*
 * A reusable no-argument action that closes the tip dialog through TipDialog.dismiss(200).
 */
package com.telmetor.modules.four_zero_zero.activity

import com.kongzue.dialog.v3.TipDialog

object TipDismissAction : () -> Unit {
    override fun invoke() {
        TipDialog.dismiss(200)
    }
}
