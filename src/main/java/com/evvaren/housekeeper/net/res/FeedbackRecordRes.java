package com.evvaren.housekeeper.net.res;

import java.io.Serializable;

/**
 * A page of the user's feedback.
 */
public class FeedbackRecordRes implements Serializable {
}
