/*
 * Room DAO for saved logins in the login table. It reads all rows in plain order, newest id first,
 * or capped by a limit, finds one by token, and writes single rows.
 */
package com.telmetor.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.telmetor.data.room.entity.Login

/**
 * @desc 说明「登陆名保存操作接口」
 */
@Dao
interface LoginDao {
    @Query("SELECT * FROM login")
    fun getAll(): List<Login>

    @Query("SELECT * FROM login order by id desc")
    fun getAllDesc(): List<Login>

    /**
     * The default limit of 1 returns only the row with the highest id.
     */
    @Query("SELECT * FROM login order by id desc limit :limit")
    fun getAllLimit(limit: Int = 1): List<Login>

    @Query("SELECT * FROM login WHERE token = :token")
    fun findByToken(token: String): Login?

    @Insert
    fun insert(login: Login)

    @Update
    fun update(login: Login)

    /**
     * Adds each login in list order through insert, one call per element, so an empty list inserts
     * nothing.
     */
    @Insert
    fun insertAll(logins: List<Login>) {
        logins.forEach {
            insert(it)
        }
    }

    @Delete
    fun delete(login: Login)
}
