/*
 * Holds one page of a paged result: records are the items of the page, and the numeric fields
 * carry the page count, total, size and position, with first and last flags.
 */
package com.evvaren.housekeeper.base;

import java.io.Serializable;
import java.util.List;

/**
 * 返回值 没有msg 和 errorMsg 的时候使用
 */
public class ContentBean<T> implements Serializable {
    private static final long serialVersionUID = 8634278314244451559L;

    public long pages;
    public long total;
    public List<T> records;
    public boolean first;
    public boolean last;
    public long size;
    public long number;
    public long current;

}
