/*
 * When the media player is prepared, this starts playback and then calls the activity's start.
 */
package com.telmetor.modules.double_sign.activity

import android.media.MediaPlayer

internal class PlaybackStarter(private val mediaPlayer: MediaPlayer, private val activity: SignInActivity) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        // This uses the player given to the constructor, not the mp callback argument.
        mediaPlayer.start()
        activity.start()
    }

}
