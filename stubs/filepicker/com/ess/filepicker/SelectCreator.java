// Stand-in for the unserved file picker library (com.ess.filepicker): a plain picker screen.
package com.ess.filepicker;

import android.app.Activity;
import android.content.Intent;

import com.ess.filepicker.activity.FilePickerActivity;

/** Collects the picker options and starts {@link FilePickerActivity} for a result. */
public final class SelectCreator {

    private final Activity activity;
    private final boolean byType;
    private int maxCount = 1;
    private String[] fileTypes = new String[0];
    private int requestCode;

    SelectCreator(Activity activity, boolean byType) {
        this.activity = activity;
        this.byType = byType;
    }

    public SelectCreator setMaxCount(int maxCount) {
        this.maxCount = Math.max(1, maxCount);
        return this;
    }

    public SelectCreator setFileTypes(String... fileTypes) {
        this.fileTypes = fileTypes == null ? new String[0] : fileTypes.clone();
        return this;
    }

    public SelectCreator requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void start() {
        Intent intent = new Intent(activity, FilePickerActivity.class);
        intent.putExtra(FilePickerActivity.EXTRA_MAX_COUNT, maxCount);
        intent.putExtra(FilePickerActivity.EXTRA_FILE_TYPES, byType ? fileTypes : new String[0]);
        activity.startActivityForResult(intent, requestCode);
    }
}
