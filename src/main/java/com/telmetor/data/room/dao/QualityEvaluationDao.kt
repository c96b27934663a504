/*
 * Room DAO for the QualityEva table of quality patrol evaluation rows. It gives LiveData reads,
 * either all rows or by taskId with the newest id first, plus single-row insert, update and delete
 * and a list insert.
 */
package com.telmetor.data.room.dao

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.telmetor.data.room.entity.quality.Evaluation

/**
 * @desc 说明「质量巡检，考核指标，评估等级-接口」
 */
@Dao
interface QualityEvaluationDao {
    /**
     * 功能描述：按任务id查询
     */
    //查询时借助 select 第一个星号的意思是 取所有，是为了查询出来方便取值使用
    @Query("select * from QualityEva where taskId= :taskId order by id desc")
    fun findTaskId(taskId: Long): LiveData<MutableList<Evaluation>>//如果是list类型就返回一个数组

    /**
     * 功能描述：查询全部数据
     */
    @Query("SELECT * FROM QualityEva order by id desc")
    fun find(): LiveData<MutableList<Evaluation>>//如果是list类型就返回一个数组

    /**
     * 功能描述：质量巡检，插入
     */
    @Insert
    fun insert(obj: Evaluation)

    /**
     * 功能描述：保存修改后的数据到数据库
     */
    @Update
    fun update(obj: Evaluation)

    /**
     * 功能描述：从数据库删除
     */
    @Delete
    fun delete(obj: Evaluation)

    /**
     * Inserts the list element by element through insert, in list order, and a null or empty list
     * inserts nothing. It is marked for worker-thread callers.
     */
    @WorkerThread
    fun insertAll(list: MutableList<Evaluation>?) {
        list?.forEach {
            insert(it)
        }
    }
}
