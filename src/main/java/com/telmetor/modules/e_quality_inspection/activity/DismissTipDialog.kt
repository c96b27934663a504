/*
 * Callable object that dismisses the shared tip dialog, passing 200.
 */
package com.telmetor.modules.e_quality_inspection.activity

import com.kongzue.dialog.v3.TipDialog

internal object DismissTipDialog : () -> Unit {
    override fun invoke() {
        TipDialog.dismiss(200)
    }
}
