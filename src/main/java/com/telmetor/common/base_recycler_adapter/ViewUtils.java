package com.telmetor.common.base_recycler_adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.fragment.app.Fragment;

/**
 * Row holder of {@link MeAdapter} that can also load an image into a row view, and the shared
 * helper that closes a pull-to-refresh layout.
 */
public class ViewUtils extends SuperRecyclerHolder {

    private final Fragment mFragment;

    public ViewUtils(Context context, View itemView) {
        // Without a fragment, images load under the view's own host.
        this(context, itemView, null);
    }

    /** With a fragment, images load under its lifecycle. */
    public ViewUtils(Context context, View itemView, Fragment fragment) {
        super(context, itemView);
        this.mFragment = fragment;
    }

    /** Loads the image at path (a URL or a file path) into the ImageView with this id. */
    public ViewUtils setImagePath(int viewId, String path) {
        ImageView view = (ImageView) getViewById(viewId);
        // A fragment that is not attached has no context and cannot start a load; the view's own
        // host is used then.
        RequestManager glide = mFragment != null && mFragment.getContext() != null
                ? Glide.with(mFragment) : Glide.with(view);
        glide.load(path).into(view);
        return this;
    }

    /** Ends the refresh and the load-more of the layout, if it is there. */
    public static void closeRefresh(SmartRefreshLayout srl) {
        // Written in full because ViewUtils here names this class.
        com.evvaren.housekeeper.util.ViewUtils.closeRefresh(srl);
    }
}
