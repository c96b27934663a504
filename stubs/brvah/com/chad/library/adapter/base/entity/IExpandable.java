// Stand-in for the unserved BRVAH 2.x library (com.chad.library): an item that owns sub items shown below it when expanded.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
