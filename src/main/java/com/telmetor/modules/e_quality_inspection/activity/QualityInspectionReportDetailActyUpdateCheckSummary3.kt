/*
 * Singleton no-argument callback that dismisses the showing TipDialog after a 200-millisecond
 * delay.
 */
package com.telmetor.modules.e_quality_inspection.activity

import com.kongzue.dialog.v3.TipDialog

internal object QualityInspectionReportDetailActyUpdateCheckSummary3 :()-> Unit{
    override fun invoke() {
        TipDialog.dismiss(200)
    }
}
