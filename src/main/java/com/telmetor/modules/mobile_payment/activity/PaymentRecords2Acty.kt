/*
 * Shows paged order records and collection records in one shared list, switching between the two
 * kinds by the selected tab, with an optional date range filter. mPosition picks the kind. getData
 * routes to the matching fetch, which replaces the rows on page 1 or appends them for later pages,
 * stores the page count in total, then calls refreshUi to attach the right adapter and toggle the
 * empty view. page, startDate and endDate are shared by both kinds. Tab clicks, pull-to-refresh,
 * the date dialog, a LiveData refresh signal and onResume all reset page to 1 before fetching.
 */
package com.telmetor.modules.mobile_payment.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.BasePagerAdapter
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.common.base_recycler_adapter.ViewUtils
import com.telmetor.data.enums.Enums
import com.telmetor.model.LiveDataManager
import com.telmetor.modules.mobile_payment.ApiPayment
import com.telmetor.modules.mobile_payment.data.AppCollectionRecordsReq
import com.telmetor.modules.mobile_payment.data.CollectionRecords
import com.telmetor.modules.mobile_payment.data.CollectionRecordsRes
import com.telmetor.modules.mobile_payment.data.OrderRecords
import com.telmetor.modules.mobile_payment.data.OrderRecordsRes
import com.telmetor.utils.LogUtils
import com.telmetor.utils.Tools
import com.evvaren.housekeeper.R
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.FullScreenDialog
import com.me.optionbarview.OptionBarView
import com.savvi.rangedatepicker.CalendarPickerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import github.xuqk.kdtablayout.KDTabAdapter
import github.xuqk.kdtablayout.KDTabLayout
import github.xuqk.kdtablayout.widget.KDTab
import github.xuqk.kdtablayout.widget.KDTabIndicator
import github.xuqk.kdtablayout.widget.badge.KDTabEndRelativeBadge
import github.xuqk.kdtablayout.widget.indicator.KDRecIndicator
import github.xuqk.kdtablayout.widget.tab.KDColorMorphingTextTab
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

class PaymentRecords2Acty : XActivity() {


    /**
     * Both adapters are built once in initAdapter; refreshUi swaps which one is attached to the
     * single RecyclerView.
     */
    var mCollectionAdapter: MeAdapter<CollectionRecords>? = null
    var mOrderAdapter: MeAdapter<OrderRecords>? = null
    /**
     * Tab titles; their count drives getTabCount and the pager adapter, and index 0 means orders
     * and 1 means collections, matching mPosition.
     */
    val mTitles = mutableListOf("订单记录", "收款记录")
    var fragments: MutableList<Fragment> = mutableListOf()
    /**
     * 0 selects order records and 1 selects collection records; any other value makes getData and
     * refreshUi do nothing.
     */
    var mPosition = 0
    /**
     * Latest raw responses, kept mainly for their page counts.
     */
    var orderRecord: OrderRecordsRes? = null
    var collectionRecord: CollectionRecordsRes? = null
    /**
     * Rows gathered across pages, one list per kind, so switching tabs never mixes order rows with
     * collection rows.
     */
    var orderRecords: MutableList<OrderRecords> = mutableListOf()
    var collectionRecords: MutableList<CollectionRecords> = mutableListOf()
    var datas = mutableListOf<String>()
    /**
     * Filled by createTab, one badge per tab in tab order.
     */
    var mKDTabEndRelativeBadge: MutableList<KDTabEndRelativeBadge> = mutableListOf()
    var mCounts: MutableList<Int> = mutableListOf(0, 0)
    /**
     * Page count from the most recent response of either kind; load-more stops once page reaches
     * it.
     */
    var total = 0
    var type = 0

    /**
     * Adapters must exist before initData, because its refreshUi attaches one and hands it the
     * rows. No fetch starts here; loading comes from onResume, a tab click, a refresh or the
     * refresh signal.
     */
    override fun initPresenter() {
        initAdapter()
        initData()
        initClick()
        initTabIndicator()
    }

    private fun initTabIndicator() {
        // Cleared first so that rebuilding the tabs does not keep badges from an earlier build.
        mKDTabEndRelativeBadge.clear()
        findViewById<KDTabLayout>(R.id.tab)?.setContentAdapter(object : KDTabAdapter() {

            override fun createTab(position: Int): KDTab {
                val tab = KDColorMorphingTextTab(this@PaymentRecords2Acty, mTitles[position])
                tab.horizontalPadding = 16f
                tab.selectedTextSize = Tools.dp2px(6F)
                tab.selectedTextColor = Tools.gColor(R.color.text_color_black)
                tab.normalTextColor = Tools.gColor(R.color.text_color_gray)
                // A tab click restarts paging at 1 for the new kind, and the fetch's refreshUi
                // then swaps the adapter on the shared list.
                tab.setOnClickListener {
                    mPosition = position
                    findViewById<ViewPager2>(R.id.vp2)?.currentItem = position
                    page = 1
                    getData()
                }

                tab.setBadge(KDTabEndRelativeBadge(tab).apply {
                    mKDTabEndRelativeBadge.add(this)
                    setCountTextSize(14f)
                    size = 18f
                    marginEnd = 24f
                    marginTop = 24f
                })


                return tab
            }

            override fun createIndicator(): KDTabIndicator {
                val indicator = KDRecIndicator(findViewById<KDTabLayout>(R.id.tab))
                indicator.indicatorHeight = 3f
                indicator.color = Tools.gColor(R.color.text_color_orange)
                indicator.cornerRadius = 3f
                indicator.mode = 2
                indicator.indicatorWidth = 16f
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                return indicator
            }

            override fun getTabCount(): Int = mTitles.size
        })

        // The pager gets one page per title, and the tab layout is bound to it only after the
        // adapter is set.
        findViewById<ViewPager2>(R.id.vp2)?.adapter = BasePagerAdapter.ViewPager2Adapter(mTitles)
        findViewById<KDTabLayout>(R.id.tab).setViewPager2(findViewById<ViewPager2>(R.id.vp2))
        findViewById<ViewPager2>(R.id.vp2)?.offscreenPageLimit = 1

    }

    private fun initData() {
        findViewById<TextView>(R.id.page_text_title).text = getString(R.string.title_mobile_payment_record)
        findViewById<ImageView>(R.id.page_img_right).setImageResource(R.mipmap.icon_pay_date)
        //监听数据
        LiveDataManager.getInstance()?.with<Boolean>("Payment_Records_refresh")?.observer(this, Observer<Boolean> {
            // Any value posted under this key, true or false, reloads page 1 of the current tab.
            page = 1
            getData()
        })
        // The lists are still empty here, so this shows the empty view and attaches the order
        // adapter until the first response arrives.
        refreshUi()
    }

    private fun initClick() {

        // Opens the range picker; a confirmed range filters every later fetch of both tabs.
        findViewById<ImageView>(R.id.page_img_right).setOnClickListener {
            showCycle()
        }

        findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshListener {
            page = 1
            getData()
        }
        // The page count comes from the last response. With total 3, page 2 loads page 3; at page
        // 3 the tip is shown and the footer is closed without a request.
        findViewById<SmartRefreshLayout>(R.id.srl).setOnLoadMoreListener {
            if (page < total) {
                page += 1
                getData()
            } else {
                showTip(Tools.getString(R.string.x_recycler_more_not))
                ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl))
            }
        }

    }

    private fun initAdapter() {

        // Order rows show number, amount, customer and first property, date and a coloured status
        // label.
        mOrderAdapter = object : MeAdapter<OrderRecords>(R.layout.layout_order_records_item) {
            override fun convert(viewHolder: SuperRecyclerHolder?, it: OrderRecords?, layoutType: Int, position: Int) {
                super.convert(viewHolder, it, layoutType, position)
                if (viewHolder != null && it != null) {
                    val option1: OptionBarView = viewHolder.getViewById(R.id.opv1) as OptionBarView
                    val tvStatus: TextView = viewHolder.getViewById(R.id.tv_order_status) as TextView
                    option1.setLeftText(Tools.gString(R.string.order_num, it.orderId))
                    option1.setRightText(Tools.checkMoneyValue(it.amount).toString())

                    viewHolder.setText(R.id.tv_property_name, Tools.checkValue(" ${it.customerName} ${it.propertyNameList.first()}"))
                    viewHolder.setText(R.id.tv_order_date, it.createTime)
                    tvStatus.text = Enums.orderStatus(it.orderStatus)

                    // Unpaid states are red, PAID is orange, and timed-out or closed orders are
                    // gray; other values keep whatever style the view already had.
                    when (it.orderStatus) {
                        "PRE_ORDER" -> {
                            tvStatus.setBackgroundResource(R.drawable.shape_oval_red)
                            tvStatus.setTextColor(Tools.gColor(R.color.text_color_red2))
                        }
                        "WAITING_FOR_PAY" -> {
                            tvStatus.setBackgroundResource(R.drawable.shape_oval_red)
                            tvStatus.setTextColor(Tools.gColor(R.color.text_color_red2))
                        }
                        "PAID" -> {
                            tvStatus.setBackgroundResource(R.drawable.shape_oval_orange)
                            tvStatus.setTextColor(Tools.gColor(R.color.text_color_orange2))
                        }
                        "TIMEOUT_CLOSED" -> {
                            tvStatus.setBackgroundResource(R.drawable.shape_oval_gray)
                            tvStatus.setTextColor(Tools.gColor(R.color.text_color_gray2))
                        }
                        "CLOSED" -> {
                            tvStatus.setBackgroundResource(R.drawable.shape_oval_gray)
                            tvStatus.setTextColor(Tools.gColor(R.color.text_color_gray2))
                        }
                    }

                    // Paid orders open ReceiptActy with 2, all others with 1, passing orderId and
                    // orderType.
                    viewHolder.setOnItemClickListenner(View.OnClickListener { _ ->
                        if (it.orderStatus == "PAID") {
                            ReceiptActy.newInstance(this@PaymentRecords2Acty, 2, it.orderId, it.orderType)
                        } else {
                            ReceiptActy.newInstance(this@PaymentRecords2Acty, 1, it.orderId, it.orderType)
                        }

                    })
                }
            }
        }

        mCollectionAdapter = object : MeAdapter<CollectionRecords>(R.layout.layout_collection_records_item) {
            override fun convert(viewHolder: SuperRecyclerHolder?, it: CollectionRecords?, layoutType: Int, position: Int) {
                super.convert(viewHolder, it, layoutType, position)
                if (viewHolder != null && it != null) {

                    val option1: OptionBarView = viewHolder.getViewById(R.id.opv1) as OptionBarView
                    option1.setLeftText(Tools.gString(R.string.document_num, it.receiptNumber))
                    option1.setRightText("")
                    // A null or empty propertyNameList falls back to an empty string instead of
                    // reading its first element.
                    viewHolder.setText(R.id.tv_property_name, Tools.checkValue(" ${it.customerName} ${if (!it.propertyNameList.isNullOrEmpty()) it.propertyNameList.first() else ""}"))
                    option1.setRightText(Tools.checkMoneyValue(it.amount))
                    viewHolder.setText(R.id.tv_order_date, Tools.checkValue(it.paymentTime))
                    // Collection rows always open ReceiptActy with 2, no order type, and the
                    // record id as the last argument.
                    viewHolder.setOnItemClickListenner(View.OnClickListener { _ ->
                        ReceiptActy.newInstance(this@PaymentRecords2Acty, 2, it.orderId, null, it.id)
                    })
                }
            }
        }

        findViewById<RecyclerView>(R.id.rcl_contacts)?.layoutManager = LinearLayoutManager(this)
        // mPosition is still 0 here, so the order adapter is attached first.
        findViewById<RecyclerView>(R.id.rcl_contacts)?.adapter = if (mPosition == 0) mOrderAdapter else mCollectionAdapter


    }

    private fun showCycle() {
        val nextYear = Calendar.getInstance()
        // The picker spans ten years before and after the current date.
        nextYear.add(Calendar.YEAR, 10)
        val lastYear = Calendar.getInstance()
        lastYear.add(Calendar.YEAR, -10)
        val dialog = FullScreenDialog.show(this, R.layout.layout_select_cycle, object : FullScreenDialog.OnBindView {
            override fun onBind(dialog: FullScreenDialog, v: View) {
                val calendar = v.findViewById<View>(R.id.calendar_view) as CalendarPickerView
                calendar.init(lastYear.time, nextYear.time, SimpleDateFormat("MMMM, YYYY", Locale.getDefault()))
                        .inMode(CalendarPickerView.SelectionMode.RANGE)
                calendar.scrollToDate(Date())
                dialog.setOkButton("查询", object : OnDialogButtonClickListener {
                    override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {

                        // With nothing selected, confirming does nothing. Otherwise the first and
                        // last selected dates become the bounds, so a single tapped day gives
                        // equal start and end.
                        if (calendar.selectedDates.isNotEmpty()) {
                            startDate = Tools.getTime(calendar.selectedDates.first())
                            endDate = Tools.getTime(calendar.selectedDates.last())
                            LogUtils.i("$startDate" + "===选择周期====" + "$endDate")
                            page = 1
                            getData()
                        }
                        return false
                    }
                }).setCancelButton("取消", object : OnDialogButtonClickListener {
                    override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
                        // Cancel dismisses the dialog explicitly and leaves the current dates and
                        // rows untouched.
                        dialog.doDismiss()
                        return false
                    }
                }).setTitle("选择周期")
            }
        })
        dialog.setCancelable(false)
    }

    /**
     * Paging is 1-based with ten rows per page; the dates stay empty strings until a range is
     * chosen and are sent as they are.
     */
    var page = 1
    var limit = 10
    var startDate = ""
    var endDate = ""
    /**
     * Dispatches on mPosition alone, so the fetch always matches the tab that was last clicked.
     */
    fun getData() {
        when (mPosition) {
            0 -> {
                getOrderRecords()
            }
            1 -> {
                getCollectionRecords()
            }
        }
    }

    /**
     * Runs after every successful fetch and once from initData; it rebinds the adapter each time,
     * so the list always shows the current kind.
     */
    fun refreshUi() {
        when (mPosition) {
            0 -> {
                setIsVisible(findViewById<RecyclerView>(R.id.rcl_contacts), orderRecords.isNotEmpty())
                setIsVisible(findViewById<LinearLayout>(R.id.ll_empty), orderRecords.isEmpty())
                findViewById<RecyclerView>(R.id.rcl_contacts)?.adapter = mOrderAdapter
                mOrderAdapter?.setDatas(orderRecords)
                // After appending page n, the list scrolls to that page's first row: page 3 with
                // limit 10 goes to position 20.
                if (page != 1) findViewById<RecyclerView>(R.id.rcl_contacts).scrollToPosition((page - 1) * limit)
                // Posts the loaded row count under a per-kind key for observers elsewhere; orders
                // and collections use separate keys.
                LiveDataManager.getInstance()?.with<Int>("order_records_task")?.postValue(orderRecords.size)
            }

            1 -> {
                setIsVisible(findViewById<RecyclerView>(R.id.rcl_contacts), collectionRecords.isNotEmpty())
                setIsVisible(findViewById<LinearLayout>(R.id.ll_empty), collectionRecords.isEmpty())
                findViewById<RecyclerView>(R.id.rcl_contacts)?.adapter = mCollectionAdapter
                mCollectionAdapter?.setDatas(collectionRecords)
                if (page != 1) findViewById<RecyclerView>(R.id.rcl_contacts).scrollToPosition((page - 1) * limit)
                LiveDataManager.getInstance()?.with<Int>("payment_records_task")?.postValue(collectionRecords.size)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_payment_records
    }

    /**
     * Default arguments read the fields at call time, so a fetch uses the page and dates current
     * at that moment.
     */
    private fun getOrderRecords(limit: Int = this.limit, page: Int = this.page, startTime: String = startDate, endTime: String = endDate) {
        rxLifeScope.launch({
            // The refresh or load-more indicator is closed before the request and again in the
            // error block, so it never stays spinning.
            ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl))
            orderRecord = ApiPayment.staffOrderRecords(AppCollectionRecordsReq(page.toString(), limit.toString(), startTime, endTime))
            // Page 1 replaces the rows, using an empty list when records is null; later pages
            // append.
            if (page == 1) {
                orderRecords = orderRecord?.records ?: mutableListOf()
            } else {
                orderRecord?.records?.let { orderRecords.addAll(it) }
            }
            // A missing page count becomes 1, which stops any further load-more.
            total = orderRecord?.pages ?: 1
            refreshUi()


        }, {
            // On failure only the indicator is closed; rows and total are kept and refreshUi is
            // not called.
            ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl))
        })

    }

    /**
     * Same flow as getOrderRecords, but against the collection endpoint and its own list.
     */
    private fun getCollectionRecords(limit: Int = this.limit, page: Int = this.page, startTime: String = startDate, endTime: String = endDate) {
        rxLifeScope.launch({
            ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl))
            collectionRecord = ApiPayment.appCollectionRecords(AppCollectionRecordsReq(page.toString(), limit.toString(), startTime, endTime))

            if (page == 1) {
                collectionRecords = collectionRecord?.records ?: mutableListOf()
            } else {
                collectionRecord?.records?.let { collectionRecords.addAll(it) }
            }
            // Here pages arrives as text; a null or non-numeric value becomes 1.
            total = collectionRecord?.pages?.toIntOrNull() ?: 1
            refreshUi()

        }, {
            ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl))
        })

    }

    companion object {
        /**
         * Starts this screen from any context without extras.
         */
        fun newInstance(context: Context) {
            val intent = Intent(context, PaymentRecords2Acty::class.java)
            context.startActivity(intent)
        }

    }

    override fun onResume() {
        super.onResume()
        // Every return to the screen, for example from ReceiptActy, reloads page 1 of the current
        // tab and drops any appended pages.
        page = 1
        getData()
    }
}
