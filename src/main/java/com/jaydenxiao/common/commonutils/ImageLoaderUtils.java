package com.jaydenxiao.common.commonutils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.request.RequestOptions;
import com.jaydenxiao.common.R;

/**
 * Image loading through Glide, with the common placeholder and error pictures.
 */
public class ImageLoaderUtils {

    /** Loads the image at url (a URL or file path) into imageView, cropped to fill it. */
    public static void display(Context context, ImageView imageView, String url) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // Glide.with(context) ties the request to that context's lifecycle, so with an activity it
        // stops when the activity stops.
        Glide.with(context).load(url)
                .apply(new RequestOptions().centerCrop()
                        .placeholder(R.drawable.ic_img_load_before)
                        .error(R.drawable.ic_img_load_failed))
                .into(imageView);
    }

    /** Loads the image at url whole inside imageView. */
    public static void displayCenterInside(Context context, ImageView imageView, String url) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterInside())
                        .placeholder(R.drawable.ic_img_load_before)
                        .error(R.drawable.ic_img_load_failed))
                .into(imageView);
    }

    /** Loads the drawable resource whole inside imageView. */
    public static void displayCenterInside(Context context, ImageView imageView, int resId) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // Unlike the URL loads, no placeholder or error picture is set here.
        Glide.with(context).load(resId)
                .apply(new RequestOptions().transform(new CenterInside()))
                .into(imageView);
    }

    /** Loads the image at url cut to a circle (avatars). */
    public static void circleImg(Context context, ImageView imageView, String url) {
        circleImg(context, imageView, url, R.drawable.ic_img_load_before);
    }

    /** Loads the image at url cut to a circle; placeholderId shows while loading and on failure. */
    public static void circleImg(Context context, ImageView imageView, String url, int placeholderId) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // Glide applies the transform to the loaded image only, so the placeholder and error
        // picture are not cut to a circle.
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(placeholderId)
                        .error(placeholderId))
                .into(imageView);
    }

    /** Glide refuses a destroyed activity, so nothing is loaded for one. */
    private static boolean canLoad(Context context, ImageView imageView) {
        // A null context or view loads nothing and throws nothing.
        if (context == null || imageView == null) {
            return false;
        }
        // A finishing activity is refused too, since it is about to be destroyed. Other contexts,
        // such as the application, are always accepted.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
