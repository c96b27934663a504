/*
 * Screen where a reviewer approves or rejects closing one emergency record, writes an opinion and
 * picks who is notified. initPresenter reads the record id and the starting recipient list from
 * the launching intent's "data" bundle. initView then shows the recipient names and installs
 * listeners that keep the yes/no choices in string fields. The recipient list can be replaced by a
 * contact-pick result or by a contact event, and both paths reset txrName before rebuilding it. On
 * submit, addClose validates the input and sends the close request; a success reply posts
 * "refresh" and finishes the screen.
 */
package com.evvaren.housekeeper.ui.activity.work.burst;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.evvaren.housekeeper.bean.emergencies.RBurstClose;
import com.evvaren.housekeeper.beta.R;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;
import com.evvaren.housekeeper.util.EventBusUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CloseExamineActivity extends XActivity {

    EditText etContent;
    TextView tvNum;
    View vTag1;
    Button btnSubmit;
    RadioButton rb1;
    RadioButton rb2;
    RadioGroup rgContainer;
    TextView tvPushTxr;
    Switch swPushTxr;
    LinearLayout llPushTxr;
    TextView tvAddPushTxr;
    LinearLayout llAddPushTxr;
    Switch swMailPush;
    LinearLayout llMailPush;
    LinearLayout llClosePush;

    String emergenciesId;
    ArrayList<PushMailModel> pushMailModels = new ArrayList<>();
    ArrayList<CommonListModel> names = new ArrayList<>();

    String ifPush = "no";//推送提醒人
    String ifPushMail = "no";//推送邮箱人
    String ifDone = "no";

    /**
     * Starts as "yes" with emergency 1, matching the rb1 branch of the radio listener.
     */
    String ifClose = "yes";//是否通过审核  yes 是    no 否
    /**
     * Comma-joined nicknames built by initTxr. That method appends to it, so every caller but the
     * first resets it to "" beforehand.
     */
    String txrName = "";

    @Override
    public void initPresenter() {
        // The launcher must supply a "data" bundle holding "id" and "push_mails", because both are
        // read here without a check.
        Bundle b = getIntent().getBundleExtra("data");
        emergenciesId = b.getString("id");
        pushMailModels = b.getParcelableArrayList("push_mails");

    }


    @Override
    public int getLayoutId() {
        return com.evvaren.housekeeper.R.layout.activity_close_examine;
    }

    @Override
    public void initView() {
        super.initView();
        tvBaseTitle.setText("关闭审核");
        handleView();
    }

    private void handleView() {
        initTxr(pushMailModels);
        etContent.addTextChangedListener(new AbstractTextWatcher() {
            @Override
            public void textChanged(CharSequence s, int start, int before, int count) {
                // Empty text leaves the counter as it was; otherwise 12 characters show "12/300".
                if (TextUtils.isEmpty(s)) {
                } else {
                    tvNum.setText(s.toString().length() + "/" + 300);
                }
            }
        });
        swPushTxr.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ifPush = isChecked ? "yes" : "no";

        });
        swMailPush.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ifPushMail = isChecked ? "yes" : "no";
        });

        // emergency mirrors the choice as 1 or 2 and decides whether llClosePush is shown. rb1
        // sets ifClose "yes" and shows it; rb2 sets "no" and hides it. Any other id changes
        // neither field.
        rgContainer.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb1) {
                emergency = 1;
                ifClose = "yes";
            } else if (checkedId == com.evvaren.housekeeper.R.id.rb2) {
                emergency = 2;
                ifClose = "no";
            }

            llClosePush.setVisibility(emergency == 1 ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * Rebuilds both the names list handed to the contact picker and the label text. For nicknames
     * A and B, txrName becomes "A,B," and the label shows "A,B" once the trailing comma is cut. An
     * empty list shows "".
     */
    private void initTxr(List<PushMailModel> list) {
        names.clear();
        for (PushMailModel m : list) {
            names.add(new CommonListModel(m.getNickname()));
            txrName = txrName + m.getNickname() + ",";
        }
        if (txrName == null) {
            txrName = "";
        }
        tvAddPushTxr.setText(txrName.length() > 0 ? txrName.substring(0, txrName.length() - 1) : txrName);
    }

    /**
     * The add row opens the contact picker with the current names. The submit button goes through
     * a two-second double-click check before addClose.
     */
    public void onViewClicked(View view) {
        Bundle b = new Bundle();
        switch (view.getId()) {
            case com.evvaren.housekeeper.R.id.ll_add_push_txr:
                SelectContactActivity.Companion.newInstance(this, "", "more", names);

                break;
            case R.id.btn_submit:
                if (Tools.INSTANCE.isFastDoubleClick(2000L)) return;
                addClose();
                break;
            default:
        }
    }

    @Override
    public void onMessageEvent(Message msg) {
        super.onMessageEvent(msg);
        // Contacts picked elsewhere refresh the names shown and replace pushMailModels, so the
        // submit uses the new list.
        if (EventBusUtils.INSTANCE.isKey_contact(msg)) {
            // msg.obj is cast without a check, so the sender must post an ArrayList of
            // PushMailModel.
            ArrayList<PushMailModel> datas = (ArrayList<PushMailModel>) msg.obj;
            pushMailModels = datas;
            txrName = "";
            initTxr(datas);
        }
    }

    /**
     * Checks run in order: network, then a non-empty opinion, then at least one recipient. Each
     * failure shows a toast and returns before the button is disabled. Only a reply with code 0
     * and msg "success" posts the refresh event and closes the screen. Any other reply is only
     * logged.
     */
    private void addClose() {
        if (!NetWorkUtils.isNetConnected(this)) {
            ToastUtil.showShort("请连接网络");
            return;
        }

        String remark = etContent.getText().toString();
        String emergenciesId = this.emergenciesId;
        // The occurrence time is the moment of submitting, formatted by Tools.getTime.
        String occurrenceTime = Tools.INSTANCE.getTime(new Date());
        String ifClose = this.ifClose;
        String ifPushMail = this.ifPushMail;
        List<RBurstClose.PushMail> pushMails = new ArrayList<>();
        if (isEmpty(remark)) {
            showTipInput("意见");
            return;
        }
        if (pushMailModels == null || pushMailModels.size() == 0) {
            showTipSelect("推送提醒人");
            return;
        }

        // Disabled only once the request is about to go out; each callback below enables it again.
        btnSubmit.setEnabled(false);
        // Each chosen recipient becomes a PushMail carrying email, nickname and user id, kept in
        // list order.
        for (PushMailModel p : pushMailModels) {
            pushMails.add(new RBurstClose.PushMail(p.getEmail(), p.getNickname(), p.getUserId()));

        }
        RetrofitUtils.getAddClose(this, new RBurstClose(remark, emergenciesId,
                occurrenceTime, ifClose, ifPushMail, pushMails), new AbstractSubscriber<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse response) {
                btnSubmit.setEnabled(true);
                if (response.code == 0 && response.msg.equals("success")) {
                    EventBusUtils.INSTANCE.post_msg("refresh");
                    finish();
                } else {
                    LogUtils.logd("getTypeList", response.msg);
                }


            }

            @Override
            public void onFailed(String code, String message) {
                btnSubmit.setEnabled(true);
            }

            @Override
            public void onCompleted() {
                btnSubmit.setEnabled(true);
            }
        });

    }

    /**
     * Set by the radio listener: 1 for rb1, 2 for rb2.
     */
    private int emergency = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the contact picker's result code is handled. data is read directly, so that result
        // must carry extras with "push_mails".
        if (SelectContactActivity.CONTACT_TASK == resultCode) {
            Bundle b = data.getExtras();
            pushMailModels = b.getParcelableArrayList("push_mails");
            txrName = "";
            initTxr(pushMailModels);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
