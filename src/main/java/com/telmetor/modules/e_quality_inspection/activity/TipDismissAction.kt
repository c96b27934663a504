/*
 * Callable singleton that calls TipDialog.dismiss with 200 when invoked.
 */
package com.telmetor.modules.e_quality_inspection.activity

import com.kongzue.dialog.v3.TipDialog

object TipDismissAction : () -> Unit {
    override fun invoke() {
        TipDialog.dismiss(200)
    }
}
