/*
 * Room database holding fourteen entity tables at schema version 5, opened as one cached instance
 * keyed by a name, which by default is the value cached under user_name. getDatabase builds the
 * instance on first use or when the requested name differs from the cached one. Every DAO is then
 * reached through the abstract accessors, whose bodies Room generates. Two migrations for the
 * people table are declared as public values.
 */
package com.telmetor.data.room.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.telmetor.data.CacheUtil
import com.telmetor.data.room.dao.DoublesignPositionDao
import com.telmetor.data.room.dao.DoublesignTaskDao
import com.telmetor.data.room.dao.LiableDao
import com.telmetor.data.room.dao.LoginDao
import com.telmetor.data.room.dao.PatrolUserResDao
import com.telmetor.data.room.dao.PeopleDao
import com.telmetor.data.room.dao.QualityDao
import com.telmetor.data.room.dao.QualityEvaluationDao
import com.telmetor.data.room.dao.QualityInspectDao
import com.telmetor.data.room.dao.QualityInspectImgDao
import com.telmetor.data.room.dao.QualityInspectRemarkDao
import com.telmetor.data.room.dao.QualityTaskPlaceDao
import com.telmetor.data.room.dao.ReportProblemDao
import com.telmetor.data.room.dao.SignTypeDao
import com.telmetor.data.room.entity.*
import com.telmetor.data.room.entity.quality.*
import com.telmetor.modules.double_sign.net.res.*

@Database(
    entities =
    [
        People::class,
        Login::class,
        ReportProblem::class,
        DoublesignPosition_::class,
        DoublesignTask_::class,
        Liable::class,
        Qualitys::class,
        Evaluation::class,
        Inspect::class,
        InspectImg::class,
        InspectRemark::class,
        TaskPlace::class,
        SignTypeRes::class,
        PatrolUserRes::class
    ], version = 5, exportSchema = false
)
/**
 * DateConverter applies to every entity and DAO of this database, for the types it has converters
 * for.
 */
@TypeConverters(DateConverter::class)
abstract class MeDataBase : RoomDatabase() {
    companion object {
        /**
         * Volatile so a thread reading the cache outside the lock sees the latest instance and
         * name written inside it.
         */
        @Volatile
        private var instance: MeDataBase? = null

        @Volatile
        private var instanceName: String? = null
        /**
         * Adds email as NOT NULL, so existing rows need the default to satisfy the constraint.
         */
        val MIGRATIONS_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE people ADD COLUMN email TEXT NOT NULL DEFAULT \"user@mail.example\" ")
            }
        }

        /**
         * The people table is rebuilt rather than altered, keeping only name, age and address; any
         * other column, such as email from the 1→2 step, is lost.
         */
        val MIGRATIONS_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //创建临时规模迁移的表
                database.execSQL("CREATE TABLE temp_poople (name TEXT Primary key not null,age Integer,address Text)")
                //把数据复制到临时表
                database.execSQL("INSERT INTO temp_poople (name ,age ,address) Select name ,age ,address FROM people")
                //删除原表
                database.execSQL("DROP TABLE people")
                //把临时表改名成原表
                database.execSQL("ALTER TABLE temp_poople rename to people")
            }
        }

        /**
         * Uses the value cached under the user_name key as the name, so each user gets a separate
         * database file.
         */
        fun getDatabase(context: Context): MeDataBase {
            return getDatabase(
                context,
                CacheUtil.gString("user_name")
            )
        }

        /**
         * Later calls return the cached instance while the same name is passed; a different name
         * builds a new instance.
         */
        fun getDatabase(context: Context, name: String): MeDataBase {
            val tempName = instanceName
            var tempInstance = instance
            // Example: calls with "ops", "ops", "qa" build, reuse, then rebuild; a later "ops"
            // builds again, since only the last name is remembered.
            if (tempInstance == null || tempName != name) {
                synchronized(this) {
                    // The file is named as the name followed by _database, e.g. "ops_database";
                    // fallbackToDestructiveMigration makes Room drop and recreate tables when an
                    // upgrade has no registered migration path, losing their rows.
                    val INSTANCE =
                        Room.databaseBuilder(
                            context.applicationContext,
                            MeDataBase::class.java,
                            "${name}_database"
                        )
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build()
                    tempInstance = INSTANCE
                    instance = tempInstance
                    instanceName = name
                    return INSTANCE
                }
            }
            // Reached only when the cache was non-null and held the same name, so the !! does not
            // throw.
            return tempInstance!!
        }
    }


    // Room generates each accessor; the returned DAOs are bound to this instance's database file.
    abstract fun pepleDao(): PeopleDao
    abstract fun DoublesignPositionDao(): DoublesignPositionDao
    abstract fun DoublesignTaskDao(): DoublesignTaskDao

    abstract fun QualityDao(): QualityDao
    abstract fun QualityInspectDao(): QualityInspectDao
    abstract fun QualityInspectImgDao(): QualityInspectImgDao
    abstract fun QualityInspectRemarkDao(): QualityInspectRemarkDao
    abstract fun QualityEvaluationDao(): QualityEvaluationDao
    abstract fun QualityTaskPlaceDao(): QualityTaskPlaceDao
    abstract fun PatrolUserResDao(): PatrolUserResDao
    abstract fun LiableDao(): LiableDao
    abstract fun loginDao(): LoginDao
    abstract fun ReportProblemDao(): ReportProblemDao
    abstract fun SignTypeDao(): SignTypeDao

}
