package com.evvaren.housekeeper.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

/**
 * A community of a company.
 */
public class Community implements Serializable, IPickerViewData {

    /**
     * A primitive long, so it reads 0 when the data has no id.
     */
    private long id;
    private String communityName;

    public long getId() {
        return id;
    }

    public String getCommunityName() {
        return communityName;
    }

    /** The name, as the pickers show it. */
    @Override
    public String getPickerViewText() {
        return communityName;
    }
}
