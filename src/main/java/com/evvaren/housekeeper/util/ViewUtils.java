package com.evvaren.housekeeper.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Small view helpers shared by the screens.
 */
public class ViewUtils {

    /** The side of a TextView that a drawable goes on. */
    public enum OrientationIndex {
        LEFT, TOP, RIGHT, BOTTOM
    }

    /** Ends the refresh and the load-more of the layout, if it is there. */
    public static void closeRefresh(SmartRefreshLayout srl) {
        if (srl == null) {
            return;
        }
        srl.finishRefresh();
        srl.finishLoadMore();
    }

    /**
     * Puts the drawable (or colour) resource at the given side of the text, at its own size, and
     * clears the other sides.
     */
    public static void setViewOrientationBg(Context context, TextView view, int resId, OrientationIndex index) {
        if (context == null || view == null) {
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        Drawable[] sides = new Drawable[4];
        sides[index.ordinal()] = drawable;
        view.setCompoundDrawablesWithIntrinsicBounds(sides[0], sides[1], sides[2], sides[3]);
    }
}
