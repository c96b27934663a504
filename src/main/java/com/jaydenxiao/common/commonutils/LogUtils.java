package com.jaydenxiao.common.commonutils;

import android.util.Log;

/**
 * Log helpers under one tag.
 */
public class LogUtils {

    private static final String TAG = "housekeeper";

    public static void logd(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logd(String tag, String message) {
        Log.d(TAG, tag + ": " + message);
    }

    public static void logi(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logw(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void loge(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
