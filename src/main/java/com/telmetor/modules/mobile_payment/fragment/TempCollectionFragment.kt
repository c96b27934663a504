/*
 * Runs a temporary-collection screen where the user picks a room, loads that room's charge
 * standards and builds rows that each pair a standard with an amount. The rows live in datas,
 * which backs mAdapter, and every bind or edit re-adds all row amounts, caches the total under
 * "temp_hjje" and posts it, formatted, on "collection_hjje". A "temp_payment" event validates the
 * rows and opens a payer dialog. Confirming it sends a pre-order built from the rows and the
 * chosen propertyId/propertyType, then opens ReceiptActy. propertyId and propertyType come from
 * the picked room, or from the first entry of CollectMoneyActy.params when there is at most one
 * HOUSE entry.
 */
package com.telmetor.modules.mobile_payment.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.telmetor.base.XFragment
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.data.CacheUtil
import com.telmetor.model.LiveDataManager
import com.telmetor.modules.mobile_payment.ApiPayment
import com.telmetor.modules.mobile_payment.CollectMoneyActy
import com.telmetor.modules.mobile_payment.activity.ReceiptActy
import com.telmetor.modules.mobile_payment.data.CollectionCharesRes
import com.telmetor.modules.mobile_payment.data.CustmerInfos
import com.telmetor.modules.mobile_payment.data.HouseOrPlace
import com.telmetor.modules.mobile_payment.data.OrderTrackingRes
import com.telmetor.modules.mobile_payment.data.ReceivableReq
import com.telmetor.modules.mobile_payment.data.SelectcountAmount
import com.telmetor.modules.mobile_payment.data.TempAnOrdeBaseInfo
import com.telmetor.modules.mobile_payment.data.TempAnOrdeStandardIdAmount
import com.telmetor.modules.mobile_payment.data.TempAnOrderReq
import com.telmetor.modules.mobile_payment.data.TempAnOrderRes
import com.telmetor.modules.mobile_payment.data.TempStandardDatas
import com.telmetor.utils.BigDecimalUtils
import com.telmetor.utils.Tools
import com.telmetor.widget.CommonDialog
import com.evvaren.housekeeper.R
import com.kongzue.dialog.v3.BottomMenu
import com.kongzue.dialog.v3.CustomDialog
import com.me.spinner.views.NiceSpinner
import com.scwang.smartrefresh.layout.SmartRefreshLayout

open class TempCollectionFragment : XFragment() {

    var mAdapter: MeAdapter<TempStandardDatas>? = null

    private var reqCount = 0 //当前请求次数
    var type = 0
    var flag = false
    var tempAnOrderRes: TempAnOrderRes? = null

    var payers = mutableListOf<CustmerInfos>()//所有付款人
    var feeCount: String = "0.00"//应收费用

    /**
     * Rows shown by mAdapter. The same list is passed to the adapter, read by the delete and
     * amount listeners, and sent to the server in placeAnOrder.
     */
    var datas = mutableListOf<TempStandardDatas>()

    var houses = mutableListOf<HouseOrPlace>()//所有房间
    var roomNos = mutableListOf<String>()//所有房间

    /**
     * Picker labels built by refreshCharges from mCollectionItems. selectCharges reads both lists
     * with the same picker index, so they must stay the same length and in the same order.
     */
    var names = mutableListOf<String>() //选择收费项
    var mCollectionItems: List<CollectionCharesRes> = mutableListOf()//当前房间，收费项

    var totalAmount = "0.00"//合计

    var orderTrackingRes: List<OrderTrackingRes> = mutableListOf()
    var fullName = ""//房间地址
    var communityId = ""
    private var isInputAmount = false
    private var isSelectCollectionItems = false
    var isValidData = true //是否有有效数据
    var items = mutableListOf<SelectcountAmount>()
    /**
     * Set when a pre-order succeeds, just before ReceiptActy opens; the next onResume clears the
     * rows and resets the cached total.
     */
    var isplaceAnOrder = false
    /**
     * Empty until a room is picked, unless getCollectionItems filled it from the single or first
     * params entry; the charge-item click checks it before opening the picker.
     */
    var propertyId = ""
    var propertyType = ""//获取某个房间的收费标准使用

    /**
     * initAdapter must run before initData, because initData calls refreshUi, which hands datas to
     * mAdapter through a null-safe call that does nothing while mAdapter is null.
     */
    override fun onCreateAfterViews() {
        initAdapter()
        initData()
        initClick()
    }

    override fun onResume() {


        super.onResume()

        // Coming back from the receipt screen after an order, this empties the list and resets
        // both the cached and the posted total to "0.00".
        if (isplaceAnOrder) {

            datas.clear()

            mAdapter?.datas = datas

            isplaceAnOrder = false

            CacheUtil.sString("temp_hjje", "0.00")

            LiveDataManager.getInstance()?.with<String>("collection_hjje")?.postValue(
                "${
                    getString(
                        R.string.hjje,
                        "0.00"
                    )
                }"
            )
        }
    }


    fun initClick() {
        view!!.findViewById<SmartRefreshLayout>(R.id.srl).setEnableRefresh(false)
        view!!.findViewById<SmartRefreshLayout>(R.id.srl).setEnableLoadMore(false)
        view!!.findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshListener {

        }

        view!!.findViewById<LinearLayout>(R.id.ll_houses).setOnClickListener {
            showSelectHouse()
        }

        // Adds a blank, editable row (empty standard and amount, isEnable true); it fails
        // validation until a standard and an amount are filled in.
        view!!.findViewById<TextView>(R.id.tv_add).setOnClickListener {

            datas.add(TempStandardDatas("", "", "", "", true))

            this.refreshUi(datas)
        }


    }

    private fun initAdapter() {
        mAdapter = object : MeAdapter<TempStandardDatas>(R.layout.layout_temporary_collection_item) {
            override fun convert(holder: SuperRecyclerHolder?, item: TempStandardDatas?, layoutType: Int, position: Int) {
                super.convert(holder, item, layoutType, position)

                // A limit of 0 keeps the shared pool from holding any holder of this view type, so
                // holders of this type are never reused from the pool.
                holder?.itemViewType?.let {
                    this@TempCollectionFragment.view!!.findViewById<RecyclerView>(R.id.rcl_contacts)
                        .recycledViewPool.setMaxRecycledViews(it, 0)
                }

                if (holder == null || item == null) return

                val tv_delete = holder.getViewById(R.id.tv_delete) as TextView

                val tv_amount = holder.getViewById(R.id.tv_amount) as TextView

                val tvSelectCharges = holder.getViewById(R.id.tv_select_charges) as TextView
                val sp = holder.getViewById(R.id.sp) as NiceSpinner
                val etCharges = holder.getViewById(R.id.et_charges) as EditText
                val etAccount = holder.getViewById(R.id.et_account) as EditText

                // A fixed-amount standard sets isEnable false (see selectCharges), which locks the
                // amount field and labels it "固定金额"; otherwise the user types a "自定义金额".
                etAccount.isEnabled = item.isEnable

                tv_amount.text = if (item.isEnable) "自定义金额" else "固定金额"

                // Binding any row recomputes the total over every row. The cache write and the
                // post sit inside the loop, so with three rows they happen three times, and the
                // last write holds the full sum.
                totalAmount = "0.00"
                datas.forEach { tempStandardDatas ->

                    totalAmount = BigDecimalUtils.moneyAdd(totalAmount, tempStandardDatas.amount)

                    CacheUtil.sString("temp_hjje", totalAmount)

                    LiveDataManager.getInstance()?.with<String>("collection_hjje")?.postValue(
                        "${
                            getString(
                                R.string.hjje,
                                totalAmount
                            )
                        }"
                    )

                }

                tvSelectCharges.setOnClickListener {

                    // The tip shows only when the room text, propertyId and propertyType are all
                    // empty. A single-room setup passes because getCollectionItems fills
                    // propertyId from params.
                    if (this@TempCollectionFragment.view!!.findViewById<TextView>(R.id.tv_houses).text.isEmpty()
                        && propertyId.isEmpty() && propertyType.isEmpty()
                    ) {
                        showTip("请先选择房间")
                        return@setOnClickListener
                    }
                    // Either list can be empty while the standards request is pending or after it
                    // returned nothing.
                    if (names.isEmpty() || mCollectionItems.isEmpty()) {
                        showTip("当前房间暂无收费标准")
                        return@setOnClickListener
                    }

                    selectCharges(position, tv_amount)
                }

                tv_delete.setOnClickListener {

                    // Removing the last row clears the list and zeroes the total directly, because
                    // no row is left for convert to re-sum.
                    if (datas.size == 1) {
                        //唯一一条数据
                        datas.clear()

                        totalAmount = "0.00"

                        CacheUtil.sString("temp_hjje", totalAmount)

                        LiveDataManager.getInstance()?.with<String>("collection_hjje")?.postValue(
                            "${
                                getString(
                                    R.string.hjje,
                                    totalAmount
                                )
                            }"
                        )

                        refreshUi(datas)

                    } else if (datas.size > 1) {
                        // position is the one captured when this row was bound. The total is
                        // re-summed when the remaining rows are bound again by convert.
                        datas.removeAt(position)
                        mAdapter?.datas = datas
                    }
                }

                etCharges.setText(item.standardName)
                etAccount.setText(item.amount)
                etAccount.setSelection(etAccount.text.toString().length)

                // Typing stores the text in datas[position].amount and re-sums every row, so the
                // running total follows each keystroke.
                etAccount.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        // A null Editable is read as "0.00".
                        val substring: String = s?.toString() ?: "0.00"
                        val i = substring.indexOf(".")
                        // Trims digits past two decimals one at a time. For "12.345", i is 2 and
                        // 6-2-1 = 3 > 2, so delete(5, 6) leaves "12.34". Editing the Editable
                        // fires this watcher again with "12.34", which takes the else branch and
                        // re-sums. Text with no '.' or a leading '.' (i <= 0) is stored as-is.
                        if (i > 0 && substring.length - i - 1 > 2) {//保留两位小数
                            s?.delete(i + 3, i + 4)
                        } else {

                            totalAmount = "0.00"
                            datas[position].amount = substring

                            datas.forEach { tempStandardDatas ->

                                totalAmount = BigDecimalUtils.moneyAdd(totalAmount, tempStandardDatas.amount)
                            }

                        }

                        // In the trimming pass totalAmount still holds the previous sum; the
                        // corrected sum is written by the re-entered call.
                        CacheUtil.sString("temp_hjje", totalAmount)

                        LiveDataManager.getInstance()?.with<String>("collection_hjje")?.postValue(
                            "${
                                getString(
                                    R.string.hjje,
                                    totalAmount
                                )
                            }"
                        )

                    }
                })

            }
        }
        view!!.findViewById<RecyclerView>(R.id.rcl_contacts).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.rcl_contacts).adapter = mAdapter
    }

    fun initData() {

        // The list area shows only once rows exist; refreshUi keeps it in step with the empty view
        // later.
        setIsVisible(view!!.findViewById<SmartRefreshLayout>(R.id.srl), datas.isNotEmpty())

        communityId = ApiPayment.communityId()

        // The room selector appears only when params holds more than one HOUSE entry; otherwise
        // getCollectionItems picks the property itself.
        setIsVisible(
            view!!.findViewById<LinearLayout>(R.id.ll_houses),
            CollectMoneyActy.params.filter { it.propertyType == "HOUSE" }.size > 1
        )

        // Keeps the text after the last ">" of the cached "full_name", e.g. "A>B>C" gives "C".
        fullName = getRoomNo(CacheUtil.gString("full_name"), ">")

        getCollectionItems()

        refreshUi(datas)

        // Each "temp_payment" event is handled only while CollectMoneyActy.isShow is true. The
        // checks run in order: no rows, then a row with no standard, then a row with no amount.
        // The payer dialog opens only when all of them pass.
        LiveDataManager.getInstance()?.with<Boolean>("temp_payment")?.observer(requireActivity()) {


            // The flags are recomputed on every event, so they always reflect the current rows.
            isSelectCollectionItems = datas.any { it.standardId.isEmpty() }
            isInputAmount = datas.any { it.amount.isEmpty() }

            if (CollectMoneyActy.isShow) {
                when {
                    datas.isEmpty() -> {
                        showTip("请至少添加一个收费项")
                    }
                    isSelectCollectionItems -> {
                        showTipSelect("收费标准")
                    }
                    isInputAmount -> {
                        showTip("交易金额不能为空")
                    }
                    else -> showPayer()
                }

            }

        }

    }


    override fun onDestroy() {
        super.onDestroy()

        // Resets the shared total so a later screen does not read this fragment's last sum.
        CacheUtil.sString("temp_hjje", "0.00")
        LiveDataManager.getInstance()?.with<String>("collection_hjje")?.postValue(
            "${
                getString(
                    R.string.hjje,
                    "0.00"
                )
            }"
        )
    }


    //选择房屋（修改房间以后，之前选择的都清空）
    private fun showSelectHouse() {

        // Both lists are rebuilt from params on each open, so houses[i] and roomNos[i] refer to
        // the same HOUSE entry when the picker returns index i.
        houses.clear()
        roomNos.clear()

        CollectMoneyActy.params.filter { it.propertyType == "HOUSE" }.forEach {
            houses.add(HouseOrPlace(it.propertyId, it.propertyType, CacheUtil.gString("full_${it.propertyId}")))
            roomNos.add(CacheUtil.gString("full_${it.propertyId}"))
        }
        val pvOptions = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, _, _, _ ->


            propertyId = houses[options1].propertyId
            propertyType = houses[options1].propertyType

            // Posts the newly picked property so other observers of
            // "temp_collection_receivablereq" can follow the room change.
            LiveDataManager.getInstance()?.with<ReceivableReq>("temp_collection_receivablereq")?.postValue(
                ReceivableReq(
                    propertyId,
                    propertyType
                )
            )

            getCollectionItems()//房间修改----重新获取收费标准

            // refreshCharges only appends, so names is cleared here; without that, labels from the
            // previous room would stay and the shared index would no longer match
            // mCollectionItems.
            names.clear()//清空已选收费项
            datas.clear()
            refreshUi(datas)

            view!!.findViewById<TextView>(R.id.tv_houses).text = houses[options1].propertyName

        }).setTitleText(getString(R.string.please_select_house))
            .setContentTextSize(20)
            .build<String>()

        pvOptions.setPicker(roomNos)

        pvOptions.show()
    }


    //收费项
    private fun selectCharges(position: Int, tv_amount: TextView) {
        val pvOptions = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, _, _, _ ->

            datas[position].standardName = names[options1]
            datas[position].standardId = mCollectionItems[options1].id
            datas[position].propertyName = mCollectionItems[options1].feeItemName

            // "FIXED_AMOUNT" copies the standard's price into the row and locks editing. Any other
            // formula empties the amount so the user must type one.
            if (mCollectionItems[options1].calculationFormula == "FIXED_AMOUNT") {
                datas[position].amount = mCollectionItems[options1].price
                datas[position].isEnable = false
            } else {
                datas[position].amount = ""
                datas[position].isEnable = true
            }

            // Reassigning the list makes the adapter rebind, which re-sums the total with the new
            // amount.
            mAdapter?.datas = datas

        }).setTitleText(getString(R.string.please_enter_charges))
            .setContentTextSize(20)
            .build<String>()

        pvOptions.setPicker(names)
        pvOptions.show()
    }


    /**
     * Opened only from the "temp_payment" observer after its row checks pass.
     */
    private fun showPayer() {

        val dialog = CustomDialog.show(activity as CollectMoneyActy, R.layout.layout_select_payer) { dialog, view ->

            val tv_title = view.findViewById<View>(com.evvaren.housekeeper.beta.R.id.tv_title) as TextView
            val et_payer = view.findViewById<View>(R.id.et_payer) as EditText
            val et_remark = view.findViewById<View>(R.id.et_remark) as EditText
            val ll_remark = view.findViewById<View>(R.id.ll_remark) as LinearLayout
            val tv_select = view.findViewById<View>(R.id.tv_select) as TextView
            val tv_cancel = view.findViewById<View>(com.jaydenxiao.common.R.id.tv_cancel) as TextView
            val tv_confirm = view.findViewById<View>(com.jaydenxiao.common.R.id.tv_confirm) as TextView
            val sp = view.findViewById<View>(R.id.sp) as NiceSpinner

            //初始化视图数据
            tv_title.text = getString(R.string.temporary_collection)

            setIsVisible(ll_remark, true)

            //点击监听
            tv_confirm.setOnClickListener invoke@{
                val payer = et_payer.text.toString()//付款人
                val remark = et_remark.text.toString()//备注

                if (payer.isEmpty()) {
                    showTip(getString(R.string.please_select_or_enter_the_payer))
                    return@invoke
                }

                placeAnOrder(payer, remark)
                dialog.doDismiss()
            }

            tv_cancel.setOnClickListener { dialog.doDismiss() }

            //初始化选择付款人数据
            payers.clear()

            // Payers come from the hosting CollectMoneyActy, which this cast requires as the
            // activity.
            payers.addAll((activity as CollectMoneyActy).datas)

            val size = payers.size    //所有members

            // The first payer is filled in by default; the user may still type a different name,
            // since confirm only checks for non-empty text.
            if (payers.isNotEmpty()) {
                et_payer.setText(payers[0].custName)
            }

            var mPayers: MutableList<String> = mutableListOf()

            // With exactly one payer the select button gets no listener. With zero or several it
            // opens a list of every payer name.
            if (size == 1) {
                //不显示全部人员

            } else {

                payers.forEach {
                    mPayers.add(it.custName)
                }

                tv_select.setOnClickListener { selectPayer(mPayers, et_payer) }

            }

        }

        dialog.isFullScreen = true
        // The dialog is not cancelable, so it is closed through the confirm and cancel buttons,
        // which both call doDismiss.
        dialog.setCancelable(false)
    }

    private fun selectPayer(mPayers: MutableList<String>, et: EditText) {
        // The picked payer's name is copied into the payer field; index is not used.
        BottomMenu.show(activity as CollectMoneyActy, mPayers) { text, index ->
            et.setText(text)
        }.setCancelButtonText("取消").setOnCancelButtonClickListener { baseDialog, v ->
            baseDialog.doDismiss()
            false
        }.title = "选择付款人"
    }


    //数据校验
    fun checkIsValidData() {

        // All three flags start true and turn false as soon as any row fails. A row with amount
        // "0.00", "0" or empty clears isValidData and isInputAmount; a row with no standardId
        // clears isSelectCollectionItems.
        isValidData = true
        isInputAmount = true
        isSelectCollectionItems = true

        datas.forEach {
            if ("0.00" == it.amount || "0" == it.amount || it.amount.isEmpty()) {
                isValidData = false
                isInputAmount = false
            }
            if (it.standardId.isEmpty()) {
                isSelectCollectionItems = false

            }
        }
    }

    //交易信息
    fun showDialogTradeInfo() {

        // Re-sums the rows with the extra BigDecimalUtils.funm argument, then shows the total as
        // "合计：¥…元" in the dialog tip.
        totalAmount = "0.00"
        items.clear()
        datas.forEach {
            totalAmount = BigDecimalUtils.moneyAdd(totalAmount, it.amount, BigDecimalUtils.funm)
        }
        datas.forEach {
            it.component1()
            it.component2()
        }
        val dialog: CommonDialog? = Tools.showDialog(context, View.OnClickListener {

        })
        dialog?.let {
            setVisible(it.tvTipView)
            it.tvTipView.text = "合计：¥${totalAmount}元"
            it.contentView.layoutManager = LinearLayoutManager(context)
            // The dialog list is bound to items, which is cleared above before the dialog is
            // built.
            it.contentView.adapter = object : SuperRecyclerAdapter<SelectcountAmount>(context, items) {
                override fun getLayoutAsViewType(t: SelectcountAmount?, position: Int): Int {
                    return R.layout.layout_select_count_amount_temp
                }

                override fun convert(holder: SuperRecyclerHolder?, t: SelectcountAmount?, layoutType: Int, position: Int) {
                    if (holder == null || t == null) return
                    holder.setText(R.id.tv_name, t.name)
                        .setText(R.id.tv_count, t.count)
                        .setText(R.id.tv_amount, t.amount)
                }

            }
        }
    }

    /**
     * Shows the empty view or the list, never both, and hands the given list to the adapter.
     */
    fun refreshUi(datas: MutableList<TempStandardDatas>) {
        setIsVisible(view!!.findViewById<LinearLayout>(R.id.ll_empty), datas.isEmpty())//是否显示无数据
        setIsVisible(view!!.findViewById<SmartRefreshLayout>(R.id.srl), datas.isNotEmpty())
        mAdapter?.datas = datas
    }

    /**
     * Returns the last segment after splitting on type, e.g. "1-2-301" gives "301". A null input
     * splits to an empty list and returns "".
     */
    fun getRoomNo(roomNo: String?, type: String = "-"): String {
        val split = roomNo?.split(type) ?: mutableListOf()
        return if (split.isNotEmpty()) split[split.size - 1] else roomNo ?: ""
    }

    /**
     * Keeps the last three segments, e.g. "A-1-2-301" gives "1-2-301". With fewer than three
     * segments, or null, it returns the input, or "" for null.
     */
    fun getRoomNo2(roomNo: String?, type: String = "-"): String {
        val split = roomNo?.split(type) ?: mutableListOf()
        return if (split.size >= 3) {
            "${split[split.size - 3]}-${split[split.size - 2]}-${split[split.size - 1]}"
        } else roomNo ?: ""
    }

    /**
     * Appends one label per standard in the same order as collectionItems, which keeps index i in
     * names matching mCollectionItems[i].
     */
    private fun refreshCharges(collectionItems: List<CollectionCharesRes>) {
        collectionItems.forEach {
            names.add("${it.name}")
        }
    }

    private fun getCollectionItems() {

        rxLifeScope.launch({

            // With at most one HOUSE entry, the first params entry (whatever its type) becomes the
            // property, and the room label comes from the cache keyed by its propertyId; first()
            // throws if params is empty.
            if (CollectMoneyActy.params.filter { it.propertyType == "HOUSE" }.size <= 1) {

                propertyId = CollectMoneyActy.params.first().propertyId
                propertyType = CollectMoneyActy.params.first().propertyType
                println("$propertyId====propertyType======$propertyType")
                view!!.findViewById<TextView>(R.id.tv_houses).text = CacheUtil.gString(propertyId)

                mCollectionItems = ApiPayment.getStandardApp(propertyId, propertyType)

            } else if (propertyId.isNotEmpty() && propertyId.isNotEmpty()) {

                mCollectionItems = ApiPayment.getStandardApp(propertyId, propertyType)

            }

            // Runs after the request in either branch; if neither branch fetched, it re-appends
            // the current mCollectionItems.
            refreshCharges(mCollectionItems)
        })
    }

    private fun placeAnOrder(payer: String, remark: String) {

        // The request carries company and community ids with the payer, the chosen property and
        // remark, and one amount-and-standardId pair per row in row order.
        val tempAnOrdeBaseInfo = TempAnOrdeBaseInfo(ApiPayment.companyId(), ApiPayment.communityId(), payer)

        val list = mutableListOf<TempAnOrdeStandardIdAmount>()

        datas.forEach {
            list.add(TempAnOrdeStandardIdAmount(it.amount, it.standardId))
        }

        val tempAnOrderReq = TempAnOrderReq(tempAnOrdeBaseInfo, propertyId, propertyType, remark, list)

        rxLifeScope.launch({

            val temp = ApiPayment.preOorder4TempReceivables(tempAnOrderReq)

            isplaceAnOrder = true

            // On success the receipt screen opens with the new order id and the "TEMP" kind; a
            // failed request shows its message as a tip and leaves the rows as they are.
            ReceiptActy.newInstance(requireContext(), 1, temp.baseInfo.orderId, "TEMP")

        }, { it.message?.let { message -> Tools.showTip(message) } })

    }

}
