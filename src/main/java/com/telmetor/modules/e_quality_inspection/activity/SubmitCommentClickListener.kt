/*
 * Saves the dialog's input into the selected task content item and then persists it through the
 * activity. The static mStatus picks the mode: "1" records a check score and comment, and any
 * other value records a rectification comment and handle status. Input is checked first. Then the
 * dialog is dismissed, the item's fields are written and the inline panels are hidden. Only after
 * that is saveScore or handle called and the adapter refreshed with datas.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.telmetor.common.rxhttp.http.Api
import com.telmetor.utils.Tools
import com.kongzue.dialog.v3.CustomDialog
import java.util.Date

internal class SubmitCommentClickListener(
    private val outer: ShowCommentDialog,
    private val etScore: EditText,
    private val etComment: EditText,
    private val dialog: CustomDialog,
    private val ivCheck: ImageView,
    private val llComment: LinearLayout,
    private val llTemp_img: LinearLayout,
    private val llScore: LinearLayout
) : View.OnClickListener {

    override fun onClick(view: View) {

        // Score mode requires a score and other modes require the comment. An empty field stops
        // here and leaves the dialog open.
        if (QualityInspectionScore2Acty.mStatus == "1") {
            if (etScore.text.toString().isEmpty()) {
                outer.activity.showTipInput("检查分数")
                return
            }
        } else {
            if (etComment.text.toString().isEmpty()) {
                outer.activity.showTipInput("整改内容")
                return
            }
        }

        dialog.doDismiss()
        val content = outer.activity.datas[outer.position1].taskContentList[outer.position2]
        if (QualityInspectionScore2Acty.mStatus == "1") {
            content.checkComment = etComment.text.toString()
            var score = etScore.text.toString()
            // A leading minus is stripped and then added back only in deduction mode, so "-5"
            // becomes "5", or "-5" when deductionPoints is set.
            if (score.isNotEmpty() && score.first() == '-') {
                score = score.replace("-", "")
            }

            content.checkResult = if (outer.activity.deductionPoints) "-$score" else score
            content.checkTime = Tools.getTime(Date())
            content.checkUserId = Api.userId()
            content.checkUserName = Api.userName()
        } else {
            content.handleComment = etComment.text.toString()
            if (ivCheck.isSelected) {
                content.handleStatus = "3"
            } else {
                content.handleStatus = "2"
            }
            content.handleTime = Tools.getTime(Date())
            content.handleUserId = Api.userId()
            content.handleUserName = Api.userName()
        }


        llComment.visibility = View.GONE
        llTemp_img.visibility = View.INVISIBLE
        outer.llItem_3.visibility = View.GONE
        outer.mgvImg.visibility = View.GONE
        // Score mode keeps the score row's space with INVISIBLE, while other modes collapse it.
        llScore.visibility = if (QualityInspectionScore2Acty.mStatus == "1") View.INVISIBLE else View.GONE

        if (QualityInspectionScore2Acty.mStatus == "1") {
            outer.activity.saveScore()
        } else {
            outer.activity.handle()
        }
        outer.activity.mAdapter?.setDatas(outer.activity.datas)
    }
}
