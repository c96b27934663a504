// Stand-in for the unserved file picker library (com.ess.filepicker): a plain picker screen.
package com.ess.filepicker;

import android.app.Activity;

/** Entry point: {@code FilePicker.from(activity).chooseForBrowser()...start()}. */
public final class FilePicker {

    private final Activity activity;

    private FilePicker(Activity activity) {
        this.activity = activity;
    }

    public static FilePicker from(Activity activity) {
        return new FilePicker(activity);
    }

    /** Every file under the app's files directories. */
    public SelectCreator chooseForBrowser() {
        return new SelectCreator(activity, false);
    }

    /** Files whose extension is one of {@link SelectCreator#setFileTypes(String...)} (all if none set). */
    public SelectCreator chooseForMimeType() {
        return new SelectCreator(activity, true);
    }
}
