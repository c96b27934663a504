package com.telmetor.modules.e_quality_inspection.activity

import android.view.View
import android.widget.EditText
import com.telmetor.utils.Tools

internal class DecreaseScoreClickListener(private val etScore: EditText) : View.OnClickListener {

    override fun onClick(view: View) {
        // The string comparison is lexicographic, so it only works when the result is a
        // single-digit-style string; an empty score never passes.
        if (Tools.decimalPlaces(etScore.text.toString()) > "0") {
            etScore.setText(Tools.sub(etScore.text.toString(), "1"))
        }
    }
}
