package com.evvaren.housekeeper.bean;

import java.io.Serializable;

/**
 * A company with its communities.
 */
public class NewCompany implements Serializable {
}
