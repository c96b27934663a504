/*
 * A horizontal row whose left label comes from the layout's android:text and whose right value is
 * set and read in code through the setters.
 */
package com.me.optionbarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a form: a label on the left (android:text in the layout) and a value on the right.
 */
public class OptionBarView extends LinearLayout {

    private final TextView left;
    private final TextView right;

    public OptionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        left = new TextView(context);
        right = new TextView(context);
        // Only android:text is asked for, so it sits at index 0. The TypedArray is recycled right
        // after, as the platform requires.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        left.setText(a.getText(0));
        a.recycle();
        right.setGravity(Gravity.END);
        addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 lets the value take all the space the label leaves, and its END
        // gravity pushes the text to the right edge.
        addView(right, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setLeftText(String text) {
        left.setText(text);
    }

    public String getRightText() {
        return right.getText().toString();
    }

    public void setRightText(String text) {
        right.setText(text);
    }

    public void setRightTextColor(int color) {
        right.setTextColor(color);
    }
}
