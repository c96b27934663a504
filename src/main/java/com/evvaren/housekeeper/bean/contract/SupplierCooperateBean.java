/*
 * Holds one supplier cooperation record and builds it from JSON text through Gson.
 */
package com.evvaren.housekeeper.bean.contract;

import com.google.gson.Gson;

public class SupplierCooperateBean {

    private String cooperate;
    private Long id;
    private boolean qualification;

    /**
     * Parses str with a new Gson instance, matching the JSON keys to the field names cooperate, id
     * and qualification; keys missing from the JSON leave those fields at their defaults.
     */
    public static SupplierCooperateBean objectFromData(String str) {

        return new Gson().fromJson(str, SupplierCooperateBean.class);
    }

    public String getCooperate() {
        return cooperate;
    }

    public void setCooperate(String cooperate) {
        this.cooperate = cooperate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isQualification() {
        return qualification;
    }

    public void setQualification(boolean qualification) {
        this.qualification = qualification;
    }


}
