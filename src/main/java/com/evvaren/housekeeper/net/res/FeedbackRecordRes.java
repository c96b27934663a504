package com.evvaren.housekeeper.net.res;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's feedback (app/user/feedback/feedbackList); records holds this page only.
 */
public class FeedbackRecordRes implements Serializable {
    /**
     * total and pages cover every page, so total can be larger than records' size.
     */
    public int total;
    public int pages;
    public List<FeedbackRecords> records;

    /** One feedback: hasReply is "1" once it was answered. */
    public static class FeedbackRecords implements Serializable {
        public String id;
        public String content;
        public String createTime;
        /**
         * A String, so compare it with "1" rather than reading it as a boolean.
         */
        public String hasReply;
    }
}
