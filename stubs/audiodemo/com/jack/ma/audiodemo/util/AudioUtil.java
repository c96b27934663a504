// Stand-in for the unserved audio demo library (com.jack.ma.audiodemo): plays a URL or file with android.media.MediaPlayer.
package com.jack.ma.audiodemo.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

/**
 * Prepares one recording with {@link #ready}, plays/pauses it and reports the position through a
 * timer. Durations and positions handed to the listeners are in whole seconds.
 */
public class AudioUtil {

    /** The source is a URL or a file path (both go to MediaPlayer.setDataSource(String)). */
    public static final int TYPE_URLorFILE = 0;

    public interface onReadyListener {
        /** Prepared: duration in seconds, as "X分Y秒" and as "mm:ss". */
        void isReady(int duration, String chinese, String durationTime);

        void onError();

        void onPlayOver();
    }

    public interface onPlayListener {
        void onPlay(boolean isPlay);
    }

    public interface onTimeListener {
        /** Every timer period: progress 0..100, position as "mm:ss" and in seconds. */
        void onTimeSleep(MediaPlayer mMediaPlayer, int progress, String showTime, int showTimeStamp);
    }

    public MediaPlayer mMediaPlayer;
    public boolean mIsError;
    public boolean mIsReady;

    private final int type;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private onReadyListener readyListener;
    private onPlayListener playListener;
    private onTimeListener timeListener;
    private int timerPeriod;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer == null || timeListener == null) {
                return;
            }
            if (mIsReady && !mIsError) {
                int duration = mMediaPlayer.getDuration();
                int position = mMediaPlayer.getCurrentPosition();
                int progress = duration > 0 ? (int) (position * 100L / duration) : 0;
                int seconds = position / 1000;
                timeListener.onTimeSleep(mMediaPlayer, progress, seconds2Chinese2(seconds), seconds);
            }
            handler.postDelayed(this, timerPeriod);
        }
    };

    public AudioUtil(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Prepares {@code url} (a URL or file path) asynchronously; {@code listener.isReady} follows, or
     * {@code onError}. {@code isNet} only tells whether the source is remote: both go the same way.
     */
    public void ready(Context context, boolean isNet, String url, onReadyListener listener) {
        releasePlayer();
        readyListener = listener;
        mIsError = false;
        mIsReady = false;
        MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(mp -> {
            if (mp != mMediaPlayer) {
                return;
            }
            mIsReady = true;
            int seconds = Math.max(0, mp.getDuration()) / 1000;
            if (readyListener != null) {
                readyListener.isReady(seconds, seconds2Chinese(seconds), seconds2Chinese2(seconds));
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mp == mMediaPlayer) {
                fail();
            }
            return true;
        });
        player.setOnCompletionListener(mp -> {
            if (mp != mMediaPlayer) {
                return;
            }
            if (playListener != null) {
                playListener.onPlay(false);
            }
            if (readyListener != null) {
                readyListener.onPlayOver();
            }
        });
        try {
            if (url == null || url.isEmpty()) {
                throw new IllegalArgumentException("no audio source");
            }
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            fail();
        }
    }

    /**
     * Plays from {@code nowDuration} seconds (from the start when that is at or past
     * {@code duration}); {@code listener.onPlay(true)} follows, or {@code onPlay(false)} when
     * nothing is ready.
     */
    public void play(int duration, int nowDuration, onPlayListener listener) {
        playListener = listener;
        if (mMediaPlayer == null || !mIsReady || mIsError) {
            if (listener != null) {
                listener.onPlay(false);
            }
            return;
        }
        int from = nowDuration >= duration || nowDuration < 0 ? 0 : nowDuration;
        mMediaPlayer.seekTo(from * 1000);
        mMediaPlayer.start();
        if (listener != null) {
            listener.onPlay(true);
        }
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mIsReady && !mIsError && mMediaPlayer.isPlaying();
    }

    public void pause() {
        if (isPlaying()) {
            mMediaPlayer.pause();
            if (playListener != null) {
                playListener.onPlay(false);
            }
        }
    }

    /** Calls {@code listener} every {@code period} ms on the main thread (replacing any earlier timer). */
    public void setTimer(int period, onTimeListener listener) {
        timeListener = listener;
        timerPeriod = Math.max(50, period);
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, timerPeriod);
    }

    /** Stops the timer and frees the player. */
    public void onDestory() {
        handler.removeCallbacks(tick);
        timeListener = null;
        playListener = null;
        readyListener = null;
        releasePlayer();
    }

    /** "X分Y秒" (or "Y秒" under a minute). */
    public static String seconds2Chinese(int seconds) {
        int s = Math.max(0, seconds);
        int h = s / 3600;
        int m = s % 3600 / 60;
        int sec = s % 60;
        StringBuilder sb = new StringBuilder();
        if (h > 0) {
            sb.append(h).append("时");
        }
        if (h > 0 || m > 0) {
            sb.append(m).append("分");
        }
        return sb.append(sec).append("秒").toString();
    }

    /** "mm:ss" ("h:mm:ss" from an hour up). */
    public static String seconds2Chinese2(int seconds) {
        int s = Math.max(0, seconds);
        int h = s / 3600;
        int m = s % 3600 / 60;
        int sec = s % 60;
        return h > 0
                ? String.format(Locale.ROOT, "%d:%02d:%02d", h, m, sec)
                : String.format(Locale.ROOT, "%02d:%02d", m, sec);
    }

    private void fail() {
        mIsError = true;
        mIsReady = false;
        if (readyListener != null) {
            readyListener.onError();
        }
    }

    private void releasePlayer() {
        MediaPlayer player = mMediaPlayer;
        mMediaPlayer = null;
        mIsReady = false;
        if (player != null) {
            try {
                player.release();
            } catch (RuntimeException ignored) {
                // already released
            }
        }
    }
}
