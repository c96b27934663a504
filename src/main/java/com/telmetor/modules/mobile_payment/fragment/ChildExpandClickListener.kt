/*
 * Flips the expanded flag of one fee item in the fragment's data. It then passes the new value,
 * together with the receivable list and the arrow image, to the scope's isExpand.
 */
package com.telmetor.modules.mobile_payment.fragment

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.modules.mobile_payment.data.FeeItem
import kotlin.jvm.internal.Ref

/**
 * 二级扩展监听
 */
class ChildExpandClickListener(
    val rclChild3: Ref.ObjectRef<RecyclerView>,
    val iv: ImageView,
    val applyHolder: SuperRecyclerHolder,
    val parent: FeeItemConvertScope,
    val item: FeeItem,
    val holder: SuperRecyclerHolder,
    val position2: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val adapter = parent.adapter
        val position = parent.position
        // The flag is kept in the fragment's list rather than in the views.
        adapter.fragment.receivableLists[position].feeItemList[position2].isExpand =
            !adapter.fragment.receivableLists[position].feeItemList[position2].isExpand
        // rclChild3.element must be assigned before any click, or the !! throws.
        parent.isExpand(adapter.fragment.receivableLists[position].feeItemList[position2].isExpand,
            rclChild3.element!!,
            iv)
    }
}
