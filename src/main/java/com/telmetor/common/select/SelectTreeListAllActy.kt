/*
 * Shows a screen for picking a child of the current community. It has a horizontal breadcrumb bar
 * and a flexbox list of entries parsed from cached JSON. initPresenter builds both adapters before
 * initData fills them, because initData hands its lists to those adapters. Tapping an entry caches
 * its label and id, then opens SelectBuildingActy. If no cached entry belongs to the current
 * community, that community is cached instead and the screen goes straight to building selection.
 */
package com.telmetor.common.select

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.StringUtils
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.common.rxhttp.http.Api
import com.telmetor.data.CacheUtil
import com.telmetor.modules.mobile_payment.MobilePaymentActy
import com.google.android.flexbox.FlexboxLayoutManager
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.bean.NewCommunity
import com.evvaren.housekeeper.util.JsonUtils
import kotlinx.android.synthetic.main.activity_select.*

import java.util.ArrayList

class SelectTreeListAllActy : XActivity() {
    /**
     * Breadcrumb labels; convert reads its size to mark the last crumb, so it must be the same
     * list given to mAdapterSelect.
     */
    var names: MutableList<String> = ArrayList()
    /**
     * Entries from the cache whose parentId matches Api.communityId().
     */
    var datas: MutableList<NewCommunity> = ArrayList()

    var mAdapterSelect: MeAdapter<String>? = null
    var mAdapter: MeAdapter<NewCommunity>? = null

    companion object {
        fun newInstance(context: Context) {
            val intent = Intent(context, SelectTreeListAllActy::class.java)
            context.startActivity(intent)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_select
    }

    override fun initPresenter() {
        initAdapter()
        initData()
    }


    private fun initAdapter() {
        mAdapterSelect = object : MeAdapter<String>(R.layout.layout_common_select) {
            override fun convert(holder: SuperRecyclerHolder?, t: String?, layoutType: Int, position: Int) {
                super.convert(holder, t, layoutType, position)
                if (holder != null && t != null) {
                    holder.setText(R.id.tv_select_name, t)
                    val tvSelectName = holder.getViewById(R.id.tv_select_name) as TextView
                    // Replaces the plain text set just above with the span from
                    // StringUtils.setSpannable, passing "请选择", a grey colour and 12.
                    tvSelectName.text = StringUtils.setSpannable(t, "请选择", Color.parseColor("#999999"), 12)
                    // With the two crumbs from initData, only position 1 shows vBg.
                    holder.setVisibility(R.id.vBg, position == names.size - 1)
                    holder.setOnItemClickListenner(View.OnClickListener {
                        // Crumb 0 opens MobilePaymentActy and crumb 1 opens a new copy of this
                        // screen; any other position does nothing.
                        when (position) {
                            0 -> {
                                MobilePaymentActy.newInstance(this@SelectTreeListAllActy)
                            }
                            1 -> {
                                SelectTreeListAllActy.newInstance(this@SelectTreeListAllActy)
                            }
                        }
                    })
                }
            }

        }
        rcl_select.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
        rcl_select.adapter = mAdapterSelect

        mAdapter = object : MeAdapter<NewCommunity>(R.layout.layout_house_id_item) {
            override fun convert(holder: SuperRecyclerHolder?, t: NewCommunity?, layoutType: Int, position: Int) {
                if (holder != null && t != null) {
                    holder.setText(R.id.tv_name, t.label ?: "--")
                    holder.setOnItemClickListenner(View.OnClickListener {
                        CacheUtil.sString("key_community_name", t.label)
                        CacheUtil.sString("key_community_id", "" + t.id)
                        // For example, location text "East" and label "Phase 2" are stored as
                        // "East > Phase 2".
                        CacheUtil.sString("key_name", tv_location.gtext() + " > " + t.label)
                        SelectBuildingActy.newInstance(this@SelectTreeListAllActy)
                    })
                }
            }
        }
        rcl_contacts.setLayoutManager(FlexboxLayoutManager(this))
        rcl_contacts.adapter = mAdapter
    }

    fun initData() {
        page_text_title.sText("选择分期")
        // A new list is assigned, so it must be passed to setDatas again for the adapter and the
        // size check in convert to see it.
        names = mutableListOf("首页", "请选择")
        mAdapterSelect?.setDatas(names)
        treelistall()
    }


    /**
     * The parentId is turned into a string by the template, so a null parentId becomes "null" and
     * matches no real id.
     */
    private fun treelistall() {
        // The value cached under "community_id" is itself used as the cache key of the community list
        datas = JsonUtils.parseList(CacheUtil.gString(CacheUtil.gString("community_id")), NewCommunity::class.java)
                .filter {
                    "${it.parentId}" == Api.communityId()
                }.toMutableList()
        if (datas.isNotEmpty()) {
            mAdapter?.setDatas(datas)
        } else {
            CacheUtil.sString("key_community_name", Api.communityName())
            CacheUtil.sString("key_community_id", Api.communityId())
            SelectBuildingActy.newInstance(this)
            // Closing here means going back from building selection does not return to an empty
            // list.
            finish()
        }
    }

}
