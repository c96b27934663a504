package com.telmetor.modules.mobile_payment.fragment

import android.view.View
import android.widget.CheckBox
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.modules.mobile_payment.data.Receivable

class ChildCheckTwoListener(
        val cb2: CheckBox,
        val cb1: CheckBox,
        val thisApply: SuperRecyclerHolder,
        val outer: ReceivableChildAdapter,
        val o3: Receivable,
        val position3: Int,
        val holder: SuperRecyclerHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Locked rows under DEDUCTED or DELETE review keep their flags, and the loop only ever
        // writes to index position3.
        for ((i, receivable) in outer.outer.outer.outer.receivableLists[outer.outer.position].feeItemList[outer.position2].receivableList.withIndex()) {
            if (receivable.approveStatus != "DEDUCTED" && receivable.approveStatus != "DELETE") {
                if (i == position3) {
                    // isChecked1, the row total, is checked only with both principal and late fee,
                    // as the adapter binds it.
                    outer
                            .outer.outer.outer.receivableLists[outer.outer.position]
                            .feeItemList[outer.position2]
                            .receivableList[position3].isChecked1 = cb2.isChecked && receivable.isChecked3
                    outer
                            .outer.outer.outer.receivableLists[outer.outer.position]
                            .feeItemList[outer.position2]
                            .receivableList[position3].isChecked2 = cb2.isChecked
                }
            }
        }

        // Same rule as the total box: the fee item is checked only if no receivable has isChecked1
        // false, and an empty list counts as checked.
        outer.outer.outer.outer.receivableLists[outer.outer.position].feeItemList[outer.position2].isChecked =
                outer.outer.outer.outer.receivableLists[outer.outer.position].feeItemList[outer.position2].receivableList
                        .filter { !it.isChecked1 }.isEmpty()

        // Recompute the group only after the fee item above, since it reads that fee item's
        // checked flag.
        outer.outer.outer.outer.receivableLists[outer.outer.position].isChecked =
                outer.outer.outer.outer.receivableLists[outer.outer.position].feeItemList.filter { !it.isChecked }.isEmpty()

        outer.cbB.isChecked = outer.outer.outer.outer.receivableLists[outer.outer.position].feeItemList[outer.position2].isChecked
        outer.outer.cbA.isChecked = outer.outer.outer.outer.receivableLists[outer.outer.position].isChecked

        // Sync the total box from the model, because isChecked1 may have just changed.
        cb1.isChecked = outer.outer.outer.outer.receivableLists[outer.outer.position].feeItemList[outer.position2]
                .receivableList[position3].isChecked1

        if (outer.rclChild3.isComputingLayout)
            // Posting avoids calling notifyItemChanged during a layout pass, which RecyclerView
            // rejects with an exception.
            outer.rclChild3.post { outer.notifyItemChanged(holder.adapterPosition) }/*确保RecyclerView在布局结束后再调用notifyItemChanged()*/
        else
            outer.notifyItemChanged(holder.adapterPosition)

        // Rebuild the selection only after every flag and box above is settled.
        outer.outer.outer.outer.setSelectDatas()
    }
}
