// Stand-in for the unserved VideoPlayer library (com.video.player): tracks the view that plays now.
package com.video.player.lib.manager;

import com.video.player.lib.view.VideoPlayerTrackView;

/** Follows the player that is playing so that the activity's lifecycle can pause, resume and stop it. */
public final class VideoPlayerManager {

    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();

    private VideoPlayerTrackView current;

    private VideoPlayerManager() {
    }

    public static VideoPlayerManager getInstance() {
        return INSTANCE;
    }

    /** Called by a player view when it starts playing. */
    public synchronized void setCurrentPlayer(VideoPlayerTrackView player) {
        if (current != null && current != player) {
            current.stopPlayVideo();
        }
        current = player;
    }

    /** True when the back press may close the screen (the stand-in has no full-screen mode to leave first). */
    public boolean isBackPressed() {
        return true;
    }

    public synchronized void onResume() {
        if (current != null) {
            current.resumePlayVideo();
        }
    }

    public synchronized void onPause() {
        if (current != null) {
            current.pausePlayVideo();
        }
    }

    public synchronized void onDestroy() {
        if (current != null) {
            current.stopPlayVideo();
            current = null;
        }
    }
}
