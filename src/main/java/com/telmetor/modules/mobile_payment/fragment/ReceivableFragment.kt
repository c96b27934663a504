/*
 * The fragment loads the receivables once its views exist and then keeps two derived values in
 * step with the ticks: recordCheckStates and totalAmount. Every change of ticks, whether from the
 * 全选 box over LiveData or from the row adapters, has to be followed by setSelectDatas, because
 * payment and placeAnOrder read recordCheckStates, not the ticks themselves. payment passes the
 * ticked ids to checkSkipped, and showDeducting, showPayer and selectPayer are the dialogs on the
 * way. placeAnOrder then sends the stored states as the order.
 */
package com.telmetor.modules.mobile_payment.fragment

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.net.RspCodeTip
import com.kongzue.dialog.v3.BottomMenu
import com.kongzue.dialog.v3.CustomDialog
import com.telmetor.base.XFragment
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.data.CacheUtil
import com.telmetor.model.LiveDataManager
import com.telmetor.modules.mobile_payment.ApiPayment
import com.telmetor.modules.mobile_payment.CollectMoneyActy
import com.telmetor.modules.mobile_payment.activity.ReceiptActy
import com.telmetor.modules.mobile_payment.data.BaseInfoReq
import com.telmetor.modules.mobile_payment.data.CustmerInfos
import com.telmetor.modules.mobile_payment.data.FeeItem
import com.telmetor.modules.mobile_payment.data.ReceivableAnOrderReq
import com.telmetor.modules.mobile_payment.data.ReceivableRes
import com.telmetor.modules.mobile_payment.data.RecordCheckState
import com.telmetor.utils.BigDecimalUtils
import com.telmetor.utils.Tools

/**
 * 应收收款: the unpaid receivables of the properties CollectMoneyActy was opened for, by property,
 * fee item and period. The ticked capital and late fees make the total; 收款 checks them with the
 * server (checkSkipped), asks for the payer and turns them into a pre-order, which ReceiptActy
 * shows with its QR code.
 */
open class ReceivableFragment : XFragment() {

    var mAdapter: ReceivableAdapter? = null
    var mAdapter2: MeAdapter<FeeItem>? = null
    var mAdapter3: ReceivableChildAdapter? = null

    /**
     * Replaced as a whole on each load; checkAll and setSelectDatas walk this list.
     */
    var receivableLists = mutableListOf<ReceivableRes>()
    var payers = mutableListOf<CustmerInfos>()//所有付款人
    /**
     * Rebuilt from "0.00" by each setSelectDatas, always to two places.
     */
    var totalAmount = "0.00"//合计
    /**
     * One entry per receivable whose capital or late fee is ticked; it is sent in the order as it
     * stands.
     */
    var recordCheckStates = mutableListOf<RecordCheckState>()//已选应收

    /**
     * Put into the bank_deducting text by showDeducting.
     */
    var names = ""//银行扣划中的收费项
    var map = mutableMapOf<String, String>()

    /**
     * Runs from the generated subclass's onViewCreated, so view!! is set here; both observers live
     * as long as this fragment.
     */
    override fun onCreateAfterViews() {
        mAdapter = ReceivableAdapter(this, R.layout.layout_collect_money_item)
        view!!.findViewById<RecyclerView>(R.id.rcl_contacts).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.rcl_contacts).adapter = mAdapter

        LiveDataManager.getInstance()?.with<Boolean>("receivable_ck_all")?.observer(this) { checkAll(it) }
        // Like the temp tab, a tap on 收款 counts only while the screen has set isShow.
        LiveDataManager.getInstance()?.with<Boolean>("receivable_payment")?.observer(this) {
            if (CollectMoneyActy.isShow) payment()
        }
        getReceivables()
    }

    private fun getReceivables() {
        rxLifeScope.launch({
            // An error here leaves the previous list and adapter contents in place and only shows
            // the message.
            receivableLists = ApiPayment.getStaffReceivable(CollectMoneyActy.params).toMutableList()
            setIsVisible(view!!.findViewById<LinearLayout>(R.id.ll_empty), receivableLists.isEmpty())
            setIsVisible(view!!.findViewById<RecyclerView>(R.id.rcl_contacts), receivableLists.isNotEmpty())
            mAdapter?.setDatas(receivableLists)
            // Recomputes the selection from the new list, so ticks from an earlier load no longer
            // count.
            setSelectDatas()
        }, { showTip(it.message) })
    }

    /** 全选: every receivable that isn't under review takes the box's state. */
    private fun checkAll(checked: Boolean) {
        receivableLists.forEach { res ->
            res.isChecked = checked
            // The group and fee-item boxes always take the state, but a receivable changes only
            // when its approveStatus is neither DEDUCTED nor DELETE.
            res.feeItemList.forEach { item ->
                item.isChecked = checked
                item.receivableList.filter { it.approveStatus != "DEDUCTED" && it.approveStatus != "DELETE" }.forEach {
                    it.isChecked1 = checked
                    it.isChecked2 = checked
                    it.isChecked3 = checked
                }
            }
        }
        // Redraws every nested box, then recomputes the total from the new ticks.
        mAdapter?.notifyDataSetChanged()
        setSelectDatas()
    }

    /**
     * Gathers the ticked parts (capital, late fee) of each receivable and their total, which the
     * screen shows under 合计 ("receivable_hjje").
     */
    fun setSelectDatas() {
        // Example: capital "100.00" and late fee "2.5" both ticked give "0.00" + "100.00" =
        // "100.00", then + "2.5" = "102.50", and one RecordCheckState(true, true, id). A
        // receivable with only isChecked1 set adds nothing.
        recordCheckStates.clear()
        totalAmount = "0.00"
        receivableLists.forEach { res ->
            res.feeItemList.forEach { item ->
                item.receivableList.filter { it.isChecked2 || it.isChecked3 }.forEach {
                    recordCheckStates.add(RecordCheckState(it.isChecked2, it.isChecked3, it.receivableId))
                    if (it.isChecked2) totalAmount = BigDecimalUtils.moneyAdd(totalAmount, it.capital, BigDecimalUtils.funm)
                    if (it.isChecked3) totalAmount = BigDecimalUtils.moneyAdd(totalAmount, it.lateFee, BigDecimalUtils.funm)
                }
            }
        }
        // The total is cached under receivable_hjje and posted as formatted text on
        // collection_hjje for the screen's label.
        CacheUtil.sString("receivable_hjje", totalAmount)
        LiveDataManager.getInstance()?.with<String>("collection_hjje")?.postValue(getString(R.string.hjje, totalAmount))
    }

    private fun payment() {
        // With nothing ticked no request is sent.
        if (recordCheckStates.isEmpty()) {
            showTipSelect("收费项")
            return
        }
        rxLifeScope.launch({
            // Only the receivable ids go to the check; the capital and late-fee flags are sent
            // later by placeAnOrder.
            checkSkipped(recordCheckStates.map { it.receivableId }.toMutableList())
        }, { showTip(it.message) })
    }

    /** Receivables that the bank is deducting can't be collected here. */
    fun showDeducting() {
        // When showDialog returns null no tip is shown.
        Tools.showDialog(context, DeductingDialogClickListener)?.let {
            setVisible(it.tvTipView)
            it.tvTipView.text = getString(R.string.bank_deducting, names)
        }
    }

    fun showPayer() {
        // The host has to be CollectMoneyActy for this cast to hold; the payer dialog gets this
        // fragment through ShowPayerDialogBinder.
        val dialog = CustomDialog.show(activity as CollectMoneyActy, R.layout.layout_select_payer, ShowPayerDialogBinder(this))
        dialog.isFullScreen = true
        dialog.setCancelable(false)
    }

    fun selectPayer(tvSelect: TextView, payers: List<String>, etPayer: EditText) {
        BottomMenu.show(activity as CollectMoneyActy, payers, PayerMenuItemClickListener(etPayer))
            .setCancelButtonText("取消").setOnCancelButtonClickListener(PayerDismissClickListener).title = "选择付款人"
    }

    fun placeAnOrder(payer: String, remark: String) {
        // toList copies the selection, so ticks changed while the request runs don't alter it.
        val req = ReceivableAnOrderReq(BaseInfoReq(ApiPayment.companyId(), ApiPayment.communityId(), payer), remark, recordCheckStates.toList())
        rxLifeScope.launch({
            val res = ApiPayment.preOorder4Receivables(req)
            if (res.isSuccess) {
                // On success the receipt screen opens with the new order id, type 1 and
                // "RECEIVABLE".
                ReceiptActy.newInstance(requireContext(), 1, res.data.baseInfo.orderId, "RECEIVABLE")
            } else {
                RspCodeTip.codeTip(res)
            }
        }, { showTip(it.message) })
    }
}
