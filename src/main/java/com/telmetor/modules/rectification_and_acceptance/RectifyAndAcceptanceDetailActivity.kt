/*
 * Shows one rectification-and-acceptance record by first filling every text field with "--", then
 * fetching the record by the id held in the companion object and redrawing from the response.
 * initAdapter builds three adapters: two horizontal image strips and a vertical list of inspection
 * items, each item holding its own nested list of remark names. refreshUi then pushes the
 * response's lists into those adapters. Tapping an image copies every URL of its strip into the
 * shared imgs list and opens a full-screen pager at the tapped index. Callers start the screen
 * through newInstance so the id is set before the request runs.
 */
package com.telmetor.modules.rectification_and_acceptance

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.utils.Tools
import com.jaydenxiao.common.commonutils.GlideApp
import com.jaydenxiao.common.imagePager.BigImagePagerActivity
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.net.AbstractSubscriber
import com.evvaren.housekeeper.net.RetrofitUtils
import com.evvaren.housekeeper.net.res.RectificationDetailRes
import kotlinx.android.synthetic.main.activity_rectification_and_acceptance_success.*

class RectifyAndAcceptanceDetailActivity : XActivity() {
    var limit: Int = 20
    var page: Int = 1
    // Last successful response; the image click handlers read its lists, so it stays null until a
    // request succeeds.
    var mRectificationDetailRes: RectificationDetailRes? = null
    var records: MutableList<RectificationDetailRes.RectificationInspectList> = mutableListOf()
    var mAdapter: MeAdapter<RectificationDetailRes.RectificationInspectList>? = null

    /*检查图片*/
    private var mAdapterCheckPic: MeAdapter<RectificationDetailRes.CheckImgsEntity>? = null

    /*整改图片*/
    private var mAdapterRectifyPic: MeAdapter<RectificationDetailRes.QuestionImgsEntity>? = null


    // Shared URL buffer for the image pager, cleared on each tap so it holds only the URLs of the
    // strip that was tapped.
    var imgs = mutableListOf<String>()


    // Sets the title, then builds the adapters that refreshUi later fills.
    override fun initPresenter() {
        tvBaseTitle.sText(Tools.getString(R.string.td_rectification_and_acceptance))
        initClick()
        initAdapter()
    }


    private fun initAdapter() {
        // Adapter for the check images, attached to rcl_rectify_pictures below.
        mAdapterCheckPic = object : MeAdapter<RectificationDetailRes.CheckImgsEntity>(R.layout.layout_common_img_item_40) {
            override fun convert(holder: SuperRecyclerHolder?, t: RectificationDetailRes.CheckImgsEntity?, layoutType: Int, position: Int) {
                if (holder == null || t == null) return@convert
                GlideApp
                        .with(this@RectifyAndAcceptanceDetailActivity)
                        .load(t.url)
                        .centerInside()
                        .placeholder(R.mipmap.icon_place_holder)
                        .error(R.mipmap.icon_place_holder)
                        .into(holder.getViewById(R.id.iv_img) as ImageView)
                // For example, tapping the third of five images refills imgs with all five URLs in
                // list order and opens the pager at position 2, so the user can swipe through the
                // whole strip.
                holder.setOnItemClickListenner(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        imgs.clear()
                        mRectificationDetailRes?.checkImgs?.apply {
                            forEach {
                                imgs.add(it.url)
                            }
                        }
                        BigImagePagerActivity.startImagePagerActivity(this@RectifyAndAcceptanceDetailActivity, imgs, position)
                    }
                })
            }
        }
        rcl_rectify_pictures.layoutManager = LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false)
        rcl_rectify_pictures.adapter = mAdapterCheckPic

        // Same pattern for questionImgs, attached to rcl_check_pictures; its click handler
        // rebuilds imgs from questionImgs instead.
        mAdapterRectifyPic = object : MeAdapter<RectificationDetailRes.QuestionImgsEntity>(R.layout.layout_common_img_item_40) {
            override fun convert(holder: SuperRecyclerHolder?, t: RectificationDetailRes.QuestionImgsEntity?, layoutType: Int, position: Int) {
                if (holder == null || t == null) return@convert
                GlideApp
                        .with(this@RectifyAndAcceptanceDetailActivity)
                        .load(t.url)
                        .centerInside()
                        .placeholder(R.mipmap.icon_place_holder)
                        .error(R.mipmap.icon_place_holder)
                        .into(holder.getViewById(R.id.iv_img) as ImageView)
                holder.setOnItemClickListenner(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        imgs.clear()
                        mRectificationDetailRes?.questionImgs?.apply {
                            forEach {
                                imgs.add(it.url)
                            }
                        }
                        BigImagePagerActivity.startImagePagerActivity(this@RectifyAndAcceptanceDetailActivity, imgs, position)
                    }
                })
            }

        }
        rcl_check_pictures.layoutManager = LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false)
        rcl_check_pictures.adapter = mAdapterRectifyPic

        // Outer list of inspection items; each row shows the item name and a nested list of its
        // remark names.
        mAdapter = object : MeAdapter<RectificationDetailRes.RectificationInspectList>(R.layout.layout_rectification_item) {
            override fun convert(holder: SuperRecyclerHolder?, t: RectificationDetailRes.RectificationInspectList?, layoutType: Int, position: Int) {
                if (holder == null || t == null) return@convert
                holder.setText(R.id.tv_name, t.checkInspectName)
                val rv = holder.getViewById(R.id.rcl_item) as RecyclerView
                // A new child adapter is built on every bind from that row's inspectRemarkList and
                // stored in mAdapterChild, so the field refers only to the adapter of the most
                // recently bound row.
                mAdapterChild = object : MeAdapter<RectificationDetailRes.RectificationInspectList.InspectRemarkList>(R.layout.layout_common_text_item, t.inspectRemarkList) {
                    override fun convert(holder: SuperRecyclerHolder?, t: RectificationDetailRes.RectificationInspectList.InspectRemarkList?, layoutType: Int, position: Int) {
                        if (holder == null || t == null) return@convert
                        holder.setText(R.id.tv_name, t.inspectRemarkName)
                    }
                }
                // The nested list is vertical, unlike the horizontal image strips.
                rv.layoutManager = LinearLayoutManager(this@RectifyAndAcceptanceDetailActivity)
                rv.adapter = mAdapterChild
            }
        }
        rcl_rectify_detail.layoutManager = LinearLayoutManager(this)
        rcl_rectify_detail.adapter = mAdapter
    }

    var mAdapterChild: MeAdapter<RectificationDetailRes.RectificationInspectList.InspectRemarkList>? = null

    // The id is static: newInstance writes it and requestRectifyList reads it, because the Intent
    // carries no extras. A later call replaces the id seen by any instance whose request has not
    // yet run.
    companion object {
        var id: String = ""
        fun newInstance(context: Context, mId: String = "") {
            id = mId
            context.startActivity(Intent(context, RectifyAndAcceptanceDetailActivity::class.java))
        }
    }

    override fun getLayoutId(): Int
        = R.layout.activity_rectification_and_acceptance_success

    // Placeholders go in first so the fields read "--" until a successful response redraws them.
    override fun initView() {
        super.initView()
        refreshUi(null)
        requestRectifyList()

    }

    private fun requestRectifyList() {
        RetrofitUtils.getRectifyDetail(this, id,
                object : AbstractSubscriber<BaseResponse<RectificationDetailRes?>?>() {
                    override fun onCompleted() {

                    }

                    override fun onFailed(errorMsg: String?, errorCode: String?) {
                    }

                    // Redraws only when the response exists, reports success and carries data;
                    // otherwise the screen keeps what it already shows.
                    override fun onSuccess(t: BaseResponse<RectificationDetailRes?>?) {
                        if (t != null && t.isSuccess) {
                            t.data?.apply {
                                mRectificationDetailRes = this
                                // records now refers to the same inspect-item list as the stored
                                // response.
                                records = mRectificationDetailRes?.rectificationInspectList!!
                                refreshUi(mRectificationDetailRes)
                            }
                        }
                    }
                })

    }

    // Handles both cases. A non-null t fills the texts and all three adapters. A null t hides the
    // item list and sets every text to "--", but leaves the image adapters as they were.
    private fun refreshUi(t: RectificationDetailRes?) {
        t.let {
            t?.apply {
                // The item list is visible only when the response has at least one inspect item.
                setIsVisible(rcl_rectify_detail, rectificationInspectList.isNotEmpty())
                tv_project.text = communityName
                tv_mission_plan.text = planName
                tv_rectify_processor.text = handleUserName
                tv_rectify_acceptor.text = checkUserName
                tv_rectify_time.text = handleTime
                // A null list from the response becomes an empty list, so the matching adapter is
                // cleared rather than skipped.
                mAdapter?.datas = rectificationInspectList ?: emptyList()
                mAdapterCheckPic?.datas = checkImgs ?: emptyList()
                mAdapterRectifyPic?.datas = questionImgs ?: emptyList()
                tv_remarks_tip.text = checkRemark
            }

        }
        // Runs only when t is null; the block above reaches its body only for a non-null t through
        // t?.apply.
        t ?: let {
            setIsVisible(rcl_rectify_detail, false)
            tv_project.text = "--"
            tv_mission_plan.text = "--"
            tv_rectify_processor.text = "--"
            tv_rectify_acceptor.text = "--"
            tv_rectify_time.text = "--"
            tv_remarks_tip.text = "--"

        }

    }


    private fun initClick() {
    }

}
