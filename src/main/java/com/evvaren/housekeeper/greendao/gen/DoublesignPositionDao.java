/*
 * Stores DoublesignPosition objects in the SQLite table DOUBLESIGN_POSITION by extending
 * greenDAO's AbstractDao, which calls these methods during inserts, loads and key lookups.
 * Properties gives each field an ordinal and column name, and createTable declares the columns in
 * that same order. The bindValues methods write an object's fields to statement parameters 1 to 28
 * in that order, and the readEntity methods read them back from a cursor at offset plus the
 * ordinal. The primary key is the "_id" column at ordinal 1, not the first column, so each
 * key-handling method reads or binds position 1 or 2. A lazily built, cached query returns all
 * rows that share a PATROL_ID value.
 */
package com.evvaren.housekeeper.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evvaren.housekeeper.bean.DoublesignPosition;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "DOUBLESIGN_POSITION".
*/
public class DoublesignPositionDao extends AbstractDao<DoublesignPosition, Long> {

    /**
     * Must match the quoted table name written out literally in createTable and dropTable;
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "DOUBLESIGN_POSITION";

    /**
     * Properties of entity DoublesignPosition.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, property name, primary-key flag and
         * column name. Ordinal 0 here is PATROL_ID, an ordinary column; the primary key is the
         * next entry.
         */
        public final static Property PatrolId = new Property(0, Long.class, "patrolId", false, "PATROL_ID");
        /**
         * This is the only entry whose primary-key flag is true. Because its ordinal is 1, readKey
         * reads cursor column offset + 1 and both bindValues methods bind it as parameter 2.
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
        public final static Property Longitude = new Property(12, String.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(13, String.class, "latitude", false, "LATITUDE");
        public final static Property LineId = new Property(14, Long.class, "lineId", false, "LINE_ID");
        public final static Property CheckStatus = new Property(15, String.class, "checkStatus", false, "CHECK_STATUS");
        public final static Property Recording = new Property(16, String.class, "recording", false, "RECORDING");
        public final static Property RecordingId = new Property(17, String.class, "recordingId", false, "RECORDING_ID");
        public final static Property Place = new Property(18, String.class, "place", false, "PLACE");
        /**
         * An Integer property stored in an INTEGER column; bindValues widens it to long, and
         * readEntity reads it back with getInt.
         */
        public final static Property EmergencyLevel = new Property(19, Integer.class, "emergencyLevel", false, "EMERGENCY_LEVEL");
        public final static Property LiableId = new Property(20, Long.class, "liableId", false, "LIABLE_ID");
        public final static Property LiableName = new Property(21, String.class, "liableName", false, "LIABLE_NAME");
        public final static Property TemplateText = new Property(22, String.class, "templateText", false, "TEMPLATE_TEXT");
        public final static Property Sign = new Property(23, Integer.class, "sign", false, "SIGN");
        public final static Property Photograph = new Property(24, Integer.class, "photograph", false, "PHOTOGRAPH");
        public final static Property ImagesTemplate = new Property(25, String.class, "imagesTemplate", false, "IMAGES_TEMPLATE");
        public final static Property ItemsTemplate = new Property(26, String.class, "itemsTemplate", false, "ITEMS_TEMPLATE");
        /**
         * A Boolean property stored in an INTEGER column as 1 or 0, with NULL standing for a null
         * field.
         */
        public final static Property Synchronous = new Property(27, Boolean.class, "synchronous", false, "SYNCHRONOUS");
    }

    /**
     * Built on the first call to _queryDoublesignTask_Points and reused after that; it stays null
     * until then.
     */
    private Query<DoublesignPosition> doublesignTask_PointsQuery;

    /**
     * Builds the DAO from a DaoConfig alone, passing no session to the base class.
     */
    public DoublesignPositionDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the other constructor but also hands the DaoSession to the base class.
     */
    public DoublesignPositionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement succeeds when the table already exists; with false,
        // SQLite reports an error if it does.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns must appear in ordinal order, matching Properties, the bind positions and the
        // cursor offsets, because reading and writing go by position. Declaring _id as INTEGER
        // PRIMARY KEY makes it an alias for SQLite's rowid, so a row inserted with a NULL _id
        // receives a new rowid as its key.
        db.execSQL("CREATE TABLE " + constraint + "\"DOUBLESIGN_POSITION\" (" + //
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
                "\"IMAGES_TEMPLATE\" TEXT," + // 25: imagesTemplate
                "\"ITEMS_TEMPLATE\" TEXT," + // 26: itemsTemplate
                "\"SYNCHRONOUS\" INTEGER);"); // 27: synchronous
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist is an SQLite error; with true,
        // it is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOUBLESIGN_POSITION\"";
        db.execSQL(sql);
    }

    /**
     * Copies every field of the entity into the statement's parameters by position, for greenDAO's
     * insert and update statements that use the DatabaseStatement wrapper.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DoublesignPosition entity) {
        // Clearing first means that a null field, whose bind is skipped below, goes in as NULL
        // rather than as whatever value an earlier binding left in that slot.
        stmt.clearBindings();
 
        Long patrolId = entity.getPatrolId();
        if (patrolId != null) {
            // SQL parameters are numbered from 1, so each field binds at its ordinal plus one. For
            // example, patrolId has ordinal 0 and binds at 1, and synchronous has ordinal 27 and
            // binds at 28.
            stmt.bindLong(1, patrolId);
        }
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 2 as NULL, which the INTEGER PRIMARY KEY column turns
            // into a newly assigned rowid on insert.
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
            // The Integer is widened to long because the statement binds all integer types through
            // bindLong.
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
 
        String imagesTemplate = entity.getImagesTemplate();
        if (imagesTemplate != null) {
            stmt.bindString(26, imagesTemplate);
        }
 
        String itemsTemplate = entity.getItemsTemplate();
        if (itemsTemplate != null) {
            stmt.bindString(27, itemsTemplate);
        }
 
        Boolean synchronous = entity.getSynchronous();
        if (synchronous != null) {
            // true binds as 1 and false as 0; a null Boolean leaves the column NULL. Both
            // readEntity methods turn these values back with getShort != 0.
            stmt.bindLong(28, synchronous ? 1L: 0L);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement. The
     * two bodies must stay identical in field order and positions, or rows written through one
     * path would read back wrongly.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DoublesignPosition entity) {
        // Clearing here has the same purpose as in the other overload: null fields are skipped
        // below and must end up as NULL.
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
 
        String imagesTemplate = entity.getImagesTemplate();
        if (imagesTemplate != null) {
            stmt.bindString(26, imagesTemplate);
        }
 
        String itemsTemplate = entity.getItemsTemplate();
        if (itemsTemplate != null) {
            stmt.bindString(27, itemsTemplate);
        }
 
        Boolean synchronous = entity.getSynchronous();
        if (synchronous != null) {
            stmt.bindLong(28, synchronous ? 1L: 0L);
        }
    }

    /**
     * Reads only the primary key from a row whose columns for this entity begin at offset, without
     * building the whole object.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at ordinal 1. With offset 0 it comes from column 1; if this entity's
        // columns begin at cursor column 28, it comes from column 29. A NULL column gives a null
        // key.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }    

    /**
     * Builds a new DoublesignPosition from the row columns starting at offset, passing all 28
     * values to its constructor in ordinal order.
     */
    @Override
    public DoublesignPosition readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, because Android's Cursor getters do not
        // promise a null result for a NULL value. The argument order must match the entity
        // constructor exactly; two swapped arguments of the same type would compile but store
        // values in the wrong fields.
        DoublesignPosition entity = new DoublesignPosition( //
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
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // imagesTemplate
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // itemsTemplate
            cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0 // synchronous
        );
        // The object is returned as built; nothing here attaches it to a session or cache.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing object, including its id, from the row columns
     * starting at offset, so any value set on it beforehand is replaced.
     */
    @Override
    public void readEntity(Cursor cursor, DoublesignPosition entity, int offset) {
        // Column offsets here follow the same ordinals as the constructor version, so a change to
        // one readEntity method needs the same change in the other.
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
        entity.setImagesTemplate(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setItemsTemplate(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and NULL gives
        // null.
        entity.setSynchronous(cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0);
     }
    
    /**
     * Called after an insert with the rowid that SQLite returned. Because _id aliases the rowid,
     * this value is the row's primary key.
     */
    @Override
    protected final Long updateKeyAfterInsert(DoublesignPosition entity, long rowId) {
        // Writes the new key back into the object. For example, an insert with a null id that
        // receives rowid 42 leaves the entity with id 42, and 42 is returned.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns the entity's id as its key.
     */
    @Override
    public Long getKey(DoublesignPosition entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the entity carries a key. Unlike getKey, it calls entity.getId() without a
     * null check, so the entity passed in must not be null.
     */
    @Override
    public boolean hasKey(DoublesignPosition entity) {
        // Only a null id counts as missing; an id of 0 still counts as a key.
        return entity.getId() != null;
    }

    /**
     * Reports to the base class that existing objects of this type can be changed in place, as the
     * setter-based readEntity and updateKeyAfterInsert do.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "points" to-many relationship of DoublesignTask. */
    public List<DoublesignPosition> _queryDoublesignTask_Points(Long patrolId) {
        // The lock covers only the one-time build, so threads that call this together for the
        // first time build and store a single shared query.
        synchronized (this) {
            if (doublesignTask_PointsQuery == null) {
                QueryBuilder<DoublesignPosition> queryBuilder = queryBuilder();
                // The null passed to eq only reserves parameter 0 in the WHERE clause; each call
                // fills in the real value through setParameter.
                queryBuilder.where(Properties.PatrolId.eq(null));
                doublesignTask_PointsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy of the shared query, so setting the
        // parameter here does not change the value another thread is using.
        Query<DoublesignPosition> query = doublesignTask_PointsQuery.forCurrentThread();
        // Parameter 0 is the PATROL_ID comparison reserved when the query was built.
        query.setParameter(0, patrolId);
        // Runs the query and returns every row whose PATROL_ID equals the given value, each built
        // through readEntity.
        return query.list();
    }

}
