package com.telmetor.modules.e_quality_inspection.activity

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.telmetor.utils.Tools
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.widget.MyGridView
import com.kongzue.dialog.v3.CustomDialog

/**
 * The score/rectify sheet of the rectification screen: the screen, the content being edited (item
 * position1, content position2 of activity.datas), and the row views hidden again after a submit.
 * Scoring (mStatus "1") edits the score and its comment; rectifying the comment, the
 * up-to-standard toggle and the photos. The listeners do the work, the submit saves on the server.
 */
class ShowCommentDialog(
    val activity: QualityInspectionScore2Acty,
    val position1: Int,
    val position2: Int,
    val llItem_3: LinearLayout,
    val mgvImg: MyGridView
) : CustomDialog.OnBindView {

    override fun onBind(dialog: CustomDialog, v: View) {
        // Read from the screen's static mStatus each time the sheet binds; any value but "1" means
        // rectifying.
        val scoring = QualityInspectionScore2Acty.mStatus == "1"
        // Both positions must be in range of activity.datas and its taskContentList, or this
        // throws.
        val content = activity.datas[position1].taskContentList[position2]
        val etScore = v.findViewById<EditText>(R.id.et_score)
        val etComment = v.findViewById<EditText>(R.id.et_comment)
        val ivCheck = v.findViewById<ImageView>(R.id.iv_check_comment)
        val llScore = v.findViewById<LinearLayout>(R.id.ll_score)
        llScore.visibility = if (scoring) View.VISIBLE else View.GONE
        v.findViewById<View>(R.id.tv_check_tip).visibility = if (scoring) View.GONE else View.VISIBLE
        ivCheck.visibility = if (scoring) View.GONE else View.VISIBLE
        etComment.hint = if (scoring) "请输入评分内容(选填)" else "请输入整改内容"
        // an unscored content ("0.0") starts at its full score; a deduction shows without its sign
        etScore.setText(Tools.decimalPlaces(if (content.checkResult == "0.0") content.score else content.checkResult.replace("-", "")))
        // Scoring edits checkComment, rectifying edits handleComment; the same field shows
        // whichever applies.
        etComment.setText(if (scoring) content.checkComment else content.handleComment)
        // The toggle starts selected only when handleStatus is "3".
        ivCheck.isSelected = content.handleStatus == "3"
        // imgPaths is shared by the screen and refilled for each content, so the sheet never shows
        // another content's photos.
        activity.imgPaths.clear()
        if (scoring) content.checkImageList.forEach { activity.imgPaths.add(it.fileUrl) }
        else content.handleImageList.forEach { activity.imgPaths.add(it.fileUrl) }
        val rclImg = v.findViewById<RecyclerView>(R.id.rcl_temp_img_item)
        rclImg.layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        // The screen's own image adapter is reused, so its data is the imgPaths just filled.
        rclImg.adapter = activity.mAdapterTempImg
        activity.mAdapterTempImg?.setDatas(activity.imgPaths)

        // The listeners keep this bind's views; the submit one also gets the row views it hides
        // afterwards.
        v.findViewById<View>(R.id.tv_sub).setOnClickListener(DecreaseScoreClickListener(etScore))
        v.findViewById<View>(R.id.tv_add).setOnClickListener(IncreaseScoreClickListener(this, etScore))
        v.findViewById<View>(R.id.iv_img).setOnClickListener(PhotoPickListener(this))
        ivCheck.setOnClickListener(CheckToggleClickListener(this, ivCheck))
        etComment.addTextChangedListener(CommentTextWatcher(activity, position1, position2))
        etComment.onFocusChangeListener = CommentFocusChangeListener(this)
        v.findViewById<View>(R.id.iv_submit_comment).setOnClickListener(SubmitCommentClickListener(this, etScore, etComment,
            dialog, ivCheck, v.findViewById(R.id.ll_comment), v.findViewById(R.id.ll_temp_img), llScore))
    }
}
