package com.evvaren.housekeeper.bean.emergencies;

import java.io.Serializable;

/**
 * A user who can be told of an emergency.
 */
public class RelateUserList implements Serializable {
    public String email;
    public String petName;
    public Long userId;
}
