/*
 * Reads the activity's media player position on the UI thread and splits it into whole minutes and
 * leftover seconds, doing nothing while mMediaPlayer is null.
 */
package com.evvaren.housekeeper.ui.activity.todo

import java.util.concurrent.TimeUnit

internal class PatrolPositionCheckActivityRunnable(private val activity: PatrolPositionCheckActivity) : Runnable {

    override fun run() {

        if (activity.mMediaPlayer != null) {
            activity.runOnUiThread {
                val position = activity.mMediaPlayer!!.currentPosition.toLong()
                // Example: 125000 ms gives 2 minutes, then 125 - 120 = 5 seconds.
                val minutes = TimeUnit.MILLISECONDS.toMinutes(position)
                // calculate seconds
                val seconds = TimeUnit.MILLISECONDS.toSeconds(position) - TimeUnit.MINUTES.toSeconds(minutes)
            }
        }
    }
}
