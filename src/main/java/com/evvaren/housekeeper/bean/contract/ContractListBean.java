/*
 * Holds one row of a contract list as read-only values: id, name, number, type, nature text,
 * status, price and audit state. There are no setters or constructors, so an instance that was
 * never filled reports 0 for id and auditStatus and null for every text field.
 */
package com.evvaren.housekeeper.bean.contract;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A contract in the contract list.
 */
public class ContractListBean implements Serializable {

    private long id;
    private String contractName;
    private String contractNum;
    private String contractType;
    private String contractNatureDescr;
    private String contractStatus;
    /** Null when the contract has no fixed price. */
    private BigDecimal contactPrice;
    /**
     * A plain int code that reads 0 when unset; this class gives its values no meaning.
     */
    private int auditStatus;

    public long getId() {
        return id;
    }

    public String getContractName() {
        return contractName;
    }

    public String getContractNum() {
        return contractNum;
    }

    public String getContractType() {
        return contractType;
    }

    public String getContractNatureDescr() {
        return contractNatureDescr;
    }

    public String getContractStatus() {
        return contractStatus;
    }

    public BigDecimal getContactPrice() {
        return contactPrice;
    }

    public int getAuditStatus() {
        return auditStatus;
    }
}
