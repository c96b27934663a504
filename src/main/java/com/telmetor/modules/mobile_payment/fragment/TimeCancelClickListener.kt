/*
 * A click listener that only writes an info log under the pvTime tag.
 */
package com.telmetor.modules.mobile_payment.fragment

import android.view.View
import com.telmetor.utils.LogUtils

object TimeCancelClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        LogUtils.i("pvTime", "onCancelClickListener")
    }
}
