package com.evvaren.housekeeper.bean.emergencies;

import java.io.Serializable;

/**
 * A user who can be told of an emergency.
 */
public class RelateUserList implements Serializable {
    private String email;
    private String petName;
    private long userId;

    public String getEmail() {
        return email;
    }

    public String getPetName() {
        return petName;
    }

    public long getUserId() {
        return userId;
    }
}
