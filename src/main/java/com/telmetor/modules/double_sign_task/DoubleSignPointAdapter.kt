/*
 * Binds one patrol position of a double-sign task into a list row: its name, a two-state status
 * label, and a check time. The position's completion flag picks the dot and text colors. The row's
 * index, compared with the activity's patrolPositions list, decides which divider lines show. When
 * a position has no check time, the row uses the activity's task time instead.
 */
package com.telmetor.modules.double_sign_task

import android.view.View
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.utils.Tools
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.bean.DoublesignPosition

class DoubleSignPointAdapter internal constructor(private val binder: DoubleSignPointDialogBinder, integer: Int) : MeAdapter<DoublesignPosition>(integer) {
    override fun convert(holder: SuperRecyclerHolder?, t: DoublesignPosition?, type: Int, position: Int) {
        if (holder==null || t==null)
            return

        holder.setText(R.id.tv_patrol_point_name, t.pointName)
        // Only a status equal to "1" counts as complete; any other value is drawn as not yet
        // signed, with gray dot and text.
        val completeStatus = t.completeStatus.equals("1")
        holder.setText(R.id.tv_patrol_point_status, if (completeStatus) "已巡签" else "未巡签")
        holder.setText(R.id.tv_patrol_time, if (t.checkTime==null) binder.acty.patrolTask.appCheckTime else t.checkTime)
        holder.setBackgroundResource(R.id.tv_point, if (completeStatus) R.drawable.bg_circle_yellow_24 else R.drawable.bg_circle_gray_24)
        holder.setTextColor(R.id.tv_patrol_point_name, Tools.getColor(if (completeStatus) R.color.text_color_orange else R.color.text_color_black))
        holder.setTextColor(R.id.tv_patrol_point_status, Tools.getColor(if (completeStatus) R.color.text_color_orange else R.color.text_color_gray2))
        // The first row hides its top line, and the last row hides its bottom lines. The last row
        // is judged against the activity's list size rather than the adapter's items, so for 3
        // positions, index 2 hides them.
        holder.setVisibility(R.id.line_top, if(position==0) View.GONE else View.VISIBLE)
        holder.setVisibility(com.jaydenxiao.common.R.id.line, if(position==binder.acty.patrolPositions.size-1) View.GONE else View.VISIBLE)
        holder.setVisibility(com.evvaren.housekeeper.beta.R.id.view_line, if(position==binder.acty.patrolPositions.size-1) View.GONE else View.VISIBLE)
    }

}
