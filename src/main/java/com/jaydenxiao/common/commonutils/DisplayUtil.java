package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen sizes and dp conversion.
 */
public class DisplayUtil {

    /** dp to pixels at the screen's density, rounded. */
    public static int dip2px(float dpValue) {
        // Resources.getSystem() needs no context, but it gives the system's metrics, not those of
        // an app's own configuration.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest for values of zero or more, e.g. 10dp at density 2.75 gives
        // 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /** Width of the screen in pixels. */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /** Height of the screen in pixels. */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
