/*
 * Refreshes the dialog header and point list each time the observed task changes, using views the
 * binder found.
 */
package com.telmetor.modules.double_sign_task

import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.jaydenxiao.common.commonutils.FormatUtil
import com.evvaren.housekeeper.bean.DoublesignTask

internal class DoubleSignPointObserver(private val binder: DoubleSignPointDialogBinder,
                              private val tvDoubleSignPoint: TextView,
                              private val tvDoubleSignPointCount: TextView,
                              private val rcl: RecyclerView,
                              private val ll_empty: LinearLayout): Observer<DoublesignTask> {
    override fun onChanged(t: DoublesignTask?) {
        // The title comes from the binder's original task, and the rate comes from the delivered
        // task, which must not be null.
        tvDoubleSignPoint.text = FormatUtil.checkValue(binder.task.taskName, 15)
        tvDoubleSignPointCount.text = t!!.completeRate

        binder.acty.setIsVisible(rcl, binder.acty.patrolPositions?.isEmpty() == false)
        binder.acty.setIsVisible(ll_empty, binder.acty.patrolPositions.isNullOrEmpty())

        // Positions are read from the activity, not from t, so the list shows whatever the
        // activity holds when the event arrives.
        binder.acty.mAdapterPoint?.setDatas(binder.acty.patrolPositions)
    }
}
