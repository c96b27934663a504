package com.evvaren.housekeeper.bean;

import java.io.Serializable;

/**
 * A community of a company.
 */
public class Community implements Serializable {
}
