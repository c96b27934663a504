// Stand-in for the unserved KDTabLayout library (github.xuqk.kdtablayout): a round count badge placed from the tab's top-end corner.
package github.xuqk.kdtablayout.widget.badge;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import github.xuqk.kdtablayout.widget.KDBadge;
import github.xuqk.kdtablayout.widget.KDTab;

public class KDTabEndRelativeBadge extends KDBadge {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float size = 16f;
    private float marginTop = 0f;
    private float marginEnd = 0f;
    private float countTextSize = 10f;
    private int backgroundColor = Color.RED;
    private int countTextColor = Color.WHITE;

    public KDTabEndRelativeBadge(KDTab tab) {
        super(tab);
        text.setTextAlign(Paint.Align.CENTER);
    }

    /** Diameter in dp (a dot without count is drawn at half of it). */
    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
        tab.invalidate();
    }

    /** Distance in dp from the tab's top to the badge's top. */
    public float getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(float marginTop) {
        this.marginTop = marginTop;
        tab.invalidate();
    }

    /** Distance in dp from the tab's end edge to the badge's end. */
    public float getMarginEnd() {
        return marginEnd;
    }

    public void setMarginEnd(float marginEnd) {
        this.marginEnd = marginEnd;
        tab.invalidate();
    }

    /** Count text size in sp. */
    public float getCountTextSize() {
        return countTextSize;
    }

    public void setCountTextSize(float countTextSize) {
        this.countTextSize = countTextSize;
        tab.invalidate();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        tab.invalidate();
    }

    public int getCountTextColor() {
        return countTextColor;
    }

    public void setCountTextColor(int color) {
        countTextColor = color;
        tab.invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        int count = getCount();
        String label = count > 99 ? "99+" : String.valueOf(count);
        float d = count > 0 ? dp(size) : dp(size) / 2f;
        text.setTextSize(sp(countTextSize));
        float w = count > 0 ? Math.max(d, text.measureText(label) + d / 2f) : d;
        boolean rtl = tab.getLayoutDirection() == android.view.View.LAYOUT_DIRECTION_RTL;
        float right = rtl ? dp(marginEnd) + w : tab.getWidth() - dp(marginEnd);
        float top = dp(marginTop);
        fill.setColor(backgroundColor);
        canvas.drawRoundRect(right - w, top, right, top + d, d / 2f, d / 2f, fill);
        if (count > 0) {
            text.setColor(countTextColor);
            Paint.FontMetrics fm = text.getFontMetrics();
            canvas.drawText(label, right - w / 2f, top + d / 2f - (fm.ascent + fm.descent) / 2f, text);
        }
    }
}
