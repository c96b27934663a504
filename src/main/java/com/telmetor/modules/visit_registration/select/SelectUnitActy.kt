/*
 * Lets the user pick a unit inside the building chosen on an earlier screen, then hands off to
 * house selection. newInstance copies the building name and id from CacheUtil into static fields
 * before starting the screen. initPresenter builds both adapters, then fills them. A horizontal
 * breadcrumb list leads back to earlier steps. A flexbox grid lists the units fetched for buildId,
 * and tapping one writes the choice back to CacheUtil.
 */
package com.telmetor.modules.visit_registration.select

import android.content.Context
import android.content.Intent
import android.graphics.Color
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
import com.telmetor.modules.mobile_payment.data.Units
import com.telmetor.modules.visit_registration.ByHouseholdActy
import com.telmetor.modules.visit_registration.VisitorRegistrationActy
import com.telmetor.modules.visit_registration.data.ApiVisitor
import com.google.android.flexbox.FlexboxLayoutManager
import com.evvaren.housekeeper.R

/**
 * 选择单元
 *
 *
 */
class SelectUnitActy : XActivity() {

    /**
     * Static state shared by every instance. It keeps its last values until the next newInstance
     * call overwrites them.
     */
    companion object {
        var type: String = "" //跳转类型
        var buildName: String = ""  //楼栋名称
        var buildId: String = "" //楼栋ID

        /**
         * The building is read from the cache at launch time, so the cache must already hold
         * building_name and building_id. Otherwise getUnit is asked for an empty or stale id.
         */
        fun newInstance(context: Context,type:String) {
          this.type=type
             this.buildName= CacheUtil.gString("building_name")//楼栋名称
             this.buildId= CacheUtil.gString("building_id")//楼栋ID
             context.startActivity(Intent(context, SelectUnitActy::class.java))
        }


    }

    var mAdapter: MeAdapter<Units>? = null
    var mAdapterSelect: MeAdapter<String>? = null
    var units: List<Units> = ArrayList()
    var names: MutableList<String> = ArrayList()

    /**
     * initAdapter must run first. initData assigns through mAdapterSelect?., which would silently
     * skip the breadcrumb data if the adapter were still null.
     */
    override fun initPresenter() {
        initAdapter()
        initData()

    }

    /**
     * 初始化数据
     */
    fun initData() {
        findViewById<TextView>(R.id.page_text_title)
                .setText("选择单元")

        sText(findViewById<TextView>(R.id.tv_location),
                CacheUtil.gString("key_name"))
        findViewById<ImageView>(R.id.page_img_right)
                .setImageResource(R.mipmap.icon_pay_search)
        findViewById<ImageView>(R.id.page_img_right).setOnClickListener {
            ByHouseholdActy.newInstance(this)
        }
        // The breadcrumb has four entries when a staging name is cached and three when it is not.
        // Its last entry is always the 请选择 placeholder for this step.
        if(CacheUtil.gString("staging_name").isNullOrEmpty()){
            names = mutableListOf("首页",
                    "${CacheUtil.gString("building_name")}",
                    "请选择")
        }else{
            names = mutableListOf("首页",
                "${CacheUtil.gString("staging_name")}",
                "${CacheUtil.gString("building_name")}",
                "请选择")
        }
        mAdapterSelect?.datas = names
        // The fetch starts only after the breadcrumb is set. The unit grid stays empty until the
        // request returns.
        getUnit(buildId)
    }


    /**
     * MeAdapter
     */
    private fun initAdapter() {
        mAdapterSelect = object : MeAdapter<String>(R.layout.layout_common_select) {
            override fun convert(holder: SuperRecyclerHolder?, o: String?, layoutType: Int, position: Int) {
                super.convert(holder, o, layoutType, position)
                if (holder != null && o != null) {
                    holder.setText(R.id.tv_select_name, o)
                    val viewById = holder.getViewById(R.id.tv_select_name) as TextView
                    // Replaces the plain text set just above with a spannable. Only the 请选择 part
                    // is styled grey at size 12.
                    viewById.text = StringUtils.setSpannable(o, "请选择", Color.parseColor("#999999"), 12)
                    // Marks only the current step, the last breadcrumb entry: position 3 of 4 with
                    // a staging name, or position 2 of 3 without one.
                    holder.setVisibility(R.id.vBg, position == names.size - 1)
                    holder.setOnItemClickListenner {
                        println("CacheUtil.gString(Keys.STAGING_NAME).isNotEmpty()=" + CacheUtil.gString("staging_name").isNotEmpty() + " position==" + position)
                        // Positions are mapped according to which breadcrumb layout initData
                        // built. Tapping the last entry, this screen itself, matches no case and
                        // does nothing.
                        if(CacheUtil.gString("staging_name").isNotEmpty()){
                            when (position) {
                                0 -> {

                                    VisitorRegistrationActy.newInstance(this@SelectUnitActy)
                                }
                                1 -> {
                                    // When the cached staging id equals the current community id,
                                    // tapping the staging entry does nothing.
                                    if(CacheUtil.gString("staging_id")!=Api.communityId()){
                                        SelectTreeListAllActy.newInstance(this@SelectUnitActy)
                                    }

                                }
                                2 -> {
                                    SelectBuildingActy.newInstance(this@SelectUnitActy)
                                }
                            }
                        }else{
                            // Without a staging entry, position 1 is the building, so it goes
                            // straight back to building selection.
                            when (position) {
                                0 -> {
                                    VisitorRegistrationActy.newInstance(this@SelectUnitActy)
                                }
                                1 -> {
                                    SelectBuildingActy.newInstance(this@SelectUnitActy)
                                }
                            }
                        }



                    }
                }
            }
        }
        findViewById<RecyclerView>(R.id.rcl_select).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rcl_select).adapter = mAdapterSelect
        // Each tap on a unit extends the cached location path. For example, "Home > B1" plus unit
        // "U2" is stored as "Home > B1 > U2". That path is then shown as tv_location on the next
        // screen.
        mAdapter = object : MeAdapter<Units>(R.layout.layout_house_id_item) {
            override fun convert(holder: SuperRecyclerHolder?, t: Units?, layoutType: Int, position: Int) {
                if (holder != null && t != null) {
                    holder.setText(R.id.tv_name, t.unitName)
                    holder.setOnItemClickListenner {
                        CacheUtil.sString("unit_name",t.unitName)
                        CacheUtil.sString("unit_id",t.id)
                        CacheUtil.sString("key_name",gtext(findViewById<TextView>(R.id.tv_location))+ " > ${t.unitName}")
                        SelectHouseActy.newInstance(this@SelectUnitActy)
                    }
                }

            }
        }
        // FlexboxLayoutManager with defaults wraps unit chips across rows instead of using a
        // single column.
        findViewById<RecyclerView>(R.id.rcl_contacts).layoutManager = FlexboxLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcl_contacts).adapter = mAdapter
    }

    /**
     * 获取单元列表
     */
    private fun getUnit(buildId: String) {
        // rxLifeScope ties the request to this activity's lifecycle. The result is kept in units
        // and pushed to the grid inside the same coroutine.
        rxLifeScope.launch {
            units = ApiVisitor.unitLists(buildId)
            mAdapter?.datas = units as MutableList<Units>?
        }
    }

    /**
     * Shares a generic selection layout, which must contain page_text_title, tv_location,
     * page_img_right, rcl_select and rcl_contacts.
     */
    override fun getLayoutId(): Int =
        R.layout.activity_select_common
}
