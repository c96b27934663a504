/*
 * Plain feedback record, not Serializable; pics is one String rather than a list.
 */
package com.evvaren.housekeeper.bean;

public class FeedBack {
    public int id;

    public String content;

    public Long userId;

    public String mobile;

    public String pics;

    public String createTime;
}
