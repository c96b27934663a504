/*
 * Pairs a name with an int kept in the field url; both are public and can be changed after
 * construction.
 */
package com.evvaren.housekeeper.bean;

import java.io.Serializable;

public class WorkTable implements Serializable {

    private static final long serialVersionUID = -392382510763096191L;

    public WorkTable(String name, int url) {
        this.name = name;
        this.url = url;
    }

    public String name;
    public int url;
}
