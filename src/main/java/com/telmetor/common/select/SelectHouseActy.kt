/*
 * Shows the houses of one unit grouped into floor rows, lets the user filter them by payment
 * state, and opens a payment screen for a tapped house. newInstance fills the shared id and
 * breadcrumb names from CacheUtil before it starts the activity. initPresenter builds both
 * adapters before initData feeds them, and getHouse also runs on every resume. getHouse loads the
 * unit's houses, merges in payment flags from a second request, keeps the result in allHouses and
 * passes it to refreshUi, which regroups any list by floor for mAdapter. Segment taps filter
 * allHouses locally without a new request.
 */
package com.telmetor.common.select

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.widget.TextView
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dld.view.SegmentedControlItem
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.StringUtils
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.common.rxhttp.http.Api
import com.telmetor.data.CacheUtil
import com.telmetor.modules.mobile_payment.ApiPayment
import com.telmetor.modules.mobile_payment.CollectMoneyActy
import com.telmetor.modules.mobile_payment.MobilePaymentActy
import com.telmetor.modules.mobile_payment.data.FloorHouse
import com.telmetor.modules.mobile_payment.data.House
import com.telmetor.modules.mobile_payment.data.PropertyPayStatus
import com.telmetor.modules.mobile_payment.data.PropertyStatus
import com.telmetor.modules.mobile_payment.data.ReceivableReq
import com.telmetor.modules.mobile_payment.search.SearchActy
import com.telmetor.utils.Tools
import com.google.android.flexbox.FlexboxLayoutManager
import com.evvaren.housekeeper.R
import kotlinx.android.synthetic.main.activity_select_house.*
import java.util.function.Function
import java.util.stream.Collectors

class SelectHouseActy : XActivity() {

    /**
     * Keys are floor names in first-seen order. Each value is the roomNo of the last house seen on
     * that floor, and only the keys are read later.
     */
    var floors: MutableMap<String, String> = mutableMapOf()
    var houseFloors= mutableListOf<FloorHouse>()
    /**
     * houses is the list currently shown, possibly filtered. allHouses is the last unfiltered
     * fetch, and every segment filter starts from it.
     */
    var houses: List<House> = mutableListOf()
    var allHouses: List<House> = mutableListOf()

    var mAdapter: MeAdapter<FloorHouse>? = null
    var mAdapterSelect: MeAdapter<String>? = null
    /**
     * Reused on each room tap. It is cleared first, so CollectMoneyActy always receives exactly
     * one HOUSE request.
     */
    var params = mutableListOf<ReceivableReq>()

    override fun getLayoutId(): Int {
        return R.layout.activity_select_house
    }


    override fun onResume() {
        super.onResume()
        // Reloads houses and flags whenever the screen returns to the foreground. The refresh
        // shows the full list whatever segment is selected.
        getHouse(id)
    }

    private fun initAdapter() {
        // Breadcrumb row built from the companion's names. Its label count depends on whether a
        // community name was cached when newInstance ran.
        mAdapterSelect = object : MeAdapter<String>(R.layout.layout_common_select) {
            override fun convert(holder: SuperRecyclerHolder?, t: String?, layoutType: Int, position: Int) {
                super.convert(holder, t, layoutType, position)
                holder ?: return
                t ?: return
                holder.setText(R.id.tv_select_name, t)
                // Replaces the plain text set above with the result of StringUtils.setSpannable,
                // passing the prompt text, a grey colour and size 12.
                holder.getViewById(R.id.tv_select_name).let {
                    (it as TextView).text = StringUtils.setSpannable(t, "请选择", Color.parseColor("#999999"), 12)
                }

                // vBg is shown only on the last breadcrumb item, the trailing prompt.
                holder.setVisibility(R.id.vBg, position == names.size - 1)

                holder.setOnItemClickListenner {
                    // Routing depends only on the tapped position, not on which labels newInstance
                    // built. Position 0 opens the payment home, 2 the building picker and 3 the
                    // unit picker in HOUSE mode. Any later position does nothing.
                    if (CacheUtil.gString("key_community_name").isNotEmpty()) {
                        when (position) {
                            0 -> {
                                MobilePaymentActy.newInstance(this@SelectHouseActy)
                            }
                            1 -> {
                                // Position 1 opens the tree list only when the cached community id
                                // differs from Api.communityId(). Otherwise the tap does nothing.
                                if (CacheUtil.gString("key_community_id") != Api.communityId()) {
                                    SelectTreeListAllActy.newInstance(this@SelectHouseActy)
                                }
                            }
                            2 -> {
                                SelectBuildingActy.newInstance(this@SelectHouseActy)
                            }
                            3 -> {
                                SelectUnitActy.newInstance(this@SelectHouseActy, "HOUSE")
                            }
                        }
                    } else {
                        // With no cached community name, position 1 always opens the tree list.
                        // The other positions route as above.
                        when (position) {
                            0 -> {
                                MobilePaymentActy.newInstance(this@SelectHouseActy)
                            }
                            1 -> {
                                SelectTreeListAllActy.newInstance(this@SelectHouseActy)
                            }
                            2 -> {
                                SelectBuildingActy.newInstance(this@SelectHouseActy)
                            }
                            3 -> {
                                SelectUnitActy.newInstance(this@SelectHouseActy, "HOUSE")
                            }
                        }
                    }
                }
            }
        }

        rcl_select.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        rcl_select.adapter = mAdapterSelect

        mAdapter = object : MeAdapter<FloorHouse>(R.layout.layout_house_floor_item) {
            override fun convert(holder: SuperRecyclerHolder?, t: FloorHouse?, layoutType: Int, position: Int) {
                super.convert(holder, t, layoutType, position)
                holder ?: return
                t ?: return
                // Appends the floor suffix only when it is missing. For example, "5" shows as "5层"
                // and "5层" stays as it is.
                holder.setText(R.id.tv_name, if (t.floor.contains("层")) t.floor else t.floor + "层")
                t.datas?.let {
                    val vHouse = holder.getViewById(R.id.rcl_house_item) as RecyclerView
                    // A new inner adapter is built on every bind of a floor row. It lays out that
                    // floor's houses in a flexbox grid.
                    val adapterItem = object : MeAdapter<House>(R.layout.layout_house_id_item, t.datas) {
                        override fun convert(holder: SuperRecyclerHolder?, t: House?, layoutType: Int, position: Int) {
                            holder ?: return
                            t ?: return
                            holder.setText(R.id.tv_name, "${t.roomNo}")
                            holder.getViewById(R.id.tv_name).let {
                                (it as TextView).also {
                                    // Checks run in order: green by default, red if unpaid, orange
                                    // if waiting for payment. A house with both flags therefore
                                    // ends up orange.
                                    it.setTextColor(Tools.gColor(R.color.text_color_white))
                                    it.setBackgroundResource(R.drawable.btn_bg_rect_app_green2)
                                    if (t.isUnpaid) {
                                        it.setTextColor(Tools.gColor(R.color.text_color_white))
                                        it.setBackgroundResource(R.drawable.btn_bg_rect_app_red2)
                                    }
                                    if (t.isWaitingForPay) {
                                        it.setTextColor(Tools.gColor(R.color.text_color_white))
                                        it.setBackgroundResource(R.drawable.btn_bg_rect_app_orange2)
                                    }
                                }
                            }

                            holder.setOnItemClickListenner {
                                CacheUtil.sString("house_id", t.id)
                                CacheUtil.sString("house_name", t.roomNo)
                                CacheUtil.sString(t.id, t.roomNo)
                                // Stores a dash-joined full name. For example, key_name "A>B>C"
                                // with roomNo "101" becomes "A-B-C-101" under "full_" plus the
                                // house id.
                                CacheUtil.sString(
                                    "full_" + t.id,
                                    CacheUtil.gString("key_name")
                                        .replace(">", "-") + "-" + t.roomNo
                                )

                                params.clear()
                                params.add(ReceivableReq(t.id, "HOUSE"))

                                CollectMoneyActy.newInstance(this@SelectHouseActy, params)
                            }
                        }
                    }
                    vHouse.setLayoutManager(com.google.android.flexbox.FlexboxLayoutManager(this@SelectHouseActy))
                    vHouse.adapter = adapterItem
                }
            }
        }
        rcl_contacts.setLayoutManager(FlexboxLayoutManager(this))
        rcl_contacts.adapter = mAdapter
    }

    private fun initData() {
        page_text_title.text = "选择房间"
        tv_location.text = CacheUtil.gString("key_name")

        page_img_right.setImageResource(R.mipmap.icon_pay_search)
        page_img_right.setOnClickListener {
            SearchActy.newInstance(this@SelectHouseActy, ApiPayment.communityName(), ApiPayment.communityId())
        }

        mAdapterSelect?.setDatas(names)

        scv.addItems(createDays())
        // Position 0 shows all houses. Positions 1, 2 and 3 take houses with neither flag, houses
        // waiting for payment, and unpaid houses not waiting. Those three sets never overlap and
        // together cover allHouses.
        scv.setOnSegItemClickListener { item, position ->
            //全部/无欠费/欠费有订单/欠费无订单
            if (position == 0) {
                this@SelectHouseActy.houses = mutableListOf()
                houses = allHouses
                refreshUi(houses)
            } else if (position == 1) {
                this@SelectHouseActy.houses = mutableListOf()
                houses = allHouses.filter { !it.isUnpaid && !it.isWaitingForPay }
                refreshUi(houses)
            } else if (position == 2) {
                this@SelectHouseActy.houses = mutableListOf()
                houses = allHouses.filter { it.isWaitingForPay }
                refreshUi(houses)
            } else if (position == 3) {
                this@SelectHouseActy.houses = mutableListOf()
                houses = allHouses.filter { it.isUnpaid && !it.isWaitingForPay }
                refreshUi(houses)
            }
        }
        getHouse(id)
    }

    /**
     * Toggles between the empty view and the grid, then rebuilds floors and houseFloors from
     * scratch, so the previous grouping never leaks into the new one.
     */
    private fun refreshUi(datas: List<House>) {
        ll_empty.setIsVisible(datas.isEmpty())
        rcl_contacts.setIsVisible(datas.isNotEmpty())
        floors = mutableMapOf()
        houseFloors= mutableListOf()
        datas.forEach { it ->
            floors[it.floor] = it.roomNo
        }
        // Kotlin's Map.forEach with a destructured entry runs on every API level
        run {
            // Example: floors 1, 1, 2 with rooms 101, 102, 201 give two rows, FloorHouse("1",
            // [101, 102]) and FloorHouse("2", [201]). Rows follow the order in which each floor
            // first appears.
            floors.forEach { (t, u) ->
                val houses = datas.filter { it.floor == t }
                this@SelectHouseActy.houseFloors.add(FloorHouse(t, houses))
            }
        }
        mAdapter?.setDatas(houseFloors)
    }

    override fun initPresenter() {
        // Adapters must exist first, because initData pushes names into mAdapterSelect and
        // getHouse ends in refreshUi, which feeds mAdapter.
        initAdapter()
        initData()
    }

    private fun getHouse(unitId: String) {
        rxLifeScope.launch {
            this@SelectHouseActy.houses = mutableListOf()
            // Runs inside rxLifeScope, so the network calls are tied to this activity's lifecycle.
            this@SelectHouseActy.houses = ApiPayment.houseLists(unitId)
            if (houses != null && houses.size > 0) {
                // Collects every house id into one status request, rather than making one call per
                // house.
                val s = houses.stream().map(House::id).collect(Collectors.toList())
                val request = PropertyStatus("HOUSE", s)

                val propertyStatus = ApiPayment.propertyStatus(request)
                if (!propertyStatus.isNullOrEmpty()) {
                    // Indexes statuses by propertyId. With Collectors.toMap, two statuses sharing
                    // a propertyId throw IllegalStateException.
                    val map = propertyStatus.stream().collect(
                        Collectors.toMap<PropertyPayStatus, String, PropertyPayStatus>(
                            PropertyPayStatus::propertyId,
                            Function.identity()
                        )
                    )!!
                    for (house in houses) {
                        // Each house is expected to have a status entry. A missing one makes the
                        // !! throw. If the status list is empty, the flags keep whatever
                        // houseLists returned.
                        house.isUnpaid = map[house.id]?.isUnpaid!!
                        house.isWaitingForPay = map[house.id]?.isWaitingForPay!!
                    }
                }
            }
            // Stores the merged list as the base that later segment filters start from.
            allHouses = mutableListOf()
            allHouses = houses
            this@SelectHouseActy.refreshUi(houses)
        }
    }

    /**
     * 0: 全部
     * 1: 无欠费
     * 2: 欠费有订单
     * 3: 欠费无订单
     */
    private fun createDays(): MutableList<SegmentedControlItem> {
        val ims = ArrayList<SegmentedControlItem>()
        ims.add(SegmentedControlItem("全部"))
        ims.add(SegmentedControlItem("无欠费"))
        ims.add(SegmentedControlItem("欠费有订单"))
        ims.add(SegmentedControlItem("欠费无订单"))
        return ims
    }

    companion object {
        /**
         * Shared breadcrumb labels: home, then the community name if one is cached, building, unit
         * and the "请选择" prompt. This gives 4 or 5 entries.
         */
        var names: List<String> = mutableListOf()

        /**
         * Unit id that getHouse loads. It stays "" unless newInstance ran first, and it is shared
         * by every instance of the activity.
         */
        var id = ""

        fun newInstance(context: Context) {
            id = CacheUtil.gString("unit_id")
            // Reads the cached building, unit and community names at launch time. Later changes to
            // the cache only show after the next newInstance call.
            names = if (CacheUtil.gString("key_community_name").isNullOrEmpty()) {
                mutableListOf(
                    "首页",
                    CacheUtil.gString("building_name").toString(),
                    CacheUtil.gString("unit_name").toString(),
                    "请选择"
                )
            } else {
                mutableListOf(
                    "首页",
                    CacheUtil.gString("key_community_name").toString(),
                    CacheUtil.gString("building_name").toString(),
                    CacheUtil.gString("unit_name").toString(),
                    "请选择"
                )
            }
            context.startActivity(Intent(context, SelectHouseActy::class.java))
        }
    }
}
