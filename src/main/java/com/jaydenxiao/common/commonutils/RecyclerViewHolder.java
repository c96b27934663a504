/*
 * Holds one inflated RecyclerView item and memoizes its child lookups. get inflates the layout
 * against parent without attaching it, leaving that to RecyclerView, and getItemView searches each
 * id once and keeps the result in a SparseArray keyed by id.
 */
package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    private View mConvertView;
    private SparseArray<View> mViews;


    public View getmConvertView() {
        return mConvertView;
    }

    public RecyclerViewHolder(Context context, View itemView, ViewGroup parent) {
        super(itemView);
        this.mContext = context;
        this.mConvertView = itemView;
        mViews = new SparseArray<View>();

    }

    public static RecyclerViewHolder get(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).
                inflate(layoutId, parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(context, itemView, parent);
        return holder;
    }

    /**
     * An id missing from the layout stores null, so the next call for it searches again; if T does
     * not match the view, the unchecked cast fails at the caller's assignment.
     */
    public <T extends View> T getItemView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

}
