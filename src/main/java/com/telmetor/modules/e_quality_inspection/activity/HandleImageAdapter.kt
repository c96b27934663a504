/*
 * Binds each HandleImage row: the thumbnail is loaded from fileUrl with Coil, and the click
 * listener gets the holder, this adapter, the image and its position. convertLambda and o2 are
 * only stored here, where the listener can reach them through the adapter.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.widget.ImageView
import coil.load
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.modules.e_quality_inspection.data.res.Res
import com.evvaren.housekeeper.R

/**
 * Shows the rectification photos of one task content as thumbnails; a tap opens them all in the
 * pager (HandleImageClickListener).
 */
class HandleImageAdapter(
    i: Int, list: MutableList<Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.HandleImage>,
    val convertLambda: ScoreItemConvertLambda,
    val o2: Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent
) : MeAdapter<Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.HandleImage>(i, list) {
    override fun convert(
        holder: SuperRecyclerHolder?,
        o: Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.HandleImage?,
        layoutType: Int,
        position: Int
    ) {
        super.convert(holder, o, layoutType, position)
        // This runs after super.convert, so the base binding still happens for a null holder or
        // item.
        if (holder == null || o == null) return
        (holder.getViewById(R.id.iv_img) as ImageView).load(o.fileUrl) {
            // A failed load shows icon_place_holder.
            error(R.mipmap.icon_place_holder)
        }
        holder.setOnItemClickListenner(HandleImageClickListener(holder, this, o, position))
    }
}
