package com.evvaren.housekeeper.bean.emergencies;

import java.io.Serializable;

/**
 * A page of emergencies.
 */
public class BurstList implements Serializable {
}
