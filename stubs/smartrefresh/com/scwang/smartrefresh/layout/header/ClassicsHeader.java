// Stand-in for the unserved SmartRefreshLayout 1.1.x library: plain, no pull animation.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

/** Header that shows its state as text. */
public class ClassicsHeader extends InternalClassics<ClassicsHeader> implements RefreshHeader {
    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_FINISH = "刷新完成";

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected CharSequence textFor(RefreshState state) {
        switch (state) {
            case Refreshing: return REFRESH_HEADER_REFRESHING;
            case RefreshFinish: return REFRESH_HEADER_FINISH;
            // The library shows its own text for release-to-refresh and for a failed finish; this
            // stub shows the pulling text for every state except refreshing and finished.
            default: return REFRESH_HEADER_PULLING;
        }
    }
}
