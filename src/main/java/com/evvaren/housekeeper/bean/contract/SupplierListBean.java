/*
 * Holds one supplier row of a list: id, name, number, type, area and audit state. Its cooperation
 * categories are flattened into a single text instead of a nested list. All values are read-only.
 */
package com.evvaren.housekeeper.bean.contract;

import java.io.Serializable;

/**
 * A supplier in the supplier list.
 */
public class SupplierListBean implements Serializable {

    private long id;
    private String supplierName;
    private String supplierNo;
    private String supplierType;
    /** The supplier's cooperation categories, as one text. */
    private String cooperate;
    private String areaName;
    /**
     * A plain int code that reads 0 when unset; this class defines no meaning for its values.
     */
    private int auditStatus;

    public long getId() {
        return id;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getSupplierNo() {
        return supplierNo;
    }

    public String getSupplierType() {
        return supplierType;
    }

    public String getCooperate() {
        return cooperate;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getAuditStatus() {
        return auditStatus;
    }
}
