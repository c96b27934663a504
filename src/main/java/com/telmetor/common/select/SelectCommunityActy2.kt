/*
 * An activity for picking a community, grouped by city. initPresenter calls initData, initAdapter
 * and initClick in that order. getAllCommunity loads the city tree in a coroutine and flattens it
 * into sunCitys and mCitys. The cached city, the picker and pull-to-refresh all narrow the list to
 * the entries whose city matches one name. Tapping a community caches its ids and, when the
 * companion's type is 0, opens SelectBuildingActy.
 */
package com.telmetor.common.select

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.data.CacheUtil
import com.telmetor.modules.mobile_payment.ApiPayment
import com.telmetor.modules.mobile_payment.data.CityTreeLists
import com.telmetor.modules.mobile_payment.data.Community
import com.telmetor.modules.mobile_payment.data.CommunityLists
import com.telmetor.utils.Tools
import com.evvaren.housekeeper.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * @Description : 选择小区界面
 */
class SelectCommunityActy2 : XActivity() {



    /**
     * Raw tree from the last successful load; showCity reloads instead of opening the picker while
     * this is empty.
     */
    var communitysList:List<CityTreeLists> = emptyList()
    /**
     * One entry per sunCity across all trees, e.g. trees [[A, B], [C]] give three entries; mCitys
     * holds their names in the same order.
     */
    var sunCitys:MutableList<CommunityLists> = arrayListOf()
    /**
     * Picker index a maps straight to mCitys[a]; a repeated city name appears twice, and filtering
     * by it matches every entry with that name.
     */
    var mCitys:MutableList<String> = arrayListOf()
    override fun getLayoutId(): Int = R.layout.activity_select_community

    /**
     * Stays null until initAdapter runs, so each assignment goes through ?. and is skipped while
     * null.
     */
    var mAdapter: MeAdapter<CommunityLists>?=null

    override fun initPresenter() {
        initData()
        initAdapter()
        initClick()
    }

    /**
     * 初始化数据
     */
    var mCity:String = ""
    private var positioning = ""
    private fun initData() {
        findViewById<TextView>(R.id.page_text_title).text=Tools.gString(R.string.title_select_community)
        getAllCommunity()
        requestStoragePerm()
        // Writing the cached city into tv_city lets getAllCommunity filter by it once the load
        // finishes.
        mCity=CacheUtil.gString("key_city")
        if (mCity.isNotEmpty()){
            findViewById<TextView>(R.id.tv_city)?.text = mCity
            mAdapter?.datas=(sunCitys.filter { mCity==it.sunCitys.city } )

        }

    }

    /***
     * 初始化适配器
     */
    private fun initAdapter() {
        // Each outer row shows one city and builds its own nested adapter over that city's
        // communities.
        mAdapter = object : MeAdapter<CommunityLists>(R.layout.layout_community_item) {
            override fun convert(holder: SuperRecyclerHolder?, t: CommunityLists?, layoutType: Int, position: Int) {
                if (holder == null || t == null) {
                    return
                }
                holder.setText(R.id.tv_name, "${t.sunCitys.city}")
                println("${t.sunCitys.community.size}" + "====city===" + "${t.sunCitys.city}")
                if (t.sunCitys.community == null)
                    return
                val mAdapterNo: MeAdapter<Community> = object : MeAdapter<Community>(R.layout.layout_common_text_item2, t.sunCitys.community) {
                    override fun convert(holder: SuperRecyclerHolder?, t: Community?, layoutType: Int, position: Int) {
                        if (holder == null) {
                            return
                        }
                        holder.setText(R.id.tv_name, "${t?.communityName}")

                        // The three cache writes run before the type check, so they happen for
                        // every type. A string template turns a null value into the text "null".
                        holder.setOnItemClickListenner(View.OnClickListener {
                            CacheUtil.sString("key_company_id", "${t?.companyId}")
                            CacheUtil.sString("key_community_id", "${t?.communityId}")
                            CacheUtil.sString("key_community_name", "${t?.communityName}")
                            when (type) {
                                //小区
                                0 -> {
                                    if (t?.communityId == null) return@OnClickListener
                                    SelectBuildingActy.newInstance(this@SelectCommunityActy2)
                                }
                            }


                        })
                    }

                }
                val rlNo = holder.getViewById(com.evvaren.housekeeper.beta.R.id.rcl_contacts_no) as RecyclerView
                rlNo.layoutManager = LinearLayoutManager(holder.context)
                rlNo.adapter = mAdapterNo
                // An empty listener, so tapping the city row itself does nothing.
                holder.setOnItemClickListenner(View.OnClickListener { })
            }
        }
        findViewById<RecyclerView>(R.id.rcl_contacts).layoutManager = LinearLayoutManager(this)

        findViewById<RecyclerView>(R.id.rcl_contacts).adapter = mAdapter
    }

    /***
     * 初始化点击事件
     */
    private fun initClick() {
        findViewById<TextView>(R.id.tv_positioning).setOnClickListener {
            requestStoragePerm()
            sText(findViewById(R.id.tv_city), positioning)
        }
        findViewById<TextView>(R.id.tv_city).setOnClickListener {
            showCity()
        }
        // Pull-to-refresh reloads the whole tree, and auto load-more stays off.
        findViewById<SmartRefreshLayout>(R.id.srl).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.srl).setEnableAutoLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshListener (OnRefreshListener {
            getAllCommunity()
        })

    }
    fun showCity() {
        // With no data yet, this starts a load and returns; the user must tap again to see the
        // picker.
        if (communitysList == null || communitysList.isEmpty()) {
            getAllCommunity()
            return
        }

        // The listener gets indices for three levels, but only the first matters because setPicker
        // gets one flat list.
        val pvOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { a, b, c, view ->
            val item: String = mCitys[a]
            //返回的分别是三个级别的选中位置
            findViewById<TextView>(R.id.tv_city)?.text = item
            refreshListData(item)

        }).build<String>()
        pvOptions.setPicker(mCitys)
        pvOptions.show()

    }

    private fun refreshListData(item: String) {
        if (sunCitys==null||sunCitys.isEmpty()){
            getAllCommunity()
        }else{
            mAdapter?.datas=(sunCitys.filter { item == it.sunCitys.city })
        }

    }

    /**
     * 动态申请位置权限
     */
    private fun requestStoragePerm() {
        // On API 23 and later, when coarse location is not granted, this asks for both coarse and
        // fine location with request code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (ContextCompat.checkSelfPermission(this, Manifest.permission
                        .ACCESS_COARSE_LOCATION) !== PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION
                    , Manifest.permission.ACCESS_FINE_LOCATION), 1)
        } else {
            if (Tools.isFastDoubleClick()) {

            } else {

            }
        }
    }
    /**
     * 获取满足条件小区
     */
    private fun getAllCommunity(){
        // rxLifeScope ties the coroutine to this activity's lifecycle.
        rxLifeScope.launch {
            try {
            communitysList = ApiPayment.cityTreeLists()
            // Both lists are cleared before refilling so repeated loads don't duplicate entries.
            mCitys.clear()
            sunCitys.clear()

            communitysList.forEach { cityTree ->
                cityTree.sunCity.forEach {
                    sunCitys.add(CommunityLists(false,it))
                    mCitys.add(it.city)
                }
            }
            // If a city is already shown, the fresh list is filtered to it; otherwise location
            // permission is requested.
            if (findViewById<TextView>(R.id.tv_city).text.isNotEmpty()){
                val item = findViewById<TextView>(R.id.tv_city).text.toString()
                mAdapter?.datas=(sunCitys.filter { item == it.sunCitys.city })
            }else{
                requestStoragePerm()
            }
            } finally {
                // In finally so the refresh indicator stops even when the request throws.
                findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh()
            }

        }

    }

    companion object {
        /**
         * Static and shared, so every screen instance reads whatever the last newInstance call
         * set.
         */
        var type = -1
        var communityId = ""
        fun newInstance(context: Context, type: Int = 0) {
            this.type = type
            context.startActivity(Intent(context, SelectCommunityActy2::class.java))
        }
    }
}
