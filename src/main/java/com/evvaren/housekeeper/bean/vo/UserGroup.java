package com.evvaren.housekeeper.bean.vo;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evvaren.housekeeper.bean.UserInfo;

/**
 * A letter heading (type 0) over the users whose names start with it.
 */
public class UserGroup extends AbstractExpandableItem<UserInfo> implements MultiItemEntity {
    public String title;

    /**
     * This constructor is the only way to build a heading, but title stays public and can be
     * reassigned.
     */
    public UserGroup(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
