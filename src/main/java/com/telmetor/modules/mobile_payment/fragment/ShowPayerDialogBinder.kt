/*
 * Binds a collection dialog's view: sets its texts, shows the remark row, wires confirm and
 * cancel, then reloads the fragment's payers from the host activity, prefills the first payer's
 * name, and offers a name selector unless exactly one payer exists.
 */
package com.telmetor.modules.mobile_payment.fragment

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.telmetor.modules.mobile_payment.CollectMoneyActy
import com.evvaren.housekeeper.beta.R
import com.kongzue.dialog.v3.CustomDialog
import com.me.spinner.views.NiceSpinner

internal class ShowPayerDialogBinder(private val fragment:ReceivableFragment) :CustomDialog.OnBindView {
    override fun onBind(dialog: CustomDialog?, v: View?) {
        // Both v here and dialog at the confirm line are asserted non-null, so a null from the
        // dialog library throws.
        val tvTitle = v!!.findViewById<TextView>(R.id.tv_title)
        val etPayer = v.findViewById<EditText>(com.evvaren.housekeeper.R.id.et_payer)
        val etRemark = v.findViewById<EditText>(com.evvaren.housekeeper.R.id.et_remark)
        val ll_remark = v.findViewById<LinearLayout>(com.evvaren.housekeeper.R.id.ll_remark)
        val tvSelect = v.findViewById<TextView>(com.evvaren.housekeeper.R.id.tv_select)
        val tvCancel = v.findViewById<TextView>(com.jaydenxiao.common.R.id.tv_cancel)
        val tvConfirm = v.findViewById<TextView>(com.jaydenxiao.common.R.id.tv_confirm)
        val sp = v.findViewById<NiceSpinner>(com.evvaren.housekeeper.R.id.sp)
        tvTitle.text = fragment.getString(com.evvaren.housekeeper.R.string.receivable_collection)
        etRemark.hint = fragment.getString(com.evvaren.housekeeper.R.string.please_enter_the_receivable_payment_remarks)
        fragment.setIsVisible(ll_remark, true)
        tvConfirm.setOnClickListener(PayerConfirmClickListener(fragment, etPayer, etRemark, dialog!!))
        tvCancel.setOnClickListener(PayerCancelClickListener(dialog))
        //清空数据
        fragment.payers.clear()
        // The host activity must be a CollectMoneyActy or this cast throws.
        fragment.payers.addAll((fragment.activity as CollectMoneyActy).datas)
        // false表示需要选择，true 表示不需要选择
        val flag = fragment.payers.size == 1
        if (fragment.payers.isNotEmpty()) {
            etPayer.setText(fragment.payers[0].custName)
        }

        if (!flag) { //填充缴费人名称
            // Names keep the order of payers, so index i here is the name of payers[i].
            val sonCls = ArrayList<String>()
            fragment.payers.forEachIndexed { index, payers ->
                sonCls.add(fragment.payers[index].custName)
            }
            tvSelect.setOnClickListener(PayerSelectClickListener(fragment, tvSelect, { sonCls }, etPayer))
        }
    }

}
