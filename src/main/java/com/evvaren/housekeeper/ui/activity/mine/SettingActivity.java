/*
 * Settings screen with two on/off toggles, data sync and audio, kept in shared preferences under
 * "sync" and "isPlay". initPresenter reads both values into the images' selected state. click
 * flips one value, updates its image and writes it back at once, so the view and the stored value
 * stay in step.
 */
package com.evvaren.housekeeper.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity;

/**
 * 设置界面
 */

public class SettingActivity extends AbstractActivity {

    ImageView imgData;
    ImageView imgAudio;

    /**
     * These are boxed Booleans, and the negation and setSelected calls unbox them.
     */
    private Boolean sync;
    private Boolean isPlay;

    @Override
    public void initView() {
        super.initView();
        tvBaseTitle.setText("设置");
    }

    @Override
    public void initPresenter() {
        sync = SPUtils.getSharedBooleanData(SettingActivity.this, "sync");
        isPlay = SPUtils.getSharedBooleanData(SettingActivity.this, "isPlay");

        // This second read replaces the first. With a default of true, audio reads as on when
        // "isPlay" has never been stored.
        isPlay = SPUtils.init(this).getBoolean("isPlay", true);
        imgData.setSelected(sync);
        imgAudio.setSelected(isPlay);

    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.imgData:
                // Flipping, redrawing and saving happen together, so the screen never shows a
                // state that differs from the stored one.
                sync = !sync;
                imgData.setSelected(sync);
                SPUtils.setSharedBooleanData(SettingActivity.this, "sync", sync);
                break;
            case R.id.imgAudio:
                isPlay = !isPlay;
                imgAudio.setSelected(isPlay);
                SPUtils.setSharedBooleanData(SettingActivity.this, "isPlay", isPlay);
                break;

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

}
