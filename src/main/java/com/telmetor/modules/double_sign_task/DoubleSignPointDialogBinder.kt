/*
 * Fills the full-screen patrol-point dialog when it is bound. It shows the task name and
 * completion rate, and picks either the list or the empty view from the activity's
 * patrolPositions. It then wires three helpers. An observer on the "key_patroltask" LiveData keeps
 * the header and list current. A refresh listener asks the activity to reload points. A new
 * adapter is stored in acty.mAdapterPoint, where the observer reaches it later.
 */
package com.telmetor.modules.double_sign_task

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmetor.model.LiveDataManager
import com.jaydenxiao.common.commonutils.FormatUtil
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.bean.DoublesignTask
import com.kongzue.dialog.v3.FullScreenDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout

internal class DoubleSignPointDialogBinder(val acty: DoubleSignTaskActy, val task: DoublesignTask) : FullScreenDialog.OnBindView {
    override fun onBind(dialog: FullScreenDialog?, v: View?) {
        val tv_double_sign_point = v!!.findViewById<TextView>(R.id.tv_double_sign_point)
        val tv_double_sign_point_count = v!!.findViewById<TextView>(R.id.tv_double_sign_point_count)
        val ll_empty = v!!.findViewById<LinearLayout>(com.evvaren.housekeeper.beta.R.id.ll_empty)
        val rcl = v!!.findViewById<RecyclerView>(com.evvaren.housekeeper.beta.R.id.rcl_contacts)
        val srl = v!!.findViewById<SmartRefreshLayout>(com.evvaren.housekeeper.beta.R.id.srl)

        tv_double_sign_point.text = FormatUtil.checkValue(task.taskName, 15)
        tv_double_sign_point_count.text = task.completeRate

        // The list shows only when positions exist; a null or empty list shows the empty view
        // instead, so exactly one of the two is visible.
        acty.setIsVisible(rcl, acty.patrolPositions?.isEmpty() == false)
        acty.setIsVisible(ll_empty, acty.patrolPositions.isNullOrEmpty())
        acty.mAdapterPoint?.setDatas(acty.patrolPositions)

        //巡检点详情实时监听
        LiveDataManager.getInstance()?.with<DoublesignTask>("key_patroltask")?.observer(acty, DoubleSignPointObserver(this, tv_double_sign_point, tv_double_sign_point_count, rcl, ll_empty))

        srl.setOnRefreshListener(DoubleSignPointRefreshListener(this, srl))

        acty.mAdapterPoint = DoubleSignPointAdapter(this, R.layout.layout_patrol_point_list_item)
        rcl.layoutManager = LinearLayoutManager(acty)
        rcl.adapter = acty.mAdapterPoint
    }
}
