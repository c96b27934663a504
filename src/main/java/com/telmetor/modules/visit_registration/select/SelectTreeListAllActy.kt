/*
 * An activity that lists the child entries of the current community, taken from a JSON list in the
 * cache, so the user can pick one before moving on to SelectBuildingActy. initPresenter sets up
 * the search icon, builds the breadcrumb and entry adapters, then calls initData, which fills the
 * breadcrumb and runs treelistall. The chosen entry's label and id are written to CacheUtil keys
 * rather than sent as intent extras. If no child entries match, the community's own name and id
 * are stored instead, and the screen jumps straight to building selection and closes itself.
 */
package com.telmetor.modules.visit_registration.select

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.StringUtils
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.common.rxhttp.http.Api
import com.telmetor.data.CacheUtil
import com.telmetor.modules.visit_registration.ByHouseholdActy
import com.telmetor.modules.visit_registration.VisitorRegistrationActy
import com.google.android.flexbox.FlexboxLayoutManager
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.bean.NewCommunity
import com.evvaren.housekeeper.util.JsonUtils
import kotlinx.android.synthetic.main.activity_select_treelistall.*

class SelectTreeListAllActy : XActivity() {
    // Grid adapter for the child entries. It is created in initAdapter and filled in treelistall.
    var mAdapter: MeAdapter<NewCommunity>? = null
    var mAdapterSelect: MeAdapter<String>? = null
    var datas: List<NewCommunity> = ArrayList()
    // Breadcrumb labels. The select adapter reads their size while binding to decide which item
    // shows vBg.
    var names: List<String> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_select_treelistall
    }

    override fun initPresenter() {
        findViewById<ImageView>(R.id.page_img_right).setImageResource(R.mipmap.icon_pay_search)
        findViewById<ImageView>(R.id.page_img_right).setOnClickListener {
            ByHouseholdActy.newInstance(this)
        }
        // initAdapter must run first, because initData calls setDatas through ?. and that call
        // would do nothing while the adapters are null.
        initAdapter()
        initData()
    }

    private fun initAdapter() {
        mAdapterSelect = object : MeAdapter<String>(R.layout.layout_common_select) {
            override fun convert(holder: SuperRecyclerHolder?, data: String?, layoutType: Int, position: Int) {
                super.convert(holder, data, layoutType, position)
                if (null==holder || data == null) return
                holder.setText(R.id.tv_select_name, data)
                (holder.getViewById(R.id.tv_select_name) as TextView).setText(StringUtils.setSpannable(data, "请选择", Color.parseColor("#999999"), 12))
                // vBg is shown only on the last breadcrumb item. With the two labels from
                // initData, that is position 1.
                holder.setVisibility(R.id.vBg, position == names.size - 1)
                holder.setOnItemClickListenner {
                    // Position 0 opens VisitorRegistrationActy and position 1 starts a new
                    // SelectTreeListAllActy. Any other position does nothing.
                    when (position) {
                        0 -> VisitorRegistrationActy.newInstance(this@SelectTreeListAllActy)
                        1 -> SelectTreeListAllActy.newInstance(this@SelectTreeListAllActy)
                    }
                }
            }
        }
        rcl_select.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        rcl_select.setAdapter(mAdapterSelect)

        mAdapter = object : MeAdapter<NewCommunity>(R.layout.layout_house_id_item) {
            override fun convert(holder: SuperRecyclerHolder?, t: NewCommunity?, viewType: Int, layoutPosition: Int) {
                if (null==holder || t == null) return
                holder.setText(R.id.tv_name, t.label ?: "--")
                holder.setOnItemClickListenner {
                    System.out.println("数据==" + t.label)
                    CacheUtil.sString("staging_name", t.label)
                    CacheUtil.sString("staging_id", t.id.toString())
                    // Joins the tv_location text and the label with " > ". Because initData sets
                    // tv_location to an empty string, a label "A" gives " > A".
                    CacheUtil.sString("key_name", gtext(tv_location) + " > " + t.label)
                    SelectBuildingActy.newInstance(this@SelectTreeListAllActy)
                }
            }
        }
        rcl_building.setLayoutManager(FlexboxLayoutManager(this))
        rcl_building.setAdapter(mAdapter)
    }

    fun initData() {
        sText(page_text_title, "选择分期")
        sText(tv_location, "")
        names = mutableListOf("首页", "请选择")
        mAdapterSelect?.setDatas(names)
        treelistall()
    }

    private fun treelistall() {
        // The community tree is cached under the key of the stored community id
        val list = JsonUtils.parseList(CacheUtil.gString(CacheUtil.gString("community_id")), NewCommunity::class.java)
                .filter { "${it.parentId}" == Api.communityId() }
        datas = list
        if (datas.isNotEmpty()) {
            mAdapter?.setDatas(this.datas)
        } else {
            CacheUtil.sString("staging_name", Api.communityName())
            CacheUtil.sString("staging_id", Api.communityId())
            SelectBuildingActy.newInstance(this)
            // Finishing here keeps the back button from returning to an empty list.
            finish()
        }
    }

    companion object {
        /**
         * Starts the activity with no extras. The screen gets its data from CacheUtil instead.
         */
        fun newInstance(context: Context) {
            val intent = Intent(context, SelectTreeListAllActy::class.java)
            context.startActivity(intent)
        }
    }
}
