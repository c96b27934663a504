/*
 * Runs a search screen for rooms by room number. A submitted query or a tapped history entry
 * becomes the keyword sr_data, which drives paged calls to ApiPayment.houseAppSearch.
 * Pull-to-refresh, load-more and the address highlighting in each row reuse that keyword. Results
 * build up in datas across pages, page goes back to 1 for each new keyword, and refreshUI switches
 * between the result list and the empty layout. Up to five recent queries are kept in historys,
 * saved under history_by_roomno and shown in a flexbox list, while tapping a result caches the
 * house details and opens CollectMoneyActy.
 */
package com.telmetor.modules.mobile_payment.search.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.LinearLayout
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
import com.telmetor.modules.mobile_payment.data.HouseRecord
import com.telmetor.modules.mobile_payment.data.ReceivableReq
import com.telmetor.modules.mobile_payment.search.SearchActy
import com.telmetor.utils.Tools
import com.google.android.flexbox.FlexboxLayoutManager
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.util.CollectionsUtils
import com.kongzue.dialog.v3.TipDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Description:按房间号搜索
 */
open class ByRoomNoFragment : XFragment() {
    var mHistoryAdapter: MeAdapter<String>? = null
    var mAdapter: MeAdapter<HouseRecord>? = null
    /**
     * Holds only the records of the latest page response, while datas holds what the list shows.
     */
    var searchByDatas = mutableListOf<HouseRecord>()
    /**
     * Holds the results built up for sr_data: a page 1 response replaces it, and any later page is
     * appended to it.
     */
    var datas = mutableListOf<HouseRecord>()
    var filterData = mutableListOf<HouseRecord>()
    var historys = mutableListOf<String>()
    /**
     * Holds the last searched keyword; it stays empty until the first submit or history tap.
     */
    var sr_data = ""
    var page = 1
    var limit = 20
    /**
     * Holds the page count from the last response as text; load-more compares page against it.
     */
    var total = ""
    /**
     * Holds the request list passed to CollectMoneyActy; it is cleared on each result click, so it
     * carries exactly one entry.
     */
    var params = mutableListOf<ReceivableReq>()

    /**
     * initAdapter must run before initData, because initData hands the restored history to
     * mHistoryAdapter through a safe call, which would do nothing on a null adapter.
     */
    override fun createView() {
        view!!.findViewById<TextView>(R.id.tv_tip).sText(getString(R.string.search_house_id))
        initAdapter()
        initData()
        initClick()
        initSearch()
    }

    private fun initClick() {
        //下拉刷新
        view!!.findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshListener {
            // A refresh restarts at the first page, so getHasHouse replaces datas instead of
            // appending to it.
            page = 1
            getHasHouse(sr_data)
        }
        //加载更多
        view!!.findViewById<SmartRefreshLayout>(R.id.srl).setOnLoadMoreListener {
            // total is read as a number so pages compare numerically. Before the first response
            // total is "", so no page counts as less than it.
            if (page < (total.toIntOrNull() ?: 0)) {
                // For example, with total "3" and page 2, this moves to page 3; the next load-more
                // finds 3 < 3 false and shows the no-more tip.
                page++
                getHasHouse(sr_data)
            } else {
                showTip(Tools.getString(R.string.x_recycler_more_not))
                // The refresh layout is closed here because no request is started that would close
                // it.
                ViewUtils.closeRefresh(view!!.findViewById<SmartRefreshLayout>(R.id.srl))
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initAdapter() {
        mHistoryAdapter = object : MeAdapter<String>(R.layout.layout_common_btn_item) {
            override fun convert(
                holder: SuperRecyclerHolder?,
                o: String?,
                layoutType: Int,
                position: Int
            ) {
                super.convert(holder, o, layoutType, position)
                if (holder == null || o == null) return
                holder.setText(R.id.tv_name, o)
                val tvName = holder.getViewById(R.id.tv_name) as TextView
                tvName.setTextColor(Tools.gColor(R.color.text_color_black))
                tvName.setBackgroundResource(R.drawable.shape_oval_gray_full)
                // Tapping a history entry shows it in tv_tip and passes its index and 0 to
                // CollectionsUtils.swap on historys. It then searches page 1 with that entry as
                // the keyword.
                holder.setOnItemClickListenner {
                    view!!.findViewById<TextView>(R.id.tv_tip).text = "$o"
                    CollectionsUtils.swap(historys, historys.indexOf(o), 0)
                    sr_data = "$o"
                    page = 1
                    getHasHouse(sr_data)
                }
            }
        }
        view!!.findViewById<RecyclerView>(R.id.rcl_history).layoutManager = FlexboxLayoutManager(requireContext())
        view!!.findViewById<RecyclerView>(R.id.rcl_history).adapter = mHistoryAdapter
        mAdapter = object : MeAdapter<HouseRecord>(R.layout.layout_search_item) {
            @SuppressLint("SetTextI18n")
            override fun convert(
                holder: SuperRecyclerHolder?,
                t: HouseRecord?,
                layoutType: Int,
                position: Int
            ) {
                holder ?: return
                t ?: return
                // Builds the address in community-building-unit-room form; on click the same
                // string is cached under full_<houseId>.
                val addr = "${t.communityName}-${t.buildName}-${t.unitName}-${t.roomNo}"
                (holder.getViewById(R.id.tv_addr) as TextView).text =
                    StringUtils.setSpannable(addr, sr_data, Color.parseColor("#F0A43B"))
                // Clears the name and phone fields, so room rows show only the highlighted
                // address.
                holder.setText(R.id.tv_name, "")
                holder.setText(com.evvaren.housekeeper.beta.R.id.tv_phone, "")
                // A click stores the room, id, type HOUSE, building and unit under fixed cache
                // keys, caches roomNo under the bare houseId, and then opens CollectMoneyActy.
                holder.setOnItemClickListenner {
                    with(CacheUtil) {
                        sString("key_name", t.roomNo)
                        sString("key_id", t.houseId.toString())
                        sString("key_type", "HOUSE")
                        sString("building_name", t.buildName)
                        sString("unit_name", t.unitName)
                        sString("house_name", t.roomNo)
                    }
                    params.clear()
                    params.add(ReceivableReq(t.houseId.toString(), "HOUSE"))
                    with(CacheUtil) {
                        sString("${t.houseId}", "${t.roomNo}")
                        sString(
                            "full_${t.houseId}",
                            "${t.communityName}-${t.buildName}-${t.unitName}-${t.roomNo}"
                        )
                    }

                    CollectMoneyActy.newInstance(requireContext(), params)
                }
            }
        }
        view!!.findViewById<RecyclerView>(R.id.rcl_contacts).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.rcl_contacts).adapter = mAdapter
    }

    private fun initSearch() {
        view!!.findViewById<SearchView>(R.id.sv_search)?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            @SuppressLint("SetTextI18n")
            override fun onQueryTextSubmit(query: String): Boolean {
                // Only a non-empty query starts a search; an empty one shows an input prompt, but
                // the history below is still saved and rebound.
                if (query.isNotEmpty()) {
                    view!!.findViewById<SearchView>(R.id.sv_search).clearFocus()
                    sr_data = query
                    page = 1
                    view!!.findViewById<TextView>(R.id.tv_tip).setInvisible()
                    getHasHouse(sr_data)
                    // Drops any earlier copy of the query, trims a full list of five by its last
                    // entry, and puts the query in front. For example, [a,b,c,d,e] plus f gives
                    // [f,a,b,c,d], while adding c gives [c,a,b,d,e].
                    historys.removeAll { it == query }
                    if (historys.size == 5) historys.removeAt(4)
                    historys.add(0, query)
                } else {
                    showTipInput("需要搜索的内容")
                }
                CacheUtil.sObj("history_by_roomno", historys)
                mHistoryAdapter?.setDatas(historys)
                // Returning false leaves the submit to SearchView's default handling.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                return false
            }
        })
    }

    private fun initData() {
        view!!.findViewById<SearchView>(R.id.sv_search).queryHint = "请输入房号搜索"
        refreshUI(datas)
        // With no cached history this starts from an empty list; the restored entries are then
        // sorted in descending string order, not by recency.
        historys = CacheUtil.gObjs("history_by_roomno", String::class.java) ?: mutableListOf()
        historys.sortDescending()
        mHistoryAdapter?.setDatas(historys)
    }

    fun getHasHouse(keywords: String) {
        // Ends any running refresh or load-more animation before the new request starts.
        ViewUtils.closeRefresh(view!!.findViewById<SmartRefreshLayout>(R.id.srl))
        rxLifeScope.launch(
            {
                //通过查询接口获取房间数据
                val res = ApiPayment.houseAppSearch(keywords, page, limit)
                searchByDatas = res.records as MutableList<HouseRecord>
                if (page == 1) datas = searchByDatas else datas.addAll(searchByDatas)
                // The response's pages value becomes total, which limits later load-more calls.
                total = res.pages
                refreshUI(datas)
            },
            {
                // On failure the error message, if there is one, is shown and the empty layout
                // replaces the list; the datas field keeps its earlier contents.
                ViewUtils.closeRefresh(view!!.findViewById<SmartRefreshLayout>(R.id.srl))
                it.message?.let { msg -> showTip(msg) }
                refreshUI(mutableListOf())
            },
            {
                // The third lambda runs as the request starts and shows a wait dialog over the
                // hosting SearchActy; the fourth dismisses it once the request ends, whether it
                // succeeded or failed.
                TipDialog.showWait(activity as SearchActy, "加载中")
            },
            {
                TipDialog.dismiss(100)
            }
        )
    }

    private fun refreshUI(datas: MutableList<HouseRecord>) {
        // Shows exactly one of the empty layout and the result list, depending on whether the
        // given list is empty.
        view!!.findViewById<LinearLayout>(R.id.ll_empty).setIsVisible(datas.isEmpty())
        view!!.findViewById<RecyclerView>(R.id.rcl_contacts).setIsVisible(datas.isNotEmpty())
        mAdapter?.setDatas(datas)
    }
}
