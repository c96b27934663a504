/*
 * Runs a form that records an equipment maintenance record or fault report: result, urgency,
 * equipment status, a description, up to five photos and a voice recording. initPresenter reads
 * the task and optional classifications from the intent and builds the photo adapter, which
 * initView then relies on. handleView wires the radio groups that write checkStatus, emergency and
 * equipmentStatus. Submitting flows from valid through update, which uploads photos and then
 * audio, into updatePoint. updatePoint fills in the task and either sends it with RetrofitUtils
 * or, without a network, saves it through the greenDAO DAO. One MediaPlayer with a frame animation
 * plays the recording back.
 */
package com.evvaren.housekeeper.ui.activity.todo;

import android.app.Dialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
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
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.telmetor.base.XActivity;
import com.hwangjr.rxbus.RxBus;
import com.jaydenxiao.common.base.photopicker.NinePicturesAdapter;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.jaydenxiao.common.compressorutils.FileUtil;
import com.evvaren.housekeeper.App;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.api.AbstractTextWatcher;
import com.evvaren.housekeeper.api.ResultCallBack;
import com.evvaren.housekeeper.app.SystemServiceRegistry;
import com.evvaren.housekeeper.base.AbstractActivity;
import com.evvaren.housekeeper.base.BaseResponse;
import com.evvaren.housekeeper.bean.EquipmentInspect;
import com.evvaren.housekeeper.bean.EquipmentMaintenanceTask;
import com.evvaren.housekeeper.bean.EquipmentTemplateClassifty;
import com.evvaren.housekeeper.bean.MyFile;
import com.evvaren.housekeeper.bean.vo.FileBean;
import com.evvaren.housekeeper.greendao.gen.EquipmentMaintenanceTaskDao;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;
import com.evvaren.housekeeper.soundrecoder.RecordingItem;
import com.evvaren.housekeeper.ui.fragment.todo.PictureDialogFragment;
import com.evvaren.housekeeper.ui.fragment.todo.RecordBottomDialogFragment;
import com.evvaren.housekeeper.ui.manager.UserManager;
import com.evvaren.housekeeper.util.CommonUtils;
import com.evvaren.housekeeper.widget.MyGridView;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Fields with no modifier are the ones the generated view binder assigns, and they must stay
 * package-private so that binder, in the same package, can reach them.
 */
public class EquipmentCheckActivity extends XActivity {
    CardView cvLocation;
    TextView tvIntroduce;
    EditText etContent;
    TextView tvNum1;
    TextView tvAudio;
    TextView tvRecord;
    CardView cvBottom;
    TextView tvSubmit;
    TextView tvTime;
    LinearLayout llAudio;
    ImageView imgRecord;
    /**
     * Frame animation set as imgRecord's background. It starts when playback is prepared and
     * returns to its first frame when playback completes.
     */
    private AnimationDrawable frameAnim;

    private UserManager manager;
    private NinePicturesAdapter ninePicturesAdapter;
    RadioButton rb1;
    RadioButton rb2;
    RadioButton rb3;
    TextView tvTimeTag;
    private int checkStatus = 1;//巡检结果 1正常 2 异常
    /**
     * Set by rgEmergency to 1, 2 or 3 for rb1, rb2 and rb3, and copied into emergencyLevel by
     * updatePoint.
     */
    private int emergency = 1;//紧急程度
    /**
     * Holds 1 while rbNormal is checked and 2 for rbStop. It becomes 3 whenever rbError is chosen
     * in rgResult. updatePoint sends it as the task's checkStatus string, so 3 is sent as "3".
     */
    private int equipmentStatus = 1;
    TextView tvLocation;
    /**
     * Request code for gotoCamera's capture intent. It is kept apart from the 0x00000E10
     * ImageSelector request so onActivityResult can route each result.
     */
    private static final int REQUEST_CODE_TAKE_CAMERA = 0X000000c1;
    /**
     * 照相机拍照得到的图片
     */
    private File tempFile;
    /**
     * Null whenever no audio is loaded. startPlaying creates it and stopPlaying releases it back
     * to null, and onPlay uses that to choose between starting and resuming.
     */
    private MediaPlayer mMediaPlayer = null;
    /**
     * Flipped by play after each onPlay call, and flipped back by stopPlaying on completion so the
     * next tap starts from the beginning.
     */
    private boolean isPlaying;
    /**
     * True once a recording has been saved. The next tvRecord tap clears filePath and hides
     * llAudio before recording again.
     */
    private boolean reset;
    private Handler mHandler = new Handler();
    /**
     * Null when the intent has no classifies extra. That switches initPresenter into the plain
     * repair-report layout and makes updatePoint send an empty inspect list.
     */
    private List<EquipmentTemplateClassifty> classifies;
    private EquipmentMaintenanceTaskDao maintenanceTaskDao;
    /**
     * Task read from the intent. valid, update and updatePoint fill it in place, and this object
     * is what gets uploaded or written back through maintenanceTaskDao.
     */
    private EquipmentMaintenanceTask equipmentMaintenanceTask;
    /**
     * Reads ninePicturesAdapter for the initial counter, so it depends on initPresenter having
     * created the adapter. With no photos yet the counter reads 0/5, where 5 matches the limit
     * passed to the adapter.
     */
    @Override
    public void initView() {
        super.initView();
        tvNum.setText(String.format(Locale.CHINESE, "%d/%d", ninePicturesAdapter.getPhotoCount(), 5));
        tvBaseTitle.setText("设备维修");
        handleView();
    }


    /**
     * Loads the task and the optional classifications from the intent extras, then creates the
     * photo adapter with a limit of five and attaches it to mgv. It changes bound views such as
     * cvCheck, so binding must already have happened.
     */
    @Override
    public void initPresenter() {
        manager = (UserManager) SystemServiceRegistry.getManager("UserManager");

        Bundle b = getIntent().getExtras();
        maintenanceTaskDao = App.getDaoInstant().getEquipmentMaintenanceTaskDao();
        if (b != null) {
            classifies = (List<EquipmentTemplateClassifty>) b.getSerializable("classifies");
            equipmentMaintenanceTask = (EquipmentMaintenanceTask) b.getSerializable("equipment");
            // Without classifications the screen acts as a plain repair report: the check and
            // location cards are hidden, and the emergency selector and submit area are shown
            // straight away.
            if (classifies==null){
                cvCheck.setVisibility(View.GONE);
                cvLocation.setVisibility(View.GONE);
                cvBottom.setVisibility(View.VISIBLE);
                tvEmergency.setVisibility(View.VISIBLE);
                rgEmergency.setVisibility(View.VISIBLE);
            }
        }

        // Tapping the add cell asks for storage permission, then opens ImageSelector in
        // camera-only mode with request code 0x00000E10. A refusal shows the missing-permission
        // dialog instead.
        ninePicturesAdapter = new NinePicturesAdapter(this, 5, new NinePicturesAdapter.OnClickAddListener() {
            @Override
            public void onClickAdd(int position) {
                checkPermissons(Permission.Group.STORAGE, () -> {
                    ImageSelector.builder()
                            .onlyTakePhoto(true)//仅拍照，不打开图库,默认false
                            .start(EquipmentCheckActivity.this, 0x00000E10);
                    return null;
                }, () -> {
                    EquipmentCheckActivity.this.showMissingPermissionDialog("访问相机以及存储空间");
                    return null;
                });
            }
        });
        // Runs on every adapter change, including the addAt calls in onActivityResult, and keeps
        // tvNum and imgPaths in step with the adapter's photos. A null photo list becomes an empty
        // one, so imgPaths is never left null.
        ninePicturesAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                tvNum.setText(String.format(Locale.CHINESE, "%d/%d", ninePicturesAdapter.getPhotoCount(), 5));
                List<String> strings = ninePicturesAdapter.getPhotos();
                imgPaths = strings;
                if (imgPaths == null) {
                    imgPaths = new ArrayList<>();
                }
            }

            @Override
            public void onInvalidated() {
                super.onInvalidated();
            }
        });
        mgv.setAdapter(ninePicturesAdapter);
    }

    RadioButton rbOk;
    RadioButton rbError;
    RadioGroup rgResult;
    CardView cvCheck;
    TextView tvContent;
    TextView tvEmergency;
    RadioGroup rgEmergency;
    RadioGroup rgStatus;
    RadioButton rbNormal;
    RadioButton rbStop;
    TextView tvPatrolResult;
    TextView tvPic;
    MyGridView mgv;
    TextView tvNum;

    /**
     * Fills in location and time and installs the listeners that turn the three radio groups into
     * checkStatus, emergency and equipmentStatus. These listeners fire only on a change, so the
     * fields keep their starting value of 1 until the user picks something else.
     */
    private void handleView() {
        String address = SPUtils.getSharedStringData(getApplicationContext(), "address");
        // An empty stored address is shown as the location-failed text. valid later submits
        // whatever this view shows as the task position.
        tvLocation.setText(FormatUtil.checkValue(address.isEmpty() ? "定位失败" : address));
        etContent.addTextChangedListener(new AbstractTextWatcher() {
            @Override
            public void textChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length, so 12 characters read 12/300. When the field is
                // cleared the counter is not updated and keeps its previous value.
                if (!TextUtils.isEmpty(s)) {
                    tvNum1.setText(s.toString().length() + "/300");
                }
            }
        });
        tvTime.setText(TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHM));
        rgResult.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                // Choosing a fault marks the result abnormal and sets equipmentStatus to 3, a
                // value that neither rgStatus button produces.
                case R.id.rbError:
                    showError();
                    checkStatus = 2;
                    equipmentStatus = 3;
                    break;
                case R.id.rbOk:
                    showNormal();
                    checkStatus = 1;
                    // Checking rbNormal goes through the rgStatus listener below, which is what
                    // returns equipmentStatus to 1 when this call changes the selection.
                    rbNormal.setChecked(true);
                    break;
            }
        });

        rgEmergency.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case com.evvaren.housekeeper.beta.R.id.rb1:
                        emergency = 1;
                        break;
                    case R.id.rb2:
                        emergency = 2;
                        break;
                    case R.id.rb3:
                        emergency = 3;
                        break;
                }
            }
        });
        rgStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbNormal:
                        equipmentStatus = 1;
                        break;
                    case R.id.rbStop:
                        equipmentStatus = 2;
                        break;
                }
            }
        });

        // The drawable must be an AnimationDrawable or this cast fails. It becomes imgRecord's
        // background so start and stop can animate that image during playback.
        frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.ani_record_play);
        imgRecord.setBackgroundDrawable(frameAnim);
    }

    /**
     * Relabels the shared text views for a fault report and shows the emergency selector in place
     * of the status selector. cvBottom is made visible here, while showNormal leaves it as it is.
     */
    private void showError() {
        tvContent.setText("故障报修内容");
        tvEmergency.setText("紧急程度");
        tvTimeTag.setText("报修时间");
        rgEmergency.setVisibility(View.VISIBLE);
        rgStatus.setVisibility(View.INVISIBLE);
        cvBottom.setVisibility(View.VISIBLE);
    }

    private void showNormal() {
        tvContent.setText("维护记录内容");
        tvEmergency.setText("设备状态");
        tvTimeTag.setText("维护时间");
        rgStatus.setVisibility(View.VISIBLE);
        rgEmergency.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_equipment_check;
    }


    private String filePath;
    private Uri photoUri;

    /**
     * Handles two sources: ImageSelector results under 0x00000E10 and gotoCamera captures. Any
     * result other than RESULT_OK is ignored, so a cancelled capture adds no photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 0x00000E10) {
                //图片路径
                if (data == null) {
                    return;
                }
                ArrayList<String> imgList = data.getStringArrayListExtra("select_result");
                // Uses only the first returned path and expects the list to hold at least one
                // entry. The photo is previewed in PictureDialogFragment before it is added.
                PictureDialogFragment fragment = PictureDialogFragment.newInstance(imgList.get(0));
                fragment.show(getSupportFragmentManager(), "pic");
                fragment.setEditListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fragment passes the accepted path in the clicked view's tag. Adding
                        // at index 0 puts the newest photo first in the grid.
                        String path = (String) v.getTag();
                        if (ninePicturesAdapter != null) {
                            ninePicturesAdapter.addAt(0, path);
                            tvNum.setText(String.format(Locale.CHINESE, "%d/%d", ninePicturesAdapter.getPhotoCount(), 5));
                        }
                    }
                });
                fragment.setDeleteListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete action discards this shot and reopens the camera-only
                        // selector so another can be taken.
                        ImageSelector.builder()
                                .onlyTakePhoto(true)//仅拍照，不打开图库,默认false
                                .start(EquipmentCheckActivity.this, 0x00000E10);
                    }
                });
            } else if (requestCode == REQUEST_CODE_TAKE_CAMERA) {
                // A null positionCheck drops the captured photo. True previews it with a retake
                // option that calls gotoCamera again, and false adds tempFile straight to the
                // grid.
                if (equipmentMaintenanceTask.positionCheck==null)return;
                if (equipmentMaintenanceTask.positionCheck) {
                    PictureDialogFragment fragment = PictureDialogFragment.newInstance(tempFile.getAbsolutePath());
                    fragment.show(getSupportFragmentManager(), "pic");
                    fragment.setEditListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String path = (String) v.getTag();
                            if (ninePicturesAdapter != null) {
                                ninePicturesAdapter.addAt(0, path);
                                tvNum.setText(String.format(Locale.CHINESE, "%d/%d", ninePicturesAdapter.getPhotoCount(), 5));
                            }
                        }
                    });
                    fragment.setDeleteListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoCamera();
                        }
                    });
                } else {
                    ninePicturesAdapter.addAt(0, tempFile.getAbsolutePath());
                    tvNum.setText(String.format(Locale.CHINESE, "%d/%d", ninePicturesAdapter.getPhotoCount(), 5));

                }
            }
        }
    }

    /**
     * Single handler for the three views the binder wires, told apart by id: tvRecord records or
     * re-records, llAudio toggles playback, and tvSubmit validates and submits.
     */
    public void click(View view) {
        switch (view.getId()) {
            case com.evvaren.housekeeper.beta.R.id.tvRecord://录音
                if (reset) {
                    //重置
                    reset = false;
                    // Because filePath is cleared before recording again, update uploads no old
                    // audio if the new recording is abandoned.
                    filePath = null;
                    llAudio.setVisibility(View.INVISIBLE);
                    record();
                } else {
                    record();
                }
                break;
            case com.evvaren.housekeeper.beta.R.id.llAudio:
                play();
                break;
            case com.evvaren.housekeeper.beta.R.id.tvSubmit://提交巡检
                valid();
                break;
        }
    }

    /**
     * Recording starts only after microphone permission is granted; otherwise the
     * missing-permission dialog is shown.
     */
    private void record() {
        checkPermissons(Permission.Group.MICROPHONE, () -> {
            audioRecord();
            return null;
        }, () -> {
            EquipmentCheckActivity.this.showMissingPermissionDialog("访问录音");
            return null;
        });
    }

    private void audioRecord() {
        // 显示录音Dialog
        RecordBottomDialogFragment recordBottomDialogFragment = RecordBottomDialogFragment.newInstance("recordNoload");
        recordBottomDialogFragment.show(getSupportFragmentManager(), "record");

        // After the dialog's save action, this listener reads the file path and length back from
        // shared preferences. It shows the length and switches tvRecord to its reset role.
        recordBottomDialogFragment.setEditListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filePath = SPUtils.getSharedStringData(getApplicationContext(), "filePath");
                int time = (int) SPUtils.getSharedlongData(getApplicationContext(), "time");
                // Splits milliseconds into mm:ss. For example, time 125000 gives minutes 2 and
                // seconds 125 - 120 = 5, shown as 02:05''.
                long minutes = TimeUnit.MILLISECONDS.toMinutes(time);
                long seconds = TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(minutes);
                String format = String.format("%02d:%02d", minutes, seconds);
                tvAudio.setText(format + "''");
                llAudio.setVisibility(View.VISIBLE);
                tvRecord.setText("重置");
                reset = true;
            }
        });
    }

    /**
     * Mirror of the adapter's current photo paths, refreshed by the DataSetObserver set up in
     * initPresenter.
     */
    List<String> imgPaths = new ArrayList<>();

    /**
     * Checks the input, then either uploads online through update or, with no connection, keeps
     * local file paths on the task and passes it to updatePoint for local saving. Validation stops
     * at the first failure with a toast: an empty description is checked first, then a missing
     * photo when positionCheck is true.
     */
    private void valid() {
        String content = etContent.getText().toString().trim();
        String address = tvLocation.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort("请描述情况");
            return;
        }



        // Boolean.TRUE.equals treats a null positionCheck as false, so only an explicit true
        // demands a photo.
        if (Boolean.TRUE.equals(equipmentMaintenanceTask.positionCheck)&&ninePicturesAdapter.getPhotoCount() == 0) {
            ToastUtil.showShort("开启了位置检查必须上传图片");
            return;
        }
        if (NetWorkUtils.isNetConnected(this)) {
            // Only the online path copies the displayed address into position.
            equipmentMaintenanceTask.position = address;
            equipmentMaintenanceTask.checkResult = content;
            update(equipmentMaintenanceTask);
        }else {
            equipmentMaintenanceTask.checkResult = content;
            List<String> resList = ninePicturesAdapter.getData();
            // Keeps the first getPhotoCount entries of the adapter data. Those local paths become
            // the FileBean urls stored with the offline task.
            resList = resList.subList(0, ninePicturesAdapter.getPhotoCount());
            equipmentMaintenanceTask.imgs = new ArrayList<>();
            for (String s : resList) {
                FileBean fileBean = new FileBean();
                fileBean.url = s;
                fileBean.taskId = equipmentMaintenanceTask.id;
                equipmentMaintenanceTask.imgs.add(fileBean);
            }

            if (filePath != null) {
                equipmentMaintenanceTask.recording = filePath;
            }
            // The photo list is also serialized as a JSON string into imgsTemp alongside imgs.
            equipmentMaintenanceTask.imgsTemp = JSON.toJSONString(equipmentMaintenanceTask.imgs);
            Dialog dialog = EquipmentCheckActivity.this.startProgressDialog("提交中...");
            updatePoint(equipmentMaintenanceTask,dialog);

        }

    }

    /**
     * Picks an upload chain from two facts: whether any photo exists and whether filePath is
     * non-empty. Photos only uploads images and then calls updatePoint; audio only goes to
     * uploadAudio; both uploads images and then audio; neither calls updatePoint directly. For
     * example, 2 photos and no recording take the first branch. Each branch opens one progress
     * dialog that later steps close.
     */
    private void update(EquipmentMaintenanceTask equipmentMaintenanceTask) {
        List<String> resList = ninePicturesAdapter.getData();
        if (ninePicturesAdapter.getPhotoCount() > 0 && TextUtils.isEmpty(filePath)) {
            //图片
            resList = resList.subList(0, ninePicturesAdapter.getPhotoCount());
            LogUtils.logi("" + resList.size());
            Dialog dialog = EquipmentCheckActivity.this.startProgressDialog("上传中...");
            manager.putImgs(resList, new ResultCallBack<List<MyFile>>() {
                @Override
                public void success(List<MyFile> myFiles) {
                    // Replaces any earlier imgs with one FileBean per uploaded file, taking id,
                    // attachId and url from the server reply.
                    equipmentMaintenanceTask.imgs = new ArrayList<>();
                    LogUtils.logi("下一步0" + myFiles.size());
                    for (MyFile s : myFiles) {
                        FileBean fileBean = new FileBean();
                        fileBean.id = Long.valueOf(s.id);
                        fileBean.attachId = s.id;
                        fileBean.url = s.url;
                        fileBean.taskId = EquipmentCheckActivity.this.equipmentMaintenanceTask.id;
                        equipmentMaintenanceTask.imgs.add(fileBean);
                    }
                    LogUtils.logi("下一步");
                    updatePoint(equipmentMaintenanceTask, dialog);
                }

                @Override
                public void error(String msg) {
                    // An image upload error only closes the dialog; the task is not submitted and
                    // the user stays on the form.
                    AbstractActivity.stopProgressDialog(dialog);

                }
            });

        } else if (ninePicturesAdapter.getPhotoCount() == 0 && !TextUtils.isEmpty(filePath)) {
            //只有录音
            Dialog dialog = EquipmentCheckActivity.this.startProgressDialog("上传中...");
            uploadAudio(equipmentMaintenanceTask,dialog);

        } else if (ninePicturesAdapter.getPhotoCount() > 0 && !TextUtils.isEmpty(filePath)) {
            //两个都有
            //图片
            resList = resList.subList(0, ninePicturesAdapter.getPhotoCount());
            LogUtils.logi("" + resList.size());
            Dialog dialog = EquipmentCheckActivity.this.startProgressDialog("上传中...");
            manager.putImgs(resList, new ResultCallBack<List<MyFile>>() {
                @Override
                public void success(List<MyFile> myFiles) {
                    equipmentMaintenanceTask.imgs = new ArrayList<>();
                    LogUtils.logi("下一步0" + myFiles.size());
                    for (MyFile s : myFiles) {
                        FileBean fileBean = new FileBean();
                        fileBean.id = Long.valueOf(s.id);
                        fileBean.url = s.url;
                        fileBean.attachId = s.id;
                        // Unlike the photos-only branch, each FileBean here gets taskPointId
                        // rather than taskId.
                        fileBean.taskPointId = EquipmentCheckActivity.this.equipmentMaintenanceTask.id;
                        equipmentMaintenanceTask.imgs.add(fileBean);
                    }

                    uploadAudio(equipmentMaintenanceTask,dialog);

                }

                @Override
                public void error(String msg) {
                    AbstractActivity.stopProgressDialog(dialog);
                }
            });

        } else {
            //都没有
            Dialog dialog = EquipmentCheckActivity.this.startProgressDialog("上传中...");
            updatePoint(equipmentMaintenanceTask, dialog);
        }
    }

    /**
     * Uploads the file at filePath and stores the returned url and id on the task before calling
     * updatePoint. On error it closes the dialog and shows the message, and the task is not
     * submitted.
     */
    private void uploadAudio(EquipmentMaintenanceTask equipmentMaintenanceTask, Dialog dialog) {
        manager.uploadFile(new File(filePath), new ResultCallBack<MyFile>() {
            @Override
            public void success(MyFile file) {
                AbstractActivity.stopProgressDialog(dialog);
                equipmentMaintenanceTask.recording = file.url;
                equipmentMaintenanceTask.recordingId = file.id;
                updatePoint(equipmentMaintenanceTask, dialog);

            }

            @Override
            public void error(String msg) {
                AbstractActivity.stopProgressDialog(dialog);
                ToastUtil.showShort(msg);
            }
        });
    }

    /**
     * Final step for both paths. It stamps the status, finish time and user, flattens the inspect
     * items, then sends the task when online or saves it with maintenanceTaskDao otherwise. The
     * network is checked again here, so a task that valid prepared offline is saved locally.
     */
    private void updatePoint( EquipmentMaintenanceTask equipmentMaintenanceTask, Dialog dialog) {
        equipmentMaintenanceTask.checkStatus = equipmentStatus+"";
        equipmentMaintenanceTask.finishTime = TimeUtil.getCurrentTime(TimeUtil.dateFormatYMDHMS);
        equipmentMaintenanceTask.taskStatus = 2;
        String lat = SPUtils.getSharedStringData(getApplicationContext(), "lat");
        String aLong = SPUtils.getSharedStringData(getApplicationContext(), "long");
        // Round-trips the stored userId through Long, so 0042 becomes 42. A value that is not a
        // decimal number makes Long.valueOf throw NumberFormatException.
        equipmentMaintenanceTask.finishUserId = ""+Long.valueOf(SPUtils.getSharedStringData(getApplicationContext(), "userId"));
        equipmentMaintenanceTask.finishUserName = SPUtils.getSharedStringData(getApplicationContext(), "username");
        equipmentMaintenanceTask.emergencyLevel = emergency;
        List<EquipmentInspect> equipmentInspects = new ArrayList<>();
        if (classifies != null) {
            // Creates one EquipmentInspect per item in every classification, each carrying its
            // classification name and the task id. For example, two classifications holding 3 and
            // 4 items give 7 entries.
            for (EquipmentTemplateClassifty c :classifies) {
                for (EquipmentInspect e:c.classiftyInspectDTOS) {
                    EquipmentInspect equipmentInspect = new EquipmentInspect();
                    equipmentInspect.inspectId = e.id;
                    equipmentInspect.classifyName = c.className;
                    equipmentInspect.classifyId = e.classifyId;
                    equipmentInspect.inputType = e.inputType;
                    equipmentInspect.checkResult = e.checkResult;
                    equipmentInspect.inspectName = e.name;
                    equipmentInspect.taskId = EquipmentCheckActivity.this.equipmentMaintenanceTask.id;
                    equipmentInspects.add(equipmentInspect);
                }
            }
        }
        equipmentMaintenanceTask.inspects = equipmentInspects;
        // template is cleared before submission, and inspects is also stored as JSON in
        // inspectsTemp.
        equipmentMaintenanceTask.template = null;
        equipmentMaintenanceTask.inspectsTemp = JSON.toJSONString(equipmentMaintenanceTask.inspects);
        if (NetWorkUtils.isNetConnected(this)){
            // Coordinates from shared preferences are attached only on the online path.
            equipmentMaintenanceTask.latitude = lat;
            equipmentMaintenanceTask.longitude =aLong;
            uploadDataBynet(equipmentMaintenanceTask,dialog);
        }else {
            try {
                // synchronous false marks the task as not yet sent, and the DAO update overwrites
                // the stored row with the filled-in task.
                equipmentMaintenanceTask.synchronous = false;
                //到本地
                equipmentMaintenanceTask.taskStatus = 2;
                maintenanceTaskDao.update(equipmentMaintenanceTask);
                stopProgressDialog(dialog);

            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                ToastUtil.showShort("提交成功");
                finish();

                RxBus.get().post("refresh_equipment_task", EquipmentCheckActivity.this.equipmentMaintenanceTask);
            }
        }

    }

    /**
     * Sends the task through RetrofitUtils. Only code 0 closes the screen and posts
     * refresh_equipment_task; any other code shows the server message and leaves the form open.
     * onFailed only closes the dialog.
     */
    private void uploadDataBynet(EquipmentMaintenanceTask equipmentMaintenanceTask, Dialog dialog) {
        RetrofitUtils.putEquipmentMaintenanceTask(this, equipmentMaintenanceTask, new AbstractSubscriber<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                AbstractActivity.stopProgressDialog(dialog);
                if (baseResponse.code == 0) {
                    ToastUtil.showShort("提交成功");
                    finish();

                    RxBus.get().post("refresh_equipment_task", new Object());
                } else {
                    ToastUtil.showShort(baseResponse.msg);
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                AbstractActivity.stopProgressDialog(dialog);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Each tap passes the current state to onPlay and then flips isPlaying. Taps therefore go
     * start, pause, resume, pause, and so on until playback completes.
     */
    private void play() {
        RecordingItem item = new RecordingItem();
        item.setName(SPUtils.getSharedStringData(this, "fileName"));
        item.setFilePath(SPUtils.getSharedStringData(this, "filePath"));
        item.setLength((int) SPUtils.getSharedlongData(this, "time"));

        tvRecord.setVisibility(View.VISIBLE);

        onPlay(isPlaying);
        isPlaying = !isPlaying;
    }

    /**
     * A false flag starts a new player when none exists or resumes the paused one; a true flag
     * pauses.
     */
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
     * Reads the path from shared preferences rather than from filePath. prepare() runs
     * synchronously, and if it throws IOException the failure is only logged and the player is
     * kept. The prepared listener starts playback together with the frame animation, and the
     * completion listener releases the player and resets the animation.
     */
    private void startPlaying() {
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(SPUtils.getSharedStringData(this, "filePath"));
            mMediaPlayer.prepare();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mMediaPlayer.start();
                    start();
                }
            });
        } catch (IOException e) {
            LogUtils.logi("prepare() failed");
        }

        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlaying();
                stop();
            }
        });
    }

    /**
     * Releases the player and sets it to null so the next onPlay starts over. Flipping isPlaying
     * here undoes the flip play made when playback began, which leaves the flag false. It also
     * clears the keep-screen-on window flag.
     */
    private void stopPlaying() {
        if (mMediaPlayer != null) {
            mHandler.removeCallbacks(mRunnable);
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            isPlaying = !isPlaying;
            long time = (int) SPUtils.getSharedlongData(this, "time");
            long minutes = TimeUnit.MILLISECONDS.toMinutes(time);
            long seconds = TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(minutes);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Releases the player if audio is still loaded when the screen is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMediaPlayer != null) {
            stopPlaying();
        }
    }

    /**
     * Assumes a player exists. onPlay calls this only when isPlaying is true, which follows a
     * start.
     */
    private void pausePlaying() {
        mHandler.removeCallbacks(mRunnable);
        mMediaPlayer.pause();
    }

    private void resumePlaying() {
        mHandler.removeCallbacks(mRunnable);
        mMediaPlayer.start();
    }

    /**
     * Computes the current playback position in minutes and seconds on the UI thread. The pause,
     * resume and stop methods remove any pending post of it from mHandler.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        long currentDuration = mMediaPlayer.getCurrentPosition();
                        long minutes = TimeUnit.MILLISECONDS.toMinutes(currentDuration);
                        long seconds = TimeUnit.MILLISECONDS.toSeconds(currentDuration) - TimeUnit.MINUTES.toSeconds(minutes);
                    }
                });
            }
        }
    };

    /**
     * 调用照相机拍照
     */
    private void gotoCamera() {
        // 用于保存调用相机拍照后所生成的文件
        String fileName = CommonUtils.getPhotoFileName() + ".jpg";
        // tempFile must survive until onActivityResult, which reads it for the
        // REQUEST_CODE_TAKE_CAMERA result.
        tempFile = FileUtil.createFile(FileUtil.PATH.ETC_PHOTO, fileName);

        // 跳转到调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority passed to FileProvider must match a provider declared for the app. The
        // write grant lets the camera app store its output through photoUri.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {   //如果在Android7.0以上,使用FileProvider获取Uri
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            photoUri = FileProvider.getUriForFile(this, "com.evvaren.housekeeper.beta",tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        } else {    //否则使用Uri.fromFile(file)方法获取Uri
            photoUri = Uri.fromFile(tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        }
        // The chooser lets the user pick which camera app to use, and the result returns under
        // REQUEST_CODE_TAKE_CAMERA.
        startActivityForResult(Intent.createChooser(intent, "拍照"), REQUEST_CODE_TAKE_CAMERA);
    }


    /**
     * Starts the frame animation only if it is not already running, so a repeated prepared
     * callback does not restart it.
     */
    protected void start() {
        if (frameAnim != null && !frameAnim.isRunning()) {
            frameAnim.start();
        }
    }

    /**
     * Selects frame 0 before stopping so imgRecord rests on its first frame after playback ends.
     */
    protected void stop() {
        if (frameAnim != null && frameAnim.isRunning()) {
            frameAnim.selectDrawable(0);
            frameAnim.stop();
        }
    }
}
