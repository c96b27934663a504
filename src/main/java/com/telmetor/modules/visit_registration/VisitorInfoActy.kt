/*
 * Lists the customers linked to one house and lets the user open EnterVisitorInfoActy with "1" and
 * either one tapped customer or the whole list, or go back to MainActivity. newInstance stores
 * houseId in the companion before starting the activity, and initPresenter then builds the
 * adapter, fills the header, starts the request and wires the buttons. The request replaces datas
 * and hands it to the adapter, so the register button sends whatever datas holds at tap time,
 * which is empty until the response arrives.
 */
package com.telmetor.modules.visit_registration

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.data.CacheUtil
import com.telmetor.data.enums.Enums
import com.telmetor.modules.visit_registration.data.ApiVisitor
import com.telmetor.modules.visit_registration.data.Res.VisitorInfo
import com.telmetor.utils.Tools
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.ui.MainActivity
import kotlinx.android.synthetic.main.activity_visitor_info.*

class VisitorInfoActy : XActivity() {
    companion object {
        /**
         * Shared across all instances: each newInstance call overwrites it, and omitting the
         * argument resets it to "".
         */
        var houseId: String = ""

        /**
         * houseId is set before startActivity so that requestCustomerByHouseId reads the value
         * meant for this launch.
         */
        fun newInstance(context: Context, houseId: String = "") {
            this.houseId = houseId
            context.startActivity(Intent(context, VisitorInfoActy::class.java))
        }
    }

    var meAdapter: MeAdapter<VisitorInfo>? = null
    // Replaced wholesale by the request result rather than appended to.
    var datas: MutableList<VisitorInfo> = mutableListOf()

    override fun getLayoutId(): Int {
        return R.layout.activity_visitor_info
    }

    // initAdapter runs first so meAdapter exists before the request tries to set its data.
    override fun initPresenter() {
        initAdapter()
        initData()
        initClick()
    }

    private fun initAdapter() {
        meAdapter = object : MeAdapter<VisitorInfo>(R.layout.layout_visitor_info_item) {
            override fun convert(holder: SuperRecyclerHolder?, o: VisitorInfo?, layoutType: Int, position: Int) {
                super.convert(holder, o, layoutType, position)
                // Rows with a null holder or item are left unbound.
                if (holder != null && o != null) {
                    holder.setText(R.id.tv_name, Tools.checkValue(o.custName))
                    holder.setText(R.id.tv_type, Tools.checkValue(Enums.customerType(o.customerType)))
                    val telphone = String.format("电话：%s", Tools.checkPhoneValue(o.tel1))
                    holder.setText(com.evvaren.housekeeper.beta.R.id.tv_phone, telphone)
                    val tv_type: TextView = holder.getViewById(R.id.tv_type) as TextView
                    // Only "1", "2" and "3" get a colour style here; any other value sets none in
                    // this block.
                    when (o.customerType) {
                        "1" -> {
                            tv_type.setBackgroundResource(R.drawable.bg_shape_red)
                            tv_type.setTextColor(Tools.gColor(R.color.text_color_red2))
                        }
                        "2" -> {
                            tv_type.setBackgroundResource(R.drawable.bg_shape_yellow)
                            tv_type.setTextColor(Tools.gColor(R.color.text_color_yellow2))
                        }
                        "3" -> {
                            tv_type.setBackgroundResource(R.drawable.bg_shape_orange)
                            tv_type.setTextColor(Tools.gColor(R.color.text_color_orange2))
                        }
                    }

                    holder.setOnItemClickListenner(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Sends a one-element list built from the tapped row's fields, not the
                            // full datas list.
                            EnterVisitorInfoActy.newInstance(this@VisitorInfoActy, "1", mutableListOf(VisitorInfo(o.id, o.custName, o.tel1, o.customerType, o.ownerType)))
                        }

                    })
                }
            }
        }
        rcl_contacts_no.layoutManager = LinearLayoutManager(this)
        rcl_contacts_no.adapter = meAdapter
    }

    private fun initData() {
        sText(page_text_title, "访客信息")
        // Uses staging_name when it is non-empty, otherwise community_name, joined with dashes,
        // e.g. "A-3-2-301".
        tv_roomNO.text = "${CacheUtil.gString(if (CacheUtil.gString("staging_name").isNullOrEmpty()) "community_name" else "staging_name")}-${CacheUtil.gString("building_name")}-${CacheUtil.gString("unit_name")}-${CacheUtil.gString("house_name")}"
        tv_1.text = "返回工作台"
        tv_2.text = "登记访客信息"
        requestCustomerByHouseId()
    }

    private fun requestCustomerByHouseId() {
        rxLifeScope.launch {
            // Runs in a coroutine tied to the activity lifecycle.
            datas = ApiVisitor.listCustomerByHouseId(houseId)
            meAdapter?.setDatas(datas)
        }
    }

    private fun initClick() {
        tv_1.setOnClickListener {
            startActivity(MainActivity::class.java)
        }
        tv_2.setOnClickListener {
            // Passes the current datas reference, so a tap before the response arrives sends an
            // empty list.
            EnterVisitorInfoActy.newInstance(this, "1", datas)
        }
    }

}
