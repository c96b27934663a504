package com.evvaren.housekeeper.bean.contract;

import java.io.Serializable;

/**
 * A contract in the contract list.
 */
public class ContractListBean implements Serializable {
}
