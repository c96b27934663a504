/*
 * Pairs a contract type's numeric id with its display text. Both are read-only and default to 0
 * and null.
 */
package com.evvaren.housekeeper.bean.contract;

import java.io.Serializable;

/**
 * A contract type option.
 */
public class ContractTypeBean implements Serializable {

    private long id;
    private String contractType;

    public long getId() {
        return id;
    }

    public String getContractType() {
        return contractType;
    }
}
