/*
 * Maps EquipmentMaintenanceTask objects to rows of the EQUIPMENT_MAINTENANCE_TASK SQLite table
 * through greenDAO's AbstractDao, keyed by a Long id. Properties gives each field an ordinal and a
 * column name, and createTable declares the columns in that same order. Both bindValues methods
 * write field k into statement parameter k+1, and both readEntity methods read field k from cursor
 * column offset+k. Adding, removing or reordering a field therefore means changing Properties,
 * createTable, both bindValues and both readEntity together, or values land in the wrong columns.
 * The key lives in "_id"; when it is null on insert, SQLite picks a row id and
 * updateKeyAfterInsert writes it back into the entity.
 */
package com.evvaren.housekeeper.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evvaren.housekeeper.bean.EquipmentMaintenanceTask;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "EQUIPMENT_MAINTENANCE_TASK".
 */
public class EquipmentMaintenanceTaskDao extends AbstractDao<EquipmentMaintenanceTask, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable, since those build their
     * SQL from literals rather than from this constant.
     */
    public static final String TABLENAME = "EQUIPMENT_MAINTENANCE_TASK";

    /**
     * Properties of entity EquipmentMaintenanceTask.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the ordinal that every other method relies on: bind index
         * is ordinal + 1 and cursor column is offset + ordinal. For example, EquipStatus has
         * ordinal 12, so it is bound at parameter 13 and read from column offset + 12. The true
         * flag here marks this as the primary key, and "_id" is its column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Long-typed properties such as this one map to nullable INTEGER columns; a null value is
         * stored as SQL NULL and read back as null.
         */
        public final static Property PlanId = new Property(1, Long.class, "planId", false, "PLAN_ID");
        public final static Property CompanyId = new Property(2, Long.class, "companyId", false, "COMPANY_ID");
        /**
         * String properties map to nullable TEXT columns, bound with bindString and read with
         * getString when the column is not NULL.
         */
        public final static Property CompanyName = new Property(3, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property CommunityId = new Property(4, Long.class, "communityId", false, "COMMUNITY_ID");
        public final static Property CommunityName = new Property(5, String.class, "communityName", false, "COMMUNITY_NAME");
        /**
         * Declared as primitive int, so the column is created NOT NULL, the value is bound without
         * a null check and it is read with getInt directly. EquipStatus, TaskStatus, PatrolPeriod
         * and EmergencyLevel follow the same rule.
         */
        public final static Property TypeId = new Property(6, int.class, "typeId", false, "TYPE_ID");
        public final static Property EquipmentId = new Property(7, Long.class, "equipmentId", false, "EQUIPMENT_ID");
        public final static Property EquipmentName = new Property(8, String.class, "equipmentName", false, "EQUIPMENT_NAME");
        public final static Property EquipmentNumber = new Property(9, String.class, "equipmentNumber", false, "EQUIPMENT_NUMBER");
        public final static Property EquipmentLocation = new Property(10, String.class, "equipmentLocation", false, "EQUIPMENT_LOCATION");
        public final static Property EquipmentStatus = new Property(11, String.class, "equipmentStatus", false, "EQUIPMENT_STATUS");
        /**
         * Exists alongside EquipmentStatus at ordinal 11; the two are separate columns of
         * different types, TEXT there and INTEGER NOT NULL here.
         */
        public final static Property EquipStatus = new Property(12, int.class, "equipStatus", false, "EQUIP_STATUS");
        public final static Property EquipmentCategory = new Property(13, String.class, "equipmentCategory", false, "EQUIPMENT_CATEGORY");
        public final static Property TemplateId = new Property(14, Long.class, "templateId", false, "TEMPLATE_ID");
        /**
         * Primitive int like TypeId; it is always bound at parameter 16.
         */
        public final static Property TaskStatus = new Property(15, int.class, "taskStatus", false, "TASK_STATUS");
        public final static Property PlanStartDate = new Property(16, String.class, "planStartDate", false, "PLAN_START_DATE");
        public final static Property PlanEndDate = new Property(17, String.class, "planEndDate", false, "PLAN_END_DATE");
        public final static Property NullifyUserId = new Property(18, String.class, "nullifyUserId", false, "NULLIFY_USER_ID");
        public final static Property NullifyUserName = new Property(19, String.class, "nullifyUserName", false, "NULLIFY_USER_NAME");
        public final static Property NullifyTime = new Property(20, String.class, "nullifyTime", false, "NULLIFY_TIME");
        public final static Property NullifyReason = new Property(21, String.class, "nullifyReason", false, "NULLIFY_REASON");
        public final static Property FinishUserId = new Property(22, String.class, "finishUserId", false, "FINISH_USER_ID");
        public final static Property FinishUserName = new Property(23, String.class, "finishUserName", false, "FINISH_USER_NAME");
        public final static Property FinishTime = new Property(24, String.class, "finishTime", false, "FINISH_TIME");
        public final static Property CheckResult = new Property(25, String.class, "checkResult", false, "CHECK_RESULT");
        public final static Property CheckStatus = new Property(26, String.class, "checkStatus", false, "CHECK_STATUS");
        public final static Property Frequency = new Property(27, String.class, "frequency", false, "FREQUENCY");
        public final static Property Recording = new Property(28, String.class, "recording", false, "RECORDING");
        public final static Property RecordingId = new Property(29, String.class, "recordingId", false, "RECORDING_ID");
        public final static Property Status = new Property(30, String.class, "status", false, "STATUS");
        public final static Property CreateTime = new Property(31, String.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(32, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property PlanTime = new Property(33, String.class, "planTime", false, "PLAN_TIME");
        public final static Property Latitude = new Property(34, String.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(35, String.class, "longitude", false, "LONGITUDE");
        /**
         * Primitive int, so PATROL_PERIOD is NOT NULL and is always bound at parameter 37.
         */
        public final static Property PatrolPeriod = new Property(36, int.class, "patrolPeriod", false, "PATROL_PERIOD");
        public final static Property Timeout = new Property(37, String.class, "timeout", false, "TIMEOUT");
        public final static Property AppPlanTime = new Property(38, String.class, "appPlanTime", false, "APP_PLAN_TIME");
        public final static Property Position = new Property(39, String.class, "position", false, "POSITION");
        public final static Property Remark = new Property(40, String.class, "remark", false, "REMARK");
        /**
         * Primitive int, so EMERGENCY_LEVEL is NOT NULL and is always bound at parameter 42.
         */
        public final static Property EmergencyLevel = new Property(41, int.class, "emergencyLevel", false, "EMERGENCY_LEVEL");
        public final static Property TemplateText = new Property(42, String.class, "templateText", false, "TEMPLATE_TEXT");
        public final static Property ImgsTemp = new Property(43, String.class, "imgsTemp", false, "IMGS_TEMP");
        public final static Property InspectsTemp = new Property(44, String.class, "inspectsTemp", false, "INSPECTS_TEMP");
        public final static Property NextTime = new Property(45, String.class, "nextTime", false, "NEXT_TIME");
        /**
         * Boolean fields are stored as nullable INTEGER: true becomes 1, false becomes 0, and null
         * stays SQL NULL.
         */
        public final static Property PositionCheck = new Property(46, Boolean.class, "positionCheck", false, "POSITION_CHECK");
        /**
         * This is the last ordinal (47). The table therefore has 48 columns, and the highest bind
         * index is 48.
         */
        public final static Property Synchronous = new Property(47, Boolean.class, "synchronous", false, "SYNCHRONOUS");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no session passed to AbstractDao.
     */
    public EquipmentMaintenanceTaskDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO from a DaoConfig and passes the owning DaoSession on to AbstractDao.
     */
    public EquipmentMaintenanceTaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table is a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals. "_id" is declared INTEGER PRIMARY
        // KEY, which in SQLite makes it the row id, so an insert with a NULL id gets a fresh id.
        // Primitive int fields get NOT NULL, while Long, String and Boolean fields are left
        // nullable.
        db.execSQL("CREATE TABLE " + constraint + "\"EQUIPMENT_MAINTENANCE_TASK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PLAN_ID\" INTEGER," + // 1: planId
                "\"COMPANY_ID\" INTEGER," + // 2: companyId
                "\"COMPANY_NAME\" TEXT," + // 3: companyName
                "\"COMMUNITY_ID\" INTEGER," + // 4: communityId
                "\"COMMUNITY_NAME\" TEXT," + // 5: communityName
                "\"TYPE_ID\" INTEGER NOT NULL ," + // 6: typeId
                "\"EQUIPMENT_ID\" INTEGER," + // 7: equipmentId
                "\"EQUIPMENT_NAME\" TEXT," + // 8: equipmentName
                "\"EQUIPMENT_NUMBER\" TEXT," + // 9: equipmentNumber
                "\"EQUIPMENT_LOCATION\" TEXT," + // 10: equipmentLocation
                "\"EQUIPMENT_STATUS\" TEXT," + // 11: equipmentStatus
                "\"EQUIP_STATUS\" INTEGER NOT NULL ," + // 12: equipStatus
                "\"EQUIPMENT_CATEGORY\" TEXT," + // 13: equipmentCategory
                "\"TEMPLATE_ID\" INTEGER," + // 14: templateId
                "\"TASK_STATUS\" INTEGER NOT NULL ," + // 15: taskStatus
                "\"PLAN_START_DATE\" TEXT," + // 16: planStartDate
                "\"PLAN_END_DATE\" TEXT," + // 17: planEndDate
                "\"NULLIFY_USER_ID\" TEXT," + // 18: nullifyUserId
                "\"NULLIFY_USER_NAME\" TEXT," + // 19: nullifyUserName
                "\"NULLIFY_TIME\" TEXT," + // 20: nullifyTime
                "\"NULLIFY_REASON\" TEXT," + // 21: nullifyReason
                "\"FINISH_USER_ID\" TEXT," + // 22: finishUserId
                "\"FINISH_USER_NAME\" TEXT," + // 23: finishUserName
                "\"FINISH_TIME\" TEXT," + // 24: finishTime
                "\"CHECK_RESULT\" TEXT," + // 25: checkResult
                "\"CHECK_STATUS\" TEXT," + // 26: checkStatus
                "\"FREQUENCY\" TEXT," + // 27: frequency
                "\"RECORDING\" TEXT," + // 28: recording
                "\"RECORDING_ID\" TEXT," + // 29: recordingId
                "\"STATUS\" TEXT," + // 30: status
                "\"CREATE_TIME\" TEXT," + // 31: createTime
                "\"UPDATE_TIME\" TEXT," + // 32: updateTime
                "\"PLAN_TIME\" TEXT," + // 33: planTime
                "\"LATITUDE\" TEXT," + // 34: latitude
                "\"LONGITUDE\" TEXT," + // 35: longitude
                "\"PATROL_PERIOD\" INTEGER NOT NULL ," + // 36: patrolPeriod
                "\"TIMEOUT\" TEXT," + // 37: timeout
                "\"APP_PLAN_TIME\" TEXT," + // 38: appPlanTime
                "\"POSITION\" TEXT," + // 39: position
                "\"REMARK\" TEXT," + // 40: remark
                "\"EMERGENCY_LEVEL\" INTEGER NOT NULL ," + // 41: emergencyLevel
                "\"TEMPLATE_TEXT\" TEXT," + // 42: templateText
                "\"IMGS_TEMP\" TEXT," + // 43: imgsTemp
                "\"INSPECTS_TEMP\" TEXT," + // 44: inspectsTemp
                "\"NEXT_TIME\" TEXT," + // 45: nextTime
                "\"POSITION_CHECK\" INTEGER," + // 46: positionCheck
                "\"SYNCHRONOUS\" INTEGER);"); // 47: synchronous
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a missing table does nothing instead of failing. Otherwise
        // the drop removes the table and every stored task in it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EQUIPMENT_MAINTENANCE_TASK\"";
        db.execSQL(sql);
    }

    /**
     * Fills a reused insert or update statement from one entity. clearBindings runs first so any
     * parameter skipped below is NULL; without it, a null field would keep the value bound for the
     * previous entity. Indexes are ordinal + 1 because SQLite parameters count from 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, EquipmentMaintenanceTask entity) {
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, which on insert lets SQLite assign the row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Nullable Long: it is bound only when present, otherwise it stays NULL from
        // clearBindings.
        Long planId = entity.getPlanId();
        if (planId != null) {
            stmt.bindLong(2, planId);
        }
 
        Long companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindLong(3, companyId);
        }
 
        // Nullable String, bound with bindString at index 4 (ordinal 3 + 1) only when it is not
        // null.
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(4, companyName);
        }
 
        Long communityId = entity.getCommunityId();
        if (communityId != null) {
            stmt.bindLong(5, communityId);
        }
 
        String communityName = entity.getCommunityName();
        if (communityName != null) {
            stmt.bindString(6, communityName);
        }
        // No null check, because typeId is a primitive int; binding it on every call keeps the NOT
        // NULL column satisfied.
        stmt.bindLong(7, entity.getTypeId());
 
        Long equipmentId = entity.getEquipmentId();
        if (equipmentId != null) {
            stmt.bindLong(8, equipmentId);
        }
 
        String equipmentName = entity.getEquipmentName();
        if (equipmentName != null) {
            stmt.bindString(9, equipmentName);
        }
 
        String equipmentNumber = entity.getEquipmentNumber();
        if (equipmentNumber != null) {
            stmt.bindString(10, equipmentNumber);
        }
 
        String equipmentLocation = entity.getEquipmentLocation();
        if (equipmentLocation != null) {
            stmt.bindString(11, equipmentLocation);
        }
 
        // Text status at index 12; the integer EquipStatus follows at index 13.
        String equipmentStatus = entity.getEquipmentStatus();
        if (equipmentStatus != null) {
            stmt.bindString(12, equipmentStatus);
        }
        // Primitive int, bound on every call at index 13 to satisfy the NOT NULL column.
        stmt.bindLong(13, entity.getEquipStatus());
 
        String equipmentCategory = entity.getEquipmentCategory();
        if (equipmentCategory != null) {
            stmt.bindString(14, equipmentCategory);
        }
 
        Long templateId = entity.getTemplateId();
        if (templateId != null) {
            stmt.bindLong(15, templateId);
        }
        // Primitive int, bound on every call at index 16.
        stmt.bindLong(16, entity.getTaskStatus());
 
        String planStartDate = entity.getPlanStartDate();
        if (planStartDate != null) {
            stmt.bindString(17, planStartDate);
        }
 
        String planEndDate = entity.getPlanEndDate();
        if (planEndDate != null) {
            stmt.bindString(18, planEndDate);
        }
 
        String nullifyUserId = entity.getNullifyUserId();
        if (nullifyUserId != null) {
            stmt.bindString(19, nullifyUserId);
        }
 
        String nullifyUserName = entity.getNullifyUserName();
        if (nullifyUserName != null) {
            stmt.bindString(20, nullifyUserName);
        }
 
        String nullifyTime = entity.getNullifyTime();
        if (nullifyTime != null) {
            stmt.bindString(21, nullifyTime);
        }
 
        String nullifyReason = entity.getNullifyReason();
        if (nullifyReason != null) {
            stmt.bindString(22, nullifyReason);
        }
 
        String finishUserId = entity.getFinishUserId();
        if (finishUserId != null) {
            stmt.bindString(23, finishUserId);
        }
 
        String finishUserName = entity.getFinishUserName();
        if (finishUserName != null) {
            stmt.bindString(24, finishUserName);
        }
 
        String finishTime = entity.getFinishTime();
        if (finishTime != null) {
            stmt.bindString(25, finishTime);
        }
 
        String checkResult = entity.getCheckResult();
        if (checkResult != null) {
            stmt.bindString(26, checkResult);
        }
 
        String checkStatus = entity.getCheckStatus();
        if (checkStatus != null) {
            stmt.bindString(27, checkStatus);
        }
 
        String frequency = entity.getFrequency();
        if (frequency != null) {
            stmt.bindString(28, frequency);
        }
 
        String recording = entity.getRecording();
        if (recording != null) {
            stmt.bindString(29, recording);
        }
 
        String recordingId = entity.getRecordingId();
        if (recordingId != null) {
            stmt.bindString(30, recordingId);
        }
 
        // String status at index 31 (ordinal 30), a separate column from TaskStatus and
        // EquipmentStatus.
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(31, status);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(32, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(33, updateTime);
        }
 
        String planTime = entity.getPlanTime();
        if (planTime != null) {
            stmt.bindString(34, planTime);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(35, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(36, longitude);
        }
        // Primitive int, bound on every call at index 37.
        stmt.bindLong(37, entity.getPatrolPeriod());
 
        String timeout = entity.getTimeout();
        if (timeout != null) {
            stmt.bindString(38, timeout);
        }
 
        String appPlanTime = entity.getAppPlanTime();
        if (appPlanTime != null) {
            stmt.bindString(39, appPlanTime);
        }
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(40, position);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(41, remark);
        }
        // Primitive int, bound on every call at index 42.
        stmt.bindLong(42, entity.getEmergencyLevel());
 
        String templateText = entity.getTemplateText();
        if (templateText != null) {
            stmt.bindString(43, templateText);
        }
 
        String imgsTemp = entity.getImgsTemp();
        if (imgsTemp != null) {
            stmt.bindString(44, imgsTemp);
        }
 
        String inspectsTemp = entity.getInspectsTemp();
        if (inspectsTemp != null) {
            stmt.bindString(45, inspectsTemp);
        }
 
        String nextTime = entity.getNextTime();
        if (nextTime != null) {
            stmt.bindString(46, nextTime);
        }
 
        // The Boolean is converted to 1L or 0L, because SQLite has no boolean type. When it is
        // null nothing is bound, so the column stays NULL and reads back as null rather than
        // false.
        Boolean positionCheck = entity.getPositionCheck();
        if (positionCheck != null) {
            stmt.bindLong(47, positionCheck ? 1L: 0L);
        }
 
        // Highest index, 48, for the last ordinal, 47. Any new field must continue from 49 here
        // and in the other bindValues.
        Boolean synchronous = entity.getSynchronous();
        if (synchronous != null) {
            stmt.bindLong(48, synchronous ? 1L: 0L);
        }
    }

    /**
     * Same binding sequence as the DatabaseStatement overload, for Android's SQLiteStatement. The
     * two must be kept identical, since either may be chosen depending on the statement type in
     * use.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EquipmentMaintenanceTask entity) {
        // Clearing first matters here for the same reason: the statement is reused, and skipped
        // nulls must not inherit earlier values.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL so that an insert receives a row id from SQLite.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long planId = entity.getPlanId();
        if (planId != null) {
            stmt.bindLong(2, planId);
        }
 
        Long companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindLong(3, companyId);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(4, companyName);
        }
 
        Long communityId = entity.getCommunityId();
        if (communityId != null) {
            stmt.bindLong(5, communityId);
        }
 
        String communityName = entity.getCommunityName();
        if (communityName != null) {
            stmt.bindString(6, communityName);
        }
        // Primitive int, always bound at index 7 to meet the NOT NULL constraint.
        stmt.bindLong(7, entity.getTypeId());
 
        Long equipmentId = entity.getEquipmentId();
        if (equipmentId != null) {
            stmt.bindLong(8, equipmentId);
        }
 
        String equipmentName = entity.getEquipmentName();
        if (equipmentName != null) {
            stmt.bindString(9, equipmentName);
        }
 
        String equipmentNumber = entity.getEquipmentNumber();
        if (equipmentNumber != null) {
            stmt.bindString(10, equipmentNumber);
        }
 
        String equipmentLocation = entity.getEquipmentLocation();
        if (equipmentLocation != null) {
            stmt.bindString(11, equipmentLocation);
        }
 
        String equipmentStatus = entity.getEquipmentStatus();
        if (equipmentStatus != null) {
            stmt.bindString(12, equipmentStatus);
        }
        // Primitive int, always bound at index 13.
        stmt.bindLong(13, entity.getEquipStatus());
 
        String equipmentCategory = entity.getEquipmentCategory();
        if (equipmentCategory != null) {
            stmt.bindString(14, equipmentCategory);
        }
 
        Long templateId = entity.getTemplateId();
        if (templateId != null) {
            stmt.bindLong(15, templateId);
        }
        // Primitive int, always bound at index 16.
        stmt.bindLong(16, entity.getTaskStatus());
 
        String planStartDate = entity.getPlanStartDate();
        if (planStartDate != null) {
            stmt.bindString(17, planStartDate);
        }
 
        String planEndDate = entity.getPlanEndDate();
        if (planEndDate != null) {
            stmt.bindString(18, planEndDate);
        }
 
        String nullifyUserId = entity.getNullifyUserId();
        if (nullifyUserId != null) {
            stmt.bindString(19, nullifyUserId);
        }
 
        String nullifyUserName = entity.getNullifyUserName();
        if (nullifyUserName != null) {
            stmt.bindString(20, nullifyUserName);
        }
 
        String nullifyTime = entity.getNullifyTime();
        if (nullifyTime != null) {
            stmt.bindString(21, nullifyTime);
        }
 
        String nullifyReason = entity.getNullifyReason();
        if (nullifyReason != null) {
            stmt.bindString(22, nullifyReason);
        }
 
        String finishUserId = entity.getFinishUserId();
        if (finishUserId != null) {
            stmt.bindString(23, finishUserId);
        }
 
        String finishUserName = entity.getFinishUserName();
        if (finishUserName != null) {
            stmt.bindString(24, finishUserName);
        }
 
        String finishTime = entity.getFinishTime();
        if (finishTime != null) {
            stmt.bindString(25, finishTime);
        }
 
        String checkResult = entity.getCheckResult();
        if (checkResult != null) {
            stmt.bindString(26, checkResult);
        }
 
        String checkStatus = entity.getCheckStatus();
        if (checkStatus != null) {
            stmt.bindString(27, checkStatus);
        }
 
        String frequency = entity.getFrequency();
        if (frequency != null) {
            stmt.bindString(28, frequency);
        }
 
        String recording = entity.getRecording();
        if (recording != null) {
            stmt.bindString(29, recording);
        }
 
        String recordingId = entity.getRecordingId();
        if (recordingId != null) {
            stmt.bindString(30, recordingId);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(31, status);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(32, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(33, updateTime);
        }
 
        String planTime = entity.getPlanTime();
        if (planTime != null) {
            stmt.bindString(34, planTime);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(35, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(36, longitude);
        }
        // Primitive int, always bound at index 37.
        stmt.bindLong(37, entity.getPatrolPeriod());
 
        String timeout = entity.getTimeout();
        if (timeout != null) {
            stmt.bindString(38, timeout);
        }
 
        String appPlanTime = entity.getAppPlanTime();
        if (appPlanTime != null) {
            stmt.bindString(39, appPlanTime);
        }
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(40, position);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(41, remark);
        }
        // Primitive int, always bound at index 42.
        stmt.bindLong(42, entity.getEmergencyLevel());
 
        String templateText = entity.getTemplateText();
        if (templateText != null) {
            stmt.bindString(43, templateText);
        }
 
        String imgsTemp = entity.getImgsTemp();
        if (imgsTemp != null) {
            stmt.bindString(44, imgsTemp);
        }
 
        String inspectsTemp = entity.getInspectsTemp();
        if (inspectsTemp != null) {
            stmt.bindString(45, inspectsTemp);
        }
 
        String nextTime = entity.getNextTime();
        if (nextTime != null) {
            stmt.bindString(46, nextTime);
        }
 
        // Stored as 1 for true and 0 for false; a null Boolean leaves the column NULL.
        Boolean positionCheck = entity.getPositionCheck();
        if (positionCheck != null) {
            stmt.bindLong(47, positionCheck ? 1L: 0L);
        }
 
        // Last parameter, index 48; it must stay in step with the DatabaseStatement overload.
        Boolean synchronous = entity.getSynchronous();
        if (synchronous != null) {
            stmt.bindLong(48, synchronous ? 1L: 0L);
        }
    }

    /**
     * Reads only the key column. offset is the cursor index where this table's columns start, so
     * with offset 0 the id is column 0, and with offset 10 it is column 10. A NULL column yields
     * null instead of 0, because Cursor.getLong would return 0 for NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EquipmentMaintenanceTask readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-field constructor. Argument order must match both
        // the constructor's parameter order and the column ordinals; for example, with offset 0,
        // typeId comes from column 6 and equipStatus from column 12. Nullable columns are checked
        // with isNull first so NULL becomes null. Primitive int columns are read with getInt
        // directly, relying on their NOT NULL constraint.
        EquipmentMaintenanceTask entity = new EquipmentMaintenanceTask( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // planId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // companyId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // companyName
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // communityId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // communityName
            cursor.getInt(offset + 6), // typeId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // equipmentId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // equipmentName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // equipmentNumber
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // equipmentLocation
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // equipmentStatus
            cursor.getInt(offset + 12), // equipStatus
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // equipmentCategory
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // templateId
            cursor.getInt(offset + 15), // taskStatus
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // planStartDate
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // planEndDate
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // nullifyUserId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // nullifyUserName
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // nullifyTime
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // nullifyReason
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // finishUserId
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // finishUserName
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // finishTime
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // checkResult
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // checkStatus
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // frequency
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // recording
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // recordingId
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // status
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // createTime
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // updateTime
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // planTime
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // latitude
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // longitude
            cursor.getInt(offset + 36), // patrolPeriod
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // timeout
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // appPlanTime
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // position
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // remark
            cursor.getInt(offset + 41), // emergencyLevel
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // templateText
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // imgsTemp
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // inspectsTemp
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // nextTime
            cursor.isNull(offset + 46) ? null : cursor.getShort(offset + 46) != 0, // positionCheck
            cursor.isNull(offset + 47) ? null : cursor.getShort(offset + 47) != 0 // synchronous
        );
        // The returned entity holds every column of the row, with its id taken from "_id".
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EquipmentMaintenanceTask entity, int offset) {
        // Overwrites every field of an existing entity from the cursor row starting at offset.
        // Nullable fields are set to null when their column is NULL, so no value from the entity's
        // earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlanId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCompanyId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCompanyName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCommunityId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setCommunityName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // getInt is called without an isNull check, because TYPE_ID is declared NOT NULL.
        entity.setTypeId(cursor.getInt(offset + 6));
        entity.setEquipmentId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setEquipmentName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEquipmentNumber(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEquipmentLocation(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEquipmentStatus(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // Integer EquipStatus at column offset + 12, read without a null check because its column
        // is NOT NULL.
        entity.setEquipStatus(cursor.getInt(offset + 12));
        entity.setEquipmentCategory(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTemplateId(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setTaskStatus(cursor.getInt(offset + 15));
        entity.setPlanStartDate(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPlanEndDate(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setNullifyUserId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setNullifyUserName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setNullifyTime(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setNullifyReason(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setFinishUserId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setFinishUserName(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setFinishTime(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCheckResult(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setCheckStatus(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setFrequency(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setRecording(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setRecordingId(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setStatus(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setCreateTime(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setUpdateTime(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setPlanTime(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setLatitude(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setLongitude(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        // PATROL_PERIOD is NOT NULL, so it is read directly with getInt.
        entity.setPatrolPeriod(cursor.getInt(offset + 36));
        entity.setTimeout(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setAppPlanTime(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setPosition(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setRemark(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        // EMERGENCY_LEVEL is NOT NULL, so it is read directly with getInt.
        entity.setEmergencyLevel(cursor.getInt(offset + 41));
        entity.setTemplateText(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setImgsTemp(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setInspectsTemp(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setNextTime(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        // Reverses the 1/0 encoding: any nonzero value gives true, 0 gives false, and NULL gives
        // null.
        entity.setPositionCheck(cursor.isNull(offset + 46) ? null : cursor.getShort(offset + 46) != 0);
        // Last column, at offset + 47. This read must move in step with index 48 in both
        // bindValues methods.
        entity.setSynchronous(cursor.isNull(offset + 47) ? null : cursor.getShort(offset + 47) != 0);
     }
    
    /**
     * AbstractDao calls this after an insert with the row id SQLite returned.
     */
    @Override
    protected final Long updateKeyAfterInsert(EquipmentMaintenanceTask entity, long rowId) {
        // Storing the row id lets later updates, deletes and key lookups on this entity find its
        // row. For example, inserting an entity whose id is null, where SQLite picks row id 17,
        // leaves getId() returning 17.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns the entity's id, or null when either the entity itself or its id is null.
     */
    @Override
    public Long getKey(EquipmentMaintenanceTask entity) {
        // This null check lets callers pass a null entity and get null back instead of an
        // exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Returns true only when the entity already carries an id, meaning it has been inserted or was
     * read with its key.
     */
    @Override
    public boolean hasKey(EquipmentMaintenanceTask entity) {
        // Unlike getKey, this dereferences entity directly, so the caller must pass a non-null
        // entity.
        return entity.getId() != null;
    }

    /**
     * Returning true tells AbstractDao that entities of this type may be updated in place, for
     * example refilled through readEntity(cursor, entity, offset).
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
