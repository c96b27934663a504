/*
 * Binds one DoublesignTask into a list row and sends the row's clicks back to the owning activity.
 * The texts depend on taskStatus: 1 and 4 show progress counts and a date range, 2 shows the
 * patrol type name and the finish time, and any other status blanks the expiration field. The
 * check icon reflects the task's check flag and toggles it, and it is visible only while
 * acty.transfer is true. Tapping the point count opens that task's points through the activity.
 * Tapping the row shows a tip or opens DoubleSignListActy, depending on the status and the start
 * time.
 */
package com.telmetor.modules.double_sign_task

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity

import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.utils.Tools
import com.jaydenxiao.common.commonutils.FormatUtil
import com.jaydenxiao.common.commonutils.TimeUtil
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.bean.DoublesignTask

class DoublesignTaskAdapter(acty: DoubleSignTaskActy, layoutRes: Int) :
    MeAdapter<DoublesignTask>(layoutRes) {
    val acty = acty

    override fun convert(holder: SuperRecyclerHolder?, t:DoublesignTask?, layoutType: Int, position: Int) {
        super.convert(holder, t, layoutType, position)
        holder?.let {
            // This id comes from the beta R class, while every other view id here uses the main R.
            val imgCheck = it.getViewById(com.evvaren.housekeeper.beta.R.id.imgCheck) as ImageView
            val tvDsPointCount = it.getViewById(R.id.tv_doublesign_point_count) as TextView
            // When the task is null, nothing is bound and no listeners are set, so the row keeps
            // its earlier content.
            t?.let {

                //签到任务
                it?.let { holder.setText(R.id.tv_doublesign_point, FormatUtil.checkValue(it.taskName, 12)) }

                //设置
                when ((it?.taskStatus)) {
                    // Null counts fall back to 1; for example, a null curTaskNum with a
                    // totalTaskNum of 5 shows "1/5".
                    1, 4 ->
                        holder.setText(R.id.tv_type, "${it?.curTaskNum ?: 1}" + "/" + "${it?.totalTaskNum ?: 1}")
                    2 -> {
                        //给一个默认值
                        val fpname = it?.patrolTypeName ?: "巡签"
                        holder.setText(R.id.tv_type, fpname)
                    }
                }

                //签到任务的类型
                it?.let { holder.setText(R.id.tv_doublesign_point_type, FormatUtil.checkValue(it.planName, 12)) }
                // The start date is used as the expiration text below, unless the status 1 or 4
                // branch replaces it.
                val date = Tools.subDate(it.patrolStartTime)

                //必巡时间
                Tools.subTime(it.patrolStartTime, returnStartChar = true)

                // The time field is cleared first, so a reused row does not keep old text; only
                // statuses 1, 4 and 2 fill it again.
                holder.setText(R.id.tv_doublesign_time,"")

                //截止时间
                holder.setText(R.id.tv_doublesign_expiration_date, date)
                //巡更点的个数
                holder.setText(R.id.tv_doublesign_point_count, if (it?.wkorder == "1"&&t.taskStatus==2) "有报事"  else "${it?.allPointNum}个巡签点")

                // The count is disabled only when wkorder is "1" and the status is not 1; with
                // status 1 it always stays clickable.
                holder.setEnabled(R.id.tv_doublesign_point_count, it?.wkorder != "1"||t.taskStatus==1)

                // Finished tasks (status 2) hide the expiration date.
                holder.setVisibility(R.id.tv_doublesign_expiration_date, it?.taskStatus != 2)


                // For status 2, this rate is overwritten below with the finish time.
                holder.setText(R.id.tv_count, it?.completeRate)

                //设置时间
                when ((it?.taskStatus)) {
                    1, 4 -> kotlin.run {
                        // When patrolCycle is "1", only the start date is shown; any other value
                        // shows the start date, " 至 " and the end date.
                        val date_start=if (t.patrolCycle=="1") Tools.subDate(t.patrolStartTime).toString() else Tools.subDate(t.patrolStartTime).toString()+" 至 "+ Tools.subDate(t.patrolEndTime)
                            holder.setText(R.id.tv_doublesign_time, Tools.subDate(t.patrolCycleName))
                            holder.setText(R.id.tv_doublesign_expiration_date, FormatUtil.checkValue(date_start))

                        // Only status 1 gets the gray color here; status 4 keeps whatever text
                        // color the view already has.
                        if (t.taskStatus == 1)
                            holder.setTextColor(R.id.tv_doublesign_expiration_date, Tools.getColor(R.color.colorGray48))
                    }
                    2 -> kotlin.run {
                        holder.setText(R.id.tv_doublesign_time, Tools.subDate(it.finishTime))
                        holder.setText(R.id.tv_count, "完成时间 " + Tools.getTime(Tools.getDate(it.finishTime), "HH:mm"))
                        holder.setTextColor(R.id.tv_doublesign_expiration_date, Tools.getColor(R.color.colorGray48))
                    }
                    else ->holder.setText(R.id.tv_doublesign_expiration_date, " ")
                }


                     // The icon's visibility follows acty.transfer as it was when the row was
                     // bound, not as it is at click time.
                     if (acty.transfer){
                          imgCheck.visibility = View.VISIBLE
                     }else{
                        imgCheck.visibility = View.GONE
                     }

                    if (t.check)
                        imgCheck.setImageResource(R.mipmap.icon_check)
                    else
                        imgCheck.setImageResource(R.mipmap.icon_not_check)

                    //checkbox点击事件
                    imgCheck.setOnClickListener(View.OnClickListener {
                        // The icon is set from the old value of check before the flag is flipped,
                        // so the icon and the flag stay in step.
                        if (t.check) {
                            imgCheck.setImageResource(R.mipmap.icon_not_check)
                        } else {
                            imgCheck.setImageResource(R.mipmap.icon_check)
                        }
                        t.check = !t.check
                    })


                tvDsPointCount.setOnClickListener(View.OnClickListener {
                    // taskId is set before showDoubleSignPoint is called.
                    acty.taskId = t.id.toString()
                    acty.showDoubleSignPoint(t)
                })

                //跳转到巡签点
                holder.setOnItemClickListenner(View.OnClickListener {
                    if (t.taskStatus == 4) {
                        acty.showTip("任务已过期")
                    } else if (t.taskStatus == 1) {
                        //当前时间
                        val todayDate = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHMS)
                        val taskStartTime = t.patrolStartTime
                        // The times are compared as strings, so the order is only correct when
                        // patrolStartTime uses the same zero-padded layout as dateFormatYMDHMS.
                        if (todayDate < taskStartTime) {
                            // 任务尚未开始
                            acty.showTip("任务尚未开始")
                        } else {
                            DoubleSignListActy.newInstance(
                                acty as FragmentActivity,
                                t,
                                DoubleSignTaskActy.isOffline
                            )
                        }
                    } else {
                        // Status 2 and any other status other than 1 and 4 open the list with no
                        // start-time check.
                        DoubleSignListActy.newInstance(acty as FragmentActivity, t, DoubleSignTaskActy.isOffline)
                    }
                })
            }
        }
    }
}
