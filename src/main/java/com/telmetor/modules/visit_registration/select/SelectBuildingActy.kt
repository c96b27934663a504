/*
 * Shows a screen for choosing a building in the cached staging community: a horizontal row of
 * breadcrumb entries at the top and a wrapping grid of buildings below. initPresenter builds both
 * adapters before initData fills them. initData builds the breadcrumb from CacheUtil and starts
 * the building load through ApiVisitor. Tapping a building writes its name, id and a location path
 * into CacheUtil before opening SelectUnitActy. The search icon copies the cached staging id and
 * name into the companion fields before opening ByHouseholdActy.
 */
package com.telmetor.modules.visit_registration.select

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.TextView
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.StringUtils
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.common.rxhttp.http.Api
import com.telmetor.data.CacheUtil
import com.telmetor.modules.mobile_payment.data.Building
import com.telmetor.modules.mobile_payment.data.Buildings
import com.telmetor.modules.mobile_payment.data.Parking
import com.telmetor.modules.visit_registration.ByHouseholdActy
import com.telmetor.modules.visit_registration.VisitorRegistrationActy
import com.telmetor.modules.visit_registration.data.ApiVisitor
import com.google.android.flexbox.FlexboxLayoutManager
import com.evvaren.housekeeper.R
import kotlinx.android.synthetic.main.activity_select_building.*

class SelectBuildingActy() : XActivity() {

    companion object {

        /**
         * Shared by every instance through the companion object; only the search icon click in
         * initData assigns these, reading them from CacheUtil.
         */
        var communityName = ""
        var communityId = ""

        fun newInstance(context: Context) {
            val intent = Intent(context, SelectBuildingActy::class.java)
            context.startActivity(intent)
        }
    }

    var datas: MutableList<Building> = ArrayList<Building>()
    var buildings: MutableList<Buildings> = ArrayList<Buildings>()
    var parkings: MutableList<Parking> = ArrayList<Parking>()

    var mAdBuilding: MeAdapter<Buildings>? = null
    var mAdParking: MeAdapter<Parking>? = null

    // Adapter for the breadcrumb row; its items come from names.
    var mAdapterSelect: MeAdapter<String>? = null
    var names: MutableList<String> = ArrayList<String>()


    // Order matters: initData pushes data through mAdapterSelect?.setDatas, which would do nothing
    // if the adapters were not built first.
    override fun initPresenter() {
        initAdapter()
        initData()

    }

    private fun initAdapter() {

        mAdapterSelect=object : MeAdapter<String>(R.layout.layout_common_select) {
            @SuppressLint("ResourceType")
            override fun convert(
                holder: SuperRecyclerHolder?,
                t: String?,
                layoutType: Int,
                position: Int
            ) {
                super.convert(holder, t, layoutType, position)
                if (holder != null && t != null) {
                    holder.setText(R.id.tv_select_name, t)
                    var tv = holder.getViewById(R.id.tv_select_name) as TextView
                    // Replaces the plain text set just above with the result of
                    // StringUtils.setSpannable, passing the item text, the placeholder word, a
                    // grey colour and 12.
                    tv.text = StringUtils.setSpannable(
                        t,
                        "请选择",
                        Color.parseColor("#999999"),
                        12
                    )
                    // vBg shows only on the last entry; with three names, only position 2 shows
                    // it.
                    holder.setVisibility(R.id.vBg, position == names!!.size - 1)
                    holder.setOnItemClickListenner {
                        // Only positions 0 and 1 react. When staging_name is empty, names has two
                        // entries, so position 1 is the placeholder entry itself, but it runs the
                        // same check.
                        when (position) {
                            0 -> {
                                VisitorRegistrationActy.newInstance(this@SelectBuildingActy)
                            }
                            1 -> {
                                if (CacheUtil.gString("staging_id") !=Api.communityId()) { //true 为切换了小区
                                    SelectTreeListAllActy.newInstance(this@SelectBuildingActy)
                                }
                            }
                        }
                    }
                }

            }
        }

        rcl_select.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rcl_select.adapter = mAdapterSelect



        mAdBuilding = object : MeAdapter<Buildings>(R.layout.layout_house_id_item) {
            override fun convert(
                holder: SuperRecyclerHolder?,
                t: Buildings?,
                layoutType: Int,
                position: Int
            ) {
                if (holder != null && t != null) {
                    // A null buildName shows as "--" here, while the click handler below stores
                    // the raw value.
                    holder.setText(R.id.tv_name, if (t.buildName == null) "--" else t.buildName)
                    holder.setOnItemClickListenner {
                        CacheUtil.sString("building_name", t.buildName)
                        CacheUtil.sString("building_id", t.id)
                        // Builds the path from the current location text, e.g. "Garden" and
                        // building "B2" give "Garden > B2".
                        CacheUtil.sString("key_name", tv_location.gtext()+" > "+ t.buildName)

                        SelectUnitActy.newInstance(this@SelectBuildingActy, "HOUSE")
                    }
                }

            }

        }

        // Flexbox wraps the building items onto as many rows as needed, unlike the horizontal list
        // above.
        val layoutManager = FlexboxLayoutManager(this@SelectBuildingActy);
        rcl_building.layoutManager = layoutManager
        rcl_building.adapter = mAdBuilding


    }


    fun initData() {
        page_img_right.setImageResource(R.mipmap.icon_pay_search)
        ll_parking.setIsVisible(false)

        // Filling the companion fields here makes the current staging community readable through
        // SelectBuildingActy.communityId and communityName.
        page_img_right.setOnClickListener {

            communityId = CacheUtil.gString("staging_id")
            communityName = CacheUtil.gString("staging_name")
            ByHouseholdActy.newInstance(this)

        }

        page_text_title.sText("选择楼栋")

        // Reads the cached staging community name.
        tv_location.sText(CacheUtil.gString("staging_name"))
        // Yields two breadcrumb entries without a cached community name and three with one, the
        // last always being the placeholder.
        if (CacheUtil.gString("staging_name").isNullOrEmpty()) {
            names = mutableListOf("首页", "请选择")
        } else {
            names = mutableListOf("首页", CacheUtil.gString("staging_name"), "请选择")
        }
        mAdapterSelect?.setDatas(names)


        getBuilding(communityId)
    }


    private fun getBuilding(communityId: String) {
        // rxLifeScope ties the request to this activity's lifecycle; the result replaces the
        // buildings list and is then handed to mAdBuilding.
        rxLifeScope.launch {
            buildings = ApiVisitor.buildingLists()
            mAdBuilding?.setDatas(buildings)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_building
    }

}
