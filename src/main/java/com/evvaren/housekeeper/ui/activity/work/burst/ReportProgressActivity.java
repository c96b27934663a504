/*
 * Lets the user report progress on one emergency item: a text report, three yes/no flags and a
 * list of people to notify. initPresenter reads the item id and a starting recipient list from the
 * "data" bundle. initView sets the title and calls handleView, which fills the recipient label via
 * initTxr and wires the counter and the switches. The recipient list can be replaced along two
 * paths, an event-bus contact message or an activity result, and each resets txrName before
 * calling initTxr again. Submitting validates the input, builds an RBurstProgress and posts it,
 * and closes the screen on a success reply.
 */
package com.evvaren.housekeeper.ui.activity.work.burst;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.telmetor.base.XActivity;
import com.telmetor.utils.Tools;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.api.AbstractTextWatcher;
import com.evvaren.housekeeper.base.BaseResponse;
import com.evvaren.housekeeper.bean.emergencies.CommonListModel;
import com.evvaren.housekeeper.bean.emergencies.PushMailModel;
import com.evvaren.housekeeper.bean.emergencies.RBurstProgress;
import com.evvaren.housekeeper.beta.R;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;
import com.evvaren.housekeeper.util.EventBusUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 汇报进度
 *
 */

public class ReportProgressActivity extends XActivity {

    EditText etContent;
    TextView tvNum;
    TextView tvPushTxr;
    Switch swPushTxr;
    LinearLayout llPushTxr;
    TextView tvAddPushTxr;
    LinearLayout llAddPushTxr;
    Switch swMailPush;
    LinearLayout llMailPush;
    Switch swCompleted;
    LinearLayout llCompleted;
    Button btnSubmit;

    String emergenciesId; //应急事件ID

    /**
     * The flags are kept as the strings "yes" and "no" because they pass unchanged into
     * RBurstProgress; each starts at "no" and follows its switch.
     */
    String ifPush = "no"; //是否推送通知人员
    String ifPushMail = "no";//是否推送通知
    String ifDone = "no";//任务是否完成
    /**
     * initTxr appends to txrName, so it must be "" before each rebuild, or names would appear
     * twice.
     */
    String txrName = "";//通知人员姓名

    /**
     * names mirrors pushMailModels as CommonListModel nicknames and is the list handed to
     * SelectContactActivity.
     */
    ArrayList<PushMailModel> pushMailModels = new ArrayList<>();
    ArrayList<CommonListModel> names = new ArrayList<>();

    @Override
    public void initPresenter() {
        Bundle bundleExtra = getIntent().getBundleExtra("data");
        emergenciesId = bundleExtra.getString("id");
        // The "push_mails" list feeds both the recipient label and the list sent on submit.
        pushMailModels = bundleExtra.getParcelableArrayList("push_mails");
    }

    @Override
    public int getLayoutId() {
        return com.evvaren.housekeeper.R.layout.activity_report_progress;
    }

    @Override
    public void initView() {
        super.initView();
        tvBaseTitle.setText("汇报进度");
        handleView();
    }

    private void handleView() {
        initTxr(pushMailModels);
        etContent.addTextChangedListener(new AbstractTextWatcher() {
            @Override
            public void textChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)){
                    // Shows the current length against 300; empty text leaves the label as it is.
                    tvNum.setText(s.toString().length() + "/300");
                }
            }
        });
        swPushTxr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ifPush = isChecked ? "yes" : "no";
            }
        });
        swMailPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ifPushMail = isChecked ? "yes" : "no";
            }
        });
        swCompleted.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ifDone = isChecked ? "yes" : "no";
            }
        });
    }

    /**
     * Rebuilds names from the given models and collects the nicknames into txrName. Callers start
     * txrName at "", so an empty list shows an empty label.
     */
    private void initTxr(List<PushMailModel> pushMailModels) {
        names.clear();
        for (PushMailModel pushMailModel : pushMailModels) {
            names.add(new CommonListModel(pushMailModel.getNickname()));
            txrName += pushMailModel.getNickname() + ",";
        }

        if (txrName == null) {
            txrName = "";
        }
        // The last character is cut to drop the trailing comma; e.g. nicknames A and B build
        // "A,B," and the label shows "A,B".
        tvAddPushTxr.setText(txrName.length()>0? txrName.substring(0, txrName.length() - 1) : txrName);
    }

    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case com.evvaren.housekeeper.R.id.ll_add_push_txr:
                // Opens the contact picker with the literal "more" and the current names. Both
                // onMessageEvent and onActivityResult below accept a replacement list.
                SelectContactActivity.Companion.newInstance(this,"","more",names);
                break;
            case R.id.btn_submit:
                // A submit tap within 2000 ms of the previous accepted one is ignored.
                if (Tools.INSTANCE.isFastDoubleClick(2000L)) return;
                addProgress();
                break;
        }
    }

    @Override
    public void onMessageEvent(Message message) {
        super.onMessageEvent(message);
        // Only contact-key messages are handled; message.obj is taken as the new recipient list,
        // and txrName is emptied so the label is rebuilt from scratch.
        if (EventBusUtils.INSTANCE.isKey_contact(message)){
            pushMailModels = (ArrayList<PushMailModel>) message.obj;
            txrName = "";
            initTxr(pushMailModels);
        }
    }

    private void addProgress() {

        if (!NetWorkUtils.isNetConnected(this)){
            ToastUtil.showShort("请连接网络");
            return;
        }

        String content = etContent.getText().toString();
        String emergenciesID = emergenciesId;
        String createTime = Tools.INSTANCE.getTime(new Date());
        String ifCompleted = ifDone;
        String ifNoticePeople = ifPush;
        String ifEMail = ifPushMail;
        List<RBurstProgress.PushMail> pushMailLst = new ArrayList<>();

        // The checks run in order: empty text first, then missing recipients. Only when both pass
        // is the button disabled and the request sent; e.g. filled text with no recipients shows
        // the "推送提醒人" select tip.
        if (isEmpty(content)) {
            showTipInput("汇报");
        } else if (pushMailModels == null || pushMailModels.size() == 0) {
            showTipSelect("推送提醒人");
        } else {
            btnSubmit.setEnabled(false);
            for (PushMailModel pushMailModel : pushMailModels) {
                // Each recipient becomes a PushMail built from email, nickname and userId in that
                // order.
                pushMailLst.add(new RBurstProgress.PushMail(pushMailModel.getEmail(), pushMailModel.getNickname(), pushMailModel.getUserId()));
            }
            // The flags are read at submit time, so switch changes up to this point are included.
            RBurstProgress rBurstProgress = new RBurstProgress(content, emergenciesID, createTime, ifCompleted, ifNoticePeople, ifEMail, pushMailLst);

            RetrofitUtils.getAddProgress(this, rBurstProgress, new AbstractSubscriber<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse baseRespose) {
                    btnSubmit.setEnabled(true);
                    // Success needs code 0 and msg "success"; then "refresh" is posted for
                    // listeners before the screen closes, and any other reply only logs msg.
                    if (baseRespose.code == 0 && baseRespose.msg.equals("success")) {
                        EventBusUtils.INSTANCE.post_msg("refresh");
                        ReportProgressActivity.this.finish();
                    } else {
                        LogUtils.logd("getTypeList", baseRespose.msg);
                    }
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    // Re-enabling the button on failure lets the user resubmit.
                    btnSubmit.setEnabled(true);
                }

                @Override
                public void onCompleted() {
                    btnSubmit.setEnabled(true);
                }
            });

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code, not the request code, marks a contact selection; the extras then supply
        // the new "push_mails" list, and txrName is reset before the rebuild.
        if (SelectContactActivity.CONTACT_TASK == resultCode) {
            Bundle bundle = data.getExtras();
            pushMailModels = bundle.getParcelableArrayList("push_mails");
            txrName = "";
            initTxr(pushMailModels);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
