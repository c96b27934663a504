/*
 * Runs greenDAO reads, writes, deletes and counts for patrol tasks, patrol points, double-sign
 * tasks and points, users and work orders, off the main thread, and reports each outcome through a
 * ResultCallBack or a toast. Most methods take the DAO's RxJava 1 wrapper from rx(), run it with
 * subscribeOn(Schedulers.io()) and deliver results with observeOn(AndroidSchedulers.mainThread()),
 * so callbacks run on the UI thread. queryPatrolTaskByTime1 and isNeedUpload instead build an
 * RxJava 2 Observable that runs plain queries inside create and picks threads with
 * RxSchedulers.io_main(). The DAOs come from App.getDaoInstant(), which must be set up before any
 * call. Every method returns at once; its result only comes later through the callback.
 */
package com.evvaren.housekeeper.greendao.util;

import android.text.TextUtils;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.App;
import com.evvaren.housekeeper.api.ResultCallBack;
import com.evvaren.housekeeper.bean.DoublesignPosition;
import com.evvaren.housekeeper.bean.DoublesignTask;
import com.evvaren.housekeeper.bean.PatrolPosition;
import com.evvaren.housekeeper.bean.PatrolTask;
import com.evvaren.housekeeper.bean.UserInfo;
import com.evvaren.housekeeper.greendao.gen.DoublesignPositionDao;
import com.evvaren.housekeeper.greendao.gen.DoublesignTaskDao;
import com.evvaren.housekeeper.greendao.gen.PatrolPositionDao;
import com.evvaren.housekeeper.greendao.gen.PatrolTaskDao;
import com.evvaren.housekeeper.greendao.gen.UserInfoDao;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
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
 * Stateless holder of static helpers; each call starts its own subscription and keeps no handle to
 * cancel it.
 */
public class DaoUtils {
    /**
     * 删除所有任务
     */
    public static void deleteAll(AbstractDao<PatrolTask, Long> dao,ResultCallBack<String> resultCallBack){
        // Removes every row from the table behind the DAO it is given. success("成功") is sent from
        // onNext, which the delete observable reaches once the delete has run; a failure sends
        // error("失败") without the exception text and, unlike the other delete helpers, shows no
        // toast.
        dao.rx().deleteAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The caller only sees the fixed failure word; the exception message is
                        // dropped here.
                        resultCallBack.error("失败");
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        resultCallBack.success("成功");
                    }
                });
    }

    /**
     * 删除巡逻任务
     */
    public static void deletePatrolTask(PatrolTask patrolTask,ResultCallBack<String> resultCallBack){
        // Deletes one task row via the App-wide PatrolTaskDao; greenDAO matches the row by the
        // entity's key, so the object passed in must already hold its id.
        App.getDaoInstant().getPatrolTaskDao().rx().delete(patrolTask)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The toast carries the exception text for the user, while the callback
                        // gets only the fixed word.
                        ToastUtil.showShort("删除巡逻任务出错"+e.getMessage());
                        resultCallBack.error("失败");
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        resultCallBack.success("成功");

                    }
                });
    }
    /**
     * 批量删除巡逻点
     */
    public static void deletePatrolPositions(List<PatrolPosition> positions,ResultCallBack<String> resultCallBack){
        // deleteInTx removes the whole list inside one database transaction, so the rows go
        // together or, on error, none are removed. The callback fires once for the whole batch,
        // not once per point.
        App.getDaoInstant().getPatrolPositionDao().rx().deleteInTx(positions)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort("批量删除巡逻点出错"+e.getMessage());
                        resultCallBack.error("失败");
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        resultCallBack.success("成功");
                    }
                });

    }


    /**
     * 删除所有位置
     */
    public static void deleteAllPosition(AbstractDao<PatrolPosition, Long> dao, ResultCallBack<String> resultCallBack){
        // Same flow as deleteAll, but for a patrol point DAO, and a failure also shows a toast
        // with the exception text.
        dao.rx().deleteAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Void>() {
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
     * 删除所有位置
     */
    public static void deleteDoublesignAllPosition(AbstractDao<DoublesignPosition, Long> dao, ResultCallBack<String> resultCallBack){
        // Clears the double-sign point table in the same way as deleteAllPosition; its toast text
        // is the same, so the two failures look alike to the user.
        dao.rx().deleteAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Void>() {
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
     * 更新巡逻任务
     */
    public static void updatePatrolTask(PatrolTaskDao dao, PatrolTask bean, ResultCallBack<String> resultCallBack){
        // Writes the changed task back by its key. The rx update emits the entity once, which
        // triggers success("success"); an error passes its message to the callback and also shows
        // a toast.
        dao.rx().update(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PatrolTask>() {
                    @Override
                    public void call(PatrolTask patrolTask) {
                        resultCallBack.success("success");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showShort("更新任务出错"+throwable.getMessage());
                        resultCallBack.error(throwable.getMessage());
                    }
                });
    }

    /**
     * 更新巡逻点
     */
    public static void updatePatrolPoint(PatrolPositionDao dao, PatrolPosition bean, final ResultCallBack<? super String> resultCallBack){
        // Same update flow as updatePatrolTask but for one patrol point. The callback is typed
        // with ? super String so callers may pass a callback for a wider type, such as Object.
        dao.rx().update(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PatrolPosition>() {
                    @Override
                    public void call(PatrolPosition patrolPosition) {
                        resultCallBack.success("success");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showShort("更新巡逻点出错"+throwable.getMessage());
                        resultCallBack.error(throwable.getMessage());
                    }
                });
    }

    /**
     * 按日期查询任务
     */
    public static void queryPatrolTaskByTime1(final String time, final int taskStatus, final ResultCallBack<List<PatrolTask>> callBack){
        // Builds the day's task list inside an RxJava 2 Observable so that the plain list()
        // queries below run on the thread chosen by the composed transformer, not on the caller's
        // thread. taskStatus picks one of three queries: 4 for overdue tasks, 2 for tasks finished
        // on the day, and any other value for tasks still open that day.
        Observable.create(new ObservableOnSubscribe<List<PatrolTask>>() {
             @Override
             public void subscribe(ObservableEmitter<List<PatrolTask>> e) throws Exception {
                 // One builder serves all three branches; each branch adds exactly one raw SQL
                 // condition and then runs the query with list().
                 QueryBuilder<PatrolTask> builder = App.getDaoInstant().getPatrolTaskDao().queryBuilder();
                 List<PatrolTask> patrolTaskList;
                 if (taskStatus==4||taskStatus == 2){
                     if (taskStatus==4){
                         // The raw text is placed inside the WHERE clause, so its trailing ORDER
                         // BY sorts the rows by end time. SQL binds AND before OR, so a row
                         // matches when it is open (status 1) with an end time before the current
                         // clock string, or when it already has status 4. Dates are compared as
                         // text, which orders correctly only while stored values use the same
                         // year-first layout as dateFormatYMDHMS.
                         patrolTaskList = builder.where(new WhereCondition.StringCondition("PATROL_END_TIME < '" +TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHMS) + "' AND TASK_STATUS = 1 OR TASK_STATUS = 4 ORDER BY PATROL_END_TIME ASC")).build().list();
                         for (PatrolTask patrolTask : patrolTaskList) {
                             String timeout;
                             long temp = System.currentTimeMillis();
                             // dateToStamp may throw ParseException; here nothing catches it, so
                             // it leaves subscribe and RxJava 2 sends it to onError, and
                             // callBack.error gets its message instead of a list.
                             long end = TimeUtil.dateToStamp(patrolTask.getPatrolEndTime());
                             // Milliseconds since the deadline become whole seconds and then whole
                             // minutes; integer division drops any remainder at each step.
                             long seconds = (temp - end) / 1000;  //共计秒数
                             long transMinutes = seconds / 60; //分钟数
                             //添加字段 超时时间 和 状态
                             if (transMinutes > 24 * 60) {
                                 // Over one day the text shows days and leftover hours. Example:
                                 // 1500 minutes gives 1500/60/24 = 1 day and 1500/60%24 = 25%24 =
                                 // 1 hour, so "超时1天1小时".
                                 timeout = "超时" + transMinutes / 60 / 24 + "天" + transMinutes / 60 % 24 + "小时";
                             } else {
                                 // Up to one day it shows hours and minutes. Example: 130 minutes
                                 // gives 130/60 = 2 hours and 130%60 = 10 minutes, so "超时2小时10分".
                                 timeout = "超时" + transMinutes / 60 + "小时" + transMinutes % 60 + "分";
                             }
                             patrolTask.setTimeout(timeout);//超时时间
                             // Marks each overdue row as status 4 on the in-memory entity only;
                             // nothing here writes it back to the database.
                             patrolTask.setTaskStatus(4);
                         }
                     }else {
                         // time must be a bare day string in the stored layout; appending "
                         // 00:00:00" and " 23:59:59" turns it into bounds that select status-2
                         // tasks whose finish time falls on that day.
                         patrolTaskList = builder.where(new WhereCondition.StringCondition("FINISH_TIME>='" + time + " 00:00:00' and  FINISH_TIME <='" + time + " 23:59:59' AND TASK_STATUS = 2")).build().list();
                     }
            }else {
               // Picks open (status 1) tasks that start on the day, or that started at or before
               // the bare day string and end on or after it, so tasks carried over from earlier
               // days are kept. The outer bound drops tasks that start after the day ends. Rows
               // are sorted by start time.
               patrolTaskList = builder.where(new WhereCondition.StringCondition("(PATROL_START_TIME>='"+time+" 00:00:00' or ( PATROL_START_TIME <='"+time+"' and PATROL_END_TIME>='"+time+"'))and PATROL_START_TIME <= '"+time+" 23:59:59' and TASK_STATUS=1 ORDER BY PATROL_START_TIME")).build().list();
            }
                     LogUtils.logi(time+"==="+patrolTaskList.size());
                     // A non-null list goes to onNext; a null result becomes an IOException so the
                     // caller gets error("查询失败").
                     if (patrolTaskList != null) {
                         e.onNext(patrolTaskList);
                     } else {
                         e.onError(new IOException("查询失败"));
                     }
                     e.onComplete();
                 }
             }).compose(RxSchedulers.<List<PatrolTask>>io_main()).subscribe(new io.reactivex.Observer<List<PatrolTask>>() {
                 @Override
                 public void onSubscribe(Disposable d) {
                 }
                 @Override
                 public void onNext(List<PatrolTask> taskBeans) {
                     callBack.success(taskBeans);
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
     * 按日期查询任务
     */
    public static void queryPatrolTaskByTime(final String time, int taskStatus, final ResultCallBack<List<PatrolTask>> callBack){
            // Same three-way choice as queryPatrolTaskByTime1, but each branch uses greenDAO's
            // rx().list() with RxJava 1 schedulers. The overdue rows are turned into timeout text
            // on the main thread inside onNext, after the query has run on the io thread.
            QueryBuilder<PatrolTask> builder = App.getDaoInstant().getPatrolTaskDao().queryBuilder();
            if (taskStatus==4||taskStatus == 2){
                if (taskStatus==4){
                    // Same overdue condition and end-time ordering as in queryPatrolTaskByTime1.
                    builder.where(new WhereCondition.StringCondition("PATROL_END_TIME < '" +TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHMS) + "' AND TASK_STATUS = 1 OR TASK_STATUS = 4 ORDER BY PATROL_END_TIME ASC")).rx().list()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<List<PatrolTask>>() {
                                @Override
                                public void onCompleted() {
                                }
                                @Override
                                public void onError(Throwable e) {
                                    ToastUtil.showShort("分页任务查询出错"+e.getMessage());
                                    callBack.error(e.getMessage());
                                }
                                @Override
                                public void onNext(List<PatrolTask> list) {
                                    for (PatrolTask patrolTask : list) {
                                        String timeout;
                                        // Starts at zero so that if parsing the end time fails,
                                        // the task still gets the text "超时0小时0分" and the loop goes
                                        // on to the next task.
                                        long transMinutes = 0; //分钟数
                                        try {
                                            long temp = System.currentTimeMillis();
                                            long end = TimeUtil.dateToStamp(patrolTask.getPatrolEndTime());
                                            long seconds = (temp - end) / 1000;  //共计秒数
                                            transMinutes = seconds / 60;
                                        } catch (ParseException e1) {
                                            e1.printStackTrace();
                                        }
                                        //添加字段 超时时间 和 状态
                                        if (transMinutes > 24 * 60) {
                                            timeout = "超时" + transMinutes / 60 / 24 + "天" + transMinutes / 60 % 24 + "小时";
                                        } else {
                                            timeout = "超时" + transMinutes / 60 + "小时" + transMinutes % 60 + "分";
                                        }
                                        patrolTask.setTimeout(timeout);//超时时间
                                        // As in the other version, status 4 is set only on the
                                        // returned objects and is not saved.
                                        patrolTask.setTaskStatus(4);
                                    }
                                    callBack.success(list);
                                }
                            });
                }else {
                    // Tasks finished on the given day with status 2, using the same day bounds as
                    // in queryPatrolTaskByTime1.
                    builder.where(new WhereCondition.StringCondition("FINISH_TIME>='" + time + " 00:00:00' and  FINISH_TIME <='" + time + " 23:59:59' AND TASK_STATUS = 2")).rx().list()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<List<PatrolTask>>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtil.showShort("分页任务查询出错"+e.getMessage());
                                    callBack.error(e.getMessage());
                                }

                                @Override
                                public void onNext(List<PatrolTask> list) {
                                    callBack.success(list);
                                }
                            });
                }
            }else {
                // Same open-task filter as in queryPatrolTaskByTime1, but sorted by end time
                // ascending instead of by start time.
                builder.where(new WhereCondition.StringCondition("(PATROL_START_TIME>='"+time+" 00:00:00' or ( PATROL_START_TIME <='"+time+"' and PATROL_END_TIME>='"+time+"')) and PATROL_START_TIME <= '"+time+" 23:59:59' and TASK_STATUS=1 ORDER BY PATROL_END_TIME ASC")).rx().list()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<List<PatrolTask>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.showShort("分页任务查询出错"+e.getMessage());
                                callBack.error(e.getMessage());
                            }

                            @Override
                            public void onNext(List<PatrolTask> list) {
                                callBack.success(list);
                            }
                        });

            }
    }

    /**
     * 查询需要同步的任务
     */
    public static void queryPatrolTaskBySynchronous(final ResultCallBack<List<PatrolTask>> callBack){
          // Loads every patrol task whose Synchronous flag is false, meaning it still has to be
          // uploaded. The list, which may be empty, goes to success on the main thread; failures
          // show a toast and pass the message on.
          App.getDaoInstant().getPatrolTaskDao().queryBuilder().where(PatrolTaskDao.Properties.Synchronous.eq(false)).rx().list()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<PatrolTask>>() {
                        @Override
                        public void call(List<PatrolTask> list) {
                            LogUtils.logi(list.size()+"");
                            callBack.success(list);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ToastUtil.showShort("本地任务查询出错" + throwable.getMessage());
                            callBack.error(throwable.getMessage());
                        }
                    });

    }

    /**
     * 查询需要同步的任务
     */
    public static void queryDoubleSignDaoTaskBySynchronous(final ResultCallBack<List<DoublesignTask>> callBack){
        // Same unsynced query as queryPatrolTaskBySynchronous, run against the double-sign task
        // table.
        App.getDaoInstant().getDoublesignTaskDao().queryBuilder().where(DoublesignTaskDao.Properties.Synchronous.eq(false)).rx().list()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DoublesignTask>>() {
                    @Override
                    public void call(List<DoublesignTask> list) {
                        LogUtils.logi(list.size()+"");
                        callBack.success(list);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showShort("本地任务查询出错" + throwable.getMessage());
                        callBack.error(throwable.getMessage());
                    }
                });

    }

    /**
     * 查询任务下的位置
     */
    public static void queryPatrolPositionByTime(long taskId, final ResultCallBack<List<PatrolPosition>> callBack){

          // Despite the name, the only filter is the TaskId column equal to taskId; no time is
          // used. The result is every point for that task, in whatever order the database returns.
          App.getDaoInstant().getPatrolPositionDao().queryBuilder().where(PatrolPositionDao.Properties.TaskId.eq(taskId)).rx().list()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<PatrolPosition>>() {
                        @Override
                        public void call(List<PatrolPosition> list) {
                            LogUtils.logi(list.size()+"");
                            callBack.success(list);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ToastUtil.showShort("本地巡逻点查询出错" + throwable.getMessage());
                            callBack.error(throwable.getMessage());
                        }
                    });
    }


    /**
     * 按完成状态查询需要同步的位置
     */
    public static void queryPatrolPositionByCompleteStatus(String completeStatus, final ResultCallBack<List<PatrolPosition>> callBack){
       // The two where() calls are combined with AND: points with the given completeStatus text
       // whose Synchronous flag is false.
       App.getDaoInstant().getPatrolPositionDao().queryBuilder().where(PatrolPositionDao.Properties.CompleteStatus.eq(completeStatus))
               .where(PatrolPositionDao.Properties.Synchronous.eq(false)).rx().list()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<PatrolPosition>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort("本地巡逻点查询出错" + e.getMessage());
                        callBack.error(e.getMessage());
                    }

                    @Override
                    public void onNext(List<PatrolPosition> list) {
                        callBack.success(list);
                    }
                });
    }
    /**
     * 按完成状态查询需要同步的位置
     */
    public static void queryDoubleSignPositionByCompleteStatus(String completeStatus, final ResultCallBack<List<DoublesignPosition>> callBack){
        // Same two-part filter as queryPatrolPositionByCompleteStatus, on the double-sign point
        // table; its error toast uses the patrol-point text.
        App.getDaoInstant().getDoublesignPositionDao().queryBuilder().where(DoublesignPositionDao.Properties.CompleteStatus.eq(completeStatus))
                .where(DoublesignPositionDao.Properties.Synchronous.eq(false)).rx().list()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<DoublesignPosition>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort("本地巡逻点查询出错" + e.getMessage());
                        callBack.error(e.getMessage());
                    }

                    @Override
                    public void onNext(List<DoublesignPosition> list) {
                        callBack.success(list);
                    }
                });
    }


    /**
     * 查询所有用户
     */
    public static void queryAllUser(String searchText, final ResultCallBack<List<UserInfo>> callBack){
        // Both branches sort by FirstLetter ascending; only the LIKE pattern differs.
        UserInfoDao dao = App.getDaoInstant().getUserInfoDao();
        if (!TextUtils.isEmpty(searchText)){
            // Wraps the search text in % on both sides, so any user whose UserName contains it
            // matches. % or _ typed by the user act as LIKE wildcards.
            dao.queryBuilder()
                    .where(UserInfoDao.Properties.UserName.like("%"+searchText+"%")).orderAsc(UserInfoDao.Properties.FirstLetter)
                    .rx()
                    .list()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<UserInfo>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showShort("本地用户查询出错" + e.getMessage());
                            callBack.error(e.getMessage());
                        }

                        @Override
                        public void onNext(List<UserInfo> list) {
                            callBack.success(list);
                        }
                    });
        }else {
            // Null or empty search text uses the pattern "%%", which matches any non-null
            // UserName, so all such users are returned.
            dao.queryBuilder()
                    .where(UserInfoDao.Properties.UserName.like("%%")).orderAsc(UserInfoDao.Properties.FirstLetter)
                    .rx()
                    .list()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<UserInfo>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showShort("本地用户查询出错" + e.getMessage());
                            callBack.error(e.getMessage());
                        }

                        @Override
                        public void onNext(List<UserInfo> list) {
                            callBack.success(list);
                        }
                    });
        }
    }

    /**
     * Writes a task back by its key without a callback; success does nothing, and a failure is
     * reported only through a toast.
     */
    public static void updatePatrolTask(PatrolTask task) {
        App.getDaoInstant().getPatrolTaskDao().rx().update(task)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PatrolTask>() {
                    @Override
                    public void call(PatrolTask patrolTask) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showShort("巡逻任务保存出错"+throwable.getMessage());
                    }
                });
    }

    /**
     * Same write without a callback, for one patrol point; only an error shows a toast.
     */
    public static void updatePatrolPosition(PatrolPosition position) {
        App.getDaoInstant().getPatrolPositionDao().rx().update(position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PatrolPosition>() {
                    @Override
                    public void call(PatrolPosition patrolPosition) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showShort("巡逻点保存出错"+throwable.getMessage());
                    }
                });
    }

    /**
     * 获取上传数量
     */
    public static long getPatrolTaskCount(Integer status){
      // Runs at once on the calling thread and returns the number of tasks with the given status
      // that are not yet synced; both where() conditions must hold.
      return   App.getDaoInstant().getPatrolTaskDao().queryBuilder().where(PatrolTaskDao.Properties.TaskStatus.eq(status)).where(PatrolTaskDao.Properties.Synchronous.eq(false)).count();
    }

    /**
     * Synchronous count of patrol points not yet uploaded, of any completion status.
     */
    public static long getPatrolPositionCount(){
        return   App.getDaoInstant().getPatrolPositionDao().queryBuilder().where(PatrolPositionDao.Properties.Synchronous.eq(false)).count();
    }
    /**
     * Counts every row in the work order table, with no sync filter, so any stored work order
     * counts as pending.
     */
    public static long getIssueCount(){
        return   App.getDaoInstant().getWorkOrderDao().count();
    }

    /**
     * 是否需要上传
     */
    public static void isNeedUpload(final ResultCallBack<? super Boolean> resultCallBack){
        // Runs the three blocking counts inside an RxJava 2 Observable so they run on the thread
        // chosen by the composed transformer and not on the caller's thread.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // Only finished tasks (status 2) not yet synced are counted here.
                long patrolTaskCount = DaoUtils.getPatrolTaskCount(2);
                long patrolPositionCount = DaoUtils.getPatrolPositionCount();
                long issueCount = DaoUtils.getIssueCount();
                // Emits true if any one of the three counts is above zero. Example: 0 tasks, 0
                // points and 1 work order gives true; all three at zero gives false.
                e.onNext(patrolTaskCount > 0 || patrolPositionCount > 0||issueCount>0);
                e.onComplete();
            }
        }).compose(RxSchedulers.io_main()).subscribe(new io.reactivex.Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(Boolean aBoolean) {
                resultCallBack.success(aBoolean);
            }
            @Override
            public void onError(Throwable e) {
                // A failure is logged and passed to the callback; unlike most other methods, no
                // toast is shown.
                LogUtils.logi("数量获取出错"+e.getMessage());
                resultCallBack.error(e.getMessage());
            }
            @Override
            public void onComplete() {
            }
        });
    }
}
