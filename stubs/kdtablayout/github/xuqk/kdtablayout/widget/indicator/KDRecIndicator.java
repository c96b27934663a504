// Stand-in for the unserved KDTabLayout library (github.xuqk.kdtablayout): a (rounded) bar under the selected tab.
package github.xuqk.kdtablayout.widget.indicator;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import github.xuqk.kdtablayout.KDTabLayout;
import github.xuqk.kdtablayout.widget.KDTabIndicator;
import github.xuqk.kdtablayout.widget.tab.KDColorMorphingTextTab;

public class KDRecIndicator extends KDTabIndicator {
    /** The bar spans the whole tab. */
    public static final int MODE_TAB_WIDTH = 0;
    /** The bar spans the tab's text. */
    public static final int MODE_CONTENT_WIDTH = 1;
    /** The bar is indicatorWidth wide, centred under the tab. */
    public static final int MODE_FIXED_WIDTH = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float indicatorHeight = 2f;
    private float indicatorWidth = 16f;
    private float cornerRadius = 0f;
    private int color = Color.BLACK;
    private int mode = MODE_TAB_WIDTH;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();

    public KDRecIndicator(KDTabLayout tabLayout) {
        super(tabLayout);
    }

    /** Height in dp. */
    public float getIndicatorHeight() {
        return indicatorHeight;
    }

    public void setIndicatorHeight(float height) {
        indicatorHeight = height;
    }

    /** Width in dp, used by MODE_FIXED_WIDTH. */
    public float getIndicatorWidth() {
        return indicatorWidth;
    }

    public void setIndicatorWidth(float width) {
        indicatorWidth = width;
    }

    /** Corner radius in dp. */
    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** Eases the leading edge while the bar moves. */
    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public void setStartInterpolator(Interpolator interpolator) {
        startInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    /** Eases the trailing edge while the bar moves. */
    public Interpolator getEndInterpolator() {
        return endInterpolator;
    }

    public void setEndInterpolator(Interpolator interpolator) {
        endInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    @Override
    public void draw(Canvas canvas, View from, View to, float fraction) {
        float[] a = span(from);
        float[] b = span(to);
        float left, right;
        if (b[0] >= a[0]) { // moving right: the right edge leads
            right = a[1] + (b[1] - a[1]) * startInterpolator.getInterpolation(fraction);
            left = a[0] + (b[0] - a[0]) * endInterpolator.getInterpolation(fraction);
        } else { // moving left: the left edge leads
            left = a[0] + (b[0] - a[0]) * startInterpolator.getInterpolation(fraction);
            right = a[1] + (b[1] - a[1]) * endInterpolator.getInterpolation(fraction);
        }
        float bottom = tabLayout.getHeight() - tabLayout.getPaddingBottom();
        rect.set(left, bottom - dp(indicatorHeight), right, bottom);
        paint.setColor(color);
        float r = dp(cornerRadius);
        canvas.drawRoundRect(rect, r, r, paint);
    }

    private float[] span(View tab) {
        float left = tab.getLeft(), right = tab.getRight();
        if (mode == MODE_FIXED_WIDTH) {
            float c = (left + right) / 2f, half = dp(indicatorWidth) / 2f;
            return new float[]{c - half, c + half};
        }
        if (mode == MODE_CONTENT_WIDTH && tab instanceof KDColorMorphingTextTab) {
            View text = ((KDColorMorphingTextTab) tab).getTextView();
            return new float[]{left + text.getLeft(), left + text.getRight()};
        }
        return new float[]{left, right};
    }
}
