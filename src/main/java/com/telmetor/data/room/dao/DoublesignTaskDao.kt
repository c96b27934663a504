package com.telmetor.data.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.telmetor.data.room.entity.DoublesignPosition_
import com.telmetor.data.room.entity.DoublesignTask_
import com.telmetor.utils.Tools

import java.util.Date

/**
 * @desc 说明「打卡任务操作接口」
 */
@Dao
interface DoublesignTaskDao {

    /** 查询 */
    @Query("SELECT * FROM doublesign_task")
    fun find(): LiveData<MutableList<DoublesignTask_>>

    @Query("SELECT * FROM doublesign_task")
    fun findAll(): MutableList<DoublesignTask_>

    /** 增加打卡任务数据 */
    @Insert
    fun insert(doublesign_task: DoublesignTask_)

    /** 修改 */
    @Update
    fun update() {}

    @Delete
    fun delete() {}

    /** 根据日期查询 */
    fun findByTime(time: String, taskStatus: Int): MutableList<DoublesignTask_> {
        // Queries the table directly and filters the rows in memory.
        return findAll().filter {
            val startTime = Tools.getDate(it.patrolStartTime ?: "0")
            val endTime = Tools.getDate(it.patrolEndTime ?: "0")
            // The time parameter is a day without a clock part. Appending 00:00:00 and 23:59:59
            // spans that whole day.
            val start = Tools.getDate("$time 00:00:00")
            val end = Tools.getDate("$time 23:59:59")

            /**1：待巡检==，2：巡检中==，3：已完成，4：超时未巡检 .*/
            when {
                /** 以实际为准。**/
                taskStatus == 4 || taskStatus == 2 -> {
                    if (taskStatus == 4) {
                        endTime < Tools.getTime(Date())?.let { date -> Tools.getDate(date) } && it.taskStatus == 1L || it.taskStatus == 4L
                    } else {
                        it.taskStatus == 2L
                    }
                }
                // A task that starts before the day is kept only when the day's start lies inside
                // its window and the task's own taskStatus is 1.
                startTime < start -> {
                    //开始时间早于当天，需当天落在巡检时间范围内。
                    start in startTime..endTime && startTime <= end && it.taskStatus == 1L
                }
                else -> {
                    // A task starting at or after the day's start is kept when it starts within the day.
                    startTime <= end
                }
            }
        }?.toMutableList() ?: mutableListOf()
    }

    /** 根据过滤未提交的数据 */
    fun findBySynchronous(): MutableList<DoublesignTask_> {
        // Same direct table query as findByTime.
        return findAll().filter {
            !it.synchronous//数据未上传
        }?.toMutableList() ?: mutableListOf()
    }

    /** 根据过滤点位，已完成的，未上传的 */
    fun findByCompleteStatus(completeStatus: String): MutableList<DoublesignPosition_> {
        val mutableListOf = mutableListOf<DoublesignPosition_>()
        findAll().forEach { task_ ->
            task_.points?.let {
                mutableListOf.addAll(it.filter { position_ ->
                    position_.let { positions ->
                        position_.completeStatus == completeStatus && !positions.synchronous//数据未上传
                    }
                })
            } ?: run {
            }
        }
        return mutableListOf
    }

    /** 根据任务id,获取任务点位数据。 */
    fun findByPosition(taskId: Long): MutableList<DoublesignPosition_> {
        // If several tasks share this id, the last matching one decides the result. Its points are
        // filtered again on their own taskId.
        var mutableListTaskById = mutableListOf<DoublesignPosition_>()
        findAll().forEach {
            if (it.id == taskId) {
                mutableListTaskById = it.points?.filter { position_ ->
                    position_.taskId == taskId
                }?.toMutableList() ?: mutableListOf()
            }

        }
        return mutableListTaskById
    }
}
