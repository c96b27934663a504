package com.evvaren.housekeeper.bean.emergencies;

import java.io.Serializable;

/**
 * A new emergency report.
 */
public class RBurstModel implements Serializable {
}
