package com.evvaren.housekeeper.bean.contract;

import java.io.Serializable;

/**
 * An attached file of a contract.
 */
public class FileBean implements Serializable {
}
