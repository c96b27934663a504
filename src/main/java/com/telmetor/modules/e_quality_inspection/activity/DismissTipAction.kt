/*
 * Closes the current TipDialog, passing 200 to its dismiss call.
 */
package com.telmetor.modules.e_quality_inspection.activity

import com.kongzue.dialog.v3.TipDialog

object DismissTipAction : () -> Unit {
    override fun invoke() {
        TipDialog.dismiss(200)
    }
}
