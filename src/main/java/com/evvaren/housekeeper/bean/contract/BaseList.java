/*
 * One page of a paged list. With no setters or constructor, only reflection-based deserialization
 * fills records, current and pages; an unset int reads 0.
 */
package com.evvaren.housekeeper.bean.contract;

import java.io.Serializable;
import java.util.List;

/**
 * A page of records.
 */
public class BaseList<T> implements Serializable {

    private List<T> records;
    private int current;
    private int pages;

    public List<T> getRecords() {
        return records;
    }

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }
}
