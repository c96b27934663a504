/*
 * Used as a callback, it dismisses the tip dialog via TipDialog.dismiss(200).
 */
package com.telmetor.modules.e_quality_inspection.activity

import com.kongzue.dialog.v3.TipDialog

object UploadImgDismissAction : (()->Unit){
    override fun invoke() {
        TipDialog.dismiss(200)
    }
}
