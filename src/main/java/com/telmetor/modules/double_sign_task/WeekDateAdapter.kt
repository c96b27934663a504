/*
 * Binds a WeekDateModel into one day cell of a week strip and handles the choice of a day. A cell
 * is drawn in one of three styles: checked, today (matched by day of month) or plain. A click
 * clears isChecked on every entry of acty.listDate and marks the tapped position. It then hands
 * the list back to acty.weekAdapter, stores the model's time on the activity and calls selectWeek.
 */
package com.telmetor.modules.double_sign_task

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView

import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.modules.double_sign_task.data.model.WeekDateModel
import com.telmetor.utils.Tools
import com.evvaren.housekeeper.R

class WeekDateAdapter(acty: DoubleSignTaskActy,layoutRes:Int) :MeAdapter<WeekDateModel>(layoutRes){

    val acty=acty

    override fun convert(holder: SuperRecyclerHolder?, t:WeekDateModel?,layoutType: Int, position: Int) {
        super.convert(holder, t,layoutType,position)
        holder?.let {
         // The animation is restarted every time the cell is bound.
         it.itemView.startAnimation(AnimationUtils.loadAnimation(it.context,R.anim.trans_empty))   //添加动画效果
            val tvDate: TextView =it.getViewById(R.id.tvDate) as TextView

            t?.let { model ->
                tvDate.text = model.date
                if (model.isChecked){
                    tvDate.setBackgroundResource(R.mipmap.icon_cir_check_day)
                    tvDate.setTextColor(Tools.gColor(com.just.agentweb.R.color.white))
                }else{
                    // The match is by string, so a day of 5 matches the date "5" but not "05".
                    if ( Tools.dayOfMonth.toString() == model.date) {
                        //判断是否是当前日期
                        tvDate.setBackgroundResource(R.mipmap.icon_cir_current_day)
                        tvDate.setTextColor(Tools.gColor(com.jaydenxiao.common.R.color.black))
                    }else{
                        // Resource 0 removes the background, so a reused cell loses any earlier
                        // circle.
                        tvDate.setBackgroundResource(0)
                        tvDate.setTextColor(Tools.gColor(R.color.colorGray54))
                    }
                }
                it.setOnItemClickListenner(View.OnClickListener {
                    for (index in 0 until acty.listDate.size) {
                        acty.listDate[index].isChecked = false
                    }
                    // The tapped cell is restyled at once, before the list is handed back to the
                    // adapter.
                    tvDate.setBackgroundResource(R.mipmap.icon_cir_check_day)
                    tvDate.setTextColor(Tools.gColor(com.just.agentweb.R.color.white))
                    // The position is the one captured when this cell was bound.
                    acty.listDate[position].isChecked = true

                    acty.weekAdapter?.let {
                        it.setDatas(acty.listDate)
                    }
                    // The time is stored before selectWeek is called.
                    acty.time=model.time
                    acty.selectWeek(position)
                })
            }
        }
    }
}
