/*
 * Serializable equipment importance level that extends BaseItemBean and exposes its name through
 * getName.
 */
package com.evvaren.housekeeper.bean;

import java.io.Serializable;

public class EquipmentLevel extends BaseItemBean implements Serializable {
    public long id;
    public Long communityId;
    public String name;
    public Long companyId;
    public String createTime;
    public boolean isDelete;
    public Object updateTime;

    private static final long serialVersionUID = 3269863433398510381L;

    /**
     * Sets only name, so id stays 0, the wrapper fields stay null and isDelete stays false.
     */
    public EquipmentLevel(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
