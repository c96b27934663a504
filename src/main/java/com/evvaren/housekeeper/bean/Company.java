package com.evvaren.housekeeper.bean;

import java.io.Serializable;

/**
 * A property company.
 */
public class Company implements Serializable {
}
