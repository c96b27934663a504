/*
 * Plays one video whose path and title are passed through companion-object fields rather than
 * Intent extras. newInstance stores them and starts the activity, and initData reads them back
 * when the screen is set up. Pause, resume and destroy are forwarded to the VideoPlayerManager
 * singleton, and onDestroy also calls onDestroy on VideoWindowManager.
 */
package com.telmetor.common.video_recorder

import android.content.Context
import android.content.Intent
import android.widget.TextView

import com.telmetor.base.XActivity
import com.evvaren.housekeeper.R
import com.video.player.lib.manager.VideoPlayerManager
import com.video.player.lib.manager.VideoWindowManager
import com.video.player.lib.view.VideoPlayerTrackView

class VideoPlayerActy : XActivity() {

    companion object{

        /**
         * These are shared by every instance, so the latest newInstance call wins. Both start as
         * empty strings.
         */
        var videoTitle = ""
        var videoPath = ""

        fun newInstance(context: Context,title:String = "",videoPath:String){
            this.videoTitle = title
            this.videoPath = videoPath
            context.startActivity(Intent(context, VideoPlayerActy::class.java))
        }
    }

    override fun getLayoutId() = R.layout.activity_video_player

    override fun initPresenter() {
        initAdapter()
        initData()
        initClick()
    }

    private fun initAdapter() {

    }

    private fun initData() {

        sText(findViewById<TextView>(R.id.page_text_title), "视频")

        // The path and title are set first so that startPlayVideo has something to play.
        findViewById<VideoPlayerTrackView>(R.id.video_track).setDataSource(videoPath,videoTitle)
        findViewById<VideoPlayerTrackView>(R.id.video_track).startPlayVideo()
    }

    private fun initClick() {

    }


    override fun onResume() {
        super.onResume()
        VideoPlayerManager.getInstance().onResume()
    }

    override fun onPause() {
        super.onPause()
        VideoPlayerManager.getInstance().onPause()
    }


    override fun onBackPressed() {
        // Back closes the screen only when the manager returns true; otherwise the press goes no
        // further.
        if (VideoPlayerManager.getInstance().isBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        VideoPlayerManager.getInstance().onDestroy()
        VideoWindowManager.getInstance().onDestroy()
    }
}
