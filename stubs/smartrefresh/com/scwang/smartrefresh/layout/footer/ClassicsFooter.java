// Stand-in for the unserved SmartRefreshLayout 1.1.x library: plain, no pull animation.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

/** Footer that shows its state as text, and "no more data" once told so. */
public class ClassicsFooter extends InternalClassics<ClassicsFooter> implements RefreshFooter {
    public static String REFRESH_FOOTER_PULLING = "上拉加载更多";
    public static String REFRESH_FOOTER_LOADING = "正在加载...";
    public static String REFRESH_FOOTER_FINISH = "加载完成";
    public static String REFRESH_FOOTER_NOTHING = "没有更多数据了";

    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        setText(textFor(state));
        return true;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    @Override
    protected CharSequence textFor(RefreshState state) {
        if (noMoreData) return REFRESH_FOOTER_NOTHING;
        switch (state) {
            case Loading: return REFRESH_FOOTER_LOADING;
            case LoadFinish: return REFRESH_FOOTER_FINISH;
            // Idle and every other state show the pulling text here, whereas the library's footer
            // also has release and failure texts.
            default: return REFRESH_FOOTER_PULLING;
        }
    }
}
