/*
 * Lowers the score field by one while its text compares above "0".
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.view.View
import android.widget.EditText

import com.telmetor.utils.Tools

import kotlin.jvm.internal.Ref

/**
 * The Ref is read at each click, so whichever EditText it then holds is changed.
 */
class ScoreMinusListener(val etScore: Ref.ObjectRef<EditText>) : View.OnClickListener {

    override fun onClick(v: View?) {
        // 扣分
        if (Tools.decimalPlaces(etScore.element.text.toString()).compareTo("0") > 0) {
            etScore.element.setText(Tools.sub(etScore.element.text.toString(), "1"))
        }
    }
}
