/*
 * Searches parking spaces by keyword, shows the results in a paged list and keeps a short history
 * of recent searches. createView sets up the adapters, loads the cached history, then attaches the
 * refresh, load-more and search listeners. Every search path ends in getPlace, which reads the
 * shared sr_data, page and limit fields and writes datas and total. Refresh, a history tap and a
 * submit set page back to 1; only load-more increases it. Tapping a result caches its names and
 * opens CollectMoneyActy with that space.
 */
package com.telmetor.modules.mobile_payment.search.fragment

import android.graphics.Color
import android.view.View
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
import com.telmetor.modules.mobile_payment.data.ParkPlaceRecord
import com.telmetor.modules.mobile_payment.data.ParkPlaceSearchReq
import com.telmetor.modules.mobile_payment.data.ParkPlaceSearchRes
import com.telmetor.modules.mobile_payment.data.ReceivableReq
import com.telmetor.modules.mobile_payment.search.SearchActy
import com.telmetor.utils.Tools
import com.google.android.flexbox.FlexboxLayoutManager
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.util.CollectionsUtils
import com.kongzue.dialog.v3.TipDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

open class ByParkingSpaceFragment : XFragment() {
    var mAdapter: MeAdapter<ParkPlaceRecord>? = null
    var mHistoryAdapter: MeAdapter<String>? = null
    var searchByDatas: ParkPlaceSearchRes? = null

    var datas = mutableListOf<ParkPlaceRecord>()//存放搜索得到的车位数据
    var historys = mutableListOf<String>()//存放搜索的历史记录
    var sr_data: String = ""//搜索框的输入
    /**
     * Page numbers start at 1 and are sent to the server with every request.
     */
    var page = 1
    var limit = 20
    /**
     * Holds the page count from the last response. An empty or non-numeric value parses as 0, so
     * load-more stops at once.
     */
    var total: String = ""//总页数
    /**
     * Cleared on each result tap, so it holds exactly one ReceivableReq when passed on.
     */
    var params = mutableListOf<ReceivableReq>()

    override fun createView() {
        val tv_tip: TextView = requireView().findViewById(R.id.tv_tip)
        tv_tip.sText(getString(R.string.search_car_num))
        // initAdapter must run before initData. Otherwise mHistoryAdapter is still null and the
        // cached history is skipped silently by the ?. call.
        initAdapter()
        initData()
        initClick()
        initSearch()

    }

    /**
     * 点击事件
     */
    private fun initClick() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    page = 1
                    getPlace(sr_data)

                }
            })
        requireView().findViewById<SmartRefreshLayout>(R.id.srl)
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Example: with total "3", page 3 shows "no more" and page 2 loads page 3.
                    // Before any search total is "", so every load-more attempt stops here.
                    if (page >= (total.toIntOrNull() ?: 0)) {
                        showTip(Tools.getString(R.string.x_recycler_more_not))
                        // No request is made in this branch, so the loading animation is closed
                        // here.
                        ViewUtils.closeRefresh(requireView().findViewById(R.id.srl))
                    } else {
                        page++
                        getPlace(sr_data)

                    }
                }
            })
    }

    /**
     * 初始化VIEW
     */
    private fun initAdapter() {
        mHistoryAdapter = object : MeAdapter<String>(R.layout.layout_common_btn_item) {
            override fun convert(
                holder: SuperRecyclerHolder?,
                o: String?,
                layoutType: Int,
                position: Int
            ) {
                super.convert(holder, o, layoutType, position)
                if (holder == null || o == null) {
                    return
                }
                holder.setText(R.id.tv_name, o)
                val tv: TextView = holder.getViewById(R.id.tv_name) as TextView
                tv.setTextColor(Tools.gColor(R.color.text_color_black))
                tv.setBackgroundResource(R.drawable.shape_oval_gray_full)
                holder.setOnItemClickListenner(View.OnClickListener {
                    val tv_tip: TextView = requireView().findViewById(R.id.tv_tip)
                    tv_tip.text = o
                    // Passes the tapped entry's index and 0 to CollectionsUtils.swap. This new
                    // order is not written to the cache here; it is saved only on the next submit.
                    CollectionsUtils.swap(historys, historys.indexOf(o), 0)
                    sr_data = o
                    page = 1
                    getPlace(sr_data)
                })

            }
        }
        val rcl_history = requireView().findViewById<RecyclerView>(R.id.rcl_history)
        // A flexbox layout lets the history chips wrap across lines.
        rcl_history.layoutManager = FlexboxLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rcl_history).adapter = mHistoryAdapter


        mAdapter = object : MeAdapter<ParkPlaceRecord>(R.layout.layout_search_item) {
            override fun convert(holder: SuperRecyclerHolder?, t: ParkPlaceRecord?, layoutType: Int, position: Int) {
                if (holder == null || t == null) {
                    return
                }
                val tv_addr: TextView = holder.getViewById(R.id.tv_addr) as TextView
                val address = "${t.parkName}-${t.areaName}-${t.placeName}"
                // Colours the part of the address that matches sr_data. sr_data is read at bind
                // time, so rows show the newest search term.
                tv_addr.text = StringUtils.setSpannable(address, sr_data, Color.parseColor("#F0A43B"))


                holder.setOnItemClickListenner(View.OnClickListener {
                    // Saves the chosen space's names under fixed keys and also under keys built
                    // from its id, before the payment screen opens.
                    CacheUtil.sString("park_name", t.parkName)
                    CacheUtil.sString("AREA_NAME", t.areaName)
                    CacheUtil.sString("place_name", "${t.placeName}")
                    params.clear()
                    params.add(ReceivableReq(t.id.toString(), "PARK_PLACE"))
                    CacheUtil.sString(t.id.toString(), "${t.placeName}")
                    CacheUtil.sString("full_"+t.id,"${t.parkName}-${t.areaName}-${t.placeName}")
                    CollectMoneyActy.newInstance(requireContext(), params)

                })


            }
        }
        val rcl_contacts = requireView().findViewById<RecyclerView>(R.id.rcl_contacts)
        rcl_contacts.layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rcl_contacts).adapter = mAdapter

    }

    private fun initSearch() {
        requireView().findViewById<SearchView>(R.id.sv_search)?.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                if (query.isNotEmpty()) {
                    requireView().findViewById<SearchView>(R.id.sv_search).clearFocus()
                    sr_data = query
                    val tv_tip: TextView = requireView().findViewById(R.id.tv_tip)
                    setInvisible(tv_tip)
                    page = 1
                    getPlace(sr_data)

                    // Duplicates are removed before the size check. Example: with 5 entries that
                    // already contain the query, the removal leaves 4 and nothing is trimmed. With
                    // 5 entries that do not contain it, index 4 is dropped and the new query is
                    // added first, so the list never holds more than 5.
                    historys.removeAll { it == query }
                    if (historys.size == 5) historys.removeAt(4)
                    historys.add(0, query)

                } else showTipInput("需要搜索的内容")

                // Runs in both branches, so an empty submit still saves the history and resets it
                // in the adapter.
                CacheUtil.sObj("history_by_park", historys)
                mHistoryAdapter?.setDatas(historys)

                // Returning false leaves SearchView to run its default submit handling.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                return false
            }

        })
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        requireView().findViewById<SearchView>(R.id.sv_search).queryHint = "请输入车位搜索"
        // datas is still empty here, so the empty view shows until the first search.
        refreshUI(datas)

        //拿到缓存历史记录
        historys = CacheUtil.gObjs("history_by_park", String::class.java)
            ?: arrayListOf<String>()
        // The cached history is sorted in descending text order, not by how recent each entry is.
        historys.sortDescending()
        mHistoryAdapter?.setDatas(historys)
    }

    /**
     * 查询车位数据
     */
    fun getPlace(keywords: String) {
        rxLifeScope.launch({
            // The refresh or load-more animation is closed when the request starts, not after it
            // finishes.
            ViewUtils.closeRefresh(requireView().findViewById(R.id.srl))
            val req = ParkPlaceSearchReq(ApiPayment.communityId(),limit.toString(),page.toString(),keywords)
            searchByDatas = ApiPayment.parkPlacePage(req)
            if (searchByDatas != null) {
                // Page 1 replaces the list with the response records; later pages are added to the
                // end of the current list.
                if (page == 1) datas = searchByDatas!!.records as MutableList<ParkPlaceRecord>
                else datas.addAll(searchByDatas!!.records)
                // The page count is updated from every successful response.
                total = searchByDatas!!.pages
                refreshUI(datas)
            }
        }, {
            // On error the message is shown and an empty list is displayed. The datas field itself
            // is left unchanged.
            ViewUtils.closeRefresh(requireView().findViewById(R.id.srl))
            it.message?.let { it1 -> showTip(it1) }
            refreshUI(arrayListOf())

        }, {
            // This onStart block casts the host activity to SearchActy, so the fragment must be
            // hosted there.
            TipDialog.showWait(activity as SearchActy, "加载中")
        }, {
            // This onFinally block runs after both success and error and closes the wait dialog.
            TipDialog.dismiss(100)
        })
    }

    /**
     * 刷新UI
     */
    private fun refreshUI(data: List<ParkPlaceRecord>) {
        // The empty view and the list are shown in turn: when one is visible, the other is hidden.
        setIsVisible(requireView().findViewById<LinearLayout>(R.id.ll_empty), data.isEmpty())
        setIsVisible(requireView().findViewById<RecyclerView>(R.id.rcl_contacts), data.isNotEmpty())
        mAdapter?.setDatas(data)
    }
}
