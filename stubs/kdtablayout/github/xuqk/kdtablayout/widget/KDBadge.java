// Stand-in for the unserved KDTabLayout library (github.xuqk.kdtablayout): a count mark drawn over a KDTab.
package github.xuqk.kdtablayout.widget;

import android.graphics.Canvas;

public abstract class KDBadge {
    protected final KDTab tab;
    private int count;
    private boolean visible = true;

    public KDBadge(KDTab tab) {
        this.tab = tab;
    }

    public KDTab getTab() {
        return tab;
    }

    public int getCount() {
        return count;
    }

    /** The number shown; 0 or less shows a plain dot. */
    public void setCount(int count) {
        this.count = count;
        tab.invalidate();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setIsVisible(boolean visible) {
        this.visible = visible;
        tab.invalidate();
    }

    /** Draws the badge on the tab's canvas (only called while visible). */
    public abstract void draw(Canvas canvas);

    protected float dp(float value) {
        return value * tab.getResources().getDisplayMetrics().density;
    }

    protected float sp(float value) {
        return value * tab.getResources().getDisplayMetrics().scaledDensity;
    }
}
