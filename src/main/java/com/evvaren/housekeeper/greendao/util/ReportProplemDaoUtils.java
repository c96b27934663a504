/*
 * Saves, deletes and lists locally stored repair reports (ReportProplem rows) through greenDAO's
 * RxJava 1 wrappers. The database work runs on Schedulers.io() and outcomes are delivered on the
 * Android main thread. Every method reports through ResultCallBack: success gets the literal
 * "success" or the loaded list, and error gets the exception message after a toast.
 * insertReportProplem writes through the DAO its caller passes in, while delete and the query take
 * theirs from App.getDaoInstant().
 */
package com.evvaren.housekeeper.greendao.util;

import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.App;
import com.evvaren.housekeeper.api.ResultCallBack;
import com.evvaren.housekeeper.bean.ReportProplem;
import com.evvaren.housekeeper.greendao.gen.ReportProplemDao;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 工单（报修）操作类
 */
public class ReportProplemDaoUtils {

    /**
     * 1. 保存报修
     * @param reportProplemDao 报修dao对象
     * @param pro 实体类数据
     */
    public static void insertReportProplem(ReportProplemDao reportProplemDao, ReportProplem pro,final ResultCallBack<String> resultCallBack){
        // insertOrReplace overwrites a row with the same primary key instead of adding another
        // one.
        reportProplemDao.rx()
                .insertOrReplace(pro)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ReportProplem>() {
                    @Override
                    public void call(ReportProplem reportProplem) {
                        // The stored entity's taskContent is logged before the caller is told
                        // "success".
                        LogUtils.logi(reportProplem.taskContent);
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
     * 5.删除该报修
     */
    public static void delete(ReportProplem reportProplem,  final ResultCallBack<String> resultCallBack){
        // delete removes the row matching the entity's primary key. The callback is told "success"
        // only after the delete completes.
        App.getDaoInstant().getReportProplemDao()
                .rx()
                .delete(reportProplem)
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
     *2.查询所有未同步的报修
     */
    public static void queryReportProplemBySynchronous( final ResultCallBack<List<ReportProplem>> callBack){
        // Only rows whose Synchronous flag is false are loaded, meaning reports still waiting to
        // be synchronized.
        App.getDaoInstant().getReportProplemDao().queryBuilder()
                .where(ReportProplemDao.Properties.Synchronous.eq(false))
                .rx()
                .list()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ReportProplem>>() {
                    @Override
                    public void call(List<ReportProplem> workOrders) {
                        // The row count is logged, and an empty list still goes to success rather
                        // than error.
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
