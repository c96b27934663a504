package com.evvaren.housekeeper.bean.emergencies;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked contact (mail, name, user id), handed back to the caller under the "push_mail" key.
 */
public class PushMailModel implements Parcelable {
    private String email;
    private String nickname;
    private String userId;

    public PushMailModel(String email, String nickname, String userId) {
        this.email = email;
        this.nickname = nickname;
        this.userId = userId;
    }

    protected PushMailModel(Parcel in) {
        this(in.readString(), in.readString(), in.readString());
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(nickname);
        dest.writeString(userId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PushMailModel> CREATOR = new Creator<PushMailModel>() {
        @Override
        public PushMailModel createFromParcel(Parcel in) {
            return new PushMailModel(in);
        }

        @Override
        public PushMailModel[] newArray(int size) {
            return new PushMailModel[size];
        }
    };
}
