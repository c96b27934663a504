package com.telmetor.modules.abouts.net.res;

import java.io.Serializable;

/**
 * The latest version (app/apk/manager/latestVersion): newer than the app when versionCode is
 * higher; forceUpdate 1 makes the update compulsory.
 */
public class AppVersionInfoRes implements Serializable {
    /**
     * The name to show only; newer or not is decided by versionCode.
     */
    public String version;
    public long versionCode;
    public String downloadAddress;
    public String explainInfo;
    public int forceUpdate;
}
