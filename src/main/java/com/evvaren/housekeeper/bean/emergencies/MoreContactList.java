package com.evvaren.housekeeper.bean.emergencies;

/**
 * A row of the contact pickers: the person and whether it is ticked.
 */
public class MoreContactList {
    private final String email;
    private final String nickname;
    private final String userId;
    private boolean clecked;

    public MoreContactList(String email, String nickname, String userId, boolean clecked) {
        this.email = email;
        this.nickname = nickname;
        this.userId = userId;
        this.clecked = clecked;
    }

    public String getEmail() {
        return email;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isClecked() {
        return clecked;
    }

    public void setClecked(boolean clecked) {
        this.clecked = clecked;
    }
}
