/*
 * A RecyclerView base adapter that shows one placeholder row from item_contract_empty when its
 * list is null or empty, and otherwise one row per element in the subclass's layout, filled by
 * convert. getItemCount and getItemViewType apply the same emptiness test, so the single
 * placeholder position is the only one typed EMPTY_VIEW, and onBindViewHolder skips convert for
 * it. refreshData copies new data into the held list and redraws every row.
 */
package com.evvaren.housekeeper.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaydenxiao.common.commonutils.RecyclerViewHolder;
import com.evvaren.housekeeper.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 空页面adapter
 */
public abstract class EmptyAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    protected int mLayoutId;
    private final int EMPTY_VIEW = 0;
    private final int NOT_EMPTY_VIEW = 1;
    public List<T> mDatas = new ArrayList<>();
    public  Context mContext;

    public EmptyAdapter(Context context, int layoutId) {
        super();
        this.mContext = context;
        this.mLayoutId = layoutId;
    }

    /**
     * The caller's list is kept as the same object, not copied, so refreshData later clears and
     * refills that caller-owned list.
     */
    public EmptyAdapter(List<T> data, Context context, int layoutId) {
        super();
        this.mContext = context;
        this.mDatas = data;
        this.mLayoutId = layoutId;
    }

    public void refreshData(List<T> data) {
        // data must be non-null, or addAll throws after the old items are already cleared.
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public abstract void convert(RecyclerViewHolder helper, T item, int position);

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            return RecyclerViewHolder.get(mContext, parent, R.layout.item_contract_empty);
        }
        return RecyclerViewHolder.get(mContext, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        if (getItemViewType(position) == EMPTY_VIEW) {
            return;
        }
        // Reached only with a non-empty list, so position indexes a real element.
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        if (mDatas == null || mDatas.size() <= 0) {
            return 1;
        }
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mDatas == null || mDatas.size() <= 0) {
            return EMPTY_VIEW;
        }
        return NOT_EMPTY_VIEW;
    }
}
