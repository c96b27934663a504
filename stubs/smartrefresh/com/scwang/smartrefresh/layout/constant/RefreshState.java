// Stand-in for the unserved SmartRefreshLayout 1.1.x library: plain, no pull animation.
package com.scwang.smartrefresh.layout.constant;

/** The states this plain layout goes through. */
public enum RefreshState {
    /**
     * The library's enum also has pull, release and two-level states.
     */
    None, Refreshing, Loading, RefreshFinish, LoadFinish;

}
