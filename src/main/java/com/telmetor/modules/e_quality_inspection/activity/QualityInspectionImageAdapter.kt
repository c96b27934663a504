/*
 * Shows the activity's pending image paths as thumbnails with a delete button and opens a pager on
 * tap. A delete keeps two lists in step: the activity's imgPaths, which is then re-fed to
 * mAdapterTempImg, and the checkImageList of the content picked by position1 and position2.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.view.View
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.modules.e_quality_inspection.data.res.Res
import com.jaydenxiao.common.imagePager.BigImagePagerActivity
import com.evvaren.housekeeper.R
import java.io.File

class QualityInspectionImageAdapter(private val acty: QualityInspectionScoreActy,layoutId:Int): MeAdapter<String>(layoutId) {

    override fun convert(holder: SuperRecyclerHolder?, item: String?, layoutType: Int, position: Int) {
        super.convert(holder, item, layoutType, position)

        if (holder == null || item == null) return

        val iv = holder.getViewById(R.id.iv_img) as ImageView
        val ivDelete = holder.getViewById(R.id.iv_delete) as ImageView

        // A string containing "http" is loaded as a URL; anything else is treated as a file path
        // and falls back to the placeholder on error.
        if (item.contains("http")) {
            Coil.imageLoader(iv.context).enqueue(
                ImageRequest.Builder(iv.context).data(item).target(iv).build()
            )
        } else {
            val file = File(item)
            Coil.imageLoader(iv.context).enqueue(
                ImageRequest.Builder(iv.context).data(file).target(iv).apply {
                    error(R.mipmap.icon_place_holder)
                }.build()
            )
        }

        ivDelete.visibility = View.VISIBLE
        ivDelete.setOnClickListener {
            // Both lists are trimmed at the same index, which relies on them sharing order;
            // deleting index 1 of three images drops the second entry from each.
            acty.imgPaths.removeAt(position)
            acty.mAdapterTempImg?.setDatas(acty.imgPaths)

            val task = acty.datas[acty.position1] as Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem
            val c = task.taskContentList[acty.position2] as Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent
            c.checkImageList.removeAt(position)
        }
        holder.setOnItemClickListenner {
            // The position is read from the holder when the tap happens.
            BigImagePagerActivity.startImagePagerActivity(acty, acty.imgPaths, holder.position)
        }
    }
}
