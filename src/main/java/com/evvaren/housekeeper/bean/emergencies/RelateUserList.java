package com.evvaren.housekeeper.bean.emergencies;

import java.io.Serializable;

/**
 * A user who can be told of an emergency.
 */
public class RelateUserList implements Serializable {
    /**
     * userId is a long here, while PushMailModel holds userId as a String.
     */
    private long userId;
    private String petName;
    private String email;

    public long getUserId() {
        return userId;
    }

    public String getPetName() {
        return petName;
    }

    public String getEmail() {
        return email;
    }
}
