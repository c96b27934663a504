// Stand-in for the unserved GSYVideoPlayer library: playback progress callback.
package com.shuyu.gsyvideoplayer.listener;

/** Called while playing: progress and buffer in percent, position and duration in ms. */
public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
