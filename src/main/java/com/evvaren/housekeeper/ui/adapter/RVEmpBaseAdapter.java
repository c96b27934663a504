/*
 * A RecyclerView base adapter that renders a single item_contract_empty row when its list is null
 * or empty. Otherwise it renders one row per element in the subclass layout, bound through
 * convert. getItemCount and getItemViewType use the same emptiness test, so the placeholder is the
 * only position typed EMPTY_VIEW and onBindViewHolder skips binding it. The list given to the
 * constructor is kept as is, and no refresh method exists here.
 */
package com.evvaren.housekeeper.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaydenxiao.common.commonutils.RecyclerViewHolder;
import com.evvaren.housekeeper.R;

import java.util.ArrayList;
import java.util.List;

public abstract class RVEmpBaseAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {


    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * The constructor always overwrites this initial empty list with the caller's list, which may
     * be null; null counts as empty everywhere below.
     */
    protected List<T> mDatas = new ArrayList<>();
    protected int mLayoutId;
    private final int EMPTY_VIEW = 0;
    private final int NOT_EMPTY_VIEW = 1;

    public RVEmpBaseAdapter(Context mContext, List<T> data, int layoutId) {
        this.mContext = mContext;
        // LayoutInflater.from reads a system service from the context, so a null context fails
        // here.
        mInflater = LayoutInflater.from(mContext);
        mLayoutId = layoutId;
        this.mDatas = data;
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
        // Reached only with a non-empty list, so the position indexes a real element.
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        if (mDatas == null || mDatas.size() <= 0) {
            return EMPTY_VIEW;
        }
        return NOT_EMPTY_VIEW;
    }

    @Override
    public int getItemCount() {
        if (mDatas == null || mDatas.size() <= 0) {
            return 1;
        }
        return mDatas.size();
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
