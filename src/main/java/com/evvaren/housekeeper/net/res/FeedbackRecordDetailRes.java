package com.evvaren.housekeeper.net.res;

import java.io.Serializable;
import java.util.List;

/**
 * One feedback (app/user/feedback/feedbackDetail): its text, photo urls and the reply, if any.
 */
public class FeedbackRecordDetailRes implements Serializable {
    /**
     * Filled by field name from the response JSON, so renaming a field loses its value.
     */
    public String id;
    public String content;
    public String replyContent;
    public List<String> picList;
}
