/*
 * A dialog button handler that dismisses the dialog it receives and returns false.
 */
package com.telmetor.modules.mobile_payment.fragment

import android.view.View
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog

object PayerDismissClickListener : OnDialogButtonClickListener {
    override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
        // A null dialog throws here because of the not-null assertion.
        baseDialog!!.doDismiss()
        return false
    }
}
