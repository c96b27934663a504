// Stand-in for the unserved SmartRefreshLayout 1.1.x library: plain, no pull animation.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** What headers and footers share: their view and the theme colours they are given. */
public interface RefreshInternal {
    /**
     * The library's interface also has the spinner-style, moving and finish callbacks.
     */
    View getView();

    void setPrimaryColors(int... colors);
}
