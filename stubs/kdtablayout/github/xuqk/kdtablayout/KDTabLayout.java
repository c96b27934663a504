// Stand-in for the unserved KDTabLayout library (github.xuqk.kdtablayout): a row of tabs with an indicator, kept in step with a ViewPager or ViewPager2.
package github.xuqk.kdtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import github.xuqk.kdtablayout.widget.KDTab;
import github.xuqk.kdtablayout.widget.KDTabIndicator;

public class KDTabLayout extends LinearLayout {
    private KDTabAdapter contentAdapter;
    private KDTabIndicator indicator;
    private final List<KDTab> tabs = new ArrayList<>();
    private int currentItem = 0;
    private int scrollPosition = 0;
    private float scrollOffset = 0f;

    private ViewPager viewPager;
    private ViewPager2 viewPager2;

    private final ViewPager.OnPageChangeListener pagerListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            onPagerScrolled(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            currentItem = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE && viewPager != null) select(viewPager.getCurrentItem());
        }
    };

    private final ViewPager2.OnPageChangeCallback pager2Callback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            onPagerScrolled(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            currentItem = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager2.SCROLL_STATE_IDLE && viewPager2 != null) select(viewPager2.getCurrentItem());
        }
    };

    public KDTabLayout(Context context) {
        this(context, null);
    }

    public KDTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KDTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    public KDTabAdapter getContentAdapter() {
        return contentAdapter;
    }

    /** Builds the tabs and the indicator from the adapter. */
    public void setContentAdapter(KDTabAdapter adapter) {
        contentAdapter = adapter;
        notifyDataSetChanged();
    }

    /** Builds the tabs again from the adapter. */
    public void notifyDataSetChanged() {
        removeAllViews();
        tabs.clear();
        indicator = null;
        if (contentAdapter == null) return;
        int count = contentAdapter.getTabCount();
        for (int i = 0; i < count; i++) {
            KDTab tab = contentAdapter.createTab(i);
            tabs.add(tab);
            if (tab != null) addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        indicator = contentAdapter.createIndicator();
        int start = currentItem;
        if (viewPager != null) start = viewPager.getCurrentItem();
        else if (viewPager2 != null) start = viewPager2.getCurrentItem();
        select(start >= 0 && start < count ? start : 0);
    }

    public int getTabCount() {
        return tabs.size();
    }

    public KDTab getTab(int position) {
        return position >= 0 && position < tabs.size() ? tabs.get(position) : null;
    }

    public KDTabIndicator getIndicator() {
        return indicator;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Selects the tab and turns an attached pager to the same page. */
    public void setCurrentItem(int position) {
        if (position < 0 || position >= tabs.size()) return;
        select(position);
        if (viewPager != null && viewPager.getCurrentItem() != position) viewPager.setCurrentItem(position);
        if (viewPager2 != null && viewPager2.getCurrentItem() != position) viewPager2.setCurrentItem(position);
    }

    /** Called by a KDTab of this layout when the user clicks it. */
    public void onTabClicked(KDTab tab) {
        setCurrentItem(tabs.indexOf(tab));
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) viewPager.removeOnPageChangeListener(pagerListener);
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pagerListener);
            select(pager.getCurrentItem());
        }
    }

    public void setViewPager2(ViewPager2 pager) {
        if (viewPager2 != null) viewPager2.unregisterOnPageChangeCallback(pager2Callback);
        viewPager2 = pager;
        if (pager != null) {
            pager.registerOnPageChangeCallback(pager2Callback);
            select(pager.getCurrentItem());
        }
    }

    private void select(int position) {
        if (position < 0 || position >= tabs.size()) return;
        currentItem = position;
        scrollPosition = position;
        scrollOffset = 0f;
        for (int i = 0; i < tabs.size(); i++) {
            KDTab tab = tabs.get(i);
            if (tab != null) {
                tab.onSelectionFraction(i == position ? 1f : 0f);
                tab.setSelected(i == position);
            }
        }
        invalidate();
    }

    private void onPagerScrolled(int position, float offset) {
        if (position < 0 || position >= tabs.size()) return;
        scrollPosition = position;
        scrollOffset = offset;
        for (int i = 0; i < tabs.size(); i++) {
            KDTab tab = tabs.get(i);
            if (tab == null) continue;
            float f = i == position ? 1f - offset : i == position + 1 ? offset : 0f;
            tab.onSelectionFraction(f);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (indicator == null) return;
        View from = getTab(scrollPosition);
        if (from == null) return;
        View to = scrollOffset > 0f ? getTab(scrollPosition + 1) : null;
        if (to == null) to = from;
        indicator.draw(canvas, from, to, to == from ? 0f : scrollOffset);
    }
}
