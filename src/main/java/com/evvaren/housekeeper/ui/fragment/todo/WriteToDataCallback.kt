/*
 * Once the first step reports success, this asks DaoUtils to delete all stored patrol positions.
 * When that delete succeeds, it writes the response's task list and each task's points into their
 * greenDAO tables. The writes run on the io scheduler and report on the main thread. The progress
 * dialog is closed and the toast is shown right after the writes are scheduled.
 */
package com.evvaren.housekeeper.ui.fragment.todo

import android.app.Dialog
import com.jaydenxiao.common.commonutils.LogUtils
import com.jaydenxiao.common.commonutils.ToastUtil
import com.evvaren.housekeeper.api.ResultCallBack
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.bean.PatrolPosition
import com.evvaren.housekeeper.bean.PatrolTask
import com.evvaren.housekeeper.greendao.util.DaoUtils
import org.greenrobot.greendao.AbstractDao
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

internal class WriteToDataCallback(
    private val fragment: ToDoFragment,
    private val patrolPositionDao: AbstractDao<PatrolPosition, Long?>,
    private val patrolTaskDao: AbstractDao<PatrolTask, Long?>,
    private val res: BaseResponse<*>,
    private val dialog: Dialog
) : ResultCallBack<String> {

    override fun success(s: String) {
        DaoUtils.deleteAllPosition(patrolPositionDao, object : ResultCallBack<String> {
            override fun success(s: String) {
                // res.data is cast unchecked, so a value that is not an Iterable fails here with a
                // ClassCastException.
                patrolTaskDao.rx().insertOrReplaceInTx(res.data as Iterable<PatrolTask>).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    Action1 { LogUtils.logi("插入Task成功") })
                for (task in res.data as List<PatrolTask>) {
                    // Each task gets its own transaction, so three tasks mean three separate
                    // position writes.
                    patrolPositionDao.rx().insertOrReplaceInTx(task.points).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        Action1 { LogUtils.logi("插入PatrolPosition成功") })
                }
                fragment.stopProgressDialog(dialog)
                ToastUtil.showShort("离线成功")
            }

            override fun error(msg: String) {}
        })
    }

    override fun error(msg: String) {}
}
