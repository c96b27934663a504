/*
 * Maps ReportProplem objects to rows of the REPORT_PROPLEM SQLite table for greenDAO's
 * AbstractDao, using a Long key stored in the _id column. Writes go through the two bindValues
 * methods, which fill statement parameters 1 to 15 in column order. Reads go through readKey and
 * readEntity, which take values from a cursor at offset+0 to offset+14. The ordinals in
 * Properties, the column order in createTable, the bind positions (ordinal plus one) and the
 * cursor offsets must all stay aligned, so adding or reordering a column means changing each of
 * them together.
 */
package com.evvaren.housekeeper.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evvaren.housekeeper.bean.ReportProplem;
import com.evvaren.housekeeper.greendao.util.StringConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "REPORT_PROPLEM".
*/
public class ReportProplemDao extends AbstractDao<ReportProplem, Long> {

    /**
     * Holds the same name that createTable and dropTable write out as a literal, so a rename has
     * to change all three.
     */
    public static final String TABLENAME = "REPORT_PROPLEM";

    /**
     * Properties of entity ReportProplem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each first argument is the column ordinal: readEntity reads that value at offset plus
         * the ordinal, and bindValues binds it at ordinal plus one. For example, TaskPicsList has
         * ordinal 13, so it is read at offset+13 and bound at position 14. Only LocalId is flagged
         * as the primary key, and it maps to the "_id" column rather than to an upper-case name.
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
         * UrgencyGrade is the only primitive property, which matches the only NOT NULL column in
         * createTable. It is therefore bound and read without a null check.
         */
        public final static Property UrgencyGrade = new Property(12, int.class, "urgencyGrade", false, "URGENCY_GRADE");
        public final static Property TaskPicsList = new Property(13, String.class, "taskPicsList", false, "TASK_PICS_LIST");
        /**
         * A Boolean is stored as INTEGER, as 1 or 0, or as NULL when the entity holds null.
         */
        public final static Property Synchronous = new Property(14, Boolean.class, "synchronous", false, "SYNCHRONOUS");
    }

    /**
     * One converter instance serves both directions: the list goes to a single TEXT value on write
     * and comes back from that value on read.
     */
    private final StringConverter taskPicsListConverter = new StringConverter();

    public ReportProplemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is passed up to AbstractDao. The one-argument constructor above builds the DAO
     * without a session.
     */
    public ReportProplemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the SQL begins "CREATE TABLE IF NOT EXISTS", so running it
        // against a database that already has the table does nothing. With false, SQLite raises an
        // error if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it the SQLite rowid. An insert that leaves it
        // NULL gets a key assigned by SQLite, and updateKeyAfterInsert then copies that key back
        // into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"REPORT_PROPLEM\" (" + //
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
        // With ifExists false, SQLite raises an error if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPORT_PROPLEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReportProplem entity) {
        // Null fields are skipped rather than bound. Clearing first means a skipped slot is NULL
        // instead of keeping a value bound for an earlier entity on the same reused statement.
        stmt.clearBindings();
 
        // A null localId leaves parameter 1 as NULL, which lets SQLite choose the row id on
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
        // This value is bound unconditionally, because the column is NOT NULL and the property is
        // a primitive int.
        stmt.bindLong(13, entity.getUrgencyGrade());
 
        List<String> taskPicsList = entity.getTaskPicsList();
        if (taskPicsList != null) {
            // A null list is stored as NULL. Any other list, including an empty one, is stored as
            // whatever string the converter produces.
            stmt.bindString(14, taskPicsListConverter.convertToDatabaseValue(taskPicsList));
        }
 
        Boolean synchronous = entity.getSynchronous();
        if (synchronous != null) {
            // true is stored as 1 and false as 0, which readEntity turns back into a Boolean.
            stmt.bindLong(15, synchronous ? 1l: 0l);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReportProplem entity) {
        // This does the same binding as the DatabaseStatement overload, but on Android's
        // SQLiteStatement. Both methods must be kept identical when columns change.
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
            stmt.bindLong(15, synchronous ? 1l: 0l);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's slice of the row. When _id is NULL the
        // result is null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ReportProplem readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order, and each value is read at offset plus its
        // ordinal. A non-zero offset lets the entity start partway through a wider row. For
        // example, with offset 5, taskPicsList is read from cursor column 18.
        ReportProplem entity = new ReportProplem( //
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
        // The entity is returned as is. Its key comes from the cursor, with no separate key
        // lookup.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReportProplem entity, int offset) {
        // Fills an existing entity in place rather than building a new one, using the same offsets
        // and null rules as the constructor form above.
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
        entity.setUrgencyGrade(cursor.getInt(offset + 12));
        entity.setTaskPicsList(cursor.isNull(offset + 13) ? null : taskPicsListConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        // Any non-zero stored value reads back as true, and NULL stays null.
        entity.setSynchronous(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ReportProplem entity, long rowId) {
        // The row id returned by the insert becomes localId. For example, an insert that yields
        // row 42 sets localId to 42 and returns 42.
        entity.setLocalId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ReportProplem entity) {
        // A null entity gives a null key here instead of throwing.
        if(entity != null) {
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ReportProplem entity) {
        // Unlike getKey, this method does not check for a null entity, so it dereferences it
        // directly. The result is false until a localId is set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getLocalId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that stored entities of this type may be updated in
        // place by key.
        return true;
    }
    
}
