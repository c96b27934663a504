/*
 * After a point check succeeds, advances the static task shared on the activity class. It
 * increments the completed-point count and rebuilds the rate text. When every point is done, it
 * also marks the task finished with a time and user id. It then writes the task through the DAO,
 * and only after that write succeeds asks the activity to show the offline-save message. Errors
 * from either step are ignored.
 */
package com.telmetor.modules.double_sign_task

import com.telmetor.utils.Tools
import com.jaydenxiao.common.commonutils.LogUtils
import com.jaydenxiao.common.commonutils.SPUtils
import com.jaydenxiao.common.commonutils.TimeUtil
import com.evvaren.housekeeper.api.ResultCallBack
import com.evvaren.housekeeper.greendao.util.DoublesignDaoUtils
import java.util.Date

class UpdateLocalDataCallback(
        private val activity: DoubelsignPointCheckActivity
) : ResultCallBack<String> {
    override fun success(s: String) {
        val mDoublesignTask = DoubelsignPointCheckActivity.mDoublesignTask
        // With no current task nothing is counted, saved or shown.
        if (mDoublesignTask != null) {
            mDoublesignTask.completePointNum = mDoublesignTask.completePointNum + 1
            // Example: 3 of 5 done becomes 4, so completeRate is "4/5".
            mDoublesignTask.completeRate = mDoublesignTask.completePointNum.toString() + "/" + mDoublesignTask.allPointNum
            // Exact equality, so the finish fields are set on the call that reaches allPointNum.
            if (mDoublesignTask.completePointNum == mDoublesignTask.allPointNum) {
                //所有检查点勾选完成
                mDoublesignTask.taskStatus = 2
                mDoublesignTask.finishTime = TimeUtil.getCurrentTime(TimeUtil.dateFormatYMDHMS)
                // toLong throws NumberFormatException if the stored userId text is not a number.
                val userId = SPUtils.getSharedStringData(activity.applicationContext, "userId").toLong()
                mDoublesignTask.finishId = userId
            }
            // signSuccess runs only inside this DAO success callback, after the update reports
            // success.
            DoublesignDaoUtils.updateDoublesignTask(activity.doublesignTaskDao, DoubelsignPointCheckActivity.mDoublesignTask, object : ResultCallBack<String> {
                override fun success(s: String) {
                    LogUtils.logd("提交成功  $s=====${DoubelsignPointCheckActivity.mDoublesignTask}")
                    activity.signSuccess(Tools.getTime(Date()), "离线任务数据保存成功,请在有网络的时候同步数据")
                }

                override fun error(msg: String) {

                }
            })
        }
    }

    override fun error(msg: String) {

    }
}
