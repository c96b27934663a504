/*
 * Hides the activity's comment and score panels when the watched view loses focus, and does
 * nothing when it gains focus.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.view.View
import android.widget.LinearLayout
import com.evvaren.housekeeper.R

internal class CommentFocusChangeListener(private val outer: ShowCommentDialog) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            // The panels are looked up in the activity's layout, not the dialog's.
            outer.activity.findViewById<LinearLayout>(R.id.ll_comment).visibility = View.GONE
            outer.activity.findViewById<LinearLayout>(R.id.ll_score).visibility = View.GONE
        }
    }
}
