package com.evvaren.housekeeper.bean.emergencies;

/**
 * A contact on a picker that takes several, and whether it is checked.
 */
public class MoreContactList extends PushMailModel {
    /**
     * writeToParcel does not write this field, so the checked state is lost when the object
     * travels as a Parcelable.
     */
    private boolean isClecked;

    public MoreContactList(String email, String nickname, String userId, boolean isClecked) {
        super(email, nickname, userId);
        this.isClecked = isClecked;
    }

    public boolean isClecked() {
        return isClecked;
    }

    public void setClecked(boolean clecked) {
        isClecked = clecked;
    }
}
