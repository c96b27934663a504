/*
 * Saves, deletes and lists locally stored work orders (WorkOrder rows) through greenDAO's RxJava 1
 * wrappers. Each call does its database work on Schedulers.io() and answers on the Android main
 * thread. Callers learn the outcome only through ResultCallBack: "success" or the loaded list on
 * success, and the exception message, shown first as a toast, on failure. insertWorkOrder uses the
 * DAO handed in by its caller, while delete and the query take theirs from App.getDaoInstant().
 */
package com.evvaren.housekeeper.greendao.util;

import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.App;
import com.evvaren.housekeeper.api.ResultCallBack;
import com.evvaren.housekeeper.bean.WorkOrder;
import com.evvaren.housekeeper.greendao.gen.WorkOrderDao;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 工单（报修）操作类
 */
public class WorkOrderDaoUtils {

    /**
     * 1. 工单插入
     * @param workOrderDao 工单dao对象
     * @param workOrder 工单实体类数据
     */
    public static void insertWorkOrder(WorkOrderDao workOrderDao, WorkOrder workOrder, final ResultCallBack<String> resultCallBack){
        // insertOrReplace replaces any stored work order sharing the same primary key, so saving
        // twice keeps one row.
        workOrderDao.rx()
                .insertOrReplace(workOrder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<WorkOrder>() {
                    @Override
                    public void call(WorkOrder workOrder) {
                        // The work order's taskContent is logged, then the caller receives
                        // "success".
                        LogUtils.logi(workOrder.taskContent);
                        resultCallBack.success("success");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showShort("插入工单出错"+throwable.getMessage());
                        resultCallBack.error(throwable.getMessage());
                    }
                });
    }

    /**
     * 5.删除该任务
     */
    public static void delete(WorkOrder workOrder, final ResultCallBack<String> resultCallBack){
        // The row matching the work order's primary key is removed, and "success" is sent only
        // after that finishes.
        App.getDaoInstant().getWorkOrderDao()
                .rx()
                .delete(workOrder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        resultCallBack.success("success");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showShort("删除本地工单出错"+throwable.getMessage());
                        resultCallBack.error(throwable.getMessage());
                    }
                });
    }

    /**
     *2.查询所有未同步工单
     */
    public static void queryWorkOrderBySynchronous( final ResultCallBack<List<WorkOrder>> callBack){
        // Selects only work orders whose Synchronous flag is false, meaning those still waiting to
        // be synchronized.
        App.getDaoInstant().getWorkOrderDao().queryBuilder()
                .where(WorkOrderDao.Properties.Synchronous.eq(false))
                .rx()
                .list()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<WorkOrder>>() {
                    @Override
                    public void call(List<WorkOrder> workOrders) {
                        // The size is logged, and an empty list is still reported through success.
                        LogUtils.logi(""+workOrders.size());
                        callBack.success(workOrders);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showShort("查询本地工单出错" +throwable.getMessage());
                        callBack.error(throwable.getMessage());
                    }
                });
    }
}
