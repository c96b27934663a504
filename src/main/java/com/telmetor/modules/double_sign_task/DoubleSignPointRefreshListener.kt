/*
 * Pull-to-refresh handler that asks the activity to reload points for the binder's task, passing
 * the refresh layout along with it.
 */
package com.telmetor.modules.double_sign_task

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

internal class DoubleSignPointRefreshListener(private val binder: DoubleSignPointDialogBinder, private val srl: SmartRefreshLayout): OnRefreshListener {
    override fun onRefresh(it: RefreshLayout) {
        binder.acty.requestPatrolPointList(binder.task, srl)
    }
}
