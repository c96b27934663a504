package com.evvaren.housekeeper.bean.contract;

import java.io.Serializable;

/**
 * A page of records.
 */
public class BaseList<T> implements Serializable {
}
