/*
 * Does the same clear-and-store job for double-sign data. After the first step succeeds, DaoUtils
 * deletes all stored double-sign positions. Then the task list and each task's points are written
 * on the io scheduler, and the dialog closes with a toast once the writes are scheduled. Points
 * already completed are marked synchronous before they are stored.
 */
package com.evvaren.housekeeper.ui.fragment.todo

import android.app.Dialog
import com.jaydenxiao.common.commonutils.ToastUtil
import com.evvaren.housekeeper.api.ResultCallBack
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.bean.DoublesignPosition
import com.evvaren.housekeeper.bean.DoublesignTask
import com.evvaren.housekeeper.greendao.util.DaoUtils
import org.greenrobot.greendao.AbstractDao
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

internal class WriteToDataDoublesignCallback(
    private val fragment: ToDoFragment,
    private val doublesignPositionDao: AbstractDao<DoublesignPosition, Long?>,
    private val doublesignTaskDao: AbstractDao<DoublesignTask, Long?>,
    private val res: BaseResponse<*>,
    private val dialog: Dialog
) :
    ResultCallBack<String> {

    override fun success(s: String) {
        DaoUtils.deleteDoublesignAllPosition(doublesignPositionDao, object : ResultCallBack<String> {
            override fun success(s: String) {
                doublesignTaskDao.rx().insertOrReplaceInTx(res.data as List<DoublesignTask>)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Action1 { })
                for (task in res.data as List<DoublesignTask>) {
                    // A fresh list is built for each task and holds every point of that task,
                    // flagged or not.
                    val positionList = ArrayList<DoublesignPosition>()
                    for (position in task.points) {
                        // With the literal first, a null completeStatus simply fails the test.
                        // Example: statuses "1", "0", "1" leave the first and third points
                        // synchronous, and all three points are stored.
                        if ("1" == position.completeStatus) {
                            position.synchronous = true
                        }
                        positionList.add(position)
                    }
                    doublesignPositionDao.rx().insertOrReplaceInTx(positionList)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Action1 { })
                }
                fragment.stopProgressDialog(dialog)
                ToastUtil.showShort("离线成功")
            }

            override fun error(msg: String) {}
        })
    }

    override fun error(msg: String) {}
}
