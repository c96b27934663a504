/*
 * Shows the units of one building as a tappable grid, with a horizontal breadcrumb row above it. A
 * caller starts it through newInstance, which stores the type and the cached building name and id
 * in companion fields before launching. initPresenter then builds both adapters and fills them,
 * reading the building id from those fields to fetch units in a coroutine. Tapping a unit writes
 * its name, id and extended location path to CacheUtil and opens the house picker. Tapping a
 * breadcrumb reopens an earlier picker step chosen by its position.
 */
package com.telmetor.common.select

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.StringUtils
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.common.rxhttp.http.Api
import com.telmetor.data.CacheUtil
import com.telmetor.modules.mobile_payment.ApiPayment
import com.telmetor.modules.mobile_payment.MobilePaymentActy
import com.telmetor.modules.mobile_payment.data.Units
import com.telmetor.modules.mobile_payment.search.SearchActy
import com.google.android.flexbox.FlexboxLayoutManager
import com.evvaren.housekeeper.R

class SelectUnitActy : XActivity() {

    /**
     * These companion fields are process-wide state shared between launches, and each newInstance
     * call overwrites them. The activity reads buildId only from here, never from the Intent, so
     * newInstance must run before the activity starts.
     */
    companion object {
        var type = ""
        var buildName = ""
        var buildId = ""
        fun newInstance(context: Context,type: String) {
            this.type = type
            this.buildName = CacheUtil.gString("building_name")
            this.buildId = CacheUtil.gString("building_id")
            context.startActivity(Intent(context, SelectUnitActy::class.java))
        }
    }

    var units: MutableList<Units> = mutableListOf()
    var names: MutableList<String> = mutableListOf()
    var mAdapter: MeAdapter<Units>? = null
    var mAdapterSelect: MeAdapter<String>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_select_common
    }

    override fun initPresenter() {
        // initAdapter must run before initData, because initData pushes data through the nullable
        // adapters and the ?. calls would do nothing while they are still null.
        initAdapter()
        initData()
    }

    fun initData() {
        val title: TextView = findViewById(R.id.page_text_title)
        title.text="选择单元"
        val tvLocation: TextView = findViewById(R.id.tv_location)
        tvLocation.sText(CacheUtil.gString("key_name"))

        val ivRight: ImageView = findViewById(R.id.page_img_right)
        ivRight.setImageResource(R.mipmap.icon_pay_search)
        ivRight.setOnClickListener {
            SearchActy.newInstance(this, ApiPayment.communityName(), ApiPayment.communityId())
        }

        // The breadcrumb has four entries when a community name is cached and three otherwise, and
        // both lists end with the placeholder prompt. The click handling below reads positions
        // against this list.
        names = if (CacheUtil.gString("key_community_name").isNullOrEmpty()) {
            mutableListOf("首页", CacheUtil.gString("building_name").toString(), "请选择")
        } else {
            mutableListOf(
                "首页",
                CacheUtil.gString("key_community_name").toString(),
                CacheUtil.gString("building_name").toString(),
                "请选择"
            )
        }
        mAdapterSelect?.setDatas(names)
        getUnit(buildId)
    }

    private fun initAdapter() {
        mAdapterSelect = object : MeAdapter<String>(R.layout.layout_common_select) {
            override fun convert(
                holder: SuperRecyclerHolder?,
                t: String?,
                layoutType: Int,
                position: Int
            ) {
                super.convert(holder, t, layoutType, position)
                holder?.run {
                    t?.run {
                        setText(R.id.tv_select_name, this)
                        val title = getViewById(R.id.tv_select_name) as TextView
                        // Replaces the plain text just set with a spannable that styles the
                        // placeholder text in grey at size 12.
                        title.text = StringUtils.setSpannable(
                            this, "请选择", Color.parseColor("#999999"),
                            12
                        )
                        // vBg shows only under the last crumb, for example index 3 of a four-entry
                        // list or index 2 of a three-entry one.
                        setVisibility(R.id.vBg, position == names.size - 1)
                        setOnItemClickListenner(View.OnClickListener {
                            // The branch is chosen by the same cached key that decided the
                            // breadcrumb length in initData. Each position is therefore
                            // interpreted against the list shape that key produced.
                            if (CacheUtil.gString("key_community_name").isNotEmpty()) {
                                when (position) {
                                    0 -> MobilePaymentActy.newInstance(this@SelectUnitActy)
                                    1 -> {
                                        // The community crumb reopens the tree list only when the
                                        // cached community id differs from Api.communityId();
                                        // otherwise the tap does nothing.
                                        if (CacheUtil.gString("key_community_id") != Api.communityId()) {
                                            SelectTreeListAllActy.newInstance(this@SelectUnitActy)
                                        }
                                    }
                                    2 -> SelectBuildingActy.newInstance(this@SelectUnitActy)
                                }
                            } else {
                                when (position) {
                                    0 -> MobilePaymentActy.newInstance(this@SelectUnitActy)
                                    1 -> SelectTreeListAllActy.newInstance(this@SelectUnitActy)
                                    2 -> SelectBuildingActy.newInstance(this@SelectUnitActy)
                                }
                            }
                        })
                    }
                }
            }
        }
        val rcl: RecyclerView = findViewById(R.id.rcl_select)
        rcl.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rcl.adapter = mAdapterSelect

        mAdapter = object : MeAdapter<Units>(R.layout.layout_house_id_item) {
            override fun convert(
                holder: SuperRecyclerHolder?,
                t: Units?,
                layoutType: Int,
                position: Int
            ) {
                holder?.run {
                    t?.run {
                        setText(R.id.tv_name, this.unitName)
                        setOnItemClickListenner(View.OnClickListener {
                            CacheUtil.sString("unit_name", this.unitName)
                            CacheUtil.sString("unit_id", this.id)
                            // The stored path grows by one step. For example, location "Park >
                            // Block 3" and unit "Unit 2" store "Park > Block 3 > Unit 2", which
                            // the next picker can extend the same way.
                            CacheUtil.sString(
                                "key_name",
                                "${findViewById<TextView>(R.id.tv_location).gtext()} > ${this.unitName}"
                            )
                            SelectHouseActy.newInstance(this@SelectUnitActy)
                        })
                    }
                }
            }
        }
        val rclContacts: RecyclerView = findViewById(R.id.rcl_contacts)
        // FlexboxLayoutManager wraps the unit items onto new lines as the row width runs out,
        // instead of using a single list.
        rclContacts.layoutManager = FlexboxLayoutManager(this)
        rclContacts.adapter = mAdapter
    }

    private fun getUnit(id: String?) {
        // rxLifeScope ties the coroutine to this activity's lifecycle. The unit list is replaced
        // wholesale, and the adapter is refreshed inside the same coroutine after the request
        // returns.
        rxLifeScope.launch {
            units = ApiPayment.unitLists(id)
            mAdapter?.setDatas(units)
        }
    }

}
