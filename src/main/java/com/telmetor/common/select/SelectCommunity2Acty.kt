/*
 * Shows a screen for picking a community, with the communities grouped under their company.
 * getCommunity loads the list with a wait dialog, and refreshUi groups it by companyId into
 * companys and communityLists. The outer adapter draws one card per group, and each card holds an
 * inner flex list of communities. Tapping a community stores its company and community ids and
 * names in CacheUtil, then opens SelectBuildingActy. A horizontal breadcrumb row on top links back
 * to MobilePaymentActy from its first entry.
 */
package com.telmetor.common.select

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.StringUtils
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.common.base_recycler_adapter.ViewUtils
import com.telmetor.data.CacheUtil
import com.telmetor.modules.mobile_payment.ApiPayment
import com.telmetor.modules.mobile_payment.MobilePaymentActy
import com.telmetor.modules.mobile_payment.data.CommunitysRes
import com.telmetor.modules.mobile_payment.data.GroupCompany
import com.telmetor.modules.mobile_payment.data.ReceivableReq
import com.telmetor.utils.Tools
import com.google.android.flexbox.FlexboxLayoutManager
import com.kongzue.dialog.v3.TipDialog
import com.evvaren.housekeeper.R
import kotlinx.android.synthetic.main.activity_select.*

class SelectCommunity2Acty : XActivity() {
    override fun getLayoutId(): Int = R.layout.activity_select

    var communityLists: MutableList<GroupCompany> = mutableListOf() //分组后的小区

    // Filled only in refreshUi and never cleared there; each key maps to every fetched community
    // with that companyId.
    var companys: MutableMap<String, MutableList<CommunitysRes>> = mutableMapOf() //按所属公司分组

    var type: Int = 0

    var mAdapter: MeAdapter<GroupCompany>? = null

    private var communitys: List<CommunitysRes> = mutableListOf()
    var mAdapterSelect: MeAdapter<String>? = null
    var names: List<String> = mutableListOf()
    var params: List<ReceivableReq> = mutableListOf()
    // The adapters are built first because initData hands names to mAdapterSelect and starts the
    // fetch whose result goes to mAdapter.
    override fun initPresenter() {
        initAdapter()
        initData()
        initClick()
    }

    private fun initClick() {
        srl.setOnRefreshListener { getCommunity() }
        // Pull-to-refresh and load-more start off, so the listener above runs only if refresh is
        // turned back on elsewhere.
        srl.setEnableRefresh(false)
        srl.setEnableLoadMore(false)
    }

    private fun initAdapter() {
        mAdapterSelect = object : MeAdapter<String>(R.layout.layout_common_select) {
            override fun convert(holder: SuperRecyclerHolder?, t: String?, layoutType: Int, position: Int) {
                super.convert(holder, t, layoutType, position)
                if (holder==null||t==null) return
                holder.setText(R.id.tv_select_name, t)
                // The background view shows only under the last breadcrumb, which marks it as the
                // current step.
                holder.setVisibility(R.id.vBg, position == names.size - 1)
                val tvName = holder.getViewById<TextView>(R.id.tv_select_name) as TextView
                tvName.text = StringUtils.setSpannable(t, "请选择", Color.parseColor("#999999"), 12)

                // Only position 0, the first crumb set in initData, has an action; tapping the
                // other crumb does nothing.
                holder.setOnItemClickListenner { v: View? ->
                    if (position == 0) {
                        MobilePaymentActy.newInstance(this@SelectCommunity2Acty)
                    }
                }
            }
        }
        rcl_select.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rcl_select.adapter = mAdapterSelect
        mAdapter = object : MeAdapter<GroupCompany>(R.layout.layout_house_floor_item) {
            override fun convert(holder: SuperRecyclerHolder?, t: GroupCompany?, layoutType: Int, position: Int) {
                super.convert(holder, t, layoutType, position)
                if (holder==null||t==null) return
                // Keeps the entries whose companyId equals the group's companyName and uses the
                // first match's companyName as the card title.
                val name = t.datas.filter { it.companyId == t.companyName }
                holder.setText(R.id.tv_name, Tools.checkValue(name.first().companyName))
                if (t.datas != null) {
                    val rcl_house_item = holder.getViewById<RecyclerView>(R.id.rcl_house_item) as RecyclerView
                    //初始化内部子条目
                    val mAdapter = object : MeAdapter<CommunitysRes>(R.layout.layout_house_id_item, t.datas) {
                        override fun convert(holder: SuperRecyclerHolder?, it: CommunitysRes?, layoutType: Int, position: Int) {
                            if (holder==null||it==null) return
                            holder.setText(R.id.tv_name, Tools.checkValue(it.communityName))
                            holder.setOnItemClickListenner { v: View? ->
                                CacheUtil.sString("key_company_id",it.companyId.toString())
                                CacheUtil.sString("key_company_name",it.companyName.toString())
                                CacheUtil.sString("key_community_id",it.id.toString())
                                CacheUtil.sString("key_community_name",it.communityName.toString())
                                SelectBuildingActy.newInstance(this@SelectCommunity2Acty)
                            }
                        }
                    }
                    rcl_house_item.layoutManager = FlexboxLayoutManager(this@SelectCommunity2Acty)
                    rcl_house_item.adapter = mAdapter
                }
            }
        }
        rcl_contacts.layoutManager = FlexboxLayoutManager(this)
        rcl_contacts.adapter = mAdapter
    }

    private fun initData() {
        page_text_title.text = Tools.gString(R.string.title_select_community)
        // The crumb row always has these two fixed entries. The last one, the prompt, gets the vBg
        // marker.
        names = mutableListOf("首页", "请选择")
        mAdapterSelect?.setDatas(names)
        getCommunity()

    }

    /**
     * 根据所属公司进行分组
     */
    private fun refreshUi(datas: List<CommunitysRes>) {
        // An empty result shows the empty view and hides the grouped list; otherwise it is the
        // other way round.
        ll_empty.setIsVisible(datas.isEmpty())
        rcl_contacts.setIsVisible(!datas.isEmpty())

        // Each community rebuilds its company's whole list. For A1, A2 (company A) and B1, this
        // gives A to [A1, A2] and B to [B1]. A's list is computed twice, and both results are the
        // same.
        datas.forEach {
            companys.put(it.companyId, datas.filter { tmp ->
                it.companyId == tmp.companyId
            } as MutableList<CommunitysRes>)
        }

        // The list is cleared before it is rebuilt, so each group appears once, in the map's own
        // iteration order.
        communityLists.clear()
        companys.forEach {
            communityLists.add(GroupCompany(it.key, it.value))
        }
        mAdapter?.setDatas(communityLists)
    }

    /**
     * 获取小区
     */
    private fun getCommunity() {
        // rxLifeScope.launch takes the work block, an error handler, a start block and a finally
        // block. The wait dialog shows before the request, and the last block closes it and ends
        // any refresh on success or failure.
        rxLifeScope.launch({
            communitys = ApiPayment.communityLists()
            refreshUi(communitys)
        }, {
            // errors are ignored
        }, {
            TipDialog.showWait(this@SelectCommunity2Acty, "加载中")
        }, {
            TipDialog.dismiss(100)
            ViewUtils.closeRefresh(srl)
        })
    }

    companion object {
        fun newInstance(context: Context) {
            context.startActivity(Intent(context, SelectCommunity2Acty::class.java))
        }
    }

}
