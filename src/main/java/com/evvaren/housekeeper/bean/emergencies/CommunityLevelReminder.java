package com.evvaren.housekeeper.bean.emergencies;

import java.io.Serializable;

/**
 * The reminder levels of a community.
 */
public class CommunityLevelReminder implements Serializable {
}
