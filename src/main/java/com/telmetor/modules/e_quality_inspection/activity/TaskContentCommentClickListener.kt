/*
 * Click handler that opens the activity's comment input for one task content; it hands over the
 * binder's position1, its own position2, and the image grid.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.view.View
import android.widget.LinearLayout
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.modules.e_quality_inspection.data.res.Res
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.widget.MyGridView

class TaskContentCommentClickListener(
        private val mgvImg: MyGridView,// 用来显示图片的
        private val holder: SuperRecyclerHolder,
        private val parent: TaskContentBinder,
        private val content: Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent,
        private val position2: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val acty = parent.adapter.acty
        // The ll_item_3 layout is looked up on the activity each time a click happens, not stored.
        acty.showComment(
                parent.position1,
                position2,
                mgvImg,
                acty.findViewById<LinearLayout>(R.id.ll_item_3))
    }
}
