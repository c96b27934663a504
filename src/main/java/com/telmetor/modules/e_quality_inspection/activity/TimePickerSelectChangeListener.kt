/*
 * Singleton listener that ignores the given date and only logs a fixed info message under
 * "pvTime".
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.util.Log
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import java.util.Date

internal object TimePickerSelectChangeListener : OnTimeSelectChangeListener {

    override fun onTimeSelectChanged(date: Date?) {
        Log.i("pvTime", "onTimeSelectChanged")
    }
}
