// Stand-in for the unserved GSYVideoPlayer library: keeps the live players so all can be released.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class GSYVideoManager {

    private static final Set<StandardGSYVideoPlayer> PLAYERS =
            Collections.newSetFromMap(new WeakHashMap<>());

    private GSYVideoManager() {
    }

    /** Called by a player when it starts playing. */
    public static synchronized void register(StandardGSYVideoPlayer player) {
        PLAYERS.add(player);
    }

    /** Called by a player when it is released. */
    public static synchronized void unregister(StandardGSYVideoPlayer player) {
        PLAYERS.remove(player);
    }

    /** Stops and releases every player that is still playing or prepared. */
    public static void releaseAllVideos() {
        ArrayList<StandardGSYVideoPlayer> players;
        synchronized (GSYVideoManager.class) {
            players = new ArrayList<>(PLAYERS);
            PLAYERS.clear();
        }
        for (StandardGSYVideoPlayer player : players) {
            player.release();
        }
    }
}
