/*
 * Shows the signed-in user's profile and the size of local files on the mine screen, and uploads
 * offline data to the server when RxBus events arrive. There are three upload chains. The first
 * sends double-sign tasks, then double-sign positions, then problem reports. The second sends
 * patrol tasks, then patrol positions, then work orders. The third sends equipment maintenance
 * tasks. Each chain opens a progress dialog, reads unsynchronized records through the DAO helpers,
 * uploads each record's images and recording through UserManager and then submits the record; a
 * stage hands over to the next when an int field counting accepted answers equals the list size.
 * These counter fields are reset when a chain starts, and a failed upload or submission shows a
 * toast and stops the dialog without going further.
 */
package com.evvaren.housekeeper.ui.fragment.mine;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telmetor.data.CacheUtil;
import com.telmetor.modules.abouts.AboutAppActivity;
import com.telmetor.modules.double_sign.net.req.DoubleSignRecord;
import com.telmetor.modules.double_sign.net.req.DoublesignPositionReq;
import com.telmetor.modules.message.MyMessageActivity;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.commonutils.ButtonUtils;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.jaydenxiao.common.compressorutils.FileUtil;
import com.evvaren.housekeeper.App;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.api.ResultCallBack;
import com.evvaren.housekeeper.app.SystemServiceRegistry;
import com.evvaren.housekeeper.base.AbstractFragment;
import com.evvaren.housekeeper.base.BaseResponse;
import com.evvaren.housekeeper.base.Constant;
import com.evvaren.housekeeper.bean.DoublesignPosition;
import com.evvaren.housekeeper.bean.DoublesignTask;
import com.evvaren.housekeeper.bean.EquipmentInspect;
import com.evvaren.housekeeper.bean.EquipmentMaintenanceTask;
import com.evvaren.housekeeper.bean.MyFile;
import com.evvaren.housekeeper.bean.PatrolPosition;
import com.evvaren.housekeeper.bean.PatrolTask;
import com.evvaren.housekeeper.bean.ReportProplem;
import com.evvaren.housekeeper.bean.UserInfo;
import com.evvaren.housekeeper.bean.WorkOrder;
import com.evvaren.housekeeper.bean.vo.FileBean;
import com.evvaren.housekeeper.bean.vo.InspectResult;
import com.evvaren.housekeeper.greendao.gen.DaoSession;
import com.evvaren.housekeeper.greendao.gen.PatrolPositionDao;
import com.evvaren.housekeeper.greendao.gen.PatrolTaskDao;
import com.evvaren.housekeeper.greendao.util.DaoUtils;
import com.evvaren.housekeeper.greendao.util.DoublesignDaoUtils;
import com.evvaren.housekeeper.greendao.util.EquipmentDaoUtils;
import com.evvaren.housekeeper.greendao.util.ReportProplemDaoUtils;
import com.evvaren.housekeeper.greendao.util.WorkOrderDaoUtils;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;
import com.evvaren.housekeeper.ui.activity.WebHandlerActivity;
import com.evvaren.housekeeper.ui.activity.mine.FeedbackActivity;
import com.evvaren.housekeeper.ui.activity.mine.PersonInfoActivity;
import com.evvaren.housekeeper.ui.manager.UserManager;
import com.evvaren.housekeeper.util.CommonUtils;
import com.evvaren.housekeeper.util.JsonUtils;
import com.evvaren.housekeeper.util.ViewUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Progress dialogs, startActivity and the hooks initPresenter, initView and getLayoutResource all
 * come from the AbstractFragment superclass chain, since they are called or overridden here
 * without being defined.
 */
public class MineFragment extends AbstractFragment {
    /**
     * Bundle key under which newInstance stores its single string argument.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final int REQUEST_CODE = 161;
    /**
     * Looked up by name in initPresenter. Every profile fetch and every image or recording upload
     * goes through it, so it must be set before getUserInfo or any upload chain runs.
     */
    private UserManager manager;

    /**
     * Package-private so that MineFragment$$ViewBinder can assign them in bind. They are null
     * before bind and again after unbind.
     */
    ImageView imgAvatar;
    TextView tvName;
    TextView tvMessage;
    TextView tvCache;
    TextView tvClearCache;
    RelativeLayout rlHead;
    LinearLayout llTest1;
    SmartRefreshLayout srl;

    /**
     * Puts param1 into the arguments bundle under ARG_PARAM1. The framework keeps fragment
     * arguments when it recreates the fragment.
     */
    public static MineFragment newInstance(String param1) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * The manager and the DAO session are resolved before the first profile fetch, because
     * getUserInfo calls manager and would fail on a null reference otherwise.
     */
    @Override
    public void initPresenter() {
        manager = (UserManager) SystemServiceRegistry.getManager("UserManager");
        daoInstant = App.getDaoInstant();

        getUserInfo();
    }

    /**
     * Pulling down reloads the profile through getUserInfo, with a MaterialHeader as the refresh
     * header. Load-more is turned off, so only the downward pull reacts. srl must already be bound
     * when this runs.
     */
    @Override
    protected void initView() {
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getUserInfo();
            }
        });
        srl.setRefreshHeader(new MaterialHeader(getActivity()));
        srl.setEnableLoadMore(false);
    }

    /**
     * Without a network connection this returns at once and leaves srl in whatever refresh state
     * it is in. Both callbacks close the refresh. Only success fills the views, and only while
     * isAdded() is true, because the answer can arrive after the fragment has been detached.
     */
    private void getUserInfo() {
        if (!NetWorkUtils.isNetConnected(getContext())) {
            return;
        }
        manager.getUserInfo(new ResultCallBack<UserInfo>() {
            @Override
            public void success(UserInfo userInfo) {
                ViewUtils.closeRefresh(srl);
                if (isAdded()) {
                    showContent(userInfo);
                }
            }

            @Override
            public void error(String error) {
                ViewUtils.closeRefresh(srl);
            }
        });
    }

    /**
     * On every resume RxPermissions requests READ_EXTERNAL_STORAGE. requestEach emits one
     * Permission per requested name, which is one here. The cache size is recomputed only when
     * that permission is granted, so a denial leaves the previous text in place.
     */
    @Override
    public void onResume() {
        super.onResume();
        RxPermissions it = new RxPermissions(this);
        it.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            getFileSize();
                        }
                    }
                });
    }

    /**
     * When Constant.FILE_ROOT_PATH does not exist, nothing is updated. Otherwise the root is
     * measured with getFileSize if it is a directory and with getFileSizes if it is a single file.
     */
    private void getFileSize() {
        boolean b = FileUtil.fileIsExists(Constant.FILE_ROOT_PATH);
        LogUtils.logi("b=" + b);
        if (b) {
            File file = new File(Constant.FILE_ROOT_PATH);
            long fileSize1 = 0L;
            try {
                if (file.isDirectory()) {
                    fileSize1 = FileUtil.getFileSize(file);
                } else {
                    fileSize1 = FileUtil.getFileSizes(file);
                }

                // The total shown adds two more parts: FileUtil.getCacheSize for the context and
                // the size of the app cache directory. getContext() has to be non-null at this
                // point.
                long fileSize2 = FileUtil.getCacheSize(getContext());
                long fileSize3 = FileUtil.getFileSize(new File(getContext().getCacheDir().getAbsolutePath()));
                long fileSize = fileSize1 + fileSize2 + fileSize3;
                String formatFileSizeToString = FileUtil.formatFileSizeToString(fileSize);
                // Whether anything shows depends only on the root part. For example, with the root
                // at 0 bytes and the two caches at 2048 bytes in total, the text is cleared and
                // the clear button hidden. With a root above 0, the text is the formatted total
                // followed by two spaces and a bar.
                if (fileSize1 > 0) {
                    tvCache.setText(String.format("%s  |", formatFileSizeToString));
                    tvClearCache.setVisibility(View.VISIBLE);
                } else {
                    tvCache.setText("");
                    tvClearCache.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                // Any exception while measuring is only printed, and tvCache and tvClearCache keep
                // their earlier state.
                e.printStackTrace();
            }

        }
    }

    /**
     * Updates the name and loads avatarAttachUrl into imgAvatar through
     * ImageLoaderUtils.circleImg, with R.mipmap.icon_mine_avatar passed as the drawable resource.
     * It then stores profile data through SPUtils and CacheUtil: the permissions in two forms,
     * userId and superAdmin as strings, and the whole UserInfo as fastjson text under "user".
     * userInfo.permissions must be non-null, because toString is called on it directly.
     */
    private void showContent(UserInfo userInfo) {
        tvName.setText(FormatUtil.checkValue(userInfo.petName));
        ImageLoaderUtils.circleImg(getContext(), imgAvatar, userInfo.avatarAttachUrl, R.mipmap.icon_mine_avatar);
        SPUtils.setSharedStringData(getActivity(), "permissions", userInfo.permissions.toString());


        // This copy of the permissions is the list2String form stored under "key_permissions". The
        // SPUtils copy just above is the list's toString form, so readers must use the key that
        // matches the format they parse.
        CacheUtil.INSTANCE.sString("key_permissions", JsonUtils.INSTANCE.list2String(userInfo.permissions));


        SPUtils.setSharedStringData(getActivity(), "userId", userInfo.userId + "");
        SPUtils.setSharedStringData(getActivity(), "superAdmin", String.valueOf(userInfo.superAdmin));
        SPUtils.setSharedStringData(getActivity(), "user", JSON.toJSONString(userInfo));


    }

    /**
     * Single target of every click wired in MineFragment$$ViewBinder, and the view id chooses the
     * action. Ids not listed fall through and do nothing. rlSetting does not open a screen: it
     * shows a progress dialog and re-fetches the profile through updateUserInfo, which is
     * responsible for closing that dialog. rlBind opens WebHandlerActivity with a "type" string in
     * the bundle.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvClearCache:
                deleteFlie();
                break;
            case R.id.rlHead:
                startActivity(PersonInfoActivity.class);
                break;
            case R.id.rlMessage:
                MyMessageActivity.Companion.newInstance(getContext());
                break;
            case R.id.rlFeedback:
                startActivity(FeedbackActivity.class);
                break;
            case R.id.rlAbout:
                getAbout();
                break;
            case R.id.rlSetting:
                Dialog dialog = startProgressDialog();
                updateUserInfo(dialog);
                break;
            case R.id.rlBind:
                Bundle bundle = new Bundle();
                bundle.putString("type", "微信绑定");
                startActivity(WebHandlerActivity.class, bundle);
                break;
        }
    }

    /**
     * Without a connection it stops the dialog opened in click and returns.
     */
    private void updateUserInfo(Dialog dialog) {
        if (!NetWorkUtils.isNetConnected(getContext())) {
            stopProgressDialog(dialog);
            return;
        }
        // The same callbacks as getUserInfo, except that both outcomes also stop the dialog passed
        // in, and only success shows a toast.
        manager.getUserInfo(new ResultCallBack<UserInfo>() {
            @Override
            public void success(UserInfo userInfo) {
                ViewUtils.closeRefresh(srl);
                if (isAdded()) {
                    showContent(userInfo);
                }
                stopProgressDialog(dialog);
                ToastUtil.showShort("刷新成功");
            }

            @Override
            public void error(String error) {
                ViewUtils.closeRefresh(srl);
                stopProgressDialog(dialog);
            }
        });
    }

    /**
     * Deletion is refused while DoublesignDaoUtils.isNeedUpload reports true, so this method never
     * removes files while double-sign data is still waiting for upload. Otherwise the deletion
     * runs inside an Observable composed with RxSchedulers.io_main, and the Observer updates the
     * views.
     */
    private void deleteFlie() {
        DoublesignDaoUtils.isNeedUpload(new ResultCallBack<Boolean>() {
            @Override
            public void success(Boolean aBoolean) {
                if (aBoolean) {
                    showTip("本地还存在待上传数据，请先上传数据后再做删除操作。");
                } else {
                    Observable.create((ObservableOnSubscribe<Boolean>) e -> {
                        LogUtils.logd("===path===" + Constant.FILE_ROOT_PATH);
                        boolean b = FileUtil.deleteFileOrDirectory(new File(Constant.FILE_ROOT_PATH));
                        // Two more targets are removed after the root: the
                        // image_manager_disk_cache folder inside the app cache directory, and the
                        // cache directory itself through deleteFile.
                        FileUtil.deleteFileOrDirectory(new File(getContext().getCacheDir() + File.separator + "image_manager_disk_cache"));
                        FileUtil.deleteFile(new File(getContext().getCacheDir().getAbsolutePath()));
                        // Only the result for FILE_ROOT_PATH decides between onNext and onError.
                        // The results of the two cache deletions are not checked. onError shows
                        // the exception's message as a toast.
                        if (b) {
                            e.onNext(b);
                            e.onComplete();
                        } else {
                            e.onError(new IOException("清除成功"));
                        }
                    }).compose(RxSchedulers.io_main())
                            .subscribe(new Observer<Boolean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Boolean aBoolean) {
                                    tvClearCache.setVisibility(View.INVISIBLE);
                                    tvCache.setText("");
                                    ToastUtil.showShort("清除成功");
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtil.showShort(e.getMessage());
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
            }

            // When the pending-upload check fails, nothing is shown and no deletion takes place.
            @Override
            public void error(String error) {
            }
        });

    }


    private void getAbout() {
        AboutAppActivity.Companion.newInstance(getContext());
    }


    /**
     * Runs when RxBus delivers an event tagged upload_doublsign_task. A call that
     * ButtonUtils.isFastDoubleClick flags within the 5000L window is dropped, so two close events
     * do not start two runs that share the same counter fields.
     */
    @Subscribe(tags = {@Tag("upload_doublsign_task")})
    public void updateDoubleSignData(Object object) {
        if (ButtonUtils.isFastDoubleClick(5000L)) {
            return;
        }
        uploadDoubleSign();
    }

    /**
     * The counters are reset before the network check, so counts left from an earlier run cannot
     * trigger a later stage early. For example, if patrolTaskSize were left at 2 and the new run
     * had 3 tasks, the first success would make it 3 and start the position stage too soon.
     */
    private void uploadDoubleSign() {
        num = 0;
        patrolPoiSize = 0;
        patrolTaskSize = 0;
        workOrderSize = 0;
        if (!NetWorkUtils.isNetConnected(getContext())) {
            ToastUtil.showShort("请连接网络");
            return;
        }
        Dialog dialog = startProgressDialog();
        getDoubleSignTaskNeedUpload(dialog);
    }

    /**
     * Stage 1 of the double-sign chain reads the tasks that are not yet synchronized. An empty
     * list skips straight to the positions stage. A query error stops the dialog and ends the
     * chain.
     */
    private void getDoubleSignTaskNeedUpload(Dialog dialog) {
        DoublesignDaoUtils.queryDoubleSignDaoTaskBySynchronous(new ResultCallBack<List<DoublesignTask>>() {
            @Override
            public void success(List<DoublesignTask> doublesignTasks) {
                LogUtils.logi("doublesignTasks----" + doublesignTasks.size());
                if (doublesignTasks.size() > 0) {
                    uploadDoublesignTask(dialog, doublesignTasks);
                } else {
                    getDoubleSignPositionData(dialog);
                }

            }

            @Override
            public void error(String error) {
                stopProgressDialog(dialog);
                ToastUtil.showShort(error);
            }
        });
    }

    /**
     * Sends every task at once without waiting for answers, so progress is counted in
     * patrolTaskSize, the same field the patrol chain uses. With 3 tasks, the third code-0 answer
     * makes the count 3 and starts the positions stage exactly once. A non-zero code or a failure
     * on any task stops the dialog, the count never reaches 3, and the later stages do not run.
     * upload_comprehensive_task_result is posted on success, on failure and again on completion.
     */
    private void uploadDoublesignTask(Dialog dialog, List<DoublesignTask> doublesignTasks) {
        for (DoublesignTask doublesignTask : doublesignTasks) {
            RetrofitUtils.finishDoublesignTask(getActivity(), doublesignTask, new AbstractSubscriber<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    RxBus.get().post("upload_comprehensive_task_result", new Object());
                    if (response.code == 0) {
                        patrolTaskSize++;
                        if (patrolTaskSize == doublesignTasks.size()) {
                            getDoubleSignPositionData(dialog);
                        }
                        // The next stage may already have been started above before this task is
                        // marked synchronous and written back through updateDoublesignTask.
                        doublesignTask.synchronous = true;
                        DoublesignDaoUtils.updateDoublesignTask(doublesignTask);
                    } else {
                        ToastUtil.showShort(response.msg);
                        stopProgressDialog(dialog);
                    }
                }

                @Override
                public void onFailed(String error, String serviceName) {
                    RxBus.get().post("upload_comprehensive_task_result", new Object());
                    ToastUtil.showShort(error);
                    stopProgressDialog(dialog);
                }

                @Override
                public void onCompleted() {
                    RxBus.get().post("upload_comprehensive_task_result", new Object());
                }
            });
        }
    }

    /**
     * Stage 2 reads positions whose complete status is "1". An empty list moves on to problem
     * reports. A query error only shows a toast.
     */
    private void getDoubleSignPositionData(Dialog dialog) {
        DoublesignDaoUtils.queryDoubleSignPositionByCompleteStatus("1", new ResultCallBack<List<DoublesignPosition>>() {
            @Override
            public void success(List<DoublesignPosition> doublesignPositions) {
                LogUtils.logi("doublesignPositions=" + doublesignPositions.size());
                if (doublesignPositions.size() > 0) {
                    uploadDoublesignPositions(doublesignPositions, dialog);
                } else {
                    uploadReportProplem(dialog);
                }

            }

            @Override
            public void error(String error) {
                ToastUtil.showShort(error);
            }
        });
    }

    /**
     * For each position, itemsTemplate JSON is first parsed into items and then cleared. Next,
     * imagesTemplate and recording choose one of four routes, and "[]" counts as no images. With
     * both, the images upload first and then the recording. With images only, only the images
     * upload. With neither, the position goes straight to updatepoint. With a recording only, only
     * the recording uploads. For example, "[]" with a recording path takes the recording-only
     * route. Every route ends in updatepoint.
     */
    private void uploadDoublesignPositions(List<DoublesignPosition> doublesignPositions, Dialog dialog) {
        if (doublesignPositions == null) {
            return;
        }
        for (DoublesignPosition doublesignPosition : doublesignPositions) {
            LogUtils.logi(doublesignPosition.itemsTemplate + "=========uploadDoublesignPositions=========\n" + doublesignPosition.toString());
            if (!TextUtils.isEmpty(doublesignPosition.itemsTemplate)) {
                doublesignPosition.items = JSON.parseArray(doublesignPosition.itemsTemplate, InspectResult.class);
                doublesignPosition.itemsTemplate = null;
            }
            if (!TextUtils.isEmpty(doublesignPosition.imagesTemplate) && !doublesignPosition.imagesTemplate.equals("[]") && !TextUtils.isEmpty(doublesignPosition.recording)) {//有图片有录音
                List<FileBean> fileBeans = JSON.parseArray(doublesignPosition.imagesTemplate, FileBean.class);
                List<String> paths = new ArrayList<>();
                LogUtils.logi("=========fileBeans=========\n" + fileBeans);
                // A null parse result returns from the whole method, so positions later in the
                // list are not started in this run.
                if (fileBeans == null) {
                    return;
                }
                for (FileBean fileBean : fileBeans) {
                    paths.add(fileBean.url);
                }
                putDoublesignImages(doublesignPositions, doublesignPosition, paths, doublesignPosition.recording, dialog);
                LogUtils.logi("有图片有录音");
            } else if (!TextUtils.isEmpty(doublesignPosition.imagesTemplate) && !"[]".equals(doublesignPosition.imagesTemplate) && TextUtils.isEmpty(doublesignPosition.recording)) {
                LogUtils.logi("有图片  没有录音");
                List<FileBean> fileBeans = JSON.parseArray(doublesignPosition.imagesTemplate, FileBean.class);
                List<String> paths = new ArrayList<>();
                for (FileBean fileBean : fileBeans) {
                    paths.add(fileBean.url);
                }
                putDoublesignImages(doublesignPositions, doublesignPosition, paths, null, dialog);
            } else if ((TextUtils.isEmpty(doublesignPosition.imagesTemplate) || "[]".equals(doublesignPosition.imagesTemplate)) && TextUtils.isEmpty(doublesignPosition.recording)) {
                updatepoint(doublesignPositions, doublesignPosition, dialog);
                LogUtils.logi("没有文件");
            } else {//有录音没有图片
                uploadRecording(doublesignPosition.recording, doublesignPosition, doublesignPositions, dialog);
                LogUtils.logi("有录音没有图片");
            }
        }

    }

    /**
     * @param doublesignPositions 上传实例集合
     * @param doublesignPosition  上传实例
     * @param paths               图片路径
     * @param audioPath           录音路径
     * @param dialog              对话框
     */
    private void putDoublesignImages(List<DoublesignPosition> doublesignPositions, DoublesignPosition doublesignPosition, List<String> paths, String audioPath, Dialog dialog) {
        // Uploads all local image paths in one putImgs call. On success, images is rebuilt from
        // the returned files. Each FileBean gets the server id through Long.valueOf, so the id
        // must be numeric text, plus the url and this position's id as taskPointId. A non-null
        // audioPath continues to the recording upload; otherwise the position goes straight to
        // submission.
        manager.putImgs(paths, new ResultCallBack<List<MyFile>>() {
            @Override
            public void success(List<MyFile> myFiles) {
                num++;
                doublesignPosition.images = new ArrayList<>();
                for (MyFile myFile : myFiles) {
                    FileBean fileBean = new FileBean();
                    fileBean.id = Long.valueOf(myFile.id);
                    fileBean.url = myFile.url;
                    fileBean.attachId = myFile.id;
                    fileBean.taskPointId = doublesignPosition.id;
                    doublesignPosition.images.add(fileBean);
                }
                if (audioPath != null) {
                    uploadRecording(audioPath, doublesignPosition, doublesignPositions, dialog);
                } else {
                    updatepoint(doublesignPositions, doublesignPosition, dialog);
                }
            }

            @Override
            public void error(String error) {
                ToastUtil.showShort(error);
                stopProgressDialog(dialog);
            }
        });
    }

    /**
     * Replaces the local recording path with the server url and stores the returned id, so the
     * request built in updatepoint refers to the uploaded file rather than the local one.
     */
    private void uploadRecording(String audioPath, DoublesignPosition doublesignPosition, List<DoublesignPosition> doublesignPositions, Dialog dialog) {
        manager.uploadFile(new File(audioPath), new ResultCallBack<MyFile>() {
            @Override
            public void success(MyFile myFile) {
                doublesignPosition.recording = myFile.url;
                doublesignPosition.recordingId = myFile.id;
                updatepoint(doublesignPositions, doublesignPosition, dialog);
            }

            @Override
            public void error(String error) {
                ToastUtil.showShort(error);
                stopProgressDialog(dialog);
            }
        });
    }

    /**
     * Builds the request from the stored position. Image ids and urls go into two parallel lists,
     * s1 and s2, in the same order. This overload is chosen whenever the argument is a
     * DoublesignPosition.
     */
    private void updatepoint(List<DoublesignPosition> doublesignPositions, DoublesignPosition doublesignPosition, Dialog dialog) {

        List<String> s1 = new ArrayList<>();
        List<String> s2 = new ArrayList<>();
        for (FileBean file : doublesignPosition.images) {
            s1.add(file.id + "");
            s2.add(file.url);
        }
        String recordingId = doublesignPosition.recordingId == null ? "" : doublesignPosition.recordingId;

        // The constructor takes its values by position, so this order must match
        // DoubleSignRecord's parameter list. The two empty strings, true and 1 are fixed here
        // rather than read from the position.
        DoubleSignRecord doubleSignRecord = new DoubleSignRecord(doublesignPosition.checkTime, doublesignPosition.liableId + "", true, 1
                , doublesignPosition.pointId == null ? 0 : doublesignPosition.pointId,
                "", "",
                doublesignPosition.remark == null ? "" : doublesignPosition.remark, s1, s2,
                doublesignPosition.templateText == null ? "" : doublesignPosition.templateText,
                recordingId, doublesignPosition.taskId == null ? 0 : doublesignPosition.taskId, doublesignPosition.emergencyLevel);

        DoublesignPositionReq doublesignPositionReq = new DoublesignPositionReq();
        // checkStatus is a string field and must hold a decimal integer. Anything else makes
        // Integer.parseInt throw before any request is sent.
        doublesignPositionReq.setCheckStatus(Integer.parseInt(doublesignPosition.checkStatus));
        doublesignPositionReq.setCheckTime(doublesignPosition.checkTime);
        // completeStatus is always sent as 1. For the nullable fields that follow, null is
        // replaced by "", 0, false or an empty list, so the request never carries a null in those
        // fields. The templates list is always empty.
        doublesignPositionReq.setCompleteStatus(1);
        doublesignPositionReq.setDoubleSignRecord(doubleSignRecord);
        doublesignPositionReq.setEmergencyLevel(doublesignPosition.emergencyLevel == null ? "" : doublesignPosition.emergencyLevel.toString());
        doublesignPositionReq.setId(doublesignPosition.id == null ? 0 : doublesignPosition.id);
        doublesignPositionReq.setImages(doublesignPosition.images == null ? new ArrayList<>() : doublesignPosition.images);
        doublesignPositionReq.setItems(doublesignPosition.items == null ? new ArrayList<>() : doublesignPosition.items);
        doublesignPositionReq.setImagesTemplate(doublesignPosition.imagesTemplate == null ? "" : doublesignPosition.imagesTemplate);
        doublesignPositionReq.setItemsTemplate(doublesignPosition.itemsTemplate == null ? "" : doublesignPosition.itemsTemplate);
        doublesignPositionReq.setSynchronous(doublesignPosition.synchronous == null ? false : doublesignPosition.synchronous);
        doublesignPositionReq.setLatitude(doublesignPosition.latitude == null ? "" : doublesignPosition.latitude);
        doublesignPositionReq.setLiableId(doublesignPosition.liableId == null ? "" : doublesignPosition.liableId.toString());
        doublesignPositionReq.setLiableName(doublesignPosition.liableName == null ? "" : doublesignPosition.liableName);
        doublesignPositionReq.setLineId(doublesignPosition.lineId == null ? 0 : doublesignPosition.lineId);
        doublesignPositionReq.setLongitude(doublesignPosition.longitude == null ? "" : doublesignPosition.longitude);
        doublesignPositionReq.setPatrollerId(doublesignPosition.patrollerId == null ? 0 : doublesignPosition.patrollerId);
        doublesignPositionReq.setPatrollerName(doublesignPosition.patrollerName == null ? "" : doublesignPosition.patrollerName);
        doublesignPositionReq.setPhotograph(doublesignPosition.photograph == null ? 0 : doublesignPosition.photograph);
        doublesignPositionReq.setPlace(doublesignPosition.place == null ? "" : doublesignPosition.place);
        doublesignPositionReq.setPointId(doublesignPosition.pointId == null ? 0 : doublesignPosition.pointId);
        doublesignPositionReq.setPointName(doublesignPosition.pointName == null ? "" : doublesignPosition.pointName);
        doublesignPositionReq.setPosition(doublesignPosition.position == null ? "" : doublesignPosition.position);
        doublesignPositionReq.setRecording(doublesignPosition.recording == null ? "" : doublesignPosition.recording);
        doublesignPositionReq.setRecordingId(doublesignPosition.recordingId == null ? "" : doublesignPosition.recordingId);
        doublesignPositionReq.setRemark(doublesignPosition.remark == null ? "" : doublesignPosition.remark);
        doublesignPositionReq.setSign(doublesignPosition.sign == null ? 0 : doublesignPosition.sign);
        doublesignPositionReq.setTaskId(doublesignPosition.taskId == null ? 0 : doublesignPosition.taskId);
        doublesignPositionReq.setTemplateText(doublesignPosition.templateText == null ? "" : doublesignPosition.templateText);
        doublesignPositionReq.setTemplates(new ArrayList<>());


        // sum++ logs the value before incrementing, so the first submission logs 0. The counter is
        // shared with the patrol overload of updatepoint.
        LogUtils.logi("提交次数" + sum++);
        LogUtils.logi("提交数据:\n" + doublesignPositionReq.toString());
        RetrofitUtils.putDoublesignPoint(getActivity(), doublesignPositionReq, new AbstractSubscriber<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // Code-0 answers are counted in patrolPoiSize. When the count equals the list
                // size, the chain moves on to problem reports. refresh_patrol_poi and
                // refresh_patrol_task are posted once for every accepted position, and the
                // position is then marked synchronous and saved.
                if (response.code == 0) {
                    patrolPoiSize++;
                    RxBus.get().post("refresh_patrol_poi", new Object());
                    RxBus.get().post("refresh_patrol_task", new Object());
                    if (patrolPoiSize == doublesignPositions.size()) {
                        uploadReportProplem(dialog);
                    }
                    doublesignPosition.synchronous = true;
                    DoublesignDaoUtils.updateDoublesignPosition(doublesignPosition);
                } else {
                    ToastUtil.showShort(response.msg);
                    stopProgressDialog(dialog);
                }
            }

            @Override
            public void onFailed(String error, String serviceName) {
                ToastUtil.showShort(error);
                stopProgressDialog(dialog);
            }

            @Override
            public void onCompleted() {

            }
        });
    }


    /**
     * sum only numbers submissions in the log. num is reset at the start of each chain and
     * increased after each successful image batch of a position.
     */
    private int sum = 0, num = 0;

    /**
     * Entry point of the patrol chain for tag upload_comprehensive_task, with the same 5000L
     * debounce as the double-sign entry point.
     */
    @Subscribe(tags = {@Tag("upload_comprehensive_task")})
    public void refershData(Object s) {
        if (ButtonUtils.isFastDoubleClick(5000L)) {
            return;
        }
        uploadPatrol();
    }

    /**
     * Same reset and network check as uploadDoubleSign. The two chains share patrolTaskSize,
     * patrolPoiSize and workOrderSize, so running both at the same time would mix their counts.
     */
    private void uploadPatrol() {
        num = 0;
        patrolPoiSize = 0;
        patrolTaskSize = 0;
        workOrderSize = 0;
        if (!NetWorkUtils.isNetConnected(getContext())) {
            ToastUtil.showShort("请连接网络");
            return;
        }
        Dialog dialog = startProgressDialog();
        getPatrolTaskNeedUpload(dialog);
    }

    /**
     * Stage 1 of the patrol chain reads patrol tasks that are not yet synchronized. An empty list
     * goes on to positions. A query error stops the dialog.
     */
    private void getPatrolTaskNeedUpload(Dialog dialog) {
        DaoUtils.queryPatrolTaskBySynchronous(new ResultCallBack<List<PatrolTask>>() {
            @Override
            public void success(List<PatrolTask> patrolTasks) {
                LogUtils.logi("patrolTasks----" + patrolTasks.size());
                if (patrolTasks.size() > 0) {
                    uploadPatrolTask(dialog, patrolTasks);
                } else {
                    getPatrolPositionData(dialog);
                }

            }

            @Override
            public void error(String error) {
                stopProgressDialog(dialog);
                ToastUtil.showShort(error);
            }
        });
    }

    /**
     * The same fan-out and counting as uploadDoublesignTask, reusing patrolTaskSize. Each accepted
     * task is marked synchronous and written back with DaoUtils.updatePatrolTask.
     */
    private void uploadPatrolTask(Dialog dialog, List<PatrolTask> patrolTasks) {
        for (PatrolTask patrolTask : patrolTasks) {
            RetrofitUtils.finishPatrolTask(getActivity(), patrolTask, new AbstractSubscriber<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    RxBus.get().post("upload_comprehensive_task_result", new Object());
                    if (response.code == 0) {
                        patrolTaskSize++;
                        if (patrolTaskSize == patrolTasks.size()) {
                            getPatrolPositionData(dialog);
                        }
                        patrolTask.synchronous = true;
                        DaoUtils.updatePatrolTask(patrolTask);
                    } else {
                        ToastUtil.showShort(response.msg);
                        stopProgressDialog(dialog);
                    }
                }

                @Override
                public void onFailed(String error, String serviceName) {
                    RxBus.get().post("upload_comprehensive_task_result", new Object());
                    ToastUtil.showShort(error);
                    stopProgressDialog(dialog);
                }

                @Override
                public void onCompleted() {
                    RxBus.get().post("upload_comprehensive_task_result", new Object());
                }
            });
        }
    }

    /**
     * Stage 2 reads patrol positions with complete status "1". An empty list goes on to work
     * orders. A query error shows a toast and stops the dialog.
     */
    private void getPatrolPositionData(Dialog dialog) {
        DaoUtils.queryPatrolPositionByCompleteStatus("1", new ResultCallBack<List<PatrolPosition>>() {
            @Override
            public void success(List<PatrolPosition> patrolPositions) {
                LogUtils.logi("patrolPositions=" + patrolPositions.size());
                if (patrolPositions.size() > 0) {
                    uploadPatrolPositions(patrolPositions, dialog);
                } else {
                    uploadIssue(dialog);
                }

            }

            @Override
            public void error(String error) {
                ToastUtil.showShort(error);
                stopProgressDialog(dialog);
            }
        });
    }

    /**
     * Counters for the position and task stages. Both upload chains use them, and each chain's
     * entry method resets them.
     */
    private int patrolPoiSize, patrolTaskSize;

    /**
     * The same four-way routing as uploadDoublesignPositions, keyed on imagesTemplate ("[]"
     * meaning none) and recording. It dispatches to the PatrolPosition overloads of putImages,
     * uploadRecording and updatepoint.
     */
    private void uploadPatrolPositions(List<PatrolPosition> patrolPositions, Dialog dialog) {
        for (PatrolPosition patrolPosition : patrolPositions) {
            if (!TextUtils.isEmpty(patrolPosition.itemsTemplate)) {
                patrolPosition.items = JSON.parseArray(patrolPosition.itemsTemplate, InspectResult.class);
                patrolPosition.itemsTemplate = null;
            }
            if (!TextUtils.isEmpty(patrolPosition.imagesTemplate) && !patrolPosition.imagesTemplate.equals("[]") && !TextUtils.isEmpty(patrolPosition.recording)) {//有图片有录音
                List<FileBean> fileBeans = JSON.parseArray(patrolPosition.imagesTemplate, FileBean.class);
                List<String> paths = new ArrayList<>();
                for (FileBean fileBean : fileBeans) {
                    paths.add(fileBean.url);
                }
                putImages(patrolPositions, patrolPosition, paths, patrolPosition.recording, dialog);
                LogUtils.logi("有图片有录音");
            } else if (!TextUtils.isEmpty(patrolPosition.imagesTemplate) && !"[]".equals(patrolPosition.imagesTemplate) && TextUtils.isEmpty(patrolPosition.recording)) {
                LogUtils.logi("有图片  没有录音");
                List<FileBean> fileBeans = JSON.parseArray(patrolPosition.imagesTemplate, FileBean.class);
                List<String> paths = new ArrayList<>();
                for (FileBean fileBean : fileBeans) {
                    paths.add(fileBean.url);
                }
                putImages(patrolPositions, patrolPosition, paths, null, dialog);
            } else if ((TextUtils.isEmpty(patrolPosition.imagesTemplate) || "[]".equals(patrolPosition.imagesTemplate)) && TextUtils.isEmpty(patrolPosition.recording)) {
                updatepoint(patrolPositions, patrolPosition, dialog);
                LogUtils.logi("没有文件");
            } else {//有录音没有图片
                uploadRecording(patrolPosition.recording, patrolPosition, patrolPositions, dialog);
                LogUtils.logi("有录音没有图片");
            }
        }
    }

    /**
     * Java picks this overload from the PatrolPosition argument type. On success, images is
     * rebuilt from the returned files with their server ids and taskPointId. path being non-null
     * decides whether the recording upload comes next.
     */
    private void putImages(List<PatrolPosition> patrolPositions, PatrolPosition patrolPosition, List<String> paths, String path, Dialog dialog) {
        manager.putImgs(paths, new ResultCallBack<List<MyFile>>() {
            @Override
            public void success(List<MyFile> myFiles) {
                num++;
                patrolPosition.images = new ArrayList<>();
                for (MyFile myFile : myFiles) {
                    FileBean fileBean = new FileBean();
                    fileBean.id = Long.valueOf(myFile.id);
                    fileBean.url = myFile.url;
                    fileBean.attachId = myFile.id;
                    fileBean.taskPointId = patrolPosition.id;
                    patrolPosition.images.add(fileBean);
                }
                if (path != null) {
                    uploadRecording(path, patrolPosition, patrolPositions, dialog);
                } else {
                    updatepoint(patrolPositions, patrolPosition, dialog);
                }
            }

            @Override
            public void error(String error) {
                ToastUtil.showShort(error);
                stopProgressDialog(dialog);
            }
        });
    }

    /**
     * Overwrites recording with the server url and sets recordingId before the position is
     * submitted.
     */
    private void uploadRecording(String s, PatrolPosition patrolPosition, List<PatrolPosition> patrolPositions, Dialog dialog) {
        manager.uploadFile(new File(s), new ResultCallBack<MyFile>() {
            @Override
            public void success(MyFile myFile) {
                patrolPosition.recording = myFile.url;
                patrolPosition.recordingId = myFile.id;
                updatepoint(patrolPositions, patrolPosition, dialog);
            }

            @Override
            public void error(String error) {
                ToastUtil.showShort(error);
                stopProgressDialog(dialog);
            }
        });
    }

    /**
     * Unlike the double-sign version, the PatrolPosition object itself is sent. The three template
     * fields are nulled first so the local JSON copies stay out of the request. The same object,
     * with those fields still null, is later passed to DaoUtils.updatePatrolPosition.
     */
    private void updatepoint(List<PatrolPosition> patrolPositions, PatrolPosition patrolPosition, Dialog dialog) {
        patrolPosition.imagesTemplate = null;
        patrolPosition.itemsTemplate = null;
        patrolPosition.templateText = null;
        LogUtils.logi("提交次数" + sum++);
        RetrofitUtils.putPatrolPoint(getActivity(), patrolPosition, new AbstractSubscriber<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // patrolPoiSize counts accepted positions. When it equals the list size,
                // uploadIssue starts the work-order stage. Each accepted position posts the two
                // refresh events and is marked synchronous.
                if (response.code == 0) {
                    patrolPoiSize++;
                    RxBus.get().post("refresh_patrol_poi", new Object());
                    RxBus.get().post("refresh_patrol_task", new Object());
                    if (patrolPoiSize == patrolPositions.size()) {
                        uploadIssue(dialog);
                    }
                    patrolPosition.synchronous = true;
                    DaoUtils.updatePatrolPosition(patrolPosition);
                } else {
                    ToastUtil.showShort(response.msg);
                    stopProgressDialog(dialog);
                }
            }

            @Override
            public void onFailed(String error, String serviceName) {
                ToastUtil.showShort(error);
                stopProgressDialog(dialog);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Stage 3 of the double-sign chain. With nothing pending, the chain ends here: it posts
     * refresh_todo_upload, shows a toast and stops the dialog. Otherwise uploadReportProplems
     * runs, and postReportProplem closes the dialog once every report is accepted.
     */
    public void uploadReportProplem(Dialog dialog) {
        ReportProplemDaoUtils.queryReportProplemBySynchronous(new ResultCallBack<List<ReportProplem>>() {
            @Override
            public void success(List<ReportProplem> reportProplems) {
                LogUtils.logi("workOrders=" + reportProplems.size());
                if (reportProplems.size() > 0) {
                    uploadReportProplems(reportProplems, dialog);
                } else {
                    RxBus.get().post("refresh_todo_upload", new Object());
                    ToastUtil.showShort("提交成功");
                    stopProgressDialog(dialog);
                }

            }

            @Override
            public void error(String error) {
                stopProgressDialog(dialog);
            }
        });
    }

    /**
     * Routes each report by taskPicsList (local image paths; null or empty means none) and
     * soundAttachUrl. Images go first, then the recording, then postReportProplem, and any step
     * whose data is absent is skipped. For example, an empty list with a sound path goes straight
     * to uploadRecording.
     */
    private void uploadReportProplems(List<ReportProplem> reportProplems, Dialog dialog) {
        for (ReportProplem reportProplem : reportProplems) {
            if (reportProplem.taskPicsList != null && reportProplem.taskPicsList.size() > 0 && !TextUtils.isEmpty(reportProplem.soundAttachUrl)) {//有图片有录音
                LogUtils.logi("workOrder.taskPicsList=" + reportProplem.taskPicsList.size());
                putImages(reportProplems, reportProplem, reportProplem.taskPicsList, reportProplem.soundAttachUrl, dialog);
                LogUtils.logi("有图片有录音");
            } else if (reportProplem.taskPicsList != null && reportProplem.taskPicsList.size() > 0 && TextUtils.isEmpty(reportProplem.soundAttachUrl)) {
                LogUtils.logi("workOrder.taskPicsList=" + reportProplem.taskPicsList.size());
                LogUtils.logi("有图片  没有录音");
                putImages(reportProplems, reportProplem, reportProplem.taskPicsList, null, dialog);
            } else if ((reportProplem.taskPicsList == null || reportProplem.taskPicsList.size() == 0) && TextUtils.isEmpty(reportProplem.soundAttachUrl)) {
                postReportProplem(reportProplems, reportProplem, dialog);
                LogUtils.logi("没有文件");
            } else {//有录音没有图片
                uploadRecording(reportProplem.soundAttachUrl, reportProplem, reportProplems, dialog);
                LogUtils.logi("有录音没有图片");
            }
        }
    }

    /**
     * The server id is stored as a Long through Long.valueOf, so a non-numeric id throws inside
     * the callback. soundAttachUrl keeps the local path.
     */
    private void uploadRecording(String s, ReportProplem reportProplem, List<ReportProplem> reportProplems, Dialog dialog) {
        manager.uploadFile(new File(s), new ResultCallBack<MyFile>() {
            @Override
            public void success(MyFile myFile) {
                reportProplem.soundAttachId = Long.valueOf(myFile.id);
                postReportProplem(reportProplems, reportProplem, dialog);
            }

            @Override
            public void error(String error) {
                ToastUtil.showShort(error);
                stopProgressDialog(dialog);
            }
        });
    }

    /**
     * On success, taskPicsList changes meaning: the local paths are replaced by the returned
     * server ids. The soundAttachUrl argument, taken before the upload, decides whether the
     * recording comes next.
     */
    private void putImages(List<ReportProplem> reportProplems, ReportProplem reportProplem, List<String> taskPicsList, String soundAttachUrl, Dialog dialog) {
        manager.putImgs(taskPicsList, new ResultCallBack<List<MyFile>>() {
            @Override
            public void success(List<MyFile> myFiles) {
                reportProplem.taskPicsList = new ArrayList<>();
                for (MyFile myFile : myFiles) {
                    reportProplem.taskPicsList.add(myFile.id);
                }
                if (!TextUtils.isEmpty(soundAttachUrl)) {
                    uploadRecording(soundAttachUrl, reportProplem, reportProplems, dialog);
                } else {
                    postReportProplem(reportProplems, reportProplem, dialog);
                }
            }

            @Override
            public void error(String error) {
                ToastUtil.showShort(error);
                stopProgressDialog(dialog);
            }
        });
    }

    /**
     * Once uploaded, a problem report is deleted locally, not kept as synchronous. On a non-zero
     * code or a failure the dialog is stopped here.
     */
    private void postReportProplem(List<ReportProplem> reportProplems, ReportProplem reportProplem, Dialog dialog) {
        RetrofitUtils.postReportProplem(getActivity(), reportProplem, new AbstractSubscriber<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // workOrderSize counts accepted reports. When it reaches the list size, the dialog
                // closes and a toast is shown. Errors from the local delete are ignored.
                if (response.code == 0) {
                    workOrderSize++;
                    if (workOrderSize == reportProplems.size()) {
                        stopProgressDialog(dialog);
                        ToastUtil.showShort("提交成功");
                    }
                    reportProplem.synchronous = true;
                    ReportProplemDaoUtils.delete(reportProplem, new ResultCallBack<String>() {
                        @Override
                        public void success(String s) {
                            LogUtils.logi("删除成功");
                        }

                        @Override
                        public void error(String error) {

                        }
                    });
                } else {
                    ToastUtil.showShort(response.msg);
                    stopProgressDialog(dialog);
                }
            }

            @Override
            public void onFailed(String error, String serviceName) {
                ToastUtil.showShort(error);
                stopProgressDialog(dialog);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Stage 3 of the patrol chain. With no pending work orders it ends the same way as
     * uploadReportProplem. Otherwise the list overload below uploads them.
     */
    public void uploadIssue(Dialog dialog) {
        WorkOrderDaoUtils.queryWorkOrderBySynchronous(new ResultCallBack<List<WorkOrder>>() {
            @Override
            public void success(List<WorkOrder> workOrders) {
                LogUtils.logi("workOrders=" + workOrders.size());
                if (workOrders.size() > 0) {
                    uploadIssue(workOrders, dialog);
                } else {
                    RxBus.get().post("refresh_todo_upload", new Object());
                    ToastUtil.showShort("提交成功");
                    stopProgressDialog(dialog);
                }

            }

            @Override
            public void error(String error) {
                stopProgressDialog(dialog);
            }
        });
    }

    /**
     * Counts accepted problem reports or work orders in stage 3 of either chain, and is compared
     * with the size of the list being sent.
     */
    private int workOrderSize;

    /**
     * The same routing as uploadReportProplems, keyed on each work order's taskPicsList and
     * soundAttachUrl, and ending in updateWorkOrder.
     */
    private void uploadIssue(List<WorkOrder> workOrders, Dialog dialog) {
        for (WorkOrder workOrder : workOrders) {
            if (workOrder.taskPicsList != null && workOrder.taskPicsList.size() > 0 && !TextUtils.isEmpty(workOrder.soundAttachUrl)) {//有图片有录音
                LogUtils.logi("workOrder.taskPicsList=" + workOrder.taskPicsList.size());
                putImages(workOrders, workOrder, workOrder.taskPicsList, workOrder.soundAttachUrl, dialog);
                LogUtils.logi("有图片有录音");
            } else if (workOrder.taskPicsList != null && workOrder.taskPicsList.size() > 0 && TextUtils.isEmpty(workOrder.soundAttachUrl)) {
                LogUtils.logi("workOrder.taskPicsList=" + workOrder.taskPicsList.size());
                LogUtils.logi("有图片  没有录音");
                putImages(workOrders, workOrder, workOrder.taskPicsList, null, dialog);
            } else if ((workOrder.taskPicsList == null || workOrder.taskPicsList.size() == 0) && TextUtils.isEmpty(workOrder.soundAttachUrl)) {
                updateWorkOrder(workOrders, workOrder, dialog);
                LogUtils.logi("没有文件");
            } else {//有录音没有图片
                uploadRecording(workOrder.soundAttachUrl, workOrder, workOrders, dialog);
                LogUtils.logi("有录音没有图片");
            }
        }
    }

    /**
     * Stores the uploaded file id as soundAttachId through Long.valueOf, which accepts numeric ids
     * only, before posting the work order.
     */
    private void uploadRecording(String s, WorkOrder workOrder, List<WorkOrder> workOrders, Dialog dialog) {
        manager.uploadFile(new File(s), new ResultCallBack<MyFile>() {
            @Override
            public void success(MyFile myFile) {
                workOrder.soundAttachId = Long.valueOf(myFile.id);
                updateWorkOrder(workOrders, workOrder, dialog);
            }

            @Override
            public void error(String error) {
                ToastUtil.showShort(error);
                stopProgressDialog(dialog);
            }
        });
    }

    /**
     * On success, the local paths in taskPicsList are replaced with the server ids, then the work
     * order goes on to the recording upload or straight to updateWorkOrder.
     */
    private void putImages(List<WorkOrder> workOrders, WorkOrder workOrder, List<String> taskPicsList, String soundAttachUrl, Dialog dialog) {
        manager.putImgs(taskPicsList, new ResultCallBack<List<MyFile>>() {
            @Override
            public void success(List<MyFile> myFiles) {
                workOrder.taskPicsList = new ArrayList<>();
                for (MyFile myFile : myFiles) {
                    workOrder.taskPicsList.add(myFile.id);
                }
                if (!TextUtils.isEmpty(soundAttachUrl)) {
                    uploadRecording(soundAttachUrl, workOrder, workOrders, dialog);
                } else {
                    updateWorkOrder(workOrders, workOrder, dialog);
                }
            }

            @Override
            public void error(String error) {
                ToastUtil.showShort(error);
                stopProgressDialog(dialog);
            }
        });
    }

    /**
     * An uploaded work order is deleted locally. onFailed shows a toast and stops the dialog.
     */
    private void updateWorkOrder(List<WorkOrder> workOrders, WorkOrder workOrder, Dialog dialog) {
        RetrofitUtils.postWorkOrder(getActivity(), workOrder, new AbstractSubscriber<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // When workOrderSize reaches the list size, the dialog closes and a toast is
                // shown. A non-zero code shows the server message and stops the dialog. An
                // accepted work order is deleted locally, and delete errors are ignored.
                if (response.code == 0) {
                    workOrderSize++;
                    if (workOrderSize == workOrders.size()) {
                        stopProgressDialog(dialog);
                        ToastUtil.showShort("提交成功");
                    }
                    workOrder.synchronous = true;
                    WorkOrderDaoUtils.delete(workOrder, new ResultCallBack<String>() {
                        @Override
                        public void success(String s) {
                            LogUtils.logi("删除成功");
                        }

                        @Override
                        public void error(String error) {

                        }
                    });
                } else {
                    ToastUtil.showShort(response.msg);
                    stopProgressDialog(dialog);
                }
            }

            @Override
            public void onFailed(String error, String serviceName) {
                ToastUtil.showShort(error);
                stopProgressDialog(dialog);
            }

            @Override
            public void onCompleted() {

            }
        });
    }


    private void deleteAll() {
        PatrolTaskDao patrolTaskDao = daoInstant.getPatrolTaskDao();
        PatrolPositionDao patrolPositionDao = daoInstant.getPatrolPositionDao();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                patrolTaskDao.deleteAll();
                patrolPositionDao.deleteAll();
                e.onNext("成功");
                e.onComplete();
            }
        }).compose(RxSchedulers.io_main())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        LogUtils.logi(s + patrolTaskDao.loadAll().size());
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logi(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * DAO session set in initPresenter from App.getDaoInstant().
     */
    private DaoSession daoInstant;


    /**
     * Entry point of the equipment chain for tag upload_equipment_task. It uses a shorter 2000L
     * debounce window than the other two chains.
     */
    @Subscribe(tags = @Tag("upload_equipment_task"))
    public void uploadEquipment(Object object) {
        if (ButtonUtils.isFastDoubleClick(2000L)) {
            return;
        }
        uploadEquipment();
    }

    /**
     * Counts accepted equipment tasks. It is reset at the start of uploadEquipment.
     */
    private int equipmentTaskSize;

    /**
     * 第一步调用上传方法
     */
    private void uploadEquipment() {
        equipmentTaskSize = 0;
        if (!NetWorkUtils.isNetConnected(getContext())) {
            ToastUtil.showShort("请连接网络");
            return;
        }
        Dialog dialog = startProgressDialog("上传中");
        // Pending tasks pass through CommonUtils.repeatListWayTwo before upload, and the
        // completion check later compares against the size of that returned list. A null or empty
        // query result stops the dialog and shows a toast.
        EquipmentDaoUtils.queryEquipmentMaintenanceTaskBySynchronous(new ResultCallBack<List<EquipmentMaintenanceTask>>() {
            @Override
            public void success(List<EquipmentMaintenanceTask> equipmentMaintenanceTasks1) {
                if (equipmentMaintenanceTasks1 != null && equipmentMaintenanceTasks1.size() > 0) {
                    handleFile(CommonUtils.repeatListWayTwo(equipmentMaintenanceTasks1), dialog);
                } else {
                    stopProgressDialog(dialog);
                    ToastUtil.showShort("没有需要上传的任务");
                }
            }

            @Override
            public void error(String error) {
                stopProgressDialog(dialog);
            }
        });
    }

    /**
     * Parses inspectsTemp JSON into inspects; unlike the position routes, inspectsTemp is left in
     * place. Then imgsTemp ("[]" meaning no images) and recording choose one of four routes, each
     * ending in updateEquipmentTask.
     */
    private void handleFile(List<EquipmentMaintenanceTask> equipmentMaintenanceTasks, Dialog dialog) {
        for (EquipmentMaintenanceTask equipmentMaintenanceTask : equipmentMaintenanceTasks) {
            //第一步
            if (!TextUtils.isEmpty(equipmentMaintenanceTask.inspectsTemp)) {
                List<EquipmentInspect> equipmentInspects = JSON.parseArray(equipmentMaintenanceTask.inspectsTemp, EquipmentInspect.class);
                equipmentMaintenanceTask.inspects = equipmentInspects;
            }

                //有图片有录音
                if (!TextUtils.isEmpty(equipmentMaintenanceTask.imgsTemp) && !"[]".equals(equipmentMaintenanceTask.imgsTemp) && !TextUtils.isEmpty(equipmentMaintenanceTask.recording)) {
                    List<FileBean> fileBeans = JSON.parseArray(equipmentMaintenanceTask.imgsTemp, FileBean.class);
                    List<String> paths = new ArrayList<>();
                    for (FileBean fileBean : fileBeans) {
                        paths.add(fileBean.url);
                    }

                    putImages(equipmentMaintenanceTasks, equipmentMaintenanceTask, paths, equipmentMaintenanceTask.recording, dialog);
                    LogUtils.logi("有图片有录音");
                    //有图片  没有录音
                } else if (!TextUtils.isEmpty(equipmentMaintenanceTask.imgsTemp) && !equipmentMaintenanceTask.imgsTemp.equals("[]") && TextUtils.isEmpty(equipmentMaintenanceTask.recording)) {
                    LogUtils.logi("有图片  没有录音");
                    List<FileBean> fileBeans = JSON.parseArray(equipmentMaintenanceTask.imgsTemp, FileBean.class);
                    List<String> paths = new ArrayList<>();
                    for (FileBean fileBean : fileBeans) {
                        paths.add(fileBean.url);
                    }

                    putImages(equipmentMaintenanceTasks, equipmentMaintenanceTask, paths, null, dialog);
                    //没有文件
                } else if ((TextUtils.isEmpty(equipmentMaintenanceTask.imgsTemp) || "[]".equals(equipmentMaintenanceTask.imgsTemp)) && TextUtils.isEmpty(equipmentMaintenanceTask.recording)) {
                    updateEquipmentTask(equipmentMaintenanceTasks, equipmentMaintenanceTask, dialog);
                    LogUtils.logi("没有文件");
                    //有录音没有图片
                } else {

                    uploadRecording(equipmentMaintenanceTask.recording, equipmentMaintenanceTask, equipmentMaintenanceTasks, dialog);
                    LogUtils.logi("有录音没有图片");
                }


        }
    }

    /**
     * 第二步    上传录音
     *
     * @param recordFilePath             录音路径
     * @param equipmentMaintenanceTask   最后提交的对象参数
     * @param equipmentMaintenanceTasks  判断是否所有任务都完成使用
     * @param dialog                     进度条
     */
    private void uploadRecording(String recordFilePath, EquipmentMaintenanceTask equipmentMaintenanceTask, List<EquipmentMaintenanceTask> equipmentMaintenanceTasks, Dialog dialog) {
        // Overwrites recording with the server url and sets recordingId, so the submitted task
        // refers to the uploaded file.
        manager.uploadFile(new File(recordFilePath), new ResultCallBack<MyFile>() {
            @Override
            public void success(MyFile myFile) {
                equipmentMaintenanceTask.recording = myFile.url;
                equipmentMaintenanceTask.recordingId = myFile.id;
                updateEquipmentTask(equipmentMaintenanceTasks, equipmentMaintenanceTask, dialog);
            }

            @Override
            public void error(String error) {
                ToastUtil.showShort(error);
                stopProgressDialog(dialog);
            }
        });
    }

    /**
     * 第三步 上传图片
     */
    private void putImages(List<EquipmentMaintenanceTask> equipmentMaintenanceTasks, EquipmentMaintenanceTask equipmentMaintenanceTask,
                           List<String> paths, String recordFilePath, Dialog dialog) {
        // FileBeans built here carry the task's id as taskId, not taskPointId. position is copied
        // from equipmentLocation only on this image path, so tasks without images are submitted
        // with whatever position they already hold.
        manager.putImgs(paths, new ResultCallBack<List<MyFile>>() {
            @Override
            public void success(List<MyFile> myFiles) {
                equipmentMaintenanceTask.imgs = new ArrayList<>();
                for (MyFile myFile : myFiles) {
                    FileBean fileBean = new FileBean();
                    fileBean.id = Long.valueOf(myFile.id);
                    fileBean.url = myFile.url;
                    fileBean.taskId = equipmentMaintenanceTask.id;
                    fileBean.attachId = myFile.id;
                    equipmentMaintenanceTask.imgs.add(fileBean);
                }
                equipmentMaintenanceTask.position = equipmentMaintenanceTask.equipmentLocation;
                if (recordFilePath != null) {
                    equipmentMaintenanceTask.imgs.subList(0, paths.size());
                    uploadRecording(recordFilePath, equipmentMaintenanceTask, equipmentMaintenanceTasks, dialog);
                } else {
                    updateEquipmentTask(equipmentMaintenanceTasks, equipmentMaintenanceTask, dialog);
                }
            }

            @Override
            public void error(String error) {
                ToastUtil.showShort(error);
                stopProgressDialog(dialog);
            }
        });
    }

    private int testNum;

    /**
     * 第四步 提交数据
     */
    private void updateEquipmentTask(List<EquipmentMaintenanceTask> equipmentMaintenanceTasks, EquipmentMaintenanceTask equipmentMaintenanceTask, Dialog dialog) {
        testNum++;


        // The dialog is stopped on the first answer of any kind, before the count is checked, so
        // with several tasks it closes after the first answer while the rest are still in flight.
        // Each accepted task posts refresh_equipment_task. refresh_todo_upload and the toast are
        // posted only when equipmentTaskSize equals the list size. A non-zero code only shows the
        // server message.
        RetrofitUtils.putEquipmentMaintenanceTask(getActivity(), equipmentMaintenanceTask, new AbstractSubscriber<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                stopProgressDialog(dialog);
                if (response.code == 0) {
                    equipmentTaskSize++;
                    RxBus.get().post("refresh_equipment_task", new Object());
                    if (equipmentTaskSize == equipmentMaintenanceTasks.size()) {
                        RxBus.get().post("refresh_todo_upload", new Object());
                        ToastUtil.showShort("提交成功");
                    }
                    equipmentMaintenanceTask.synchronous = true;
                    EquipmentDaoUtils.updateEquipmentTask(equipmentMaintenanceTask);

                } else {
                    ToastUtil.showShort(response.msg);
                }
            }

            @Override
            public void onFailed(String error, String serviceName) {
                ToastUtil.showShort(error);
                stopProgressDialog(dialog);
            }

            @Override
            public void onCompleted() {

            }
        });

    }


    /**
     * On tag refresh_avatar, reloads the whole profile through getUserInfo. That call also
     * rewrites the stored permissions and user data in showContent.
     */
    @Subscribe(tags = {@Tag("refresh_avatar")})
    public void selectAvatar(Object object) {
        getUserInfo();
    }

    /**
     * Layout inflated for this fragment. It must contain every id that MineFragment$$ViewBinder
     * looks up with findRequiredView, or binding fails.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }
}
