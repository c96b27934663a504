/*
 * Lists a content item's inspection points as small bulleted text lines, one row for each
 * TaskContentInspect in the list passed to the constructor.
 */
package com.telmetor.modules.e_quality_inspection.activity

import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.modules.e_quality_inspection.data.res.Res
import com.evvaren.housekeeper.R

class ScoreInspectAdapter(
    i: Int, list: MutableList<Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.TaskContentInspect>,
    private val holder: SuperRecyclerHolder,
    private val convertLambda: ScoreItemConvertLambda,
    private val o2: Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent,
    private val position2: Int
) : MeAdapter<Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.TaskContentInspect>(i, list) {
    override fun convert(
        holder: SuperRecyclerHolder?,
        o: Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.TaskContentInspect?,
        layoutType: Int,
        position: Int
    ) {
        super.convert(holder, o, layoutType, position)
        // A null holder or item leaves the row exactly as the base adapter's convert bound it.
        if (holder != null) {
            if (o != null) {
                // For an inspectInfo of "Walls clean" the label reads "• Walls clean", then its
                // size is set to 12.
                holder.setText(R.id.tv_name, "• " + o.inspectInfo);
                holder.setTextSize(R.id.tv_name, 12f);
            }
        };
    }
}
