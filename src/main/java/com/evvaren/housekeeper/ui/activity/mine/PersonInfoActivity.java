/*
 * Shows the signed-in user's profile and runs the profile actions. initPresenter gets the
 * UserManager from the registry and loads a UserInfo, which showContent writes into the views; it
 * also caches the user's permissions as JSON. click dispatches on the view id to phone change,
 * password change, photo picking, logout or account cancellation. A picked photo flows from
 * onActivityResult to addPic (file upload), then to uploadHead (set the avatar by file id), and
 * finally posts an RxBus "refresh_avatar" event. Logout first asks the server to unbind this
 * device and then logs out whatever the result, clears local data and restarts at the login screen
 * in a fresh task.
 */
package com.evvaren.housekeeper.ui.activity.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.telmetor.data.CacheUtil;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.api.ResultCallBack;
import com.evvaren.housekeeper.app.SystemServiceRegistry;
import com.evvaren.housekeeper.base.AbstractActivity;
import com.evvaren.housekeeper.base.BaseResponse;
import com.evvaren.housekeeper.bean.MyFile;
import com.evvaren.housekeeper.bean.UserInfo;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;
import com.evvaren.housekeeper.ui.LoginActivity;
import com.evvaren.housekeeper.ui.fragment.mine.CommonDialogFragment;
import com.evvaren.housekeeper.ui.manager.UserManager;
import com.evvaren.housekeeper.util.CommonUtils;
import com.evvaren.housekeeper.util.JsonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：个人信息界面
 */

public class PersonInfoActivity extends AbstractActivity {


    /**
     * Filled by the view binder and set back to null by its unbind.
     */
    ImageView imgUserHead;
    TextView tvName;
    TextView tvPhone;


    /**
     * Set only when getUserInfo succeeds, so it stays null until the first load finishes.
     */
    private UserInfo userInfo;
    /**
     * Assigned in initPresenter. Every method that calls the manager assumes initPresenter has
     * already run.
     */
    private UserManager manager;


    @Override
    public void initView() {
        super.initView();
        tvBaseTitle.setText("个人信息");
    }

    @Override
    public void initPresenter() {
        // The cast assumes the registry keeps a UserManager under this key; any other type would
        // throw a ClassCastException here.
        manager = (UserManager) SystemServiceRegistry.getManager("UserManager");
        getData();
    }

    private void getData() {
        // Errors are ignored, so on failure the views keep their layout text and userInfo keeps
        // its previous value.
        manager.getUserInfo(new ResultCallBack<UserInfo>() {
            @Override
            public void success(UserInfo data) {
                userInfo = data;
                showContent(userInfo);
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    private void showContent(UserInfo userInfo) {
        // Each successful load overwrites the cached permissions string with the latest list.
        CacheUtil.INSTANCE.sString("key_permissions", JsonUtils.INSTANCE.list2String(userInfo.permissions));
        tvName.setText(FormatUtil.checkValue(userInfo.petName));
        tvPhone.setText(FormatUtil.checkValue(userInfo.mobile));
        ImageLoaderUtils.circleImg(getApplicationContext(), imgUserHead, userInfo.avatarAttachUrl);
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.rlPhone:
                Bundle phoneBundle = new Bundle();
                phoneBundle.putSerializable("user", userInfo);
                // The loaded profile travels in the bundle under "user". It is null if the rows
                // are tapped before getData succeeds.
                startActivity(ModifyPhoneActivity.class, phoneBundle);
                break;
            case R.id.rlPwd:
                ModifyPwdActivity.Companion.newInstance(this, 0);
                break;
            case com.evvaren.housekeeper.beta.R.id.rl_head:
                // The picked photo comes back through onActivityResult, which acts only when the
                // request code equals CommonUtils.CHOOSE_PHOTO.
                CommonUtils.choosePhoto(this, 1);
                break;
            case R.id.btnLogout:
                final CommonDialogFragment fragment = CommonDialogFragment.newInstance();
                fragment.show(getSupportFragmentManager(), "logout");
                // The fragment's confirm button runs bindApp, which unbinds the device and then
                // logs out.
                fragment.setDeleteListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bindApp();
                    }
                });
                break;
            case R.id.rlaccout:
                showCancelDialog();
                break;
            default:
                break;
        }
    }

    private void showCancelDialog() {
        // The positive button starts account cancellation. The negative button has an empty
        // handler, so the dialog simply closes.
        AlertDialog.Builder build=new AlertDialog.Builder(this);
        build.setTitle("温馨提示");
        build.setMessage("提交申请，会导致所有数据删除，账号无法登录，请谨慎操作");
        build.setPositiveButton("确认申请", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                accountCancel();
            }
        });
        build.setNegativeButton("再想想", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dialog = build.create();
        dialog.show();
        // AlertDialog.getButton returns the buttons only once the dialog has been shown, so the
        // recoloring must come after dialog.show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorYellowF9));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.secondary_text));

    }

    /**
     * 账号注销
     */
    private void accountCancel() {
        // onCompleted and onFailed are empty, so a network failure here gives the user no
        // feedback.
        RetrofitUtils.accountCancel(this, new AbstractSubscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(BaseResponse data) {
                // Code 0 means the server accepted the cancellation. Any other code shows the
                // server's message and keeps the user on this screen.
                if(data.code==0){
                    ToastUtils.showShort("账号注销成功");
                    CommonUtils.clear(getApplication());
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes every existing activity, this one
                    // included, so Back cannot return to the profile.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }else{
                    ToastUtil.showShort(data.msg);
                }
            }

            @Override
            public void onFailed(String errorCode,String msg) {

            }
        });
    }

    private void logout() {
        // The Boolean result is not checked, so any success callback clears local data. On error
        // the message is shown and the user stays signed in.
        manager.logOut(new ResultCallBack<Boolean>() {
            @Override
            public void success(Boolean data) {
                CommonUtils.clear(getApplication());
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

            @Override
            public void error(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    private void bindApp() {
        String token = SPUtils.getSharedStringData(getApplicationContext(), "token");
        // Without a stored token there is no server session to unbind. Local data is cleared and
        // the login screen opens at once, skipping both network calls.
        if (TextUtils.isEmpty(token)) {
            CommonUtils.clear(getApplication());
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("appType", "android");
        map.put("appDeviceId", SPUtils.getSharedStringData(this, "deviceId"));
        // "unbind" asks the server to drop this device id from the account.
        map.put("bindType", "unbind");
        RetrofitUtils.bindAppDeviceId(this, map, new AbstractSubscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(BaseResponse data) {
                // Both branches call logout, so the unbinding result is only logged.
                if (data.code == 0) {
                    LogUtils.logi("解绑定成功");
                    logout();
                } else {
                    LogUtils.logi("解绑定失败");
                    logout();
                }
            }

            @Override
            public void onFailed(String errorCode,String msg) {
                LogUtils.logi("解绑定失败" + errorCode);
                // Logout also proceeds when the unbind request itself fails.
                logout();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == CommonUtils.CHOOSE_PHOTO) {
            List<String> paths = CommonUtils.getPhotos(data);
            // Only the first picked path is used, and an empty list is ignored.
            if (paths.size() > 0) addPic(paths.get(0));
        }
    }

    private void addPic(String photoPath) {
        final Dialog dialog = startProgressDialog();
        // The progress dialog is stopped on success and on error; an error is shown to the user.
        manager.uploadFile(new File(photoPath), new ResultCallBack<MyFile>() {
            @Override
            public void success(MyFile data) {
                // The new image is shown as soon as the file upload succeeds, before uploadHead
                // assigns it to the profile.
                ImageLoaderUtils.circleImg(getApplicationContext(), imgUserHead, data.url);
                stopProgressDialog(dialog);
                uploadHead(data);
            }

            @Override
            public void error(String msg) {
                stopProgressDialog(dialog);
                ToastUtil.showShort(msg);
            }
        });
    }

    private void uploadHead(MyFile file) {
        // The uploaded file's id links it to the user's profile.
        manager.uploadHead(file.id, new ResultCallBack<Boolean>() {
            @Override
            public void success(Boolean data) {
                // The refresh event is posted only when the server answers true. A false result is
                // silent.
                if(data){
                    RxBus.get().post("refresh_avatar",new Object());
                }
            }

            @Override
            public void error(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    /**
     * This listens on "refresh_userinfo", not on the "refresh_avatar" tag that uploadHead posts.
     * It ignores its argument and reloads the whole profile.
     */
    @Subscribe(tags = {@Tag("refresh_userinfo")})
    public void selectAvatar(Object avatar) {
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_info;
    }

}
