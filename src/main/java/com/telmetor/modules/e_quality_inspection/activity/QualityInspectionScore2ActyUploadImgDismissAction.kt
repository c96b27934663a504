/*
 * Closes the current TipDialog by calling TipDialog.dismiss with 200.
 */
package com.telmetor.modules.e_quality_inspection.activity

import com.kongzue.dialog.v3.TipDialog

object QualityInspectionScore2ActyUploadImgDismissAction : () -> Unit {
  override fun invoke() {
    TipDialog.dismiss(200)
  }
}
