/*
 * Static helpers that read, update and delete doublesign tasks, their positions and users through
 * greenDAO, plus a few synchronous counts. Most methods take a DAO from the shared session
 * returned by App.getDaoInstant() and build a query. They turn it into an RxJava 1 Observable with
 * rx(), subscribe on the io scheduler and observe on the Android main thread. So each
 * ResultCallBack runs on the main thread after the method has already returned. Failures usually
 * reach the callback's error, and many paths also show a short toast. isNeedUpload instead wraps
 * the synchronous count methods in an RxJava 2 Observable and reports one boolean.
 */
package com.evvaren.housekeeper.greendao.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.FileUtils;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.App;
import com.evvaren.housekeeper.api.ResultCallBack;
import com.evvaren.housekeeper.bean.DoublesignPosition;
import com.evvaren.housekeeper.bean.DoublesignTask;
import com.evvaren.housekeeper.bean.UserInfo;
import com.evvaren.housekeeper.bean.vo.FileBean;
import com.evvaren.housekeeper.greendao.gen.DoublesignPositionDao;
import com.evvaren.housekeeper.greendao.gen.DoublesignTaskDao;
import com.evvaren.housekeeper.greendao.gen.UserInfoDao;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.ParseException;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Holds no state of its own; every method is static and works either on the DAO passed in or on
 * one fetched from App.getDaoInstant().
 */
public class DoublesignDaoUtils {


    /**
     * 删除所有DoublesignTask
     **/
    @SuppressLint("CheckResult")
    public static void deleteAll(AbstractDao<DoublesignTask, Long> abstractDao, ResultCallBack<String> resultCallBack) {
        // Success is reported from onNext, not onCompleted, so the callback gets the fixed text
        // "成功" once the delete has run. Errors pass the fixed "失败" and drop the exception message.
        abstractDao.rx().deleteAll().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                resultCallBack.error("失败");
            }

            @Override
            public void onNext(Void aVoid) {
                resultCallBack.success("成功");
            }
        });
    }

    /**
     * 删除所有DoublesignTask
     **/
    @SuppressLint("CheckResult")
    public static void deleteAllDoublesign(AbstractDao<DoublesignTask, Long> abstractDao, ResultCallBack<String> resultCallBack) {
        // Same pipeline as deleteAll on the same entity type; the DAO passed in decides which
        // table is emptied.
        abstractDao.rx().deleteAll().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                resultCallBack.error("失败");
            }

            @Override
            public void onNext(Void aVoid) {
                resultCallBack.success("成功");
            }
        });
    }
    /**
     * 删除所有位置点
     **/
    @SuppressLint("CheckResult")
    public static void deleteDoublesignAllPosition(AbstractDao<DoublesignPosition, Long> abstractDao, ResultCallBack<String> resultCallBack) {
        // Empties the position table. Unlike the task deletes, the error path also shows a toast
        // with the exception message before reporting "失败".
        abstractDao.rx().deleteAll().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort("删除所有位置出错"+e.getMessage());
                resultCallBack.error("失败");
            }

            @Override
            public void onNext(Void aVoid) {
                resultCallBack.success("成功");
            }
        });
    }

    /**
     * 更新一个任务
     */
    @SuppressLint("CheckResult")
    public static void updateDoublesignTask(DoublesignTaskDao doublesignTaskDao, DoublesignTask doublesignTask, ResultCallBack<String> resultCallBack) {
        // update writes the entity by its key. The success lambda ignores the emitted entity and
        // reports the literal "success", while errors toast and pass the exception message.
        doublesignTaskDao.rx().update(doublesignTask)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((t) -> {
                    resultCallBack.success("success");
                }, (e) -> {
                    ToastUtil.showShort("更新任务出错" + e.getMessage());
                    resultCallBack.error(e.getMessage());
                });
    }


    /**
     * 更新一个定位点
     * resultCallBack : 是否保存成功 返回success 和 error
     */
    public static void putDoublesignPoint(DoublesignPositionDao doublesignPositionDao, DoublesignPosition doublesignPosition, ResultCallBack<String> resultCallBack) {
        doublesignPositionDao.rx().update(doublesignPosition)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DoublesignPosition>() {
                    @Override
                    public void call(DoublesignPosition doublesignPoint) {
                        // The log reads recording from the argument captured by the closure, not
                        // from the emitted doublesignPoint.
                        LogUtils.logi("=====putDoublesignPoint====="+doublesignPosition.recording);
                        resultCallBack.success("success");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showShort("更新巡签点出错" + throwable.getMessage());
                        resultCallBack.error(throwable.getMessage());
                    }
                });
    }


    /**
     * 查询日期大于和小于那一天的数据，小于那一天的数据状态改为超时
     *
     * @param dateStr        yyyy-MM-dd
     */
    @SuppressLint("CheckResult")
    public static void queryDoublesignTaskByTime(String dateStr, int status, ResultCallBack<List<DoublesignTask>> resultCallBack) {
        // status picks one of three queries. 4 yields overdue tasks, 2 yields tasks finished on
        // dateStr, and any other value yields open tasks active on dateStr. Each branch only
        // subscribes and returns, so the callback fires later on the main thread.
        QueryBuilder<DoublesignTask> queryBuilder = App.getDaoInstant().getDoublesignTaskDao().queryBuilder();
        if (status == 4 || status == 2) {//超时或已完成
            if (status == 4) {//超时部分
                // The raw clause is appended after WHERE, which is how the trailing ORDER BY takes
                // effect. SQL binds AND before OR, so a row matches when (its end time is before
                // now and its status is 1) or its status is already 4; dateStr is not used here.
                // Times are compared as text, so the stored format must sort the same way as the
                // formatted current time.
                queryBuilder.where(new WhereCondition.StringCondition("PATROL_END_TIME < '" + TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHMS) + "' AND TASK_STATUS = 1 OR TASK_STATUS = 4 ORDER BY PATROL_END_TIME ASC")).rx()
                        .list().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<List<DoublesignTask>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.showShort("分页任务查询出错" + e.getMessage());
                                resultCallBack.error(e.getMessage());
                            }

                            @Override
                            public void onNext(List<DoublesignTask> doublesignTasks) {
                                //处理超时
                                for (DoublesignTask doublesignTask : doublesignTasks) {
                                    //判断超时（分钟）
                                    long millisecond = 0;
                                    try {
                                        // The variable named millisecond holds whole minutes
                                        // elapsed since patrolEndTime. If the end time cannot be
                                        // parsed, the trace is printed and the value stays 0, so
                                        // the label becomes "超时0小时0分".
                                        millisecond = (System.currentTimeMillis() - TimeUtil.dateToStamp(doublesignTask.patrolEndTime)) / 1000 / 60;
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // Above one day (1440 minutes) the label shows days and hours:
                                    // 1640 minutes gives 1640/60=27 hours, so 1 day and 27%24=3
                                    // hours. Otherwise it shows hours and minutes: 95 gives 1 hour
                                    // 35 minutes, and exactly 1440 lands here as 24 hours 0
                                    // minutes.
                                    if (millisecond > 60 * 24) {
                                        doublesignTask.timeout = "超时" + (millisecond / 60 / 24) + "天" + (millisecond / 60 % 24) + "小时";
                                    } else {
                                        doublesignTask.timeout = "超时" + (millisecond / 60) + "小时" + (millisecond % 60) + "分";
                                    }
                                    // Status and label are set only on the in-memory entities
                                    // handed to the callback; nothing in this method writes them
                                    // back to the database.
                                    doublesignTask.taskStatus = 4;
                                }
                                resultCallBack.success(doublesignTasks);
                            }
                        });
                return;
            }
            // Bound parameters bracket the whole day, limited to status 2: for dateStr D the
            // inclusive range is 'D 00:00:00' to 'D 23:59:59'. There is no ORDER BY, so row order
            // is whatever the database returns.
            queryBuilder.where(new WhereCondition.StringCondition("FINISH_TIME>=? and  FINISH_TIME <=?" +
                    " AND TASK_STATUS = 2", dateStr + " 00:00:00", dateStr + " 23:59:59")).rx().list().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<DoublesignTask>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showShort("分页任务查询出错" + e.getMessage());
                            resultCallBack.error(e.getMessage());
                        }

                        @Override
                        public void onNext(List<DoublesignTask> doublesignTasks) {
                            resultCallBack.success(doublesignTasks);
                        }
                    });
            return;
        } else {
            // Matches status 1 tasks that start no later than the end of dateStr and either start
            // on or after its beginning, or started earlier and end on or after it. The bare date
            // parameters compare as text against full timestamps. A value 'D hh:mm:ss' sorts after
            // 'D', so PATROL_START_TIME <= D admits only earlier days, and PATROL_END_TIME >= D
            // admits any time on D or later. A task running from the day before into the day after
            // therefore appears.
            queryBuilder.where(new WhereCondition.StringCondition("(PATROL_START_TIME>=? or ( PATROL_START_TIME <=? and PATROL_END_TIME>=?))" +
                    " and PATROL_START_TIME <= ? and TASK_STATUS=1 ORDER BY PATROL_END_TIME ASC",
                    dateStr + " 00:00:00", dateStr, dateStr, dateStr + " 23:59:59")).rx()
                    .list().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<DoublesignTask>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showShort("分页任务查询出错" + e.getMessage());
                            resultCallBack.error(e.getMessage());
                        }

                        @Override
                        public void onNext(List<DoublesignTask> doublesignTasks) {
                            resultCallBack.success(doublesignTasks);
                        }
                    });
        }
    }

    /**
     * 根据任务id查询派工点位信息
     */
    @SuppressLint("CheckResult")
    public static void queryDoubleSignTaskByPosition(String taskId, ResultCallBack<List<DoublesignPosition>> resultCallBack) {
        // Positions come back ordered by Id ascending. An empty result still reaches success as an
        // empty list.
        App.getDaoInstant().getDoublesignPositionDao().queryBuilder().where(DoublesignPositionDao.Properties.TaskId.eq(taskId)).orderAsc(DoublesignPositionDao.Properties.Id).rx()
                .list()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((sTasks) -> {
                    resultCallBack.success(sTasks);
                }, (throwable) -> {
                    ToastUtil.showShort("本地任务查询出错" + throwable.getMessage());
                    resultCallBack.error(throwable.getMessage());
                });
    }


    /**
     * 根据计划id查询任务
     */
    @SuppressLint("CheckResult")
    public static void queryDoubleSignTaskByPlan(String planId, ResultCallBack<DoublesignTask> resultCallBack) {
        // oneByOne emits each matching row separately. success can therefore run several times
        // when several tasks share planId, and it never runs when none match, because the error
        // path fires only on failure.
        App.getDaoInstant().getDoublesignTaskDao().queryBuilder().where(DoublesignTaskDao.Properties.PlanId.eq(planId)).rx()
                .oneByOne()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((sTasks) -> {
                    resultCallBack.success(sTasks);
                }, (throwable) -> {
                    ToastUtil.showShort("本地任务查询出错" + throwable.getMessage());
                    resultCallBack.error(throwable.getMessage());
                });
    }


    /**
     * 根据任务id查询任务
     */
    @SuppressLint("CheckResult")
    public static void queryDoubleSignTaskByTask(String taskId, ResultCallBack<DoublesignTask> resultCallBack) {
        // Same one-by-one delivery, keyed on Id with taskId given as a string. This error path
        // passes the message on without a toast.
        App.getDaoInstant().getDoublesignTaskDao().queryBuilder().where(DoublesignTaskDao.Properties.Id.eq(taskId)).rx()
                .oneByOne()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((sTasks) -> {
                    resultCallBack.success(sTasks);
                }, (throwable) -> resultCallBack.error(throwable.getMessage()));
    }


    /**
     * 查询未同步的任务
     */
    @SuppressLint("CheckResult")
    public static void queryDoubleSignDaoTaskBySynchronous(ResultCallBack<List<DoublesignTask>> resultCallBack) {
        // Selects every task whose Synchronous flag is false, whatever its status, and logs the
        // count before passing the list on.
        App.getDaoInstant().getDoublesignTaskDao().queryBuilder()
                .where(DoublesignTaskDao.Properties.Synchronous.eq(false)).rx()
                .list()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DoublesignTask>>() {
                    @Override
                    public void call(List<DoublesignTask> sTasks) {
                        LogUtils.logi(sTasks.size() + "");
                        resultCallBack.success(sTasks);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showShort("本地任务查询出错" + throwable.getMessage());
                        resultCallBack.error(throwable.getMessage());
                    }
                });
    }

    /**
     * 根据任务id查询所有位置点
     */
    public static void queryDoublesignPositionByTime(long taskId, ResultCallBack<List<DoublesignPosition>> resultCallBack) {
        // Unlike queryDoubleSignTaskByPosition, this takes a numeric task id and applies no
        // ordering, so position order is not guaranteed.
        App.getDaoInstant().getDoublesignPositionDao().queryBuilder().where(DoublesignPositionDao.Properties.TaskId.eq(taskId)).rx()
                .list()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DoublesignPosition>>() {
                    @Override
                    public void call(List<DoublesignPosition> sTasks) {
                        LogUtils.logi(sTasks.size() + "");
                        resultCallBack.success(sTasks);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showShort("本地巡逻点查询出错" + throwable.getMessage());
                        resultCallBack.error(throwable.getMessage());
                    }
                });
    }

    /**
     * 根据完成状态查询未同步的位置
     */
    @SuppressLint("CheckResult")
    public static void queryDoublesignPositionByCompleteStatus(String completeStatus, ResultCallBack<List<DoublesignPosition>> resultCallBack) {
        // Successive where calls on a greenDAO QueryBuilder are combined with AND, so a row must
        // have the given completeStatus and Synchronous false.
        App.getDaoInstant().getDoublesignPositionDao().queryBuilder()
                .where(DoublesignPositionDao.Properties.CompleteStatus.eq(completeStatus)).where(DoublesignPositionDao.Properties.Synchronous.eq(false)).rx()
                .list()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<DoublesignPosition>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort("本地巡逻点查询出错" + e.getMessage());
                        resultCallBack.error(e.getMessage());
                    }

                    @Override
                    public void onNext(List<DoublesignPosition> sTasks) {
                        resultCallBack.success(sTasks);
                    }
                });
    }

    /**
     * 根据完成状态查询未同步的位置
     */
    @SuppressLint("CheckResult")
    public static void queryDoubleSignPositionByCompleteStatus(String completeStatus, ResultCallBack<List<DoublesignPosition>> resultCallBack) {
        // Same query and callbacks as queryDoublesignPositionByCompleteStatus; only the
        // capitalisation of the method name differs.
        App.getDaoInstant().getDoublesignPositionDao().queryBuilder()
                .where(DoublesignPositionDao.Properties.CompleteStatus.eq(completeStatus))
                .where(DoublesignPositionDao.Properties.Synchronous.eq(false)).rx()
                .list()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<DoublesignPosition>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort("本地巡逻点查询出错" + e.getMessage());
                        resultCallBack.error(e.getMessage());
                    }

                    @Override
                    public void onNext(List<DoublesignPosition> sTasks) {
                        resultCallBack.success(sTasks);
                    }
                });
    }

    /**
     * 根据姓名关键字查询用户，按首字母排序
     */
    @SuppressLint("CheckResult")
    public static void queryAllUser(String KeyWord, ResultCallBack<List<UserInfo>> resultCallBack) {
        // Both branches sort by FirstLetter and report errors the same way; only the LIKE pattern
        // differs.
        UserInfoDao userInfoDao = App.getDaoInstant().getUserInfoDao();
        // A null or empty keyword takes the second branch. The keyword is not escaped, so a % or _
        // inside it acts as a LIKE wildcard.
        if (!TextUtils.isEmpty(KeyWord)) {
            userInfoDao.queryBuilder()
                    .where(UserInfoDao.Properties.UserName.like("%" + KeyWord + "%")).orderAsc(UserInfoDao.Properties.FirstLetter).rx()
                    .list().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<UserInfo>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showShort("本地用户查询出错" + e.getMessage());
                            resultCallBack.error(e.getMessage());
                        }

                        @Override
                        public void onNext(List<UserInfo> sTasks) {
                            resultCallBack.success(sTasks);

                        }
                    });
        } else {
            // LIKE '%%' matches any non-null name, so this lists every user whose UserName is set;
            // rows with a null name are left out.
            userInfoDao.queryBuilder()
                    .where(UserInfoDao.Properties.UserName.like("%%")).orderAsc(UserInfoDao.Properties.FirstLetter).rx()
                    .list().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<UserInfo>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showShort("本地用户查询出错" + e.getMessage());
                            resultCallBack.error(e.getMessage());
                        }

                        @Override
                        public void onNext(List<UserInfo> sTasks) {
                            resultCallBack.success(sTasks);
                        }
                    });
        }

    }

    /**
     * 保存任务
     */
    public static void updateDoublesignTask(DoublesignTask doublesignTask) {
        // Overload with no callback. Success does nothing and a failure only shows a toast, so
        // callers cannot learn whether the write landed.
        App.getDaoInstant().getDoublesignTaskDao().rx().update(doublesignTask)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DoublesignTask>() {
                    @Override
                    public void call(DoublesignTask doublesignTask) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showShort("巡逻任务保存出错" + throwable.getMessage());
                    }
                });
    }

    /**
     * 获取需要上传的任务数量
     */
    public static long getDoublesignTaskCount(Integer TaskStatus) {
        // Runs synchronously on the calling thread and counts rows with the given status whose
        // Synchronous flag is false.
        return App.getDaoInstant().getDoublesignTaskDao().queryBuilder().where(DoublesignTaskDao.Properties.TaskStatus.eq(TaskStatus)).where(DoublesignTaskDao.Properties.Synchronous.eq(false)).count();
    }

    /**
     * 获取需要上传的位置数量
     */
    public static long getDoublesignPositionCount() {
        // Counts positions with CompleteStatus 1 that are not yet synchronized, filtering with an
        // integer where the query methods above take a string. Runs on the calling thread.
        return App.getDaoInstant().getDoublesignPositionDao().queryBuilder()
                .where(DoublesignPositionDao.Properties.Synchronous.eq(false))
                .where(DoublesignPositionDao.Properties.CompleteStatus.eq(1))
                .count();
    }

    /**
     * 获取需要上报的隐患情况数量
     */
    public static long getReportProplemCount() {
        // Counts every row in the report-problem table, with no filter on status or sync flag.
        return App.getDaoInstant().getReportProplemDao().queryBuilder()
                .count();
    }

    /**
     * The counts run inside create, so they execute only on subscription, under the scheduling
     * applied by RxSchedulers.io_main(). One boolean is emitted and delivered to the callback's
     * success; any exception thrown by a count is logged and passed to error.
     */
    @SuppressLint("CheckResult")
    public static void isNeedUpload(ResultCallBack<? super Boolean> isNeedUpload) {
        Observable
                .create((ObservableEmitter<Boolean> e) -> {
                    getDoublesignTaskCount(2);
                    long doublesignPositionCount = getDoublesignPositionCount();
                    long proplemCount = getReportProplemCount();
                    // The flag depends only on the position and problem counts. For example, 0
                    // pending positions and 2 problems gives true, while 0 and 0 gives false.
                    e.onNext(doublesignPositionCount > 0 || proplemCount > 0);
                    e.onComplete();
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new io.reactivex.Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean needUpload) {
                        isNeedUpload.success(needUpload);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logi("数量获取出错" + e.getMessage());
                        isNeedUpload.error(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 保存巡签点，成功后删除模板图片文件
     */
    public static void updateDoublesignPosition(DoublesignPosition doublesignPosition) {
        // Template images are deleted only after the update succeeds. imagesTemplate on the
        // emitted entity is parsed as a JSON array of FileBean, and the file at each url is
        // removed from local storage. If the update fails, the files stay and a toast is shown.
        App.getDaoInstant().getDoublesignPositionDao().rx().update(doublesignPosition)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DoublesignPosition>() {
                    @Override
                    public void call(DoublesignPosition positions) {
                        List<FileBean> files = JSON.parseArray(positions.imagesTemplate, FileBean.class);
                        for (FileBean file : files) {
                            FileUtils.delete(new File(file.url));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showShort("巡签点保存出错" + throwable.getMessage());
                    }
                });
    }

}
