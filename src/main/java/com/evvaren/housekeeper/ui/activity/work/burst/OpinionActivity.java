/*
 * Collects a text opinion for one emergency item and submits it. initPresenter reads the item id
 * from the "data" bundle, and initView wires a character counter on the content field. The bound
 * button calls onViewClicked, which ignores rapid repeat taps and then calls addOpinion.
 * addOpinion checks the network and that the content is not empty, then disables the button and
 * posts an OpinionModel through RetrofitUtils. A success reply broadcasts "refresh" and closes the
 * screen.
 */
package com.evvaren.housekeeper.ui.activity.work.burst;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telmetor.base.XActivity;
import com.telmetor.utils.Tools;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.api.AbstractTextWatcher;
import com.evvaren.housekeeper.base.BaseResponse;
import com.evvaren.housekeeper.bean.emergencies.OpinionModel;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;
import com.evvaren.housekeeper.util.EventBusUtils;

import java.util.Date;

/**
 * 意见
 *
 */

public class OpinionActivity extends XActivity {


    EditText etContent;
    TextView tvNum;
    Button btn1;
    private String emergenciesId;

    @Override
    public void initPresenter() {
        // The launching intent must carry a "data" bundle; its "id" string becomes the followId of
        // the submitted opinion.
        emergenciesId = getIntent().getBundleExtra("data").getString("id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_opinion;
    }

    @Override
    public void initView() {
        super.initView();
        tvBaseTitle.setText("处理意见");
        etContent.addTextChangedListener(new AbstractTextWatcher() {
            @Override
            public void textChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 300, e.g. "12/300" for twelve characters; the
                // 300 appears only in the label text.
                if (!TextUtils.isEmpty(s)){
                    tvNum.setText(s.toString().length() + "/300");
                }
            }
        });
    }

    public void onViewClicked() {
        // A tap within 2000 ms of the previous accepted tap is dropped, so one press cannot send
        // two requests.
        if (Tools.INSTANCE.isFastDoubleClick(2000L)) return;
        addOpinion();
    }

    private void addOpinion() {

        if (!NetWorkUtils.isNetConnected(this)) {
            ToastUtil.showShort("请连接网络");
            return;
        }

        String content = etContent.getText().toString();
        String followId = emergenciesId;
        // The creation time is taken on the device at the moment of submitting.
        String createTime = Tools.INSTANCE.getTime(new Date());

        // isEmpty and showTipInput come from XActivity; empty content only shows a prompt and
        // sends nothing.
        if (isEmpty(content)) {
            showTipInput("意见");
        } else {
            // The button stays disabled until a callback re-enables it, which blocks a second
            // submit while the request is in flight.
            btn1.setEnabled(false);
            OpinionModel followNoticeModel = new OpinionModel(content, followId, createTime);

            RetrofitUtils.getAddOpinion(this, followNoticeModel, new AbstractSubscriber<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse baseRespose) {
                    btn1.setEnabled(true);
                    // Only code 0 together with msg "success" counts as success; any other reply
                    // keeps the screen open and only logs msg.
                    if (baseRespose.code == 0 && baseRespose.msg.equals("success")) {
                        EventBusUtils.INSTANCE.post_msg("refresh");
                        finish();
                    } else {
                        LogUtils.logd("getTypeList", baseRespose.msg);
                    }
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    // Re-enabling on failure lets the user retry.
                    btn1.setEnabled(true);
                }

                @Override
                public void onCompleted() {
                    btn1.setEnabled(true);
                }
            });

        }

    }
}
