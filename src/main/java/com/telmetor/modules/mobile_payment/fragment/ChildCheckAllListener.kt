/*
 * Handles a click on a receivable row's total checkbox by writing its state into the shared
 * receivableLists model and then rolling it up. It finds the row through the adapter chain: the
 * group index comes from outer.outer.position, the fee item from outer.position2 and the row from
 * position3. After the row's flags change, it recomputes the fee item's and group's isChecked and
 * mirrors them into cbB and cbA. It then redraws the row and calls setSelectDatas last, so that
 * call sees the updated flags.
 */
package com.telmetor.modules.mobile_payment.fragment

import android.view.View
import android.widget.CheckBox
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.modules.mobile_payment.data.Receivable

class ChildCheckAllListener(
        val cb1: CheckBox,
        val thisApply: SuperRecyclerHolder,
        val outer: ReceivableChildAdapter,
        val o3: Receivable,
        val position3: Int,
        val holder: SuperRecyclerHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The loop visits every entry, but only index position3 is written. A row whose
        // approveStatus is DEDUCTED or DELETE keeps its flags, so a click on it still runs the
        // roll-up below without changing anything.
        for ((i, receivable) in outer.outer.outer.outer.receivableLists[outer.outer.position].feeItemList[outer.position2].receivableList.withIndex()) {
            if (receivable.approveStatus != "DEDUCTED" && receivable.approveStatus != "DELETE") {
                if (i == position3) {
                    // All three flags follow the total box, so checking the total also selects the
                    // principal and the late fee.
                    outer
                            .outer.outer.outer.receivableLists[outer.outer.position]
                            .feeItemList[outer.position2]
                            .receivableList[position3].isChecked1 = cb1.isChecked
                    outer
                            .outer.outer.outer.receivableLists[outer.outer.position]
                            .feeItemList[outer.position2]
                            .receivableList[position3].isChecked2 = cb1.isChecked
                    outer
                            .outer.outer.outer.receivableLists[outer.outer.position]
                            .feeItemList[outer.position2]
                            .receivableList[position3].isChecked3 = cb1.isChecked
                }
            }
        }

        // The fee item counts as checked only when none of its receivables has isChecked1 false. An
        // empty receivableList makes it checked, because filter returns empty.
        outer.outer.outer.outer.receivableLists[outer.outer.position].feeItemList[outer.position2].isChecked =
                outer.outer.outer.outer.receivableLists[outer.outer.position].feeItemList[outer.position2].receivableList
                        .filter { !it.isChecked1 }.isEmpty()

        // The group is checked only when no fee item is unchecked; for example, two fee items with
        // one unchecked leave the group unchecked.
        outer.outer.outer.outer.receivableLists[outer.outer.position].isChecked =
                outer.outer.outer.outer.receivableLists[outer.outer.position].feeItemList.filter { !it.isChecked }.isEmpty()

        outer.cbB.isChecked = outer.outer.outer.outer.receivableLists[outer.outer.position].feeItemList[outer.position2].isChecked
        outer.outer.cbA.isChecked = outer.outer.outer.outer.receivableLists[outer.outer.position].isChecked

        if (outer.rclChild3.isComputingLayout)
            outer.rclChild3.post { outer.notifyItemChanged(holder.adapterPosition) }/*确保RecyclerView在布局结束后再调用notifyItemChanged()*/
        else
            outer.notifyItemChanged(holder.adapterPosition)

        outer.outer.outer.outer.setSelectDatas()
    }
}
