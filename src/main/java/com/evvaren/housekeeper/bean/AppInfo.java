/*
 * Serializable record of one app release: id, version numbers, package name, notes, download
 * address, audit ids and times, and an int status defaulting to 0.
 */
package com.evvaren.housekeeper.bean;

import java.io.Serializable;

public class AppInfo implements Serializable {
    private static final long serialVersionUID = 863088258856682789L;
    public Long id;
    public Long versionCode;
    public Long version;
    public String packageName;
    public String explainInfo;
    public String remark;
    public String downloadAddress;
    public String updateTime;
    public String createTime;
    public int status;
    public Long updateId;
    public Long createId;
}
