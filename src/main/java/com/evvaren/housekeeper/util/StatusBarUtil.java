package com.evvaren.housekeeper.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.jaydenxiao.common.commonwidget.StatusBarCompat;

/**
 * Status bar styling (API 23 and later).
 */
public class StatusBarUtil {

    /** Content is drawn under a transparent status bar. */
    public static void transparencyBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        StatusBarCompat.translucentStatusBar(activity);
    }

    /** colorId is a colour resource id. */
    public static void setStatusBarColor(Activity activity, int colorId) {
        StatusBarCompat.setStatusBarColor(activity, ContextCompat.getColor(activity, colorId));
    }

    /** Dark status bar icons on a light bar, or light icons when dark is false. */
    public static void setLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
