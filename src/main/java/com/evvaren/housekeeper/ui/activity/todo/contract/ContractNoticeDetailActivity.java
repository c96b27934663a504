/*
 * Shows one contract notice fetched by id and lets the user open the linked contract.
 * initPresenter reads the id and a type code from the launching intent and sends the request. When
 * the response has code 0, the notice is kept in detail, and initDataView copies its message into
 * the views; the type code picks the message shape and label texts. The operate button, wired in
 * initView, opens ContractDetailActivity for the notice's contract id once detail is set; any
 * other code only shows the server message as a toast.
 */
package com.evvaren.housekeeper.ui.activity.todo.contract;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity;
import com.evvaren.housekeeper.bean.contract.BaseResult;
import com.evvaren.housekeeper.bean.contract.NoticeBean;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;
import com.evvaren.housekeeper.ui.activity.work.contract.ContractDetailActivity;

public class ContractNoticeDetailActivity extends AbstractActivity {

    /**
     * Notice id for the detail request. It is set from the intent in initPresenter before
     * getDetail reads it.
     */
    private long id;
    /**
     * Null until a response with code 0 arrives. The button handler and initDataView both read it.
     */
    private NoticeBean detail;
    /**
     * The view fields are package-private because the binder in the same package assigns them
     * directly. Each is null before bind and after unbind.
     */
    TextView tvContractName;
    TextView tvPriceLabel;
    TextView tvPrice;
    LinearLayout llPrice;
    TextView tvContractNo;
    TextView tvSigner;
    LinearLayout llContract;
    TextView tvContactName;
    TextView tvContactPhone;
    LinearLayout llContact;
    TextView tvPaymentDate;
    LinearLayout llPaymentDate;
    TextView tvPeriod;
    LinearLayout llPeriod;
    View divider;
    TextView tvRemark;
    LinearLayout llRemark;
    TextView tvLimit;
    LinearLayout lllLimit;
    Button btnOperate;
    TextView tvSignerLabel;
    TextView tvPaymentDateLabel;
    TextView tvPeriodLabel;
    /**
     * Picks how the message is parsed: 1 uses ExpireMsgBean, 3 and 4 use PaymentMsgBean, and 2 and
     * 5 use ReceiveMsgBean. Any other value fills only the contract name.
     */
    private int type;

    @Override
    public void initPresenter() {
        // Both extras must be stored before getDetail runs, since the request uses id and the
        // response handling uses type.
        this.id = getIntent().getExtras().getLong("id");
        this.type = getIntent().getExtras().getInt("type");
        getDetail();
    }

    @Override
    public void initView() {
        super.initView();
        tvBaseTitle.setText("通知详情");
        btnOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // detail is only set after a successful response; a tap before that, or after a
                // non-zero code, does nothing.
                if (detail == null) {
                    return;
                }
                // Sends the contract id, not the notice id, under the key "id", the same key this
                // screen reads for its own id.
                bundle.putLong("id", detail.getContractId());
                startActivity(ContractDetailActivity.class, bundle);
            }
        });
    }

    private void getDetail() {
        RetrofitUtils.getMessageAppDetail(this, id, new AbstractSubscriber<BaseResult<NoticeBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(BaseResult<NoticeBean> result) {
                // Only code 0 counts as success. On any other code, msg is shown and detail stays
                // unchanged.
                if (result.code == 0) {
                    detail = result.data;
                    initDataView();
                } else ToastUtil.showShort(result.msg);
            }

            @Override
            public void onFailed(String code, String message) {

            }


        });
    }

    private void initDataView() {


        // The message is turned back into JSON text so that contractName can be read by key for
        // every type. The same text is then parsed into whichever bean class the type selects.
        String messageJson = JsonUtils.toJson(detail.getMessage());
        tvContractName.setText(JsonUtils.getValue(messageJson, "contractName"));
        // Only this branch changes visibility: it shows the limit row and hides the remark,
        // period, payment-date and price rows. The other branches leave every row as it already
        // is.
        if (type == 1) {
            NoticeBean.ExpireMsgBean expireMsgBean = JsonUtils.fromJson(messageJson, NoticeBean.ExpireMsgBean.class);
            tvContractNo.setText(expireMsgBean.getContractNum());
            tvSigner.setText(expireMsgBean.getSigner());
            tvSignerLabel.setText("甲方");
            tvContactName.setText(expireMsgBean.getContact());
            tvContactPhone.setText(expireMsgBean.getContactPhone());
            // The limit is two yyyy-MM-dd strings joined by " ~ ".
            tvLimit.setText(TimeUtil.getStringByFormat(expireMsgBean.getContractPeriodFrom(), "yyyy-MM-dd") + " ~ " + TimeUtil.getStringByFormat(expireMsgBean.getContractPeriodTo(), "yyyy-MM-dd"));
            lllLimit.setVisibility(View.VISIBLE);
            llRemark.setVisibility(View.GONE);
            llPeriod.setVisibility(View.GONE);
            llPaymentDate.setVisibility(View.GONE);
            llPrice.setVisibility(View.GONE);
        } else if (type == 3 || type == 4) {
            NoticeBean.PaymentMsgBean paymentMsgBean = JsonUtils.fromJson(messageJson, NoticeBean.PaymentMsgBean.class);
            // Only type 4 rewrites the four labels; type 3 keeps the texts already on them.
            if (type == 4) {
                tvPriceLabel.setText("付款金额（元）");
                tvSignerLabel.setText("甲方");
                tvPaymentDateLabel.setText("预计付款日期");
                tvPeriodLabel.setText("付款期数");
            }
            tvPrice.setText(String.valueOf(paymentMsgBean.getPrice()));
            tvContractNo.setText(paymentMsgBean.getContractNum());
            // Payment notices show the A-side signer, contact and phone, while the receive branch
            // below shows the B-side ones.
            tvSigner.setText(paymentMsgBean.getSignerA());
            tvContactName.setText(paymentMsgBean.getContactA());
            tvContactPhone.setText(paymentMsgBean.getContactPhoneA());
            tvPaymentDate.setText(TimeUtil.getStringByFormat(paymentMsgBean.getPaymentTime(), "yyyy-MM-dd"));
            tvPeriod.setText(TimeUtil.getStringByFormat(paymentMsgBean.getPeriodFrom(), "yyyy-MM-dd") + " ~ " + TimeUtil.getStringByFormat(paymentMsgBean.getPeriodTo(), "yyyy-MM-dd"));
            tvRemark.setText(paymentMsgBean.getRemark());
        } else if (type == 2 || type == 5) {
            NoticeBean.ReceiveMsgBean receiveMsgBean = JsonUtils.fromJson(messageJson, NoticeBean.ReceiveMsgBean.class);
            // Only type 2 rewrites the labels here; type 5 keeps the texts already on them.
            if (type == 2) {
                tvPriceLabel.setText("收款金额（元）");
                tvSignerLabel.setText("甲方");
                tvPaymentDateLabel.setText("预计收款日期");
                tvPeriodLabel.setText("收款期数");
            }
            tvPrice.setText(String.valueOf(receiveMsgBean.getPrice()));
            tvContractNo.setText(receiveMsgBean.getContractNum());
            tvSigner.setText(receiveMsgBean.getSignerB());
            tvContactName.setText(receiveMsgBean.getContactB());
            tvContactPhone.setText(receiveMsgBean.getContactPhoneB());
            tvPaymentDate.setText(TimeUtil.getStringByFormat(receiveMsgBean.getPaymentTime(), "yyyy-MM-dd"));
            tvPeriod.setText(TimeUtil.getStringByFormat(receiveMsgBean.getPeriodFrom(), "yyyy-MM-dd") + " ~ " + TimeUtil.getStringByFormat(receiveMsgBean.getPeriodTo(), "yyyy-MM-dd"));
            tvRemark.setText(receiveMsgBean.getRemark());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_notice_detail;
    }
}
