/*
 * Maps WorkOrder objects to rows of the WORK_ORDER SQLite table for greenDAO's AbstractDao, keyed
 * by a Long localId stored in column _id. Properties fixes each field's column index and name,
 * createTable declares the columns in that same order, bindValues writes fields to statement
 * parameters at index + 1, and readEntity reads them back at offset + index, so all four must stay
 * in step when a column is added or moved. The picture list goes through one StringConverter in
 * both directions, and the Boolean synchronous flag is stored as 0 or 1. After an insert, the new
 * row id is written back into the entity's localId.
 */
package com.evvaren.housekeeper.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evvaren.housekeeper.bean.WorkOrder;
import com.evvaren.housekeeper.greendao.util.StringConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "WORK_ORDER".
*/
public class WorkOrderDao extends AbstractDao<WorkOrder, Long> {

    /**
     * Same name as the quoted table name in createTable and dropTable, so a rename must change all
     * three.
     */
    public static final String TABLENAME = "WORK_ORDER";

    /**
     * Properties of entity WorkOrder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only property marked as primary key; its ordinal 0 is why readKey and readEntity
         * read the key at offset + 0.
         */
        public final static Property LocalId = new Property(0, Long.class, "localId", true, "_id");
        public final static Property CommunityId = new Property(1, Long.class, "communityId", false, "COMMUNITY_ID");
        public final static Property HandleUserId = new Property(2, Long.class, "handleUserId", false, "HANDLE_USER_ID");
        public final static Property ProfessionId = new Property(3, Long.class, "professionId", false, "PROFESSION_ID");
        public final static Property RepairDeviceId = new Property(4, Long.class, "repairDeviceId", false, "REPAIR_DEVICE_ID");
        public final static Property ReportPlace = new Property(5, String.class, "reportPlace", false, "REPORT_PLACE");
        public final static Property ReqSourceId = new Property(6, Long.class, "reqSourceId", false, "REQ_SOURCE_ID");
        public final static Property SoundAttachId = new Property(7, Long.class, "soundAttachId", false, "SOUND_ATTACH_ID");
        public final static Property SoundAttachUrl = new Property(8, String.class, "soundAttachUrl", false, "SOUND_ATTACH_URL");
        public final static Property TaskContent = new Property(9, String.class, "taskContent", false, "TASK_CONTENT");
        public final static Property ThirdBusinessId = new Property(10, Long.class, "thirdBusinessId", false, "THIRD_BUSINESS_ID");
        public final static Property ThirdSystem = new Property(11, String.class, "thirdSystem", false, "THIRD_SYSTEM");
        /**
         * Backed by a primitive int, which is why its column is NOT NULL and why it is always
         * bound and read without an isNull check.
         */
        public final static Property UrgencyGrade = new Property(12, int.class, "urgencyGrade", false, "URGENCY_GRADE");
        /**
         * Declared as String because the column holds the converter's text form, even though the
         * entity field is a List<String>.
         */
        public final static Property TaskPicsList = new Property(13, String.class, "taskPicsList", false, "TASK_PICS_LIST");
        /**
         * Stored in an INTEGER column, since the binding code writes 1 for true and 0 for false.
         */
        public final static Property Synchronous = new Property(14, Boolean.class, "synchronous", false, "SYNCHRONOUS");
    }

    /**
     * One instance serves both bindValues overloads and both readEntity overloads, so writes and
     * reads use the same list-to-text form.
     */
    private final StringConverter taskPicsListConverter = new StringConverter();

    public WorkOrderDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session on to AbstractDao, while the single-argument constructor leaves it out.
     */
    public WorkOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the clause apart from the quoted table name; with ifNotExists
        // false the statement fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite an INTEGER PRIMARY KEY column aliases the rowid, so inserting with _id left
        // NULL gets a new id, which updateKeyAfterInsert then copies into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"WORK_ORDER\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: localId
                "\"COMMUNITY_ID\" INTEGER," + // 1: communityId
                "\"HANDLE_USER_ID\" INTEGER," + // 2: handleUserId
                "\"PROFESSION_ID\" INTEGER," + // 3: professionId
                "\"REPAIR_DEVICE_ID\" INTEGER," + // 4: repairDeviceId
                "\"REPORT_PLACE\" TEXT," + // 5: reportPlace
                "\"REQ_SOURCE_ID\" INTEGER," + // 6: reqSourceId
                "\"SOUND_ATTACH_ID\" INTEGER," + // 7: soundAttachId
                "\"SOUND_ATTACH_URL\" TEXT," + // 8: soundAttachUrl
                "\"TASK_CONTENT\" TEXT," + // 9: taskContent
                "\"THIRD_BUSINESS_ID\" INTEGER," + // 10: thirdBusinessId
                "\"THIRD_SYSTEM\" TEXT," + // 11: thirdSystem
                "\"URGENCY_GRADE\" INTEGER NOT NULL ," + // 12: urgencyGrade
                "\"TASK_PICS_LIST\" TEXT," + // 13: taskPicsList
                "\"SYNCHRONOUS\" INTEGER);"); // 14: synchronous
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists false yields DROP TABLE "WORK_ORDER", which fails when the table
        // is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORK_ORDER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WorkOrder entity) {
        // Null fields are skipped rather than bound, so clearing first is what turns them into SQL
        // NULL. Without it, a reused statement would keep the previous entity's value in that
        // slot.
        stmt.clearBindings();
 
        // A null localId leaves parameter 1 unbound (NULL), which lets SQLite assign the id on
        // insert.
        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(1, localId);
        }
 
        Long communityId = entity.getCommunityId();
        if (communityId != null) {
            stmt.bindLong(2, communityId);
        }
 
        Long handleUserId = entity.getHandleUserId();
        if (handleUserId != null) {
            stmt.bindLong(3, handleUserId);
        }
 
        Long professionId = entity.getProfessionId();
        if (professionId != null) {
            stmt.bindLong(4, professionId);
        }
 
        Long repairDeviceId = entity.getRepairDeviceId();
        if (repairDeviceId != null) {
            stmt.bindLong(5, repairDeviceId);
        }
 
        String reportPlace = entity.getReportPlace();
        if (reportPlace != null) {
            stmt.bindString(6, reportPlace);
        }
 
        Long reqSourceId = entity.getReqSourceId();
        if (reqSourceId != null) {
            stmt.bindLong(7, reqSourceId);
        }
 
        Long soundAttachId = entity.getSoundAttachId();
        if (soundAttachId != null) {
            stmt.bindLong(8, soundAttachId);
        }
 
        String soundAttachUrl = entity.getSoundAttachUrl();
        if (soundAttachUrl != null) {
            stmt.bindString(9, soundAttachUrl);
        }
 
        String taskContent = entity.getTaskContent();
        if (taskContent != null) {
            stmt.bindString(10, taskContent);
        }
 
        Long thirdBusinessId = entity.getThirdBusinessId();
        if (thirdBusinessId != null) {
            stmt.bindLong(11, thirdBusinessId);
        }
 
        String thirdSystem = entity.getThirdSystem();
        if (thirdSystem != null) {
            stmt.bindString(12, thirdSystem);
        }
        // Parameter 13 is column index 12. The value is a primitive, so it is always bound and
        // never NULL.
        stmt.bindLong(13, entity.getUrgencyGrade());
 
        List<String> taskPicsList = entity.getTaskPicsList();
        if (taskPicsList != null) {
            // The whole list is stored as one string. A null list stays NULL, which readEntity
            // maps back to a null list.
            stmt.bindString(14, taskPicsListConverter.convertToDatabaseValue(taskPicsList));
        }
 
        Boolean synchronous = entity.getSynchronous();
        if (synchronous != null) {
            // For example, true is stored as 1 and false as 0, and a null Boolean stays NULL
            // rather than becoming 0.
            stmt.bindLong(15, synchronous ? 1L: 0L);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the Android SQLiteStatement type. Any
     * change to one overload must be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WorkOrder entity) {
        stmt.clearBindings();
 
        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(1, localId);
        }
 
        Long communityId = entity.getCommunityId();
        if (communityId != null) {
            stmt.bindLong(2, communityId);
        }
 
        Long handleUserId = entity.getHandleUserId();
        if (handleUserId != null) {
            stmt.bindLong(3, handleUserId);
        }
 
        Long professionId = entity.getProfessionId();
        if (professionId != null) {
            stmt.bindLong(4, professionId);
        }
 
        Long repairDeviceId = entity.getRepairDeviceId();
        if (repairDeviceId != null) {
            stmt.bindLong(5, repairDeviceId);
        }
 
        String reportPlace = entity.getReportPlace();
        if (reportPlace != null) {
            stmt.bindString(6, reportPlace);
        }
 
        Long reqSourceId = entity.getReqSourceId();
        if (reqSourceId != null) {
            stmt.bindLong(7, reqSourceId);
        }
 
        Long soundAttachId = entity.getSoundAttachId();
        if (soundAttachId != null) {
            stmt.bindLong(8, soundAttachId);
        }
 
        String soundAttachUrl = entity.getSoundAttachUrl();
        if (soundAttachUrl != null) {
            stmt.bindString(9, soundAttachUrl);
        }
 
        String taskContent = entity.getTaskContent();
        if (taskContent != null) {
            stmt.bindString(10, taskContent);
        }
 
        Long thirdBusinessId = entity.getThirdBusinessId();
        if (thirdBusinessId != null) {
            stmt.bindLong(11, thirdBusinessId);
        }
 
        String thirdSystem = entity.getThirdSystem();
        if (thirdSystem != null) {
            stmt.bindString(12, thirdSystem);
        }
        stmt.bindLong(13, entity.getUrgencyGrade());
 
        List<String> taskPicsList = entity.getTaskPicsList();
        if (taskPicsList != null) {
            stmt.bindString(14, taskPicsListConverter.convertToDatabaseValue(taskPicsList));
        }
 
        Boolean synchronous = entity.getSynchronous();
        if (synchronous != null) {
            stmt.bindLong(15, synchronous ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read from a cursor where this entity's columns do not start
        // at zero. For example, with offset 3 the key comes from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WorkOrder readEntity(Cursor cursor, int offset) {
        // Arguments follow the Property ordinals. The isNull checks keep SQL NULL as Java null
        // instead of reading it as a number.
        WorkOrder entity = new WorkOrder(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // localId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // communityId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // handleUserId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // professionId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // repairDeviceId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // reportPlace
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // reqSourceId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // soundAttachId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // soundAttachUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // taskContent
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // thirdBusinessId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // thirdSystem
            cursor.getInt(offset + 12), // urgencyGrade
            cursor.isNull(offset + 13) ? null : taskPicsListConverter.convertToEntityProperty(cursor.getString(offset + 13)), // taskPicsList
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0 // synchronous
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity in place, using the same column mapping as the
     * constructing overload. This lets a caller reuse one object across rows.
     */
    @Override
    public void readEntity(Cursor cursor, WorkOrder entity, int offset) {
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCommunityId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setHandleUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setProfessionId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setRepairDeviceId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setReportPlace(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setReqSourceId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setSoundAttachId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setSoundAttachUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTaskContent(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setThirdBusinessId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setThirdSystem(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // No null check is made here, because URGENCY_GRADE is NOT NULL and the setter takes a
        // primitive int.
        entity.setUrgencyGrade(cursor.getInt(offset + 12));
        // Text is turned back into a list by the same converter that bindValues used to write it.
        entity.setTaskPicsList(cursor.isNull(offset + 13) ? null : taskPicsListConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setSynchronous(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WorkOrder entity, long rowId) {
        // Writes the database-assigned row id into the entity, so later getKey and hasKey calls
        // see the stored key.
        entity.setLocalId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WorkOrder entity) {
        // Tolerates a null entity and returns null for it, as well as for an entity that has not
        // been inserted yet.
        if(entity != null) {
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WorkOrder entity) {
        // Unlike getKey, this needs a non-null entity. It reports false until an id has been set,
        // either by the caller or by updateKeyAfterInsert.
        return entity.getLocalId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to AbstractDao that rows of this entity may be updated after they are inserted.
        return true;
    }
    
}
