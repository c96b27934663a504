package com.telmetor.common.base_recycler_adapter;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * {@link SuperRecyclerAdapter} with one layout for every row, so subclasses only bind: override
 * convert(holder, t, layoutType, position), or the shorter convert(holder, t, position) whose
 * holder can also load images ({@link ViewUtils}).
 */
public class MeAdapter<T> extends SuperRecyclerAdapter<T> {

    protected int mLayoutId;
    protected Fragment mFragment;

    public MeAdapter(int layoutId) {
        this(layoutId, null);
    }

    /** The list is kept by reference (a null list starts empty). */
    public MeAdapter(int layoutId, List<T> datas) {
        // A null context makes rows use the RecyclerView's context.
        super(null, datas);
        this.mLayoutId = layoutId;
    }

    /** Rows load their images under the fragment's lifecycle. */
    public MeAdapter(Fragment fragment, int layoutId) {
        this(layoutId, null);
        // Set before any row is created, so every holder gets it.
        this.mFragment = fragment;
    }

    @Override
    public int getLayoutAsViewType(T t, int position) {
        // Every item gets the same layout, which is also the one view type.
        return mLayoutId;
    }

    @Override
    protected SuperRecyclerHolder createHolder(Context context, View view) {
        return new ViewUtils(context, view, mFragment);
    }

    /** Binds the row; by default hands it to convert(holder, t, position). */
    @Override
    public void convert(SuperRecyclerHolder holder, T t, int layoutType, int position) {
        // Holders from createHolder here are always ViewUtils; one from an overriding createHolder
        // that is not is left unbound.
        if (holder instanceof ViewUtils) {
            convert((ViewUtils) holder, t, position);
        }
    }

    /** Binds the row; does nothing unless overridden. */
    public void convert(ViewUtils holder, T t, int position) {
    }
}
