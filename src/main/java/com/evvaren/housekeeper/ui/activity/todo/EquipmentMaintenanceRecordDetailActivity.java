/*
 * Shows one equipment inspection record passed in the intent. When the network is up the record is
 * fetched again by id; offline, the passed copy is shown after its stored image JSON is parsed.
 * show fills the result, inspector, location, notes, photo grid and audio row, and picks normal or
 * fault styling from checkStatus. Tapping the audio row plays the record's recording through the
 * video view while a frame animation runs on imgRecord, and the progress listener stops the
 * animation. onDestroy and onBackPressed release the player.
 */
package com.evvaren.housekeeper.ui.activity.todo;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.jaydenxiao.common.commonutils.CommonAdapter;
import com.jaydenxiao.common.commonutils.CommonViewHolder;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.jaydenxiao.common.imagePager.BigImagePagerActivity;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity;
import com.evvaren.housekeeper.base.BaseResponse;
import com.evvaren.housekeeper.bean.EquipmentMaintenanceTask;
import com.evvaren.housekeeper.bean.vo.FileBean;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;
import com.evvaren.housekeeper.util.EmptyControlVideo;
import com.evvaren.housekeeper.widget.MyGridView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备巡检检查记录
 */

public class EquipmentMaintenanceRecordDetailActivity extends AbstractActivity {

    /**
     * These view fields are package-visible so the binder in the same package can assign them in
     * bind and null them in unbind.
     */
    TextView tvResult;
    TextView tvMan;
    TextView tvContent;
    TextView tvEmergency;
    MyGridView mgv;
    TextView tvLocation;
    TextView tvIntroduce;
    TextView etContent;
    TextView tvAudio;
    TextView tvRecord;
    ImageView imgTag;
    CardView cvBottom;
    CardView cvPic;
    EmptyControlVideo video;
    ImageView imgRecord;
    LinearLayout llAudio;
    /**
     * This field keeps the intent's copy of the task; show receives the server copy only as a
     * parameter, so click plays the recording URL from the intent's copy.
     */
    private EquipmentMaintenanceTask equipment;
    private OrientationUtils orientationUtils;
    /**
     * The frame animation drawn as imgRecord's background; start and stop toggle it while audio
     * plays.
     */
    private AnimationDrawable frameAnim;

    @Override
    public void initView() {
        super.initView();

        tvBaseTitle.setText(R.string.look_equipment_maintenance_record);
    }

    @Override
    public void initPresenter() {
        // The task arrives as a Serializable extra under the key "equipment".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            equipment = (EquipmentMaintenanceTask) bundle.getSerializable("equipment");

        // The drawable is cast to AnimationDrawable, so ani_record_play has to be a
        // frame-animation resource.
        frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.ani_record_play);
        imgRecord.setBackgroundDrawable(frameAnim);
        // Online, the record is fetched again by id; offline, the copy from the intent is shown as
        // it is.
        if (NetWorkUtils.isNetConnected(this)) {
            getData();
        } else {
            // imgsTemp holds the image list as JSON text; parsing it into imgs lets show build the
            // photo grid offline in the same way as for server data.
            if (!TextUtils.isEmpty(equipment.imgsTemp))
                equipment.imgs = JSON.parseArray(equipment.imgsTemp, FileBean.class);
            show(equipment);
        }

    }

    private void getData() {
        // A response with code 0 carries the task in data; any other code only shows the server's
        // msg as a toast.
        RetrofitUtils.getEquipmentTaskById(this, equipment.id, new AbstractSubscriber<BaseResponse<EquipmentMaintenanceTask>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {

            }

            @Override
            public void onSuccess(BaseResponse<EquipmentMaintenanceTask> baseResponse) {
                if (baseResponse.code == 0)
                    show(baseResponse.data);
                else
                    ToastUtil.showShort(baseResponse.msg);
            }
        });
    }

    private void show(EquipmentMaintenanceTask equipment) {
        // Status "1" or "2" counts as normal and is shown in yellow with the ok tag icon; any
        // other value, such as "3" or null, takes the fault branch and is shown in red.
        if ("1".equals(equipment.checkStatus) || "2".equals(equipment.checkStatus)) {
            tvResult.setText("检查正常");
            tvEmergency.setText("检查正常");
            tvMan.setText(FormatUtil.checkValue(equipment.finishUserName) + "\t\t" + FormatUtil.checkValue(equipment.finishTime));
            tvEmergency.setTextColor(ContextCompat.getColor(this, R.color.colorYellowf8c));
            tvResult.setTextColor(ContextCompat.getColor(this, R.color.colorYellowf8c));
            imgTag.setImageResource(R.mipmap.icon_equipment_ok);
        } else {
            tvResult.setText("有故障，维修中");
            tvEmergency.setTextColor(ContextCompat.getColor(this, R.color.colorRedf63));
            tvResult.setTextColor(ContextCompat.getColor(this, R.color.colorRedf63));
            tvMan.setText(FormatUtil.checkValue(equipment.finishUserName) + "\t\t" + FormatUtil.checkValue(equipment.finishTime));
            tvEmergency.setText("有故障");
        }

        tvLocation.setText(FormatUtil.checkValue(equipment.position));
        etContent.setText(FormatUtil.checkValue(equipment.checkResult));

        // A non-empty recording shows the playable audio row; otherwise the no-recording text is
        // made visible instead.
        if (!TextUtils.isEmpty(equipment.recording))
            llAudio.setVisibility(View.VISIBLE);
        else
            tvRecord.setVisibility(View.VISIBLE);

        if (equipment.imgs != null && equipment.imgs.size() > 0) {

            // URLs are collected in the same order as imgs, so grid position i opens image i in
            // the pager.
            final List<String> list = new ArrayList<>();
            for (FileBean f : equipment.imgs)
                list.add(f.url);

            mgv.setAdapter(new CommonAdapter<FileBean>(this, equipment.imgs, R.layout.item_image) {
                @Override
                public void convert(CommonViewHolder viewHolder, FileBean fileBean, int position) {
                    ImageView imageView = (ImageView) viewHolder.getItemView(com.evvaren.housekeeper.beta.R.id.img);
                    ImageLoaderUtils.display(getApplicationContext(),imageView, fileBean.url);
                }
            });
            mgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    BigImagePagerActivity.startImagePagerActivity(EquipmentMaintenanceRecordDetailActivity.this, list, i);
                }
            });
        } else
            cvPic.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_equipment_maintenance_check_record;
    }

    public void click(View view){
        play(equipment.recording);
    }

    /**
     * Plays the recording through the video view, which is used only for its audio here, and
     * starts the animation once playback has begun.
     */
    private void play(String url) {
        video.setUp(url, true, "");
        video.startPlayLogic();

        start();

        // Each call installs a new progress listener, replacing the one from an earlier tap.
        video.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                LogUtils.logi(progress + "=" + secProgress + "=" + currentPosition + "=" + duration);
                // Once the reported progress reaches 49 or more, only the animation is stopped and
                // reset; the player itself is left running.
                if (progress >= 49) {
                    LogUtils.logi("播放完毕");
                    stop();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player when the screen is destroyed, including after playback has been
        // started by click.
        video.release();
        if (orientationUtils != null)
            orientationUtils.releaseListener();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Callbacks are cleared before all GSY players are released, so nothing calls back into
        // the finishing activity.
        video.setVideoAllCallBack(null);
        GSYVideoManager.releaseAllVideos();
    }

    protected void start() {
        // Starting only when it is not already running means a second tap does not restart the
        // animation from its first frame.
        if (frameAnim != null && !frameAnim.isRunning()) {
            frameAnim.start();
        }
    }

    protected void stop() {
        if (frameAnim != null && frameAnim.isRunning()) {
            // Selecting frame 0 before stopping leaves the icon at its resting frame instead of
            // frozen mid-animation.
            frameAnim.selectDrawable(0);
            frameAnim.stop();
        }
    }
}
