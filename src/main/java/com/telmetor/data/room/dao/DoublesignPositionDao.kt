/*
 * Room DAO for the doublesign_position table: a LiveData view of all rows, a blocking lookup by
 * taskId, and single-row insert.
 */
package com.telmetor.data.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.telmetor.data.room.entity.DoublesignPosition_

/**
 * @desc 说明「打卡任务 点位 操作接口」
 */
@Dao
interface DoublesignPositionDao {

    /** 查询 */
    @Query("SELECT * FROM doublesign_position")
    fun find(): LiveData<MutableList<DoublesignPosition_>>

    /** 根据任务id 查询 */
    @Query("SELECT * FROM doublesign_position WHERE taskId = :taskId")
    fun findByPosition(taskId: Long): MutableList<DoublesignPosition_>

    /** 增加打卡点数据 */
    @Insert
    fun insert(doublesign_position: DoublesignPosition_)

    /** 修改 */
    @Update
    fun update() {}

    /**
     * Unlike the argument-less update() above, this one takes the DoublesignPosition_ row to
     * write.
     */
    @Update
    fun updatePosition(position: DoublesignPosition_) {}

    @Delete
    fun delete() {}

}
