/*
 * Singleton click listener that only logs a fixed info message under tag "pvTime".
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.util.Log
import android.view.View

internal object TimePickerCancelClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        Log.i("pvTime", "onCancelClickListener")
    }
}
