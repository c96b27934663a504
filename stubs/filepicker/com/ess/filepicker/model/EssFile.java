// Stand-in for the unserved file picker library (com.ess.filepicker): a picked file.
package com.ess.filepicker.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.webkit.MimeTypeMap;

import com.ess.filepicker.util.FileUtils;

import java.io.File;

/** A picked file: its absolute path, name and MIME type (from the extension). */
public class EssFile implements Parcelable {

    private final String absolutePath;
    private final String name;
    private final String mimeType;

    public EssFile(File file) {
        this(file.getAbsolutePath(), file.getName(), mimeTypeOf(file.getName()));
    }

    public EssFile(String absolutePath, String name, String mimeType) {
        this.absolutePath = absolutePath;
        this.name = name;
        this.mimeType = mimeType;
    }

    protected EssFile(Parcel in) {
        absolutePath = in.readString();
        name = in.readString();
        mimeType = in.readString();
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public String getName() {
        return name;
    }

    public String getMimeType() {
        return mimeType;
    }

    public File getFile() {
        return new File(absolutePath);
    }

    private static String mimeTypeOf(String name) {
        String ext = FileUtils.getExtension(name).toLowerCase(java.util.Locale.ROOT);
        String type = ext.isEmpty() ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type == null ? "*/*" : type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(absolutePath);
        dest.writeString(name);
        dest.writeString(mimeType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EssFile> CREATOR = new Creator<EssFile>() {
        @Override
        public EssFile createFromParcel(Parcel in) {
            return new EssFile(in);
        }

        @Override
        public EssFile[] newArray(int size) {
            return new EssFile[size];
        }
    };

    @Override
    public String toString() {
        return absolutePath;
    }
}
