/*
 * Binds one business-item row of a quality-inspection score screen, with a two-level nested list
 * inside it. For each TaskSpecialtyItem, convert sets the item name and builds an inner adapter
 * over its taskContentList, which it attaches to rcl_content_item. Each inner row shows its
 * standard, score, check result and comments. It also shows a score or rectify button and three
 * nested lists: comments, check photos and rectification photos. Each bind stores the adapters it
 * creates in acty (mAdapterChild, mAdapter1, mAdapter2, mAdapter3), so these fields point to the
 * most recently bound row. Visibility and button rules read the static
 * QualityInspectionScore2Acty.mStatus and reportInfo against Api.userId().
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import coil.Coil
import coil.request.ImageRequest
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.common.rxhttp.http.Api
import com.telmetor.modules.e_quality_inspection.data.res.Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem
import com.telmetor.utils.Tools
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.widget.MyGridView

class BusinessItemAdapter(val acty: QualityInspectionScore2Acty, layoutId: Int) :
    MeAdapter<TaskSpecialtyItem>(layoutId) {
    override fun convert(
        holder: SuperRecyclerHolder?,
        o: TaskSpecialtyItem?,
        layoutType: Int,
        position1: Int
    ) {
        // The base bind runs first; all row-specific work below runs only when both holder and
        // item are non-null.
        super.convert(holder, o, layoutType, position1)
        if (holder != null && o != null) {
            val name = String.format("业务分项：%s", o.specialtyItemName)
            holder?.setText(R.id.tv_business_item_name, name)
            val rcl_parent_item = holder?.getViewById(R.id.rcl_content_item) as RecyclerView
            // The anonymous adapter also implements ScoreItemConvertLambda, so collaborators that
            // receive `this` can reach the outer adapter and the specialty row index.
            acty.mAdapterChild = object :
                MeAdapter<TaskSpecialtyItem.TaskContent>(
                    R.layout.layout_common_two_child_item,
                    o?.taskContentList
                ), ScoreItemConvertLambda {
                override val adapter = this@BusinessItemAdapter
                // This keeps the outer row index, so the inner bind carries both coordinates
                // (position1 for the specialty, position2 for the content).
                override val position1 = position1
                override fun convert(
                    holder: SuperRecyclerHolder?,
                    o: TaskSpecialtyItem.TaskContent?,
                    layoutType: Int,
                    position2: Int
                ) {
                    super.convert(holder, o, layoutType, position2)
                    if (holder != null && o != null) {
                        val standardContent =
                            String.format("* %s", o?.standardContent + "(" + Tools.decimalPlaces(o?.score) + ")")
                        holder?.setText(R.id.tv_name1, standardContent)
                        val checkResultHandleComment =
                            String.format(
                                "得分：%s分\n检查情况：%s",
                                Tools.decimalPlaces(o?.checkResult),
                                o?.checkComment
                            )
                        holder?.setText(R.id.tv_name2, checkResultHandleComment)
                        val color2 =
                            if (o?.checkResult != o?.score && !acty.addPoints) R.color.text_color_orange2 else R.color.text_color_green4
                        holder?.setTextColor(R.id.tv_name2, Tools.gColor(color2))
                        val handleComment = String.format(
                            "整改情况：%s",
                            Tools.checkValue(o?.handleComment)
                        )
                        holder?.setText(R.id.tv_name3, handleComment)
                        holder?.setTextColor(R.id.tv_name3, Tools.gColor(R.color.text_color_red2))
                        // The checked block appears only for checkStatus "1", and the
                        // rectification block only for handleStatus "2" or "3".
                        holder?.setVisibility(R.id.ll_item_2, o?.checkStatus == "1")
                        holder?.setVisibility(
                            com.evvaren.housekeeper.beta.R.id.ll_item_3,
                            o?.handleStatus == "2" || o?.handleStatus == "3"
                        )
                        val btn_score = holder.getViewById(R.id.btn_score) as Button
                        val rcl_child_item1 =
                            holder.getViewById(R.id.rcl_child_item1) as RecyclerView
                        val rcl_child_item2 =
                            holder.getViewById(R.id.rcl_child_item2) as RecyclerView
                        val rcl_child_item3 =
                            holder.getViewById(R.id.rcl_child_item3) as RecyclerView
                        val ll_temp_img = holder.getViewById(R.id.ll_temp_img) as LinearLayout
                        val rcl_temp_img_item =
                            holder.getViewById(R.id.rcl_temp_img_item) as RecyclerView
                        val mgv_img = holder.getViewById(com.evvaren.housekeeper.beta.R.id.mgv_img) as MyGridView
                        // Status "1" is the scoring stage: only the report's verifier sees the
                        // button, labelled for scoring.
                        if (QualityInspectionScore2Acty.mStatus == "1") {
                            holder?.setVisibility(
                                R.id.btn_score,
                                QualityInspectionScore2Acty.reportInfo?.verifyUserId == Api.userId()
                            )
                            btn_score.text = "评分"
                        } else {
                            // The user counts as a handler if they are the main handleUserId or
                            // appear anywhere in handlerUserList.
                            var flag =
                                QualityInspectionScore2Acty.reportInfo?.handleUserId == Api.userId()
                            QualityInspectionScore2Acty.reportInfo?.handlerUserList?.forEach {
                                if (it.userId == Api.userId()) {
                                    flag = true
                                }
                            }
                            // For the rectify button, all four conditions must hold: handleStatus
                            // is "1", "2" or "3"; the user is a handler; addPoints is false; and
                            // mStatus is not "4".
                            holder?.setVisibility(
                                R.id.btn_score,
                                (o?.handleStatus == "1" || o?.handleStatus == "2" || o?.handleStatus == "3") && flag && !acty.addPoints && QualityInspectionScore2Acty.mStatus != "4"
                            )
                            btn_score.text = "整改"
                        }
                        // The listener gets both image containers, the holder, this inner adapter,
                        // the content and position2, so it can act on this specific content row.
                        btn_score.setOnClickListener(
                            CommentClickListener(
                                mgv_img, ll_temp_img, holder, this, o, position2
                            )
                        )
                        //点评，批注，平台检查情况
                        acty.mAdapter1 = ScoreInspectAdapter(
                            R.layout.layout_common_text_item,
                            o.taskContentInspectList,
                            holder,
                            this,
                            o,
                            position2
                        )
                        // Each nested list needs its own layout manager, because a RecyclerView
                        // cannot share one between views.
                        rcl_child_item1.layoutManager = LinearLayoutManager(acty)
                        rcl_child_item1.adapter = acty.mAdapter1
                        //检查照片
                        acty.mAdapter2 = ScoreImageAdapter(
                            R.layout.layout_common_img_item_40,
                            o.checkImageList,
                            holder,
                            this,
                            o,
                            position2
                        )
                        // Check photos are laid out in 5 vertical columns.
                        rcl_child_item2.layoutManager =
                            StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL)
                        rcl_child_item2.adapter = acty.mAdapter2
                        //整改图片
                        acty.mAdapter3 = object :
                            MeAdapter<TaskSpecialtyItem.TaskContent.HandleImage>(
                                R.layout.layout_common_img_item_40,
                                //大于4做处理
                                if (o.handleImageList.size > 4)
                                    o.handleImageList.subList(0, 4)
                                else o.handleImageList
                            ) {
                            override fun convert(
                                holder: SuperRecyclerHolder?,
                                o: TaskSpecialtyItem.TaskContent.HandleImage?,
                                layoutType: Int,
                                position: Int
                            ) {
                                super.convert(holder, o, layoutType, position)
                                if (holder != null && o != null) {
                                    val iv_img =
                                        holder.getViewById(R.id.iv_img) as ImageView
                                    // The query suffix requests a 50×50 filled thumbnail at
                                    // quality 100 instead of the full-size file.
                                    val final_img_src =
                                        o?.fileUrl + "?x-oss-process=image/resize,limit_0,m_fill,w_50,h_50/quality,q_100"
                                    val load1 = Coil.imageLoader(iv_img.context)
                                    val loadRequest1 = ImageRequest.Builder(
                                        iv_img.context
                                    ).data(final_img_src).target(iv_img)
                                        .error(R.mipmap.icon_place_holder).build()
                                    load1.enqueue(loadRequest1)
                                    // A tap loads the full-size fileUrl without the resize suffix.
                                    // The later target lambda replaces target(iv_img), so the
                                    // drawable goes to Tools.showImage instead of the thumbnail.
                                    holder?.setOnItemClickListenner {
                                        Coil.imageLoader(iv_img.context).enqueue(
                                            ImageRequest.Builder(iv_img.context)
                                                .data(o?.fileUrl).target(iv_img)
                                                .target { res ->
                                                    val alertDialog =
                                                        Tools.showImage(holder.itemView.context, res)
                                                    alertDialog?.let { dialog ->
                                                        iv_img.setOnClickListener {
                                                            dialog.dismiss()
                                                        }
                                                        dialog.setOnDismissListener {
                                                            iv_img.setOnClickListener(null)
                                                            iv_img.isClickable = false
                                                        }
                                                    }
                                                }.build()
                                        )
                                    }
                                }
                            }
                        }
                        rcl_child_item3.layoutManager =
                            StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL)
                        rcl_child_item3.adapter = acty.mAdapter3
                        //临时照片
                        rcl_temp_img_item.layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
                        // Every content row binds the same acty.mAdapterTempImg instance, so the
                        // temporary photo list is shared, not per row.
                        rcl_temp_img_item.adapter = acty.mAdapterTempImg
                    }
                }
            }
            // The inner adapter is attached only after it is fully built, so the outer row shows
            // this item's taskContentList.
            rcl_parent_item.layoutManager = LinearLayoutManager(acty)
            rcl_parent_item.adapter = acty.mAdapterChild
        }
    }

}
