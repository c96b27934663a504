// Stand-in for the unserved KDTabLayout library (github.xuqk.kdtablayout): draws the selection mark of a KDTabLayout.
package github.xuqk.kdtablayout.widget;

import android.graphics.Canvas;
import android.view.View;

import github.xuqk.kdtablayout.KDTabLayout;

public abstract class KDTabIndicator {
    protected final KDTabLayout tabLayout;

    public KDTabIndicator(KDTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public KDTabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * Draws the indicator while the selection moves from tab {@code from} toward tab {@code to};
     * fraction 0 is at {@code from}, 1 at {@code to}. {@code to} equals {@code from} when at rest.
     */
    public abstract void draw(Canvas canvas, View from, View to, float fraction);

    protected float dp(float value) {
        return value * tabLayout.getResources().getDisplayMetrics().density;
    }
}
