/*
 * Changes the signed-in user's phone number. The current UserInfo arrives as the "user" extra, and
 * the new number is checked and then sent through UserManager.modifyPhone. On success a
 * "refresh_userinfo" event is posted on RxBus and the screen closes.
 */
package com.evvaren.housekeeper.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.api.ResultCallBack;
import com.evvaren.housekeeper.app.SystemServiceRegistry;
import com.evvaren.housekeeper.base.AbstractActivity;
import com.evvaren.housekeeper.bean.UserInfo;
import com.evvaren.housekeeper.bean.vo.LoginBean;
import com.evvaren.housekeeper.beta.R;
import com.evvaren.housekeeper.ui.manager.UserManager;

public class ModifyPhoneActivity extends AbstractActivity {

    RelativeLayout rlHead;
    EditText etOldPhone;
    TextView tvSubmit;
    private UserManager manager;
    /**
     * Set only when the launching intent carries a "user" extra; the submit path reads its mobile
     * and petName, so that extra is required.
     */
    private UserInfo user;

    @Override
    public void initPresenter() {
        manager = (UserManager) SystemServiceRegistry.getManager("UserManager");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            user = (UserInfo) extras.getSerializable("user");
        }
    }

    @Override
    public void initView() {
        super.initView();
        tvBaseTitle.setText("修改电话");
    }

    @Override
    public int getLayoutId() {
        return com.evvaren.housekeeper.R.layout.activity_modify_phone;
    }

    public void click(View view) {
        int id = view.getId();
        if (id == com.evvaren.housekeeper.beta.R.id.tv_submit) {
            modifyPwd();
        }
    }

    private void modifyPwd() {
        String phone = etOldPhone.getText().toString().trim();
        // The input is trimmed first and must then pass FormatUtil's mobile-number check.
        if (!FormatUtil.isMobileNO(phone)) {
            ToastUtil.showShort("请输入正确的手机号码");
            return;
        }
        // Submitting the number already on record is rejected before any request is sent.
        if (phone.equals(user.mobile)) {
            ToastUtil.showShort("新手机号不能旧手机号一致");
            return;
        }
        LoginBean loginBean = new LoginBean();
        // The existing nickname is sent along with the new number.
        loginBean.petName = user.petName;
        loginBean.mobile = phone;
        manager.modifyPhone(loginBean, new ResultCallBack<Boolean>() {
            @Override
            public void success(Boolean aBoolean) {
                // Notifies RxBus subscribers of "refresh_userinfo" before the screen closes; the
                // posted object carries no data.
                RxBus.get().post("refresh_userinfo",new Object());
                finish();
            }

            @Override
            public void error(String msg) {
                // On failure the manager's message is shown and the screen stays open for another
                // try.
                ToastUtil.showShort(msg);
            }
        });
    }
}
