package com.telmetor.modules.mobile_payment.fragment

import android.view.View
import android.widget.EditText
import android.widget.TextView

/**
 * The tapped TextView and the payer field are handed through to selectPayer unchanged.
 */
class PayerSelectClickListener(
    val fragment: ReceivableFragment, val tvSelect: TextView,
    val payers: () -> List<String>, val etPayer: EditText
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // the payer list is read at click time, it may be replaced after the dialog opened
        fragment.selectPayer(tvSelect, payers(), etPayer)
    }
}
