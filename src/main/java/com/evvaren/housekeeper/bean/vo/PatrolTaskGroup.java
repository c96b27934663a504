package com.evvaren.housekeeper.bean.vo;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evvaren.housekeeper.bean.PatrolTask;

/**
 * A date heading (type 0) over the patrol tasks that start on that day.
 */
public class PatrolTaskGroup extends AbstractExpandableItem<PatrolTask> implements MultiItemEntity {
    /**
     * No constructor; title is set directly, whereas UserGroup takes it in its constructor.
     */
    public String title;

    @Override
    public int getItemType() {
        return 0;
    }
}
