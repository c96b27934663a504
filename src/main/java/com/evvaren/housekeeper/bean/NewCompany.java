package com.evvaren.housekeeper.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

/**
 * A company with its communities: the top of the company/community tree
 * (basedata/base/community/getCommunityTreeList).
 */
public class NewCompany implements Serializable, IPickerViewData {
    /**
     * A String, while the NewCommunity nodes under it use Long ids.
     */
    public String id;
    public String label;
    /**
     * Null when the data has none; the pickers need a list for each company.
     */
    public List<NewCommunity> children;

    /** The name, as the pickers show it. */
    @Override
    public String getPickerViewText() {
        return label;
    }
}
