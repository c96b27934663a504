package com.evvaren.housekeeper.bean.contract;

import java.io.Serializable;

/**
 * A contract notice.
 */
public class NoticeBean implements Serializable {
}
