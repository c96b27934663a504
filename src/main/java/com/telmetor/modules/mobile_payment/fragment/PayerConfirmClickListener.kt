/*
 * On click, reads the payer and remark fields. An empty payer shows a tip and leaves the dialog
 * open; otherwise the order is placed and the dialog is dismissed.
 */
package com.telmetor.modules.mobile_payment.fragment

import android.view.View
import android.widget.EditText
import com.telmetor.utils.Tools
import com.evvaren.housekeeper.R
import com.kongzue.dialog.v3.CustomDialog

class PayerConfirmClickListener(
    val fragment: ReceivableFragment, val etPayer: EditText,
    val etRemark: EditText, val dialog: CustomDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val payer = etPayer.text.toString()
        val remark = etRemark.text.toString()
        if (payer.isEmpty()) {
            fragment.showTip(Tools.getString(R.string.please_select_or_enter_the_payer))
        } else {
            // The order is placed before the dialog closes, and the remark may be empty.
            fragment.placeAnOrder(payer, remark)
            dialog.doDismiss()
        }
    }
}
