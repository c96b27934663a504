/*
 * Receives time selection changes from the pickerview library and only logs them under the pvTime
 * tag, ignoring the date.
 */
package com.telmetor.modules.mobile_payment.fragment

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.telmetor.utils.LogUtils
import java.util.Date

object TimeSelectChangeListener : OnTimeSelectChangeListener {
    override fun onTimeSelectChanged(date: Date?) {
        LogUtils.i("pvTime", "onTimeSelectChanged")
    }
}
