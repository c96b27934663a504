package com.evvaren.housekeeper.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

/**
 * A property company.
 */
public class Company implements Serializable, IPickerViewData {

    /**
     * A String here, while Community keeps its id as a long.
     */
    private String id;
    private String companyName;

    public String getId() {
        return id;
    }

    public String getCompanyName() {
        return companyName;
    }

    /** The name, as the pickers show it. */
    @Override
    public String getPickerViewText() {
        return companyName;
    }
}
