package com.evvaren.housekeeper.bean.contract;

import java.io.Serializable;

/**
 * A contract type option.
 */
public class ContractTypeBean implements Serializable {
}
