/*
 * Static helpers that read and write equipment maintenance task rows through the greenDAO DAO
 * returned by App.getDaoInstant(). Most writes and queries use greenDAO's RxJava 1 wrappers, which
 * run the database work on Schedulers.io() and deliver results on the Android main thread.
 * queryPatrolTaskByTime1 and isNeedUpload instead wrap synchronous calls in RxJava 2 Observables
 * composed with RxSchedulers.io_main(). Results reach callers through ResultCallBack success or
 * error rather than return values. getPatrolTaskCount is the exception: it counts unsynchronized
 * rows directly on the calling thread. Failures show a short toast and, in some methods, are also
 * passed on to the callback.
 */
package com.evvaren.housekeeper.greendao.util;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.App;
import com.evvaren.housekeeper.api.ResultCallBack;
import com.evvaren.housekeeper.bean.EquipmentMaintenanceTask;
import com.evvaren.housekeeper.greendao.gen.EquipmentMaintenanceTaskDao;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.text.ParseException;
import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 关于该仓库的描述：
 * 1. 插入单条任务
 * 2. 批量插入任务
 * 3. 根据时间查询任务
 */

public class EquipmentDaoUtils {

    /**
     * 1.插入设备巡检任务
     */
    public static void insertEquipment(EquipmentMaintenanceTask equipmentMaintenanceTask){
        //设备巡检任务dao对象
        EquipmentMaintenanceTaskDao equipmentMaintenanceTaskDao = App.getDaoInstant().getEquipmentMaintenanceTaskDao();
        // insertOrReplace writes the row, or overwrites the one sharing its primary key, so saving
        // the same task again does not add a second row.
        equipmentMaintenanceTaskDao.rx()
                .insertOrReplace(equipmentMaintenanceTask)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EquipmentMaintenanceTask>() {
                    // The success handler is empty, so the caller gets no notice that the write
                    // finished.
                    @Override
                    public void call(EquipmentMaintenanceTask equipmentMaintenanceTask) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showShort("插入任务出错"+throwable.getMessage());
                    }
                });
    }

    /**
     * 2.批量插入设备巡检任务
     */
    public  static void insertEquipments(List<EquipmentMaintenanceTask> equipments, ResultCallBack<Boolean> resultCallBack){
        // insertOrReplaceInTx writes the whole list inside a single transaction instead of
        // committing row by row.
        App.getDaoInstant().getEquipmentMaintenanceTaskDao()
                .rx()
                .insertOrReplaceInTx(equipments)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Iterable<EquipmentMaintenanceTask>>() {
                    @Override
                    public void call(Iterable<EquipmentMaintenanceTask> equipmentMaintenanceTasks) {
                        // The callback is told true only after the whole batch has been stored.
                        resultCallBack.success(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure only the toast appears, and resultCallBack receives no call,
                        // so a caller waiting on it gets no answer.
                        ToastUtil.showShort("批量插入设备巡检任务出错"+throwable.getMessage());
                    }
                });
    }

    /**
     * 3.查询设备巡检任务
     */
    public static void queryPatrolTaskByTime1(final String time, final String date, int taskStatus, final ResultCallBack<List<EquipmentMaintenanceTask>> callBack) {
        // The query runs synchronously inside subscribe, on whatever thread RxSchedulers.io_main()
        // subscribes on. Observable.create routes any exception thrown here to onError, such as a
        // ParseException from an unreadable planEndDate, so the whole list is dropped and
        // callBack.error is called.
        Observable.create(new ObservableOnSubscribe<List<EquipmentMaintenanceTask>>() {
            @Override
            public void subscribe(ObservableEmitter<List<EquipmentMaintenanceTask>> e) throws Exception {
                //巡检任务dao对象
                QueryBuilder<EquipmentMaintenanceTask> builder = App.getDaoInstant().getEquipmentMaintenanceTaskDao().queryBuilder();

                List<EquipmentMaintenanceTask> taskList = null;
                // Status 4 selects overdue tasks and status 2 selects tasks finished on date. Any
                // other value falls through to the day's open tasks.
                if (taskStatus == 4 || taskStatus == 2) {
                    // Overdue rows have status 1 and a PLAN_END_DATE before time when
                    // PATROL_PERIOD is 7, or before date otherwise. Rows already at status 4 also
                    // match, whatever their dates. Rows are sorted by PLAN_END_DATE through text
                    // written inside the raw condition.
                    if (taskStatus == 4) {
                        //未处理（逾期）任务:结束时间小于当前时间，并且任务状态为1，或者任务状态为4的
                        taskList = builder.where(new WhereCondition.StringCondition("((PLAN_END_DATE <? and PATROL_PERIOD = 7) or (PLAN_END_DATE <? and PATROL_PERIOD != 7)) and TASK_STATUS = 1 OR TASK_STATUS = 4 ORDER BY PLAN_END_DATE", time, date)).build().list();
                        // Each overdue row is changed in memory only: timeout gets a readable
                        // overdue text and taskStatus is set to 4, and nothing is saved back to
                        // the table.
                        for (EquipmentMaintenanceTask task : taskList) {
                            // The gap between now and the plan end is divided by 1000 and then 60
                            // to get whole minutes.
                            long difSeconds = System.currentTimeMillis() - TimeUtil.dateToStamp(task.planEndDate);
                            long difMinutes = difSeconds / 1000 / 60;
                            // Example: 1500 minutes is above 1440, so the text shows 1500/60/24 =
                            // 1 day and 1500/60%24 = 1 hour. 90 minutes gives 90/60 = 1 hour and
                            // 90%60 = 30 minutes. Exactly 1440 takes the hours-and-minutes form
                            // and shows 24 hours and 0 minutes.
                            if (difMinutes > 1440) {
                                task.timeout = "超时" + difMinutes / 60 / 24 + "天" + difMinutes / 60 % 24 + "小时";
                            } else {
                                task.timeout = "超时" + difMinutes / 60 + "小时" + difMinutes % 60 + "分";
                            }
                            task.taskStatus = 4;
                        }
                    } else {
                        //已完成的任务：完成时间在当天之内，任务状态为2
                        String str = " 00:00:00";
                        // The day window runs from date + " 00:00:00" to date + " 23:59:59", with
                        // both ends inclusive, so date is expected without a time part.
                        String str2 = " 23:59:59";
                        Query<EquipmentMaintenanceTask> equipmentMaintenanceTaskQuery = builder.where(new WhereCondition.StringCondition("FINISH_TIME >=? and  FINISH_TIME <=? AND TASK_STATUS = 2", date + str, date + str2)).build();
                        builder.where(EquipmentMaintenanceTaskDao.Properties.TaskStatus.eq(taskStatus)).where(EquipmentMaintenanceTaskDao.Properties.FinishTime.ge("'" + date + str + "'")).where(EquipmentMaintenanceTaskDao.Properties.FinishTime.le("'" + date + str2 + "'"));
                        taskList = equipmentMaintenanceTaskQuery.list();
                    }
                } else {
                    //抽取一天的所有任务。
                    String str2 = "((PLAN_END_DATE >=? and PATROL_PERIOD = 7) or (PLAN_END_DATE >=? and PATROL_PERIOD != 7)) and (PLAN_START_DATE>=? or ( PLAN_START_DATE <=? and PLAN_END_DATE>=?)) and PLAN_START_DATE <= ? and TASK_STATUS = 1 ORDER BY PLAN_START_DATE";
                    // The six placeholders bind in order. time and then date set the end-date
                    // floor, the first for patrol period 7 and the second for all other periods.
                    // The day's 00:00:00 is the start floor. date is used twice to admit tasks
                    // that started earlier but end on or after date. The day's 23:59:59 is the
                    // latest allowed start. Only TASK_STATUS = 1 rows match, sorted by
                    // PLAN_START_DATE.
                    Query<EquipmentMaintenanceTask> equipmentMaintenanceTaskQuery = builder.where(new WhereCondition.StringCondition(str2, time, date, date + " 00:00:00", date, date, date + " 23:59:59")).build();
                    taskList = equipmentMaintenanceTaskQuery.list();
                }

                String str = time + "===" + taskList.size();
                // Logs the time argument together with the number of rows found.
                LogUtils.logi(str);
                if (taskList != null) {
                    e.onNext(taskList);
                } else {
                    e.onError(new IOException("查询失败"));
                }
                e.onComplete();
            }
        }).compose(RxSchedulers.<List<EquipmentMaintenanceTask>>io_main()).subscribe(new Observer<List<EquipmentMaintenanceTask>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<EquipmentMaintenanceTask> value) {
                // Delivers the list, which may be empty, to callBack.success. onError passes only
                // the exception message to callBack.error.
                callBack.success(value);
            }

            @Override
            public void onError(Throwable e) {
                callBack.error(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 3.查询设备巡检任务
     */
    public static void queryPatrolTaskByTime(final String time, final String date, int taskStatus, final ResultCallBack<List<EquipmentMaintenanceTask>> callBack) {
        //巡检任务dao对象
        QueryBuilder<EquipmentMaintenanceTask> builder = App.getDaoInstant().getEquipmentMaintenanceTaskDao().queryBuilder();
        // Uses the same three cases and SQL as queryPatrolTaskByTime1, but each query runs through
        // greenDAO's RxJava 1 list() on Schedulers.io(). Every failure also shows a "查询出错" toast
        // before callBack.error is called.
        if (taskStatus == 4 || taskStatus == 2) {
            if (taskStatus == 4) {
                //未处理（逾期）任务:结束时间小于当前时间，并且任务状态为1，或者任务状态为4的
                builder.where(new WhereCondition.StringCondition("((PLAN_END_DATE <? and PATROL_PERIOD = 7) or (PLAN_END_DATE <? and PATROL_PERIOD != 7)) and TASK_STATUS = 1 OR TASK_STATUS = 4 ORDER BY PLAN_END_DATE", time, date))
                        .rx()
                        .list()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<EquipmentMaintenanceTask>>() {
                                       @Override
                                       public void call(List<EquipmentMaintenanceTask> taskList) {
                                           // The timeout text is built in the main-thread
                                           // subscriber, after the rows have been loaded.
                                           for (EquipmentMaintenanceTask task : taskList) {
                                               long difSeconds = 0;
                                               try {
                                                   // A planEndDate that fails to parse is only printed.
                                                   // difSeconds stays 0, so that task shows 超时0小时0分 and
                                                   // the rest of the list is still delivered, whereas
                                                   // in queryPatrolTaskByTime1 the same failure drops
                                                   // the whole result.
                                                   difSeconds = System.currentTimeMillis() - TimeUtil.dateToStamp(task.planEndDate);
                                               } catch (ParseException e) {
                                                   e.printStackTrace();
                                               }
                                               long difMinutes = difSeconds / 1000 / 60;
                                               if (difMinutes > 1440) {
                                                   task.timeout = "超时" + difMinutes / 60 / 24 + "天" + difMinutes / 60 % 24 + "小时";
                                               } else {
                                                   task.timeout = "超时" + difMinutes / 60 + "小时" + difMinutes % 60 + "分";
                                               }
                                               // The status change stays in memory, as in the other
                                               // overdue branch.
                                               task.taskStatus = 4;
                                           }
                                           callBack.success(taskList);
                                       }
                                   }, new Action1<Throwable>() {
                                       @Override
                                       public void call(Throwable throwable) {
                                           ToastUtil.showShort("查询出错");
                                           callBack.error(throwable.getMessage());
                                       }
                                   }
                        );
            } else {
                //已完成的任务：完成时间在当天之内，任务状态为2
                String str = " 00:00:00";
                String str2 = " 23:59:59";
                // Finished tasks must have a FINISH_TIME inside the inclusive day window and
                // TASK_STATUS = 2. They get no timeout text.
                builder.where(new WhereCondition.StringCondition("FINISH_TIME >=? and  FINISH_TIME <=? AND TASK_STATUS = 2", date + str, date + str2))
                        .rx()
                        .list()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<EquipmentMaintenanceTask>>() {
                                       @Override
                                       public void call(List<EquipmentMaintenanceTask> taskList) {
                                           callBack.success(taskList);
                                       }
                                   }, new Action1<Throwable>() {
                                       @Override
                                       public void call(Throwable throwable) {
                                           ToastUtil.showShort("查询出错");
                                           callBack.error(throwable.getMessage());
                                       }
                                   }
                        );
            }

        } else {
            //抽取一天的所有任务。
            String str2 = "((PLAN_END_DATE >=? and PATROL_PERIOD = 7) or (PLAN_END_DATE >=? and PATROL_PERIOD != 7)) and (PLAN_START_DATE>=? or ( PLAN_START_DATE <=? and PLAN_END_DATE>=?)) and PLAN_START_DATE <= ? and TASK_STATUS = 1 ORDER BY PLAN_START_DATE";
            // The query is built first with the same six bindings as the default case in
            // queryPatrolTaskByTime1.
            Query<EquipmentMaintenanceTask> equipmentMaintenanceTaskQuery = builder.where(new WhereCondition.StringCondition(str2, time, date, date + " 00:00:00", date, date, date + " 23:59:59")).build();
            // __InternalRx() gives the built query's RxJava 1 wrapper, so list() here behaves like
            // builder.rx().list() in the other branches.
            equipmentMaintenanceTaskQuery.__InternalRx().list()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<EquipmentMaintenanceTask>>() {
                                   @Override
                                   public void call(List<EquipmentMaintenanceTask> taskList) {
                                       callBack.success(taskList);
                                   }
                               }, new Action1<Throwable>() {
                                   @Override
                                   public void call(Throwable throwable) {
                                       ToastUtil.showShort("查询出错");
                                       callBack.error(throwable.getMessage());
                                   }
                               }
                    );
        }
    }

    /**
     * 3.查询未同步的设备任务
     */
    public static void queryEquipmentMaintenanceTaskBySynchronous( final ResultCallBack<List<EquipmentMaintenanceTask>> callBack){
        // Loads only rows whose Synchronous flag is false, meaning tasks still waiting to be
        // synchronized.
        App.getDaoInstant().getEquipmentMaintenanceTaskDao().queryBuilder()
                .where(EquipmentMaintenanceTaskDao.Properties.Synchronous.eq(false))
                .rx()
                .list()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<EquipmentMaintenanceTask>>() {
                    @Override
                    public void call(List<EquipmentMaintenanceTask> equipmentMaintenanceTasks) {
                        // Logs the number of rows before handing the list, possibly empty, to the
                        // callback.
                        LogUtils.logi(""+equipmentMaintenanceTasks.size());
                        callBack.success(equipmentMaintenanceTasks);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showShort("查询上传任务出错" +throwable.getMessage());
                        callBack.error(throwable.getMessage());
                    }
                });
    }

    /**
     * 4.更新某个设备的数据
     */
    public static  void updateEquipmentTask(EquipmentMaintenanceTask equipmentMaintenanceTask){
        // update matches the stored row by the entity's primary key. The caller gets no callback,
        // and a failure only shows a toast.
        App.getDaoInstant().getEquipmentMaintenanceTaskDao()
                .rx()
                .update(equipmentMaintenanceTask)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EquipmentMaintenanceTask>() {
                    @Override
                    public void call(EquipmentMaintenanceTask equipmentMaintenanceTask) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showShort("更新任务出错"+throwable.getMessage());
                    }
                });
    }


    /**
     * 5.删除所有设备任务
     */
    public static void deleteAll(){
        // Removes every row of the task table. Callers get no signal of completion, and a failure
        // only shows a toast.
        App.getDaoInstant().getEquipmentMaintenanceTaskDao()
                .rx()
                .deleteAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showShort("删除所有任务出错"+throwable.getMessage());
                    }
                });
    }

    /**
     * 6. 查询未同步的设备任务数量
     */
    public static long getPatrolTaskCount() {
        // Runs a COUNT over rows with Synchronous false on the calling thread and blocks it until
        // the database answers.
        return App.getDaoInstant().getEquipmentMaintenanceTaskDao().queryBuilder().where(EquipmentMaintenanceTaskDao.Properties.Synchronous.eq(false)).count();
    }

    /**
     * 6.判断是否需要上传
     */
    public static void isNeedUpload(final ResultCallBack<? super Boolean> callBack) {
        // Wraps getPatrolTaskCount so the count runs on the thread RxSchedulers.io_main()
        // subscribes on. A count above 0 emits true, and 0 emits false.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> observableEmitter) throws Exception {
                if (getPatrolTaskCount() > 0) {
                    observableEmitter.onNext(true);
                } else {
                    observableEmitter.onNext(false);
                }
                observableEmitter.onComplete();
            }
        }).compose(RxSchedulers.<Boolean>io_main()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Boolean value) {
                callBack.success(value);
            }

            @Override
            public void onError(Throwable e) {
                // Failure is logged rather than toasted, then the message goes to callBack.error.
                LogUtils.logi("获取数量出错"+e.getMessage());
                callBack.error(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
