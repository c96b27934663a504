/*
 * Shows one task content's check images as thumbnails and opens a full-screen pager when one is
 * tapped. In offline mode, a URL containing "http" only gets the placeholder, and any other value
 * is loaded as a local file. Online, the URL is loaded with a resize query appended. A tap
 * rebuilds the activity's shared imgs list from the whole content's checkImageList before opening
 * the pager, so the tapped position points at the same image in that list.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.modules.e_quality_inspection.data.res.Res
import com.jaydenxiao.common.imagePager.BigImagePagerActivity
import com.evvaren.housekeeper.R
import java.io.File

class CheckImageAdapter(layoutId: Int, list: List<Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.CheckImage>,
                        private val holder: SuperRecyclerHolder,
                        private val parent: TaskContentBinder,
                        private val content: Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent,
                        private val position2: Int
) : MeAdapter<Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.CheckImage>(layoutId, list) {


    override fun convert(holder: SuperRecyclerHolder?, item: Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.CheckImage?, layoutType: Int, position: Int) {
        super.convert(holder, item, layoutType, position)

        // If the holder or item is null, the row is left unbound.
        if (holder == null || item == null) return

        val iv = holder.getViewById(R.id.iv_img) as ImageView

        // 如果是离线的
        if (QualityInspectionScoreActy.isOffline) {
            // While offline a remote URL cannot be fetched, so the placeholder is set directly and
            // no request is made.
            if (item.fileUrl.contains("http")) {
                iv.setImageResource(R.mipmap.icon_place_holder)
            } else {
                Coil.imageLoader(iv.context).enqueue(
                        ImageRequest.Builder(iv.context).data(File(item.fileUrl)).target(iv).apply {
                            error(R.mipmap.icon_place_holder)
                        }.build()
                )
            }
        } else {
            // The appended query asks the image server for a 50 by 50 filled thumbnail at quality
            // 100 rather than the full picture; any load failure shows the placeholder.
            Coil.imageLoader(iv.context).enqueue(
                    ImageRequest.Builder(iv.context).data(item.fileUrl + "?x-oss-process=image/resize,limit_0,m_fill,w_50,h_50/quality,q_100").target(iv).apply {
                        error(R.mipmap.icon_place_holder)
                    }.build()
            )
        }

        holder.setOnItemClickListenner {
            val acty = parent.adapter.acty
            val content = content
            // imgs lives on the activity and is shared across rows, so it is cleared first;
            // otherwise images from earlier taps would pile up ahead of this content's list and
            // shift the pager index.
            acty.imgs.clear()
            content.checkImageList.forEach {
                acty.imgs.add(it.fileUrl)
            }
            BigImagePagerActivity.startImagePagerActivity(acty, acty.imgs, position)
        }
    }
}
