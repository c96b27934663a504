/*
 * Forms a tree of emergency types. Each node holds an id, a name that the picker shows through
 * getPickerViewText, and its child types of the same class, which may be null.
 */
package com.evvaren.housekeeper.bean.emergencies;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

/**
 * An emergency type, with the types under it.
 */
public class BurstType implements Serializable, IPickerViewData {
    private String id;
    private String typeName;
    private List<BurstType> children;

    public String getId() {
        return id;
    }

    public List<BurstType> getChildren() {
        return children;
    }

    @Override
    public String getPickerViewText() {
        // The picker is the only way typeName is read; there is no separate getter for it.
        return typeName;
    }
}
