/*
 * A callable singleton that takes no arguments and, when invoked, dismisses the current TipDialog
 * through TipDialog.dismiss(100).
 */
package com.telmetor.modules.mobile_payment.fragment

import com.kongzue.dialog.v3.TipDialog

/**
 * @Description 获取应收项 隐藏Tip
 */
internal object GetCollectionDataDismiss : () -> Unit {
    override fun invoke() = dismissTip()

    //隐藏Tip
    private fun dismissTip() {
        TipDialog.dismiss(100)
    }
}
