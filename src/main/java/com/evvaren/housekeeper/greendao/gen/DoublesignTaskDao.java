/*
 * Stores and loads DoublesignTask entities in the SQLite table DOUBLESIGN_TASK through greenDAO's
 * AbstractDao, keyed by a Long row id. The static createTable and dropTable methods manage the
 * schema. The two bindValues overloads copy an entity's 43 fields into statement parameters for
 * inserts and updates. readKey and both readEntity methods turn a cursor row back into a key or an
 * entity. All of these depend on one shared column order: each Properties ordinal, the matching
 * CREATE TABLE column, the cursor offset (offset plus ordinal) and the bind index (ordinal plus
 * one) must stay in step, so adding or moving a column means editing every one of them together.
 */
package com.evvaren.housekeeper.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evvaren.housekeeper.bean.DoublesignTask;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DOUBLESIGN_TASK".
*/
public class DoublesignTaskDao extends AbstractDao<DoublesignTask, Long> {

    /**
     * Table name used by the Properties-based query builder; createTable and dropTable spell out
     * the same quoted name, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "DOUBLESIGN_TASK";

    /**
     * Properties of entity DoublesignTask.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column
         * name. Id is the only key, with ordinal 0 and column "_id". The ordinal is the cursor
         * offset in readEntity, and ordinal plus one is the bind index, so Id binds at 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PlanId = new Property(1, Long.class, "planId", false, "PLAN_ID");
        public final static Property CompanyId = new Property(2, Long.class, "companyId", false, "COMPANY_ID");
        public final static Property CompanyName = new Property(3, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property CommunityId = new Property(4, Long.class, "communityId", false, "COMMUNITY_ID");
        public final static Property CommunityName = new Property(5, String.class, "communityName", false, "COMMUNITY_NAME");
        public final static Property PatrolTypeId = new Property(6, Long.class, "patrolTypeId", false, "PATROL_TYPE_ID");
        public final static Property PatrolTypeName = new Property(7, String.class, "patrolTypeName", false, "PATROL_TYPE_NAME");
        public final static Property LineId = new Property(8, Long.class, "lineId", false, "LINE_ID");
        public final static Property PatrolStartTime = new Property(9, String.class, "patrolStartTime", false, "PATROL_START_TIME");
        public final static Property PatrolEndTime = new Property(10, String.class, "patrolEndTime", false, "PATROL_END_TIME");
        public final static Property AssignId = new Property(11, Long.class, "assignId", false, "ASSIGN_ID");
        public final static Property NullifyTime = new Property(12, String.class, "nullifyTime", false, "NULLIFY_TIME");
        public final static Property Nullifier = new Property(13, String.class, "nullifier", false, "NULLIFIER");
        public final static Property NullifyReason = new Property(14, String.class, "nullifyReason", false, "NULLIFY_REASON");
        /**
         * taskStatus uses primitive int, so its column is INTEGER NOT NULL, and bindValues binds
         * it with no null check.
         */
        public final static Property TaskStatus = new Property(15, int.class, "taskStatus", false, "TASK_STATUS");
        public final static Property Code = new Property(16, String.class, "code", false, "CODE");
        public final static Property TaskName = new Property(17, String.class, "taskName", false, "TASK_NAME");
        public final static Property Remark = new Property(18, String.class, "remark", false, "REMARK");
        public final static Property DelayReason = new Property(19, String.class, "delayReason", false, "DELAY_REASON");
        /**
         * completePointNum and allPointNum are also primitive ints. Like taskStatus, they are NOT
         * NULL columns and are always bound and read with getInt.
         */
        public final static Property CompletePointNum = new Property(20, int.class, "completePointNum", false, "COMPLETE_POINT_NUM");
        public final static Property AllPointNum = new Property(21, int.class, "allPointNum", false, "ALL_POINT_NUM");
        public final static Property FinishTime = new Property(22, String.class, "finishTime", false, "FINISH_TIME");
        public final static Property FinishId = new Property(23, Long.class, "finishId", false, "FINISH_ID");
        public final static Property FinishPetName = new Property(24, String.class, "finishPetName", false, "FINISH_PET_NAME");
        public final static Property SubmitId = new Property(25, Long.class, "submitId", false, "SUBMIT_ID");
        public final static Property Status = new Property(26, String.class, "status", false, "STATUS");
        public final static Property CreateTime = new Property(27, String.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(28, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Timeout = new Property(29, String.class, "timeout", false, "TIMEOUT");
        public final static Property CompleteRate = new Property(30, String.class, "completeRate", false, "COMPLETE_RATE");
        public final static Property CheckTime = new Property(31, String.class, "checkTime", false, "CHECK_TIME");
        public final static Property AppCheckTime = new Property(32, String.class, "appCheckTime", false, "APP_CHECK_TIME");
        public final static Property PlanName = new Property(33, String.class, "planName", false, "PLAN_NAME");
        public final static Property FirstNode = new Property(34, String.class, "firstNode", false, "FIRST_NODE");
        public final static Property EndNode = new Property(35, String.class, "endNode", false, "END_NODE");
        public final static Property TaskType = new Property(36, String.class, "taskType", false, "TASK_TYPE");
        public final static Property PatrolCycle = new Property(37, String.class, "patrolCycle", false, "PATROL_CYCLE");
        public final static Property PatrolCycleName = new Property(38, String.class, "patrolCycleName", false, "PATROL_CYCLE_NAME");
        public final static Property Wkorder = new Property(39, String.class, "wkorder", false, "WKORDER");
        public final static Property TotalTaskNum = new Property(40, String.class, "totalTaskNum", false, "TOTAL_TASK_NUM");
        public final static Property CurTaskNum = new Property(41, String.class, "curTaskNum", false, "CUR_TASK_NUM");
        /**
         * Synchronous is a nullable Boolean kept in an INTEGER column. It is written as 1 or 0 and
         * read back as true when the stored value is non-zero.
         */
        public final static Property Synchronous = new Property(42, Boolean.class, "synchronous", false, "SYNCHRONOUS");
    }

    /**
     * Session handed to every entity in attachEntity. It stays null when the single-argument
     * constructor is used, and attached entities then receive null.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, so daoSession keeps its default null.
     */
    public DoublesignTaskDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to the base class and also keeps it here, because attachEntity needs it
     * to link entities back to the session.
     */
    public DoublesignTaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in ordinal order 0 to 42, matching the Properties ordinals. Only _id is
        // the primary key, so a row inserted with no id gets a rowid chosen by SQLite. Only the
        // three primitive int fields are declared NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DOUBLESIGN_TASK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PLAN_ID\" INTEGER," + // 1: planId
                "\"COMPANY_ID\" INTEGER," + // 2: companyId
                "\"COMPANY_NAME\" TEXT," + // 3: companyName
                "\"COMMUNITY_ID\" INTEGER," + // 4: communityId
                "\"COMMUNITY_NAME\" TEXT," + // 5: communityName
                "\"PATROL_TYPE_ID\" INTEGER," + // 6: patrolTypeId
                "\"PATROL_TYPE_NAME\" TEXT," + // 7: patrolTypeName
                "\"LINE_ID\" INTEGER," + // 8: lineId
                "\"PATROL_START_TIME\" TEXT," + // 9: patrolStartTime
                "\"PATROL_END_TIME\" TEXT," + // 10: patrolEndTime
                "\"ASSIGN_ID\" INTEGER," + // 11: assignId
                "\"NULLIFY_TIME\" TEXT," + // 12: nullifyTime
                "\"NULLIFIER\" TEXT," + // 13: nullifier
                "\"NULLIFY_REASON\" TEXT," + // 14: nullifyReason
                "\"TASK_STATUS\" INTEGER NOT NULL ," + // 15: taskStatus
                "\"CODE\" TEXT," + // 16: code
                "\"TASK_NAME\" TEXT," + // 17: taskName
                "\"REMARK\" TEXT," + // 18: remark
                "\"DELAY_REASON\" TEXT," + // 19: delayReason
                "\"COMPLETE_POINT_NUM\" INTEGER NOT NULL ," + // 20: completePointNum
                "\"ALL_POINT_NUM\" INTEGER NOT NULL ," + // 21: allPointNum
                "\"FINISH_TIME\" TEXT," + // 22: finishTime
                "\"FINISH_ID\" INTEGER," + // 23: finishId
                "\"FINISH_PET_NAME\" TEXT," + // 24: finishPetName
                "\"SUBMIT_ID\" INTEGER," + // 25: submitId
                "\"STATUS\" TEXT," + // 26: status
                "\"CREATE_TIME\" TEXT," + // 27: createTime
                "\"UPDATE_TIME\" TEXT," + // 28: updateTime
                "\"TIMEOUT\" TEXT," + // 29: timeout
                "\"COMPLETE_RATE\" TEXT," + // 30: completeRate
                "\"CHECK_TIME\" TEXT," + // 31: checkTime
                "\"APP_CHECK_TIME\" TEXT," + // 32: appCheckTime
                "\"PLAN_NAME\" TEXT," + // 33: planName
                "\"FIRST_NODE\" TEXT," + // 34: firstNode
                "\"END_NODE\" TEXT," + // 35: endNode
                "\"TASK_TYPE\" TEXT," + // 36: taskType
                "\"PATROL_CYCLE\" TEXT," + // 37: patrolCycle
                "\"PATROL_CYCLE_NAME\" TEXT," + // 38: patrolCycleName
                "\"WKORDER\" TEXT," + // 39: wkorder
                "\"TOTAL_TASK_NUM\" TEXT," + // 40: totalTaskNum
                "\"CUR_TASK_NUM\" TEXT," + // 41: curTaskNum
                "\"SYNCHRONOUS\" INTEGER);"); // 42: synchronous
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, no error is raised when the table is already gone. With false, a
        // missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOUBLESIGN_TASK\"";
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO DatabaseStatement from the entity. Parameter n holds the column with
     * ordinal n-1; for example, planId (ordinal 1) goes to parameter 2. A nullable field that is
     * null is simply not bound, and after clearBindings the parameter is NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DoublesignTask entity) {
        // The statement may be reused for many entities. Clearing first is what turns skipped null
        // fields into NULL; without it, a null field would keep the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL. On insert, SQLite then picks the rowid for the
        // INTEGER PRIMARY KEY, and updateKeyAfterInsert writes that rowid back into the entity.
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
 
        Long patrolTypeId = entity.getPatrolTypeId();
        if (patrolTypeId != null) {
            stmt.bindLong(7, patrolTypeId);
        }
 
        String patrolTypeName = entity.getPatrolTypeName();
        if (patrolTypeName != null) {
            stmt.bindString(8, patrolTypeName);
        }
 
        Long lineId = entity.getLineId();
        if (lineId != null) {
            stmt.bindLong(9, lineId);
        }
 
        String patrolStartTime = entity.getPatrolStartTime();
        if (patrolStartTime != null) {
            stmt.bindString(10, patrolStartTime);
        }
 
        String patrolEndTime = entity.getPatrolEndTime();
        if (patrolEndTime != null) {
            stmt.bindString(11, patrolEndTime);
        }
 
        Long assignId = entity.getAssignId();
        if (assignId != null) {
            stmt.bindLong(12, assignId);
        }
 
        String nullifyTime = entity.getNullifyTime();
        if (nullifyTime != null) {
            stmt.bindString(13, nullifyTime);
        }
 
        String nullifier = entity.getNullifier();
        if (nullifier != null) {
            stmt.bindString(14, nullifier);
        }
 
        String nullifyReason = entity.getNullifyReason();
        if (nullifyReason != null) {
            stmt.bindString(15, nullifyReason);
        }
        // taskStatus is a primitive, so it is bound every time, at index 16 (ordinal 15 plus one).
        stmt.bindLong(16, entity.getTaskStatus());
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(17, code);
        }
 
        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(18, taskName);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(19, remark);
        }
 
        String delayReason = entity.getDelayReason();
        if (delayReason != null) {
            stmt.bindString(20, delayReason);
        }
        // The two primitive counters go to indexes 21 and 22 with no null check; an unset value is
        // stored as 0.
        stmt.bindLong(21, entity.getCompletePointNum());
        stmt.bindLong(22, entity.getAllPointNum());
 
        String finishTime = entity.getFinishTime();
        if (finishTime != null) {
            stmt.bindString(23, finishTime);
        }
 
        Long finishId = entity.getFinishId();
        if (finishId != null) {
            stmt.bindLong(24, finishId);
        }
 
        String finishPetName = entity.getFinishPetName();
        if (finishPetName != null) {
            stmt.bindString(25, finishPetName);
        }
 
        Long submitId = entity.getSubmitId();
        if (submitId != null) {
            stmt.bindLong(26, submitId);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(27, status);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(28, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(29, updateTime);
        }
 
        String timeout = entity.getTimeout();
        if (timeout != null) {
            stmt.bindString(30, timeout);
        }
 
        String completeRate = entity.getCompleteRate();
        if (completeRate != null) {
            stmt.bindString(31, completeRate);
        }
 
        String checkTime = entity.getCheckTime();
        if (checkTime != null) {
            stmt.bindString(32, checkTime);
        }
 
        String appCheckTime = entity.getAppCheckTime();
        if (appCheckTime != null) {
            stmt.bindString(33, appCheckTime);
        }
 
        String planName = entity.getPlanName();
        if (planName != null) {
            stmt.bindString(34, planName);
        }
 
        String firstNode = entity.getFirstNode();
        if (firstNode != null) {
            stmt.bindString(35, firstNode);
        }
 
        String endNode = entity.getEndNode();
        if (endNode != null) {
            stmt.bindString(36, endNode);
        }
 
        String taskType = entity.getTaskType();
        if (taskType != null) {
            stmt.bindString(37, taskType);
        }
 
        String patrolCycle = entity.getPatrolCycle();
        if (patrolCycle != null) {
            stmt.bindString(38, patrolCycle);
        }
 
        String patrolCycleName = entity.getPatrolCycleName();
        if (patrolCycleName != null) {
            stmt.bindString(39, patrolCycleName);
        }
 
        String wkorder = entity.getWkorder();
        if (wkorder != null) {
            stmt.bindString(40, wkorder);
        }
 
        String totalTaskNum = entity.getTotalTaskNum();
        if (totalTaskNum != null) {
            stmt.bindString(41, totalTaskNum);
        }
 
        String curTaskNum = entity.getCurTaskNum();
        if (curTaskNum != null) {
            stmt.bindString(42, curTaskNum);
        }
 
        // A Boolean becomes 1L for true and 0L for false. A null Boolean leaves parameter 43 NULL,
        // which readEntity reads back as null.
        Boolean synchronous = entity.getSynchronous();
        if (synchronous != null) {
            stmt.bindLong(43, synchronous ? 1L: 0L);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. The two
     * bodies must match index for index; if only one is changed, entities written through one path
     * will differ from those written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DoublesignTask entity) {
        // Clears the values of the previous use so that skipped null fields are stored as NULL
        // here too.
        stmt.clearBindings();
 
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
 
        Long patrolTypeId = entity.getPatrolTypeId();
        if (patrolTypeId != null) {
            stmt.bindLong(7, patrolTypeId);
        }
 
        String patrolTypeName = entity.getPatrolTypeName();
        if (patrolTypeName != null) {
            stmt.bindString(8, patrolTypeName);
        }
 
        Long lineId = entity.getLineId();
        if (lineId != null) {
            stmt.bindLong(9, lineId);
        }
 
        String patrolStartTime = entity.getPatrolStartTime();
        if (patrolStartTime != null) {
            stmt.bindString(10, patrolStartTime);
        }
 
        String patrolEndTime = entity.getPatrolEndTime();
        if (patrolEndTime != null) {
            stmt.bindString(11, patrolEndTime);
        }
 
        Long assignId = entity.getAssignId();
        if (assignId != null) {
            stmt.bindLong(12, assignId);
        }
 
        String nullifyTime = entity.getNullifyTime();
        if (nullifyTime != null) {
            stmt.bindString(13, nullifyTime);
        }
 
        String nullifier = entity.getNullifier();
        if (nullifier != null) {
            stmt.bindString(14, nullifier);
        }
 
        String nullifyReason = entity.getNullifyReason();
        if (nullifyReason != null) {
            stmt.bindString(15, nullifyReason);
        }
        // Index 16 for the primitive taskStatus, the same as in the other overload.
        stmt.bindLong(16, entity.getTaskStatus());
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(17, code);
        }
 
        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(18, taskName);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(19, remark);
        }
 
        String delayReason = entity.getDelayReason();
        if (delayReason != null) {
            stmt.bindString(20, delayReason);
        }
        // Primitive counters at 21 and 22, as in the DatabaseStatement version.
        stmt.bindLong(21, entity.getCompletePointNum());
        stmt.bindLong(22, entity.getAllPointNum());
 
        String finishTime = entity.getFinishTime();
        if (finishTime != null) {
            stmt.bindString(23, finishTime);
        }
 
        Long finishId = entity.getFinishId();
        if (finishId != null) {
            stmt.bindLong(24, finishId);
        }
 
        String finishPetName = entity.getFinishPetName();
        if (finishPetName != null) {
            stmt.bindString(25, finishPetName);
        }
 
        Long submitId = entity.getSubmitId();
        if (submitId != null) {
            stmt.bindLong(26, submitId);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(27, status);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(28, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(29, updateTime);
        }
 
        String timeout = entity.getTimeout();
        if (timeout != null) {
            stmt.bindString(30, timeout);
        }
 
        String completeRate = entity.getCompleteRate();
        if (completeRate != null) {
            stmt.bindString(31, completeRate);
        }
 
        String checkTime = entity.getCheckTime();
        if (checkTime != null) {
            stmt.bindString(32, checkTime);
        }
 
        String appCheckTime = entity.getAppCheckTime();
        if (appCheckTime != null) {
            stmt.bindString(33, appCheckTime);
        }
 
        String planName = entity.getPlanName();
        if (planName != null) {
            stmt.bindString(34, planName);
        }
 
        String firstNode = entity.getFirstNode();
        if (firstNode != null) {
            stmt.bindString(35, firstNode);
        }
 
        String endNode = entity.getEndNode();
        if (endNode != null) {
            stmt.bindString(36, endNode);
        }
 
        String taskType = entity.getTaskType();
        if (taskType != null) {
            stmt.bindString(37, taskType);
        }
 
        String patrolCycle = entity.getPatrolCycle();
        if (patrolCycle != null) {
            stmt.bindString(38, patrolCycle);
        }
 
        String patrolCycleName = entity.getPatrolCycleName();
        if (patrolCycleName != null) {
            stmt.bindString(39, patrolCycleName);
        }
 
        String wkorder = entity.getWkorder();
        if (wkorder != null) {
            stmt.bindString(40, wkorder);
        }
 
        String totalTaskNum = entity.getTotalTaskNum();
        if (totalTaskNum != null) {
            stmt.bindString(41, totalTaskNum);
        }
 
        String curTaskNum = entity.getCurTaskNum();
        if (curTaskNum != null) {
            stmt.bindString(42, curTaskNum);
        }
 
        // Maps true to 1 and false to 0 at index 43; null stays unbound.
        Boolean synchronous = entity.getSynchronous();
        if (synchronous != null) {
            stmt.bindLong(43, synchronous ? 1L: 0L);
        }
    }

    /**
     * Runs whenever the base class attaches an entity to this DAO. It gives the entity a reference
     * to the session so the entity can reach the database through it.
     */
    @Override
    protected final void attachEntity(DoublesignTask entity) {
        // The base-class attach runs before the session is set on the entity.
        super.attachEntity(entity);
        // Passes the stored session, which is null if the single-argument constructor built this
        // DAO.
        entity.__setDaoSession(daoSession);
    }

    /**
     * The key is the id column at offset + 0. A NULL there gives a null key rather than 0, because
     * isNull is checked before getLong.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the row through its all-arguments constructor, so the argument
     * order must match the column order exactly. offset is where this entity's columns start in
     * the row; with offset 5, for example, planId is read from cursor column 6. Nullable columns
     * go through isNull first, so NULL becomes null rather than 0 or an empty value.
     */
    @Override
    public DoublesignTask readEntity(Cursor cursor, int offset) {
        // The three primitive fields (offsets 15, 20 and 21) are read with getInt directly,
        // because the constructor takes plain ints and their columns are NOT NULL.
        DoublesignTask entity = new DoublesignTask( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // planId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // companyId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // companyName
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // communityId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // communityName
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // patrolTypeId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // patrolTypeName
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // lineId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // patrolStartTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // patrolEndTime
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // assignId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // nullifyTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // nullifier
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // nullifyReason
            cursor.getInt(offset + 15), // taskStatus
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // code
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // taskName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // remark
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // delayReason
            cursor.getInt(offset + 20), // completePointNum
            cursor.getInt(offset + 21), // allPointNum
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // finishTime
            cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23), // finishId
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // finishPetName
            cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25), // submitId
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // status
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // createTime
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // updateTime
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // timeout
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // completeRate
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // checkTime
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // appCheckTime
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // planName
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // firstNode
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // endNode
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // taskType
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // patrolCycle
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // patrolCycleName
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // wkorder
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // totalTaskNum
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // curTaskNum
            cursor.isNull(offset + 42) ? null : cursor.getShort(offset + 42) != 0 // synchronous
        );
        // Returns a fresh instance; attaching it to the session is left to the caller in the base
        // class.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row, using the same offsets as the
     * constructor-based readEntity. It is used when an entity object is refreshed rather than
     * created. Both read methods have to change together when columns are added or moved.
     */
    @Override
    public void readEntity(Cursor cursor, DoublesignTask entity, int offset) {
        // Every setter is called, including for NULL columns, so a field that is null in the row
        // also becomes null in the entity instead of keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlanId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCompanyId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCompanyName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCommunityId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setCommunityName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPatrolTypeId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setPatrolTypeName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLineId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setPatrolStartTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPatrolEndTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAssignId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setNullifyTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setNullifier(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setNullifyReason(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // getInt for the primitive taskStatus, with no null branch.
        entity.setTaskStatus(cursor.getInt(offset + 15));
        entity.setCode(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTaskName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRemark(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDelayReason(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // The two primitive counters, read at offsets 20 and 21.
        entity.setCompletePointNum(cursor.getInt(offset + 20));
        entity.setAllPointNum(cursor.getInt(offset + 21));
        entity.setFinishTime(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setFinishId(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
        entity.setFinishPetName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setSubmitId(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
        entity.setStatus(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setCreateTime(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setUpdateTime(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setTimeout(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setCompleteRate(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setCheckTime(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setAppCheckTime(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setPlanName(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setFirstNode(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setEndNode(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setTaskType(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setPatrolCycle(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setPatrolCycleName(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setWkorder(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setTotalTaskNum(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setCurTaskNum(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        // Turns the stored integer back into a Boolean: 1 gives true, 0 gives false, and NULL
        // gives null, reversing the 1L/0L written by bindValues.
        entity.setSynchronous(cursor.isNull(offset + 42) ? null : cursor.getShort(offset + 42) != 0);
     }
    
    /**
     * Called after an insert with the rowid SQLite assigned. For example, inserting an entity with
     * a null id that receives rowid 7 sets the entity id to 7 and returns 7 as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(DoublesignTask entity, long rowId) {
        // Overwrites any id the entity already had; since _id is the INTEGER PRIMARY KEY, the
        // rowid and the id are the same value.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Null-safe key lookup: a null entity gives a null key instead of throwing.
     */
    @Override
    public Long getKey(DoublesignTask entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DoublesignTask entity) {
        // Unlike getKey, this calls getId on the entity directly, so the caller must pass a
        // non-null entity. A new entity with no id reports false here.
        return entity.getId() != null;
    }

    /**
     * Returns true, so the base DAO treats these entities as ones that can be updated through it.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
