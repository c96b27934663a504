/*
 * Radio group listener that ignores every change of the checked button.
 */
package com.telmetor.modules.double_sign.activity

import android.widget.RadioGroup

object SignInRadioListener : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(radioGroup: RadioGroup?, id: Int) {
    }
}
