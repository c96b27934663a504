/*
 * Room DAO for the QualityInspectImg table, offering LiveData queries that Room re-runs and
 * re-emits when the table changes, alongside plain queries that run on the calling thread. The
 * list helpers insertAll and deleteAll loop over the single-row insert and delete, so each row
 * gets the same conflict handling as a single call.
 */
package com.telmetor.data.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.telmetor.data.room.entity.quality.InspectImg

@Dao
interface QualityInspectImgDao {
    @Query("SELECT * FROM QualityInspectImg;")
    fun find(): LiveData<List<InspectImg>>?

    @Query("SELECT * FROM QualityInspectImg;")
    fun find2(): List<InspectImg>?

    @Query("SELECT * FROM QualityInspectImg WHERE inspectImgId = :id;")
    fun findId(id: String): LiveData<List<InspectImg>>?

    @Query("SELECT * FROM QualityInspectImg;")
    fun getAll(): List<InspectImg>?

    @Query("SELECT * FROM QualityInspectImg WHERE taskInspectId = :taskInspectId;")
    fun findTaskInspectId(taskInspectId: String): LiveData<InspectImg>?

    @Query("SELECT * FROM QualityInspectImg WHERE taskInspectId = :taskInspectId;")
    fun findTaskInspectId2(taskInspectId: String): InspectImg?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(inspectImg: InspectImg)

    /**
     * A null list is ignored and an empty list does nothing; with REPLACE, two images sharing a
     * primary key leave only the later one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(images: List<InspectImg>?) {
        if (images != null) {
            for (image in images) {
                insert(image)
            }
        }
    }

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(inspectImg: InspectImg)

    @Delete
    fun delete(inspectImg: InspectImg)
    /**
     * Null or empty input does nothing; each element is deleted by its primary key, one call at a
     * time.
     */
    fun deleteAll(images: List<InspectImg>?) {
        if (images != null) {
            for (image in images) {
                delete(image)
            }
        }
    }
}
