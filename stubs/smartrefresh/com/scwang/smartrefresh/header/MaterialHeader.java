// Stand-in for the unserved SmartRefreshLayout 1.1.x library: plain, no pull animation.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

/** Header of the "material" style; here, like the classic one, a plain state text. */
public class MaterialHeader extends InternalClassics<MaterialHeader> implements RefreshHeader {

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored in this stub; the library's header draws a bezier wave when this is set.
     */
    public MaterialHeader setShowBezierWave(boolean show) {
        return this;
    }

    @Override
    protected CharSequence textFor(RefreshState state) {
        return state == RefreshState.Refreshing ? "正在刷新..." : "";
    }
}
