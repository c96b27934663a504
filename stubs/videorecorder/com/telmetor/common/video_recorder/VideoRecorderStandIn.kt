// Stand-in for the app's camera recorder screen (VideoRecordActivity), whose camera can't be had here:
// the recorder stand-in's plain picker of the video and image files under the app's files directories.
package com.telmetor.common.video_recorder

import android.app.Activity
import android.content.Intent
import com.zhaoss.weixinrecorded.activity.RecordedActivity
import java.io.File

/**
 * Started for REQUEST_VIDEO; the chosen file comes back as "path" (a video) or "imagePath" (a
 * photo), with "type" TYPE_VIDEO or TYPE_IMAGE.
 */
class VideoRecordActivity : RecordedActivity() {

    companion object {
        fun newInstance(activity: Activity) {
            activity.startActivityForResult(Intent(activity, VideoRecordActivity::class.java), REQUEST_VIDEO)
        }
    }

    override fun result(file: File, video: Boolean): Intent = Intent()
        .putExtra(if (video) "path" else "imagePath", file.absolutePath)
        .putExtra("type", if (video) TYPE_VIDEO else TYPE_IMAGE)
}
