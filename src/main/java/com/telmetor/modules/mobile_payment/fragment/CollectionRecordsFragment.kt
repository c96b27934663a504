/*
 * Shows a paged list of collection records, fetched through ApiPayment and bound with a MeAdapter
 * into the rcl_contacts list. Setup runs adapter first, then the first fetch, then the
 * pull-to-refresh and load-more listeners. Each fetch either replaces the list (page 1) or appends
 * to it (later pages), then toggles between the list and the empty view. The page field is shared
 * between the listeners and the fetch, and a failed load-more moves it back.
 */
package com.telmetor.modules.mobile_payment.fragment

import android.os.Bundle
import android.widget.LinearLayout
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmetor.base.XFragment
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.common.base_recycler_adapter.ViewUtils
import com.telmetor.modules.mobile_payment.ApiPayment
import com.telmetor.modules.mobile_payment.CollectMoneyActy
import com.telmetor.modules.mobile_payment.activity.ReceiptActy
import com.telmetor.modules.mobile_payment.data.AppCollectionPropertyRecordsReq
import com.telmetor.modules.mobile_payment.data.CollectionPropertyRecords
import com.telmetor.modules.mobile_payment.data.CollectionPropertyRecordsRes
import com.telmetor.utils.Tools
import com.evvaren.housekeeper.R
import com.me.optionbarview.OptionBarView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

open class CollectionRecordsFragment : XFragment() {
    /**
     * Last response; its pages value decides whether load-more may ask for another page.
     */
    var collectionPropertyRecord: CollectionPropertyRecordsRes? = null
    var mAdapter: MeAdapter<CollectionPropertyRecords>? = null
    var datas: MutableList<CollectionPropertyRecords> = mutableListOf()
    /**
     * Records shown so far, built up across pages.
     */
    var collectionPropertyRecords: MutableList<CollectionPropertyRecords> = mutableListOf()
    /**
     * 1-based page number; its string form is sent as the request page.
     */
    var page = 1
    var limit = "20"
    var total = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The adapter is attached before the first fetch so refreshUi has something to push data into.
     */
    override fun onCreateAfterViews() {
        initAdapter()
        initData()
        initClick()
    }

    private fun initData() {
        getCollectionPropertyRecords()
    }

    private fun initClick() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshListener {
            page = 1
            getCollectionPropertyRecords()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setOnLoadMoreListener {
            // load the next page only while there are pages left
            if (page < (collectionPropertyRecord?.pages?.toIntOrNull() ?: 0)) {
                page+= 1
                getCollectionPropertyRecords()
            } else {
                showTip(Tools.getString(R.string.x_recycler_more_not))
                ViewUtils.closeRefresh(requireView().findViewById<SmartRefreshLayout>(R.id.srl))
            }
        }
    }

    private fun initAdapter() {
        mAdapter =
            object : MeAdapter<CollectionPropertyRecords>(R.layout.layout_collection_records_item){
                override fun convert(holder: SuperRecyclerHolder?, o: CollectionPropertyRecords?, layoutType: Int, position: Int) {
                    super.convert(holder, o, layoutType, position)
                    holder?:return
                    o?:return
                    (holder.getViewById(R.id.opv1) as OptionBarView).apply {
                        setLeftText(Tools.checkValue(o.receiptNumber))
                        setRightText(Tools.checkMoneyValue(o.amount))
                    }
                    holder.setText(R.id.tv_property_name,
                        Tools.checkValue(" "+Tools.checkValue(o.customerName)+" "+if (o.propertyNameList.isNullOrEmpty()) ""  else o.propertyNameList.first()))
                    holder.setText(R.id.tv_order_date, o.paymentTime)
                    holder.setOnItemClickListenner {
                        // A missing orderId is passed as an empty string; the record id is passed
                        // alongside it.
                        ReceiptActy.newInstance(holder.context,2,o.orderId?:"",null,o.id)
                    }
                }
            }
        requireView().findViewById<RecyclerView>(R.id.rcl_contacts)?.layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rcl_contacts)?.adapter = mAdapter
    }

    fun refreshUi(datas:List<CollectionPropertyRecords>) {
        // An empty list hides the list and shows ll_empty instead.
        setIsVisible(requireView().findViewById<RecyclerView>(R.id.rcl_contacts),datas.isNotEmpty())
        setIsVisible(requireView().findViewById<LinearLayout>(R.id.ll_empty),datas.isEmpty())
        mAdapter?.setDatas(datas)
    }

    /**
     * The default arguments read the limit and page fields at call time, so the listeners only
     * need to set page before calling.
     */
    private fun getCollectionPropertyRecords(
        limit: String = this.limit,
        page: String = this.page.toString(),
        propertyId: String = "",
        propertyType: String = "",
        startTime: String = "",
        endTime: String = ""
    ) {
        // rxLifeScope ties the request to the fragment's lifecycle; the second lambda receives any
        // exception from the first.
        rxLifeScope.launch({
            ViewUtils.closeRefresh(requireView().findViewById<SmartRefreshLayout>(R.id.srl))
            // The request filter comes from CollectMoneyActy.params.
            collectionPropertyRecord = ApiPayment.appCollectionPropertyRecords(
                AppCollectionPropertyRecordsReq(
                    page = page,
                    limit = limit,
                    list = CollectMoneyActy.params,
                    startTime = startTime,
                    endTime = endTime
                )
            )
            // Page 1 replaces the list, so a refresh drops older pages; later pages are appended,
            // and missing records count as empty.
            if (page == "1")
                collectionPropertyRecords = collectionPropertyRecord?.records ?: mutableListOf()
            else
                collectionPropertyRecords.addAll(collectionPropertyRecord?.records ?: mutableListOf())
            total = collectionPropertyRecord?.pages ?: ""
            refreshUi(collectionPropertyRecords)
        },{
            showTip(it.message)
            // This undoes the load-more increment only if page still equals the failed request's
            // page, so the same page is asked for again next time.
            if (page != "1" && this.page.toString() == page) this.page -= 1
            ViewUtils.closeRefresh(requireView().findViewById<SmartRefreshLayout>(R.id.srl))
        })
    }

}
