/*
 * Binds the comment dialog for one task content item, chosen by two indexes into the activity's
 * data. The static mode flag on QualityInspectionScore2Acty decides which fields are shown, loaded
 * and saved. Mode "1" works on the score, the check comment and the check images. Any other value
 * works on the handle comment, the pass toggle and the handle images. Image paths are kept in the
 * activity's imgPaths list: onBind refills it for display, SelectPhotoDialog reads its size to
 * limit the picker, and submit refills it with pending images before calling uploadTempImg or
 * dismissing.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import butterknife.internal.DebouncingOnClickListener
import com.blankj.utilcode.util.ToastUtils
import com.telmetor.utils.Tools
import com.jaydenxiao.common.base.photopicker.NinePicturesAdapter
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.util.CommonUtils
import com.evvaren.housekeeper.widget.MyGridView
import com.kongzue.dialog.v3.CustomDialog
import com.yanzhenjie.permission.runtime.Permission
import timber.log.Timber

/**
 * position1 picks the group and position2 the content item within it. llItem is the row whose
 * background submit recolours, and mgvImg carries the item's maximum score in a view tag.
 */
class QualityInspectionScore2ActyShowCommentDialog(private val acty: QualityInspectionScore2Acty,private val position1: Int, private val position2: Int,private val llItem: LinearLayout,private val mgvImg: MyGridView) : CustomDialog.OnBindView {
    override fun onBind(dialog: CustomDialog?, view: View?) {
        // A null view throws here, before any listener is set.
        val llTempImg: LinearLayout = view!!.findViewById(R.id.ll_temp_img)
        val rcl_temp_img_item: RecyclerView = view.findViewById(R.id.rcl_temp_img_item)
        val ivSubmitComment: ImageView = view.findViewById(R.id.iv_submit_comment)
        val ivImg: ImageView = view!!.findViewById(R.id.iv_img)
        val llScore = view!!.findViewById<LinearLayout>(com.evvaren.housekeeper.beta.R.id.ll_score)
        val etScore = view!!.findViewById<EditText>(R.id.et_score)
        val llComment = view!!.findViewById<LinearLayout>(com.evvaren.housekeeper.beta.R.id.ll_comment)
        val etComment = view!!.findViewById<EditText>(R.id.et_comment)

        val tvCheckTip = view!!.findViewById<TextView>(R.id.tv_check_tip)
        val ivCheckComment = view!!.findViewById<ImageView>(R.id.iv_check_comment)
        // Shows the activity's temp image adapter in a vertical staggered grid of four columns.
        rcl_temp_img_item.layoutManager = StaggeredGridLayoutManager(4, RecyclerView.VERTICAL)
        rcl_temp_img_item.adapter = acty.mAdapterTempImg
        // Mode "1" shows the score row and hides the pass toggle and its tip. Other modes hide the
        // score row and show both. Both branches leave the image area visible.
        if (QualityInspectionScore2Acty.mStatus == "1") {
            etComment.hint ="请输入评分内容(选填)"
            llScore.visibility = View.VISIBLE
            llTempImg.visibility = View.VISIBLE
            tvCheckTip.visibility = View.GONE
            ivCheckComment.visibility = View.GONE
        } else {
            etComment.hint ="请输入整改内容"
            llScore.visibility = View.GONE
            llTempImg.visibility = View.VISIBLE
            tvCheckTip.visibility = View.VISIBLE
            ivCheckComment.visibility = View.VISIBLE
        }

        // This bean is read once per bind, and the isExecuted image branch of submit reuses this
        // same instance.
        var bean = acty.datas!![position1].taskContentList[position2]
        if (QualityInspectionScore2Acty.mStatus == "1") {
            var checkResult: String = bean.checkResult
            //取负值的时候把负号去掉，取绝对值
            if (checkResult.isNotEmpty() && checkResult.contains("-")) {
                checkResult = checkResult.replace("-", "")
            }
            // Without deduction points the stripped value is discarded. A result of "0.0" shows
            // the item's score; anything else shows the raw checkResult, sign included.
            if (!acty.deductionPoints) {
                checkResult = if (bean.checkResult == "0.0") bean.score else bean.checkResult
            }
            etScore.setText(Tools.decimalPlaces(checkResult))
            etComment.setText(Tools.checkValue(bean.checkComment ?: ""))

            // imgPaths is cleared and refilled so that the adapter shows only this item's images.
            // A null checkImageList throws at the !! below.
            acty.imgPaths.clear()
            var checkImageList = bean.checkImageList
            checkImageList!!.forEach {
                acty.imgPaths!!.add(it.fileUrl)
            }
            acty.mAdapterTempImg?.datas = acty.imgPaths


        } else {
            etComment.setText(Tools.checkValue(bean.handleComment ?: ""))
            // The pass toggle starts selected only when handleStatus is "3", which is the value
            // submit writes for a selected toggle.
            ivCheckComment.isSelected =
                    bean.handleStatus == "3" //整改是否合格
            // This is the same refill as in score mode, taken from handleImageList; a null list
            // throws.
            acty.imgPaths.clear()
            var handleImageList = bean.handleImageList
            handleImageList!!.forEach {
                acty.imgPaths!!.add(it.fileUrl )
            }
            acty.mAdapterTempImg?.datas = acty.imgPaths
        }
        // A new adapter is stored on the activity on each bind, and its add callback opens the
        // same photo picker as ivImg.
        acty.ninePicturesAdapter = NinePicturesAdapter(acty, acty.PIC_MAX_NUM,object : NinePicturesAdapter.OnClickAddListener{
            override fun onClickAdd(selectImageMax: Int) {
                val sheetDialog = SelectPhotoDialog()
                sheetDialog.show()
            }

        })
        //减
        view.findViewById<TextView>(R.id.tv_sub).setOnClickListener {
            // An empty score is ignored, so neither button can start from blank text.
            var value = etScore.text.toString()
            if (TextUtils.isEmpty(value)) {
                return@setOnClickListener
            }
            var currentPosValue = value.toDouble()
            // The score steps down by 0.1 while the result stays above zero. For example, "0.05"
            // is set to "0.0", and "0.0" itself only shows a toast.
            if (currentPosValue - 0.1 > 0) {
                currentPosValue -= 0.1
                etScore.setText(Tools.decimalPlaces(currentPosValue.toString()))
            } else if (currentPosValue == 0.0) {
                ToastUtils.showShort("不能再小了")
            } else {
                etScore.setText("0.0")
            }

        }
        view.findViewById<TextView>(com.evvaren.housekeeper.beta.R.id.tv_add).setOnClickListener {
            var value = etScore.text.toString()
            if (TextUtils.isEmpty(value)) {
                return@setOnClickListener
            }

            var currentPosValue = value.toDouble()
            // The grid's btag_score_max tag must hold an Int; a missing or non-Int tag makes this
            // cast throw.
            val maxScore = mgvImg.getTag(R.id.btag_score_max) as Int

            // Example: with a maximum of 5, "4.95" stays unchanged and shows a toast, because 5.05
            // exceeds 5.
            if (currentPosValue + 0.1 <= maxScore) {
                currentPosValue += 0.1
                etScore.setText(Tools.decimalPlaces(currentPosValue.toString()))
            } else {
                ToastUtils.showShort("不能再大了")
            }
        }
        ivImg.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View?) {
                var sheetDialog = SelectPhotoDialog()
                sheetDialog.show()
            }

        })
        // This only flips the selected state; submit reads that state to choose handleStatus.
        ivCheckComment.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View?) {
                if (ivCheckComment.isSelected) {
                    ivCheckComment.setSelected(false)
                } else {
                    ivCheckComment.setSelected(true)
                }
            }

        })
        ivSubmitComment.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View?) {
                if (QualityInspectionScore2Acty.mStatus == "1") {
                    var currentPosValue : Double
                    var value = etScore.text.toString()
                    // An empty score counts as 0, which then requires a comment below.
                    if (TextUtils.isEmpty(value)) {
                        value = "0"
                    }
                    currentPosValue = value.toDouble()
                    val maxScore = mgvImg.getTag(R.id.btag_score_max) as Int

                    // Only the upper bound is checked here, against the same grid tag that the add
                    // button uses.
                    if (currentPosValue > maxScore) {
                        ToastUtils.showShort("不能大于标准分值")
                        return
                    }
                    var comment = etComment.text.toString()
                    // A score of zero needs a comment, while a nonzero score may be saved with an
                    // empty one.
                    if (TextUtils.isEmpty(comment) && currentPosValue == 0.0) {
                        ToastUtils.showShort("请输入评分内容")
                        etComment.requestFocus()
                        etComment.selectAll()
                        return
                    }
                    var bean = acty.datas[position1].taskContentList[position2]
                    // The score is stored as a Double string, so input "3" is saved as "3.0".
                    bean.checkResult = currentPosValue.toString()
                    bean.checkComment = comment

                    //保存本地数据
                    TaskSpecialtyContentEntity.saveScore(bean)

                    //刷新界面
                    acty.bindSpecialtyContentsView(position1)


                    // isCheck is read after saving and rebinding. "0" gives the error background,
                    // "1" the white one, and any other value leaves the row unchanged.
                    if (bean.isCheck == "0") {
                        llItem.setBackgroundResource(R.drawable.item_error_shape)
                    } else if (bean.isCheck == "1") {
                        llItem.setBackgroundResource(R.drawable.item_white_shape)
                    }
                } else {
                    var bean = acty.datas[position1].taskContentList[position2]
                    var handleComment = etComment.text.toString()
                    // A comment is required only when the pass toggle is selected. An unselected
                    // toggle is saved as "4" even with empty text.
                    if (TextUtils.isEmpty(handleComment) && ivCheckComment.isSelected) {
                        ToastUtils.showShort("请输入整改内容")
                        etComment.requestFocus()
                        etComment.setSelection(etComment.text.length)

                        return
                    }
                    bean!!.handleComment = handleComment
                    bean!!.handleStatus = if (ivCheckComment.isSelected) "3" else "4"

                    //保存本地数据
                    TaskSpecialtyContentEntity.saveIssuedExcuted(bean)

                    acty.bindSpecialtyContentsView(position1)
                    //合格的单子
                    if (bean.handleStatus == "3") {
                        // Only a passing result recolours the row; status "4" leaves its
                        // background as it was.
                        llItem.setBackgroundResource(R.drawable.item_success_shape)
                    }
                }
                // isExecuted, not the mode flag, chooses which image list is scanned. Pending
                // images have an empty fileId and a non-blank fileUrl. If any are found,
                // uploadTempImg receives the dialog; otherwise the dialog is dismissed here.
                if (acty.isExecuted) {
                    //查找未提交的图片
                    var checkImageList = bean.checkImageList
                    acty.imgPaths.clear()
                    checkImageList?.filter {
                        it.fileId.isEmpty() && !it.fileUrl.isNullOrBlank()
                    }?.forEach {
                        acty.imgPaths!!.add(it.fileUrl)
                        Timber.d("${Tools.getFileTypeCacheImagePath(Tools.QualityInspectionImgDir)} ${it.fileUrl}")
                    }
                    if (acty.imgPaths.size > 0) {
                        acty.uploadTempImg(dialog!!)
                    } else {
                        dialog!!.doDismiss()
                    }
                } else {
                    // This branch reads the bean again from the data instead of using the one
                    // loaded at bind.
                    var bean = acty.datas[position1].taskContentList[position2]
                    //查找未提交的图片
                    var handleImageList = bean.handleImageList
                    acty.imgPaths.clear()
                    handleImageList?.filter {
                        it.fileId.isEmpty() && !it.fileUrl.isNullOrBlank()
                    }?.forEach {
                        acty.imgPaths!!.add(it.fileUrl)
                        Timber.d("${ Tools.getFileTypeCacheImagePath(Tools.QualityInspectionImgDir)} ${it.fileUrl}")
                    }
                    if (acty.imgPaths.size > 0) {
                        acty.uploadTempImg(dialog!!)
                    } else {
                        dialog!!.doDismiss()
                    }
                }


            }
        })


        // The comment field keeps focus only while the image area is visible, and losing focus
        // also clears it.
        etComment.onFocusChangeListener = View.OnFocusChangeListener { v, hasFoucus ->
            if (hasFoucus) {
                if (llTempImg.visibility == View.VISIBLE) {
                    v.requestFocus()
                } else {
                    v.clearFocus();
                }
            } else {
                v.clearFocus();
            }
        }

        etComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each setText re-enters this watcher, so leading signs are stripped one per pass. For
            // example, "--5" becomes "-5" and then "5", with the cursor moved to the end each
            // time.
            override fun afterTextChanged(s: Editable?) {
                // 去掉开头的负号
                s.toString().run {
                    if (!startsWith("-")) {
                        return
                    }
                    Log.i("textChange", "改变后的数值为：" + s)
                    val data = substring(1)
                    Log.i("textChange", "改变后的数值为1：" + data)

                    etComment.setText(data)
                    etComment.setSelection(data.length)
                }
            }
        })
    }


    /** Picks photos for the content being edited, as many as it may still take. */
    inner class SelectPhotoDialog {
        /**
         * Requests the storage permission group. When granted, the picker limit is PIC_MAX_NUM
         * minus the paths already held; for example, a maximum of 9 with 3 held allows 6. When
         * denied, a missing-permission dialog appears.
         */
        fun show() {
            acty.checkPermissons(Permission.Group.STORAGE, {
                CommonUtils.choosePhoto(acty, acty.PIC_MAX_NUM - acty.imgPaths.size)
            }) { acty.showMissingPermissionDialog("访问相机、存储") }
        }
    }
}
