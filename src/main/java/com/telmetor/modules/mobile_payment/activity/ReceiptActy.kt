/*
 * Shows one payment record in one of three modes: a completed collection record loaded by id when
 * orderType is empty, or a receivable or temporary payment order loaded by orderId. newInstance
 * stores the arguments in companion fields and Intent extras, and restoreArgs reloads them from
 * this instance's Intent. initPresenter picks an adapter, initData calls refreshUi with nulls to
 * set up the layout, and getData fetches the detail and calls refreshUi again with the response.
 * For orders, checkOrderStatus draws a QR code and polls every 5 seconds on mTimer while the
 * status is pending; onPause and onResume stop and restart that polling.
 */
package com.telmetor.modules.mobile_payment.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.StringUtils
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.data.enums.Enums
import com.telmetor.model.LiveDataManager
import com.telmetor.modules.mobile_payment.ApiPayment
import com.telmetor.modules.mobile_payment.data.CheckOrderStatusRes
import com.telmetor.modules.mobile_payment.data.CollectionRecordsDetailRes
import com.telmetor.modules.mobile_payment.data.FeeItemRes
import com.telmetor.modules.mobile_payment.data.Property
import com.telmetor.modules.mobile_payment.data.ReceivableAnOrderRes
import com.telmetor.modules.mobile_payment.data.ReceivableDetail
import com.telmetor.modules.mobile_payment.data.TempAnOrderDetailRes
import com.telmetor.modules.mobile_payment.data.TempAnOrderDetailResDetail
import com.telmetor.utils.BigDecimalUtils
import com.telmetor.utils.BitmapUtils
import com.telmetor.utils.EncodingUtils
import com.telmetor.utils.ScreenShotUtils
import com.telmetor.utils.Tools
import com.jaydenxiao.common.compressorutils.FileUtil
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.util.CommonUtils
import com.evvaren.housekeeper.util.JsonUtils
import com.kongzue.dialog.v3.TipDialog
import com.me.optionbarview.OptionBarView
import com.yanzhenjie.permission.runtime.Permission
import java.math.BigDecimal
import java.util.Timer
import java.util.TimerTask

/**
 * 收款单详情：收款记录详情、应收/临时收款单
 */
class ReceiptActy : XActivity() {
    override fun getLayoutId(): Int = R.layout.activity_receipt

    /**
     * State is passed through these companion fields and also as Intent extras; each ReceiptActy
     * instance restores the fields from its own Intent when it starts and when it resumes.
     */
    companion object {
        /**
         * Mode flag read in refreshUi: the value 2 switches the screen to the receipt layout,
         * which shows the totals and payment time and hides the action buttons.
         */
        var type = 0
        /**
         * Holds true only when orderType is "RECEIVABLE". With an empty orderType it is false, but
         * every screen that reads it first checks orderType.
         */
        var isReceivable = true
        var orderId = ""
        var id = ""
        /**
         * An empty value selects the collection-record mode keyed by id; any other value selects
         * the order mode keyed by orderId.
         */
        var orderType = ""
        /**
         * A null orderType is stored as "", and this always puts the "orderId" extra, so
         * restoreArgs always finds it for screens opened through here.
         */
        fun newInstance(
            context: Context,
            type: Int,
            orderId: String = "",
            orderType: String? = "",
            id: String = ""
        ) {
            this.type = type
            this.orderId = orderId
            this.id = id
            this.orderType = orderType ?: ""
            isReceivable = orderType == "RECEIVABLE"
            val intent = Intent(context, ReceiptActy::class.java)
            intent.putExtra("type", type)
            intent.putExtra("orderId", orderId)
            intent.putExtra("id", id)
            intent.putExtra("orderType", this.orderType)
            intent.putExtra("isReceivable", isReceivable)
            context.startActivity(intent)
        }
    }

    var mAdapter //应收
            : MeAdapter<Property>? = null
    var mTempAdapter //临时
            : MeAdapter<TempAnOrderDetailResDetail>? = null
    var mFeeItemAdapter
            : MeAdapter<FeeItemRes>? = null
    var mReceiptRecordsAdapter: MeAdapter<ReceivableDetail>? = null

    var datas //应收
            : MutableList<Property> = ArrayList()
    var mReceivableAnOrderRes : ReceivableAnOrderRes? = null
    var mTempAnOrderDetailRes : TempAnOrderDetailRes? = null
    var mCollectionRecordsDetailRes : CollectionRecordsDetailRes? = null
    var mCheckOrderStatusRes : CheckOrderStatusRes? = null
    /**
     * Reads this instance's extras back into the shared companion fields. Another ReceiptActy
     * opened meanwhile may have overwritten those fields through newInstance, so this runs again
     * in onResume.
     */
    private fun restoreArgs() {
        // If the Intent lacks "orderId", the companion fields keep whatever values they held last.
        if (!intent.hasExtra("orderId")) return
        type = intent.getIntExtra("type", 0)
        orderId = intent.getStringExtra("orderId") ?: ""
        id = intent.getStringExtra("id") ?: ""
        orderType = intent.getStringExtra("orderType") ?: ""
        isReceivable = intent.getBooleanExtra("isReceivable", true)
    }

    /**
     * The order matters: initAdapter reads orderType and isReceivable to pick the list adapter, so
     * restoreArgs must run first. initData calls refreshUi, which fills those adapters, so it runs
     * after initAdapter.
     */
    override fun initPresenter() {
        restoreArgs()
        initAdapter()
        initData()
        initClick()
    }

    private fun initAdapter() {
        // Three nested lists are built here: each Property row holds a RecyclerView of fee items,
        // and each fee item holds a RecyclerView of receivable periods.
        mAdapter = object : MeAdapter<Property>(R.layout.layout_common_child_item) {
            override fun convert(
                holder: SuperRecyclerHolder?,
                it: Property?,
                layoutType: Int,
                position: Int
            ) {
                if (null == holder || null == it) return
                (holder.getViewById(R.id.rcl_child_item) as RecyclerView).run {
                    val tvName = holder.getViewById(R.id.tv_name) as TextView
                    // The property name is shown only in order mode. Collection records show the
                    // name in tv_num instead.
                    setIsVisible(tvName, orderType.isNotEmpty())
                    tvName.setText(it.propertyName)

                    //应收一:子item数据
                    val filter = it.feeItemList.filter { it.amount.compareTo("0.00") > 0 }
                    // The fee items passed in were filtered by comparing amount with "0.00" as
                    // strings, which is lexicographic. For example, "12.50" is kept because '1'
                    // sorts after '0', while "0.00" and any value starting with '-' are dropped.
                    // The field is reassigned on every bind, so it only holds the adapter of the
                    // last row that was bound.
                    mFeeItemAdapter = object : MeAdapter<FeeItemRes>(
                        R.layout.layout_receipt_records_item, filter
                    ) {
                        override fun convert(
                            holder: SuperRecyclerHolder?,
                            it2: FeeItemRes?,
                            layoutType: Int,
                            position: Int
                        ) {
                            super.convert(holder, it2, layoutType, position)
                            if (null == holder || null == it2) return
                            val rcl = holder.getViewById(R.id.rcl_receipt_month) as RecyclerView
                            val topItem = holder.getViewById(R.id.opv_creation_type) as OptionBarView
                            topItem.setLeftText(it2.feeItemName.toString())
                            topItem.setRightText(Tools.checkMoneyValue(it2.amount))
                            // Keeps only periods where the capital or the late fee is flagged. In
                            // collection mode, refreshUi sets these flags from the amounts, so a
                            // period with nothing owing is never listed.
                            val filter1 = (it2.receivableDetailList)
                                .filter { it.checkedCapital || it.checkedLateFee }
                            //应收二：应收记录子item数据
                            mReceiptRecordsAdapter = object : MeAdapter<ReceivableDetail>(
                                R.layout.layout_receipt_records_child_item, filter1
                            ) {
                                override fun convert(
                                    holder: SuperRecyclerHolder?,
                                    it3: ReceivableDetail?,
                                    layoutType: Int,
                                    position: Int
                                ) {
                                    super.convert(holder, it3, layoutType, position)
                                    if (null == holder || null == it3) return
                                    val tvAmount = holder.getViewById(R.id.tv_amount) as TextView
                                    val opv = holder.getViewById(R.id.opv_creation_month) as OptionBarView
                                    // Shows the period as "begin~end" with a trailing space, using
                                    // the dates as Tools.subDate returns them.
                                    opv.setLeftText(Tools.subDate(it3.costPeriodBegin)+"~"+Tools.subDate(it3.costPeriodEnd)+" ")
                                    // Joins the capital part and the late-fee part with two
                                    // spaces, and drops each part whose amount is not above
                                    // "0.00". The late fee is first parsed with BigDecimal, which
                                    // throws NumberFormatException on an empty or non-numeric
                                    // string. Capital is compared as a raw string.
                                    tvAmount.setText((if (it3.capital.compareTo("0.00") > 0) Tools.getString(R.string.receivable,Tools.checkMoneyValue(it3.capital)) else "")+"  "+
                                            (if(BigDecimalUtils.decimalFormatMoney(BigDecimal(it3.lateFee).toPlainString()).compareTo("0.00")>0) Tools.getString(R.string.lateFee,Tools.checkMoneyValue(it3.lateFee)) else ""))
                                    holder.setOnItemClickListenner(View.OnClickListener {

                                    })
                                }
                            }
                            rcl.run {
                                this.layoutManager = LinearLayoutManager(this@ReceiptActy)
                                this.adapter = mReceiptRecordsAdapter
                            }
                            holder.setOnItemClickListenner(View.OnClickListener {

                            })
                        }
                    }
                    this.run {
                        this.layoutManager = LinearLayoutManager(this@ReceiptActy)
                        // Binds the fee-item list to this property row's inner RecyclerView.
                        this.adapter = mFeeItemAdapter
                    }

                    holder.setOnItemClickListenner(View.OnClickListener {
                    })
                }
            }
        }
        // Temporary orders have no property grouping, so this adapter shows a flat list of fee
        // names and amounts.
        mTempAdapter = object : MeAdapter<TempAnOrderDetailResDetail>(
            R.layout.layout_receipt_records_item
        ) {
            override fun convert(
                holder: SuperRecyclerHolder?,
                it: TempAnOrderDetailResDetail?,
                layoutType: Int,
                position: Int
            ) {
                if (null == holder || null == it) return
                val topItem = holder.getViewById(R.id.opv_creation_type) as OptionBarView
                topItem.setLeftText(it.feeItemName)
                topItem.setRightText(Tools.checkMoneyValue(it.amount))
                holder.setOnItemClickListenner(View.OnClickListener {

                })
            }
        }

        val rcl = findViewById<RecyclerView>(R.id.rcl_receipt_detail)
        rcl.layoutManager = LinearLayoutManager(this)

        rcl.apply {
            // The adapter is chosen once, here: collection records and receivable orders share
            // mAdapter, and temporary orders use mTempAdapter.
            setAdapter(if (orderType.isEmpty() || isReceivable) mAdapter else mTempAdapter)
        }
    }

    private fun initClick() {
        //放弃收款
        findViewById<TextView>(R.id.tv_1).setOnClickListener {
            cancelOrder()
        }
        //保存至相册
        findViewById<TextView>(R.id.tv_2).setOnClickListener {
            // Asks for the storage permission group. If it is granted, savePic captures the
            // screen; if not, a dialog explains what is missing.
            checkPermissons(*Permission.Group.STORAGE, //检查权限
                granted = { savePic() })
            { showMissingPermissionDialog("访问相册") }
        }
        findViewById<ImageView>(R.id.iv).setOnClickListener {
            // Tapping the QR code refreshes the status only while the last result is PRE_ORDER.
            // Before the first status response arrives, a tap does nothing.
            if (mCheckOrderStatusRes?.orderStatus == "PRE_ORDER") checkOrderStatus()
        }
    }

    /**
     * Captures the whole ScrollView content as one bitmap and writes it out. The loading tip shown
     * here is not closed by this method; the KEY_SAVE_PIC observer registered in initData closes
     * it.
     */
    fun savePic() {
        showLoading("图片保存中。。。")
        val view = findViewById<ScrollView>(R.id.scl_receipt)
        val bitmap = ScreenShotUtils.getScrollViewBitmap(view)

        val photoName =  CommonUtils.getPhotoFileName()+".jpg"
        //创建截图文件
        FileUtil.createFile(FileUtil.PATH.SCREEN_SHOT_PHOTO, photoName)
        BitmapUtils.saveBitmap(this, bitmap, "")
    }

    private fun initData() {
        //页面标题
        val titleStr = if(orderType.isNotEmpty()){
            if(isReceivable) "应收收款单" else "临时收款单"
        }else "收款详情"
        // Title by mode: receivable order, temporary order, or collection detail when orderType is
        // empty.
        findViewById<TextView>(R.id.page_text_title).text =titleStr
        val mLiveBus = LiveDataManager.getInstance()
        if (null != mLiveBus) {
            val with = mLiveBus.with<Boolean>("KEY_SAVE_PIC")
            // Closes the save-picture loading tip 500 ms after KEY_SAVE_PIC is posted. The
            // observer is tied to this activity's lifecycle.
            if (null != with) with.observer(this) { TipDialog.dismiss(500) }
        }
        // Runs once with no data, so every label shows the Tools.checkValue placeholder and
        // visibility is set before the request returns.
        refreshUi(null,null,null)
        getData()
    }


    /**
     * Only one of the three responses is expected to be non-null at a time. The mode chosen by
     * orderType and isReceivable decides which one is read, so the other two arguments are
     * ignored.
     */
    private fun refreshUi(resCollection:CollectionRecordsDetailRes?,res: ReceivableAnOrderRes?,resTemp: TempAnOrderDetailRes?) {
        if (orderType.isEmpty()) { //收款记录详情
            run {
                if(null!=resCollection){
                    // Turns the collection response into the same Property, FeeItemRes and
                    // ReceivableDetail tree that the receivable adapter shows. checkedCapital and
                    // checkedLateFee are derived from the amounts: capital "100.00" with lateFee
                    // "0.00" gives true and false, so the period is kept and only its capital text
                    // is shown.
                    val arrayList = ArrayList<FeeItemRes>()
                    resCollection?.feeItemList?.forEach {
                        val detailRes = ArrayList<ReceivableDetail>()
                        it?.receivableDetailList?.forEach {
                            val receivableId = it.receivableId
                            detailRes.add(ReceivableDetail(it.capital, (it.capital.compareTo("0.00")>0),(it.lateFee.compareTo("0.00")>0),it.costPeriodBegin,it.costPeriodEnd,it.lateFee,receivableId?:""))
                        }
                        arrayList.add(FeeItemRes(it.amount, it.costPeriodBegin, it.costPeriodEnd, it.feeItemId, it.feeItemName, detailRes))
                    }
                    //构建收款单列表
                    val property = Property(  resCollection.amount,
                        arrayList,
                        "",
                        "",
                        resCollection.propertyName)
                    // Adds one Property for this record to datas without clearing the list first;
                    // the order branch replaces the list instead.
                    datas.add(property)
                }
                findViewById<OptionBarView>(R.id.opv_payer).setRightText(Tools.checkValue(resCollection?.customerName))
                findViewById<OptionBarView>(R.id.opv_collector).setRightText(Tools.checkValue(resCollection?.creatorName))
                // Creation time is hidden in this mode, although its text is still set.
                findViewById<OptionBarView>(R.id.opv_creation_time).setVisibility(View.GONE)
                findViewById<OptionBarView>(R.id.opv_creation_time).setRightText(Tools.checkValue(resCollection?.createTime))
                findViewById<OptionBarView>(R.id.opv_toransaction_num).setRightText(Tools.checkValue(resCollection?.orderId?:orderId))
                findViewById<OptionBarView>(R.id.opv_receipt_num).setRightText(Tools.checkValue(resCollection?.receiptNumber))
                // Collection records always show the status mapped from "PAID", whatever the
                // response holds.
                findViewById<OptionBarView>(R.id.opv_order_tatus).setRightText(Enums.orderStatus("PAID"))
                findViewById<OptionBarView>(R.id.opv_payment_time).setRightText(Tools.checkValue(resCollection?.paymentTime))
                //应收记录总条数
                val receiptNum = datas.sumOf { property -> property.feeItemList.sumOf { it.receivableDetailList.size } }
                // Counts every receivable period across all properties and fee items, including
                // periods that the adapter filter later hides. For example, fee items with 3 and 2
                // periods give 5.
                findViewById<OptionBarView>(R.id.opv_receipt_detail).setRightText(Tools.getString(R.string.receipt_num, receiptNum))
                findViewById<TextView>(R.id.tv_receipt_num).setText(Tools.getString(R.string.receipt_num, receiptNum))
                findViewById<OptionBarView>(R.id.opv_receipt_num_account).setLeftText(Tools.getString(R.string.receipt_num, receiptNum))

                val str = Tools.getString(R.string.receipt_account, Tools.checkMoneyValue(resCollection?.amount))
                val spannable = StringUtils.setSpannable(str, Tools.checkMoneyValue(resCollection?.amount), Color.parseColor("#fff0a43b"), 24)
                val str2 = Tools.getString(R.string.skze, Tools.checkMoneyValue(resCollection?.amount))
                val spannable2 = StringUtils.setSpannable(str2, Tools.checkMoneyValue(resCollection?.amount), Color.parseColor("#fff0a43b"), 24)
                findViewById<OptionBarView>(R.id.opv_receipt_num_account).setRightText(spannable.toString())
                // The count-and-total row is hidden in this mode; the total appears in
                // tv_receipt_account through spannable2.
                findViewById<OptionBarView>(R.id.opv_receipt_num_account).setVisibility(View.GONE)
                println("===datas======" + JsonUtils.list2String(datas) + "=========")
                findViewById<TextView>(R.id.tv_receipt_account).setText(spannable2)

            }
            mAdapter?.setDatas(datas)
            // Type 2 shows the receipt fields (property name, total, transaction number, receipt
            // number, payment time). Any other type shows the status and the buttons.
            val isReceipt = type==2
            sText(findViewById<TextView>(R.id.tv_num),Tools.checkValue(resCollection?.propertyName))
            setIsVisible(findViewById<TextView>(R.id.tv_num),isReceipt)
            setIsVisible(findViewById<TextView>(R.id.tv_receipt_account),isReceipt)
            setIsVisible(findViewById<OptionBarView>(R.id.opv_toransaction_num),isReceipt)
            setIsVisible(findViewById<OptionBarView>(R.id.opv_receipt_num),isReceipt)
            setIsVisible(findViewById<OptionBarView>(R.id.opv_payment_time),isReceipt)
            setIsVisible(findViewById<OptionBarView>(R.id.opv_order_tatus),!isReceipt)
            setIsVisible(findViewById<LinearLayout>(R.id.ll_btn),!isReceipt)
            setEnable(findViewById<TextView>(R.id.tv_1),!isReceipt)
            // Both button labels are set in code on every refresh, not only in the layout.
            findViewById<TextView>(R.id.tv_1).setText("放弃收款")
            findViewById<TextView>(R.id.tv_2).setText( "保存至相册")
        }else{
            //待支付、已支付等状态下显示收款码和按钮
            val isShowCode: Boolean
            if(isReceivable){
                //======应收====
                datas = res?.propertyList ?: ArrayList()
                // Before any response arrives, res is null and datas becomes an empty list, so the
                // list starts out empty.
                val it = res?.baseInfo
                val orderStatus = it?.orderStatus
                // The QR area is shown only for these three statuses. Any other status, or a
                // response that has not arrived, leaves it hidden.
                isShowCode = orderStatus == "PRE_ORDER"
                        || orderStatus == "WAITING_FOR_PAY"
                        || orderStatus=="PAID"
                findViewById<OptionBarView>(R.id.opv_payer).setRightText(Tools.checkValue(it?.customerName))
                findViewById<OptionBarView>(R.id.opv_collector).setRightText(Tools.checkValue(it?.creatorName))
                findViewById<OptionBarView>(R.id.opv_creation_time).setRightText(Tools.checkValue(it?.createTime))

                findViewById<OptionBarView>(R.id.opv_toransaction_num).setRightText(Tools.checkValue(it?.orderId))
                findViewById<OptionBarView>(R.id.opv_order_tatus).setRightText(Enums.orderStatus(Tools.checkValue(it?.orderStatus)))
                findViewById<OptionBarView>(R.id.opv_payment_time).setRightText(Tools.checkValue(it?.paymentTime))
                // The receivable order screen does not use these two count labels, so they are
                // cleared.
                findViewById<OptionBarView>(R.id.opv_receipt_detail).setRightText("")
                findViewById<TextView>(R.id.tv_receipt_num).setText("")
                // Uses the same period count as the collection branch, summed over the new datas.
                findViewById<OptionBarView>(R.id.opv_receipt_num_account).setLeftText(Tools.getString(R.string.receipt_num, datas.sumOf { property -> property.feeItemList.sumOf { it.receivableDetailList.size } }))

                val str = Tools.getString(R.string.receipt_account, Tools.checkMoneyValue(it?.amount))
                val spannable = StringUtils.setSpannable(str, Tools.checkMoneyValue(it?.amount), Color.parseColor("#fff0a43b"), 24)
                findViewById<OptionBarView>(R.id.opv_receipt_num_account).setRightText(spannable.toString())
                println("" + (datas.filter { it.feeItemList.filter { it.receivableDetailList.size>0 }.size>0}.size) + "=======datas size=====" + datas.size)
                mAdapter?.setDatas(datas)

            }else{
                //======临时====
                val detailList = resTemp?.detailList ?: ArrayList()
                // Temporary orders take their header from baseInfo and their rows from detailList;
                // the row count is detailList.size.
                val it = resTemp?.baseInfo
                val orderStatus = it?.orderStatus
                isShowCode = orderStatus == "PRE_ORDER"
                        || orderStatus == "WAITING_FOR_PAY"
                        || orderStatus=="PAID"
                findViewById<OptionBarView>(R.id.opv_payer).setRightText(Tools.checkValue(it?.customerName))
                findViewById<OptionBarView>(R.id.opv_collector).setRightText(Tools.checkValue(it?.creatorName))
                findViewById<OptionBarView>(R.id.opv_creation_time).setRightText(Tools.checkValue(it?.createTime))
                findViewById<OptionBarView>(R.id.opv_toransaction_num).setRightText(Tools.checkValue(it?.orderId))
                findViewById<OptionBarView>(R.id.opv_order_tatus).setRightText(Enums.orderStatus(Tools.checkValue(orderStatus)))
                findViewById<OptionBarView>(R.id.opv_payment_time).setRightText(Tools.checkValue(it?.paymentTime))
                // Passes resTemp?.propertyName directly, without the checkValue placeholder used
                // for the other fields.
                findViewById<OptionBarView>(R.id.opv_receipt_detail).setRightText(resTemp?.propertyName)
                findViewById<TextView>(R.id.tv_receipt_num).setText("")
                findViewById<TextView>(R.id.tv_house_name).setText(Tools.checkValue(resTemp?.propertyName))
                findViewById<OptionBarView>(R.id.opv_receipt_num_account).setLeftText(Tools.getString(R.string.receipt_num, detailList.size))
                val str = Tools.getString(R.string.receipt_account, Tools.checkMoneyValue(it?.amount))
                val spannable = StringUtils.setSpannable(str, Tools.checkMoneyValue(it?.amount), Color.parseColor("#fff0a43b"), 24)
                findViewById<OptionBarView>(R.id.opv_receipt_num_account).setRightText(spannable.toString())
                mTempAdapter?.setDatas(detailList)

            }
            val isReceipt = type==2
            // Always false in this branch because orderType is not empty here. As a result, the
            // receipt number row is always hidden and the status row always shown for orders.
            val isOrderType = orderType.isEmpty()

            setIsVisible(findViewById<TextView>(R.id.tv_house_name),!isReceivable)
            setIsVisible(findViewById<TextView>(R.id.tv_receipt_account),isReceipt)
            setIsVisible(findViewById<OptionBarView>(R.id.opv_receipt_num),isOrderType)
            setIsVisible(findViewById<OptionBarView>(R.id.opv_payment_time),isReceipt)
            setIsVisible(findViewById<OptionBarView>(R.id.opv_order_tatus),!isOrderType)
            // The QR block needs a showable status; the orderType check repeats what this branch
            // already ensures.
            setIsVisible(findViewById<LinearLayout>(R.id.ll_receipt_detail_acount),(isShowCode&&(orderType.isNotEmpty())))
            // Buttons appear only with a showable status, and never in type 2.
            setIsVisible(findViewById<LinearLayout>(R.id.ll_btn),(isShowCode&&!isReceipt))
            setEnable(findViewById<TextView>(R.id.tv_1),!isReceipt)
            findViewById<TextView>(R.id.tv_1).setText("放弃收款")
            findViewById<TextView>(R.id.tv_2).setText( "保存至相册")


        }
    }

    /**
     * Holds the timer for status polling. Each poll schedules at most one follow-up task, so only
     * one poll waits at a time.
     */
    var mTimer = Timer()
    /**
     * Fetches the order status and redraws the QR code, with the app logo in the centre, from
     * orderInfoUrl. "demo" is used when no URL is returned. While the status is PRE_ORDER or
     * WAITING_FOR_PAY it calls itself again after 5 seconds. Any other status ends polling and
     * disables the give-up button.
     */
    fun checkOrderStatus() {
        rxLifeScope.launch({
            mCheckOrderStatusRes = ApiPayment.checkOrderStatus(orderId)

            val mBitmap =  BitmapUtils.getResBitmap(this@ReceiptActy, R.mipmap.ic_logo_yg_pro)
            val qrImageURL = mCheckOrderStatusRes?.orderInfoUrl?:"demo"

            val bitmap =  EncodingUtils.createQRCode(qrImageURL, 300, 300,mBitmap)

            findViewById<ImageView>(R.id.iv).setImageBitmap(bitmap)
            if(mCheckOrderStatusRes?.orderStatus=="PRE_ORDER"||mCheckOrderStatusRes?.orderStatus=="WAITING_FOR_PAY"){
                // The task runs on the Timer's own thread and only launches a new request; the
                // screen is updated inside the request.
                mTimer.schedule(object : TimerTask() {
                    override fun run() {
                        checkOrderStatus()
                    }
                }, 5000) // 5秒后再次查询订单状态
            }else{
                // Once cancelled, a java.util.Timer cannot be scheduled again; any later schedule
                // call on the same mTimer throws IllegalStateException. After this branch runs,
                // further polling from this instance fails until onResume replaces mTimer.
                mTimer.cancel()
                setEnable(findViewById<TextView>(R.id.tv_1),false)
            }
            // The status label and buttons are refreshed on every poll. The buttons hide once the
            // status becomes PAID.
            findViewById<OptionBarView>(R.id.opv_order_tatus).setRightText(Enums.orderStatus(Tools.checkValue(mCheckOrderStatusRes?.orderStatus)))
            setIsVisible(findViewById<LinearLayout>(R.id.ll_btn),(mCheckOrderStatusRes?.orderStatus!="PAID"))

        },{
                         // On failure the error message is discarded, and no tip is shown and no
                         // retry is scheduled, so polling stops at the first error.
                         it.message
        })
    }

    override fun onPause() {
        super.onPause()
        // Stops status polling when the screen is no longer in the foreground; onResume starts it
        // again on a new timer.
        mTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Replaces the cancelled timer, because the timer cancelled in onPause cannot take new
        // tasks.
        mTimer.cancel()
        mTimer = Timer()
        restoreArgs()
        // Restarts polling only if the last known status was pending. mCheckOrderStatusRes stays
        // null until the first status call returns, so on a fresh screen nothing starts here;
        // getData starts the first poll.
        if (mCheckOrderStatusRes?.orderStatus == "PRE_ORDER" || mCheckOrderStatusRes?.orderStatus == "WAITING_FOR_PAY") checkOrderStatus()
    }

    private fun getData() {
        rxLifeScope.launch({
            //应收或临时收款单
            if(orderType.isNotEmpty()){
                // Starts the status and QR request in its own launch, so it runs alongside the
                // detail request instead of blocking it.
                checkOrderStatus()
                if(isReceivable) { //应收
                    mReceivableAnOrderRes = ApiPayment.orderReceivableRecordsDetail(orderId)
                    refreshUi(null,mReceivableAnOrderRes,null)
                }else{
                    mTempAnOrderDetailRes = ApiPayment.orderTempRecordsDetail(orderId)
                    refreshUi(null,null,mTempAnOrderDetailRes)
                }
            }else{
                //收款记录详情
                mCollectionRecordsDetailRes = ApiPayment.collectionRecordsDetail(id)
                // The collection record is looked up by id, not by orderId.
                refreshUi(mCollectionRecordsDetailRes,null,null)
            }
        },{
            // A failed detail request leaves the placeholder labels from the first refreshUi and
            // shows the error as a tip.
            showTip(it.message)
        })
    }
    //放弃收款
    fun cancelOrder() {
        // Asks the server to cancel the order given by orderId. On success the screen closes;
        // otherwise RspCodeTip reports the response code. Polling is not stopped here; finishing
        // the screen pauses it, and onPause cancels the timer.
        rxLifeScope.launch({
            val orderResp = ApiPayment.cancelOrder(orderId)
            if (orderResp.isSuccess) {
                showTip("放弃收款成功")
                this@ReceiptActy.finish()
            } else {
                RspCodeTip.codeTip(orderResp)
            }
        },{
            showTip(it.message)
        })
    }

}
