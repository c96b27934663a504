/*
 * Uploads locally stored offline records to the server in two chains, both started from
 * onHandleIntent. The patrol chain handles patrol tasks, then completed patrol points, then work
 * orders; the other chain handles equipment maintenance tasks. A record with photos or a recording
 * first has those files uploaded through the UserManager, the returned urls and ids are written
 * back onto the record, and then the record is submitted with RetrofitUtils. Stages move on from
 * inside callbacks: a counter field counts accepted submissions, and the next stage starts only
 * when that counter equals its list's size. Accepted records are flagged synchronous and then
 * deleted locally, or updated locally for equipment tasks.
 */
package com.evvaren.housekeeper.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.hwangjr.rxbus.RxBus;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.api.ResultCallBack;
import com.evvaren.housekeeper.app.SystemServiceRegistry;
import com.evvaren.housekeeper.base.BaseResponse;
import com.evvaren.housekeeper.bean.EquipmentInspect;
import com.evvaren.housekeeper.bean.EquipmentMaintenanceTask;
import com.evvaren.housekeeper.bean.MyFile;
import com.evvaren.housekeeper.bean.PatrolPosition;
import com.evvaren.housekeeper.bean.PatrolTask;
import com.evvaren.housekeeper.bean.WorkOrder;
import com.evvaren.housekeeper.bean.vo.FileBean;
import com.evvaren.housekeeper.bean.vo.InspectResult;
import com.evvaren.housekeeper.greendao.util.DaoUtils;
import com.evvaren.housekeeper.greendao.util.EquipmentDaoUtils;
import com.evvaren.housekeeper.greendao.util.WorkOrderDaoUtils;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;
import com.evvaren.housekeeper.ui.manager.UserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传离线数据服务
 */

public class UploadService extends IntentService {
    /**
     * Taken from SystemServiceRegistry in onCreate and used for every photo and recording upload,
     * so it must be set before onHandleIntent runs.
     */
    private UserManager manager;
    /**
     * Patrol points the server accepted (code 0) in this run. Reaching the point list size
     * triggers the local delete and the work order stage.
     */
    private int patrolPoiSize;
    /**
     * Patrol tasks accepted in this run. Reaching the task list size starts the patrol point
     * stage.
     */
    private int patrolTaskSize;
    /**
     * Work orders accepted in this run. Reaching the list size shows the success toast.
     */
    private int workOrderSize;
    /**
     * Equipment tasks accepted. Reaching the list size posts refresh_todo_upload and the success
     * toast.
     */
    private int equipmentTaskSize;

    /**
     * The platform creates services through a no-argument constructor. The name given to super
     * labels the IntentService worker thread.
     */
    public UploadService() {
        super("UploadService");
    }


    public UploadService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs before onHandleIntent, so the manager is ready before any upload starts.
        // The cast assumes the registry returns a UserManager for this key.
        manager = (UserManager) SystemServiceRegistry.getManager("UserManager");

    }


    /**
     * intent是由startService(Intent)传入的Intent对象。
     * 处理完这个Intent之后IntentService会自动停止，所以不需要我们去手动控制。
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // Each chain does its own network check. With no connection the toast is therefore shown
        // twice, once by each method.
        upload();
        uploadEquipment();
    }


    /**********************************************************************巡检部分****************************************************************/
    private void upload() {
        // Resetting here keeps counts from a previous intent handled by the same instance out of
        // this run's size comparisons.
        patrolPoiSize = 0;
        patrolTaskSize = 0;
        workOrderSize = 0;
        // With no connection nothing is queried or sent, and every record stays in the local store
        // for a later run.
        if (!NetWorkUtils.isNetConnected(getApplicationContext())) {
            ToastUtil.showShort("请连接网络");
            return;
        }
        getPatrolTaskNeedUpload();

    }

    /**
     * 获取未上传巡检任务
     */
    private void getPatrolTaskNeedUpload() {
        // Pending tasks are selected by their synchronization state. An empty result goes straight
        // to the point stage, so points are still uploaded when no tasks are waiting.
        DaoUtils.queryPatrolTaskBySynchronous(new ResultCallBack<List<PatrolTask>>() {
            @Override
            public void success(List<PatrolTask> patrolTasks) {
                LogUtils.logi("----" + patrolTasks.size());
                if (patrolTasks.size() > 0) {
                    uploadPatrolTask(patrolTasks);
                } else {

                    getPatrolPositionData();
                }
            }

            @Override
            public void error(String message) {
                ToastUtil.showShort(message);
            }
        });
    }

    /**
     * 上传未完成的巡检任务
     */
    private void uploadPatrolTask(final List<PatrolTask> patrolTasks) {
        // Every task is submitted on its own. The shared counter, not the loop position, decides
        // when the whole list is done.
        for (final PatrolTask patrolTask : patrolTasks) {
            RetrofitUtils.finishPatrolTask(patrolTask, new AbstractSubscriber<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    if (response.code == 0) {
                        // Example: with 3 tasks, the third accepted response makes patrolTaskSize
                        // 3 and starts getPatrolPositionData. A response with a code other than 0
                        // is not counted.
                        patrolTaskSize++;
                        if (patrolTaskSize == patrolTasks.size()) {
                            getPatrolPositionData();
                        }
                        // The point stage is started before this task is flagged and its local
                        // delete is requested.
                        patrolTask.synchronous = true;
                        DaoUtils.deletePatrolTask(patrolTask, new ResultCallBack<String>() {
                            @Override
                            public void success(String s) {
                                LogUtils.logi("删除成功");
                            }

                            @Override
                            public void error(String message) {

                            }
                        });
                    } else {
                        // A server rejection shows its message, and the task stays in the local
                        // store uncounted.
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

    }


    /**
     * 获取需要上传的 巡检点位
     */
    private void getPatrolPositionData() {
        // Points are selected by complete status "1". An empty result moves straight on to the
        // work order stage.
        DaoUtils.queryPatrolPositionByCompleteStatus("1", new ResultCallBack<List<PatrolPosition>>() {
            @Override
            public void success(final List<PatrolPosition> patrolPositions) {
                LogUtils.logi("patrolPositions=" + patrolPositions.size());
                if (patrolPositions.size() > 0) {
                    uploadPatrolPositions(patrolPositions);
                } else {
                    uploadIssue();
                }
            }

            @Override
            public void error(String message) {
                ToastUtil.showShort(message);
            }
        });

    }


    /**
     * 上传巡检点位信息
     */
    private void uploadPatrolPositions(final List<PatrolPosition> patrolPositions) {
        for (final PatrolPosition patrolPosition : patrolPositions) {

            // Stored inspection results are a JSON string. They are parsed into items, and the
            // string is cleared so that only the list travels with the point.
            if (!TextUtils.isEmpty(patrolPosition.itemsTemplate)) {//巡检结果信息
                patrolPosition.items = JSON.parseArray(patrolPosition.itemsTemplate, InspectResult.class);
                patrolPosition.itemsTemplate = null;
            }


            // An imagesTemplate of "[]" counts as no photos, the same as an empty one. With both
            // photos and a recording, putImages uploads the photos first and then chains into the
            // recording upload before the point is submitted.
            if (!TextUtils.isEmpty(patrolPosition.imagesTemplate) && !patrolPosition.imagesTemplate.equals("[]") && !TextUtils.isEmpty(patrolPosition.recording)) {
                // Only the url of each stored FileBean is passed on to putImgs.
                List<FileBean> imgs = JSON.parseArray(patrolPosition.imagesTemplate, FileBean.class);
                List<String> images = new ArrayList<>();
                for (FileBean bean : imgs) {
                    images.add(bean.url);
                }
                putImages(patrolPositions, patrolPosition, images, patrolPosition.recording);
                LogUtils.logi("有图片有录音");
                continue;
            } else if (!TextUtils.isEmpty(patrolPosition.imagesTemplate) && !patrolPosition.imagesTemplate.equals("[]") && TextUtils.isEmpty(patrolPosition.recording)) {
                LogUtils.logi("有图片  没有录音");
                List<FileBean> imgs = JSON.parseArray(patrolPosition.imagesTemplate, FileBean.class);
                List<String> images = new ArrayList<>();
                for (FileBean bean : imgs) {
                    images.add(bean.url);
                }
                putImages(patrolPositions, patrolPosition, images, null);
                continue;
            } else if ((TextUtils.isEmpty(patrolPosition.imagesTemplate) || patrolPosition.imagesTemplate.equals("[]")) && !TextUtils.isEmpty(patrolPosition.recording)) {
                // Recording only: the photo upload is skipped, and uploadRecording submits the
                // point afterwards.
                uploadRecording(patrolPosition.recording, patrolPosition, patrolPositions);
                LogUtils.logi("有录音没有图片");
            } else {
                // No files: the point is submitted at once.
                updatepoint(patrolPositions, patrolPosition);
                LogUtils.logi("没有文件");
            }
        }
    }

    /**
     * 上传图片
     */
    private void putImages(final List<PatrolPosition> patrolPositions, final PatrolPosition patrolPosition, List<String> images, final String recordingPath) {
        // Patrol point overload. On failure the error is only toasted, and the point is never
        // submitted in this run.
        manager.putImgs(images, new ResultCallBack<List<MyFile>>() {
            @Override
            public void success(List<MyFile> myFiles) {
                // The point's images are rebuilt from the server response. Each FileBean gets the
                // returned url, the attachment id and this point's id as taskPointId.
                patrolPosition.images = new ArrayList<>();
                for (MyFile file : myFiles) {
                    FileBean fileBean = new FileBean();
                    fileBean.url = file.url;
                    fileBean.attachId = file.id;
                    fileBean.taskPointId = patrolPosition.id;
                    patrolPosition.images.add(fileBean);
                }
                // An empty recordingPath means the photos were the only files, so the point is
                // submitted directly.
                if (!TextUtils.isEmpty(recordingPath)) {
                    uploadRecording(recordingPath, patrolPosition, patrolPositions);
                } else {
                    updatepoint(patrolPositions, patrolPosition);
                }
            }

            @Override
            public void error(String message) {
                ToastUtil.showShort(message);
            }
        });
    }

    /**
     * 上传录音
     */
    private void uploadRecording(String recordingPath, final PatrolPosition patrolPosition, final List<PatrolPosition> patrolPositions) {
        manager.uploadFile(new File(recordingPath), new ResultCallBack<MyFile>() {
            @Override
            public void success(MyFile myFile) {
                // The local recording path is replaced by the server url and id before the point
                // is submitted.
                patrolPosition.recording = myFile.url;
                patrolPosition.recordingId = myFile.id;
                updatepoint(patrolPositions, patrolPosition);
            }

            @Override
            public void error(String message) {
                ToastUtil.showShort(message);
            }
        });
    }

    /**
     * 更新点位
     */
    private void updatepoint(final List<PatrolPosition> patrolPositions, final PatrolPosition patrolPosition) {
        // These three string fields are cleared on every path before submission. The photos and
        // results they held are now in images and items.
        patrolPosition.imagesTemplate = null;
        patrolPosition.itemsTemplate = null;
        patrolPosition.templateText = null;
        RetrofitUtils.putPatrolPoint(patrolPosition, new AbstractSubscriber<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.code == 0) {
                    patrolPoiSize++;
                    // Both refresh events are posted for each accepted point, not only after the
                    // last one.
                    RxBus.get().post("refresh_patrol_poi", new Object());
                    RxBus.get().post("refresh_patrol_task", new Object());
                    // Example: with 2 points, the second acceptance starts the work order stage,
                    // shows the toast and deletes the whole point list locally in one call.
                    if (patrolPoiSize == patrolPositions.size()) {
                        uploadIssue();
                        ToastUtil.showShort("提交成功");
                        DaoUtils.deletePatrolPositions(patrolPositions, new ResultCallBack<String>() {
                            @Override
                            public void success(String s) {
                                LogUtils.logi("删除成功");
                            }

                            @Override
                            public void error(String message) {

                            }
                        });
                    }
                    // Set after the last-point branch, so for the final point the flag is set
                    // after its delete was requested.
                    patrolPosition.synchronous = true;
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


    /**********************************************************************隐患部分****************************************************************/

    /**
     * 上传未完成的工单
     */
    private void uploadIssue() {
        // Same pattern for work orders. When none are pending, refresh_todo_upload is posted at
        // once and the patrol chain ends.
        WorkOrderDaoUtils.queryWorkOrderBySynchronous(new ResultCallBack<List<WorkOrder>>() {
            @Override
            public void success(List<WorkOrder> workOrders) {
                LogUtils.logi("----" + workOrders.size());
                if (workOrders.size() > 0) {
                    uploadIssue(workOrders);
                } else {
                    RxBus.get().post("refresh_todo_upload", new Object());
                }
            }

            @Override
            public void error(String message) {

            }
        });

    }


    /**
     * Same four-way split as for points, but photos come straight from taskPicsList and the
     * recording from soundAttachUrl.
     */
    private void uploadIssue(final List<WorkOrder> workOrders) {
        for (final WorkOrder workOrder : workOrders) {
            if (workOrder.taskPicsList != null && workOrder.taskPicsList.size() > 0 && !TextUtils.isEmpty(workOrder.soundAttachUrl)) {
                putImages(workOrders, workOrder, workOrder.taskPicsList, workOrder.soundAttachUrl);
                LogUtils.logi("有图片有录音");
                continue;
            } else if (workOrder.taskPicsList != null && workOrder.taskPicsList.size() > 0 && TextUtils.isEmpty(workOrder.soundAttachUrl)) {
                LogUtils.logi("有图片  没有录音");
                putImages(workOrders, workOrder, workOrder.taskPicsList, null);
                continue;
            } else if ((workOrder.taskPicsList == null || workOrder.taskPicsList.size() == 0) && !TextUtils.isEmpty(workOrder.soundAttachUrl)) {
                uploadRecording(workOrder.soundAttachUrl, workOrder, workOrders);
                LogUtils.logi("有录音没有图片");
            } else {
                updateWorkOrder(workOrders, workOrder);
                LogUtils.logi("没有文件");
            }
        }
    }

    /**
     * 上传录音
     */
    private void uploadRecording(String recordingPath, final WorkOrder workOrder, final List<WorkOrder> workOrders) {
        manager.uploadFile(new File(recordingPath), new ResultCallBack<MyFile>() {
            @Override
            public void success(MyFile myFile) {
                // Only the attachment id is set. soundAttachUrl keeps the path the file was
                // uploaded from.
                workOrder.soundAttachId = Long.valueOf(myFile.id);
                updateWorkOrder(workOrders, workOrder);
            }

            @Override
            public void error(String message) {
                ToastUtil.showShort(message);
            }
        });
    }

    /**
     * 上传照片
     */
    private void putImages(final List<WorkOrder> workOrders, final WorkOrder workOrder, List<String> images, final String soundAttachUrl) {
        manager.putImgs(images, new ResultCallBack<List<MyFile>>() {
            @Override
            public void success(List<MyFile> myFiles) {
                // taskPicsList is reused: the entries that were uploaded are replaced by the
                // returned file ids before submission.
                workOrder.taskPicsList = new ArrayList<>();
                for (MyFile file : myFiles) {
                    workOrder.taskPicsList.add(file.id);
                }
                if (!TextUtils.isEmpty(soundAttachUrl)) {
                    uploadRecording(soundAttachUrl, workOrder, workOrders);

                } else {
                    updateWorkOrder(workOrders, workOrder);

                }
            }

            @Override
            public void error(String message) {
                ToastUtil.showShort(message);
            }
        });
    }

    /**
     * 更新工单
     */
    private void updateWorkOrder(final List<WorkOrder> workOrders, final WorkOrder workOrder) {

        RetrofitUtils.postWorkOrder(workOrder, new AbstractSubscriber<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.code == 0) {
                    // Example: with 4 orders, the fourth acceptance shows the toast. Unlike the
                    // point and equipment stages, no refresh event is posted here.
                    workOrderSize++;
                    if (workOrderSize == workOrders.size()) {
                        ToastUtil.showShort("提交成功");
                    }
                    workOrder.synchronous = true;
                    // Accepted orders are deleted from the local store one at a time.
                    WorkOrderDaoUtils.delete(workOrder, new ResultCallBack<String>() {
                        @Override
                        public void success(String s) {
                            LogUtils.logi("删除成功");
                        }

                        @Override
                        public void error(String message) {

                        }
                    });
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


    /**********************************************************************设备部分****************************************************************/
    private void uploadEquipment() {
        // A separate check from upload(), so the equipment chain also stops when there is no
        // connection.
        if (!NetWorkUtils.isNetConnected(getApplicationContext())) {
            ToastUtil.showShort("请连接网络");
            return;
        }
        EquipmentDaoUtils.queryEquipmentMaintenanceTaskBySynchronous(new ResultCallBack<List<EquipmentMaintenanceTask>>() {
            @Override
            public void success(List<EquipmentMaintenanceTask> equipmentMaintenanceTasks) {
                // A null or empty result ends the equipment chain with no event and no toast.
                if (equipmentMaintenanceTasks != null && equipmentMaintenanceTasks.size() > 0) {
                    handleFile(equipmentMaintenanceTasks);
                }

            }

            @Override
            public void error(String message) {

            }
        });
    }


    private void handleFile(final List<EquipmentMaintenanceTask> equipmentMaintenanceTasks) {
        for (final EquipmentMaintenanceTask equipmentMaintenanceTask : equipmentMaintenanceTasks) {
            // Tasks whose inspectsTemp is empty are skipped entirely: they are neither uploaded
            // nor counted.
            if (!TextUtils.isEmpty(equipmentMaintenanceTask.inspectsTemp)) {
                equipmentMaintenanceTask.inspects = JSON.parseArray(equipmentMaintenanceTask.inspectsTemp, EquipmentInspect.class);
                // Same split as for points, with "[]" treated as no photos.
                if (!TextUtils.isEmpty(equipmentMaintenanceTask.imgsTemp) && !equipmentMaintenanceTask.imgsTemp.equals("[]") && !TextUtils.isEmpty(equipmentMaintenanceTask.recording)) {
                    List<FileBean> fileList = JSON.parseArray(equipmentMaintenanceTask.imgsTemp, FileBean.class);
                    List<String> files = new ArrayList<>();
                    for (FileBean fileBean : fileList) {
                        files.add(fileBean.url);
                    }
                    putImages(equipmentMaintenanceTasks, equipmentMaintenanceTask, files, equipmentMaintenanceTask.recording);
                    LogUtils.logi("有图片有录音");
                    continue;
                } else if (!TextUtils.isEmpty(equipmentMaintenanceTask.imgsTemp) && !equipmentMaintenanceTask.imgsTemp.equals("[]") && TextUtils.isEmpty(equipmentMaintenanceTask.recording)) {
                    LogUtils.logi("有图片  没有录音");
                    List<FileBean> fileList = JSON.parseArray(equipmentMaintenanceTask.imgsTemp, FileBean.class);
                    List<String> files = new ArrayList<>();
                    for (FileBean fileBean : fileList) {
                        files.add(fileBean.url);
                    }
                    putImages(equipmentMaintenanceTasks, equipmentMaintenanceTask, files, null);
                    continue;
                } else if ((TextUtils.isEmpty(equipmentMaintenanceTask.imgsTemp) || equipmentMaintenanceTask.imgsTemp.equals("[]")) && !TextUtils.isEmpty(equipmentMaintenanceTask.recording)) {
                    uploadRecording(equipmentMaintenanceTask.recording, equipmentMaintenanceTask, equipmentMaintenanceTasks);
                    LogUtils.logi("有录音没有图片");
                } else {
                    updateEquipmentTask(equipmentMaintenanceTasks, equipmentMaintenanceTask);
                    LogUtils.logi("没有文件");
                }
            }

        }

    }

    /**
     * 上传录音
     */
    private void uploadRecording(String recordingPath, final EquipmentMaintenanceTask equipmentMaintenanceTask, final List<EquipmentMaintenanceTask> equipmentMaintenanceTasks) {
        manager.uploadFile(new File(recordingPath), new ResultCallBack<MyFile>() {
            @Override
            public void success(MyFile myFile) {
                // The server url and id replace the local recording path before submission.
                equipmentMaintenanceTask.recording = myFile.url;
                equipmentMaintenanceTask.recordingId = myFile.id;
                updateEquipmentTask(equipmentMaintenanceTasks, equipmentMaintenanceTask);
            }

            @Override
            public void error(String message) {
                ToastUtil.showShort(message);
            }
        });
    }


    /**
     * 上传图片
     */
    private void putImages(final List<EquipmentMaintenanceTask> equipmentMaintenanceTasks, final EquipmentMaintenanceTask equipmentMaintenanceTask, final List<String> files, final String recording) {
        manager.putImgs(files, new ResultCallBack<List<MyFile>>() {
            @Override
            public void success(List<MyFile> myFiles) {
                // imgs is rebuilt from the upload response. Each FileBean is tagged with this
                // task's id as taskId.
                equipmentMaintenanceTask.imgs = new ArrayList<>();
                for (MyFile file : myFiles) {
                    FileBean fileBean = new FileBean();
                    fileBean.url = file.url;
                    fileBean.taskId = equipmentMaintenanceTask.id;
                    fileBean.attachId = file.id;
                    equipmentMaintenanceTask.imgs.add(fileBean);
                }
                // This tests for null rather than emptiness. handleFile passes either a non-empty
                // recording or null, so the two tests agree here.
                if (recording != null) {
                    equipmentMaintenanceTask.imgs.subList(0, files.size());
                    uploadRecording(recording, equipmentMaintenanceTask, equipmentMaintenanceTasks);
                } else {
                    updateEquipmentTask(equipmentMaintenanceTasks, equipmentMaintenanceTask);
                }

            }

            @Override
            public void error(String message) {
                ToastUtil.showShort(message);
            }
        });
    }


    /**
     * 提交维修保养任务
     */
    private void updateEquipmentTask(final List<EquipmentMaintenanceTask> equipmentMaintenanceTasks, final EquipmentMaintenanceTask equipmentMaintenanceTask) {
        RetrofitUtils.putEquipmentMaintenanceTask(equipmentMaintenanceTask, new AbstractSubscriber<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.code == 0) {
                    equipmentTaskSize++;
                    // Posted for each accepted task, so listeners refresh as tasks finish.
                    RxBus.get().post("refresh_equipment_task", new Object());
                    if (equipmentTaskSize == equipmentMaintenanceTasks.size()) {
                        RxBus.get().post("refresh_todo_upload", new Object());
                        ToastUtil.showShort("提交成功");
                    }
                    // Unlike the other stages, an accepted task is updated locally with
                    // synchronous set to true instead of being deleted.
                    equipmentMaintenanceTask.synchronous = true;
                    EquipmentDaoUtils.updateEquipmentTask(equipmentMaintenanceTask);
                } else {
                    // A rejected task shows the server message, stays unsynchronized and is not
                    // counted.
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

}
