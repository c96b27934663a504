// Stand-in for the unserved BRVAH 2.x library (com.chad.library): a BaseQuickAdapter whose row layout follows each item's getItemType().
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private static final int DEFAULT_VIEW_TYPE = -0xff;
    public static final int TYPE_NOT_FOUND = -404;

    private SparseIntArray layouts;

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    /** Rows whose item reports this type inflate layoutResId. */
    protected void addItemType(int type, int layoutResId) {
        if (layouts == null) layouts = new SparseIntArray();
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = getItem(position);
        return item != null ? item.getItemType() : DEFAULT_VIEW_TYPE;
    }

    @Override
    protected int getLayoutId(int viewType) {
        if (layouts == null) return super.getLayoutId(viewType);
        int id = layouts.get(viewType, TYPE_NOT_FOUND);
        // A type with no registered layout falls back here to the layout registered for the
        // default type, and otherwise throws IllegalStateException; the library's getLayoutId only
        // returns TYPE_NOT_FOUND, so the failure comes later, when that id is inflated.
        if (id == TYPE_NOT_FOUND) id = layouts.get(DEFAULT_VIEW_TYPE, TYPE_NOT_FOUND);
        if (id == TYPE_NOT_FOUND)
            throw new IllegalStateException("no layout added with addItemType for view type " + viewType);
        return id;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutId(viewType));
    }
}
