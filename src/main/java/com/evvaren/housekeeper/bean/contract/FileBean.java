package com.evvaren.housekeeper.bean.contract;

import java.io.Serializable;

/**
 * An attached file of a contract or supplier: its id, where it is served and the name it is shown
 * and saved under.
 */
public class FileBean implements Serializable {

    /**
     * Primitive long, so an absent id reads as 0 rather than null.
     */
    private long id;
    private String url;
    private String remark;

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getRemark() {
        return remark;
    }
}
