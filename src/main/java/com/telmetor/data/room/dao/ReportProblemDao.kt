/*
 * Room DAO for ReportProblem rows: find gives LiveData for observers, while findAllNow runs the
 * query on the calling thread and feeds findBySynchronous, which filters the result in memory.
 */
package com.telmetor.data.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.telmetor.data.room.entity.ReportProblem

@Dao
interface ReportProblemDao {
    @Query("SELECT * FROM ReportProblem;")
    fun find(): LiveData<List<ReportProblem>?>

    /**
     * Blocking read; MeDataBase allows main-thread queries, so Room does not reject a call from
     * the UI thread.
     */
    @Query("SELECT * FROM ReportProblem;")
    fun findAllNow(): List<ReportProblem>

    // Reports that have not been synchronized yet
    fun findBySynchronous(): MutableList<ReportProblem> {
        val list: MutableList<ReportProblem> = ArrayList()
        // Rows are read directly from the database, not from the LiveData's cached value.
        val new = findAllNow()
        new?.let {
            for (problem in it) {
                // Keeps rows whose synchronous flag is false; e.g. rows flagged true, false, false
                // yield the last two, in query order.
                if (!problem.synchronous) {
                    list.add(problem)
                }
            }
        }
        return list
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(report_problem: ReportProblem)

    @Update
    fun update()
    {

    }
    @Delete
    fun delete()
    {

    }
}
