/*
 * Pairs a supplier type's numeric id with its display text. Both are read-only and default to 0
 * and null.
 */
package com.evvaren.housekeeper.bean.contract;

import java.io.Serializable;

/**
 * A supplier type option.
 */
public class SupplierTypeBean implements Serializable {

    private long id;
    private String supplierType;

    public long getId() {
        return id;
    }

    public String getSupplierType() {
        return supplierType;
    }
}
