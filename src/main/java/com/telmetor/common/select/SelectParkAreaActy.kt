/*
 * Shows the areas of one car park as a wrapping grid of tappable names, with a horizontal
 * breadcrumb row above it. The companion launcher stores the type and caches the park name and id
 * before it starts the screen. initPresenter builds both adapters, fills the breadcrumb and then
 * loads the areas for that park id in a lifecycle-bound coroutine. Tapping an area saves its name
 * and id and an extended breadcrumb path in CacheUtil, then opens SelectParkPlaceActy. Tapping a
 * breadcrumb opens the screen for that level.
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
import com.telmetor.modules.mobile_payment.data.ParkArea
import com.telmetor.modules.mobile_payment.search.SearchActy
import com.google.android.flexbox.FlexboxLayoutManager
import com.evvaren.housekeeper.R
import kotlinx.android.synthetic.main.activity_select_common.*

class SelectParkAreaActy : XActivity() {
    // These values are shared by every instance, and each newInstance call overwrites them, so
    // parkId reflects the most recent launch.
    companion object {
        var type = ""
        var parkName = ""
        var parkId = ""
        fun newInstance(context: Context, type: String) {
            this.type = type
            parkName = CacheUtil.gString("park_name")
            parkId = CacheUtil.gString("park_id")
            context.startActivity(Intent(context, SelectParkAreaActy::class.java))
        }
    }

    var datas: MutableList<ParkArea> = mutableListOf()
    var mAdapter: MeAdapter<ParkArea>? = null
    var mAdapterSelect: MeAdapter<String>? = null
    var names = mutableListOf<String>()
    // initAdapter must run first, because initData assigns data to mAdapterSelect and getArea
    // assigns data to mAdapter; both are null until initAdapter builds them.
    override fun initPresenter() {
        initAdapter()
        initData()
    }

    private fun initAdapter() {
        mAdapterSelect = object : MeAdapter<String>(R.layout.layout_common_select) {
            override fun convert(
                holder: SuperRecyclerHolder?,
                o: String?,
                layoutType: Int,
                position: Int
            ) {
                super.convert(holder, o, layoutType, position)
                if (holder != null && o != null) {
                    holder.setText(R.id.tv_select_name, o)
                    holder.getViewById<View>(R.id.tv_select_name).let {
                        (it as TextView).text =
                            StringUtils.setSpannable(o, "请选择", Color.parseColor("#999999"), 12)
                    }
                    // The background view shows only on the last breadcrumb, which is the "请选择"
                    // entry. It is checked against the size of names when the row is bound.
                    holder.setVisibility(R.id.vBg, position == names.size - 1)
                    holder.setOnItemClickListenner(View.OnClickListener {
                        // The positions follow the names list. With a cached community name, 0 is
                        // home, 1 is the community, 2 is the park and 3 does nothing. Without one,
                        // 0 is home, 1 is the park and 2 is the placeholder.
                        if (CacheUtil.gString("key_community_name").isNotEmpty()) {
                            when (position) {
                                0 -> {
                                    // 缴费
                                    MobilePaymentActy.newInstance(this@SelectParkAreaActy)
                                }
                                1 -> {
                                    // The community breadcrumb navigates only when the cached
                                    // community id differs from Api.communityId().
                                    if (CacheUtil.gString("key_community_id") != Api.communityId()) {
                                        SelectTreeListAllActy.newInstance(this@SelectParkAreaActy)
                                    }
                                }
                                2 -> {
                                    SelectBuildingActy.newInstance(this@SelectParkAreaActy)
                                }
                            }
                        } else {
                            when (position) {
                                0 -> {
                                    // 缴费
                                    MobilePaymentActy.newInstance(this@SelectParkAreaActy)
                                }
                                1 -> {
                                    SelectTreeListAllActy.newInstance(this@SelectParkAreaActy)
                                }
                                2 -> {//"请选择"
                                    SelectBuildingActy.newInstance(this@SelectParkAreaActy)
                                }
                            }
                        }

                    })
                }

            }
        }
        rcl_select.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rcl_select.adapter = mAdapterSelect
        mAdapter = object : MeAdapter<ParkArea>(R.layout.layout_house_id_item) {
            override fun convert(
                holder: SuperRecyclerHolder?,
                t: ParkArea?,
                layoutType: Int,
                position: Int
            ) {
                if (holder != null && t != null) {
                    holder.setText(R.id.tv_name, t.areaName)
                    holder.setOnItemClickListenner(View.OnClickListener {
                        CacheUtil.sString("AREA_NAME", t.areaName)
                        CacheUtil.sString("AREA_ID", t.id)
                        // This extends the shown path with the tapped area. For example, "Home >
                        // Lot A" plus "North" becomes "Home > Lot A > North". It is stored under
                        // key_name, the same key initData shows in tv_location.
                        CacheUtil.sString("key_name", gtext(tv_location) + " > " + t.areaName)
                        SelectParkPlaceActy.newInstance(this@SelectParkAreaActy)
                    })
                }
            }
        }
        rcl_contacts.layoutManager = (FlexboxLayoutManager(this))
        rcl_contacts.adapter = mAdapter
        // The grid starts with the empty list, and getArea later replaces it with the loaded
        // areas.
        mAdapter?.datas = datas
    }

    private fun initData() {
        page_text_title.text = "选择区域"
        sText(tv_location, CacheUtil.gString("key_name"))
        page_img_right.setImageResource(R.mipmap.icon_pay_search)
        page_img_right.setOnClickListener {
            //搜索页面
            SearchActy.newInstance(this, ApiPayment.communityName(), ApiPayment.communityId())
        }

        // With no community name cached this gives three crumbs, such as home, park and "请选择".
        // With one cached it gives four, with the community inserted before the park.
        names = if (CacheUtil.gString("key_community_name").isNullOrEmpty()
        ) mutableListOf("首页", "${CacheUtil.gString("park_name")}", "请选择") else mutableListOf(
            "首页",
            "${CacheUtil.gString("key_community_name")}",
            "${CacheUtil.gString("park_name")}",
            "请选择"
        )
        mAdapterSelect?.datas = names

        // This uses the companion parkId captured at launch, not a fresh read of park_id from the
        // cache.
        getArea(parkId)
    }

    private fun getArea(parkId: String) {
        rxLifeScope.launch {
            // The call suspends until the area list arrives, and the result replaces the datas
            // reference. The new list must be handed to the adapter on the next line, because the
            // adapter still holds the old one.
            datas = ApiPayment.parkAreaLists(parkId)
            mAdapter?.datas = datas
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_common
    }

}
