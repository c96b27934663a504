/*
 * Minimal fragment: on initPresenter it attaches an empty-item MeAdapter to rcl_contacts in the
 * fragment_ layout. Data loading and click handling are empty hooks.
 */
package com.telmetor.modules.mobile_payment.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.base.AbstractFragment

class Fragment_ : AbstractFragment() {

    companion object {
        fun newInstance(): Fragment_ = Fragment_()
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_
    }
    var mAdapter:MeAdapter<*>?=null
    override fun initView() {
    }

    override fun initPresenter() {

        // The adapter is set up before data and clicks, the same order the other fragments use.
        initAdapter()
        initData()
        initClick()
    }

    private fun initData() {
    }

    private fun initClick() {
    }

    private fun initAdapter() {
        // Each row inflates layout_common_empty, and convert only calls the base binding.
        mAdapter = object :MeAdapter<Any>(R.layout.layout_common_empty){
            override fun convert(
                holder: SuperRecyclerHolder?,
                o: Any?,
                layoutType: Int,
                position: Int
            ) {
                super.convert(holder, o, layoutType, position)
            }
        }
        // requireView() throws if the view does not exist yet, so this must run after the layout
        // is inflated.
        requireView().findViewById<RecyclerView>(R.id.rcl_contacts).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rcl_contacts).adapter = mAdapter
    }
}
