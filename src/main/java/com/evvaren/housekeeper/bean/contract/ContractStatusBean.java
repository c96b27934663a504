/*
 * Pairs a contract status's numeric id with its display text. Both are read-only and default to 0
 * and null.
 */
package com.evvaren.housekeeper.bean.contract;

import java.io.Serializable;

/**
 * A contract status option.
 */
public class ContractStatusBean implements Serializable {

    private long id;
    private String contractStatus;

    public long getId() {
        return id;
    }

    public String getContractStatus() {
        return contractStatus;
    }
}
