/*
 * Binds a three-level list of receivables. Each ReceivableRes row gets a nested adapter over its
 * fee items, and each fee item gets a ReceivableChildAdapter over its receivables. Check and
 * expand clicks at every level go to listener objects that are handed the holder, an adapter and
 * the item with its position. The fragment supplies the group list and a visibility helper. Its
 * mAdapter2 and mAdapter3 fields are overwritten on each bind, so they refer to the adapters of
 * the row and fee item bound last.
 */
package com.telmetor.modules.mobile_payment.fragment

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.data.CacheUtil
import com.telmetor.modules.mobile_payment.data.FeeItem
import com.telmetor.modules.mobile_payment.data.ReceivableRes
import com.telmetor.utils.Tools
import com.evvaren.housekeeper.R

class ReceivableAdapter(val fragment: ReceivableFragment, layout: Int) :
    MeAdapter<ReceivableRes>(layout) {
    /**
     * Returns the same object as fragment under another name.
     */
    val outer get() = fragment

    override fun convert(
        holder: SuperRecyclerHolder?,
        o: ReceivableRes?,
        layoutType: Int,
        position: Int
    ) {
        super.convert(holder, o, layoutType, position)
        if (holder != null && o != null) {
            val layout = holder.getViewById(R.id.ll_item) as LinearLayout
            val iv = holder.getViewById(com.evvaren.housekeeper.beta.R.id.iv) as ImageView
            val rcl = holder.getViewById(R.id.rcl_child_item) as RecyclerView
            // The group header is shown only when the fragment holds more than one group; with a
            // size of 1 it is hidden.
            fragment.setIsVisible(layout, fragment.receivableLists.size > 1)
            // The key label comes from the cache under "full_" plus the property id, and the value
            // label is cleared.
            holder.setText(R.id.tv_key, CacheUtil.gString("full_${o.propertyId}"))
            holder.setText(R.id.tv_value, "")
            holder.setChecked(R.id.cb, o.isChecked)
            val cb = holder.getViewById(R.id.cb) as CheckBox
            // Listeners are replaced on every bind, so a recycled holder always carries the
            // current row and position.
            cb.setOnClickListener(
                CheckAllClickListener(
                    ref(cb), holder, this,
                    o, holder, position
                )
            )
            isExpand(o.isExpand, rcl, iv)
            holder.getViewById(R.id.ll_item).setOnClickListener(
                ExpandClickListener(ref(rcl), iv, holder, this, o, holder, position)
            )
            // A new group adapter is built per bind and stored on the fragment, replacing the one
            // from the previously bound row.
            fragment.mAdapter2 = object : ReceivableGroupAdapter(this, cb, rcl, position,
                R.layout.layout_collect_money_child_item
                , o.feeItemList
            ) {
                override fun convert(
                    holder: SuperRecyclerHolder?,
                    feeItem: FeeItem?,
                    layoutType: Int,
                    childPosition: Int
                ) {
                    // the base binding receives the parent row's position
                    super.convert(holder, feeItem, layoutType, position)
                    if (holder != null && feeItem != null) {
                        val iv = holder.getViewById(com.evvaren.housekeeper.beta.R.id.iv) as ImageView
                        val rcl = holder.getViewById(R.id.rcl_child2_item) as RecyclerView
                        // Inside this object, this is the group adapter, so the child listeners
                        // below receive it rather than the outer ReceivableAdapter.
                        holder.setText(R.id.tv_feet_item, feeItem.feeItemName)
                        holder.setText(R.id.tv_date, feeItem.dateCycle)
                        holder.setText(
                            R.id.tv_price,
                            Tools.checkMoneyValue(feeItem.amount).toString()
                        )
                        holder.setChecked(R.id.cb, feeItem.isChecked)
                        val cb = holder.getViewById(R.id.cb) as CheckBox
                        cb.setOnClickListener(
                            ChildCheckClickListener(
                                ref(cb),
                                holder, this, feeItem, holder, childPosition
                            )
                        )
                        // A fee item is forced open only when there is a single group with a
                        // single fee item. For example, sizes 1 and 1 give true, while sizes 1 and
                        // 2 follow feeItem.isExpand.
                        isExpand(
                            if (fragment.receivableLists.size > 1 || o.feeItemList.size > 1)
                                feeItem.isExpand
                            else true, rcl, iv
                        )
                        holder.getViewById(R.id.ll_feetItem).setOnClickListener(
                            ChildExpandClickListener(ref(rcl), iv, holder, this, feeItem, holder, childPosition)
                        )
                        // The same pattern repeats one level down: a new child adapter per fee
                        // item, stored in mAdapter3 and attached to this item's own list.
                        fragment.mAdapter3 = ReceivableChildAdapter(
                            cb, rcl, R.layout.layout_collect_money_child2_item,
                            feeItem.receivableList, holder, this, feeItem, holder, childPosition
                        )
                        rcl.layoutManager = LinearLayoutManager(holder.context)
                        rcl.adapter = fragment.mAdapter3
                    }
                }

                // Repeats the outer visibility-and-arrow logic for the fee item rows.
                override fun isExpand(b: Boolean, rcl: RecyclerView, iv: ImageView) {
                    Tools.setIsVisible(rcl, b)
                    iv.setImageResource(if (b) com.me.spinner.R.mipmap.icon_arrow_top else com.me.spinner.R.mipmap.icon_arrow_down)
                }
            }
            rcl.layoutManager = LinearLayoutManager(holder.context)
            rcl.adapter = fragment.mAdapter2
        }
    }

    /**
     * Shows the nested list with an up arrow when b is true; otherwise it hides the list and shows
     * a down arrow.
     */
    fun isExpand(b: Boolean, rcl: RecyclerView, iv: ImageView) {
        Tools.setIsVisible(rcl, b)
        iv.setImageResource(if (b) com.me.spinner.R.mipmap.icon_arrow_top else com.me.spinner.R.mipmap.icon_arrow_down)
    }
}
