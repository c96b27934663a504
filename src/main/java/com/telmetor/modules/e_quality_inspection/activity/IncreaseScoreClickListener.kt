/*
 * Raises the score field by one. The cap is the item's full score, unless the activity is in
 * add-points or deduction-points mode.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.view.View
import android.widget.EditText
import com.telmetor.utils.Tools
import kotlin.text.toLongOrNull

internal class IncreaseScoreClickListener(
    private val outer: ShowCommentDialog,
    private val etScore: EditText
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (outer.activity.addPoints || outer.activity.deductionPoints) {
            etScore.setText(Tools.add(etScore.text.toString(), "1"))
        }else if ((etScore.text.toString().toDoubleOrNull() ?: 0.0) < (Tools.decimalPlaces(outer.activity.datas[outer.position1].taskContentList[outer.position2].score).toDoubleOrNull() ?: 0.0)){
            etScore.setText(Tools.add(etScore.text.toString(), "1"))
        }
    }
}
