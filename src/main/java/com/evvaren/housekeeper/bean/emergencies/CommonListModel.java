/*
 * Parcelable wrapper around one string value, so it can be passed between Android components.
 */
package com.evvaren.housekeeper.bean.emergencies;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonListModel implements Parcelable {
    String values;


    public CommonListModel(String values) {
        this.values = values;
    }

    public String getValues() {
        return values;
    }

    public void setValues(String values) {
        this.values = values;
    }

    /**
     * Reads the single string that writeToParcel wrote; any added field must be written and read
     * in the same order.
     */
    protected CommonListModel(Parcel in) {
        this.values = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.values);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a parcel.
     */
    public static final Creator<CommonListModel> CREATOR = new Creator<CommonListModel>() {
        @Override
        public CommonListModel createFromParcel(Parcel in) {
            return new CommonListModel(in);
        }

        @Override
        public CommonListModel[] newArray(int size) {
            return new CommonListModel[size];
        }
    };
}
