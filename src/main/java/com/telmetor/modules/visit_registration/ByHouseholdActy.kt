/*
 * Lets the user search property owners by name or room number, list the matching owners with their
 * houses in the current community, and open visitor entry for a chosen house. A search starts from
 * the search view, from a tapped history chip, or from pull-to-refresh and load-more. Each of
 * these calls getHasHouse, which pages through ApiVisitor.customerAppSearch using the shared page,
 * limit and sr_data fields and passes the community-filtered list to refreshUI. Past queries are
 * stored under one CacheUtil key and shown as chips. Picking a house writes its company,
 * community, building, unit and room to CacheUtil, then starts EnterVisitorInfoActy with the owner
 * as the only visitor entry.
 */
package com.telmetor.modules.visit_registration

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.StringUtils
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.common.base_recycler_adapter.ViewUtils
import com.telmetor.data.CacheUtil
import com.telmetor.modules.mobile_payment.data.CustomerRecord
import com.telmetor.modules.mobile_payment.data.HouseInfo
import com.telmetor.modules.mobile_payment.data.PlaceInfo
import com.telmetor.modules.mobile_payment.data.ReceivableReq
import com.telmetor.modules.visit_registration.data.ApiVisitor
import com.telmetor.modules.visit_registration.data.Res
import com.telmetor.utils.Tools
import com.google.android.flexbox.FlexboxLayoutManager
import com.jaydenxiao.common.commonutils.KeyBordUtil
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.util.CollectionsUtils
import com.kongzue.dialog.v3.TipDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class ByHouseholdActy :XActivity(){

    var mHistoryAdapter : MeAdapter<String>?= null
    var mAdapter : MeAdapter<CustomerRecord>?= null
     var customer: MutableList<CustomerRecord> = mutableListOf()
     /**
      * Holds every loaded page of search results before community filtering; it is replaced when
      * page is 1 and appended to otherwise.
      */
     var records: MutableList<CustomerRecord> = mutableListOf()
     /**
      * The filtered list last passed to refreshUI.
      */
     var mRecords: MutableList<CustomerRecord> = mutableListOf()
     var historys: MutableList<String> = mutableListOf()
     /**
      * Current keyword; refresh and load-more reuse it, and the result rows highlight it.
      */
     var sr_data = ""
     /**
      * 1-based page index for the next request; a new submitted search and pull-to-refresh reset
      * it to 1.
      */
     var page = 1
     var limit = 20
     /**
      * Page count from the last response (it.pages), kept as a string; load-more parses it, and a
      * non-numeric value counts as 0.
      */
     var total = "0"

     var params:MutableList<ReceivableReq> = mutableListOf()
    companion object {
        var communityId = ""
        // Stores id in the companion, so every instance sees the value from the most recent call,
        // and then starts the activity.
        fun newInstance(context: Context, id:String = "") {
            communityId = id
            context.startActivity(Intent(context, ByHouseholdActy::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_by_household
    /**
     * initAdapter must run before initData, because initData hands the cached history to
     * mHistoryAdapter, and the safe call would do nothing while that adapter is still null.
     */
    override fun initPresenter() {
        sText(findViewById<TextView>(R.id.tv_tip), getString(R.string.search_cust_name))
        initAdapter()
        initData()
        initClick()
        initSearch()
    }

    private fun initData(){
        sText(findViewById<TextView>(R.id.page_text_title), "搜索业主")
        findViewById<SearchView>(R.id.sv_search).queryHint="请输入姓名或房号搜索"
        // A missing cache entry gives an empty list, so historys is never null.
        historys = CacheUtil.gObjs("history_by_hould_roomno", String::class.java) ?: mutableListOf()
        // Reverse lexicographic sort, so chips are ordered by text rather than by when they were
        // searched.
        historys.sortDescending()
        mHistoryAdapter?.setDatas(historys)
    }

    private fun initClick(){
        findViewById<SmartRefreshLayout>(R.id.srl)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    page = 1
                    getHasHouse(sr_data)
                }
            })
        findViewById<SmartRefreshLayout>(R.id.srl)
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Example: with total "3", page 2 loads page 3; at page 3 the tip is shown
                    // instead. An unparsable total gives 0, so no further page is requested.
                    if (page < (total.toIntOrNull() ?: 0)) {
                        page++
                        getHasHouse(sr_data)
                    } else {
                        showTip(Tools.getString(R.string.x_recycler_more_not))
                        // No request is made on this branch, so the load-more indicator has to be
                        // closed here.
                        ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl))
                    }
                }
            })
    }

    private fun initAdapter(){
        mHistoryAdapter = object : MeAdapter<String>(R.layout.layout_common_btn_item) {
            override fun convert(holder: SuperRecyclerHolder?, t: String?, viewType: Int, position: Int) {
                super.convert(holder, t, viewType, position)
                if (holder == null || t == null) return

                holder.setText(R.id.tv_name, t)
                (holder.getViewById(R.id.tv_name) as TextView).let {
                    it.setTextColor(Tools.gColor(R.color.text_color_black))
                    it.setBackgroundResource(R.drawable.shape_oval_gray_full)
                }
                // setQuery with submit true also calls onQueryTextSubmit, so a chip tap runs that
                // path too: it resets page, updates history and searches, before the lines below
                // run.
                holder.setOnItemClickListenner {
                    findViewById<TextView>(R.id.tv_tip).text = t
                    findViewById<SearchView>(R.id.sv_search).setQuery(t, true)

                    CollectionsUtils.swap(historys, historys.indexOf(t), 0)
                    sr_data = t
                    getHasHouse(sr_data)
                }
            }
        }
        findViewById<RecyclerView>(R.id.rcl_history)
            .layoutManager = FlexboxLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcl_history).adapter = mHistoryAdapter

        mAdapter = object : MeAdapter<CustomerRecord>(R.layout.layout_house_floor_item) {
            override fun convert(holder: SuperRecyclerHolder?, t: CustomerRecord?, viewType: Int, position: Int) {
                if (holder != null && t!=null) {
                    holder.setText(R.id.tv_name, t.customerName + " " + t.telephone)

                    // The plain setText above is overwritten by this spannable, which colours
                    // occurrences of the current sr_data inside the name and phone.
                    val txt = t.customerName + " " + t.telephone
                    (holder.getViewById(R.id.tv_name) as TextView).run {
                        text = StringUtils.setSpannable(txt, sr_data, Color.parseColor("#F0A43B"))
                        setBackgroundColor(Tools.gColor(com.me.spinner.R.color.transparent))
                    }
                    // Keeps only the houses whose communityId matches ApiVisitor.communityId();
                    // both the row tap and the nested list use this filtered list.
                    val list = mutableListOf<HouseInfo>().apply {
                        t.houseInfoList.forEach {
                            if (it.communityId == ApiVisitor.communityId()){
                                add(it)
                            }
                        }
                    }
                    holder.setOnItemClickListenner {
                        // Tapping the row acts only when exactly one house matches. With several
                        // houses the user taps an entry in the nested list, and with none the tap
                        // does nothing.
                        if (list.size == 1) {
                            transfor2(t, list.first())
                        }
                    }
                    // 房屋
                    (holder.getViewById(R.id.rcl_house_item) as RecyclerView).let{ it ->
                        val o2 = object : MeAdapter<HouseInfo>(R.layout.layout_common_text_item2, list) {
                            override fun convert(holder: SuperRecyclerHolder?, info: HouseInfo?, viewType: Int, position: Int) {
                                super.convert(holder, info, viewType, position)
                                if (holder != null && info != null) {
                                    // Label example: community "C1", building "B2", unit "U3",
                                    // room "101" gives "C1-B2-U3-101".
                                    holder.setText(R.id.tv_name, info.communityName+ "-" + info.buildName + "-" + info.unitName + "-" + info.roomNo)
                                    holder.setOnItemClickListenner {
                                        transfor2(t, info)
                                    }
                                }
                            }
                        }
                        it.layoutManager = LinearLayoutManager(this@ByHouseholdActy)
                        it.adapter = o2
                    }
                    // 车位 (the adapter is built but not attached to the list)
                    (holder.getViewById(R.id.rcl_place_item) as RecyclerView).let{ it ->
                        val list = mutableListOf<PlaceInfo>().apply {
                            t.placeInfoList.forEach {
                                // Compares against the cached staging_id when it is non-empty,
                                // otherwise against the cached community_id. transfor2 writes
                                // staging_id, so a selection changes this filter on later binds.
                                if (it.communityId == CacheUtil.gString(if(CacheUtil.gString("staging_id").isNullOrEmpty()) "community_id" else "staging_id")){
                                    add(it)
                                }
                            }
                        }
                        object : MeAdapter<PlaceInfo>(R.layout.layout_common_text_item2, list) {
                            override fun convert(holder: SuperRecyclerHolder?, place: PlaceInfo?, viewType: Int, position: Int) {
                                super.convert(holder, place, viewType, position)
                                if (holder != null && place != null) {
                                    holder.setText(
                                        R.id.tv_name,
                                        place.parkName + "-" + place.areaName + "-" + place.placeName
                                    )
                                    holder.setOnItemClickListenner {
                                        // transfor takes the first entry of the unfiltered
                                        // houseInfoList, not the parking place that was tapped.
                                        transfor(t)
                                    }
                                }
                            }
                        }
                        it.layoutManager = LinearLayoutManager(this@ByHouseholdActy)
                    }
                }
            }

            // Saves the chosen house into CacheUtil so the next screen can read it, then opens
            // visitor entry for this owner.
            fun transfor2(t: CustomerRecord, house: HouseInfo) {
                CacheUtil.sString("company_id",  house.companyId) //公司
                CacheUtil.sString("company_name",  house.companyName)
                CacheUtil.sString("staging_id",  house.communityId) //期区
                CacheUtil.sString("staging_name",  house.communityName)
                CacheUtil.sString("building_id",  house.buildId)   //楼栋
                CacheUtil.sString("building_name",  house.buildName)
                CacheUtil.sString("unit_id",  house.unitId)   //单元
                CacheUtil.sString("unit_name", house.unitName)
                CacheUtil.sString("house_id", house.houseId) // 房间
                CacheUtil.sString("house_name", house.roomNo)  //房间号
                // The room number is also stored under the houseId itself. The full_ key joins
                // key_name, with ">" turned into "-", to the room number: for example "A>B" and
                // "101" give "A-B-101".
                CacheUtil.sString(house.houseId, house.roomNo)  //房间号
                CacheUtil.sString("full_" + house.houseId,  CacheUtil.gString("key_name").replace(">", "-") + "-" + house.roomNo)
                // The owner becomes the single visitor, with id, name and phone filled in and the
                // last two fields empty.
                val list = mutableListOf<Res.VisitorInfo>().apply { add(Res.VisitorInfo(t.customerId, t.customerName, t.telephone, "", "")) }
                EnterVisitorInfoActy.newInstance(this@ByHouseholdActy, "1", list)
            }

            // Performs the same cache writes and navigation as transfor2, but uses
            // houseInfoList.first(), which requires the list to be non-empty.
            fun transfor(t: CustomerRecord) {
                val house = t.houseInfoList.first()
                CacheUtil.sString("company_id",  house.companyId) //公司
                CacheUtil.sString("company_name",  house.companyName)
                CacheUtil.sString("staging_id",  house.communityId) //期区
                CacheUtil.sString("staging_name",  house.communityName)
                CacheUtil.sString("building_id",  house.buildId)   //楼栋
                CacheUtil.sString("building_name",  house.buildName)
                CacheUtil.sString("unit_id",  house.unitId)   //单元
                CacheUtil.sString("unit_name", house.unitName)
                CacheUtil.sString("house_id", house.houseId) // 房间
                CacheUtil.sString("house_name", house.roomNo)  //房间号
                CacheUtil.sString(house.houseId, house.roomNo)  //房间号
                CacheUtil.sString("full_" + house.houseId,  CacheUtil.gString("key_name").replace(">", "-") + "-" + house.roomNo)
                val list = mutableListOf<Res.VisitorInfo>().apply { add(Res.VisitorInfo(t.customerId, t.customerName, t.telephone, "", "")) }
                EnterVisitorInfoActy.newInstance(this@ByHouseholdActy, "1", list)
            }
        }

        findViewById<RecyclerView>(R.id.rcl_contacts)
            .layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcl_contacts).adapter = mAdapter
    }

    /**
     * Builds a room label from comma-separated dash paths. Example: "a-b-101,c-d-202" gives
     * "101房,202房". split always returns at least one element, so "" gives "房".
     */
    private fun getRoomNo(roomInfo: String): String {
        var roomNo = ""
        val ids = roomInfo.split(",")
        for (id in ids) {
            val list: List<String> = id.split("-")
            roomNo += if (list.isNotEmpty()) "${list[list.size - 1]}房," else roomInfo
        }
        // Removes the trailing comma added after the last room.
        return roomNo.substring(0, roomNo.length - 1)
    }

    private fun initSearch(){
        findViewById<SearchView>(R.id.sv_search)?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    // An empty query only shows a prompt, but the history is still sorted, saved
                    // and redisplayed below.
                    if (query.isNotEmpty()) {
                        findViewById<SearchView>(R.id.sv_search).clearFocus()
                        sr_data = query
                        page = 1
                        getHasHouse(sr_data)

                        // Once the list holds five entries, the entry at index 4 is dropped, so a
                        // new query never pushes the list beyond five. A query that is already
                        // present can leave four entries, because a second entry is removed too.
                        if (historys.size == 5) historys.removeAt(4)
                        // Removing the query before adding it moves a repeated query instead of
                        // storing it twice.
                        historys.remove(query)
                        historys.add(query)
                    } else {
                        showTipInput("需要搜索的内容")
                    }
                    // The sort runs after the append, so the newest query does not stay last.
                    historys.sortDescending()
                    CacheUtil.sObj("history_by_hould_roomno", historys)
                    mHistoryAdapter?.setDatas(historys)
                    KeyBordUtil.hideSoftKeyboard(findViewById<SearchView>(R.id.sv_search))
                    return true
                }
                override fun onQueryTextChange(newText: String): Boolean {
                    // Returning false leaves text changes to the SearchView's default handling, so
                    // nothing is searched while the user types.
                    return false
                }
            })
        }

    /** 获取业主房屋信息 */
    fun getHasHouse(keywords:String){
        // The four lambdas are the request body, the error handler, the start hook and the finally
        // hook; the coroutine is bound to this activity's lifecycle.
        rxLifeScope.launch({
            ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl))
            ApiVisitor.customerAppSearch(keywords, page, limit).let {
                // The whole accumulated list is filtered again each time, so the screen shows
                // every page loaded so far.
                if (page == 1) records = it.records else records.addAll(it.records)
                total = it.pages
                mutableListOf<CustomerRecord>().apply {
                    records.forEach {
                        // Only owners whose record communityId equals the current community are
                        // shown, even when the server returns more.
                        if(it.communityId == ApiVisitor.communityId()){
                            add(it)
                        }
                    }
                }.let {
                    refreshUI(it)
                }
            }
        },{
            ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl))
            it.message?.run { showTip(this) }
            // After a failure the list is emptied, which switches the screen to the empty view.
            refreshUI(mutableListOf())
        },{
            TipDialog.showWait(this,"加载中")
        },{
            // The loading dialog is dismissed with a 100 ms delay after the request ends, whether
            // it succeeded or failed.
            TipDialog.dismiss(100)
        })
    }

    private fun refreshUI(datas: List<CustomerRecord>) {
        // An empty list shows the empty view and hides the results; a non-empty list does the
        // reverse.
        setIsVisible(findViewById<LinearLayout>(R.id.ll_empty), datas.isEmpty())
        setIsVisible(findViewById<RecyclerView>(R.id.rcl_contacts), datas.isNotEmpty())
        // The cast holds for the callers shown, because each one passes a list made with
        // mutableListOf.
        mRecords = datas as MutableList<CustomerRecord>
        mAdapter?.setDatas(datas)

    }
}
