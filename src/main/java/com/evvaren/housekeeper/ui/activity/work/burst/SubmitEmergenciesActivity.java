/*
 * Form for reporting an event in the current community. At startup three requests fill the event
 * types, the community's levels and its auditor. The pickers read those lists to set type and
 * level, and the contact screen's result sets pushMailModels and names. submit checks the form,
 * uploads the chosen photos through UserManager when there are any, then report sends an
 * RBurstModel with the joined file ids. The button stays disabled and the progress dialog open
 * until one of those callbacks ends the attempt.
 */
package com.evvaren.housekeeper.ui.activity.work.burst;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.api.AbstractTextWatcher;
import com.evvaren.housekeeper.api.ResultCallBack;
import com.evvaren.housekeeper.app.SystemServiceRegistry;
import com.evvaren.housekeeper.base.BaseResponse;
import com.evvaren.housekeeper.bean.MyFile;
import com.evvaren.housekeeper.bean.emergencies.BurstType;
import com.evvaren.housekeeper.bean.emergencies.CommonListModel;
import com.evvaren.housekeeper.bean.emergencies.CommunityLevelReminder;
import com.evvaren.housekeeper.bean.emergencies.GetByCommunity;
import com.evvaren.housekeeper.bean.emergencies.PushMailModel;
import com.evvaren.housekeeper.bean.emergencies.RBurstModel;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;
import com.evvaren.housekeeper.ui.manager.UserManager;
import com.evvaren.housekeeper.util.CommonUtils;
import com.evvaren.housekeeper.util.EventBusUtils;
import com.evvaren.housekeeper.widget.MyGridView;
import com.jaydenxiao.common.base.photopicker.NinePicturesAdapter;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.telmetor.base.XActivity;
import com.telmetor.utils.Tools;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 上报突发事件: the user reports an event in the current community (its theme, type, level,
 * description and photos) and picks whom to tell; the community's auditor reviews its close. Once
 * sent, the list is told to refresh.
 */
public class SubmitEmergenciesActivity extends XActivity {

    EditText etTheme;
    EditText etContent;
    TextView tvNum1;
    TextView tvNum;
    TextView tvType;
    TextView tvLevel;
    TextView tvShr;
    TextView tvAddPushTxr;
    Button btnSubmit;

    /**
     * Read once in initPresenter from the preferences that MainActivity writes when the current
     * community changes.
     */
    private String communityId;
    private String companyId;
    private List<BurstType> types = new ArrayList<>();
    private List<CommunityLevelReminder.Level> levels = new ArrayList<>();
    private BurstType type;
    private CommunityLevelReminder.Level level;
    /**
     * Stays "" until getAuditor succeeds; if that request fails, the report is sent with an empty
     * auditor id.
     */
    private String auditorId = "";
    /**
     * The switch sets this to "yes" or "no", and report sends it unchanged.
     */
    private String ifPushMail = "no";
    /**
     * Replaced as a whole by each contact-screen result; names holds the same people as
     * CommonListModel and is passed back to SelectContactActivity.
     */
    private ArrayList<PushMailModel> pushMailModels = new ArrayList<>();
    private ArrayList<CommonListModel> names = new ArrayList<>();
    private NinePicturesAdapter ninePicturesAdapter;
    private UserManager manager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_emergencies;
    }

    @Override
    public void initPresenter() {
        manager = (UserManager) SystemServiceRegistry.getManager("UserManager");
        companyId = SPUtils.getSharedStringData(getApplicationContext(), "companyId");
        // The stored long becomes a string for the requests, e.g. 12 becomes "12".
        communityId = SPUtils.getSharedlongData(getApplicationContext(), "communityId") + "";
    }

    @Override
    public void initView() {
        super.initView();
        tvBaseTitle.setText("上报突发事件");
        etTheme = findViewById(R.id.et_theme);
        etContent = findViewById(R.id.etContent);
        tvNum1 = findViewById(R.id.tvNum1);
        tvNum = findViewById(R.id.tvNum);
        tvType = findViewById(R.id.tv_type);
        tvLevel = findViewById(R.id.tv_level);
        tvShr = findViewById(R.id.tv_shr);
        tvAddPushTxr = findViewById(R.id.tv_add_push_txr);
        btnSubmit = findViewById(R.id.btn_submit);
        ((TextView) findViewById(R.id.tv_proj)).setText(SPUtils.getSharedStringData(this, "communityName"));
        etContent.addTextChangedListener(new AbstractTextWatcher() {
            @Override
            public void textChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    // Counts characters against the 300 limit, e.g. 42 characters show "42/300".
                    tvNum1.setText(s.toString().length() + "/300");
                }
            }
        });
        ((Switch) findViewById(R.id.sw_mail_push)).setOnCheckedChangeListener((buttonView, isChecked) -> ifPushMail = isChecked ? "yes" : "no");
        // At most 5 photos; the chooser is asked only for the room left, e.g. with 2 chosen it
        // allows 3 more.
        ninePicturesAdapter = new NinePicturesAdapter(this, 5, selectImageMax -> checkPermissons(Permission.Group.STORAGE, () -> {
            CommonUtils.choosePhoto(this, 5 - ninePicturesAdapter.getPhotoCount());
            return null;
        }, () -> {
            // Shown when the storage permission is refused.
            showMissingPermissionDialog("访问相机以及存储空间");
            return null;
        }));
        ((MyGridView) findViewById(R.id.mgv)).setAdapter(ninePicturesAdapter);
        findViewById(R.id.ll_type).setOnClickListener(v -> showTypePicker());
        findViewById(R.id.ll_level).setOnClickListener(v -> showLevelPicker());
        // The current names are passed so the contact screen opens with the people already picked.
        findViewById(R.id.ll_add_push_txr).setOnClickListener(v -> SelectContactActivity.Companion.newInstance(this, "", "more", names));
        btnSubmit.setOnClickListener(v -> {
            // A tap within 2000 ms of the last one is ignored, so one report is not sent twice.
            if (!Tools.INSTANCE.isFastDoubleClick(2000L)) submit();
        });
        getTypeList();
        getLevels();
        getAuditor();
    }

    private void getTypeList() {
        RetrofitUtils.getTypeList(this, new AbstractSubscriber<BaseResponse<List<BurstType>>>() {
            @Override
            public void onSuccess(BaseResponse<List<BurstType>> response) {
                // On failure or a non-zero code, types stays empty and the type picker does not
                // open.
                if (response.code == 0 && response.data != null) types = response.data;
            }

            @Override
            public void onFailed(String message, String code) {
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    private void getLevels() {
        RetrofitUtils.getCommunityLevelReminder(this, communityId, new AbstractSubscriber<BaseResponse<CommunityLevelReminder>>() {
            @Override
            public void onSuccess(BaseResponse<CommunityLevelReminder> response) {
                // As with types, a failed request leaves levels empty and the level picker does
                // nothing.
                if (response.code == 0 && response.data != null) levels = response.data.getLevels();
            }

            @Override
            public void onFailed(String message, String code) {
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /** The community's auditor, shown here and sent with the report. */
    private void getAuditor() {
        RetrofitUtils.getByCommunity(this, communityId, new AbstractSubscriber<BaseResponse<GetByCommunity>>() {
            @Override
            public void onSuccess(BaseResponse<GetByCommunity> response) {
                if (response.code == 0 && response.data != null) {
                    auditorId = response.data.getAuditorId();
                    tvShr.setText(response.data.getAuditor());
                }
            }

            @Override
            public void onFailed(String message, String code) {
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /** Two wheels: a type, then a type under it (the type itself when it has none). */
    private void showTypePicker() {
        // Nothing can be picked until getTypeList has filled types.
        if (types.isEmpty()) return;
        List<List<BurstType>> children = new ArrayList<>();
        // The second wheel's lists sit at the same indices as their parents in types.
        for (BurstType t : types) children.add(t.getChildren());
        OptionsPickerView<BurstType> picker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            List<BurstType> under = types.get(options1).getChildren();
            // A type without children is picked itself, e.g. first wheel at index 1 with no
            // children gives types[1]; otherwise options2 picks the child.
            type = under.isEmpty() ? types.get(options1) : under.get(options2);
            tvType.setText(type.getPickerViewText());
        }).setTitleText("请选择事件类型").build();
        picker.setPicker(types, children);
        picker.show();
    }

    private void showLevelPicker() {
        if (levels.isEmpty()) return;
        OptionsPickerView<CommunityLevelReminder.Level> picker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // One wheel, so only options1 matters.
            level = levels.get(options1);
            tvLevel.setText(level.getPickerViewText());
        }).setTitleText("请选择事件级别").build();
        picker.setPicker(levels);
        picker.show();
    }

    private void submit() {
        // The network is checked before any field, so nothing is uploaded while offline.
        if (!NetWorkUtils.isNetConnected(this)) {
            ToastUtil.showShort("请连接网络");
            return;
        }
        String theme = etTheme.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        // Only the first missing item is reported, in the order theme, type, level, description,
        // people to notify.
        if (isEmpty(theme)) {
            showTipInput("事件主题");
        } else if (type == null) {
            showTipSelect("事件类型");
        } else if (level == null) {
            showTipSelect("事件级别");
        } else if (isEmpty(content)) {
            showTipInput("事件描述");
        } else if (pushMailModels.isEmpty()) {
            showTipSelect("推送提醒人");
        } else {
            // The button stays disabled and the dialog open until report's callbacks or the upload
            // error re-enable it.
            btnSubmit.setEnabled(false);
            Dialog dialog = startProgressDialog("上传中...");
            // Without photos the report goes out directly with empty file ids, and the return
            // skips the upload.
            if (ninePicturesAdapter.getPhotoCount() == 0) {
                report(theme, content, "", dialog);
                return;
            }
            // Only the first getPhotoCount entries of the adapter's data are uploaded.
            manager.putImgs(ninePicturesAdapter.getData().subList(0, ninePicturesAdapter.getPhotoCount()), new ResultCallBack<List<MyFile>>() {
                @Override
                public void success(List<MyFile> myFiles) {
                    List<String> ids = new ArrayList<>();
                    // The uploaded files' ids are joined with commas, e.g. ids 7 and 9 become
                    // "7,9".
                    for (MyFile file : myFiles) ids.add(String.valueOf(file.id));
                    report(theme, content, TextUtils.join(",", ids), dialog);
                }

                @Override
                public void error(String msg) {
                    // If the upload fails nothing is reported, and the form stays open for another
                    // try.
                    stopProgressDialog(dialog);
                    btnSubmit.setEnabled(true);
                    ToastUtil.showShort(msg);
                }
            });
        }
    }

    private void report(String theme, String content, String fileIds, Dialog dialog) {
        // type and level are non-null here because submit checked both; the time is now, as
        // formatted by Tools.getTime.
        RBurstModel model = new RBurstModel(theme, Tools.INSTANCE.getTime(new Date()), type.getId(), level.getId(), communityId,
                companyId, auditorId, content, fileIds, ifPushMail, pushMailModels);
        RetrofitUtils.getEmergencies(this, model, new AbstractSubscriber<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                stopProgressDialog(dialog);
                btnSubmit.setEnabled(true);
                // Only code 0 counts as success; any other code shows the server's msg and keeps
                // the form open.
                if (response.code == 0) {
                    ToastUtil.showShort("上报成功");
                    // Posts "refresh" so the event list reloads before this screen closes.
                    EventBusUtils.INSTANCE.post_msg("refresh");
                    finish();
                } else {
                    ToastUtil.showShort(response.msg);
                }
            }

            @Override
            public void onFailed(String message, String code) {
                // A failed request re-enables the form without a message here.
                stopProgressDialog(dialog);
                btnSubmit.setEnabled(true);
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // New photos are appended to those already chosen, and the counter shows the total, e.g.
        // "3/5".
        if (resultCode == RESULT_OK && requestCode == CommonUtils.CHOOSE_PHOTO && data != null) {
            ninePicturesAdapter.addAll(CommonUtils.getPhotos(data));
            tvNum.setText(ninePicturesAdapter.getPhotoCount() + "/5");
        } else if (resultCode == SelectContactActivity.CONTACT_TASK && data != null) {
            // The returned list replaces the earlier selection; names is rebuilt from it and the
            // label shows the nicknames joined with commas.
            pushMailModels = data.getParcelableArrayListExtra("push_mails");
            names.clear();
            List<String> nicknames = new ArrayList<>();
            for (PushMailModel p : pushMailModels) {
                names.add(new CommonListModel(p.getNickname()));
                nicknames.add(p.getNickname());
            }
            tvAddPushTxr.setText(TextUtils.join(",", nicknames));
        }
    }
}
