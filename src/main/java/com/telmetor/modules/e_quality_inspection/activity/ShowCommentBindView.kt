/*
 * Binds the score-and-comment dialog for one task content item, picked by position1 into
 * acty.datas and position2 into its taskContentList. On bind it fills the score and comment fields
 * from the item, loads the item's image URLs into the activity's shared imgPaths list and image
 * adapter, and wires the score steppers, a photo picker sheet and a submit button. Submit writes
 * the score, comment, time and user back into the item. When online it hands off to
 * acty.saveScore2; when offline it recomputes the specialty totals, caches the tasks and lists,
 * and refreshes the activity's score views itself. Most state lives on acty, so the dialog and the
 * activity work on one shared data set.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.app.Activity
import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.telmetor.common.rxhttp.http.Api
import com.telmetor.data.CacheUtil
import com.telmetor.data.enums.Enums
import com.telmetor.utils.BigDecimalUtils
import com.telmetor.utils.Tools
import com.jaydenxiao.common.base.photopicker.NinePicturesAdapter
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.util.JsonUtils
import com.evvaren.housekeeper.widget.MyGridView
import com.kongzue.dialog.v3.CustomDialog

import java.math.BigDecimal
import java.util.Date

/**
 * position1 and position2 must be valid indexes into acty.datas and its taskContentList, because
 * every handler below indexes them directly without checking.
 */
class ShowCommentBindView(private val acty: QualityInspectionScoreActy, private val position1:Int,private val position2:Int,
                          private val llItem_3:LinearLayout,private val mgvImg:MyGridView):CustomDialog.OnBindView{
    override fun onBind(dialog: CustomDialog, v: View) {
        val btnScore = v.findViewById<View>(R.id.btn_score) as Button
        val llTempImg = v.findViewById<View>(R.id.ll_temp_img) as LinearLayout
        val rclImg = v.findViewById<View>(R.id.rcl_temp_img_item) as RecyclerView
        val ivSubmitComment = v.findViewById<View>(R.id.iv_submit_comment) as ImageView
        val ivImg = v.findViewById<View>(R.id.iv_img) as ImageView
        val llScore = v.findViewById<View>(com.evvaren.housekeeper.beta.R.id.ll_score) as LinearLayout
        val etScore = v.findViewById<View>(R.id.et_score) as EditText
        val llComment = v.findViewById<View>(com.evvaren.housekeeper.beta.R.id.ll_comment) as LinearLayout
        val etComment = v.findViewById<View>(R.id.et_comment) as EditText
        etComment.setHint("请输入评分内容(选填)")
        rclImg.layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        rclImg.adapter = acty.mAdapterTempImg
        llComment.visibility = View.VISIBLE
        llScore.visibility = View.VISIBLE
        llTempImg.visibility = View.VISIBLE
        val taskContent = acty.datas[position1].taskContentList[position2]
        // The shown score starts from the stored result with any minus sign removed, because
        // deduction mode stores results as negative strings (see submit). For example, "-2.5" is
        // shown as "2.5".
        var score = taskContent.checkResult
        if (score.isNotEmpty()&&score.contains("-")){
            score = score.replace("-","")
        }
        // Outside deduction mode, an unscored "0.0" result is replaced by the item's full score,
        // so the field starts at the maximum. Any other stored result is shown as it is.
        if (!acty.deductionPoints){
            score = if (taskContent.checkResult == "0.0"){
                taskContent.score
            }else{
                taskContent.checkResult
            }
        }
        etScore.setText(Tools.decimalPlaces(score))
        etComment.setText(Tools.checkValue(taskContent.checkComment ?: ""))
        // imgPaths belongs to the activity and is reused across items, so it is cleared first.
        // Without this, the previous item's images would still appear.
        acty.imgPaths.clear()
        taskContent.checkImageList.forEach {
            acty.imgPaths.add(it.fileUrl)
        }
        acty.mAdapterTempImg?.setDatas(acty.imgPaths)
        // Each bind creates a new NinePicturesAdapter that replaces any earlier one. Its add
        // button opens the album.
        acty.ninePicturesAdapter = NinePicturesAdapter(acty, acty.PIC_MAX_NUM, NinePicturesAdapter.OnClickAddListener {
            //打开相册
            acty.useDefaultAlbum()
        })
        v.findViewById<TextView>(R.id.tv_sub).setOnClickListener {
            // Lower the score by one, not below zero
            val value = etScore.text.toString().toBigDecimalOrNull()?.subtract(BigDecimal.ONE)
                ?: return@setOnClickListener
            // Text that is not numeric makes toBigDecimalOrNull return null, and the click does
            // nothing. For example, "0.5" becomes -0.5, which is clamped to "0.0".
            etScore.setText(if (value.signum() < 0) "0.0" else value.toString())
        }
        v.findViewById<TextView>(com.evvaren.housekeeper.beta.R.id.tv_add).setOnClickListener {
            var s = etScore.text.toString()
            if (s.isEmpty()){
                acty.showTipInput("检查分数")
                return@setOnClickListener
            }
            s = BigDecimalUtils.moneyAdd(s,"1")
            if (!acty.deductionPoints){
                // Not above the full score of the item
                val fullScore = acty.datas[position1].taskContentList[position2].score
                val max = fullScore.toBigDecimalOrNull()
                val current = s.toBigDecimalOrNull()
                // Clamping applies only when both values parse. For example, a full score of "10"
                // and a field of "9.5" give 10.5, which is set back to "10". Deduction mode has no
                // upper bound.
                if (max != null && current != null && current > max){
                    s = fullScore
                }
            }
            etScore.setText(s)
        }
        ivImg.setOnClickListener {
            // Notifies the adapter built during onBind before the bottom sheet opens.
            acty.ninePicturesAdapter?.notifyDataSetChanged()
            val dialog = Dialog(acty)
            dialog.setContentView(R.layout.view_add_photos_dialog)
            dialog.setCancelable(true)
            dialog.show()
            //底部弹框设置
            //默认是在中间
            dialog.window?.setGravity(Gravity.BOTTOM)
            //动画的播放
            dialog.window?.setWindowAnimations(R.style.DialogBottomAnimation)
            //拍照
            dialog.findViewById<TextView>(R.id.tv_takepictures)?.setOnClickListener {
                acty.takephotos()
                dialog.dismiss()
            }
            //相册
            dialog.findViewById<TextView>(R.id.tv_open_album)?.setOnClickListener{
                acty.useDefaultAlbum()
                dialog.dismiss()
            }
            //取消
            dialog.findViewById<TextView>(R.id.tv_photos_cancel)?.setOnClickListener { dialog.dismiss() }
            //隐藏键盘
            dialog.setOnDismissListener {
                // However the sheet is dismissed, the soft keyboard is hidden, using the window
                // token of the activity's currently focused view.
                val imm: InputMethodManager = acty.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(
                        acty.currentFocus?.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                }
            }
        }
        ivSubmitComment.setOnClickListener {
            // An empty score blocks submit and keeps the dialog open. A non-empty score closes the
            // dialog before the item is changed.
            if (etScore.text.toString().isEmpty()){
                acty.showTipInput("检查分数")
                return@setOnClickListener
            }
            dialog.doDismiss()
            val taskContent = acty.datas[position1].taskContentList[position2]
            taskContent.checkComment = etComment.text.toString()
            var score = etScore.text.toString()
            if (score.isNotEmpty() && score.first() == '-'){
                score = score.replace("-","")
            }
            // The sign is normalised: the leading minus is stripped, then deduction mode adds one
            // back. So "3" and "-3" are both saved as "-3" in deduction mode.
            taskContent.checkResult = if (acty.deductionPoints) "-$score" else score
            taskContent.checkTime = Tools.getTime(Date())
            taskContent.checkUserId = Api.userId()
            taskContent.checkUserName = Api.userName()
            // Collapses the inline edit rows and the item row and image grid that the caller
            // passed in.
            llComment.visibility = View.GONE
            llScore.visibility = View.INVISIBLE
            llTempImg.visibility = View.INVISIBLE
            llItem_3.visibility = View.GONE
            mgvImg.visibility = View.GONE
            // Online saving is left to acty.saveScore2. Only the offline branch below updates
            // statuses, totals and caches locally.
            if (!QualityInspectionScoreActy.isOffline) {
                acty.saveScore2()
            } else {
                val taskContent = acty.datas[position1].taskContentList[position2]
                taskContent.checkStatus = "1"
                taskContent.upload = true
                // The edited datas list is written back into the current task's specialty,
                // selected by mIndex and majorIndex, and that specialty is marked with status "2".
                acty.tasks[acty.mIndex].taskSpecialtyList[acty.majorIndex].taskSpecialtyItemList = acty.datas
                acty.tasks[acty.mIndex].taskSpecialtyList[acty.majorIndex].checkStatus = "2"
                var totalString = ""
                val rule = acty.tasks[acty.mIndex].taskSpecialtyList[acty.majorIndex]
                // The total is the sum of every content result in the specialty, starting from an
                // empty string. Deduction results are negative, so they lower the total.
                for (bean in rule.taskSpecialtyItemList) {
                    for (c in bean.taskContentList) {
                        totalString = BigDecimalUtils.moneyAdd(totalString, c.checkResult)
                    }
                }
                val weight = rule.weight
                // In add or deduction mode the weighted score equals the total. Otherwise it is
                // the total times the weight as a percentage, e.g. a total of "85" and a weight of
                // "40" give 85 × 0.4 = 34.
                val result = if (acty.addPoints || acty.deductionPoints) totalString else BigDecimalUtils.moneyMul(totalString, BigDecimalUtils.moneyMul(weight, "0.01"))
                rule.checkResult = totalString
                rule.weightResult = result
                rule.weight = weight
                acty.tasks[acty.mIndex].taskSpecialtyList[acty.majorIndex].taskSpecialtyItemList[position1].taskContentList[position2].checkStatus = "1"
                acty.tasks[acty.mIndex].taskSpecialtyList[acty.majorIndex].taskSpecialtyItemList[position1].taskContentList[position2].upload = true
                // The cached copies under these fixed keys are replaced with the current score
                // detail and item list.
                CacheUtil.sString("quality_inspection_score_detail", JsonUtils.obj2String(acty.mScoreDetail))
                CacheUtil.sString("quality_inspection_score_detail_list", JsonUtils.list2String(acty.datas))
                acty.findViewById<TextView>(R.id.tv_professional_score).text = Tools.decimalPlaces(totalString)
                // The weight is shown as a percentage only when neither addPoints nor
                // deductionPoints is set. Otherwise "--" is shown.
                acty.findViewById<TextView>(R.id.tv_weights).text = if (!acty.deductionPoints && !acty.addPoints) weight + "%" else "--"
                acty.findViewById<TextView>(R.id.tv_weighted_score).text = Tools.decimalPlaces(result)
                acty.tasks[acty.mIndex].taskStatus = "2"
                acty.refreshUi(acty.mScoreDetail, acty.tasks[acty.mIndex].taskSpecialtyList[acty.majorIndex])
                // The whole tasks list is cached after the task status is set to "2", so the
                // cached copy includes that change.
                CacheUtil.sString("has_downlaod_data", JsonUtils.obj2String(acty.tasks))
                // majors is rebuilt with one entry per specialty: the specialty name plus the
                // status label from Enums.QualityTaskStatusType.
                acty.majors.clear()
                for (it in acty.tasks[acty.mIndex].taskSpecialtyList) {
                    acty.majors.add(it.specialtyName + "(" + Enums.QualityTaskStatusType(it.checkStatus) + ")")
                }
                acty.showTip("评分成功")
            }
            // Runs in both the online and offline branches, so the item list redraws with the new
            // result.
            acty.mAdapter?.setDatas(acty.datas)
        }
        etComment.onFocusChangeListener = View.OnFocusChangeListener{ v: View?, hasFocus: Boolean ->
            if (!hasFocus){
                // These views are looked up in the activity layout, not in the dialog view v. They
                // are hidden when the comment field loses focus.
                val llComment = acty.findViewById<LinearLayout>(R.id.ll_comment)
                llComment.visibility = View.GONE
                val llItem3 = acty.findViewById<LinearLayout>(R.id.ll_item_3)
                llItem3.visibility = View.GONE
                val llScore = acty.findViewById<LinearLayout>(R.id.ll_score)
                llScore.visibility = View.GONE
            }
        }
        etComment.addTextChangedListener(
            object :TextWatcher{
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (s!=null){
                        // At 30 or more characters, every edit shows a tip. The listener does not
                        // shorten the text itself.
                        if (s.length>=30){
                            acty.showTip("输入检查内容最多30个字，当前已到临界点，无法再继续输入")
                        }
                    }
                }
            })
    }
}
