/*
 * Copies the text of the chosen menu item into the given edit field and ignores the index.
 */
package com.telmetor.modules.mobile_payment.fragment

import android.widget.EditText
import com.kongzue.dialog.interfaces.OnMenuItemClickListener

class PayerMenuItemClickListener(val et: EditText) : OnMenuItemClickListener {
    override fun onClick(s: String?, i: Int) {
        et.setText(s)
    }
}
