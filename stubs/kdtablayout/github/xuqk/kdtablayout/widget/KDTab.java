// Stand-in for the unserved KDTabLayout library (github.xuqk.kdtablayout): one tab view of a KDTabLayout.
package github.xuqk.kdtablayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.ViewParent;
import android.widget.FrameLayout;

import github.xuqk.kdtablayout.KDTabLayout;

public abstract class KDTab extends FrameLayout {
    private KDBadge badge;

    public KDTab(Context context) {
        super(context);
        setClickable(true);
        setWillNotDraw(false);
    }

    /** Called with the selection state; fraction 1 is fully selected, 0 not selected, between while the pager scrolls. */
    public abstract void onSelectionFraction(float fraction);

    public KDBadge getBadge() {
        return badge;
    }

    public void setBadge(KDBadge badge) {
        this.badge = badge;
        invalidate();
    }

    @Override
    public boolean performClick() {
        // The app's own OnClickListener runs first, then the layout selects this tab.
        super.performClick();
        ViewParent parent = getParent();
        if (parent instanceof KDTabLayout) ((KDTabLayout) parent).onTabClicked(this);
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (badge != null && badge.isVisible()) badge.draw(canvas);
    }
}
