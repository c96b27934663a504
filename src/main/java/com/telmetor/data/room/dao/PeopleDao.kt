/*
 * Room DAO over the People table: it reads a person, either all columns or only the age by name,
 * and inserts, updates or deletes a People row.
 */
package com.telmetor.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.telmetor.data.room.entity.People

/**
 * @desc 说明「人员信息-接口」
 */
@Dao
interface PeopleDao {

    /**
     * An unfiltered select mapped to one nullable People, so it yields a single row of the table,
     * or null when the table is empty.
     */
    @Query("SELECT * FROM People")
    fun getPeople(): People?


    //取得用户，返回用户年龄，更新。

    //查询有年龄字段
    @Query("SELECT age FROM People WHERE name = :name")
    fun getPeopleAge(name: String): Int

    //查询全部字段
    @Query("SELECT * FROM People WHERE name = :name")
    fun getPeople(name: String): People?

    @Insert
    fun insertPeople(people: People)

    @Update
    fun updatePeople(people: People)

    @Delete
    fun deletePeople(people: People)
}
