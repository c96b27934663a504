/*
 * Serializable holder that pairs a list of EquipmentCategory entries with an int named all.
 */
package com.evvaren.housekeeper.bean;

import java.io.Serializable;
import java.util.List;

public class EquipmentCategoryGroup implements Serializable {
    private static final long serialVersionUID = -5033889795063319160L;
    public List<EquipmentCategory> groupCategorps;
    public int all;
}
