// Stand-in for the unserved SuperTextView library (com.coorchice.library): a plain TextView.
package com.coorchice.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView; besides TextView/View members the app sets its solid (background) colour. */
public class SuperTextView extends AppCompatTextView {

    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Fills the view with the colour. */
    public SuperTextView setSolid(int color) {
        setBackgroundColor(color);
        return this;
    }
}
