/*
 * Plain value object that carries an opinion's content, the emergency id it belongs to and the
 * handling time, all as strings.
 */
package com.evvaren.housekeeper.bean.emergencies;

public class OpinionModel {
    private String content;
    private String emergenciesId;
    private String handleTime;

    /**
     * Sets every field; there is no no-argument constructor, so callers must pass all three
     * values, and any of them may be null.
     */
    public OpinionModel(String content, String emergenciesId, String handleTime) {
        this.content = content;
        this.emergenciesId = emergenciesId;
        this.handleTime = handleTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEmergenciesId() {
        return emergenciesId;
    }

    public void setEmergenciesId(String emergenciesId) {
        this.emergenciesId = emergenciesId;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }
}
