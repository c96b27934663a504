/*
 * Caches a ListView row's inflated layout and its child views. getHolder inflates a new row when
 * convertView is null, and the holder stores itself as that row's tag; a recycled row returns the
 * tagged holder instead. getItemView looks up each id once with findViewById and keeps the result
 * in a SparseArray.
 */
package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * ListView使用的ViewHolder
 */
public class CommonViewHolder {

    private SparseArray<View> mViews;
    private View mConvertView;

    private CommonViewHolder(Context context, int position, ViewGroup parent) {
        mViews = new SparseArray<>();
        // The int named position is inflated as a layout resource id; attachToRoot false leaves
        // adding the row to the ListView.
        mConvertView = LayoutInflater.from(context).inflate(position, parent, false);
        mConvertView.setTag(this);
    }


    public static CommonViewHolder getHolder(Context context, int position, View convertView,
                                             ViewGroup parent) {
        if (convertView == null) {
            return new CommonViewHolder(context, position, parent);
        } else {
            // Assumes every recycled convertView came from getHolder; any other tag fails this
            // cast.
            return (CommonViewHolder) convertView.getTag();
        }
    }

    public <T extends View> T getItemView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getmConvertView() {
        return mConvertView;
    }
}
