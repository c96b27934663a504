package com.evvaren.housekeeper.net.res;

import java.io.Serializable;

/**
 * One feedback with its photos and reply.
 */
public class FeedbackRecordDetailRes implements Serializable {
}
