/*
 * Raises the score field by one; unless addPoints or deductionPoints is set, only while the value
 * stays below the selected item's score.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.view.View
import android.widget.EditText

import com.telmetor.modules.e_quality_inspection.data.res.Res
import com.telmetor.utils.Tools

import kotlin.jvm.internal.Ref

class ScorePlusListener(val dialog: ShowCommentDialog, val etScore: Ref.ObjectRef<EditText>) : View.OnClickListener {

    override fun onClick(v: View?) {
        // 加分
        if (dialog.activity.addPoints || dialog.activity.deductionPoints) {
            etScore.element.setText(Tools.add(etScore.element.text.toString(), "1"))
        } else {
            // A score that does not parse as a whole number after decimalPlaces yields a limit of
            // 0, which blocks every increment.
            val maxScore = Tools.decimalPlaces(dialog.activity.datas[dialog.position1].let {
                (it as Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem).taskContentList[dialog.position2]
            }.score).toLongOrNull() ?: 0L
            // A value in the field that is not a number allows no increment.
            if (etScore.element.text.toString().toDoubleOrNull()?.let { it < maxScore } == true) {
                // Example: with a limit of 10, "9" rises to the next value while "10" stays.
                etScore.element.setText(Tools.add(etScore.element.text.toString(), "1"))
            }
        }
    }
}
