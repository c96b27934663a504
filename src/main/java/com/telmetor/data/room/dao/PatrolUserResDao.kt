/*
 * Room DAO for the patrol_user table. It observes every PatrolUserRes row through LiveData and
 * inserts one row per call, while update and delete are plain methods with empty bodies.
 */
package com.telmetor.data.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.telmetor.modules.double_sign.net.res.PatrolUserRes

/**
 * @desc 说明「打卡人员操作接口」
 */
@Dao
interface PatrolUserResDao {

    /** 查询 */
    @Query("SELECT * FROM patrol_user")
    fun find(): LiveData<MutableList<PatrolUserRes>>

    /** 增加巡检任务数据 */
    @Insert
    fun insert(patrol_user: PatrolUserRes)

    /** 修改 */
    fun update() {}

    fun delete() {}
}
