// Stand-in for the unserved KDTabLayout library (github.xuqk.kdtablayout): a text tab whose colour and size move between normal and selected.
package github.xuqk.kdtablayout.widget.tab;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import github.xuqk.kdtablayout.widget.KDTab;

public class KDColorMorphingTextTab extends KDTab {
    private static final ArgbEvaluator ARGB = new ArgbEvaluator();

    private final TextView textView;
    private String text;
    private int normalTextColor = Color.GRAY;
    private int selectedTextColor = Color.BLACK;
    private float normalTextSize = 14f;
    private float selectedTextSize = 14f;
    private float horizontalPadding = 0f;
    private float fraction = 0f;

    public KDColorMorphingTextTab(Context context, String text) {
        super(context);
        this.text = text;
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setText(text);
        addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        apply();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        textView.setText(text);
    }

    public int getNormalTextColor() {
        return normalTextColor;
    }

    public void setNormalTextColor(int color) {
        normalTextColor = color;
        apply();
    }

    public int getSelectedTextColor() {
        return selectedTextColor;
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        apply();
    }

    /** Text size in sp when not selected. */
    public float getNormalTextSize() {
        return normalTextSize;
    }

    public void setNormalTextSize(float size) {
        normalTextSize = size;
        apply();
    }

    /** Text size in sp when selected. */
    public float getSelectedTextSize() {
        return selectedTextSize;
    }

    public void setSelectedTextSize(float size) {
        selectedTextSize = size;
        apply();
    }

    /** Space in dp on each side of the text. */
    public float getHorizontalPadding() {
        return horizontalPadding;
    }

    public void setHorizontalPadding(float padding) {
        horizontalPadding = padding;
        int px = Math.round(padding * getResources().getDisplayMetrics().density);
        setPadding(px, getPaddingTop(), px, getPaddingBottom());
    }

    /** The text view's bounds inside this tab, for indicators that follow the content width. */
    public TextView getTextView() {
        return textView;
    }

    @Override
    public void onSelectionFraction(float fraction) {
        this.fraction = Math.max(0f, Math.min(1f, fraction));
        apply();
    }

    private void apply() {
        textView.setTextColor((Integer) ARGB.evaluate(fraction, normalTextColor, selectedTextColor));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize + (selectedTextSize - normalTextSize) * fraction);
    }
}
