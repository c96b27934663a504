/*
 * Click handler that forwards a tap to the activity's showComment, pairing the outer row index
 * held by the ScoreItemConvertLambda with this listener's own inner index and the grid and layout
 * views the activity should fill.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.view.View
import android.widget.LinearLayout
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.modules.e_quality_inspection.data.res.Res
import com.evvaren.housekeeper.widget.MyGridView

class CommentClickListener(
    private val mgvImg: MyGridView,
    private val llTempImg: LinearLayout,
    private val holder: SuperRecyclerHolder,
    private val convertLambda: ScoreItemConvertLambda,
    private val o2: Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent,
    private val position2: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        convertLambda.adapter.acty.showComment(convertLambda.position1, position2, mgvImg, llTempImg)
    }
}
