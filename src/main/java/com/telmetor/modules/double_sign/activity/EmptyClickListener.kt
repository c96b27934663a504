/*
 * Click listener that does nothing when its view is clicked.
 */
package com.telmetor.modules.double_sign.activity

import android.view.View

object EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
