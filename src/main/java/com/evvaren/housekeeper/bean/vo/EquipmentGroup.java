package com.evvaren.housekeeper.bean.vo;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evvaren.housekeeper.bean.EquipmentMaintenanceTask;

/**
 * A heading (type 0 of EquipmentRecordRVAdapter) over the equipment tasks of one day or month.
 */
public class EquipmentGroup extends AbstractExpandableItem<EquipmentMaintenanceTask> implements MultiItemEntity {
    /**
     * Public and mutable with no constructor, so the heading text is set directly after creation.
     */
    public String title;

    /**
     * Returns 0 for every heading.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
