/*
 * Click handler for a handling-image thumbnail: it rebuilds the activity's shared imgs list from
 * the content item's handleImageList and opens the full-screen image pager at the tapped index.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.view.View
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.modules.e_quality_inspection.data.res.Res
import com.jaydenxiao.common.imagePager.BigImagePagerActivity

class HandleImageClickListener(
    private val holder: SuperRecyclerHolder,
    private val outer: HandleImageAdapter,
    private val image: Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.HandleImage,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Other image clicks reuse imgs, so it is cleared first; otherwise old URLs would stay at
        // the front and shift every pager index.
        outer.convertLambda.adapter.acty.imgs.clear();
        for (url in outer.o2.handleImageList) {
            outer.convertLambda.adapter.acty.imgs.add(url.fileUrl)
        }

        BigImagePagerActivity.startImagePagerActivity(outer.convertLambda.adapter.acty, outer.convertLambda.adapter.acty.imgs, position);
    }
}
