/*
 * Stores and reads strings, ints, longs and booleans in the private preferences file named
 * "config", fetching it through the given context on each call. Writes use apply, so the value is
 * readable at once while the disk write happens in the background.
 */
package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences helpers over one preferences file of the app.
 */
public class SPUtils {

    private static final String PREFERENCE_NAME = "config";

    /**
     * Every method goes through here, so all keys share one file, and MODE_PRIVATE keeps it to
     * this app.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the preferences of the same file, for reads and writes these helpers don't cover.
     */
    public static SharedPreferences init(Context context) {
        return sp(context);
    }

    public static void setSharedStringData(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getSharedStringData(Context context, String key) {
        // A missing key gives "" rather than null, so a stored empty string and no value look the
        // same.
        return sp(context).getString(key, "");
    }

    public static void setSharedIntData(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getSharedIntData(Context context, String key) {
        // A missing key gives 0, just as the long and boolean getters give 0 and false; reading a
        // key stored as another type throws ClassCastException.
        return sp(context).getInt(key, 0);
    }

    public static void setSharedlongData(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static long getSharedlongData(Context context, String key) {
        return sp(context).getLong(key, 0L);
    }

    public static void setSharedBooleanData(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getSharedBooleanData(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }
}
