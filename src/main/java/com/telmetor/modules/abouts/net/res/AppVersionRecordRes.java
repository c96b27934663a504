package com.telmetor.modules.abouts.net.res;

import java.io.Serializable;
import java.util.List;

/**
 * A page of version records (app/apk/manager/apkManagerPage).
 */
public class AppVersionRecordRes implements Serializable {
    /**
     * total counts records on all pages; records holds only this page's.
     */
    public int total;
    public int pages;
    public List<Records> records;

    /** One version: updateTime is "yyyy-MM-dd HH:mm:ss". */
    public static class Records implements Serializable {
        public String name;
        public String version;
        public String updateTime;
        public String explainInfo;
    }
}
