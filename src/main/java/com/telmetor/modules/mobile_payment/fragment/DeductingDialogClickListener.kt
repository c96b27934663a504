/*
 * A shared click listener that takes no action when clicked.
 */
package com.telmetor.modules.mobile_payment.fragment

import android.view.View

object DeductingDialogClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
