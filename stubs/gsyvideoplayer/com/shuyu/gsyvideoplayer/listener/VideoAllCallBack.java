// Stand-in for the unserved GSYVideoPlayer library: playback state callbacks.
package com.shuyu.gsyvideoplayer.listener;

/** Playback state callbacks; objects[0] is the title, objects[1] the player view. */
public interface VideoAllCallBack {
    /**
     * Only three of the library interface's many callbacks are declared here.
     */
    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}
