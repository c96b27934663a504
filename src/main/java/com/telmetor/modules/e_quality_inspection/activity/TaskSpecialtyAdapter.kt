/*
 * Binds each specialty row of a report detail, which shows a header line with its weight and
 * scores. Each row also holds a nested three-column grid of the specialty's items. Every item cell
 * is coloured by its handleStatus and opens the score screen for that specialty when tapped. The
 * nested adapter is stored on the shared activity field mAdapterChild each time a row binds.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.modules.e_quality_inspection.data.res.Res.ReportDetail.TaskSpecialty
import com.telmetor.modules.e_quality_inspection.data.res.Res.ReportDetail.TaskSpecialty.TaskSpecialtyItem
import com.telmetor.utils.Tools
import com.evvaren.housekeeper.R

/**
 * layoutId is the row layout; it must contain tv_name and the rcl_child_item RecyclerView.
 */
internal open class TaskSpecialtyAdapter(private val activity: QualityInspectionReportDetailActy, layoutId: Int) : MeAdapter<TaskSpecialty>(layoutId) {

    override fun convert(holder: SuperRecyclerHolder?, specialty: TaskSpecialty?, layoutType: Int, position: Int) {
        super.convert(holder, specialty, layoutType, position)
        holder ?: return
        specialty ?: return
        // Weight, checkResult and weightResult are each formatted by Tools.decimalPlaces; the
        // weight is followed by a percent sign.
        holder.setText(R.id.tv_name, "${specialty.specialtyName}（权重${Tools.decimalPlaces(specialty.weight)}%）                 得分：${Tools.decimalPlaces(specialty.checkResult)}    加权得分：${Tools.decimalPlaces(specialty.weightResult)}")
        holder.setTextSize(R.id.tv_name, 12f)

        val rv = holder.getViewById(R.id.rcl_child_item) as RecyclerView
        // Each row bind overwrites activity.mAdapterChild, so the field holds the child adapter of
        // the row bound last.
        activity.mAdapterChild = object : MeAdapter<TaskSpecialtyItem>(R.layout.layout_common_btn_item_64, specialty.taskSpecialtyItemList) {

            override fun convert(holder: SuperRecyclerHolder?, item: TaskSpecialtyItem?, layoutType: Int, position: Int) {
                super.convert(holder, item, layoutType, position)
                holder ?: return
                item ?: return
                val tv = holder.getViewById(R.id.tv_name) as TextView
                // Two lines: the item name passed through Tools.checkValue with 7, then the scored
                // points over the total points.
                holder.setText(R.id.tv_name, "${Tools.checkValue(item.specialtyItemName, 7)}\n${Tools.decimalPlaces(item.totalCheckResult)}分/${Tools.decimalPlaces(item.totalScore)}分")
                // Status 0 is gray, 1 red, 2 blue and 3 orange; any other value leaves the cell's
                // current colours unchanged.
                when (item.handleStatus) {
                    0 -> {
                        tv.setTextColor(Tools.gColor(R.color.text_color_black2))
                        tv.setBackgroundResource(R.drawable.btn_bg_rect_app_gray)
                    }
                    1 -> {
                        tv.setTextColor(Tools.gColor(R.color.text_color_white))
                        tv.setBackgroundResource(R.drawable.btn_bg_rect_app_red)
                        // Specialties of type "3" show statuses 1 and 2 in gray, like status 0.
                        if (specialty.specialtyType == "3") {
                            tv.setTextColor(Tools.gColor(R.color.text_color_black2))
                            tv.setBackgroundResource(R.drawable.btn_bg_rect_app_gray)
                        }
                    }
                    2 -> {
                        tv.setTextColor(Tools.gColor(R.color.text_color_white))
                        tv.setBackgroundResource(R.drawable.btn_bg_qc_app_blue)
                        if (specialty.specialtyType == "3") {
                            tv.setTextColor(Tools.gColor(R.color.text_color_black2))
                            tv.setBackgroundResource(R.drawable.btn_bg_rect_app_gray)
                        }
                    }
                    3 -> {
                        tv.setTextColor(Tools.gColor(R.color.text_color_white))
                        tv.setBackgroundResource(R.drawable.btn_bg_rect_app_orange)
                    }
                    else -> {}
                }

                // Tapping any item opens QualityInspectionScore2Acty for the whole specialty, not
                // for the single item, with the shared reportId and mStatus; nothing opens if
                // detail or reportInfo is null.
                holder.setOnItemClickListenner {
                    activity.detail?.let { detail ->
                        detail.reportInfo?.let { reportInfo ->
                            QualityInspectionScore2Acty.newInstance(activity, reportInfo, QualityInspectionReportDetailActy.reportId, specialty.specialtyId,
                                    QualityInspectionReportDetailActy.mStatus)
                        }
                    }
                }
            }
        }
        // A fresh layout manager and adapter are set on every bind of the row.
        rv.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        rv.adapter = activity.mAdapterChild
    }
}
