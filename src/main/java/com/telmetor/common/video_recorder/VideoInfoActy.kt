/*
 * Offers two buttons that each open a video recorder screen once the lambda given to
 * rxRequestPermissions runs, then shows what the recorder sends back. Replies arrive in
 * onActivityResult and are told apart by request code. REQUEST_VIDEO replies carry a type flag
 * plus video and image paths, shown as text and a thumbnail or image. Code 999 replies carry
 * result_data_type and intent_path, shown as a rounded video frame or a plain image. Both kinds of
 * reply draw into the same ImageView.
 */
package com.telmetor.common.video_recorder

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import coil.ImageLoader
import coil.decode.VideoFrameDecoder
import coil.fetch.VideoFrameFileFetcher
import coil.fetch.VideoFrameUriFetcher
import coil.load
import coil.transform.RoundedCornersTransformation

import com.telmetor.utils.Tools
import com.evvaren.housekeeper.R
import com.zhaoss.weixinrecorded.activity.RecordedActivity

import java.io.File

class VideoInfoActy : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_info)
        // Both buttons ask for the same three permissions with the same label, and the recorder
        // opens only from inside the lambda handed to rxRequestPermissions.
        findViewById<Button>(R.id.mBtnRecord).setOnClickListener {
            rxRequestPermissions(
                this,
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO
                ), "相机、存储、录音"
            ) {
                VideoRecordActivity.newInstance(this)
            }
        }

        findViewById<Button>(R.id.mBtnRecord2).setOnClickListener {
            rxRequestPermissions(
                this,
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO
                ), "相机、存储、录音"
            ) {
                val intent = Intent(this, RecordedActivity::class.java)
                // This 999 must match the else-if branch in onActivityResult, or the reply from
                // RecordedActivity is ignored.
                startActivityForResult(intent, 999)
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Replies that are not RESULT_OK fall through untouched, so the previous result stays on
        // screen.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_VIDEO) {
                val videoPath = data?.getStringExtra("path")
                val iamgePath = data?.getStringExtra("imagePath")
                // When data is null the safe call makes type null and nothing is shown. A missing
                // extra gives -1, which matches neither TYPE_VIDEO (0) nor TYPE_IMAGE (1).
                val type = data?.getIntExtra("type", -1)
                if (type != null) {
                    if (type == TYPE_VIDEO) {
                        findViewById<TextView>(R.id.mTvResult).text =
                            "视频地址：\n\r" + videoPath + " \n\r缩略图地址：\n\r" + iamgePath

                        videoPath?.let {
                            // The thumbnail is taken from the video path, not from iamgePath, and
                            // only when a path came back.
                            Tools.getTheThumbnail4VideoOnline(it, findViewById<ImageView>(R.id.iv))
                        }
                    } else if (type == TYPE_IMAGE) {
                        findViewById<TextView>(R.id.mTvResult).text =
                            "图片地址：\n\r" + iamgePath
                        // iamgePath is asserted non-null here, so an image reply must carry
                        // imagePath.
                        findViewById<ImageView>(R.id.iv).load(File(iamgePath!!)) {
                            error(R.mipmap.ic_common_empty)
                        }
                    }
                }
            }else if (requestCode == 999) {
                // A missing result_data_type defaults to 1 and is treated as video. Any value
                // other than 1 or 2 shows nothing.
                val resultDataType = data!!.getIntExtra("result_data_type",1)
                if (resultDataType == 1) {
                    //视频
                    val filePath = data.getStringExtra("intent_path")
                    // A separate loader registers the video-frame fetchers and decoder so Coil can
                    // pull a still frame from the video file. The default loader used in the other
                    // branches has no such components.
                    val imageLoader = ImageLoader.Builder(this)
                        .componentRegistry {
                            add(VideoFrameFileFetcher(this@VideoInfoActy))
                            add(VideoFrameUriFetcher(this@VideoInfoActy))
                            add(VideoFrameDecoder(this@VideoInfoActy))
                        }
                        .build()
                    findViewById<ImageView>(R.id.iv).load(File(filePath!!), imageLoader) {
                        placeholder(R.mipmap.icon_upload_video)
                        error(com.zhaoss.weixinrecorded.R.drawable.ic_icon_video_img)
                        transformations(
                            RoundedCornersTransformation(
                                topLeft = 10f,
                                topRight = 10f,
                                bottomLeft = 10f,
                                bottomRight = 10f
                            )
                        )
                    }
                } else if (resultDataType == 2) {
                    //图片
                    val filePath = data.getStringExtra("intent_path")
                    findViewById<ImageView>(R.id.iv).load(File(filePath!!)) {
                        placeholder(R.mipmap.icon_place_holder)
                        error(R.mipmap.icon_place_holder)
                    }
                }
            }
        }
    }
}
