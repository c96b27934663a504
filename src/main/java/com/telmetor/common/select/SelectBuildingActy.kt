/*
 * Shows the buildings and parking lots of one community as two selectable grids, with a horizontal
 * breadcrumb row above them. initPresenter builds the three adapters first and then fills them:
 * the breadcrumb comes from the cached community name, and the two grids from separate coroutine
 * requests. A building or parking tap writes its name, id and a combined location label into
 * CacheUtil, then opens the next selection screen. The companion fields act as process-wide state
 * read by initData and overwritten when the search icon is tapped.
 */
package com.telmetor.common.select

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.StringUtils
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.common.rxhttp.http.Api
import com.telmetor.data.CacheUtil
import com.telmetor.modules.mobile_payment.ApiPayment
import com.telmetor.modules.mobile_payment.MobilePaymentActy
import com.telmetor.modules.mobile_payment.data.Building
import com.telmetor.modules.mobile_payment.data.Buildings
import com.telmetor.modules.mobile_payment.data.Parking
import com.telmetor.modules.mobile_payment.search.SearchActy
import com.google.android.flexbox.FlexboxLayoutManager
import com.evvaren.housekeeper.R
import kotlinx.android.synthetic.main.activity_select_building.*

class SelectBuildingActy : XActivity() {
    // newInstance passes no extras, so this screen takes its community name from the companion
    // fields as they already stand.
    companion object {
        var communityName = ""
        var communityId = ""
        fun newInstance(context: Context) {
            val intent = Intent(context, SelectBuildingActy::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_building
    }

    // initAdapter must run before initData, because initData calls setDatas through safe calls on
    // the adapters; if the adapters were still null, the breadcrumb data would be dropped
    // silently.
    override fun initPresenter() {
        initAdapter()
        initData()
    }

    var datas: MutableList<Building> = ArrayList()
    var buildings: MutableList<Buildings> = ArrayList()
    var parkings: MutableList<Parking> = ArrayList()

    var mAdBuilding: MeAdapter<Buildings>? = null
    var mAdParking: MeAdapter<Parking>? = null

    // Feeds the breadcrumb row; names holds either two or three labels, depending on whether a
    // community name is cached.
    var mAdapterSelect: MeAdapter<String>? = null
    var names: MutableList<String> = ArrayList()

    private fun initAdapter() {
        mAdapterSelect = object : MeAdapter<String>(R.layout.layout_common_select) {
            // Each label is passed through StringUtils.setSpannable with the placeholder text,
            // colour #999999 and size 12, which then replaces the plain text set just before.
            override fun convert(holder: SuperRecyclerHolder?, o: String?, layoutType: Int, position: Int) {
                super.convert(holder, o, layoutType, position)
                if (holder == null || o == null) return
                holder.setText(R.id.tv_select_name, o)
                val name = holder.getViewById(R.id.tv_select_name) as TextView
                name.text = StringUtils.setSpannable(o, "请选择", Color.parseColor("#999999"), 12)
                // Only the last breadcrumb item shows the vBg view; with three labels that is
                // position 2.
                holder.setVisibility(R.id.vBg, position == names.size - 1)
                // Position 0 always returns to the mobile payment screen. Position 1 opens the
                // tree selector only when the cached community id differs from Api.communityId().
                // With a two-label list, position 1 is the placeholder itself. Other positions do
                // nothing.
                holder.setOnItemClickListenner(View.OnClickListener {
                    when (position) {
                        0 -> {
                            MobilePaymentActy.newInstance(this@SelectBuildingActy)
                        }
                        1 -> {
                            if (CacheUtil.gString("key_community_id") != Api.communityId()) {
                                SelectTreeListAllActy.newInstance(this@SelectBuildingActy)
                            }
                        }
                    }
                })
            }
        }
        rcl_select.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rcl_select.adapter = mAdapterSelect

        // Building items show "--" when buildName is null.
        mAdBuilding = object : MeAdapter<Buildings>(R.layout.layout_house_id_item) {
            override fun convert(holder: SuperRecyclerHolder?, t: Buildings?, layoutType: Int, position: Int) {
                if (holder == null || t == null) return
                holder.setText(R.id.tv_name, t.buildName ?: "--")
                // The cached key_name joins the location text and the building name with " > ", so
                // location "A" and building "B" give "A > B". The next screen receives the "HOUSE"
                // tag.
                holder.setOnItemClickListenner(View.OnClickListener {
                    CacheUtil.sString("building_name", t.buildName)
                    CacheUtil.sString("building_id", t.id)
                    CacheUtil.sString("key_name", tv_location.gtext() + " > " + t.buildName)
                    SelectUnitActy.newInstance(this@SelectBuildingActy, "HOUSE")
                })
            }
        }
        // FlexboxLayoutManager wraps the items into rows, so the grids need no fixed column count.
        rcl_building.layoutManager = FlexboxLayoutManager(this)
        rcl_building.adapter = mAdBuilding

        // Same flow as buildings, but writes the park_* keys and opens the park-area screen with
        // the "PARK_PLACE" tag.
        mAdParking = object : MeAdapter<Parking>(R.layout.layout_house_id_item) {
            override fun convert(holder: SuperRecyclerHolder?, t: Parking?, layoutType: Int, position: Int) {
                if (holder == null || t == null) return
                holder.setText(R.id.tv_name, t.parkName)
                holder.setOnItemClickListenner(View.OnClickListener {
                    CacheUtil.sString("park_name", t.parkName)
                    CacheUtil.sString("park_id", t.id)
                    CacheUtil.sString("key_name", tv_location.gtext() + " > " + t.parkName)
                    SelectParkAreaActy.newInstance(this@SelectBuildingActy, "PARK_PLACE")
                })
            }
        }
        rcl_parking.layoutManager = FlexboxLayoutManager(this)
        rcl_parking.adapter = mAdParking
    }

    fun initData() {
        page_img_right.setImageResource(R.mipmap.icon_pay_search)
        page_img_right.setOnClickListener {
            // Refreshes the shared companion fields from ApiPayment just before the search screen
            // opens; the location label already shown is not updated.
            communityId = ApiPayment.communityId()
            communityName = ApiPayment.communityName()
            SearchActy.newInstance(this@SelectBuildingActy, communityName, communityId)
        }
        page_text_title.sText("选择楼栋或者车场")
        tv_location.sText(communityName)
        val key_community_name = CacheUtil.gString("key_community_name")
        // The breadcrumb gets a middle community label only when the cached name is neither null
        // nor empty.
        if (key_community_name.isNullOrEmpty()) {
            names = mutableListOf("首页", "请选择")
        } else {
            names = mutableListOf("首页", CacheUtil.gString("key_community_name"), "请选择")
        }
        mAdapterSelect?.setDatas(names)
        getBuilding(communityId)
        getParking(communityId)
    }


    /*
    * 楼栋列表
    *  */
    private fun getBuilding(communityId: String) {
        // rxLifeScope ties the request to this activity's lifecycle. The result replaces the
        // buildings field before it is handed to the adapter.
        rxLifeScope.launch {
            buildings = ApiPayment.buildingLists()
            buildings.let {
                mAdBuilding?.setDatas(buildings)
            }
        }
    }

    /*
    * 停车场列表
    *  */
    private fun getParking(communityId: String) {
        // Runs independently of the building request, so either grid may fill first.
        rxLifeScope.launch {
            parkings = ApiPayment.parkLists()
            parkings.let {
                mAdParking?.setDatas(parkings)
            }
        }
    }

}
