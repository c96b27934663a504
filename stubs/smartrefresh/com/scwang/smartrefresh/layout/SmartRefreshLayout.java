// Stand-in for the unserved SmartRefreshLayout 1.1.x library: plain, no pull animation.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A FrameLayout around the content (usable from XML). A header or footer view, when present, is
 * shown over the top/bottom edge only while refreshing/loading. autoRefresh()/autoLoadMore() post
 * the listener call to the main thread, so a listener set right after still gets it; a plain
 * vertical drag past the content's edge (no animation) starts a refresh or a load-more when
 * enabled. finishRefresh/finishLoadMore return to the idle state.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshHeader header;
    private RefreshFooter footer;
    private int[] primaryColors;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean manualLoadMore;
    private boolean noMoreData;
    private boolean refreshPending;
    private boolean loadPending;
    private RefreshState state = RefreshState.None;
    private float downY;
    private boolean dragHandled;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- global defaults ----

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(@NonNull DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    // ---- views ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
                placeEdgeView(child, Gravity.TOP);
            } else if (child instanceof RefreshFooter && footer == null) {
                footer = (RefreshFooter) child;
                placeEdgeView(child, Gravity.BOTTOM);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (header == null && sHeaderCreator != null) {
            RefreshHeader h = sHeaderCreator.createRefreshHeader(getContext(), this);
            if (h != null) setRefreshHeader(h);
        }
        if (footer == null && sFooterCreator != null) {
            RefreshFooter f = sFooterCreator.createRefreshFooter(getContext(), this);
            if (f != null) setRefreshFooter(f);
        }
    }

    private void placeEdgeView(View v, int gravity) {
        ViewGroup.LayoutParams old = v.getLayoutParams();
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity);
        if (old == null || !(old instanceof LayoutParams) || ((LayoutParams) old).gravity != gravity) {
            v.setLayoutParams(lp);
        }
        v.setVisibility(GONE);
        if (primaryColors != null && v instanceof RefreshInternal) ((RefreshInternal) v).setPrimaryColors(primaryColors);
    }

    private void replaceEdgeView(RefreshInternal old, RefreshInternal now, int gravity) {
        if (old != null && old.getView() != null && old.getView().getParent() == this) removeView(old.getView());
        View v = now.getView();
        if (v == null) return;
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        placeEdgeView(v, gravity);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if ((header == null || c != header.getView()) && (footer == null || c != footer.getView())) return c;
        }
        return null;
    }

    private void setState(RefreshState s) {
        state = s;
        boolean refreshing = s == RefreshState.Refreshing;
        boolean loading = s == RefreshState.Loading;
        if (header != null) {
            if (header instanceof InternalClassics) ((InternalClassics<?>) header).onStateChanged(s);
            if (header.getView() != null && header.getView().getParent() == this)
                header.getView().setVisibility(refreshing ? VISIBLE : GONE);
        }
        if (footer != null) {
            if (footer instanceof InternalClassics) ((InternalClassics<?>) footer).onStateChanged(s);
            if (footer.getView() != null && footer.getView().getParent() == this)
                footer.getView().setVisibility(loading ? VISIBLE : GONE);
        }
    }

    // ---- drag: a plain gesture instead of the pull animation ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragHandled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragHandled && state == RefreshState.None) {
                    float dy = ev.getY() - downY;
                    View c = content();
                    int far = touchSlop * 4;
                    // A move of more than four touch slops starts the refresh or load-more at once
                    // here, while the library's layout drags the content with the finger and
                    // starts a refresh only when the pull is released past the trigger height.
                    if (dy > far && enableRefresh && (c == null || !c.canScrollVertically(-1))) {
                        dragHandled = true;
                        autoRefresh();
                    } else if (-dy > far && enableLoadMore && !noMoreData && (c == null || !c.canScrollVertically(1))) {
                        dragHandled = true;
                        autoLoadMore();
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    // ---- RefreshLayout ----

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        // like the library: a listener turns load-more on unless the app has set it itself
        if (!manualLoadMore && listener != null) enableLoadMore = true;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        // The flag is dropped here, so reaching the end of the list never starts a load-more by
        // itself, whereas the library loads more on reaching the bottom while this is on, which is
        // its default.
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(@NonNull RefreshHeader newHeader) {
        RefreshHeader old = header;
        header = newHeader;
        replaceEdgeView(old, newHeader, Gravity.TOP);
        setState(state);
        return this;
    }

    public SmartRefreshLayout setRefreshHeader(@NonNull RefreshHeader newHeader, int width, int height) {
        // Width and height are dropped here and the header always gets full width and wrapped
        // height, whereas the library uses them as the header's size.
        return setRefreshHeader(newHeader);
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(@NonNull RefreshFooter newFooter) {
        RefreshFooter old = footer;
        footer = newFooter;
        replaceEdgeView(old, newFooter, Gravity.BOTTOM);
        newFooter.setNoMoreData(noMoreData);
        setState(state);
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(@NonNull RefreshFooter newFooter, int width, int height) {
        // As with the header, width and height are dropped and the footer is always full width
        // with wrapped height.
        return setRefreshFooter(newFooter);
    }

    @Override
    public RefreshHeader getRefreshHeader() {
        return header;
    }

    @Override
    public RefreshFooter getRefreshFooter() {
        return footer;
    }

    @Override
    public SmartRefreshLayout setPrimaryColors(int... colors) {
        primaryColors = colors;
        if (header != null) header.setPrimaryColors(colors);
        if (footer != null) footer.setPrimaryColors(colors);
        return this;
    }

    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... colorIds) {
        int[] colors = new int[colorIds == null ? 0 : colorIds.length];
        for (int i = 0; i < colors.length; i++) colors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        return setPrimaryColors(colors);
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        if (footer != null) footer.setNoMoreData(noMore);
        return this;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    @Override
    public SmartRefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed, final boolean success) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // The success flag is dropped here and the state goes straight back to None, so
                // the header shows no finished or failed text, whereas the library passes through
                // RefreshFinish and shows success or failure first.
                if (state == RefreshState.Refreshing) setState(RefreshState.None);
            }
        };
        if (delayed > 0) handler.postDelayed(r, delayed); else r.run();
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefreshWithNoMoreData() {
        finishRefresh();
        return setNoMoreData(true);
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed, final boolean success, final boolean noMore) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // As with refresh, success is dropped here and Loading goes straight to None
                // without the library's LoadFinish step.
                if (state == RefreshState.Loading) setState(RefreshState.None);
                if (noMore) setNoMoreData(true);
            }
        };
        if (delayed > 0) handler.postDelayed(r, delayed); else r.run();
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    @Override
    public SmartRefreshLayout closeHeaderOrFooter() {
        if (state == RefreshState.Refreshing) finishRefresh();
        else if (state == RefreshState.Loading) finishLoadMore();
        return this;
    }

    /**
     * Starts a refresh whether or not the pull gesture is enabled: the state turns to Refreshing
     * and the refresh listener (the one set when the call runs) is called on the main thread.
     */
    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    @Override
    public boolean autoRefresh(int delayed) {
        if (refreshPending) return false;
        refreshPending = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshPending = false;
                setState(RefreshState.Refreshing);
                if (refreshListener != null) refreshListener.onRefresh(SmartRefreshLayout.this);
            }
        }, Math.max(0, delayed));
        return true;
    }

    /** Starts a load-more (unless there is no more data): the load-more listener runs on the main thread. */
    @Override
    public boolean autoLoadMore() {
        if (loadPending || noMoreData) return false;
        loadPending = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadPending = false;
                setState(RefreshState.Loading);
                if (loadMoreListener != null) loadMoreListener.onLoadMore(SmartRefreshLayout.this);
            }
        });
        return true;
    }

    @Override
    public boolean isRefreshing() {
        return state == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return state == RefreshState.Loading;
    }

    @NonNull
    @Override
    public RefreshState getState() {
        return state;
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
        refreshPending = false;
        loadPending = false;
    }
}
