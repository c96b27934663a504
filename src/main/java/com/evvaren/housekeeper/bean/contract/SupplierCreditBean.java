package com.evvaren.housekeeper.bean.contract;

import java.io.Serializable;

/**
 * A category of a supplier's credentials, named for the list it heads.
 */
public class SupplierCreditBean implements Serializable {

    /**
     * Unlike its neighbours, name has a setter and can be reassigned.
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
