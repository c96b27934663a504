package com.telmetor.modules.e_quality_inspection.activity

import android.widget.LinearLayout
import com.evvaren.housekeeper.widget.MyGridView

/**
 * The score/rectify sheet of the rectification screen, as its listeners see it: the screen, the
 * content being edited (item position1, content position2 of activity.datas), and the row views
 * hidden again after a submit.
 */
class ShowCommentDialog(
    val activity: QualityInspectionScore2Acty,
    val position1: Int,
    val position2: Int,
    val llItem_3: LinearLayout,
    val mgvImg: MyGridView
)
