// Stand-in for the unserved GSYVideoPlayer library: the stand-in player never rotates the screen.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** Ties a player to its activity's orientation; the stand-in listens to nothing, so release only drops the references. */
public class OrientationUtils {

    private Activity activity;
    private StandardGSYVideoPlayer player;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    public void releaseListener() {
        activity = null;
        player = null;
    }
}
