package com.jaydenxiao.common.commonutils;

import android.content.pm.PackageManager;

import com.jaydenxiao.common.baseapp.BaseApplication;

/**
 * Facts about the installed app.
 */
public class SystemUtils {

    /** The app's versionCode, or 0 when the package can't be read. */
    public static int getVersionCode() {
        try {
            // Needs BaseApplication's onCreate to have run. This is the int versionCode,
            // deprecated from API 28.
            return BaseApplication.getAppContext().getPackageManager()
                    .getPackageInfo(BaseApplication.getAppContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
