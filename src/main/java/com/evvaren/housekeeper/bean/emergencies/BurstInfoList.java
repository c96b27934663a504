package com.evvaren.housekeeper.bean.emergencies;

import java.io.Serializable;

/**
 * An emergency with its progress.
 */
public class BurstInfoList implements Serializable {
}
