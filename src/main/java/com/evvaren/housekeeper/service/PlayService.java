/*
 * Plays the bundled asset tip.mp3 once per handled intent, inside an IntentService. onHandleIntent
 * passes isPlaying to onPlay and then flips it. onPlay creates a player only when the flag is
 * false and no player exists. When playback completes, stopPlaying releases the player and flips
 * the flag again.
 */
package com.evvaren.housekeeper.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.jaydenxiao.common.commonutils.LogUtils;

import java.io.IOException;

/**
 * 播放声音
 */

public class PlayService extends IntentService {

    /**
     * Non-null from startPlaying until the completion callback. onPlay treats null as free to
     * start.
     */
    private MediaPlayer mMediaPlayer = null;

    private boolean isPlaying;


    /**
     * The platform needs a no-argument constructor. "play" names the worker thread.
     */
    public PlayService() {
        super("play");

    }


    public PlayService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Example: on the first intent the flag is false and the player is null, so playback
        // starts and the flag becomes true. When the sound ends, stopPlaying sets it back to
        // false.
        onPlay(isPlaying);
        isPlaying = !isPlaying;

    }

    private void onPlay(boolean isPlaying) {
        if (!isPlaying) {
            //currently MediaPlayer is not playing audio
            if (mMediaPlayer == null) {
                startPlaying(); //start from beginning
            }
        }
    }

    private void startPlaying() {

        mMediaPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor afd = getAssets().openFd("tip.mp3");
            // The asset is read from the shared descriptor by offset and length. The descriptor
            // can be closed once the source has been set.
            mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            // prepare() blocks until the player is ready, so start() can follow directly.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mMediaPlayer.start();
                }
            });
        } catch (IOException e) {
            // A failed open or prepare is only logged.
            LogUtils.logi("prepare() failed");
        }


        // Tearing the player down when the sound ends lets a later intent create a new one.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlaying();
            }
        });
    }

    private void stopPlaying() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            // reset and release free the player's resources. Nulling the field is what lets onPlay
            // start again.
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            isPlaying = !isPlaying;
        }
    }
}
