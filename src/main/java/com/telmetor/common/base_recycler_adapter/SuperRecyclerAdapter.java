package com.telmetor.common.base_recycler_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter in which the view type of a row is, by default, the layout it inflates:
 * getLayoutAsViewType names the layout of each item and convert binds it. A subclass with its own
 * view types overrides getItemViewType and maps them to layouts in getResLayoutId.
 */
public abstract class SuperRecyclerAdapter<T> extends RecyclerView.Adapter<SuperRecyclerHolder> {

    protected Context mContext;
    protected List<T> mDatas;

    /** Starts with an empty list; a null context is taken from the RecyclerView. */
    public SuperRecyclerAdapter(Context context) {
        this(context, null);
    }

    /** The list is kept by reference (a null list starts empty). */
    public SuperRecyclerAdapter(Context context, List<T> datas) {
        this.mContext = context;
        // Kept by reference: changes the caller makes to the list show after a notify call.
        this.mDatas = datas != null ? datas : new ArrayList<T>();
    }

    /** Replaces the items with a copy of items (null clears them) and redraws the list. */
    public void setDatas(List<T> items) {
        // Copied, so later changes to the caller's list do not reach the adapter unnoticed.
        mDatas = items != null ? new ArrayList<T>(items) : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        // The live list; changing it needs a matching notify call.
        return mDatas;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The returned layout id is the view type; onCreateViewHolder turns it back into a layout
        // through getResLayoutId.
        return getLayoutAsViewType(mDatas.get(position), position);
    }

    @Override
    public SuperRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = mContext != null ? mContext : parent.getContext();
        // With attachToRoot false RecyclerView adds the row itself, while parent still supplies
        // its layout params.
        View view = LayoutInflater.from(context).inflate(getResLayoutId(viewType), parent, false);
        return createHolder(context, view);
    }

    protected SuperRecyclerHolder createHolder(Context context, View view) {
        return new SuperRecyclerHolder(context, view);
    }

    @Override
    public void onBindViewHolder(SuperRecyclerHolder holder, int position) {
        // The holder's view type is the layout the row was inflated from.
        convert(holder, mDatas.get(position), holder.getItemViewType(), position);
    }

    /** The layout of rows of this view type; by default the view type is the layout. */
    public int getResLayoutId(int viewType) {
        return viewType;
    }

    /**
     * The layout of the item at position; it is also the row's view type. Subclasses that keep
     * the default getItemViewType must override it.
     */
    public int getLayoutAsViewType(T t, int position) {
        throw new IllegalStateException(getClass().getName() + " names no layout for its rows");
    }

    /** Binds the item to its row; does nothing unless overridden. */
    public void convert(SuperRecyclerHolder holder, T t, int layoutType, int position) {
    }
}
