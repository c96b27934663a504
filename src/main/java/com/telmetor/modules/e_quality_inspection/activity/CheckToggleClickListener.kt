/*
 * Toggles the check icon and records the matching handle status on the task content item at the
 * dialog's two positions.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.view.View
import android.widget.ImageView

internal class CheckToggleClickListener(
    private val outer: ShowCommentDialog,
    private val ivCheck: ImageView
) : View.OnClickListener {

    override fun onClick(view: View) {
        ivCheck.isSelected = !ivCheck.isSelected
        // Selected means status 3 and cleared means 2, the same mapping the submit listener uses.
        if (ivCheck.isSelected) {
            outer.activity.datas[outer.position1].taskContentList[outer.position2].handleStatus = "3"
        } else {
            outer.activity.datas[outer.position1].taskContentList[outer.position2].handleStatus = "2"
        }
    }
}
