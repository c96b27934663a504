/*
 * Room DAO for quality patrol records in the Quality table. Reads come as LiveData streams or as
 * blocking lists, and the full lists are ordered newest likeTimestamp first. The column update
 * also sets synchronous to 0, so an edited record counts as unsynced until updateSync sets it back
 * to 1. isNeedUpload and isNeedUpload2 return the rows that are still unsynced and have taskstatus
 * 5. findTaskStatus groups status codes over the blocking findAll result.
 */
package com.telmetor.data.room.dao

import androidx.annotation.UiThread
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.telmetor.data.room.entity.quality.Qualitys

/**
 * @desc 说明「质量巡检-接口」
 */
@Dao
interface QualityDao {
    /**
     * 功能描述：按id查询
     */
    //查询时借助 select 第一个星号的意思是 取所有，是为了查询出来方便取值使用
    @Query("select * from Quality where id= :id")
    fun findId(id: Long): LiveData<MutableList<Qualitys>>//如果是list类型就返回一个数组

    /**
     * Exact match on the stored taskstatus string, unlike findTaskStatus, which groups several
     * codes together.
     */
    @Query("select * from Quality where taskstatus= :taskStatus")
    fun findTaskStatus2(taskStatus: String): LiveData<MutableList<Qualitys>>//如果是list类型就返回一个数组

    /**
     * 功能描述：查询全部数据，按时间倒序
     */
    @Query("SELECT * FROM Quality order by likeTimestamp desc")
    fun find(): LiveData<MutableList<Qualitys>>//如果是list类型就返回一个数组

    /**
     * 功能描述：只取得数据库的数据。一次性。
     */
    @Query("SELECT * FROM Quality order by likeTimestamp desc")
    fun findAll(): MutableList<Qualitys>//如果是list类型就返回一个数组

    /**
     * 功能描述：更新内容和任务状态，并标记为未同步
     */
    @Query("UPDATE Quality SET likeString= :lists, taskstatus= :taskStatus, synchronous = 0 WHERE id= :id")
    fun update(lists: String, taskStatus: String, id: Long)

    /**
     * 功能描述：更新同步状态
     */
    @Query("UPDATE Quality SET synchronous = 1 WHERE id= :id")
    fun updateSync(id: Long)

    /**
     * 功能描述：是否有需要同步的数据
     */
    @Query("SELECT * FROM Quality where synchronous = 0 and taskstatus = 5 order by likeTimestamp desc")
    fun isNeedUpload(): LiveData<MutableList<Qualitys>>//如果是list类型就返回一个数组

    /**
     * Blocking twin of isNeedUpload, returning the same rows once instead of as LiveData.
     */
    @Query("SELECT * FROM Quality where synchronous = 0 and taskstatus = 5 order by likeTimestamp desc")
    fun isNeedUpload2(): MutableList<Qualitys>//如果是list类型就返回一个数组

    /**
     * 功能描述：质量巡检，插入
     */
    @Insert
    fun insert(obj: Qualitys)

    /**
     * 功能描述：保存修改后的数据到数据库
     */
    @Update
    fun update(obj: Qualitys)

    /**
     * 功能描述：通过任务状态搜索
     */
    @UiThread
    fun findTaskStatus(taskStatus: String): MutableList<Qualitys> {
        // "1" selects statuses 1, 2 and 6, "2" selects 4 and 5, and "3" selects 3. Any other code
        // matches only "-1". Reads the table directly through the blocking findAll() query.
        when (taskStatus) {
            "1" -> {
                // The filter keeps findAll's order, so the matching rows stay newest likeTimestamp
                // first.
                return findAll()?.filter {
                    it.taskStatus == "1" ||
                        it.taskStatus == "2" ||
                        it.taskStatus == "6"
                }?.toMutableList() ?: mutableListOf()
            }
            "2" -> {
                return findAll()?.filter {
                    it.taskStatus == "4" ||
                        it.taskStatus == "5"
                }?.toMutableList() ?: mutableListOf()
            }
            "3" -> {
                return findAll()?.filter { it.taskStatus == "3" }?.toMutableList()
                    ?: mutableListOf()
            }
            else -> {
                // For example, taskStatus "7" returns only rows whose status is exactly "-1", or
                // an empty list if there are none.
                return findAll()?.filter { it.taskStatus == "-1" }?.toMutableList()
                    ?: mutableListOf()
            }
        }
    }

    /**
     * 功能描述：从数据库删除
     */
    @Delete
    fun delete(obj: Qualitys)

    /**
     * Inserts each record one by one in list order, and a null list does nothing.
     */
    @UiThread
    fun insertAll(list: MutableList<Qualitys>?) {
        list?.forEach {
            insert(it)
        }
    }

    /**
     * Deletes each record in turn through delete, which matches rows by primary key; a null or
     * empty list deletes nothing.
     */
    @UiThread
    fun deleteAll(list: MutableList<Qualitys>?) {
        list?.forEach {
            delete(it)
        }
    }
}
