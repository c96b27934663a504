/*
 * Binds each specialty item row of the score screen. For every row it builds a nested adapter over
 * that item's task contents, which binds each content's title, score text, colour, buttons and
 * sub-lists. The nested adapter implements TaskContentBinder, so the click listener and
 * sub-adapters it creates get the outer adapter and the outer row position. Each bind stores new
 * adapters in QualityInspectionScoreActy's mAdapterChild, mAdapter1 and mAdapter2, so those fields
 * hold whichever row or content was bound last. Binding a content also resets screen-level views
 * from the activity's task status and specialty list.
 */
package com.telmetor.modules.e_quality_inspection.activity

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.modules.e_quality_inspection.data.res.Res
import com.telmetor.utils.Tools
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.widget.MyGridView

/**
 * layoutRes is the row layout handed to MeAdapter, and scoreActy supplies the screen state that
 * binding reads and writes.
 */
class ScoreItemAdapter(
  private val scoreActy: QualityInspectionScoreActy,
  @LayoutRes layoutRes: Int,
) : MeAdapter<Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem>(layoutRes) {

  /** The score screen, as the rows below each item reach it. */
  val acty: QualityInspectionScoreActy get() = scoreActy

  override fun convert(holder: SuperRecyclerHolder?, o: Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem?, layoutType: Int, position1: Int) {
    super.convert(holder, o, layoutType, position1)
    // The base class binding runs first, and nothing more is bound for a null holder or item.
    if (holder == null || o == null) return

    holder.setText(R.id.tv_business_item_name, "业务分项：${o.specialtyItemName}")
    val rcl_childItem = holder.getViewById(R.id.rcl_content_item) as RecyclerView
    // A new nested adapter is created on each bind, and a null content list binds as an empty one.
    scoreActy.mAdapterChild = object : MeAdapter<Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent>(
      R.layout.layout_common_two_child_item,
      o.taskContentList ?: arrayListOf()), TaskContentBinder {
      // These give the listener and sub-adapters built below a way back to this adapter and the
      // outer row index.
      override val adapter = this@ScoreItemAdapter
      override val position1 = position1

      override fun convert(holder: SuperRecyclerHolder?, o: Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent?, layoutType: Int, position2: Int) {
        super.convert(holder, o, layoutType, position2)
        if (holder == null || o == null) return

        // In deduction or addition mode the title is the bare content. Otherwise the score's
        // decimalPlaces text is added in brackets with 分, so content A worth 5 reads roughly
        // "A(5分)".
        val tipName = if (scoreActy.deductionPoints || scoreActy.addPoints) o.standardContent
        else o.standardContent + "(" + Tools.decimalPlaces(o.score) + "分)"
        holder.setText(R.id.tv_name1, String.format("* %s", tipName))

        val remark = String.format("得分：%s分\n检查情况：%s",
          Tools.decimalPlaces(o.checkResult), o.checkComment)
        holder.setText(R.id.tv_name2, remark)
        // The text is green when the checked result equals the full score or addition mode is on,
        // and orange otherwise. For example, a result of 3 out of 5 without addition mode is
        // orange.
        val color = if (o.checkResult == o.score || scoreActy.addPoints) R.color.text_color_green4
        else R.color.text_color_orange2
        holder.setTextColor(R.id.tv_name2, Tools.gColor(color))

        // The second block is shown only when checkStatus is the string "1".
        holder.setVisibility(R.id.ll_item_2, o.checkStatus == "1")

        val btn_score = holder.getViewById(R.id.btn_score) as Button
        val rcl_child_item1 = holder.getViewById(R.id.rcl_child_item1) as RecyclerView
        val rcl_child_item2 = holder.getViewById(R.id.rcl_child_item2) as RecyclerView
        val rcl_child_item3 = holder.getViewById(R.id.rcl_child_item3) as RecyclerView
        val ll_temp_img = holder.getViewById(R.id.ll_temp_img) as LinearLayout
        val rcl_temp_img_item = holder.getViewById(R.id.rcl_temp_img_item) as RecyclerView
        val mgv_img = holder.getViewById(com.evvaren.housekeeper.beta.R.id.mgv_img) as MyGridView
        val iv_img = holder.getViewById(R.id.iv_img) as ImageView
        val iv_submit_comment = holder.getViewById(R.id.iv_submit_comment) as ImageView
        val ll_score = holder.getViewById(com.evvaren.housekeeper.beta.R.id.ll_score) as LinearLayout
        val et_score = holder.getViewById(R.id.et_score) as EditText
        val ll_comment = holder.getViewById(com.evvaren.housekeeper.beta.R.id.ll_comment) as LinearLayout
        val et_comment = holder.getViewById(R.id.et_comment) as EditText

        // Task status "3" hides the score and submit buttons and disables the remarks field. These
        // screen-wide views are set again on every content bind.
        scoreActy.setIsVisible(btn_score, scoreActy.mScoreDetail?.taskStatus != "3")
        scoreActy.setIsVisible(scoreActy.findViewById<Button>(R.id.btn_submit), scoreActy.mScoreDetail?.taskStatus != "3")
        scoreActy.setEnable(scoreActy.findViewById<EditText>(R.id.et_remarks), scoreActy.mScoreDetail?.taskStatus != "3")

        // The report entry is shown only when every specialty has been checked online
        var condition: Boolean
        // The entry needs type 1, a non-null specialty list with every specialty at status "3",
        // and online mode. For example, 4 of 4 checked shows it and 3 of 4 hides it. An empty list
        // counts 0 of 0 and passes.
        if ((QualityInspectionScoreActy.type == 1) && scoreActy.mSpecialtys != null && (scoreActy.mSpecialtys
            ?.count { it.checkStatus == "3" } == scoreActy.mSpecialtys?.size) && !QualityInspectionScoreActy.isOffline) {
          condition = true
        } else {
          condition = false
        }
        scoreActy.setIsVisible(scoreActy.findViewById<LinearLayout>(R.id.ll_generate_report), condition)

        // The listener gets the image grid, holder, this binder, the content and the inner
        // position.
        btn_score.setOnClickListener(TaskContentCommentClickListener(mgv_img, holder, this, o, position2))
        scoreActy.mAdapter1 = TaskContentInspectAdapter(R.layout.layout_common_text_item, o.taskContentInspectList,
          holder, this, o, position2)
        rcl_child_item1.layoutManager = LinearLayoutManager(scoreActy)
        rcl_child_item1.adapter = scoreActy.mAdapter1
        scoreActy.mAdapter2 = CheckImageAdapter(R.layout.layout_common_img_item_40, o.checkImageList,
          holder, this, o, position2)
        // Check images are laid out five per row, and temp images four per row.
        rcl_child_item2.layoutManager = StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL)
        rcl_child_item2.adapter = scoreActy.mAdapter2
        rcl_temp_img_item.layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        // The temp image adapter is taken from the activity as it is and is not built per content.
        rcl_temp_img_item.adapter = scoreActy.mAdapterTempImg
      }
    }
    // This attaches the nested adapter created above to the row's inner list.
    rcl_childItem.layoutManager = LinearLayoutManager(scoreActy)
    rcl_childItem.adapter = scoreActy.mAdapterChild
  }
}
