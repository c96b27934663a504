/*
 * Room DAO for QualityTaskPlace rows: findTaskId returns LiveData of every place for one taskId,
 * and the write methods work row by row with replace-on-conflict.
 */
package com.telmetor.data.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.telmetor.data.room.entity.quality.TaskPlace

@Dao
interface QualityTaskPlaceDao {
    @Query("SELECT * FROM QualityTaskPlace;")
    fun find(): LiveData<List<TaskPlace>>?

    @Query("SELECT * FROM QualityTaskPlace WHERE taskId = :taskId")
    fun findTaskId(taskId: Long): LiveData<List<TaskPlace>>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(taskPlace: TaskPlace)

    /**
     * Null is ignored; places are inserted one at a time through insert, so duplicates by key end
     * with the last one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(places: List<TaskPlace>?) {
        if (places != null) {
            for (place in places) {
                insert(place)
            }
        }
    }

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(taskPlace: TaskPlace)

    @Delete
    fun delete(taskPlace: TaskPlace)
}
