/*
 * Copies each edit back into acty.datas[position1].taskContentList[position2]. With mStatus "1" it
 * writes checkComment, otherwise handleComment.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.text.Editable
import android.text.TextWatcher

// 点评，批注动态监听
class CommentTextWatcher(
    private val acty: QualityInspectionScore2Acty,
    private val position1: Int,
    private val position2: Int
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        if (QualityInspectionScore2Acty.mStatus == "1") {
            // Both indices must still be valid in datas. A null Editable would be stored as the
            // text "null".
            acty.datas[position1].taskContentList[position2].checkComment = s.toString()
        } else {
            acty.datas[position1].taskContentList[position2].handleComment = s.toString()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
