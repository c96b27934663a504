/*
 * Serializable category entry: string id and name plus an int count, nums, starting at 0.
 */
package com.evvaren.housekeeper.bean;

import java.io.Serializable;

public class EquipmentCategory implements Serializable {
    private static final long serialVersionUID = -467415628452485850L;

    public String categorpId;

    public String categorpName;

    public int nums;
}
