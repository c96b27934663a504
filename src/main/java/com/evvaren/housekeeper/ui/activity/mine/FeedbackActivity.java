/*
 * Feedback screen where the user types a message, may attach up to five photos, and then submits.
 * On submit, any photos are uploaded first through UserManager.putImgs, the returned file ids are
 * joined into the pics field, and only then is the feedback posted through RetrofitUtils; with no
 * photos it posts directly. One progress dialog covers the whole chain and is closed on every
 * outcome. The title bar's right icon opens the feedback history.
 */
package com.evvaren.housekeeper.ui.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telmetor.base.XActivity;
import com.jaydenxiao.common.base.photopicker.NinePicturesAdapter;
import com.jaydenxiao.common.commonutils.ButtonUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.api.AbstractTextWatcher;
import com.evvaren.housekeeper.api.ResultCallBack;
import com.evvaren.housekeeper.app.SystemServiceRegistry;
import com.evvaren.housekeeper.base.BaseResponse;
import com.evvaren.housekeeper.bean.FeedBack;
import com.evvaren.housekeeper.bean.MyFile;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;
import com.evvaren.housekeeper.ui.manager.UserManager;
import com.evvaren.housekeeper.util.CommonUtils;
import com.evvaren.housekeeper.widget.MyGridView;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

/**
 * 意见反馈
 */

public class FeedbackActivity extends XActivity {


    MyGridView mgv;
    TextView tvNum;
    View vTag1;
    TextView tvIntroduce;
    EditText etContent;
    TextView tvNum1;
    TextView tvSubmit;
    private UserManager manager;
    /**
     * Holds the picked photo paths; its photo count drives both the "n/5" label and how many more
     * photos the picker may return.
     */
    private NinePicturesAdapter ninePicturesAdapter;

    @Override
    public void initView() {
        super.initView();
        tvBaseTitle.setText("意见反馈");
        Drawable rightimg = getResources().getDrawable(R.mipmap.icon_message_record);
        tvBaseRight.setCompoundDrawablesWithIntrinsicBounds(rightimg, null, null, null);
        tvBaseRight.setVisibility(View.VISIBLE);
        tvBaseRight.setText("");
        etContent.addTextChangedListener(new AbstractTextWatcher() {
            @Override
            public void textChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    // Shows the typed length against 300, e.g. 42 characters gives "42/300"; when
                    // the text becomes empty the label keeps its last value.
                    tvNum1.setText(s.toString().length() + "/300");
                }
            }
        });
        // The 5 is the attachment cap. The add callback asks the picker only for the remaining
        // slots, e.g. with 2 photos attached the picker may return at most 3.
        ninePicturesAdapter = new NinePicturesAdapter(this, 5, new NinePicturesAdapter.OnClickAddListener() {
            @Override
            public void onClickAdd(int selectImageMax) {
                // The picker opens only once storage permission is granted; if it is denied, the
                // missing-permission dialog is shown instead.
                checkPermissons(Permission.Group.STORAGE, () -> {
                    CommonUtils.choosePhoto(FeedbackActivity.this, 5 - ninePicturesAdapter.getPhotoCount());
                    return null;
                }, () -> {
                    showMissingPermissionDialog("访问相机以及存储空间");
                    return null;
                });
            }
        });
        tvNum.setText(ninePicturesAdapter.getPhotoCount() + "/5");
        mgv.setAdapter(ninePicturesAdapter);

    }

    @Override
    public void initPresenter() {
        manager = (UserManager) SystemServiceRegistry.getManager("UserManager");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }


    public void click(View view) {
        int id = view.getId();
        if (id == com.evvaren.housekeeper.beta.R.id.page_text_right) {
            // A tap that ButtonUtils judges a fast double click is dropped, so a second history
            // screen or a second submit is not started.
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            FeedbackRecordActivity.Companion.newInstance(this);
        } else if (id == com.evvaren.housekeeper.beta.R.id.tvSubmit) {
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            postFeedBack();
        }
    }

    private void postFeedBack() {
        String content = etContent.getText().toString();
        // Empty text stops the submit before any dialog is shown; text made only of whitespace
        // passes this check.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort("请填写反馈意见");
            return;
        }
        FeedBack feedBack = new FeedBack();
        // The mobile number is the value saved under "mobile" in shared preferences, not anything
        // typed on this form.
        feedBack.mobile = SPUtils.getSharedStringData(this, "mobile");
        feedBack.content = content;
        // The dialog is opened here and passed down, so every later branch has to stop it.
        Dialog dialog = startProgressDialog("上传中...");
        if (ninePicturesAdapter.getPhotoCount() > 0) {
            // Only the first getPhotoCount entries of the adapter data are uploaded.
            List<String> imgList = ninePicturesAdapter.getData().subList(0, ninePicturesAdapter.getPhotoCount());
            manager.putImgs(imgList, new ResultCallBack<List<MyFile>>() {
                @Override
                public void success(List<MyFile> myFiles) {
                    StringBuilder sb = new StringBuilder();
                    // Joins the ids with commas and no trailing separator, e.g. ids 12, 34 and 56
                    // give "12,34,56".
                    for (int i = 0; i < myFiles.size(); i++) {
                        System.out.println("myFiles.get(i)" + myFiles.get(i).id);
                        sb.append(myFiles.get(i).id);
                        if (i != myFiles.size() - 1) {
                            sb.append(",");
                        }
                    }
                    feedBack.pics = sb.toString();
                    postFeedBack(feedBack, dialog);
                }

                @Override
                public void error(String msg) {
                    // An upload error closes the dialog and shows no message; the screen stays
                    // open with the typed text kept.
                    stopProgressDialog(dialog);
                }
            });
        } else {
            postFeedBack(feedBack, dialog);
        }
    }

    private void postFeedBack(FeedBack feedBack, android.app.Dialog dialog) {
        RetrofitUtils.postFeedback(this, feedBack, new AbstractSubscriber<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // Code 0 means the feedback was accepted and the screen closes. Any other code
                // shows the server's message and keeps the form.
                if (baseResponse.code == 0) {
                    stopProgressDialog(dialog);
                    ToastUtil.showShort("反馈成功");
                    finish();
                } else {
                    stopProgressDialog(dialog);
                    ToastUtil.showShort(baseResponse.msg);
                }
            }

            @Override
            public void onFailed(String msg, String code) {
                // A network failure only closes the dialog.
                stopProgressDialog(dialog);
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful photo pick that returns data appends the paths and refreshes the "n/5"
        // label.
        if (resultCode == RESULT_OK) {
            if (requestCode == CommonUtils.CHOOSE_PHOTO) {
                if (data != null) {
                    //获取选择器返回的数据
                    List<String> selectList = CommonUtils.getPhotos(data);
                    ninePicturesAdapter.addAll(selectList);
                    tvNum.setText(ninePicturesAdapter.getPhotoCount() + "/5");
                }
            }
        }
    }
}
