/*
 * A no-argument callback that dismisses the shared tip dialog with a delay of 200.
 */
package com.telmetor.modules.e_quality_inspection.activity

import com.kongzue.dialog.v3.TipDialog

internal object SaveScoreDismissTip : () -> Unit {
  override fun invoke() {
    TipDialog.dismiss(200)
  }
}
