/*
 * Flips a top-level row's expanded flag in the fragment's list. It then passes the new value, with
 * the fee-item list rclChild2 and the arrow image, to the adapter's isExpand.
 */
package com.telmetor.modules.mobile_payment.fragment

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.modules.mobile_payment.data.ReceivableRes
import kotlin.jvm.internal.Ref

/**
 * 监听扩展
 */
class ExpandClickListener(
    val rclChild2: Ref.ObjectRef<RecyclerView>,
    val iv: ImageView,
    val applyHolder: SuperRecyclerHolder,
    val adapter: ReceivableAdapter,
    val res: ReceivableRes,
    val holder: SuperRecyclerHolder,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.fragment.receivableLists[position].isExpand =
            !adapter.fragment.receivableLists[position].isExpand
        // rclChild2.element must already be assigned, or the !! throws.
        adapter.isExpand(adapter.fragment.receivableLists[position].isExpand, rclChild2.element!!,
            iv)
    }
}
