/*
 * Shows a content item's check images as small thumbnails and opens the full-size set in the image
 * pager on tap. Thumbnails load from the file URL with a resize query appended, while the pager
 * gets the plain fileUrl values, copied into the activity's shared imgs list from
 * o2.checkImageList rather than from this adapter's own list.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.widget.ImageView
import coil.load
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.modules.e_quality_inspection.data.res.Res
import com.jaydenxiao.common.imagePager.BigImagePagerActivity
import com.evvaren.housekeeper.R

class ScoreImageAdapter(
    i: Int, list: MutableList<Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.CheckImage>,
    private val holder: SuperRecyclerHolder,
    private val convertLambda: ScoreItemConvertLambda,
    private val o2: Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent,
    private val position2: Int
) : MeAdapter<Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.CheckImage>(i, list) {
    override fun convert(
        holder: SuperRecyclerHolder?,
        o: Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.CheckImage?,
        layoutType: Int,
        position: Int
    ) {
        super.convert(holder, o, layoutType, position)
        if (holder != null) {
            if (o != null) {
                val iv = holder.getViewById(R.id.iv_img) as ImageView
                // request a small thumbnail from the image service
                val url = o.fileUrl + "?x-oss-process=image/resize,limit_0,m_fill,w_50,h_50/quality,q_100";
                iv.load(url){
                    error(R.mipmap.icon_place_holder)
                }

                // The pager opens at this cell's position, which points to the tapped image only
                // while the adapter's list and o2.checkImageList hold the same images in the same
                // order.
                holder.setOnItemClickListenner {
                    // imgs is shared with the other image click handlers, so it is emptied before
                    // the refill or the indices would be offset.
                    convertLambda.adapter.acty.imgs.clear();
                    for (url in o2.checkImageList) {
                        convertLambda.adapter.acty.imgs.add(url.fileUrl)
                    }


                    BigImagePagerActivity.startImagePagerActivity(convertLambda.adapter.acty, convertLambda.adapter.acty.imgs, position);

                }
            }
        };
    }
}
