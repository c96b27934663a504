/*
 * Runs after a patrol point check has been submitted. On success it counts one more completed
 * point on the activity's patrolTask, and when every point is done it marks the task finished with
 * status, time and user. It then saves the task through DaoUtils, and after the save it closes the
 * activity and posts refresh events. On failure it shows the message as a toast.
 */
package com.evvaren.housekeeper.ui.activity.todo

import com.hwangjr.rxbus.RxBus
import com.jaydenxiao.common.commonutils.SPUtils
import com.jaydenxiao.common.commonutils.TimeUtil
import com.jaydenxiao.common.commonutils.ToastUtil
import com.evvaren.housekeeper.api.ResultCallBack
import com.evvaren.housekeeper.greendao.util.DaoUtils

class PatrolPositionCheckActivityUpdateCallback(private val activity: PatrolPositionCheckActivity) : ResultCallBack<String> {


    override fun success(result: String) {

        //查看该任务是否完成
        activity.patrolTask!!.completePointNum++
        if (activity.patrolTask!!.completePointNum == activity.patrolTask!!.allPointNum) {
            // Example: allPointNum 5 and completePointNum going from 4 to 5 makes the counts
            // equal, so the task is closed here with status 2.
            activity.patrolTask!!.taskStatus = 2
            activity.patrolTask!!.finishTime = TimeUtil.getCurrentTime(TimeUtil.dateFormatYMDHMS)
            // The finishing user is the userId string read from shared preferences, parsed to a
            // Long.
            activity.patrolTask!!.finishId = java.lang.Long.valueOf(SPUtils.getSharedStringData(activity.applicationContext, "userId"))
        }

        DaoUtils.updatePatrolTask(activity.patrolTaskDao, activity.patrolTask, object : ResultCallBack<String> {
            override fun success(result: String) {
                ToastUtil.showShort("提交成功")
                activity.finish()
                // Both events carry the updated patrolTask, so subscribers to these tags receive
                // the saved state.
                RxBus.get().post("refresh_patrol_poi", activity.patrolTask)
                RxBus.get().post("refresh_patrol_task", activity.patrolTask)
            }

            override fun error(msg: String) {

            }
        })
    }

    override fun error(msg: String) {
        ToastUtil.showShort(msg)
    }
}
