// Stand-in for the unserved ConsecutiveScroller library: a plain ViewPager.
package com.donkingliang.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager; the nested-scrolling coordination of the original is not needed by the app. */
public class ConsecutiveViewPager extends ViewPager {

    public ConsecutiveViewPager(Context context) {
        super(context);
    }

    public ConsecutiveViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int adjustHeight;

    /** Height (px) taken off the pager's own: what stays above it when the page is scrolled up. */
    public void setAdjustHeight(int adjustHeight) {
        this.adjustHeight = adjustHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adjustHeight > 0 && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            int height = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - adjustHeight);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
