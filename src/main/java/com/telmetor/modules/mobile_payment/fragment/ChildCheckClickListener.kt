/*
 * Handles a tap on a fee item's checkbox inside an expanded row. The new state is applied to the
 * item's receivables whose approveStatus is neither DEDUCTED nor DELETE, and then to the item
 * itself. The parent row's flag is then recomputed from all of its fee items. The row checkbox
 * held by FeeItemConvertScope is kept in step, the fee item is refreshed in the nested list, and
 * setSelectDatas on the fragment runs last.
 */
package com.telmetor.modules.mobile_payment.fragment

import android.view.View
import android.widget.CheckBox
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.modules.mobile_payment.data.FeeItem
import kotlin.jvm.internal.Ref

/**
 * 二级原点监听
 */
class ChildCheckClickListener(
    val cbB: Ref.ObjectRef<CheckBox>,
    val applyHolder: SuperRecyclerHolder,
    val parent: FeeItemConvertScope,
    val item: FeeItem,
    val holder: SuperRecyclerHolder,
    val position2: Int
) : View.OnClickListener {


    override fun onClick(v: View?) {
        val adapter = parent.adapter
        // The row index comes from the scope when the click arrives, and position2 picks the fee
        // item within that row.
        val position = parent.position
        //刷新点击状态
        adapter.fragment.receivableLists[position].feeItemList[position2].receivableList.forEachIndexed { index, receivable ->
            if (receivable.approveStatus != "DEDUCTED"
                && receivable.approveStatus != "DELETE") {
                adapter.fragment.receivableLists[position].feeItemList[position2].receivableList[index].isChecked1 =
                    cbB.element!!.isChecked
                adapter.fragment.receivableLists[position].feeItemList[position2].receivableList[index].isChecked2 =
                    cbB.element!!.isChecked
                adapter.fragment.receivableLists[position].feeItemList[position2].receivableList[index].isChecked3 =
                    cbB.element!!.isChecked
            }
        }
        adapter.fragment.receivableLists[position].feeItemList[position2].isChecked =
            cbB.element!!.isChecked
        // For example, in a row with three fee items of which two are checked, checking the third
        // leaves nothing unchecked, so the row becomes true; unchecking any one of them makes it
        // false.
        adapter.fragment.receivableLists[position].isChecked =
            adapter.fragment.receivableLists[position].feeItemList.filter { !it.isChecked }
                .isEmpty()
        // Updates the top-level checkbox directly, without rebinding the outer row.
        parent.cbA.isChecked = adapter.fragment.receivableLists[position].isChecked
        // This is the same layout guard as for the outer list, applied here to the scope's nested
        // list.
        if (parent.rclChild2.isComputingLayout) {
            parent.rclChild2.post { parent.notifyItemChanged(holder.adapterPosition) }
        } else
            parent.notifyItemChanged(holder.adapterPosition)
        adapter.fragment.setSelectDatas()
    }
}
