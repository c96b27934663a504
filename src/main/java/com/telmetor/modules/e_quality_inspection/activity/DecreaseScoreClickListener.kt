package com.telmetor.modules.e_quality_inspection.activity

import android.view.View
import android.widget.EditText
import com.telmetor.utils.Tools

internal class DecreaseScoreClickListener(private val etScore: EditText) : View.OnClickListener {

    override fun onClick(view: View) {
        // The value is compared numerically so the score never drops below zero;
        // an empty score never passes.
        if ((Tools.decimalPlaces(etScore.text.toString()).toDoubleOrNull() ?: 0.0) >= 1.0) {
            etScore.setText(Tools.sub(etScore.text.toString(), "1"))
        }
    }
}
