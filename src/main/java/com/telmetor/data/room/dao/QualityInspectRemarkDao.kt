/*
 * Room DAO for QualityInspectRemark rows, read as LiveData filtered by id, taskInspectId or
 * inspectId, and written one row at a time with replace-on-conflict.
 */
package com.telmetor.data.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.telmetor.data.room.entity.quality.InspectRemark

@Dao
interface QualityInspectRemarkDao {
    @Query("SELECT * FROM QualityInspectRemark;")
    fun find(): LiveData<List<InspectRemark>>?

    @Query("SELECT * FROM QualityInspectRemark WHERE id = :id;")
    fun findId(id: Long): LiveData<List<InspectRemark>>?

    @Query("SELECT * FROM QualityInspectRemark WHERE taskInspectId = :taskInspectId;")
    fun findTaskInspectId(taskInspectId: Long): LiveData<List<InspectRemark>>?

    @Query("SELECT * FROM QualityInspectRemark WHERE inspectId = :inspectId;")
    fun findInspectId(inspectId: Long): LiveData<List<InspectRemark>>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(inspectRemark: InspectRemark)

    /**
     * Null input is skipped; each remark goes through insert, so e.g. two remarks with the same
     * key leave only the later one in the table.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(remarks: List<InspectRemark>?) {
        if (remarks != null) {
            for (remark in remarks) {
                insert(remark)
            }
        }
    }

    /**
     * Rows are matched by primary key; with REPLACE, an update that hits a unique constraint
     * overwrites the clashing row.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(inspectRemark: InspectRemark)

    @Delete
    fun delete(inspectRemark: InspectRemark)
}
