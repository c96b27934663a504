/*
 * Base RecyclerView adapter for one item layout over a list. Each holder is inflated from
 * mLayoutId through RecyclerViewHolder.get, and binding passes the item at each position to the
 * subclass's convert. mDatas is held by reference, so changes to the caller's list show after a
 * notify call.
 */
package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class RecyclerCommonAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    protected int mLayoutId;

    public RecyclerCommonAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mLayoutId = layoutId;
        this.mDatas = datas;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder viewHolder = RecyclerViewHolder.get(mContext, parent, mLayoutId);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // position must be below mDatas.size(), which getItemCount reports.
        convert(holder, mDatas.get(position), position);
    }

    public abstract void convert(RecyclerViewHolder viewHolder, T item, int position);


    @Override
    public int getItemCount() {
        // A null list makes this throw a NullPointerException.
        return mDatas.size();
    }

}
