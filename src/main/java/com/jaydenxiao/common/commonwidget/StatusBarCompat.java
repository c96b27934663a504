/*
 * Colours the status bar, or makes it transparent with the activity's content drawn beneath it.
 */
package com.jaydenxiao.common.commonwidget;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

/**
 * Status bar colour.
 */
public class StatusBarCompat {

    public static void setStatusBarColor(Activity activity, int color) {
        // The window draws the status bar colour only with this flag set, so it is added before
        // the colour.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }

    public static void translucentStatusBar(Activity activity) {
        // These flags lay the content out under the status bar with stable insets, and the
        // transparent colour then lets it show through.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
