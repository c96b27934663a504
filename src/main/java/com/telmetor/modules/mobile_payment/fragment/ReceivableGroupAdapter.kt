package com.telmetor.modules.mobile_payment.fragment

import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.modules.mobile_payment.data.FeeItem
import kotlin.jvm.internal.Ref

/**
 * The fee items of one receivable group, the list nested in a row of ReceivableAdapter: outer is
 * that adapter, cbA the group's box, rclChild2 the list this adapter fills and position the
 * group's index in the fragment's receivableLists.
 */
abstract class ReceivableGroupAdapter(
    val outer: ReceivableAdapter, val cbA: CheckBox, val rclChild2: RecyclerView, val position: Int,
    layoutId: Int, list: List<FeeItem>
) : MeAdapter<FeeItem>(layoutId, list) {

    /**
     * This is the same object as outer. Fee item listeners reach the fragment's adapter through
     * either name.
     */
    val adapter get() = outer

    /** Shows or hides a fee item's receivables, with the arrow to match. */
    abstract fun isExpand(b: Boolean, rcl: RecyclerView, iv: ImageView)
}

/** The group adapter as the fee items' listeners name it. */
typealias FeeItemConvertScope = ReceivableGroupAdapter

/** A view handed to the listeners that keep it in a Ref, as the Kotlin compiler does for captured vars. */
internal fun <T> ref(element: T): Ref.ObjectRef<T> = Ref.ObjectRef<T>().also { it.element = element }
