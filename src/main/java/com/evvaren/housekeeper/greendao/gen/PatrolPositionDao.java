/*
 * Maps PatrolPosition objects to rows of the SQLite table PATROL_POSITION and back, so that
 * greenDAO's AbstractDao can insert, load, update and query them. The Properties ordinals fix one
 * column order. createTable, both bindValues overloads and both readEntity overloads must all
 * follow that order: bind parameter n is ordinal n-1, and cursor offset + n is ordinal n. The
 * primary key is the "_id" column at ordinal 1, not ordinal 0, and readKey, getKey, hasKey and
 * updateKeyAfterInsert all work from it. A cached query, built once under a lock and copied per
 * thread, loads every position whose PATROL_ID matches a given value.
 */
package com.evvaren.housekeeper.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evvaren.housekeeper.bean.PatrolPosition;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "PATROL_POSITION".
*/
public class PatrolPositionDao extends AbstractDao<PatrolPosition, Long> {

    /**
     * Must match the quoted table name written into the createTable and dropTable SQL; renaming
     * the table means changing all three.
     */
    public static final String TABLENAME = "PATROL_POSITION";

    /**
     * Properties of entity PatrolPosition.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which must equal this column's place in the
         * CREATE TABLE list and its cursor offset in readEntity. The fourth argument marks the
         * primary key. PatrolId sits at ordinal 0 but is not the key, so key lookups read ordinal
         * 1.
         */
        public final static Property PatrolId = new Property(0, Long.class, "patrolId", false, "PATROL_ID");
        /**
         * This is the only property flagged as primary key, on the "_id" column. Its ordinal of 1
         * is why readKey reads offset + 1 and why bindValues binds the id at parameter 2.
         */
        public final static Property Id = new Property(1, Long.class, "id", true, "_id");
        public final static Property TaskId = new Property(2, Long.class, "taskId", false, "TASK_ID");
        public final static Property PointId = new Property(3, Long.class, "pointId", false, "POINT_ID");
        public final static Property PointName = new Property(4, String.class, "pointName", false, "POINT_NAME");
        public final static Property CheckTime = new Property(5, String.class, "checkTime", false, "CHECK_TIME");
        public final static Property PatrollerId = new Property(6, Long.class, "patrollerId", false, "PATROLLER_ID");
        public final static Property PatrollerName = new Property(7, String.class, "patrollerName", false, "PATROLLER_NAME");
        public final static Property CompleteStatus = new Property(8, String.class, "completeStatus", false, "COMPLETE_STATUS");
        public final static Property Remark = new Property(9, String.class, "remark", false, "REMARK");
        public final static Property Position = new Property(10, String.class, "position", false, "POSITION");
        public final static Property Status = new Property(11, String.class, "status", false, "STATUS");
        /**
         * Longitude and latitude are String properties stored as TEXT. Conditions built from them
         * compare text, not numbers: for example, "10.5" sorts before "9.1".
         */
        public final static Property Longitude = new Property(12, String.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(13, String.class, "latitude", false, "LATITUDE");
        public final static Property LineId = new Property(14, Long.class, "lineId", false, "LINE_ID");
        public final static Property CheckStatus = new Property(15, String.class, "checkStatus", false, "CHECK_STATUS");
        public final static Property Recording = new Property(16, String.class, "recording", false, "RECORDING");
        public final static Property RecordingId = new Property(17, String.class, "recordingId", false, "RECORDING_ID");
        public final static Property Place = new Property(18, String.class, "place", false, "PLACE");
        /**
         * EmergencyLevel, Sign and Photograph are Integer in Java and INTEGER in SQL. They are
         * bound through bindLong and read back through getInt.
         */
        public final static Property EmergencyLevel = new Property(19, Integer.class, "emergencyLevel", false, "EMERGENCY_LEVEL");
        public final static Property LiableId = new Property(20, Long.class, "liableId", false, "LIABLE_ID");
        public final static Property LiableName = new Property(21, String.class, "liableName", false, "LIABLE_NAME");
        public final static Property TemplateText = new Property(22, String.class, "templateText", false, "TEMPLATE_TEXT");
        public final static Property Sign = new Property(23, Integer.class, "sign", false, "SIGN");
        public final static Property Photograph = new Property(24, Integer.class, "photograph", false, "PHOTOGRAPH");
        public final static Property ShortVideoId = new Property(25, String.class, "shortVideoId", false, "SHORT_VIDEO_ID");
        public final static Property ShortVideoUrl = new Property(26, String.class, "shortVideoUrl", false, "SHORT_VIDEO_URL");
        public final static Property ImagesTemplate = new Property(27, String.class, "imagesTemplate", false, "IMAGES_TEMPLATE");
        public final static Property ItemsTemplate = new Property(28, String.class, "itemsTemplate", false, "ITEMS_TEMPLATE");
        /**
         * Synchronous is a Boolean held in an INTEGER column as 1 or 0. A null value stays SQL
         * NULL and reads back as null.
         */
        public final static Property Synchronous = new Property(29, Boolean.class, "synchronous", false, "SYNCHRONOUS");
    }

    /**
     * Starts as null and is built lazily by _queryPatrolTask_Points. After that, one instance is
     * shared by every caller, and the null check and assignment happen under synchronized (this).
     */
    private Query<PatrolPosition> patrolTask_PointsQuery;

    /**
     * Used without a DaoSession; the second constructor also hands the session to AbstractDao.
     */
    public PatrolPositionDao(DaoConfig config) {
        super(config);
    }
    
    public PatrolPositionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement starts CREATE TABLE IF NOT EXISTS
        // "PATROL_POSITION", so running it against a database that already has the table is a
        // no-op rather than an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must stay in step with the Properties ordinals. "_id INTEGER
        // PRIMARY KEY" makes that column an alias of the SQLite rowid, so inserting a row with _id
        // left NULL lets SQLite pick the value. Every other column has no constraint and accepts
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PATROL_POSITION\" (" +
                "\"PATROL_ID\" INTEGER," + // 0: patrolId
                "\"_id\" INTEGER PRIMARY KEY ," + // 1: id
                "\"TASK_ID\" INTEGER," + // 2: taskId
                "\"POINT_ID\" INTEGER," + // 3: pointId
                "\"POINT_NAME\" TEXT," + // 4: pointName
                "\"CHECK_TIME\" TEXT," + // 5: checkTime
                "\"PATROLLER_ID\" INTEGER," + // 6: patrollerId
                "\"PATROLLER_NAME\" TEXT," + // 7: patrollerName
                "\"COMPLETE_STATUS\" TEXT," + // 8: completeStatus
                "\"REMARK\" TEXT," + // 9: remark
                "\"POSITION\" TEXT," + // 10: position
                "\"STATUS\" TEXT," + // 11: status
                "\"LONGITUDE\" TEXT," + // 12: longitude
                "\"LATITUDE\" TEXT," + // 13: latitude
                "\"LINE_ID\" INTEGER," + // 14: lineId
                "\"CHECK_STATUS\" TEXT," + // 15: checkStatus
                "\"RECORDING\" TEXT," + // 16: recording
                "\"RECORDING_ID\" TEXT," + // 17: recordingId
                "\"PLACE\" TEXT," + // 18: place
                "\"EMERGENCY_LEVEL\" INTEGER," + // 19: emergencyLevel
                "\"LIABLE_ID\" INTEGER," + // 20: liableId
                "\"LIABLE_NAME\" TEXT," + // 21: liableName
                "\"TEMPLATE_TEXT\" TEXT," + // 22: templateText
                "\"SIGN\" INTEGER," + // 23: sign
                "\"PHOTOGRAPH\" INTEGER," + // 24: photograph
                "\"SHORT_VIDEO_ID\" TEXT," + // 25: shortVideoId
                "\"SHORT_VIDEO_URL\" TEXT," + // 26: shortVideoUrl
                "\"IMAGES_TEMPLATE\" TEXT," + // 27: imagesTemplate
                "\"ITEMS_TEMPLATE\" TEXT," + // 28: itemsTemplate
                "\"SYNCHRONOUS\" INTEGER);"); // 29: synchronous
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail. With true,
        // the statement is DROP TABLE IF EXISTS "PATROL_POSITION" and quietly does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PATROL_POSITION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PatrolPosition entity) {
        // The statement object can be reused for many entities, and null fields below are skipped
        // rather than bound. Clearing first resets every parameter to NULL. Without it, a null
        // field would silently keep the previous entity's value at that index.
        stmt.clearBindings();
 
        Long patrolId = entity.getPatrolId();
        if (patrolId != null) {
            // Statement parameters are 1-based, so each field binds at its Property ordinal plus
            // one: patrolId at ordinal 0 binds at 1, id at ordinal 1 binds at 2.
            stmt.bindLong(1, patrolId);
        }
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 2 as NULL. On insert, SQLite then assigns a fresh rowid,
            // which updateKeyAfterInsert copies back into the entity.
            stmt.bindLong(2, id);
        }
 
        Long taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindLong(3, taskId);
        }
 
        Long pointId = entity.getPointId();
        if (pointId != null) {
            stmt.bindLong(4, pointId);
        }
 
        String pointName = entity.getPointName();
        if (pointName != null) {
            stmt.bindString(5, pointName);
        }
 
        String checkTime = entity.getCheckTime();
        if (checkTime != null) {
            stmt.bindString(6, checkTime);
        }
 
        Long patrollerId = entity.getPatrollerId();
        if (patrollerId != null) {
            stmt.bindLong(7, patrollerId);
        }
 
        String patrollerName = entity.getPatrollerName();
        if (patrollerName != null) {
            stmt.bindString(8, patrollerName);
        }
 
        String completeStatus = entity.getCompleteStatus();
        if (completeStatus != null) {
            stmt.bindString(9, completeStatus);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(11, position);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(12, status);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(13, longitude);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(14, latitude);
        }
 
        Long lineId = entity.getLineId();
        if (lineId != null) {
            stmt.bindLong(15, lineId);
        }
 
        String checkStatus = entity.getCheckStatus();
        if (checkStatus != null) {
            stmt.bindString(16, checkStatus);
        }
 
        String recording = entity.getRecording();
        if (recording != null) {
            stmt.bindString(17, recording);
        }
 
        String recordingId = entity.getRecordingId();
        if (recordingId != null) {
            stmt.bindString(18, recordingId);
        }
 
        String place = entity.getPlace();
        if (place != null) {
            stmt.bindString(19, place);
        }
 
        Integer emergencyLevel = entity.getEmergencyLevel();
        if (emergencyLevel != null) {
            // The Integer is unboxed and widened to long, because the statement binds integers
            // only through bindLong. Ordinals 23 and 24 are handled the same way.
            stmt.bindLong(20, emergencyLevel);
        }
 
        Long liableId = entity.getLiableId();
        if (liableId != null) {
            stmt.bindLong(21, liableId);
        }
 
        String liableName = entity.getLiableName();
        if (liableName != null) {
            stmt.bindString(22, liableName);
        }
 
        String templateText = entity.getTemplateText();
        if (templateText != null) {
            stmt.bindString(23, templateText);
        }
 
        Integer sign = entity.getSign();
        if (sign != null) {
            stmt.bindLong(24, sign);
        }
 
        Integer photograph = entity.getPhotograph();
        if (photograph != null) {
            stmt.bindLong(25, photograph);
        }
 
        String shortVideoId = entity.getShortVideoId();
        if (shortVideoId != null) {
            stmt.bindString(26, shortVideoId);
        }
 
        String shortVideoUrl = entity.getShortVideoUrl();
        if (shortVideoUrl != null) {
            stmt.bindString(27, shortVideoUrl);
        }
 
        String imagesTemplate = entity.getImagesTemplate();
        if (imagesTemplate != null) {
            stmt.bindString(28, imagesTemplate);
        }
 
        String itemsTemplate = entity.getItemsTemplate();
        if (itemsTemplate != null) {
            stmt.bindString(29, itemsTemplate);
        }
 
        Boolean synchronous = entity.getSynchronous();
        if (synchronous != null) {
            // true is stored as 1 and false as 0. On reading, any nonzero value becomes true
            // again.
            stmt.bindLong(30, synchronous ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PatrolPosition entity) {
        // This overload does the same binding for Android's SQLiteStatement. Its parameter indices
        // and null handling must stay identical to the DatabaseStatement overload above, so a
        // column change has to be made in both.
        stmt.clearBindings();
 
        Long patrolId = entity.getPatrolId();
        if (patrolId != null) {
            stmt.bindLong(1, patrolId);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        Long taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindLong(3, taskId);
        }
 
        Long pointId = entity.getPointId();
        if (pointId != null) {
            stmt.bindLong(4, pointId);
        }
 
        String pointName = entity.getPointName();
        if (pointName != null) {
            stmt.bindString(5, pointName);
        }
 
        String checkTime = entity.getCheckTime();
        if (checkTime != null) {
            stmt.bindString(6, checkTime);
        }
 
        Long patrollerId = entity.getPatrollerId();
        if (patrollerId != null) {
            stmt.bindLong(7, patrollerId);
        }
 
        String patrollerName = entity.getPatrollerName();
        if (patrollerName != null) {
            stmt.bindString(8, patrollerName);
        }
 
        String completeStatus = entity.getCompleteStatus();
        if (completeStatus != null) {
            stmt.bindString(9, completeStatus);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(11, position);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(12, status);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(13, longitude);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(14, latitude);
        }
 
        Long lineId = entity.getLineId();
        if (lineId != null) {
            stmt.bindLong(15, lineId);
        }
 
        String checkStatus = entity.getCheckStatus();
        if (checkStatus != null) {
            stmt.bindString(16, checkStatus);
        }
 
        String recording = entity.getRecording();
        if (recording != null) {
            stmt.bindString(17, recording);
        }
 
        String recordingId = entity.getRecordingId();
        if (recordingId != null) {
            stmt.bindString(18, recordingId);
        }
 
        String place = entity.getPlace();
        if (place != null) {
            stmt.bindString(19, place);
        }
 
        Integer emergencyLevel = entity.getEmergencyLevel();
        if (emergencyLevel != null) {
            stmt.bindLong(20, emergencyLevel);
        }
 
        Long liableId = entity.getLiableId();
        if (liableId != null) {
            stmt.bindLong(21, liableId);
        }
 
        String liableName = entity.getLiableName();
        if (liableName != null) {
            stmt.bindString(22, liableName);
        }
 
        String templateText = entity.getTemplateText();
        if (templateText != null) {
            stmt.bindString(23, templateText);
        }
 
        Integer sign = entity.getSign();
        if (sign != null) {
            stmt.bindLong(24, sign);
        }
 
        Integer photograph = entity.getPhotograph();
        if (photograph != null) {
            stmt.bindLong(25, photograph);
        }
 
        String shortVideoId = entity.getShortVideoId();
        if (shortVideoId != null) {
            stmt.bindString(26, shortVideoId);
        }
 
        String shortVideoUrl = entity.getShortVideoUrl();
        if (shortVideoUrl != null) {
            stmt.bindString(27, shortVideoUrl);
        }
 
        String imagesTemplate = entity.getImagesTemplate();
        if (imagesTemplate != null) {
            stmt.bindString(28, imagesTemplate);
        }
 
        String itemsTemplate = entity.getItemsTemplate();
        if (itemsTemplate != null) {
            stmt.bindString(29, itemsTemplate);
        }
 
        Boolean synchronous = entity.getSynchronous();
        if (synchronous != null) {
            stmt.bindLong(30, synchronous ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column ordinal 1, so it is read at offset + 1. The offset shifts every index,
        // so the same code works when this entity's columns start later in a wider row. A NULL key
        // gives null, not a number.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }    

    @Override
    public PatrolPosition readEntity(Cursor cursor, int offset) {
        // Constructor arguments must appear in column ordinal order 0 to 29. Each cell is checked
        // with isNull first, so a NULL column becomes a Java null rather than whatever getLong or
        // getString returns for NULL. The last column becomes true when the stored short is
        // nonzero: 1 gives true, 0 gives false.
        PatrolPosition entity = new PatrolPosition(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // patrolId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // taskId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // pointId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pointName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // checkTime
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // patrollerId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // patrollerName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // completeStatus
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // remark
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // position
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // status
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // longitude
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // latitude
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // lineId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // checkStatus
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // recording
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // recordingId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // place
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // emergencyLevel
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // liableId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // liableName
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // templateText
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // sign
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // photograph
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // shortVideoId
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // shortVideoUrl
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // imagesTemplate
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // itemsTemplate
            cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0 // synchronous
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PatrolPosition entity, int offset) {
        // Fills an existing object instead of creating one. Every setter is called, so a field
        // whose column is NULL is overwritten with null rather than keeping its old value.
        entity.setPatrolId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTaskId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPointId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPointName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCheckTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPatrollerId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setPatrollerName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCompleteStatus(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRemark(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPosition(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setStatus(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLongitude(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLatitude(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLineId(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setCheckStatus(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRecording(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRecordingId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPlace(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setEmergencyLevel(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setLiableId(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setLiableName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setTemplateText(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSign(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setPhotograph(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setShortVideoId(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setShortVideoUrl(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setImagesTemplate(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setItemsTemplate(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        // Reads the stored INTEGER as a short and compares it to zero. For example, 1 sets true, 0
        // sets false, and NULL sets null.
        entity.setSynchronous(cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PatrolPosition entity, long rowId) {
        // Because _id is an alias of the rowid, the rowid returned by the insert equals the new
        // _id. Writing it into the entity makes hasKey true from then on, and lets later updates
        // and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PatrolPosition entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PatrolPosition entity) {
        // Unlike getKey, this has no null guard, so passing a null entity throws
        // NullPointerException. An entity whose id has not been set, or was never written back
        // after an insert, reports false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that rows of this entity may be updated, not only inserted, read and
        // deleted.
        return true;
    }
    
    /** Internal query to resolve the "patrolTask_Points" to-many relationship of PatrolTask. */
    public List<PatrolPosition> _queryPatrolTask_Points(Long patrolId) {
        // The lock covers only the lazy build, so two threads calling at once cannot both build
        // and assign the shared query. Running the query afterwards happens outside the lock.
        synchronized (this) {
            if (patrolTask_PointsQuery == null) {
                QueryBuilder<PatrolPosition> queryBuilder = queryBuilder();
                // The null given to eq only creates parameter slot 0 in the WHERE PATROL_ID = ?
                // condition. Each call replaces it with the real patrolId before running.
                queryBuilder.where(Properties.PatrolId.eq(null));
                patrolTask_PointsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the shared query. setParameter on one
        // thread therefore cannot change the value another thread is about to run with.
        Query<PatrolPosition> query = patrolTask_PointsQuery.forCurrentThread();
        // Sets slot 0 to the requested patrolId. If patrolId is null, the condition becomes
        // PATROL_ID = NULL, which SQL never treats as true, so the result is an empty list.
        query.setParameter(0, patrolId);
        // Runs the query and loads every matching row through readEntity into a new list. If
        // nothing matches, the list is empty, not null.
        return query.list();
    }

}
