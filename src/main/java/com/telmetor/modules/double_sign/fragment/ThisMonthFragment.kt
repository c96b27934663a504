/*
 * Shows a list of point-name rows backed by a list of strings, with no network loading.
 * Pull-to-refresh empties the list, and each load-more appends one empty string, so the list grows
 * by one row per pull. Both handlers pass the list to the adapter and close the refresh indicator.
 */
package com.telmetor.modules.double_sign.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telmetor.base.XFragment
import com.telmetor.common.base_recycler_adapter.SuperRecyclerAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.util.ViewUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class ThisMonthFragment : XFragment() {
    var mAdapter: SuperRecyclerAdapter<String>? = null
    /**
     * The adapter's only data source; changed only by the refresh and load-more handlers.
     */
    var datas:MutableList<String> = mutableListOf()

    override fun onCreateAfterViews() {
        initView()
        initAdapter()
        initClick()
    }

    private fun initAdapter() {
        mAdapter = object : SuperRecyclerAdapter<String>(context) {
            // Binds nothing, so each row shows layout_patrol_point_name_item as inflated.
            override fun convert(holder: SuperRecyclerHolder?, t: String?, layoutType: Int, position: Int) {
                
            }

            override fun getLayoutAsViewType(t: String?, position: Int): Int {
                return R.layout.layout_patrol_point_name_item
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rcl_contacts)
            .layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rcl_contacts).adapter = mAdapter
    }

    private fun initClick() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshListener(object :
            OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Clearing and resetting the data leaves zero rows after a refresh.
                datas.clear()
                mAdapter?.setDatas(datas)
                ViewUtils.closeRefresh(requireView().findViewById<SmartRefreshLayout>(R.id.srl))
            }
        })
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setOnLoadMoreListener(object :
            OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Example: three load-more pulls after a refresh give three empty-string rows.
                datas.add("")
                mAdapter?.setDatas(datas)
                // Closed right away, since no request is waiting.
                ViewUtils.closeRefresh(requireView().findViewById<SmartRefreshLayout>(R.id.srl))
            }
        })
    }

    private fun initView() {}
}
