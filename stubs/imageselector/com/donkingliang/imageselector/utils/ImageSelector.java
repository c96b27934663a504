// Stand-in for the unserved image selector library (com.donkingliang.imageselector): a plain picker screen.
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

/**
 * Starts {@link ImageSelectorActivity}, which lists the image files under the app's files
 * directories and returns the picked paths as an ArrayList&lt;String&gt; in {@link #SELECT_RESULT}.
 */
public final class ImageSelector {

    /** Result extra: ArrayList&lt;String&gt; of the picked image paths. */
    public static final String SELECT_RESULT = "select_result";
    /** Start extra: the caller asked for a camera shot only (no camera here: the list is shown). */
    public static final String ONLY_TAKE_PHOTO = "only_take_photo";

    private ImageSelector() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean onlyTakePhoto;

        private Builder() {
        }

        public Builder onlyTakePhoto(boolean onlyTakePhoto) {
            this.onlyTakePhoto = onlyTakePhoto;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImageSelectorActivity.class);
            intent.putExtra(ONLY_TAKE_PHOTO, onlyTakePhoto);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
