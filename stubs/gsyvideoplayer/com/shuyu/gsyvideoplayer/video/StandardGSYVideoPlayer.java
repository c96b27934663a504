// Stand-in for the unserved GSYVideoPlayer library: a FrameLayout holding an android.widget.VideoView.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * Plays one URL or file path (audio or video) in a VideoView. While playing it reports progress
 * to the {@link GSYVideoProgressListener} every {@link #PROGRESS_INTERVAL_MS} ms and state changes
 * to the {@link VideoAllCallBack}. A subclass may return a layout from {@link #getLayoutId()}; it
 * is inflated above the video surface.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    protected static final int PROGRESS_INTERVAL_MS = 300;

    protected VideoView mVideoView;
    protected TextView mTitleTextView;
    protected String mUrl;
    protected String mTitle;
    protected boolean mCache;
    /**
     * The fullscreen flag is only stored in this stub. The library's player uses it to run as its
     * fullscreen copy.
     */
    protected boolean mIfCurrentIsFullscreen;

    private VideoAllCallBack videoAllCallBack;
    private GSYVideoProgressListener progressListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            reportProgress();
            if (mVideoView != null && mVideoView.isPlaying()) {
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /** A layout to inflate above the video surface, or 0 for none. */
    public int getLayoutId() {
        // This stub returns 0, so only the bare VideoView and the title text are shown. The
        // library's StandardGSYVideoPlayer returns its own standard layout here, which carries the
        // playback controls.
        return 0;
    }

    protected void init(Context context) {
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mTitleTextView = new TextView(context);
        addView(mTitleTextView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this, true);
        }
        mVideoView.setOnPreparedListener(mp -> {
            if (videoAllCallBack != null) {
                videoAllCallBack.onPrepared(mUrl, mTitle, this);
            }
        });
        mVideoView.setOnCompletionListener(mp -> {
            reportProgress();
            handler.removeCallbacks(progressTick);
            if (videoAllCallBack != null) {
                videoAllCallBack.onAutoComplete(mUrl, mTitle, this);
            }
        });
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            handler.removeCallbacks(progressTick);
            if (videoAllCallBack != null) {
                videoAllCallBack.onPlayError(mUrl, mTitle, this);
            }
            return true;
        });
    }

    /**
     * Sets what to play. {@code cacheWithPlay} is kept but the stand-in streams directly.
     * Returns false for an empty url.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        mTitleTextView.setText(title == null ? "" : title);
        return url != null && !url.isEmpty();
    }

    /** Starts playing the url given to {@link #setUp}. */
    public void startPlayLogic() {
        if (mUrl == null || mUrl.isEmpty()) {
            if (videoAllCallBack != null) {
                videoAllCallBack.onPlayError(mUrl, mTitle, this);
            }
            return;
        }
        GSYVideoManager.register(this);
        if (mUrl.startsWith("/")) {
            mVideoView.setVideoPath(mUrl);
        } else {
            mVideoView.setVideoURI(Uri.parse(mUrl));
        }
        mVideoView.start();
        handler.removeCallbacks(progressTick);
        handler.postDelayed(progressTick, PROGRESS_INTERVAL_MS);
    }

    /** Stops playback and frees the player. */
    public void release() {
        handler.removeCallbacks(progressTick);
        mVideoView.stopPlayback();
        GSYVideoManager.unregister(this);
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.videoAllCallBack = callBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        this.progressListener = listener;
    }

    public String getTitle() {
        return mTitle;
    }

    private void reportProgress() {
        if (progressListener == null) {
            return;
        }
        int duration = Math.max(0, mVideoView.getDuration());
        int position = Math.max(0, mVideoView.getCurrentPosition());
        int progress = duration > 0 ? (int) (position * 100L / duration) : 0;
        progressListener.onProgress(progress, mVideoView.getBufferPercentage(), position, duration);
    }
}
