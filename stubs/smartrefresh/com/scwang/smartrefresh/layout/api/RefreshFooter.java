// Stand-in for the unserved SmartRefreshLayout 1.1.x library: plain, no pull animation.
package com.scwang.smartrefresh.layout.api;

/** A load-more footer. */
public interface RefreshFooter extends RefreshInternal {
    /** Tells the footer whether all data is loaded; returns true when it shows that state. */
    boolean setNoMoreData(boolean noMoreData);
}
