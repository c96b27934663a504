// Stand-in for the unserved VideoPlayer library (com.video.player): no floating windows in the stand-in.
package com.video.player.lib.manager;

/** Manages floating mini-player windows; the stand-in never opens one, so destroy has nothing to close. */
public final class VideoWindowManager {

    private static final VideoWindowManager INSTANCE = new VideoWindowManager();

    private VideoWindowManager() {
    }

    public static VideoWindowManager getInstance() {
        return INSTANCE;
    }

    public void onDestroy() {
    }
}
