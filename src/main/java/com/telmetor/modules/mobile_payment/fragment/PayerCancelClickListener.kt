/*
 * Dismisses the dialog passed to the constructor when clicked, and does nothing else.
 */
package com.telmetor.modules.mobile_payment.fragment

import android.view.View
import com.kongzue.dialog.v3.CustomDialog

class PayerCancelClickListener(val dialog: CustomDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.doDismiss()//取消
    }
}
