package com.telmetor.common.base_recycler_adapter

import android.content.Context
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder of [SuperRecyclerAdapter]: finds the row's views by id (each lookup is cached) and
 * sets their text, colour, visibility and state.
 */
open class SuperRecyclerHolder(context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The context property's getter is named context on the JVM because getContext() below already
     * takes the name getContext; Java sees both.
     */
    private val mContext: Context = context
    /**
     * Views by id, so each findViewById runs at most once per row as long as it finds a view.
     */
    private val views = SparseArray<View>()

    /** The context the row was made with (`holder.context`). */
    @get:JvmName("context")
    val context: Context
        get() = mContext

    /** The context the row was made with (`holder.getContext()`). */
    fun getContext(): Context = mContext

    /** The row's view with this id. */
    fun getViewById(viewId: Int): View {
        var view = views.get(viewId)
        // A missing id stores null, so it is looked up again on the next call.
        if (view == null) {
            view = itemView.findViewById(viewId)
            views.put(viewId, view)
        }
        return view
    }

    /** The row's view with this id, as the type asked for (`getViewById<TextView>(id)`). */
    @JvmName("getTypedViewById")
    @Suppress("UNCHECKED_CAST")
    fun <V : View> getViewById(viewId: Int): V = getViewById(viewId) as V

    /** Null text shows as empty. */
    fun setText(viewId: Int, text: CharSequence?): SuperRecyclerHolder {
        (getViewById(viewId) as TextView).text = text ?: ""
        // Returns this so calls chain, as in holder.setText(a, x).setVisibility(b, true).
        return this
    }

    fun setHint(viewId: Int, hint: CharSequence?): SuperRecyclerHolder {
        (getViewById(viewId) as TextView).hint = hint
        return this
    }

    fun getText(viewId: Int): CharSequence = (getViewById(viewId) as TextView).text

    fun setTextColor(viewId: Int, color: Int): SuperRecyclerHolder {
        (getViewById(viewId) as TextView).setTextColor(color)
        return this
    }

    /** Text size in sp. */
    fun setTextSize(viewId: Int, size: Float): SuperRecyclerHolder {
        (getViewById(viewId) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        return this
    }

    /** visibility is View.VISIBLE, View.INVISIBLE or View.GONE. */
    fun setVisibility(viewId: Int, visibility: Int): SuperRecyclerHolder {
        getViewById(viewId).visibility = visibility
        return this
    }

    /** Shown, or else gone. */
    fun setVisibility(viewId: Int, visible: Boolean): SuperRecyclerHolder =
        setVisibility(viewId, if (visible) View.VISIBLE else View.GONE)

    fun setEnabled(viewId: Int, enabled: Boolean): SuperRecyclerHolder {
        getViewById(viewId).isEnabled = enabled
        return this
    }

    fun setChecked(viewId: Int, checked: Boolean): SuperRecyclerHolder {
        (getViewById(viewId) as CompoundButton).isChecked = checked
        return this
    }

    fun setBackgroundColor(viewId: Int, color: Int): SuperRecyclerHolder {
        getViewById(viewId).setBackgroundColor(color)
        return this
    }

    fun setBackgroundResource(viewId: Int, resId: Int): SuperRecyclerHolder {
        getViewById(viewId).setBackgroundResource(resId)
        return this
    }

    fun setImageResource(viewId: Int, resId: Int): SuperRecyclerHolder {
        (getViewById(viewId) as ImageView).setImageResource(resId)
        return this
    }

    /** Click on the whole row. */
    fun setOnItemClickListenner(listener: View.OnClickListener?): SuperRecyclerHolder {
        // Set on itemView, so a tap anywhere in the row fires it; null clears the listener.
        itemView.setOnClickListener(listener)
        return this
    }
}
