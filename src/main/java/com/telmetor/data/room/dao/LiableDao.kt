/*
 * Room DAO for the liable table. It observes all rows as LiveData and inserts, updates or deletes
 * one Liable per call, and insertAll also takes a single Liable.
 */
package com.telmetor.data.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.telmetor.modules.double_sign.net.res.Liable

/**
 * @desc 说明「责任人-接口」
 */
@Dao
interface LiableDao {
    @Query("SELECT * FROM liable")
    fun find(): LiveData<MutableList<Liable>>//如果是list类型就返回一个数组

    @Insert
    fun insert(liable: Liable)

    @Insert
    fun insertAll(liable: Liable)

    @Update
    fun update(liable: Liable)

    @Delete
    fun delete(liable: Liable)
}
