// Stand-in for the unserved VideoPlayer library (com.video.player): a FrameLayout holding an android.widget.VideoView.
package com.video.player.lib.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.video.player.lib.manager.VideoPlayerManager;

/** Plays one URL or file path with a VideoView, showing the title above it. */
public class VideoPlayerTrackView extends FrameLayout {

    private final VideoView videoView;
    private final TextView titleView;
    private String dataSource;
    private String title;
    private int pausedPosition = -1;

    public VideoPlayerTrackView(Context context) {
        this(context, null);
    }

    public VideoPlayerTrackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayerTrackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    /** Sets what to play and the title to show; playback starts with {@link #startPlayVideo()}. */
    public void setDataSource(String url, String title) {
        this.dataSource = url;
        this.title = title;
        titleView.setText(title == null ? "" : title);
    }

    public String getDataSource() {
        return dataSource;
    }

    public String getTitle() {
        return title;
    }

    /** Starts playing the data source; does nothing when none is set. */
    public void startPlayVideo() {
        if (dataSource == null || dataSource.isEmpty()) {
            return;
        }
        VideoPlayerManager.getInstance().setCurrentPlayer(this);
        if (dataSource.startsWith("/")) {
            videoView.setVideoPath(dataSource);
        } else {
            videoView.setVideoURI(Uri.parse(dataSource));
        }
        MediaController controller = new MediaController(getContext());
        controller.setAnchorView(this);
        videoView.setMediaController(controller);
        pausedPosition = -1;
        videoView.start();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void pausePlayVideo() {
        if (videoView.isPlaying()) {
            pausedPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    public void resumePlayVideo() {
        if (pausedPosition >= 0) {
            videoView.seekTo(pausedPosition);
            videoView.start();
            pausedPosition = -1;
        }
    }

    public void stopPlayVideo() {
        pausedPosition = -1;
        videoView.stopPlayback();
    }
}
