/*
 * Keeps the selected task content item's checkComment equal to the comment field, rewriting it
 * after every edit.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.text.Editable
import android.text.TextWatcher

import com.telmetor.modules.e_quality_inspection.data.res.Res

class CheckCommentWatcher(val dialog: ShowCommentDialog) : TextWatcher {


    override fun afterTextChanged(s: Editable?) {
        // The row at position1 must be a TaskSpecialtyItem, or the cast throws; a null Editable
        // would store the text "null".
        dialog.activity.datas[dialog.position1 ].let {
            (it as Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem).taskContentList[dialog.position2]
        }.checkComment = s.toString()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
