/*
 * Searches customers by name or phone keyword, shows the matching records of the current community
 * in a paged pull-to-refresh list, and opens the payment collection screen for a chosen customer.
 * A search can come from the query box or from tapping a saved history chip. Either way, sr_data
 * is set, page is reset to 1 and getHasHouse is called. getHasHouse fetches one page, replaces or
 * extends records, and passes the community-filtered list to refreshUI. Tapping a customer row,
 * house or parking place runs transfor, which caches display names per id and hands the request
 * list to CollectMoneyActy.
 */
package com.telmetor.modules.mobile_payment.search.fragment

import android.graphics.Color
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmetor.base.XFragment
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.StringUtils
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.common.base_recycler_adapter.ViewUtils
import com.telmetor.data.CacheUtil
import com.telmetor.modules.mobile_payment.ApiPayment
import com.telmetor.modules.mobile_payment.CollectMoneyActy
import com.telmetor.modules.mobile_payment.data.CustomerRecord
import com.telmetor.modules.mobile_payment.data.HouseInfo
import com.telmetor.modules.mobile_payment.data.PlaceInfo
import com.telmetor.modules.mobile_payment.data.ReceivableReq
import com.telmetor.modules.mobile_payment.search.SearchActy
import com.telmetor.utils.Tools
import com.google.android.flexbox.FlexboxLayoutManager
import com.jaydenxiao.common.commonutils.KeyBordUtil
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.util.CollectionsUtils
import com.kongzue.dialog.v3.TipDialog
import kotlinx.android.synthetic.main.layout_search_house.*

open class ByHouseholdFragment : XFragment() {

    var customer = mutableListOf<CustomerRecord>()
    // Recent queries, newest first as built by the submit handler, capped at five entries and
    // persisted under "history_by_customer".
    var historys = mutableListOf<String>()
    // Results for the current keyword across all loaded pages. Replaced when page is 1, appended
    // otherwise, and filtered by community only when displayed.
    var records = mutableListOf<CustomerRecord>()

    // Current keyword, reused by refresh and load-more and also passed to the row highlighting.
    var sr_data = ""
    // 1-based page number sent to customerAppSearch.
    var page = 1
    var limit = 20
    // Page count from the last response, kept as a string. Load-more parses it with toIntOrNull,
    // so an unparsable value counts as 0 and stops paging.
    var total = "0"
    // Shared field rebuilt by transfor on each selection and passed to CollectMoneyActy.
    var params = mutableListOf<ReceivableReq>()

    // initAdapter must run before initData, because initData pushes cached history into
    // mHistoryAdapter through a safe call that does nothing while the adapter is null.
    override fun createView() {
        sText(tv_tip, getString(R.string.search_cust_name))
        initAdapter()
        initData()
        initClick()
        initSearch()
    }

    private fun initClick() {
        // Pull-to-refresh restarts from page 1, so getHasHouse replaces records instead of
        // appending.
        srl.setOnRefreshListener {
            page = 1
            getHasHouse(sr_data)
        }
        srl.setOnLoadMoreListener {
            // Example: with total "3", pages 1 and 2 load the next page. At page 3 the tip is
            // shown and the indicator is closed here, since no request runs to close it.
            if (page < (total.toIntOrNull() ?: 0)) {
                page++
                getHasHouse(sr_data)
            } else {
                showTip(Tools.getString(R.string.x_recycler_more_not))
                ViewUtils.closeRefresh(srl)
            }
        }
    }

    var mHistoryAdapter: MeAdapter<String>? = null
    var mAdapter: MeAdapter<CustomerRecord>? = null


    private fun initAdapter() {
        mHistoryAdapter = object : MeAdapter<String>(R.layout.layout_common_btn_item) {
            override fun convert(
                holder: SuperRecyclerHolder?, o: String?,
                layoutType: Int, position: Int
            ) {
                super.convert(holder, o, layoutType, position)
                if (holder != null && o != null) {
                    holder.setText(R.id.tv_name, o)
                    val tv = holder.getViewById(R.id.tv_name) as TextView
                    tv.setTextColor(Tools.gColor(R.color.text_color_black))
                    tv.setBackgroundResource(R.drawable.shape_oval_gray_full)
                    // Tapping a chip reruns that query from page 1 and passes its index and 0 to
                    // CollectionsUtils.swap.
                    holder.setOnItemClickListenner {
                        tv_tip.text = o
                        CollectionsUtils.swap(historys, historys.indexOf(o), 0)
                        sr_data = o
                        page = 1
                        getHasHouse(sr_data)
                    }
                }
            }
        }
        // Flexbox lets the history chips wrap across lines.
        rcl_history.layoutManager = FlexboxLayoutManager(requireContext())
        rcl_history.adapter = mHistoryAdapter

        mAdapter = object : MeAdapter<CustomerRecord>(R.layout.layout_house_floor_item) {
            override fun convert(
                holder: SuperRecyclerHolder?, t: CustomerRecord?,
                layoutType: Int, position: Int
            ) {
                if (holder != null && t != null) {
                    holder.setText(R.id.tv_name, t.customerName + " " + t.telephone)
                    val str = t.customerName + " " + t.telephone
                    val tv_name = holder.getViewById(R.id.tv_name) as TextView
                    // Replaces the text just set with the result of StringUtils.setSpannable on
                    // the same string, the current keyword and a fixed color.
                    tv_name.text =
                        StringUtils.setSpannable(str, sr_data, Color.parseColor("#F0A43B"))
                    tv_name.setBackgroundColor(Tools.gColor(com.me.spinner.R.color.transparent))

                    val rcl_house_item = (holder.getViewById(
                        R.id.rcl_house_item
                    ) as RecyclerView)
                    val utils = t.houseInfoList
                    // Only houses of the community from ApiPayment.communityId() are listed in the
                    // row; transfor still uses the record's full houseInfoList.
                    val communityHouseList = mutableListOf<HouseInfo>()
                    utils.forEach { house ->
                        if (house.communityId == ApiPayment.communityId()) {
                            communityHouseList.add(house)
                        }
                    }
                    val adapter = object : MeAdapter<HouseInfo>(
                        R.layout.layout_common_text_item2,
                        communityHouseList
                    ) {
                        override fun convert(
                            holder: SuperRecyclerHolder?, o: HouseInfo?,
                            layoutType: Int, position: Int
                        ) {
                            super.convert(holder, o, layoutType, position)
                            if (holder != null && o != null) {
                                holder.setText(
                                    R.id.tv_name,
                                    o.communityName + "-" + o.buildName + "-" + o.unitName + "-" + o.roomNo
                                )
                                // Tapping a house, a place or the row itself leads to the same
                                // transfor call with the whole record.
                                holder.setOnItemClickListenner {
                                    transfor(t)

                                }
                            }
                        }
                    }
                    rcl_house_item.layoutManager = LinearLayoutManager(requireContext())
                    rcl_house_item.adapter = adapter

                    val rcl_place_item = (holder.getViewById(
                        R.id.rcl_place_item
                    ) as RecyclerView)
                    val places = t.placeInfoList
                    // Places get the same community filter as houses, for display only.
                    val communityPlaceList = mutableListOf<PlaceInfo>()
                    places.forEach { place ->
                        if (place.communityId == ApiPayment.communityId()) {
                            communityPlaceList.add(place)
                        }
                    }
                    val placeAdapter = object : MeAdapter<PlaceInfo>(
                        R.layout.layout_common_text_item2,
                        communityPlaceList
                    ) {
                        override fun convert(
                            holder: SuperRecyclerHolder?, o: PlaceInfo?,
                            layoutType: Int, position: Int
                        ) {
                            super.convert(holder, o, layoutType, position)
                            if (holder != null && o != null) {
                                holder.setText(
                                    R.id.tv_name,
                                    o.parkName + "-" + o.areaName + "-" + o.placeName
                                )
                                holder.setOnItemClickListenner {
                                    transfor(t)
                                }
                            }
                        }
                    }
                    rcl_place_item.layoutManager = LinearLayoutManager(requireContext())
                    rcl_place_item.adapter = placeAdapter
                    holder.setOnItemClickListenner {
                        transfor(t)
                    }
                }
            }

            // Builds one ReceivableReq per house (type "HOUSE") and per place (type "PARK_PLACE")
            // from the unfiltered lists, then opens the collection screen. Each id also gets two
            // cache entries: the id mapped to the short name, and "full_" plus the id mapped to
            // the joined path. "house_name" and "place_name" are overwritten on each pass, so they
            // end up holding the last house's room number and the last place's name.
            fun transfor(t: CustomerRecord) {
                // Cleared first so that entries from a previous selection do not carry over.
                params.clear()
                for (h in t.houseInfoList) {
                    params.add(ReceivableReq(h.houseId.toString(), "HOUSE"))
                    CacheUtil.sString("house_name", h.roomNo.toString())
                    CacheUtil.sString(h.houseId.toString(), h.roomNo.toString())
                    CacheUtil.sString(
                        "full_" + "${h.houseId}",
                        h.communityName + "-" + h.buildName + "-" + h.unitName + "-" + h.roomNo
                    )
                }
                for (p in t.placeInfoList) {
                    params.add(ReceivableReq(p.id.toString(), "PARK_PLACE"))
                    CacheUtil.sString("place_name", p.placeName.toString())
                    CacheUtil.sString(p.id.toString(), p.placeName.toString())
                    CacheUtil.sString(
                        "full_" + "${p.id}",
                        p.parkName + "-" + p.areaName + "-" + p.placeName
                    )
                }

                CollectMoneyActy.newInstance(requireContext(), params, t)
            }

        }
        rcl_contacts.layoutManager = LinearLayoutManager(context)
        rcl_contacts.adapter = mAdapter
    }

    // Keeps the last dash-separated segment of each comma-separated entry, appends a fixed suffix
    // and a comma to each, then drops the final comma. Example: "A-1-201,B-2-305" gives 201 and
    // 305, each with the suffix, joined by one comma.
    private fun getRoomNo(roomInfo: String): String {
        var tempTitle = ""
        val roomInfos = roomInfo.split(",")
        for (tempTitleTop in roomInfos) {

            val tempTitleLast = tempTitleTop.split("-")
            // split always returns at least one element, so the first branch is taken and every
            // piece ends with a comma. This keeps the final substring in range, even for empty
            // input.
            val tempEndTitle =
                if (tempTitleLast.isNotEmpty()) tempTitleLast[tempTitleLast.size - 1] + "房," else roomInfo

            tempTitle += tempEndTitle
        }
        return tempTitle.substring(0, tempTitle.length - 1)
    }

    private fun initSearch() {
        sv_search?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                //清除搜索框焦点
                if (query.isNotEmpty()) {
                    sv_search.clearFocus()
                    sr_data = query
                    page = 1
                    getHasHouse(sr_data)
                    // Example: with [a,b,c,d,e], submitting f drops e and gives [f,a,b,c,d].
                    // Submitting c removes the old c first, leaving four entries, and gives
                    // [c,a,b,d,e].
                    historys.removeAll { it == query }
                    if (historys.size == 5) {
                        historys.removeAt(4)
                    }
                    historys.add(0, query)
                } else {
                    showTipInput("需要搜索的内容")
                }
                // Saved and pushed to the chips on every submit, including an empty one where the
                // list is unchanged.
                CacheUtil.sObj("history_by_customer", historys)
                mHistoryAdapter?.setDatas(historys)

                //隐藏键盘
                KeyBordUtil.hideSoftKeyboard(sv_search)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Returning false leaves text changes to the default handling; searches start only
                // on submit.
                return false
            }
        })
    }

    private fun initData() {
        sv_search.queryHint = "请输入姓名或手机号搜索"
        historys = CacheUtil.gObjs("history_by_customer", String::class.java) ?: mutableListOf()
        // After loading, the chips are ordered by descending string value rather than by how
        // recently they were searched.
        historys.sortDescending()
        mHistoryAdapter?.setDatas(historys)
    }

    //input一个参数
    fun getHasHouse(keywords: String) {
        // rxLifeScope ties the request to the fragment lifecycle. The lambdas are the request
        // body, the error handler, a start hook that shows the wait dialog, and a final hook that
        // dismisses it.
        rxLifeScope.launch(
            {
                // Closes the refresh or load-more indicator before the request is awaited.
                ViewUtils.closeRefresh(srl)
                val tmp = ApiPayment.customerAppSearch(keywords, page, limit)
                // Page 1 takes the response list itself; later pages append to it.
                if (page == 1) records = tmp.records
                else records.addAll(tmp.records)

                total = tmp.pages
                // The server's page count covers unfiltered results, so a loaded page can add rows
                // yet show none after the community filter, in which case the empty view appears.
                refreshUI(records.filter { it -> it.communityId == ApiPayment.communityId() })
            },
            {
                ViewUtils.closeRefresh(srl)
                it.message?.let { msg ->
                    showTip(msg)
                }
                // On failure the list is shown empty, but records keeps the earlier pages, so a
                // later load-more appends to them.
                refreshUI(mutableListOf())
            },
            {
                TipDialog.showWait(activity as SearchActy, "加载中")
            },
            {
                TipDialog.dismiss(100)
            }
        )
    }

    private fun refreshUI(datas: List<CustomerRecord>) {
        // Exactly one of the empty view and the result list is visible.
        setIsVisible(ll_empty, datas.isEmpty())
        setIsVisible(rcl_contacts, datas.isNotEmpty())
        mAdapter?.setDatas(datas)
    }
}
