/*
 * Shows a payment-collection screen for one or more properties, with a tab strip over a ViewPager
 * of receivable, temporary (houses only) and records pages. newInstance stores the request list
 * and optional customer record in companion fields before starting the activity, and initPresenter
 * reads them to build the title, customer list and pages. The current page index, mPosition,
 * decides which order-tracking query runs and which controls are visible. Tab clicks and page
 * swipes both update it and broadcast it as "collection_position". The page fragments and this
 * screen exchange totals, select-all state and payment requests only through LiveDataManager keys
 * and CacheUtil strings.
 */
package com.telmetor.modules.mobile_payment

import android.content.Context
import android.content.Intent
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.fragment.app.Fragment
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.BasePagerAdapter
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.common.rxhttp.ResponseParser
import com.telmetor.data.CacheUtil
import com.telmetor.model.LiveDataManager
import com.telmetor.modules.mobile_payment.activity.ReceiptActy
import com.telmetor.modules.mobile_payment.data.CustmerInfos
import com.telmetor.modules.mobile_payment.data.CustomerByHouseIdRes
import com.telmetor.modules.mobile_payment.data.CustomerByPlaceIdRes
import com.telmetor.modules.mobile_payment.data.CustomerRecord
import com.telmetor.modules.mobile_payment.data.OrderTrackingReq
import com.telmetor.modules.mobile_payment.data.OrderTrackingReqProperty
import com.telmetor.modules.mobile_payment.data.OrderTrackingRes
import com.telmetor.modules.mobile_payment.data.ReceivableReq
import com.telmetor.modules.mobile_payment.fragment.CollectionRecordsFragment_
import com.telmetor.modules.mobile_payment.fragment.ReceivableFragment_
import com.telmetor.modules.mobile_payment.fragment.TempCollectionFragment_
import com.telmetor.utils.StatusBarUtils
import com.telmetor.utils.Tools
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.util.JsonUtils

import github.xuqk.kdtablayout.KDTabAdapter
import github.xuqk.kdtablayout.widget.KDTab
import github.xuqk.kdtablayout.widget.KDTabIndicator
import github.xuqk.kdtablayout.widget.indicator.KDRecIndicator
import github.xuqk.kdtablayout.widget.tab.KDColorMorphingTextTab

import kotlinx.android.synthetic.main.activity_collect_money.*

import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

class CollectMoneyActy : XActivity() {
    /**
     * These fields carry state from newInstance into the activity, which reads them in
     * initPresenter. Only isShow is reset, in onDestroy; params and customerRecord keep their
     * values until the next newInstance call.
     */
    companion object {
        var params: MutableList<ReceivableReq> = arrayListOf()
        var customerRecord: CustomerRecord? = null
        var isHouse = false
        var isPlace = false
        var isShow = false
        fun newInstance(context: Context, params: MutableList<ReceivableReq>, customerRecord: CustomerRecord? = null) {
            this.params = params
            this.customerRecord = customerRecord
            // Both flags can be true at once. For example, one HOUSE and one PARK_PLACE request
            // gives isHouse=true and isPlace=true. initData then takes the house branches and
            // builds three pages, while getData loads customers for both properties.
            this.isHouse = params.any { it.propertyType == "HOUSE" }
            this.isPlace = params.any { it.propertyType == "PARK_PLACE" }
            println("==params===${JsonUtils.list2String(params)}======")
            context.startActivity(Intent(context, CollectMoneyActy::class.java))
        }
    }


    var mAdapter: MeAdapter<CustmerInfos>? = null
    var datas: MutableList<CustmerInfos> = mutableListOf()
    var custHouses: List<CustomerByHouseIdRes> = mutableListOf()
    var custPlaces: CustomerByPlaceIdRes? = null

    /**
     * The order matters. initData fills fragments and mTitles, and initTabIndicator builds the
     * tabs and pager from them. If initTabIndicator ran first, the tab count would be zero and the
     * pager would be empty.
     */
    override fun initPresenter() {
        initAdapter()
        initData()
        initClick()
        initTabIndicator()
    }

    var mPosition = 0
    var orderTrackingRes: MutableList<OrderTrackingRes> = mutableListOf()
    /**
     * Re-queries on every resume, including the first, so the receipt and payment buttons follow
     * orders created while another screen was on top.
     */
    override fun onResume() {
        super.onResume()
        orderTracking()

    }

    private fun initClick() {
        // The tab's height is only known after layout, so the pager adjustment is posted to run
        // after the first measure pass.
        tab.post {
            vp.setAdjustHeight(tab.height)
        }

        // Page 0 opens the first tracked order as a receivable receipt and page 1 opens it as a
        // temporary one. On any other page the click does nothing.
        tv_receipt.setOnClickListener {
            if (mPosition == 0) {
                // The tracking list can be empty while a refresh is pending or after it failed,
                // even though tv_receipt is still shown; nothing opens then.
                val order = orderTrackingRes.firstOrNull() ?: return@setOnClickListener
                ReceiptActy.newInstance(this, 1, order.orderId, "RECEIVABLE")
            }
            if (mPosition == 1) {
                val order = orderTrackingRes.firstOrNull() ?: return@setOnClickListener
                ReceiptActy.newInstance(this, 1, order.orderId, "TEMP")
            }
        }
        // Sends the checkbox state to the receivable page. The reverse direction arrives through
        // "receivable_ck_all2" further down.
        cb_all.setOnClickListener {
            LiveDataManager.instance?.with<Boolean>("receivable_ck_all")?.postValue(cb_all.isChecked)
        }
        // isShow is set on every page, but a payment request is posted only for pages 0 and 1,
        // each to its own key.
        tv_payment.setOnClickListener {
            isShow = true
            if (mPosition == 0) {
                LiveDataManager.instance?.with<Boolean>("receivable_payment")?.postValue(true)
            } else if (mPosition == 1) {
                LiveDataManager.instance?.with<Boolean>("temp_payment")?.postValue(true)
            }
        }
        vp?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            // These steps mirror the tab click handler in createTab, so a change to one should be
            // made to the other as well.
            override fun onPageSelected(position: Int) {
                vp?.currentItem = position
                mPosition = position;
                cb_all.setIsVisible(mPosition == 0)
                LiveDataManager.instance?.with<Int>("collection_position")?.postValue(position)
                orderTracking()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

    }

    /**
     * Rebuilds the tracking list for the current page. Afterwards a non-empty list shows
     * tv_receipt and disables tv_payment, and an empty list does the reverse. For example, two
     * open orders on page 0 show the receipt button and disable payment. For page 2 the list is
     * cleared, but the early return leaves both buttons as they were.
     */
    fun orderTracking() {
        rxLifeScope.launch {
            val mParams = mutableListOf<OrderTrackingReqProperty>()
            orderTrackingRes.clear()
            when (mPosition) {
                0 -> {
                    // Every passed property, of any type, goes into the single receivable query.
                    Companion.params.forEach {
                        mParams.add(OrderTrackingReqProperty(it.propertyId, it.propertyType))
                    }
                    orderTrackingRes =
                        ApiPayment.orderTracking(OrderTrackingReq("RECEIVABLE", mParams))
                }
                1 -> {
                    // A single house is tracked directly; otherwise the property last chosen in the temp tab is used
                    if (Companion.params.filter { it.propertyType == "HOUSE" }.size == 1) {
                        val house = Companion.params.first { it.propertyType == "HOUSE" }
                        propertyId = house.propertyId
                        propertyType = house.propertyType
                        mParams.add(OrderTrackingReqProperty(propertyId, propertyType))
                        orderTrackingRes =
                            ApiPayment.orderTracking(OrderTrackingReq("TEMP", mParams))
                    }else{
                        // These values come from the "temp_collection_receivablereq" observer and
                        // stay empty until the temp page posts one. When they are empty, no query
                        // is sent and the list stays cleared, so tv_receipt is hidden and payment
                        // is enabled.
                        if (propertyId.isNotEmpty() && propertyType.isNotEmpty()) {
                            mParams.add(OrderTrackingReqProperty(propertyId, propertyType))
                            orderTrackingRes =
                                ApiPayment.orderTracking(OrderTrackingReq("TEMP", mParams))
                        }
                    }

                }
                else -> {
                    return@launch
                }
            }
            tv_receipt.setIsVisible(!orderTrackingRes.isEmpty())
            tv_payment.setEnable(orderTrackingRes.isEmpty())
        }


    }

    private fun initAdapter() {
        // Each row shows the customer's name and first phone number, separated by spaces.
        mAdapter = object : MeAdapter<CustmerInfos>(R.layout.layout_common_text_item) {
            override fun convert(
                holder: SuperRecyclerHolder?,
                item: CustmerInfos?,
                layoutType: Int,
                pos: Int
            ) {
                super.convert(holder, item, layoutType, pos)
                if (holder != null && item != null) {
                    holder.setText(R.id.tv_name, "${item.custName}    ${item.tel1}")
                }
            }
        }
        rcl_names.layoutManager = LinearLayoutManager(this)
        rcl_names.adapter = mAdapter
    }

    /**
     * Shared between the temp-page observer, which sets them, and orderTracking page 1, which
     * reads them. onDestroy clears them.
     */
    var propertyId: String = ""
    var propertyType: String = ""
    fun initData() {
        tv_hjje.sText(getString(R.string.hjje, "0.00"))
        // With a house, the payment menu shows on pages 0 and 1. With only a parking place, it
        // shows on page 0 alone. With neither flag set, visibility is left unchanged.
        if (isHouse) {
            cb_all.setIsVisible(mPosition == 0)
            ll_paymet_menu.setIsVisible(mPosition != 2)
        } else if (isPlace) {
            cb_all.setIsVisible(mPosition == 0)
            ll_paymet_menu.setIsVisible(mPosition == 0)
        }
        // The customer list is shown only when no customer record was passed. With a record, the
        // name and phone go into the title instead.
        ll_names.setIsVisible(customerRecord == null)
        // Chooses the title in order: the record's name and phone, else the cached house address,
        // else the cached parking address, else "--". Address parts are joined by hyphens.
        page_text_title.text =
            (customerRecord?.run {
                "$customerName    $telephone"
            } ?: if (isHouse) {
                "${ApiPayment.communityName()}-" + CacheUtil.gString("building_name") + "-" + CacheUtil.gString("unit_name") + "-" + CacheUtil.gString("house_name")
            } else if (isPlace) {
                "${ApiPayment.communityName()}-" + CacheUtil.gString("park_name") + "-" + CacheUtil.gString("AREA_NAME") + "-" + CacheUtil.gString("place_name")
            } else {
                "--"
            })
        page_title.setBackgroundColor(Tools.gColor(com.me.spinner.R.color.transparent))
        page_title.setBackgroundResource(R.drawable.shape_bg_receive_payment)
        StatusBarUtils.setStatusBar(this, Tools.gColor(R.color.text_color_orange2))

        tab.post {
            vp.setAdjustHeight(tab.height)
        }
        // Page indices follow these lists. With a house, index 1 is the temp page and index 2 is
        // the records page. Otherwise index 1 is the records page. mTitles must match fragments in
        // length and order.
        if (isHouse) {
            fragments = mutableListOf(
                ReceivableFragment_.builder().build(),
                TempCollectionFragment_.builder().build(),
                CollectionRecordsFragment_.builder().build()
            )
            mTitles = mutableListOf("应收收款", "临时收款", "收款记录")
        } else {
            fragments = mutableListOf(
                ReceivableFragment_.builder().build(),
                CollectionRecordsFragment_.builder().build()
            )
            mTitles = mutableListOf("应收收款", "收款记录")
        }

        // Ignores the posted value and rereads the cached total for the current page. On page 2
        // the text is left unchanged.
        LiveDataManager.instance?.with<String>("collection_hjje")
            ?.observer(this) {
                if (mPosition == 0) {
                    tv_hjje.sText(getString(R.string.hjje, CacheUtil.gString("receivable_hjje")))
                } else if (mPosition == 1) {
                    tv_hjje.sText(getString(R.string.hjje, CacheUtil.gString("temp_hjje")))
                }
            }
        LiveDataManager.instance?.with<ReceivableReq>("temp_collection_receivablereq")?.observer(this) {
            propertyId = it.propertyId
            propertyType = it.propertyType
            orderTracking()
        }

        LiveDataManager.instance?.with<Boolean>("receivable_ck_all2")?.observer(this) { checked ->
            cb_all.isChecked = checked
        }
        // Uses mPosition rather than the posted index. Both the tab click and the page listener
        // set mPosition before posting, so the two agree.
        LiveDataManager.instance?.with<Int>("collection_position")
            ?.observer(this) {
                if (isHouse) {
                    cb_all.setIsVisible(mPosition == 0)
                    ll_paymet_menu.setIsVisible(mPosition != 2)
                } else if (isPlace) {
                    cb_all.setIsVisible(mPosition == 0)
                    ll_paymet_menu.setIsVisible(mPosition == 0)
                }
                if (mPosition == 0) {
                    tv_hjje.sText(getString(R.string.hjje, CacheUtil.gString("receivable_hjje")))
                } else if (mPosition == 1) {
                    tv_hjje.sText(getString(R.string.hjje, CacheUtil.gString("temp_hjje")))
                }
            }

        getData()
    }

    /**
     * Clears the shared totals and the temp property so the next screen starts from "0.00". The
     * companion params are not cleared here.
     */
    override fun onDestroy() {
        super.onDestroy()
        isShow = false
        propertyId = ""
        propertyType = ""
        CacheUtil.sString("receivable_hjje", "0.00")
        CacheUtil.sString("temp_hjje", "0.00")
        LiveDataManager.instance?.with<String>("collection_hjje")
            ?.postValue(getString(R.string.hjje, "0.00"))
    }

    /**
     * Tab count comes from mTitles and pages come from fragments, so the two lists must stay the
     * same size.
     */
    var fragments: MutableList<Fragment> = mutableListOf()
    var mTitles: List<String> = mutableListOf()
    private fun initTabIndicator() {
        tab.setContentAdapter(object : KDTabAdapter() {
            override fun getTabCount(): Int {
                return mTitles.size
            }

            override fun createTab(position: Int): KDTab {
                return KDColorMorphingTextTab(this@CollectMoneyActy, mTitles[position]).apply {
                    setHorizontalPadding(10.2f + 5.8f)
                    setSelectedTextColor(Tools.gColor(R.color.text_color_black))
                    setNormalTextColor(Tools.gColor(R.color.text_color_gray))
                    setOnClickListener {
                        vp.currentItem = position
                        mPosition = position;
                        cb_all.setIsVisible(mPosition == 0)
                        LiveDataManager.instance?.with<Int>("collection_position")?.postValue(position)
                        orderTracking()
                    }
                }
            }

            override fun createIndicator(): KDTabIndicator? {
                val recIndicator = KDRecIndicator(tab)
                return recIndicator.apply {
                    setIndicatorHeight(2f)
                    setColor(Tools.gColor(R.color.text_color_orange))
                    setCornerRadius(3f)
                    setMode(2)
                    setIndicatorWidth(16f)
                    startInterpolator = AccelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(2f)

                }
            }
        })
        // With a limit of 2, all pages (at most three) stay created, so their observers keep
        // running while another page is shown.
        vp?.adapter = BasePagerAdapter.FragmentAdapter(supportFragmentManager, fragments, null)
        tab.setViewPager(vp)
        vp?.offscreenPageLimit = 2
    }

    /**
     * When a customer record was passed, the list holds only that customer and the launch returns
     * early. Fetching, resizing and setting adapter data are skipped, which fits ll_names being
     * hidden in that case.
     */
    private fun getData() {
        rxLifeScope.launch {
            datas.clear()
            customerRecord?.let {
                datas.add(CustmerInfos(it.customerId ?: "", it.customerName ?: "", it.telephone ?: ""))
                return@launch
            }
            if (isHouse) {
                val propertyId = Companion.params.first { it.propertyType == "HOUSE" }.propertyId
                custHouses = ApiPayment.listCustomerByHouseId(propertyId)
                // Rows whose custType is "2" or "3" are left out of the list.
                custHouses.filter { it.custType != "2" && it.custType != "3" }.forEach {
                    it?.run {
                        datas.add(CustmerInfos(id, custName, tel1))
                    }
                }
            }
            if (isPlace) {
                val propertyId = Companion.params.first { it.propertyType == "PARK_PLACE" }.propertyId
                custPlaces = ApiPayment.listCustomerByPlaceId(propertyId)
                tv_expTime.setIsVisible(isPlace)
                tv_expTime.sText(
                    Tools.gString(R.string.exp_time, custPlaces?.expTime ?: "--")
                )
                custPlaces?.customerList?.forEach {
                    datas.add(CustmerInfos(it.customerId, it.customerName, it.telephone))
                }
            }
            // Gives each row 32dp. For example, three customers give 96dp, converted to pixels.
            ll_names.layoutParams = ll_names.layoutParams.apply {
                height = Tools.dp2px(datas.size * 32f).toInt()
            }

// Removes customers with the same id, keeping the first-seen order
val seen = mutableMapOf<String, CustmerInfos>()
// The map keeps each id at the position where it first appeared, but a later duplicate replaces
// the stored value. For example, A1, B, A2 becomes [A2, B].
datas.forEach {
    seen[it.id] = it
}

val resultList = mutableListOf<CustmerInfos>()
seen.forEach {
    resultList.add(it.value)
}
// datas is replaced by the new list, so the adapter receives the deduplicated entries.
datas = resultList
            mAdapter?.setDatas(datas)
        }

    }

    /**
     * Sends a GET with the cached token header and the current community id, parses the body as a
     * string, and caches it under "business_name".
     */
    private fun getBusinessName() {
        rxLifeScope.launch {
            val param =
                RxHttp.get("http://test.example/pay/china-ums/get-merchant-name").addHeader(
                    "token", CacheUtil.gString("token")
                ).apply {
                    add("keywords", "")
                    add("communityId", ApiPayment.communityId())
                }
            val await = param.toParser(object : ResponseParser<String>() {}).await()
            CacheUtil.sString("business_name", await)

        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_collect_money
    }

}
