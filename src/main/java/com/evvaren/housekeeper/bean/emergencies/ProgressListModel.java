package com.evvaren.housekeeper.bean.emergencies;

/**
 * One row of an event's history on the detail screen: its kind (report, opinion, close), what was
 * written, by whom and when.
 */
public class ProgressListModel {
    /**
     * All fields are final and set only in the constructor, so changing a row means building a new
     * one.
     */
    private final String typeName;
    private final String content;
    private final String submitter;
    private final String handleTime;

    /**
     * All four arguments are Strings, so swapped arguments still compile; keep this order.
     */
    public ProgressListModel(String typeName, String content, String submitter, String handleTime) {
        this.typeName = typeName;
        this.content = content;
        this.submitter = submitter;
        this.handleTime = handleTime;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getContent() {
        return content;
    }

    public String getSubmitter() {
        return submitter;
    }

    public String getHandleTime() {
        return handleTime;
    }
}
