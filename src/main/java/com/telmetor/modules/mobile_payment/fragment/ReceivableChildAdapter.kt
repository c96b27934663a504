/*
 * Binds each receivable of one fee item into a row with a total, a principal and a late-fee
 * checkbox, and wires each box to its click listener. The boxes are drawn from the model flags,
 * with the total showing isChecked2 and isChecked3 together. The listeners write those flags back
 * into receivableLists through this adapter, which carries cbB, rclChild3 and position2 for them.
 * Rows under approval hide their amount lines and disable the total box.
 */
package com.telmetor.modules.mobile_payment.fragment

import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.modules.mobile_payment.data.FeeItem
import com.telmetor.modules.mobile_payment.data.Receivable
import com.evvaren.housekeeper.R

class ReceivableChildAdapter(val cbB: CheckBox, val rclChild3: RecyclerView, layoutId: Int, list: List<Receivable>,
                             val thisApply: SuperRecyclerHolder,
                             val outer: ReceivableGroupAdapter, val item: FeeItem, val holder: SuperRecyclerHolder, val position2: Int)
    : MeAdapter<Receivable>(layoutId, list) {
    override fun convert(holder: SuperRecyclerHolder?, o3: Receivable?, layoutType: Int, position3: Int) {
        super.convert(holder, o3, layoutType, outer.position)

        if (holder == null || o3 == null) return

        val cb1 = holder!!.getViewById(R.id.cb1) as CheckBox
        val cb2 = holder!!.getViewById(R.id.cb2) as CheckBox
        val cb3 = holder!!.getViewById(R.id.cb3) as CheckBox

        holder!!.setText(R.id.tv_date, o3.costPeriodBegin + "至" + o3.costPeriodEnd)
        holder!!.setText(R.id.tv_price1, o3.totalAccount)
        holder!!.setText(R.id.tv_price2, o3.capital)
        holder!!.setText(R.id.tv_price3, o3.lateFee)

        // cb1 is not read from isChecked1 but derived, so a row with both parts selected always
        // shows the total checked.
        holder!!.setChecked(R.id.cb1, o3.isChecked2 && o3.isChecked3 )
        holder!!.setChecked(R.id.cb2, o3.isChecked2 )
        holder!!.setChecked(R.id.cb3, o3.isChecked3 )

        // The review label is visible for any status other than NONE, but its text is empty unless
        // the status is DEDUCTED or DELETE.
        holder!!.setVisibility(R.id.tv_exemption_under_review, o3.approveStatus != "NONE")

        val deducted = o3.approveStatus == "DEDUCTED"
        val delete = o3.approveStatus == "DELETE"
        //减免、删除审核中的，禁用
        cb1.isEnabled = !deducted && !delete
        holder!!.setText(
                R.id.tv_exemption_under_review, when {
            deducted -> "减免审核中"
            delete -> "删除审核中"
            else -> ""
        }
        )
        holder!!.setVisibility(R.id.tv_bank_deduction, o3.bankDeductedStatus)

        //CAPITAL 本金字段，大于0才显示
        holder!!.setVisibility(R.id.ll_principal, o3.capital.compareTo("0.00") > 0
                && !deducted && !delete && !o3.bankDeductedStatus)
        //LATE_FEE 滞纳金字段，大于0才显示
        holder!!.setVisibility(R.id.ll_late_fee, o3.lateFee.compareTo("0.00") > 0
                && !deducted && !delete && !o3.bankDeductedStatus)

        // A new listener is created on each bind so that it captures this row's position3 and
        // holder; the holder's adapterPosition is read later, at click time.
        cb1.setOnClickListener(ChildCheckAllListener(cb1, holder!!, this, o3, position3, holder!!))

        // cb2 and cb3 stay enabled for rows under review, but their listeners write nothing for
        // DEDUCTED or DELETE rows.
        cb2.setOnClickListener(ChildCheckTwoListener(cb2, cb1, holder!!, this, o3, position3, holder!!))

        cb3.setOnClickListener(ChildCheckThreeListener(cb3, cb1, holder!!, this, o3, position3, holder!!))
    }
}
