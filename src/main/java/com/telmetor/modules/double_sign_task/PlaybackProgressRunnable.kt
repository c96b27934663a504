/*
 * Reads the activity's media player position on the UI thread and splits the milliseconds into
 * whole minutes and leftover seconds, kept only in local values.
 */
package com.telmetor.modules.double_sign_task

import java.util.concurrent.TimeUnit

internal class PlaybackProgressRunnable(private val activity: DoubelsignPointCheckActivity) : Runnable {
        override fun run() {
            // With no player, nothing is posted to the UI thread.
            if (activity.mMediaPlayer == null) {
                return
            }
            activity.runOnUiThread {
                val currentPos = activity.mMediaPlayer!!.currentPosition
                val minute = TimeUnit.MILLISECONDS.toMinutes(currentPos.toLong())
                val seconds = TimeUnit.MILLISECONDS.toSeconds(currentPos.toLong())
                // Example: 125000 ms gives minute 2 and seconds 125, so s = 125 - 120 = 5.
                val s = seconds - TimeUnit.MINUTES.toSeconds(minute)
            }
        }
    }
