package com.evvaren.housekeeper.bean.contract;

import java.io.Serializable;

/**
 * A contract status option.
 */
public class ContractStatusBean implements Serializable {
}
