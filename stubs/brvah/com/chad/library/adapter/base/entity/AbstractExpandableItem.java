// Stand-in for the unserved BRVAH 2.x library (com.chad.library): a plain IExpandable holding a list of sub items.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem<T> implements IExpandable<T> {
    protected boolean mExpandable = false;
    protected List<T> mSubItems;

    @Override
    public boolean isExpanded() {
        return mExpandable;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    @Override
    public List<T> getSubItems() {
        return mSubItems;
    }

    public void setSubItems(List<T> list) {
        mSubItems = list;
    }

    public boolean hasSubItem() {
        return mSubItems != null && !mSubItems.isEmpty();
    }

    public T getSubItem(int position) {
        if (mSubItems == null || position < 0 || position >= mSubItems.size()) return null;
        return mSubItems.get(position);
    }

    public int getSubItemPosition(T subItem) {
        return mSubItems == null ? -1 : mSubItems.indexOf(subItem);
    }

    public void addSubItem(T subItem) {
        if (mSubItems == null) mSubItems = new ArrayList<>();
        mSubItems.add(subItem);
    }

    public boolean removeSubItem(T subItem) {
        return mSubItems != null && mSubItems.remove(subItem);
    }

    /** Nesting depth of this item; top-level groups are 0. */
    @Override
    public int getLevel() {
        return 0;
    }
}
