// Stand-in for the unserved SmartRefreshLayout 1.1.x library: plain, no pull animation.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Base of the plain headers and footers: a one-line text that names the current state. The layout
 * shows it while refreshing or loading and hides it otherwise.
 */
public abstract class InternalClassics<T extends InternalClassics<T>> extends AppCompatTextView implements RefreshInternal {
    protected RefreshState state = RefreshState.None;
    protected float drawableSizeDp = 20f;

    protected InternalClassics(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(Color.DKGRAY);
        setText(textFor(RefreshState.None));
    }

    /** The text shown for a state. */
    protected abstract CharSequence textFor(RefreshState state);

    /** Called by the layout when its state changes. */
    public void onStateChanged(RefreshState newState) {
        // Takes only the new state; the library's callback also gets the layout and the old state.
        state = newState;
        setText(textFor(newState));
    }

    public RefreshState getState() {
        return state;
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    /** Size of the (here absent) arrow/progress drawables; kept for callers, nothing is drawn. */
    public T setDrawableSize(float dp) {
        drawableSizeDp = dp;
        return self();
    }

    public T setTextSizeTitle(float sp) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return self();
    }

    @Override
    public android.view.View getView() {
        return this;
    }

    /** First colour: background; second: text colour (as the library's theme colours). */
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors == null) return;
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) setTextColor(colors[1]);
    }
}
