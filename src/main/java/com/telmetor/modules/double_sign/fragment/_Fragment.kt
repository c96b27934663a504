/*
 * Shows sign-in records as a vertical list, with pull-to-refresh clearing the list and load-more
 * appending one entry. onCreateAfterViews runs the setup in order: enable refresh and auto
 * load-more, build and attach the adapter, then register both listeners on the same
 * SmartRefreshLayout. Each listener changes the fragment's datas list and then assigns it back to
 * the adapter.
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

/**
 * 签到记录
 */
open class _Fragment : XFragment() {
    var mAdapter: SuperRecyclerAdapter<String>? = null
    var datas: MutableList<String> = ArrayList()

    override fun onCreateAfterViews() {
        initView()

        initAdapter()

        initClick()
    }

    private fun initView() {
        // Both features are switched on explicitly before the listeners that serve them are set.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setEnableAutoLoadMore(true)
    }

    private fun initAdapter() {
        mAdapter = object : SuperRecyclerAdapter<String>(context) {
            override fun getLayoutAsViewType(t: String?, position: Int): Int {
                return R.layout.layout_double_sign_records_item
            }

            override fun convert(
                holder: SuperRecyclerHolder?,
                t: String?,
                layoutType: Int,
                position: Int
            ) {
                // The texts written do not depend on t, so every row shows the same blanks and the
                // same sign-in time label.
                if (holder != null && t != null) {
                    holder.setText(R.id.tv_name, "")
                    holder.setText(R.id.tv_type, "")
                    holder.setText(R.id.tv_type_content, "")
                    holder.setText(com.evvaren.housekeeper.beta.R.id.tv_time, "签到时间22:40")
                    holder.setText(R.id.tv_date, "")
                }
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rcl_contacts).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rcl_contacts).adapter = mAdapter
    }

    private fun initClick() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Clearing datas and reassigning it empties the adapter. The indicator is then
                    // closed, because no asynchronous load follows.
                    datas.clear()
                    mAdapter?.datas = datas
                    ViewUtils.closeRefresh(requireView().findViewById(R.id.srl))
                }
            })

        requireView().findViewById<SmartRefreshLayout>(R.id.srl)
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Each load appends one empty string. After three loads there are three
                    // identical rows until a refresh clears them.
                    datas.add("")
                    mAdapter?.datas = datas
                    ViewUtils.closeRefresh(requireView().findViewById(R.id.srl))
                }
            })
    }
}
