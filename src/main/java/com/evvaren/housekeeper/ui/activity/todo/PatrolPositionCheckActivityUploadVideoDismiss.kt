/*
 * Serves as a no-argument callback that closes the current TipDialog, passing 200 to its dismiss
 * call.
 */
package com.evvaren.housekeeper.ui.activity.todo

import com.kongzue.dialog.v3.TipDialog

internal object PatrolPositionCheckActivityUploadVideoDismiss : Function0<Unit> {

    override fun invoke() {
        TipDialog.dismiss(200)
    }
}
