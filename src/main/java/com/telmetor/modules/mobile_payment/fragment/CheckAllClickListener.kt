/*
 * Handles a tap on a top-level row's checkbox by copying its checked state to the row, to every
 * fee item in it, and to all three check flags of each receivable whose approveStatus is neither
 * DEDUCTED nor DELETE. With more than one row it then posts whether every row is checked. With a
 * single row it also rebuilds the fragment's totalAmount and posts whether every fee item of that
 * row is checked. It finally refreshes the tapped row in the adapter and calls setSelectDatas on
 * the fragment.
 */
package com.telmetor.modules.mobile_payment.fragment

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.model.LiveDataManager
import com.telmetor.modules.mobile_payment.data.ReceivableRes
import com.telmetor.utils.BigDecimalUtils
import com.evvaren.housekeeper.R
import kotlin.jvm.internal.Ref

/**
 * 一级原点监听
 */
class CheckAllClickListener(
    val cbA: Ref.ObjectRef<CheckBox>,
    val applyHolder: SuperRecyclerHolder,
    val adapter: ReceivableAdapter,
    val res: ReceivableRes,
    val holder: SuperRecyclerHolder,
    val position: Int
) : View.OnClickListener {

    /**
     * A CheckBox toggles itself before its click listener runs, so cbA.element.isChecked already
     * holds the new state; element must be assigned before any click, or the !! throws.
     */
    override fun onClick(v: View?) {
        //刷新点击状态
        if (adapter.fragment.receivableLists.size > 1) {
            adapter.fragment.receivableLists[position].isChecked = cbA.element!!.isChecked
            // Receivables marked DEDUCTED or DELETE keep their previous flags, so a row can end up
            // checked while some of its receivables are not.
            adapter.fragment.receivableLists[position].feeItemList.forEachIndexed { index, item ->
                adapter.fragment.receivableLists[position].feeItemList[index].isChecked =
                    cbA.element!!.isChecked
                //循环内层
                item.receivableList.forEachIndexed { index2, receivable ->
                    if (receivable.approveStatus != "DEDUCTED"
                        && receivable.approveStatus != "DELETE") {
                        adapter.fragment.receivableLists[position].feeItemList[index].receivableList[index2].isChecked1 =
                            cbA.element!!.isChecked
                        adapter.fragment.receivableLists[position].feeItemList[index].receivableList[index2].isChecked2 =
                            cbA.element!!.isChecked
                        adapter.fragment.receivableLists[position].feeItemList[index].receivableList[index2].isChecked3 =
                            cbA.element!!.isChecked
                    }
                }

            }
            // Posts true only when no row is left unchecked; for example, three rows with one
            // unchecked post false.
            LiveDataManager.getInstance()?.with<Boolean>("receivable_ck_all2")?.postValue(adapter.fragment.receivableLists
                .filter { !it.isChecked }
                .isEmpty())
        } else {
            // The total restarts on every tap and is then rebuilt from the single row's
            // receivables.
            adapter.fragment.totalAmount="0.0"
            adapter.fragment.receivableLists[position].isChecked = cbA.element!!.isChecked
            adapter.fragment.receivableLists[position].feeItemList.forEachIndexed { index, item ->
                adapter.fragment.receivableLists[position].feeItemList[index].isChecked =
                    cbA.element!!.isChecked
                //循环内层
                item.receivableList.forEachIndexed { index2, receivable ->
                    if (receivable.approveStatus != "DEDUCTED"
                        && receivable.approveStatus != "DELETE") {
                        // Adds capital plus lateFee for each eligible receivable, whatever the new
                        // checked state; for example, receivables of 10 + 1 and 5 + 0 give a total
                        // of 16.
                        adapter.fragment.totalAmount=
                            BigDecimalUtils.moneyAdd(adapter.fragment.totalAmount,
                                BigDecimalUtils.moneyAdd(receivable.capital, receivable.lateFee.toString()))
                        adapter.fragment.receivableLists[position].feeItemList[index].receivableList[index2].isChecked1 =
                            cbA.element!!.isChecked;
                        adapter.fragment.receivableLists[position].feeItemList[index].receivableList[index2].isChecked2 =
                            cbA.element!!.isChecked
                        adapter.fragment.receivableLists[position].feeItemList[index].receivableList[index2].isChecked3 =
                            cbA.element!!.isChecked
                    }
                }
            }
            // Posted after the loop above has updated the flags, so it reflects the new state.
            LiveDataManager.getInstance()?.with<Boolean>("receivable_ck_all2")
                ?.postValue(adapter.fragment.receivableLists[position].feeItemList
                    .filter { !it.isChecked }
                    .isEmpty())
            // On uncheck the sum built above is discarded and the total is reset.
            if (!cbA.element!!.isChecked) adapter.fragment.totalAmount="0.00"
        }
        // The fragment's view must exist at this point, or the !! throws.
        val nestedRecyclerView =
            adapter.fragment.view!!.findViewById<RecyclerView>(R.id.rcl_contacts)
        // RecyclerView rejects change notifications while it is computing a layout, so in that
        // case the refresh is posted to run after the current pass; holder.adapterPosition gives
        // the row's position at the time of the click.
        if (nestedRecyclerView.isComputingLayout) {
            adapter.fragment.view!!.findViewById<RecyclerView>(R.id.rcl_contacts)
                .post { adapter.notifyItemChanged(holder.adapterPosition) }
        } else
            adapter.notifyItemChanged(holder.adapterPosition)
        // Runs last, so it sees the updated flags and total.
        adapter.fragment.setSelectDatas()
    }

}
