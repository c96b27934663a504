/*
 * Room DAO over the doubleSignType table, which stores SignTypeRes rows that are looked up by id.
 */
package com.telmetor.data.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.telmetor.modules.double_sign.net.res.SignTypeRes

@Dao
interface SignTypeDao {
    @Query("SELECT * FROM doubleSignType;")
    fun getSignType(): LiveData<List<SignTypeRes>?>

    /**
     * Observes one id through LiveData, which re-emits when the table changes.
     */
    @Query("SELECT * FROM doubleSignType WHERE id = :id;")
    fun getSignTypeBy(id: String): LiveData<SignTypeRes?>
    /**
     * Same lookup run at once on the caller's thread, returning the row directly.
     */
    @Query("SELECT * FROM doubleSignType WHERE id = :id;")
    fun getSignTypeBY(id: String): SignTypeRes

    /**
     * Reads only the content column of the matching row.
     */
    @Query("SELECT content FROM doubleSignType WHERE id = :id;")
    fun getSignTypeByContent(id: String): String

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(sign_type: SignTypeRes)

    /**
     * Takes a single SignTypeRes, so it acts the same as insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(sign_types: SignTypeRes)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(signTypeRes: SignTypeRes)

    @Delete
    fun delete(sign_type: SignTypeRes)
}
