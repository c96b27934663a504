package com.evvaren.housekeeper.bean.emergencies;

import java.io.Serializable;

/**
 * An emergency type.
 */
public class BurstType implements Serializable {
}
