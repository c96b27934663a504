/*
 * Serializable type with no fields of its own, carrying only its serialVersionUID.
 */
package com.evvaren.housekeeper.bean;

import java.io.Serializable;

public class EquipmentMaintenanceRecord implements  Serializable {
    private static final long serialVersionUID = -4135638756584349552L;
}
