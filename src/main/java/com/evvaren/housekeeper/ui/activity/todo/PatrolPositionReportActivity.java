/*
 * Screen for writing up a problem as a work order with up to five photos, an optional voice clip
 * and an urgency level. Depending on the type extra, it also carries a request source, a next
 * handler, a patrol task or an equipment record. initPresenter reads the launch extras and sets up
 * the photo grid, handleView shows the fields for the type, and click routes taps to recording,
 * playback, handler and source picking, and submission. On submit, valid builds the order. Online,
 * update uploads photos and then audio before postWorkOrder sends it; offline, the order goes into
 * the local database with local file paths. The clip path and length pass between this screen and
 * the recording sheet through preference keys.
 */
package com.evvaren.housekeeper.ui.activity.todo;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.telmetor.base.XActivity;
import com.jaydenxiao.common.base.photopicker.NinePicturesAdapter;
import com.jaydenxiao.common.commonutils.ButtonUtils;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.KeyBordUtil;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.App;
import com.evvaren.housekeeper.api.AbstractTextWatcher;
import com.evvaren.housekeeper.api.ResultCallBack;
import com.evvaren.housekeeper.app.SystemServiceRegistry;
import com.evvaren.housekeeper.base.BaseResponse;
import com.evvaren.housekeeper.bean.EquipmentDetails;
import com.evvaren.housekeeper.bean.MyFile;
import com.evvaren.housekeeper.bean.ReportProplem;
import com.evvaren.housekeeper.bean.RequestSource;
import com.evvaren.housekeeper.bean.UserInfo;
import com.evvaren.housekeeper.bean.WorkOrder;
import com.evvaren.housekeeper.beta.R;
import com.evvaren.housekeeper.greendao.util.ReportProplemDaoUtils;
import com.evvaren.housekeeper.greendao.util.WorkOrderDaoUtils;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;
import com.evvaren.housekeeper.soundrecoder.RecordingItem;
import com.evvaren.housekeeper.ui.fragment.todo.RecordBottomDialogFragment;
import com.evvaren.housekeeper.ui.manager.UserManager;
import com.evvaren.housekeeper.util.CommonUtils;
import com.evvaren.housekeeper.widget.MyGridView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PatrolPositionReportActivity extends XActivity {
    /**
     * Task id from the patrolTaskId extra, sent as thirdBusinessId only for type 0.
     */
    private Long patrolTask;
    /**
     * Place text from the extras, sent as reportPlace for types 0 and 1.
     */
    private String place;
    /**
     * The view fields below are filled by the view binder before use and cleared to null on
     * unbind.
     */
    RadioButton rb1;
    RadioButton rb2;
    RadioButton rb3;
    RadioGroup rgContainer;
    TextView tvPic;
    MyGridView mgv;
    TextView tvNum;
    TextView tvNum1;
    EditText etContent;
    TextView tvRecord;
    TextView tvAudio;
    TextView tvSubmit;
    TextView tvNextMan;
    TextView tvLocation;
    LinearLayout llAudio;
    ImageView imgRecord;
    CardView cvLocation;
    TextView tvName;
    TextView tvEquipmentLocation;
    TextView tvEquipmentStatus;
    CardView cvEquipmentInfo;
    TextView tvEmergency;
    TextView tvSource;
    LinearLayout llNext;
    View vLine1;
    LinearLayout llSource;

    /**
     * Urgency grade sent as urgencyGrade: 1, 2 or 3 for rb1, rb2 or rb3. It starts at 1, so a
     * report made with no change in the radio group goes out as grade 1.
     */
    private int emergency = 1;
    /**
     * Handler returned by the handler-picking screen. While it is null, no handleUserId is set on
     * the order.
     */
    private UserInfo user;
    /**
     * Path of the recorded clip, read from preferences when the recording sheet reports back. Null
     * or empty means there is no audio to upload or store.
     */
    private String filePath;
    /**
     * True once a clip exists, so the next tap on the record button discards that clip and records
     * anew.
     */
    private boolean reset;
    private AnimationDrawable frameAnim;
    /**
     * Whether the next play tap should pause. play and stopPlaying keep it in step with the
     * player.
     */
    private boolean isPlaying;
    private MediaPlayer mMediaPlayer = null;
    private Handler mHandler = new Handler();
    /**
     * Report kind from the type extra. Types 0 and 1 send thirdSystem "patrol", 2 sends "device"
     * and 3 sends "sign". It also picks the visible fields and the offline table.
     */
    private int type;
    private EquipmentDetails equipment;
    private NinePicturesAdapter ninePicturesAdapter;
    /**
     * Request code for the handler-picking screen; onActivityResult matches it to read the chosen
     * user.
     */
    private static final int REQUEST_CODE = 0xa1;

    @Override
    public int getLayoutId() {
        return com.evvaren.housekeeper.R.layout.activity_patrol_position;
    }

    @Override
    public void initView() {
        super.initView();
        // Default title; handleView replaces it for type 2.
        tvBaseTitle.setText("报事报修");
        // Photo counter starts at zero; onActivityResult redraws it as count/5.
        tvNum.setText("0/5");
        handleView();
    }


    /**
     * Request sources from the server. getRequestSource appends to this list, and the picker shows
     * it and indexes into it.
     */
    private List<RequestSource> options1Items = new ArrayList<>();

    private void handleView() {
        // Shows the characters typed against a 300 limit, so 12 characters gives "12/300". When
        // the text becomes empty, the label is left as it was.
        etContent.addTextChangedListener(new AbstractTextWatcher() {
            @Override
            public void textChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    tvNum1.setText(s.toString().length() + "/" + 300);
                }
            }
        });
        // Maps the checked radio id to the urgency grade. Any other id leaves the grade unchanged.
        rgContainer.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rb1:
                    emergency = 1;
                    break;
                case com.evvaren.housekeeper.R.id.rb2:
                    emergency = 2;
                    break;
                case com.evvaren.housekeeper.R.id.rb3:
                    emergency = 3;
                    break;
            }
        });
        // Types 1 and 2 show the request-source row and start loading its options. Types 0 and 3
        // show neither and skip the fetch.
        if (type == 1) {         // 报事报修
            tvBaseTitle.setText("报事报修");
            cvLocation.setVisibility(View.VISIBLE);
            llSource.setVisibility(View.VISIBLE);
            vLine1.setVisibility(View.VISIBLE);
            // The location text comes from the address preference, not from the extras.
            tvLocation.setText(SPUtils.getSharedStringData(this, "address"));
            getRequestSource();
        } else if (type == 2) {         // 设备保修的单子
            // Type 2 hides the next-handler row and fills the equipment card. It needs the
            // equipment extra, since its fields are read straight away.
            tvBaseTitle.setText("设备保修");
            cvEquipmentInfo.setVisibility(View.VISIBLE);
            llSource.setVisibility(View.VISIBLE);
            llNext.setVisibility(View.GONE);
            tvName.setText(FormatUtil.checkValue(equipment.name));
            tvEquipmentLocation.setText(FormatUtil.checkValue(equipment.location));
            tvEquipmentStatus.setText(FormatUtil.checkValue(equipment.equipmentNumber));
            getRequestSource();
        }
    }

    private UserManager manager;

    private RxPermissions permissions;

    @Override
    public void initPresenter() {
        // Manager that uploads the photos and the audio clip in update and uploadAudio.
        manager = (UserManager) SystemServiceRegistry.getManager("UserManager");
        permissions = new RxPermissions(this);
        // Without extras, type stays 0 and patrolTask, place and equipment stay null.
        Bundle intent = getIntent().getExtras();
        if (intent != null) {
            patrolTask = intent.getLong("patrolTaskId", 0L);
            place = intent.getString("place");
            type = intent.getInt("type", 0);
            equipment = (EquipmentDetails) intent.getSerializable("equipment");
        }
        // Grid adapter capped at 5 photos. Tapping add asks for camera and storage permission,
        // then opens the picker for the remaining slots only; with 2 photos, for example, it
        // allows 3 more.
        ninePicturesAdapter = new NinePicturesAdapter(this, 5, new NinePicturesAdapter.OnClickAddListener() {
            @Override
            public void onClickAdd(int position) {
                permissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                    if (aBoolean) {
                        CommonUtils.choosePhoto(PatrolPositionReportActivity.this, 5 - ninePicturesAdapter.getPhotoCount());
                    } else {
                        showMissingPermissionDialog("访问相机以及存储空间");
                    }
                });
            }
        });
        mgv.setAdapter(ninePicturesAdapter);
        // Frame animation used as the play icon's background; start and stop drive it during
        // playback.
        frameAnim = (AnimationDrawable) getResources().getDrawable(com.evvaren.housekeeper.R.drawable.ani_record_play);
        imgRecord.setBackgroundDrawable(frameAnim);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are read, so a cancelled pick changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            // Result from the photo picker opened by choosePhoto. The picked paths are appended to
            // the grid and the counter is redrawn.
            if (requestCode == 0x00000dd0) {
                if (data != null) {
                    List<String> photo = CommonUtils.getPhotos(data);
                    if (ninePicturesAdapter != null) {
                        ninePicturesAdapter.addAll(photo);
                    }
                    tvNum.setText(ninePicturesAdapter.getPhotoCount() + "/5");
                }
            } else if (requestCode == REQUEST_CODE) {
                // The user chosen on the handler screen; it becomes handleUserId for types 0 and
                // 1.
                user = (UserInfo) data.getSerializableExtra("user");
                tvNextMan.setText(user.userName);
            }
        }
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvRecord:
                // A tap after a recording clears the saved path and hides the play row before
                // recording again. If the new recording is not completed, no clip stays attached.
                if (!reset) {   // 是否录音
                    record();
                } else {        // 重置
                    reset = false;
                    filePath = null;
                    llAudio.setVisibility(View.INVISIBLE);
                    record();
                }
                break;
            case R.id.tvSubmit: // 提交
                // Submit and playback are also guarded by ButtonUtils, on top of the binder's
                // debounce, so a quick second tap is dropped.
                if (!ButtonUtils.isFastDoubleClick(R.id.tvSubmit)) {
                    valid();
                }
                break;
            case R.id.llAudio: // 播放
                if (!ButtonUtils.isFastDoubleClick(R.id.llAudio)) {
                    play();
                }
                break;
            case com.evvaren.housekeeper.R.id.llNext: //点击下一步
                // Hides the keyboard, then opens the handler-picking screen with type 1. Its
                // result arrives in onActivityResult under REQUEST_CODE.
                KeyBordUtil.hideSoftKeyboard(etContent);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                startActivityForResult(SelectHandleManActivity.class, bundle, REQUEST_CODE);
                break;
            case com.evvaren.housekeeper.R.id.llSource:// 请求来源
                if (!ButtonUtils.isFastDoubleClick(com.evvaren.housekeeper.R.id.llSource)) {
                    showPickerView();
                }
                break;
        }
    }

    private void record() {
        // Records only after microphone permission is granted; otherwise it shows the
        // missing-permission dialog.
        checkPermissons(Permission.Group.MICROPHONE, () -> {
            audioRecord();
            return null;
        }, () -> {
            showMissingPermissionDialog("访问录音");
            return null;
        });
    }

    private void audioRecord() {
        RecordBottomDialogFragment fragment = RecordBottomDialogFragment.newInstance("recordNoload");
        fragment.show(getSupportFragmentManager(), "record");
        fragment.setEditListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs when the recording sheet reports back. It reads the clip path and its
                // length in ms from the filePath and time preferences. For 75000 ms, minutes is 1
                // and sec is 75 - 60 = 15, shown as "01:15''". It then shows the play row and
                // turns the record button into a reset button.
                filePath = SPUtils.getSharedStringData(getApplicationContext(), "filePath");
                int item = (int) SPUtils.getSharedlongData(getApplicationContext(), "time");
                long minutes = TimeUnit.MILLISECONDS.toMinutes(item);
                long sec = TimeUnit.MILLISECONDS.toSeconds(item) - TimeUnit.MINUTES.toSeconds(minutes);
                String leftString = String.format("%02d:%02d", minutes, sec);
                tvAudio.setText(leftString + "''");
                llAudio.setVisibility(View.VISIBLE);
                tvRecord.setText("重置");
                reset = true;
            }
        });
    }

    /**
     * 提交
     */
    private void valid() {
        String content = etContent.getText().toString().trim();
        // Description is required for every type. A request source is required for types 1 and 2,
        // which both read requestSource.id below.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort("请描述情况");
        } else if ((type == 1 || type == 2) && requestSource == null) {
            ToastUtil.showShort("请选择请求来源");
        } else {
            // Network state at the moment of the tap decides between uploading now and storing
            // locally.
            boolean netConnected = NetWorkUtils.isNetConnected(this);
            WorkOrder workOrder = new WorkOrder();
            workOrder.taskContent = content;
            if (type == 0 || type == 1) {    // 巡更 或者 报事报修  指定维护人
                // handleUserId is left unset for types 2 and 3, even if a user was picked.
                if (user != null) {
                    workOrder.handleUserId = user.userId;
                }
            }
            if (type == 0) {   // 巡更
                workOrder.thirdBusinessId = patrolTask;
                workOrder.thirdSystem = "patrol";
                workOrder.reportPlace = place;
            } else if (type == 1) { //报事报修
                workOrder.thirdBusinessId = 0L;
                workOrder.thirdSystem = "patrol";
                workOrder.reqSourceId = requestSource.id;
                workOrder.reportPlace = place;
            } else if (type == 2) { // 设备保修
                workOrder.thirdBusinessId = 0L;
                workOrder.repairDeviceId = equipment.id;
                workOrder.thirdSystem = "device";
                workOrder.reqSourceId = requestSource.id;
                workOrder.reportPlace = tvEquipmentLocation.getText().toString().trim();
            } else if (type == 3) {
                workOrder.thirdBusinessId = 0L;
                workOrder.repairDeviceId = 0L;
                workOrder.thirdSystem = "sign";
                workOrder.reqSourceId = 0L;
                workOrder.reportPlace = tvEquipmentLocation.getText().toString().trim();
            }
            // Community id and urgency are set for every type.
            workOrder.communityId = SPUtils.getSharedlongData(this, "communityId");
            workOrder.urgencyGrade = emergency;
            if (netConnected) {            // 有网络
                update(workOrder);
            } else {
                // Offline, only the first getPhotoCount() adapter entries are kept. The local
                // photo paths and the clip path are stored as they are, and synchronous is false.
                List<String> data = ninePicturesAdapter.getData().subList(0, ninePicturesAdapter.getPhotoCount());
                workOrder.taskPicsList = new ArrayList<>();
                workOrder.taskPicsList.addAll(data);
                workOrder.soundAttachUrl = filePath;
                workOrder.synchronous = false;
                LogUtils.logi("插入");
                // Type 3 goes to the ReportProplem table as a field-by-field copy; every other
                // type is stored as the WorkOrder itself. Either way, the screen closes only after
                // a successful insert.
                if (type == 3) {
                    ReportProplem problem = new ReportProplem();
                    problem.taskContent = workOrder.taskContent;
                    problem.thirdBusinessId = workOrder.thirdBusinessId;
                    problem.repairDeviceId = workOrder.repairDeviceId;
                    problem.thirdSystem = workOrder.thirdSystem;
                    problem.reqSourceId = workOrder.reqSourceId;
                    problem.reportPlace = workOrder.reportPlace;
                    problem.communityId = workOrder.communityId;
                    problem.urgencyGrade = workOrder.urgencyGrade;
                    problem.taskPicsList = workOrder.taskPicsList;
                    problem.soundAttachUrl = workOrder.soundAttachUrl;
                    problem.synchronous = workOrder.synchronous;
                    ReportProplemDaoUtils.insertReportProplem(App.getDaoInstant().getReportProplemDao(), problem, new ResultCallBack<String>() {
                        @Override
                        public void success(String data) {
                            finish();
                            ToastUtil.showShort("提交成功");
                        }

                        @Override
                        public void error(String msg) {
                            ToastUtil.showShort(msg);
                        }
                    });
                } else {
                    WorkOrderDaoUtils.insertWorkOrder(App.getDaoInstant().getWorkOrderDao(), workOrder, new ResultCallBack<String>() {
                        @Override
                        public void success(String data) {
                            finish();
                            ToastUtil.showShort("提交成功");
                        }

                        @Override
                        public void error(String msg) {
                            ToastUtil.showShort(msg);
                        }
                    });
                }
            }
        }
    }

    /**
     * Chooses among four upload paths depending on whether photos and a clip exist. Each path ends
     * in postWorkOrder once its uploads succeed, and a failed upload closes the dialog without
     * posting. Online, the order carries the server's file ids instead of local paths.
     */
    private void update(WorkOrder workOrder) {
        List<String> data = ninePicturesAdapter.getData();
        // 有图片无录音
        if (ninePicturesAdapter.getPhotoCount() > 0 && TextUtils.isEmpty(filePath)) {
            // Only the first getPhotoCount() entries are sent, and the returned file ids fill a
            // new taskPicsList.
            List<String> list = data.subList(0, ninePicturesAdapter.getPhotoCount());
            LogUtils.logi(list.size() + "");
            Dialog dialog = startProgressDialog("图片上传中");
            manager.putImgs(list, new ResultCallBack<List<MyFile>>() {
                @Override
                public void success(List<MyFile> data) {
                    stopProgressDialog(dialog);
                    workOrder.taskPicsList = new ArrayList<>();
                    LogUtils.logi("下一步0" + data.size());
                    for (MyFile file : data) {
                        workOrder.taskPicsList.add(file.id);
                    }
                    LogUtils.logi("下一步");
                    postWorkOrder(workOrder);
                }

                @Override
                public void error(String msg) {
                    stopProgressDialog(dialog);
                }
            });

        } else if (ninePicturesAdapter.getPhotoCount() == 0 && !TextUtils.isEmpty(filePath)) {
            // 有录音无图片
            Dialog dialog = startProgressDialog("上传中");
            uploadAudio(workOrder, dialog);
        } else if (ninePicturesAdapter.getPhotoCount() > 0 && !TextUtils.isEmpty(filePath)) {
            // 有图片有录音
            List<String> list = data.subList(0, ninePicturesAdapter.getPhotoCount());
            LogUtils.logi(list.size() + "");
            // This dialog stays open through both uploads; uploadAudio closes it.
            Dialog dialog = startProgressDialog("上传中");
            manager.putImgs(list, new ResultCallBack<List<MyFile>>() {
                @Override
                public void success(List<MyFile> data) {
                    workOrder.taskPicsList = new ArrayList<>();
                    LogUtils.logi("下一步" + data.size());
                    for (MyFile file : data) {
                        workOrder.taskPicsList.add(file.id);
                    }
                    uploadAudio(workOrder, dialog);
                }

                @Override
                public void error(String msg) {
                    stopProgressDialog(dialog);
                }
            });
        } else {
            // 无图片无录音
            postWorkOrder(workOrder);
        }
    }

    /**
     * Uploads the clip at filePath, stores the returned id as soundAttachId, then posts the order.
     * The caller's dialog is closed on either outcome.
     */
    private void uploadAudio(WorkOrder workOrder, Dialog dialog) {
        // 处理录音文件
        manager.uploadFile(new File(filePath), new ResultCallBack<MyFile>() {
            @Override
            public void success(MyFile data) {
                stopProgressDialog(dialog);
                workOrder.soundAttachId = Long.valueOf(data.id);
                postWorkOrder(workOrder);
            }

            @Override
            public void error(String msg) {
                stopProgressDialog(dialog);
                ToastUtil.showShort(msg);
            }
        });
    }

    /**
     * Sends the built order. Code 0 means accepted, so the screen closes; otherwise the server's
     * message is shown. A failed request only closes the dialog.
     */
    private void postWorkOrder(WorkOrder workOrder) {
        Dialog dialog = startProgressDialog();
        RetrofitUtils.postWorkOrder(this, workOrder, new AbstractSubscriber<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse response) {
                stopProgressDialog(dialog);
                if (response.code == 0) {
                    ToastUtil.showShort("提交成功");
                    finish();
                } else {
                    ToastUtil.showShort(response.msg);
                }
            }


            @Override
            public void onFailed(String errorCode, String errorMessage) {
                stopProgressDialog(dialog);
            }

            @Override
            public void onCompleted() {
            }
        });
    }


    /**
     * Toggles playback: the first tap starts it, then taps alternate between pause and resume.
     * isPlaying becomes true only when a player exists and it was false, so it goes false, start,
     * true, then true, pause, false. If prepare fails, the player stays null and the flag stays
     * false.
     */
    private void play() {
        RecordingItem item = new RecordingItem();
        item.setName(SPUtils.getSharedStringData(this, "fileName"));
        item.setFilePath(SPUtils.getSharedStringData(this, "filePath"));
        int item1 = (int) SPUtils.getSharedlongData(this, "time");
        item.setLength(item1);
        tvRecord.setVisibility(View.VISIBLE);
        onPlay(isPlaying);
        isPlaying = mMediaPlayer != null && !isPlaying;
    }

    private void onPlay(boolean isPlaying) {
        if (!isPlaying) {
            //currently MediaPlayer is not playing audio
            if (mMediaPlayer == null) {
                startPlaying(); //start from beginning
            } else {
                resumePlaying(); //resume the currently paused MediaPlayer
            }
        } else {
            //pause the MediaPlayer
            pausePlaying();
        }
    }

    /**
     * Each call creates a fresh player for the clip path saved in preferences. If prepare fails,
     * the failure is logged and the player is released and dropped.
     */
    private void startPlaying() {
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(SPUtils.getSharedStringData(this, "filePath"));
            mMediaPlayer.prepare();
            // Playback and the animation begin only from this prepared callback, not directly
            // after prepare().
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mMediaPlayer.start();
                    start();
                }
            });
        } catch (IOException e) {
            LogUtils.logi("prepare() failed");
            mMediaPlayer.release();
            mMediaPlayer = null;
            return;
        }
        // On completion, the player is released and the animation returns to its first frame.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlaying();
                stop();
            }
        });

    }

    /**
     * Releases the player and flips isPlaying, which is true while playing. Completion therefore
     * leaves it false, so the next tap starts from the beginning.
     */
    private void stopPlaying() {
        if (mMediaPlayer != null) {
            mHandler.removeCallbacks(mRunnable);
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            isPlaying = !isPlaying;
            int item1 = (int) SPUtils.getSharedlongData(this, "time");
            long minutes = TimeUnit.MILLISECONDS.toMinutes(item1);
            long sec = TimeUnit.MILLISECONDS.toSeconds(item1) - TimeUnit.MINUTES.toSeconds(minutes);
            // stop keeping the screen on
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases any live player when the screen is destroyed.
        if (mMediaPlayer != null) {
            stopPlaying();
        }
    }


    /**
     * Both pause and resume need a non-null player. onPlay calls them only after startPlaying has
     * created one.
     */
    private void pausePlaying() {
        mHandler.removeCallbacks(mRunnable);
        mMediaPlayer.pause();
    }

    private void resumePlaying() {
        mHandler.removeCallbacks(mRunnable);
        mMediaPlayer.start();
    }

    private Runnable mRunnable = new Runnable() {
        public void run() {
            if (mMediaPlayer != null) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        int time = mMediaPlayer.getCurrentPosition();
                        long minutes = TimeUnit.MILLISECONDS.toMinutes(time);
                        long sec = TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(minutes);

                    }
                });
            }
        }
    };

    protected void start() {
        if (frameAnim != null && !frameAnim.isRunning()) {
            frameAnim.start();
        }
    }

    /**
     * Selects frame 0 before stopping, so the icon rests on its first frame.
     */
    protected void stop() {
        if (frameAnim != null && frameAnim.isRunning()) {
            frameAnim.selectDrawable(0);
            frameAnim.stop();
        }
    }

    /**
     * 获取所有的请求来源
     */
    private void getRequestSource() {
        // Appends instead of replacing, so each call adds to the list; handleView calls it once. A
        // failed request leaves the list unchanged, and a non-zero code shows the server's message
        // without changing it.
        RetrofitUtils.getRequestSource(this, new AbstractSubscriber<BaseResponse<List<RequestSource>>>() {

            @Override
            public void onSuccess(BaseResponse<List<RequestSource>> response) {
                if (response.code == 0) {
                    options1Items.addAll(response.data);
                } else {
                    ToastUtil.showShort(response.msg);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        });
    }

    private RequestSource requestSource;

    /**
     * If the sources have not loaded, any selection gives an empty label and a null requestSource.
     * valid then rejects submission for types 1 and 2.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                String tx = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";
                requestSource = options1Items.size() > 0 ? options1Items.get(options1) : null;
                tvSource.setText(FormatUtil.checkValue(tx));
            }
        })
                .setTitleText("请选择小区")
                .setTextColorCenter(ContextCompat.getColor(this, com.evvaren.housekeeper.R.color.colorYellowf8c)) //设置选中项文字颜色
                .setDividerColor(ContextCompat.getColor(this, com.evvaren.housekeeper.R.color.colorYellowf8c))
                .setTextColorCenter(ContextCompat.getColor(this, com.evvaren.housekeeper.R.color.colorYellowf8c)) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }
}
