/*
 * Shows a fixed list of eleven placeholder strings in rcl_contacts, using the fragment_ layout
 * with layout_order_records_item rows. initPresenter builds the adapter before filling the data,
 * so setDatas reaches a real adapter.
 */
package com.telmetor.modules.mobile_payment.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.base.AbstractFragment

class OrderRecordsFragment : AbstractFragment() {

    companion object {
        fun newInstance(): OrderRecordsFragment = OrderRecordsFragment()
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_
    }
    var mAdapter:MeAdapter<String>?=null
    var datas:MutableList<String> = mutableListOf()
    override fun initView() {
    }

    override fun initPresenter() {
        initAdapter()
        initData()
        initClick()
    }

    private fun initData() {
        // Adds "0" through "10", which is 11 items.
        repeat(11){
            datas.add(it.toString())
        }
        // If the adapter were null, the safe call would skip this and the list would stay empty.
        mAdapter?.setDatas(datas)
    }

    private fun initClick() {
    }

    private fun initAdapter() {
        // convert only calls the base binding, so no row field is set from the string.
        mAdapter = object :MeAdapter<String>(R.layout.layout_order_records_item){
            override fun convert(
                holder: SuperRecyclerHolder?,
                o: String?,
                layoutType: Int,
                position: Int
            ) {
                super.convert(holder, o, layoutType, position)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rcl_contacts)?.layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rcl_contacts)?.adapter = mAdapter
    }
}
