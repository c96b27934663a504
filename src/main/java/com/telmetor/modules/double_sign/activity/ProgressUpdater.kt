/*
 * Runnable that, while the activity holds a media player, switches to the UI thread. There it
 * reads the current playback position in milliseconds and converts it to minutes and seconds.
 */
package com.telmetor.modules.double_sign.activity

import java.util.concurrent.TimeUnit

internal class ProgressUpdater(private val activity: SignInActivity) : Runnable {
    override fun run() {
        if (activity.mMediaPlayer != null) {
            activity.runOnUiThread {
                val mCurrentPosition = activity.mMediaPlayer?.currentPosition!!
                // For example, 125000 ms gives 2 minutes, 125 total seconds and 120 seconds for
                // those minutes.
                val m = TimeUnit.MILLISECONDS.toMinutes(mCurrentPosition.toLong())
                TimeUnit.MILLISECONDS.toSeconds(mCurrentPosition.toLong())
                TimeUnit.MINUTES.toSeconds(m)
            }
        }
    }

}
