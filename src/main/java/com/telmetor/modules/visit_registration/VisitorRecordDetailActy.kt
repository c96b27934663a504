/*
 * Shows one visitor record as a list of label/value rows, a horizontal strip of photos and a
 * remark line. Adapters are built first, then the screen is filled with "--" placeholders, then
 * the record is fetched and the same refreshUi pass rebuilds everything. The record id and
 * visitType are read from companion fields, not from the Intent, so newInstance must set them
 * before the activity starts. Tapping a photo opens a full-screen pager over the shared imgs list.
 */
package com.telmetor.modules.visit_registration

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.modules.visit_registration.data.ApiVisitor
import com.telmetor.modules.visit_registration.data.Model
import com.telmetor.modules.visit_registration.data.Res
import com.telmetor.utils.Tools
import com.jaydenxiao.common.imagePager.BigImagePagerActivity
import com.evvaren.housekeeper.R
import com.me.optionbarview.OptionBarView

class VisitorRecordDetailActy : XActivity() {

    var mAdapter: MeAdapter<Model.KeyValue>? = null
    var mAdapterImg: MeAdapter<String>? = null
    var mVisitorRecordDetail: Res.VisitorRecordDetail? = null
    /**
     * Both lists are owned by this activity and reused: refreshUi clears and refills them on every
     * call, then passes them to the adapters.
     */
    var datas: MutableList<Model.KeyValue> = mutableListOf()
    var imgs: MutableList<String> = mutableListOf()

    override fun getLayoutId(): Int {
        return R.layout.activity_visitor_record_detail
    }

    /**
     * Adapters are created before initData so that the first refreshUi already has adapters to
     * push the placeholder rows into.
     */
    override fun initPresenter() {
        initAdapter()
        initData()
        initClick()
    }

    private fun initAdapter() {
        mAdapter = object : MeAdapter<Model.KeyValue>(R.layout.layout_visitor_record_detail_item) {
            override fun convert(
                holder: SuperRecyclerHolder?,
                keyValue: Model.KeyValue?,
                layoutType: Int,
                position: Int
            ) {
                super.convert(holder, keyValue, layoutType, position)
                if (holder != null && keyValue != null) {
                    val optionBarView = holder.getViewById(R.id.opv) as OptionBarView
                    optionBarView.setLeftText(keyValue.key)
                    // An empty value shows as "--". Values longer than 20 characters go through
                    // Tools.checkValue with 16; for example, a 25-character plate list takes that
                    // path, while a 20-character one uses the one-argument form.
                    val value = keyValue.value.ifEmpty { "--" }
                    optionBarView.rightText = value.length.let {
                        if (it > 20) Tools.checkValue(
                            value,
                            16
                        ) else Tools.checkValue(value)
                    }
                    optionBarView.setRightTextColor(keyValue.defColor)
                }
            }
        }
        findViewById<RecyclerView>(R.id.rcl_contacts_no).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcl_contacts_no).adapter = mAdapter

        mAdapterImg = object : MeAdapter<String>(R.layout.layout_visitor_record_detail_img_item) {
            override fun convert(
                holder: SuperRecyclerHolder?,
                imgUrl: String?,
                layoutType: Int,
                position: Int
            ) {
                super.convert(holder, imgUrl, layoutType, position)
                if (holder != null && imgUrl != null) {
                    val imageView = holder.getViewById(R.id.iv_img) as ImageView
                    val context = imageView.context
                    val imageLoader = Coil.imageLoader(context)
                    val request = ImageRequest.Builder(context)
                        .data(imgUrl)
                        .target(imageView)
                        .build()
                    imageLoader.enqueue(request)

                    // The pager gets the whole imgs list plus this row's position, so it opens on
                    // the tapped photo, and swiping follows the strip order.
                    holder.setOnItemClickListenner {
                        BigImagePagerActivity.startImagePagerActivity(
                            this@VisitorRecordDetailActy,
                            imgs,
                            position
                        )
                    }
                }
            }
        }
        findViewById<RecyclerView>(R.id.rcl_img).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rcl_img).adapter = mAdapterImg
    }

    private fun initData() {
        sText(findViewById<TextView>(R.id.page_text_title), "访客记录")
        // At this point mVisitorRecordDetail is still null, so every row and the remark show "--"
        // until the request completes.
        refreshUi()

        requestVisitRecordDetail()
    }

    private fun requestVisitRecordDetail() {
        // The coroutine is bound to the activity lifecycle, and refreshUi runs only after
        // getVisitorRecordDetail returns.
        rxLifeScope.launch {
            mVisitorRecordDetail = ApiVisitor.getVisitorRecordDetail(id)
            refreshUi()
        }
    }

    private fun refreshUi() {
        // Only a visitType of exactly "1" shows the room line and adds the two extra rows at the
        // top. Any other value, including the default empty string, hides them.
        val isOwner = visitType == "1"

        setIsVisible(findViewById<TextView>(R.id.tv_roomNO), isOwner)
        // Joins four fields with "-", so community A, building 3, unit 2 and room 101 become
        // "A-3-2-101". It is "--" while no record is loaded.
        findViewById<TextView>(R.id.tv_roomNO).text = mVisitorRecordDetail?.let{ it.communityName + "-" + it.buildName + "-" + it.unitName + "-" + it.roomNo } ?: run { "--" }

        datas.clear()
        if (isOwner) {
            datas.add(Model.KeyValue("业主", mVisitorRecordDetail?.visitedCustName ?: "--"))
            datas.add(Model.KeyValue("电话", mVisitorRecordDetail?.visitedCustMobile ?: "--"))
        }
        datas.add(Model.KeyValue("访客姓名", mVisitorRecordDetail?.visitorName ?: "--"))
        datas.add(Model.KeyValue("电话", mVisitorRecordDetail?.visitorMobile ?: "--"))
        datas.add(Model.KeyValue("证件号", mVisitorRecordDetail?.visitorCardNumber ?: "--"))
        datas.add(Model.KeyValue("车牌", mVisitorRecordDetail?.visitorCarNumbers ?: "--"))
        datas.add(Model.KeyValue("来访原因", mVisitorRecordDetail?.visitReason ?: "--"))
        datas.add(Model.KeyValue("来访人数", mVisitorRecordDetail?.visitNumber ?: "--"))
        datas.add(Model.KeyValue("到访时间", mVisitorRecordDetail?.visitTime ?: "--", Tools.gColor(R.color.text_color_gray)))
        datas.add(Model.KeyValue("离开时间", mVisitorRecordDetail?.leaveTime ?: "--", Tools.gColor(R.color.text_color_gray)))

        imgs.clear()
        // A null imageList leaves imgs empty, so the photo strip shows no items.
        mVisitorRecordDetail?.imageList?.forEach { imgs.add(it.photoUrl) }

        mAdapter?.setDatas(datas)
        mAdapterImg?.setDatas(imgs)

        // A null or empty remark prints as "备注：--". Otherwise the remark is passed through
        // Tools.checkValue.
        findViewById<TextView>(R.id.tv_remark).text = String.format("备注：%s", if (!mVisitorRecordDetail?.remark.isNullOrEmpty()) Tools.checkValue(mVisitorRecordDetail?.remark) else "--")
    }

    private fun initClick() {
        findViewById<Button>(R.id.btn_back).setOnClickListener { finish() }
    }

    companion object {
        /**
         * These are process-wide static values. Each newInstance call overwrites them, and an
         * activity that is already open keeps reading the latest ones when it refreshes.
         */
        var id = ""
        var visitType = ""

        /**
         * id defaults to an empty string, and that value is sent unchanged to
         * ApiVisitor.getVisitorRecordDetail.
         */
        fun newInstance(context: Context, id: String = "", visitType: String) {
            Companion.id = id
            Companion.visitType = visitType
            val intent = Intent(context, VisitorRecordDetailActy::class.java)
            context.startActivity(intent)
        }
    }
}
