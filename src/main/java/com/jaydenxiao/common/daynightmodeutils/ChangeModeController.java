package com.jaydenxiao.common.daynightmodeutils;

import android.app.Activity;

/**
 * Day/night theme switch: the night theme is applied when night mode was chosen.
 */
public class ChangeModeController {

    private static boolean nightMode;

    public static void setTheme(Activity activity, int dayTheme, int nightTheme) {
        // Must run before setContentView; views inflated earlier keep the old theme.
        activity.setTheme(nightMode ? nightTheme : dayTheme);
    }
}
