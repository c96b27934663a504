/*
 * Binds each inspection item of a task content as one text row showing its inspectInfo after a
 * bullet. The text is set in convert through the holder's setText and setTextSize helpers.
 */
package com.telmetor.modules.e_quality_inspection.activity

import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.modules.e_quality_inspection.data.res.Res
import com.evvaren.housekeeper.R

class TaskContentInspectAdapter(layoutId: Int, list: List<Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.TaskContentInspect>,
                                private val holder: SuperRecyclerHolder,
                                private val parent: TaskContentBinder,
                                private val content: Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent,
                                private val position2: Int) : MeAdapter<Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.TaskContentInspect>(layoutId, list) {


    override fun convert(holder: SuperRecyclerHolder?, item: Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.TaskContentInspect?, layoutType: Int, position: Int) {
        super.convert(holder, item, layoutType, position)

        // If the holder or item is null, the row is left unbound.
        if (holder == null || item == null) return

        // The bullet and a space come before the text, so an item with inspectInfo "door" shows as
        // "• door".
        holder.setText(R.id.tv_name, "\u2022 " + item.inspectInfo)// \u2022是小圆点符号
        // The size is set again on every bind, so a recycled row always ends up at 12 whatever the
        // layout default is.
        holder.setTextSize(R.id.tv_name, 12f)
    }
}
