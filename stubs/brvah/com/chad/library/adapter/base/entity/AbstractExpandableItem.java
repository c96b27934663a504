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

    /** Nesting depth of this item; top-level groups are 0. */
    @Override
    public int getLevel() {
        // Fixed at 0 here, while BRVAH leaves getLevel to each subclass.
        return 0;
    }
}
