/*
 * Once preparation finishes, starts the stored player rather than the callback argument, then
 * calls the activity's start.
 */
package com.telmetor.modules.double_sign_task

import android.media.MediaPlayer

internal class MediaPreparedListener(private val mediaPlayer: MediaPlayer, private val activity: DoubelsignPointCheckActivity) : MediaPlayer.OnPreparedListener {
            override fun onPrepared(player: MediaPlayer?) {
                mediaPlayer.start()
                activity.start()
            }
        }
