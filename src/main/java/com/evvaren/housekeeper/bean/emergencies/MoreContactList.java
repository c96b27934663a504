package com.evvaren.housekeeper.bean.emergencies;

/**
 * A row of the contact picker: the user (mail, name, id) and whether the row is checked.
 */
public class MoreContactList {
    private String email;
    private String nickname;
    private String userId;
    private boolean isClecked;

    public MoreContactList(String email, String nickname, String userId, boolean isClecked) {
        this.email = email;
        this.nickname = nickname;
        this.userId = userId;
        this.isClecked = isClecked;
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
        return isClecked;
    }

    public void setClecked(boolean clecked) {
        isClecked = clecked;
    }
}
