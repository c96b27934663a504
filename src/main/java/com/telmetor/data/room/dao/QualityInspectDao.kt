/*
 * Room DAO for the QualityInspect table. It offers LiveData lookups by checkInspectId, id or
 * taskId, a full read with the newest id first, single-row insert, update and delete, and a list
 * insert.
 */
package com.telmetor.data.room.dao

import androidx.annotation.UiThread
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.telmetor.data.room.entity.quality.Inspect

/**
 * @desc 说明「质量巡检，同步一条数据后，收到数据后生成的，供显示在列表中提示用的数据-接口」
 */
@Dao
interface QualityInspectDao {
    /**
     * 功能描述：按检查id查询
     */
    //查询时借助 select 第一个星号的意思是 取所有，是为了查询出来方便取值使用
    @Query("select * from QualityInspect where checkInspectId= :checkInspectId")
    fun findCheckInspectId(checkInspectId: Long): LiveData<MutableList<Inspect>>//如果是list类型就返回一个数组

    /**
     * Matches on id but still returns a list, so a missing id yields an empty list.
     */
    @Query("select * from QualityInspect where id= :id")
    fun findId(id: Long): LiveData<MutableList<Inspect>>//如果是list类型就返回一个数组

    @Query("select * from QualityInspect where taskId= :taskId")
    fun findTaskId(taskId: Long): LiveData<MutableList<Inspect>>//如果是list类型就返回一个数组

    /**
     * 功能描述：查询全部数据
     */
    @Query("SELECT * FROM QualityInspect order by id desc")
    fun find(): LiveData<MutableList<Inspect>>//如果是list类型就返回一个数组

    /**
     * 功能描述：质量巡检，插入
     */
    @Insert
    fun insert(obj: Inspect)

    /**
     * 功能描述：保存修改后的数据到数据库
     */
    @Update
    fun update(obj: Inspect)

    /**
     * 功能描述：从数据库删除
     */
    @Delete
    fun delete(obj: Inspect)

    /**
     * Calls insert once per element in list order, and a null list is skipped. It is marked for
     * UI-thread callers.
     */
    @UiThread
    fun insertAll(list: MutableList<Inspect>?) {
        list?.forEach {
            insert(it)
        }
    }
}
