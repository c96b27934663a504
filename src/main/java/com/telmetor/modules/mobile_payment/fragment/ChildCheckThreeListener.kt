/*
 * Handles a click on a receivable row's late-fee checkbox, cb3, keeping the shared receivableLists
 * model and the surrounding checkboxes in step. It finds the row by the group index
 * outer.outer.position, the fee item index outer.position2 and position3. It sets isChecked3 from
 * cb3, derives isChecked1, then rolls the state up to the fee item and group and mirrors them into
 * cbB and cbA. The row's total box cb1 is set from the model before the row is redrawn, and
 * setSelectDatas runs last on the final state.
 */
package com.telmetor.modules.mobile_payment.fragment

import android.view.View
import android.widget.CheckBox
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.modules.mobile_payment.data.Receivable

class ChildCheckThreeListener(
        val cb3: CheckBox,
        val cb1: CheckBox,
        val thisApply: SuperRecyclerHolder,
        val outer: ReceivableChildAdapter,
        val o3: Receivable,
        val position3: Int,
        val holder: SuperRecyclerHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Rows whose approveStatus is DEDUCTED or DELETE are left unchanged, and only index
        // position3 is written.
        for ((i, receivable) in outer.outer.outer.outer.receivableLists[outer.outer.position].feeItemList[outer.position2].receivableList.withIndex()) {
            if (receivable.approveStatus != "DEDUCTED" && receivable.approveStatus != "DELETE") {
                if (i == position3) {

                    // isChecked1, the row total, is checked only with both principal and late fee,
                    // as the adapter binds it.
                    outer
                            .outer.outer.outer.receivableLists[outer.outer.position]
                            .feeItemList[outer.position2]
                            .receivableList[position3].isChecked1 = cb3.isChecked && receivable.isChecked2
                    // isChecked2 is not touched, so the principal choice stays as it was. For
                    // example, with the principal already checked, turning the late fee on makes
                    // isChecked1 true.
                    outer
                            .outer.outer.outer.receivableLists[outer.outer.position]
                            .feeItemList[outer.position2]
                            .receivableList[position3].isChecked3 = cb3.isChecked
                }
            }
        }

        // A fee item is checked when no receivable has isChecked1 false, and it is also checked when
        // the list is empty.
        outer.outer.outer.outer.receivableLists[outer.outer.position].feeItemList[outer.position2].isChecked =
                outer.outer.outer.outer.receivableLists[outer.outer.position].feeItemList[outer.position2].receivableList
                        .filter { !it.isChecked1 }.isEmpty()

        // The group counts as checked only when none of its fee items is unchecked.
        outer.outer.outer.outer.receivableLists[outer.outer.position].isChecked =
                outer.outer.outer.outer.receivableLists[outer.outer.position].feeItemList.filter { !it.isChecked }.isEmpty()

        outer.cbB.isChecked = outer.outer.outer.outer.receivableLists[outer.outer.position].feeItemList[outer.position2].isChecked
        outer.outer.cbA.isChecked = outer.outer.outer.outer.receivableLists[outer.outer.position].isChecked


        // Refresh the total box from isChecked1, which may have just changed.
        cb1.isChecked = outer.outer.outer.outer.receivableLists[outer.outer.position].feeItemList[outer.position2]
                .receivableList[position3].isChecked1
        if (outer.rclChild3.isComputingLayout)
            outer.rclChild3.post { outer.notifyItemChanged(holder.adapterPosition) }/*确保RecyclerView在布局结束后再调用notifyItemChanged()*/
        else
            outer.notifyItemChanged(holder.adapterPosition)

        // This runs after every flag and box is final, so it works from the state this click
        // produced.
        outer.outer.outer.outer.setSelectDatas()
    }
}
