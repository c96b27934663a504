package com.evvaren.housekeeper.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

/**
 * A node of the company/community tree (a community or a staging under it), as the tree is
 * cached under the current community's id.
 */
public class NewCommunity implements Serializable, IPickerViewData {
    /**
     * Communities and stagings share this type and are told apart only by their place in the tree.
     */
    public Long id;
    public String label;
    /**
     * Refers to the node above this one.
     */
    public Long parentId;
    /** A community's stagings. */
    public List<NewCommunity> children;

    /** The name, as the pickers show it. */
    @Override
    public String getPickerViewText() {
        return label;
    }
}
