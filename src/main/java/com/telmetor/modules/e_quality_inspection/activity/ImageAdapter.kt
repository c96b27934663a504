/*
 * Binds the activity's pending image paths into a grid, each cell with a delete button and a tap
 * that opens the image pager. Deleting removes the same index from the activity's imgPaths and
 * from the selected content item's check or handle image list, so those two lists must stay
 * index-aligned.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.view.View
import android.widget.ImageView
import coil.load
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.jaydenxiao.common.imagePager.BigImagePagerActivity
import com.evvaren.housekeeper.R
import java.io.File

class ImageAdapter(
    private val acty: QualityInspectionScore2Acty,
    i: Int
) : MeAdapter<String>(i) {

    override fun convert(holder: SuperRecyclerHolder?, o: String?, layoutType: Int, p: Int) {
        super.convert(holder, o, layoutType, p)

        holder?.let { sholder ->
            o?.let {
                val iv = sholder.getViewById(R.id.iv_img) as ImageView
                val ivDelete = sholder.getViewById(R.id.iv_delete) as ImageView

                // Any path containing "http" is loaded as a remote URL; everything else is read as
                // a local file, with the placeholder icon shown if that load fails.
                if (it.contains("http")){
                    iv.load(it)
                }else{
                    val imgFile = File(it)
                    iv.load(imgFile){
                        error(R.mipmap.icon_place_holder)
                    }
                }

                ivDelete.visibility = View.VISIBLE

                ivDelete.setOnClickListener {
                    acty.imgPaths.removeAt(p)
                    acty.mAdapterTempImg?.setDatas(acty.imgPaths)

                    acty.also {
                        // A status of "1" sends the removal to checkImageList and any other value
                        // to handleImageList, both on the item picked by position1 and position2.
                        if (QualityInspectionScore2Acty.mStatus == "1"){
                            acty.datas[acty.position1].taskContentList[acty.position2].checkImageList.removeAt(p)
                        }else{
                            acty.datas[acty.position1].taskContentList[acty.position2].handleImageList.removeAt(p)
                        }
                    }

                }

                sholder.setOnItemClickListenner {
                    BigImagePagerActivity.startImagePagerActivity(acty, acty.imgPaths, sholder.position);
                }
            }
        }

    }
}
