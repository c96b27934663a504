/*
 * Lists the parking places of one area as colored tiles, so that a place can be picked for payment
 * collection. Above the tiles, a breadcrumb row jumps back to earlier selection screens.
 * newInstance puts the area id into the companion field, and each instance copies it when it is
 * created. getPlace fetches the places, asks for their payment status and stores the merged list
 * in allDatas; the segmented control then filters allDatas into datas, and both adapters redraw
 * from those lists. Tapping a tile caches its names and opens the collection screen with a single
 * receivable request.
 */
package com.telmetor.common.select

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dld.view.SegmentedControlItem
import com.dld.view.SegmentedControlView
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.StringUtils
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.common.rxhttp.http.Api
import com.telmetor.data.CacheUtil
import com.telmetor.modules.mobile_payment.ApiPayment
import com.telmetor.modules.mobile_payment.CollectMoneyActy
import com.telmetor.modules.mobile_payment.MobilePaymentActy
import com.telmetor.modules.mobile_payment.data.ParkPlace
import com.telmetor.modules.mobile_payment.data.PropertyPayStatus
import com.telmetor.modules.mobile_payment.data.PropertyStatus
import com.telmetor.modules.mobile_payment.data.ReceivableReq
import com.telmetor.modules.mobile_payment.search.SearchActy
import com.telmetor.utils.Tools
import com.google.android.flexbox.FlexboxLayoutManager
import com.evvaren.housekeeper.R
import kotlinx.android.synthetic.main.activity_select_park_space.*
import java.util.function.Function
import java.util.stream.Collectors

/**
 * Screen state lives in plain fields: allDatas holds the last full load, and datas holds what the
 * tile grid currently shows.
 */
class SelectParkPlaceActy : XActivity() {

    /**
     * Each load or filter replaces this list as a whole, without changing it in place, and hands
     * the new list to mAdapter.
     */
    var datas: List<ParkPlace> = ArrayList()

    /**
     * Copied from the companion field when the instance is created, so a later newInstance call
     * does not change an activity that already exists.
     */
    private val placeAreaId = id

    /**
     * Reloading here refreshes the payment status whenever the screen comes back into view, such
     * as after returning from the collection screen.
     */
    override fun onResume() {
        super.onResume()
        getPlace(placeAreaId)
    }

    /**
     * Unfiltered result of the latest getPlace; the segment filters always start from this list,
     * not from datas.
     */
    var allDatas: List<ParkPlace> = ArrayList()

    var mAdapter: MeAdapter<ParkPlace>? = null

    /**
     * Reused for every tile click: it is cleared and refilled with exactly one request before
     * being passed on.
     */
    var params: MutableList<ReceivableReq> = ArrayList()

    /**
     * The adapters are built before initData, which fills the breadcrumb adapter and starts the
     * first load.
     */
    override fun initPresenter() {
        initAdapter()
        initData()
    }

    var mAdapterSelect: MeAdapter<String>? = null

    /**
     * Breadcrumb labels; the size of this list decides which item shows the vBg view.
     */
    var names: List<String> = ArrayList()

    /**
     * Sets up a horizontal breadcrumb list and a flex-wrapped grid of place tiles.
     */
    private fun initAdapter() {
        mAdapterSelect = object : MeAdapter<String>(R.layout.layout_common_select) {
            override fun convert(
                holder: SuperRecyclerHolder?,
                t: String?,
                t1: Int,
                position: Int
            ) {
                super.convert(holder, t, t1, position)
                holder?.apply {
                    if (t != null) {
                        setText(R.id.tv_select_name, t)
                        val tvName = getViewById(R.id.tv_select_name) as TextView
                        //"请选择"灰色显示
                        val spannbles = StringUtils.setSpannable(
                            t,
                            "请选择",
                            Color.parseColor("#999999"),
                            12
                        )
                        tvName.text = spannbles
                        // Only the last breadcrumb item shows vBg; with five labels, that is
                        // position 4.
                        setVisibility(
                            R.id.vBg,
                            position == names.size - 1
                        )
                        // Positions 0 to 3 open fixed screens whatever label they show; any higher
                        // position, such as the trailing placeholder in the five-label list, does
                        // nothing.
                        setOnItemClickListenner(View.OnClickListener {
                            if (CacheUtil.gString("key_community_name").isNotEmpty()) {
                                when (position) {
                                    0 -> MobilePaymentActy.newInstance(this@SelectParkPlaceActy)
                                    1 -> {
                                        // With a cached community name, position 1 opens the tree
                                        // list only when the cached community id differs from
                                        // Api.communityId(); otherwise the tap is ignored.
                                        if (CacheUtil.gString("key_community_id") != Api.communityId())//当前登录不属于当前场景直接跳转
                                            SelectTreeListAllActy.newInstance(this@SelectParkPlaceActy)
                                    }
                                    2 -> {
                                        SelectBuildingActy.newInstance(this@SelectParkPlaceActy)
                                    }
                                    3 -> SelectParkAreaActy.newInstance(
                                        this@SelectParkPlaceActy,
                                        "PARK_PLACE"
                                    )
                                }
                            } else {
                                when (position) {
                                    0 -> MobilePaymentActy.newInstance(this@SelectParkPlaceActy)
                                    1 -> SelectTreeListAllActy.newInstance(this@SelectParkPlaceActy)
                                    2 -> SelectBuildingActy.newInstance(this@SelectParkPlaceActy)
                                    3 -> SelectParkAreaActy.newInstance(
                                        this@SelectParkPlaceActy,
                                        "PARK_PLACE"
                                    )
                                }
                            }
                        })
                    }
                }
            }
        }
        rcl_select.layoutManager = LinearLayoutManager(this@SelectParkPlaceActy, RecyclerView.HORIZONTAL, false)
        rcl_select.adapter = mAdapterSelect

        // Tiles start green, turn red when the place is unpaid and orange when it is waiting for
        // payment; the orange check runs last, so a place with both flags ends up orange.
        mAdapter = object : MeAdapter<ParkPlace>(R.layout.layout_house_id_item) {
            override fun convert(holder: SuperRecyclerHolder?, t: ParkPlace?, t1: Int, position: Int) {
                holder?.apply {
                    if (t == null) return
                    setText(R.id.tv_name, t!!.placeName)
                    val tvName = getViewById(R.id.tv_name) as TextView
                    tvName.setTextColor(Tools.gColor(R.color.text_color_white))
                    tvName.setBackgroundResource(R.drawable.btn_bg_rect_app_green2)
                    if (t.isUnpaid!!) {
                        tvName.setTextColor(Tools.gColor(R.color.text_color_white))
                        tvName.setBackgroundResource(R.drawable.btn_bg_rect_app_red2)
                    }
                    if (t.isWaitingForPay!!) {
                        tvName.setTextColor(Tools.gColor(R.color.text_color_white))
                        tvName.setBackgroundResource(R.drawable.btn_bg_rect_app_orange2)
                    }

                    // The click first caches the place name, then starts the collection screen,
                    // then caches the place name and the full name keyed by id.
                    setOnItemClickListenner(View.OnClickListener {
                        CacheUtil.sString("place_name", "${t?.placeName}")

                        params.clear()
                        params.add(
                            ReceivableReq(
                                "${t?.id}",
                                "PARK_PLACE"
                            )
                        )
                        CollectMoneyActy.newInstance(
                            this@SelectParkPlaceActy,
                            params
                        )
                        // Example: park "P1", area "A", place "12" and id "7" store "12" under "7"
                        // and "P1-A-12" under "full_7".
                        CacheUtil.sString("${t?.id}", "${t?.placeName}")

                        // The full name is stored under the place id.
                        CacheUtil.sString("full_"+"${t!!.id}","${t!!.parkName}-${t!!.areaName}-${t!!.placeName}")
                    })
                }
            }
        }

        // Flexbox lets the tiles wrap onto several rows; the adapter starts with the empty datas
        // list until getPlace finishes.
        rcl_contacts.layoutManager = FlexboxLayoutManager(this)
        rcl_contacts.adapter = mAdapter
        mAdapter?.setDatas(datas)

    }

    /**
     * Sets the title, location text, search button, breadcrumb labels and filter segments, then
     * starts the first load.
     */
    private fun initData() {
        page_text_title.text = "选择车位"
        sText(tv_location, CacheUtil.gString("key_name"))

        page_img_right.setImageResource(R.mipmap.icon_pay_search)
        // The search screen gets the community name and id from ApiPayment, not from the cached
        // area.
        page_img_right.setOnClickListener {
            SearchActy.newInstance(
                this@SelectParkPlaceActy,
                ApiPayment.communityName(),
                ApiPayment.communityId()
            )
        }

        // Without a cached community name, the breadcrumb has four labels (home, park, area,
        // placeholder); with one, the community name is inserted second, giving five.
        names = if (CacheUtil.gString("key_community_name").isNullOrEmpty()) {
            mutableListOf(
                "首页",
                "${CacheUtil.gString("park_name")}",
                "${CacheUtil.gString("AREA_NAME")}",
                "请选择"
            )
        } else {
            mutableListOf(
                "首页",
                "${CacheUtil.gString("key_community_name")}",
                "${CacheUtil.gString("park_name")}",
                "${CacheUtil.gString("AREA_NAME")}",
                "请选择"
            )
        }

        mAdapterSelect?.setDatas(names)

        // The segment order must match the position checks below: 0 shows everything, 1 shows
        // places with neither flag, 2 shows places waiting for payment, and 3 shows places that
        // are unpaid but not waiting.
        scv.addItems(createDays())
        scv.setOnSegItemClickListener(object : SegmentedControlView.OnSegItemClickListener {
            override fun onItemClick(item: SegmentedControlItem?, position: Int) {
                // Each branch rebuilds datas from allDatas and shows the empty view or the grid
                // depending on the result. Example: a place with both isUnpaid and isWaitingForPay
                // true appears under positions 0 and 2, but not under 1 or 3.
                if (position == 0) {
                    datas = arrayListOf()
                    datas = allDatas
                    setIsVisible(ll_empty, datas.isEmpty())
                    setIsVisible(rcl_contacts, !datas.isEmpty())
                    mAdapter?.setDatas(datas)
                } else if (position == 1) {
                    datas = arrayListOf()
                    datas = allDatas.filter { !it.isUnpaid!! && !it.isWaitingForPay!! }
                    setIsVisible(ll_empty, datas.isEmpty())
                    setIsVisible(rcl_contacts, !datas.isEmpty())
                    mAdapter?.setDatas(datas)
                } else if (position == 2) {
                    datas = arrayListOf()
                    datas = allDatas.filter { it.isWaitingForPay!! }
                    setIsVisible(ll_empty, datas.isEmpty())
                    setIsVisible(rcl_contacts, !datas.isEmpty())
                    mAdapter?.setDatas(datas)
                } else if (position == 3) {
                    datas = arrayListOf()
                    datas = allDatas.filter { it.isUnpaid!! && !it.isWaitingForPay!! }
                    setIsVisible(ll_empty, datas.isEmpty())
                    setIsVisible(rcl_contacts, !datas.isEmpty())
                    mAdapter?.setDatas(datas)
                }
            }
        })
        // This load and the one in onResume both use the same area id.
        getPlace(placeAreaId)
    }

    /**
     * Runs in the lifecycle-bound rxLifeScope: it fetches the places, then their statuses in one
     * batch, then publishes the merged list.
     */
    private fun getPlace(areaId: String) {
        rxLifeScope.launch {
            datas = arrayListOf()
            datas = ApiPayment.parkPlaceLists(areaId)
            // An empty place list skips the status request, and the empty view is then shown.
            if (datas.size > 0) {
                val ids = datas.stream().map { it!!.id }.collect(Collectors.toList())
                val statu = PropertyStatus("PARK_PLACE", ids)
                val lists = ApiPayment.propertyStatus(statu)
                // A null or empty status response leaves each place's flags as parkPlaceLists
                // returned them.
                if (lists != null && lists.size > 0) {
                    // Indexes the statuses by propertyId so they can be looked up by place id;
                    // Collectors.toMap throws IllegalStateException if two statuses share a
                    // propertyId.
                    val statuMap: Map<String?, PropertyPayStatus> =
                        lists!!.stream().collect(
                            Collectors.toMap(
                                Function<PropertyPayStatus, String> { t -> t.propertyId},
                                Function.identity()
                            )
                        )
                    // The flags are written onto the ParkPlace objects themselves, so datas and
                    // allDatas share these updated objects.
                    datas.forEach {
                        it.isUnpaid = statuMap[it.id]?.isUnpaid!!
                        it.isWaitingForPay = statuMap[it.id]?.isWaitingForPay!!
                    }
                }
            }
            // allDatas is set only after the statuses are merged, so the segment filters work on
            // the merged flags.
            allDatas = arrayListOf()
            allDatas = datas
            setIsVisible(ll_empty, datas.isEmpty())
            setIsVisible(rcl_contacts, !datas.isEmpty())
            mAdapter?.setDatas(datas)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_select_park_space

    /**
     * The labels are added in the order that the segment click handler's positions expect.
     */
    private fun createDays(): List<SegmentedControlItem> {
        val list = ArrayList<SegmentedControlItem>()
        list.add(SegmentedControlItem("全部"))
        list.add(SegmentedControlItem("无欠费"))
        list.add(SegmentedControlItem("欠费有订单"))
        list.add(SegmentedControlItem("欠费无订单"))
        return list
    }

    companion object {
        var id = ""
        /**
         * Opens this screen and sets id before the activity exists; it needs only a Context and
         * puts no extras on the Intent.
         */
        fun newInstance(context: Context) {
            // The area id is read from the cache into the shared companion field before the
            // activity starts; each instance copies it when created.
            id = CacheUtil.gString("AREA_ID")
            val intent = Intent(context, SelectParkPlaceActy::class.java)
            context.startActivity(intent)
        }
    }
}
