package com.evvaren.housekeeper.bean.contract;

import java.io.Serializable;

/**
 * A supplier in the supplier list.
 */
public class SupplierListBean implements Serializable {
}
