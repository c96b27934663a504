// Stand-in for the unserved SuperTextView library (com.coorchice.library): a plain TextView.
package com.coorchice.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView; the app only uses TextView/View members on it. */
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
}
