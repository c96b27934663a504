/*
 * Provides the concrete Room database behind MeDataBase. It builds the SQLite open helper, defines
 * fourteen application tables plus room_master_table, and offers fourteen DAO getters that each
 * build their implementation once. When the helper opens the file, RoomOpenHelper calls the
 * delegate from createOpenHelper to create tables on a fresh file, drop them on destructive
 * migration, and check each table against its expected columns before use. The open callback
 * stores the live connection in mDatabase and starts the invalidation tracker, which watches the
 * table names listed in createInvalidationTracker. A new table has to be added consistently to
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables.
 */
package com.telmetor.data.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.telmetor.data.room.dao.DoublesignPositionDao;
import com.telmetor.data.room.dao.DoublesignPositionDao_Impl;
import com.telmetor.data.room.dao.DoublesignTaskDao;
import com.telmetor.data.room.dao.DoublesignTaskDao_Impl;
import com.telmetor.data.room.dao.LiableDao;
import com.telmetor.data.room.dao.LiableDao_Impl;
import com.telmetor.data.room.dao.LoginDao;
import com.telmetor.data.room.dao.LoginDao_Impl;
import com.telmetor.data.room.dao.PatrolUserResDao;
import com.telmetor.data.room.dao.PatrolUserResDao_Impl;
import com.telmetor.data.room.dao.PeopleDao;
import com.telmetor.data.room.dao.PeopleDao_Impl;
import com.telmetor.data.room.dao.QualityDao;
import com.telmetor.data.room.dao.QualityDao_Impl;
import com.telmetor.data.room.dao.QualityEvaluationDao;
import com.telmetor.data.room.dao.QualityEvaluationDao_Impl;
import com.telmetor.data.room.dao.QualityInspectDao;
import com.telmetor.data.room.dao.QualityInspectDao_Impl;
import com.telmetor.data.room.dao.QualityInspectImgDao;
import com.telmetor.data.room.dao.QualityInspectImgDao_Impl;
import com.telmetor.data.room.dao.QualityInspectRemarkDao;
import com.telmetor.data.room.dao.QualityInspectRemarkDao_Impl;
import com.telmetor.data.room.dao.QualityTaskPlaceDao;
import com.telmetor.data.room.dao.QualityTaskPlaceDao_Impl;
import com.telmetor.data.room.dao.ReportProblemDao;
import com.telmetor.data.room.dao.ReportProblemDao_Impl;
import com.telmetor.data.room.dao.SignTypeDao;
import com.telmetor.data.room.dao.SignTypeDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Final subclass of MeDataBase. The unchecked-warning suppression applies to the whole class.
 * RoomDatabase calls createOpenHelper and createInvalidationTracker while it initialises, so both
 * are in place before any DAO getter hands out an implementation that runs queries through this
 * instance.
 */
@SuppressWarnings("unchecked")
public final class MeDataBase_Impl extends MeDataBase {
  /**
   * Cached PeopleDao. It stays null until pepleDao() first runs. It is volatile so that the value
   * written inside the synchronized block is seen by threads that read the field on the unlocked
   * fast path.
   */
  private volatile PeopleDao _peopleDao;

  /**
   * Cached LoginDao for loginDao(). It uses the same null-until-first-call, volatile
   * double-checked pattern as _peopleDao.
   */
  private volatile LoginDao _loginDao;

  /**
   * Cached SignTypeDao for SignTypeDao(). It is null until the first call and volatile so later
   * callers can read it without taking the lock.
   */
  private volatile SignTypeDao _signTypeDao;

  /**
   * Cached PatrolUserResDao for PatrolUserResDao(). It is written once under the instance lock and
   * read lock-free afterwards.
   */
  private volatile PatrolUserResDao _patrolUserResDao;

  /**
   * Cached DoublesignTaskDao for DoublesignTaskDao(). It follows the same single-creation rule as
   * the other DAO fields.
   */
  private volatile DoublesignTaskDao _doublesignTaskDao;

  /**
   * Cached DoublesignPositionDao for DoublesignPositionDao(). It is null until first requested and
   * volatile for the unlocked read.
   */
  private volatile DoublesignPositionDao _doublesignPositionDao;

  /**
   * Cached ReportProblemDao for ReportProblemDao(). Once set, it is never reassigned.
   */
  private volatile ReportProblemDao _reportProblemDao;

  /**
   * Cached LiableDao for LiableDao(). It is created lazily under the lock that all getters share.
   */
  private volatile LiableDao _liableDao;

  /**
   * Cached QualityDao for QualityDao(). It is null until first requested.
   */
  private volatile QualityDao _qualityDao;

  /**
   * Cached QualityEvaluationDao for QualityEvaluationDao(). It is written once and read without
   * locking afterwards.
   */
  private volatile QualityEvaluationDao _qualityEvaluationDao;

  /**
   * Cached QualityInspectDao for QualityInspectDao(). It uses the same volatile lazy pattern.
   */
  private volatile QualityInspectDao _qualityInspectDao;

  /**
   * Cached QualityInspectRemarkDao for QualityInspectRemarkDao(). It is created on first use.
   */
  private volatile QualityInspectRemarkDao _qualityInspectRemarkDao;

  /**
   * Cached QualityInspectImgDao for QualityInspectImgDao(). It is created on first use and then
   * reused.
   */
  private volatile QualityInspectImgDao _qualityInspectImgDao;

  /**
   * Cached QualityTaskPlaceDao for QualityTaskPlaceDao(). It is the last of the lazily built DAO
   * fields.
   */
  private volatile QualityTaskPlaceDao _qualityTaskPlaceDao;

  /**
   * Wraps a RoomOpenHelper callback around the schema delegate and asks the configured factory for
   * a SupportSQLiteOpenHelper. Nothing opens the file here. The delegate methods run only when the
   * returned helper first opens the database and RoomOpenHelper compares the stored version and
   * identity with what this class expects.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 5 passed to Delegate is the schema version. RoomOpenHelper compares it with the file's
    // user_version to choose between creating, migrating or just opening. The first string
    // argument is the identity value written into room_master_table by createAllTables; on later
    // opens it is compared with the stored row, and a mismatch stops the open. Changing the schema
    // therefore requires changing the version, the identity string and the stored insert together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      // RoomOpenHelper runs this for a file that has no schema yet, and again after dropAllTables
      // during a destructive migration. Each statement uses IF NOT EXISTS, so a table that is
      // already present is left untouched rather than causing an error.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // people is keyed by the text name, so a second row with the same name conflicts with the
        // first. An insert that omits age gets 18 from the column default.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `people` (`name` TEXT NOT NULL, `age` INTEGER NOT NULL DEFAULT 18, `address` TEXT, `email` TEXT, PRIMARY KEY(`name`))");
        // login is keyed by token, which must be non-null. expire is the only other NOT NULL
        // column; the remaining text columns may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `login` (`operationName` TEXT, `token` TEXT NOT NULL, `expire` INTEGER NOT NULL, `username` TEXT, `password` TEXT, `newPassword` TEXT, `mobile` TEXT, `petName` TEXT, `operationTime` TEXT, PRIMARY KEY(`token`))");
        // sign_type uses a text id as its primary key. All four columns are NOT NULL, and
        // isChecked is stored as an INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sign_type` (`isChecked` INTEGER NOT NULL, `content` TEXT NOT NULL, `id` TEXT NOT NULL, `wkorder` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when the insert leaves it
        // unset. The highest value used is recorded in sqlite_sequence, so the first row gets 1
        // and deleted ids are not handed out again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `patrol_user` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isChecked` INTEGER NOT NULL, `allFirstLetter` TEXT NOT NULL, `firstLetter` TEXT NOT NULL, `userId` INTEGER NOT NULL, `userName` TEXT NOT NULL)");
        // The key is declared at table level on id without AUTOINCREMENT, so rows carry their own
        // ids and an insert with an existing id hits the key. check is quoted with backticks
        // because CHECK is an SQL keyword. Without the quotes this statement would not parse.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `doublesign_task` (`id` INTEGER NOT NULL, `check` INTEGER NOT NULL, `planId` INTEGER, `companyId` INTEGER, `companyName` TEXT, `communityId` INTEGER, `communityName` TEXT, `patrolTypeId` INTEGER, `patrolTypeName` TEXT, `lineId` INTEGER, `patrolStartTime` TEXT, `patrolEndTime` TEXT, `assignId` INTEGER, `nullifyTime` TEXT, `nullifier` TEXT, `nullifyReason` TEXT, `taskStatus` INTEGER NOT NULL, `code` TEXT, `taskName` TEXT, `remark` TEXT, `delayReason` TEXT, `completePointNum` INTEGER NOT NULL, `allPointNum` INTEGER NOT NULL, `finishTime` TEXT, `finishId` INTEGER, `finishPetName` TEXT, `submitId` INTEGER, `status` TEXT, `createTime` TEXT, `updateTime` TEXT, `timeout` TEXT, `completeRate` TEXT, `checkTime` TEXT, `appCheckTime` TEXT, `planName` TEXT, `firstNode` TEXT, `endNode` TEXT, `taskType` TEXT, `patrolCycle` TEXT, `patrolCycleName` TEXT, `wkorder` TEXT, `synchronous` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // doublesign_position is keyed by id. sign, photograph, imagesTemplate, id and synchronous
        // are NOT NULL, while itemsTemplate and every other column may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `doublesign_position` (`patrolId` INTEGER, `id` INTEGER NOT NULL, `taskId` INTEGER, `pointId` INTEGER, `pointName` TEXT, `nodeName` TEXT, `checkTime` TEXT, `patrollerId` INTEGER, `patrollerName` TEXT, `completeStatus` TEXT, `remark` TEXT, `position` TEXT, `status` TEXT, `longitude` TEXT, `latitude` TEXT, `lineId` INTEGER, `checkStatus` TEXT, `recording` TEXT, `recordingId` TEXT, `place` TEXT, `emergencyLevel` INTEGER, `liableId` INTEGER, `liableName` TEXT, `templateText` TEXT, `sign` INTEGER NOT NULL, `photograph` INTEGER NOT NULL, `imagesTemplate` TEXT NOT NULL, `itemsTemplate` TEXT, `synchronous` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // report_problem has an autoincrement _id and a separate localId that must always be
        // supplied. soundAttachUrl is the only column that may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `report_problem` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localId` INTEGER NOT NULL, `communityId` INTEGER NOT NULL, `handleUserId` INTEGER NOT NULL, `professionId` INTEGER NOT NULL, `repairDeviceId` INTEGER NOT NULL, `reportPlace` TEXT NOT NULL, `reqSourceId` INTEGER NOT NULL, `soundAttachId` INTEGER NOT NULL, `soundAttachUrl` TEXT, `taskContent` TEXT NOT NULL, `thirdBusinessId` INTEGER NOT NULL, `thirdSystem` TEXT NOT NULL, `urgencyGrade` INTEGER NOT NULL, `synchronous` INTEGER NOT NULL)");
        // In liable only id is constrained: it autoincrements. taskId, taskName, userId and
        // petName may all be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `liable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taskId` INTEGER, `taskName` TEXT, `userId` INTEGER, `petName` TEXT)");
        // quality is keyed by a caller-supplied id. timeout is its only nullable column. lists is
        // stored as a single TEXT value, and isUpload and isSync are INTEGER flags that must be
        // set.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quality` (`id` INTEGER NOT NULL, `checkType` TEXT NOT NULL, `outstrip` INTEGER NOT NULL, `planCheckTime` TEXT NOT NULL, `planEndDate` TEXT NOT NULL, `planName` TEXT NOT NULL, `planStartDate` TEXT NOT NULL, `specialtyName` TEXT NOT NULL, `standardFrequency` TEXT NOT NULL, `standardName` TEXT NOT NULL, `taskLevel` TEXT NOT NULL, `taskStatus` TEXT NOT NULL, `timeout` TEXT, `typeName` TEXT NOT NULL, `lists` TEXT NOT NULL, `isUpload` INTEGER NOT NULL, `isSync` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // quality_evaluation uses an autoincrement _id. remark is the only column that may be
        // null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quality_evaluation` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taskId` TEXT NOT NULL, `checkResult` TEXT NOT NULL, `checkType` TEXT NOT NULL, `handlerName` TEXT NOT NULL, `remark` TEXT, `standardMethod` TEXT NOT NULL, `totalScore` TEXT NOT NULL)");
        // quality_inspect is keyed by an integer id. score and totalScore are stored as TEXT, so
        // any ordering done in SQL on them compares strings, not numbers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quality_inspect` (`id` INTEGER NOT NULL, `checkInspectId` TEXT NOT NULL, `checkInspectName` TEXT NOT NULL, `photoEnable` INTEGER NOT NULL, `place` TEXT NOT NULL, `result` TEXT NOT NULL, `score` TEXT NOT NULL, `taskId` TEXT NOT NULL, `totalScore` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // quality_inspect_remark is keyed by an integer id. All eight columns are NOT NULL.
        // taskRemarkSelected is the only INTEGER column besides the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quality_inspect_remark` (`id` INTEGER NOT NULL, `inspectId` TEXT NOT NULL, `inspectRemarkId` TEXT NOT NULL, `inspectRemarkName` TEXT NOT NULL, `taskInspectId` TEXT NOT NULL, `taskRemarkSelected` INTEGER NOT NULL, `taskRemarkSequence` TEXT NOT NULL, `totalScore` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The primary key here is taskInspectId, not id. The table can therefore hold at most one
        // row per taskInspectId, and a second row with the same taskInspectId collides with the
        // first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quality_inspect_img` (`sequence` TEXT NOT NULL, `taskInspectId` TEXT NOT NULL, `id` TEXT NOT NULL, `attachId` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`taskInspectId`))");
        // quality_task_place uses an autoincrement _id. taskId, place and totalScore are NOT NULL
        // TEXT columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quality_task_place` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taskId` TEXT NOT NULL, `place` TEXT NOT NULL, `totalScore` TEXT NOT NULL)");
        // room_master_table holds the identity row that RoomOpenHelper checks on every open. It is
        // created here alongside the application tables so a fresh file always has it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one identity row, even when
        // createAllTables runs again after a destructive drop. The string must stay equal to the
        // identity argument given to RoomOpenHelper, or the next open fails the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ab6429551f039b756ce42aaa77866f22')");
      }

      // Runs during a destructive migration, when no migration path reaches version 5. It removes
      // all fourteen application tables. room_master_table is not dropped; the createAllTables
      // call that follows overwrites its row. Callbacks are told only after every drop has run.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `people`");
        _db.execSQL("DROP TABLE IF EXISTS `login`");
        _db.execSQL("DROP TABLE IF EXISTS `sign_type`");
        _db.execSQL("DROP TABLE IF EXISTS `patrol_user`");
        _db.execSQL("DROP TABLE IF EXISTS `doublesign_task`");
        _db.execSQL("DROP TABLE IF EXISTS `doublesign_position`");
        _db.execSQL("DROP TABLE IF EXISTS `report_problem`");
        _db.execSQL("DROP TABLE IF EXISTS `liable`");
        _db.execSQL("DROP TABLE IF EXISTS `quality`");
        _db.execSQL("DROP TABLE IF EXISTS `quality_evaluation`");
        _db.execSQL("DROP TABLE IF EXISTS `quality_inspect`");
        _db.execSQL("DROP TABLE IF EXISTS `quality_inspect_remark`");
        _db.execSQL("DROP TABLE IF EXISTS `quality_inspect_img`");
        _db.execSQL("DROP TABLE IF EXISTS `quality_task_place`");
        // mCallbacks is null when the database builder was given no callbacks, so the loop is
        // skipped. Callbacks are called by index, in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once on a freshly created file, after createAllTables, so callbacks see a full
      // schema. It does nothing beyond forwarding to any registered callbacks.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation or migration and after schema validation, as the last
      // step before the database is used.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first, so the invalidation tracker and the callbacks below already see
        // the live connection.
        mDatabase = _db;
        // Sets up the invalidation tracker's bookkeeping on this connection. It has to run before
        // callbacks or DAOs register observers, or writes to the tracked tables would not be
        // reported.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before RoomOpenHelper applies migrations. It removes FTS sync triggers so that
      // migration statements can change tables freely. The shadow-table map in
      // createInvalidationTracker is empty, meaning no FTS tables are declared here.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks the real schema against the layout expected for version 5, one table at a time in
      // the same order as createAllTables. It returns on the first mismatch without checking the
      // rest. RoomOpenHelper then stops the open with the returned message, which shows the
      // expected and found layouts side by side.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map capacity matches the column count, here 4. Each Column takes the name, its type
        // affinity, a NOT NULL flag, its position in the primary key (0 for none, 1 for the first
        // key column) and the default value as SQL text.
        final HashMap<String, TableInfo.Column> _columnsPeople = new HashMap<String, TableInfo.Column>(4);
        _columnsPeople.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is the string "18" and must match the DEFAULT 18 written in createAllTables.
        // Changing the default in only one place fails validation for people on every open.
        _columnsPeople.put("age", new TableInfo.Column("age", "INTEGER", true, 0, "18", TableInfo.CREATED_FROM_ENTITY));
        _columnsPeople.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeople.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The foreign-key and index sets start empty, meaning no constraints of either kind are
        // expected on this table. The same holds for every other table below.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPeople = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPeople = new HashSet<TableInfo.Index>(0);
        // The expected TableInfo combines the table name, columns, foreign keys and indices. It is
        // compared whole with what TableInfo.read finds in the file.
        final TableInfo _infoPeople = new TableInfo("people", _columnsPeople, _foreignKeysPeople, _indicesPeople);
        // TableInfo.read asks SQLite for the live table description. For a missing table it yields
        // an empty layout that cannot equal the expected one, so validation fails instead of
        // throwing here.
        final TableInfo _existingPeople = TableInfo.read(_db, "people");
        if (! _infoPeople.equals(_existingPeople)) {
          // The text in parentheses names the entity class that maps to this table, which helps
          // locate the definition to compare. The same message format is used for every table
          // below.
          return new RoomOpenHelper.ValidationResult(false, "people(com.telmetor.data.room.entity.People).\n"
                  + " Expected:\n" + _infoPeople + "\n"
                  + " Found:\n" + _existingPeople);
        }
        // login expects nine columns. Only token and expire are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsLogin = new HashMap<String, TableInfo.Column>(9);
        _columnsLogin.put("operationName", new TableInfo.Column("operationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // token has key position 1, making it the single-column primary key that matches PRIMARY
        // KEY(`token`) in createAllTables.
        _columnsLogin.put("token", new TableInfo.Column("token", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("expire", new TableInfo.Column("expire", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("newPassword", new TableInfo.Column("newPassword", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("petName", new TableInfo.Column("petName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("operationTime", new TableInfo.Column("operationTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLogin = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLogin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLogin = new TableInfo("login", _columnsLogin, _foreignKeysLogin, _indicesLogin);
        final TableInfo _existingLogin = TableInfo.read(_db, "login");
        if (! _infoLogin.equals(_existingLogin)) {
          return new RoomOpenHelper.ValidationResult(false, "login(com.telmetor.data.room.entity.Login).\n"
                  + " Expected:\n" + _infoLogin + "\n"
                  + " Found:\n" + _existingLogin);
        }
        // sign_type expects four NOT NULL columns, keyed by the text id.
        final HashMap<String, TableInfo.Column> _columnsSignType = new HashMap<String, TableInfo.Column>(4);
        _columnsSignType.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignType.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignType.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignType.put("wkorder", new TableInfo.Column("wkorder", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSignType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSignType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSignType = new TableInfo("sign_type", _columnsSignType, _foreignKeysSignType, _indicesSignType);
        final TableInfo _existingSignType = TableInfo.read(_db, "sign_type");
        if (! _infoSignType.equals(_existingSignType)) {
          return new RoomOpenHelper.ValidationResult(false, "sign_type(com.telmetor.modules.double_sign.net.res.SignTypeRes).\n"
                  + " Expected:\n" + _infoSignType + "\n"
                  + " Found:\n" + _existingSignType);
        }
        // patrol_user expects six columns, all NOT NULL, with _id as the key.
        final HashMap<String, TableInfo.Column> _columnsPatrolUser = new HashMap<String, TableInfo.Column>(6);
        // Column carries no AUTOINCREMENT flag, so this check covers type, nullability and key
        // position only. Dropping AUTOINCREMENT from the table would not show up here.
        _columnsPatrolUser.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatrolUser.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatrolUser.put("allFirstLetter", new TableInfo.Column("allFirstLetter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatrolUser.put("firstLetter", new TableInfo.Column("firstLetter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatrolUser.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatrolUser.put("userName", new TableInfo.Column("userName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPatrolUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPatrolUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPatrolUser = new TableInfo("patrol_user", _columnsPatrolUser, _foreignKeysPatrolUser, _indicesPatrolUser);
        final TableInfo _existingPatrolUser = TableInfo.read(_db, "patrol_user");
        if (! _infoPatrolUser.equals(_existingPatrolUser)) {
          return new RoomOpenHelper.ValidationResult(false, "patrol_user(com.telmetor.modules.double_sign.net.res.PatrolUserRes).\n"
                  + " Expected:\n" + _infoPatrolUser + "\n"
                  + " Found:\n" + _existingPatrolUser);
        }
        // doublesign_task has the largest layout: 42 columns, which is the map's initial capacity.
        final HashMap<String, TableInfo.Column> _columnsDoublesignTask = new HashMap<String, TableInfo.Column>(42);
        _columnsDoublesignTask.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The column name is stored as plain check. The backtick quoting is only needed inside SQL
        // statements.
        _columnsDoublesignTask.put("check", new TableInfo.Column("check", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignTask.put("planId", new TableInfo.Column("planId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignTask.put("companyId", new TableInfo.Column("companyId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignTask.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignTask.put("communityId", new TableInfo.Column("communityId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignTask.put("communityName", new TableInfo.Column("communityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignTask.put("patrolTypeId", new TableInfo.Column("patrolTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignTask.put("patrolTypeName", new TableInfo.Column("patrolTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignTask.put("lineId", new TableInfo.Column("lineId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignTask.put("patrolStartTime", new TableInfo.Column("patrolStartTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignTask.put("patrolEndTime", new TableInfo.Column("patrolEndTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignTask.put("assignId", new TableInfo.Column("assignId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignTask.put("nullifyTime", new TableInfo.Column("nullifyTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignTask.put("nullifier", new TableInfo.Column("nullifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignTask.put("nullifyReason", new TableInfo.Column("nullifyReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // taskStatus, completePointNum, allPointNum and synchronous are the NOT NULL columns here
        // besides id and check. Validation fails if a migration makes any of them nullable.
        _columnsDoublesignTask.put("taskStatus", new TableInfo.Column("taskStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignTask.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignTask.put("taskName", new TableInfo.Column("taskName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignTask.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignTask.put("delayReason", new TableInfo.Column("delayReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignTask.put("completePointNum", new TableInfo.Column("completePointNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignTask.put("allPointNum", new TableInfo.Column("allPointNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignTask.put("finishTime", new TableInfo.Column("finishTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignTask.put("finishId", new TableInfo.Column("finishId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignTask.put("finishPetName", new TableInfo.Column("finishPetName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignTask.put("submitId", new TableInfo.Column("submitId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignTask.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignTask.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignTask.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignTask.put("timeout", new TableInfo.Column("timeout", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignTask.put("completeRate", new TableInfo.Column("completeRate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignTask.put("checkTime", new TableInfo.Column("checkTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignTask.put("appCheckTime", new TableInfo.Column("appCheckTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignTask.put("planName", new TableInfo.Column("planName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignTask.put("firstNode", new TableInfo.Column("firstNode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignTask.put("endNode", new TableInfo.Column("endNode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignTask.put("taskType", new TableInfo.Column("taskType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignTask.put("patrolCycle", new TableInfo.Column("patrolCycle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignTask.put("patrolCycleName", new TableInfo.Column("patrolCycleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignTask.put("wkorder", new TableInfo.Column("wkorder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // synchronous is NOT NULL in doublesign_task, doublesign_position and report_problem
        // alike.
        _columnsDoublesignTask.put("synchronous", new TableInfo.Column("synchronous", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDoublesignTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDoublesignTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDoublesignTask = new TableInfo("doublesign_task", _columnsDoublesignTask, _foreignKeysDoublesignTask, _indicesDoublesignTask);
        final TableInfo _existingDoublesignTask = TableInfo.read(_db, "doublesign_task");
        if (! _infoDoublesignTask.equals(_existingDoublesignTask)) {
          return new RoomOpenHelper.ValidationResult(false, "doublesign_task(com.telmetor.data.room.entity.DoublesignTask_).\n"
                  + " Expected:\n" + _infoDoublesignTask + "\n"
                  + " Found:\n" + _existingDoublesignTask);
        }
        // doublesign_position expects 29 columns keyed by id.
        final HashMap<String, TableInfo.Column> _columnsDoublesignPosition = new HashMap<String, TableInfo.Column>(29);
        _columnsDoublesignPosition.put("patrolId", new TableInfo.Column("patrolId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignPosition.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignPosition.put("taskId", new TableInfo.Column("taskId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignPosition.put("pointId", new TableInfo.Column("pointId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignPosition.put("pointName", new TableInfo.Column("pointName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignPosition.put("nodeName", new TableInfo.Column("nodeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignPosition.put("checkTime", new TableInfo.Column("checkTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignPosition.put("patrollerId", new TableInfo.Column("patrollerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignPosition.put("patrollerName", new TableInfo.Column("patrollerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignPosition.put("completeStatus", new TableInfo.Column("completeStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignPosition.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignPosition.put("position", new TableInfo.Column("position", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignPosition.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // longitude and latitude are TEXT, so coordinates are kept as strings and not as SQLite
        // numbers.
        _columnsDoublesignPosition.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignPosition.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignPosition.put("lineId", new TableInfo.Column("lineId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignPosition.put("checkStatus", new TableInfo.Column("checkStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignPosition.put("recording", new TableInfo.Column("recording", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignPosition.put("recordingId", new TableInfo.Column("recordingId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignPosition.put("place", new TableInfo.Column("place", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignPosition.put("emergencyLevel", new TableInfo.Column("emergencyLevel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignPosition.put("liableId", new TableInfo.Column("liableId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignPosition.put("liableName", new TableInfo.Column("liableName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignPosition.put("templateText", new TableInfo.Column("templateText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignPosition.put("sign", new TableInfo.Column("sign", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignPosition.put("photograph", new TableInfo.Column("photograph", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // imagesTemplate must be non-null, while the neighbouring itemsTemplate may be null. A
        // migration has to keep this difference.
        _columnsDoublesignPosition.put("imagesTemplate", new TableInfo.Column("imagesTemplate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignPosition.put("itemsTemplate", new TableInfo.Column("itemsTemplate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoublesignPosition.put("synchronous", new TableInfo.Column("synchronous", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDoublesignPosition = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDoublesignPosition = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDoublesignPosition = new TableInfo("doublesign_position", _columnsDoublesignPosition, _foreignKeysDoublesignPosition, _indicesDoublesignPosition);
        final TableInfo _existingDoublesignPosition = TableInfo.read(_db, "doublesign_position");
        if (! _infoDoublesignPosition.equals(_existingDoublesignPosition)) {
          return new RoomOpenHelper.ValidationResult(false, "doublesign_position(com.telmetor.data.room.entity.DoublesignPosition_).\n"
                  + " Expected:\n" + _infoDoublesignPosition + "\n"
                  + " Found:\n" + _existingDoublesignPosition);
        }
        // report_problem expects fifteen columns. Every column except soundAttachUrl is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsReportProblem = new HashMap<String, TableInfo.Column>(15);
        _columnsReportProblem.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportProblem.put("localId", new TableInfo.Column("localId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportProblem.put("communityId", new TableInfo.Column("communityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportProblem.put("handleUserId", new TableInfo.Column("handleUserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportProblem.put("professionId", new TableInfo.Column("professionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportProblem.put("repairDeviceId", new TableInfo.Column("repairDeviceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportProblem.put("reportPlace", new TableInfo.Column("reportPlace", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportProblem.put("reqSourceId", new TableInfo.Column("reqSourceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportProblem.put("soundAttachId", new TableInfo.Column("soundAttachId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportProblem.put("soundAttachUrl", new TableInfo.Column("soundAttachUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportProblem.put("taskContent", new TableInfo.Column("taskContent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportProblem.put("thirdBusinessId", new TableInfo.Column("thirdBusinessId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportProblem.put("thirdSystem", new TableInfo.Column("thirdSystem", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportProblem.put("urgencyGrade", new TableInfo.Column("urgencyGrade", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportProblem.put("synchronous", new TableInfo.Column("synchronous", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReportProblem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReportProblem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReportProblem = new TableInfo("report_problem", _columnsReportProblem, _foreignKeysReportProblem, _indicesReportProblem);
        final TableInfo _existingReportProblem = TableInfo.read(_db, "report_problem");
        if (! _infoReportProblem.equals(_existingReportProblem)) {
          return new RoomOpenHelper.ValidationResult(false, "report_problem(com.telmetor.data.room.entity.ReportProblem).\n"
                  + " Expected:\n" + _infoReportProblem + "\n"
                  + " Found:\n" + _existingReportProblem);
        }
        // liable expects five columns. Only the autoincrement id is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsLiable = new HashMap<String, TableInfo.Column>(5);
        _columnsLiable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiable.put("taskId", new TableInfo.Column("taskId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiable.put("taskName", new TableInfo.Column("taskName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiable.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiable.put("petName", new TableInfo.Column("petName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiable = new TableInfo("liable", _columnsLiable, _foreignKeysLiable, _indicesLiable);
        final TableInfo _existingLiable = TableInfo.read(_db, "liable");
        if (! _infoLiable.equals(_existingLiable)) {
          return new RoomOpenHelper.ValidationResult(false, "liable(com.telmetor.data.room.entity.Liable).\n"
                  + " Expected:\n" + _infoLiable + "\n"
                  + " Found:\n" + _existingLiable);
        }
        // quality expects seventeen columns. timeout is the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsQuality = new HashMap<String, TableInfo.Column>(17);
        _columnsQuality.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuality.put("checkType", new TableInfo.Column("checkType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuality.put("outstrip", new TableInfo.Column("outstrip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuality.put("planCheckTime", new TableInfo.Column("planCheckTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuality.put("planEndDate", new TableInfo.Column("planEndDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuality.put("planName", new TableInfo.Column("planName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuality.put("planStartDate", new TableInfo.Column("planStartDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuality.put("specialtyName", new TableInfo.Column("specialtyName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuality.put("standardFrequency", new TableInfo.Column("standardFrequency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuality.put("standardName", new TableInfo.Column("standardName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuality.put("taskLevel", new TableInfo.Column("taskLevel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuality.put("taskStatus", new TableInfo.Column("taskStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuality.put("timeout", new TableInfo.Column("timeout", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuality.put("typeName", new TableInfo.Column("typeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // lists is checked only as NOT NULL TEXT. Whatever structure it holds is opaque to the
        // schema check.
        _columnsQuality.put("lists", new TableInfo.Column("lists", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuality.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuality.put("isSync", new TableInfo.Column("isSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuality = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuality = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuality = new TableInfo("quality", _columnsQuality, _foreignKeysQuality, _indicesQuality);
        final TableInfo _existingQuality = TableInfo.read(_db, "quality");
        if (! _infoQuality.equals(_existingQuality)) {
          return new RoomOpenHelper.ValidationResult(false, "quality(com.telmetor.data.room.entity.quality.Qualitys).\n"
                  + " Expected:\n" + _infoQuality + "\n"
                  + " Found:\n" + _existingQuality);
        }
        // quality_evaluation expects eight columns, with remark the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsQualityEvaluation = new HashMap<String, TableInfo.Column>(8);
        _columnsQualityEvaluation.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQualityEvaluation.put("taskId", new TableInfo.Column("taskId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQualityEvaluation.put("checkResult", new TableInfo.Column("checkResult", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQualityEvaluation.put("checkType", new TableInfo.Column("checkType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQualityEvaluation.put("handlerName", new TableInfo.Column("handlerName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQualityEvaluation.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQualityEvaluation.put("standardMethod", new TableInfo.Column("standardMethod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQualityEvaluation.put("totalScore", new TableInfo.Column("totalScore", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQualityEvaluation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQualityEvaluation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQualityEvaluation = new TableInfo("quality_evaluation", _columnsQualityEvaluation, _foreignKeysQualityEvaluation, _indicesQualityEvaluation);
        final TableInfo _existingQualityEvaluation = TableInfo.read(_db, "quality_evaluation");
        if (! _infoQualityEvaluation.equals(_existingQualityEvaluation)) {
          return new RoomOpenHelper.ValidationResult(false, "quality_evaluation(com.telmetor.data.room.entity.quality.Evaluation).\n"
                  + " Expected:\n" + _infoQualityEvaluation + "\n"
                  + " Found:\n" + _existingQualityEvaluation);
        }
        // quality_inspect expects nine NOT NULL columns keyed by the integer id.
        final HashMap<String, TableInfo.Column> _columnsQualityInspect = new HashMap<String, TableInfo.Column>(9);
        _columnsQualityInspect.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQualityInspect.put("checkInspectId", new TableInfo.Column("checkInspectId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQualityInspect.put("checkInspectName", new TableInfo.Column("checkInspectName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQualityInspect.put("photoEnable", new TableInfo.Column("photoEnable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQualityInspect.put("place", new TableInfo.Column("place", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQualityInspect.put("result", new TableInfo.Column("result", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQualityInspect.put("score", new TableInfo.Column("score", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQualityInspect.put("taskId", new TableInfo.Column("taskId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQualityInspect.put("totalScore", new TableInfo.Column("totalScore", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQualityInspect = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQualityInspect = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQualityInspect = new TableInfo("quality_inspect", _columnsQualityInspect, _foreignKeysQualityInspect, _indicesQualityInspect);
        final TableInfo _existingQualityInspect = TableInfo.read(_db, "quality_inspect");
        if (! _infoQualityInspect.equals(_existingQualityInspect)) {
          return new RoomOpenHelper.ValidationResult(false, "quality_inspect(com.telmetor.data.room.entity.quality.Inspect).\n"
                  + " Expected:\n" + _infoQualityInspect + "\n"
                  + " Found:\n" + _existingQualityInspect);
        }
        // quality_inspect_remark expects eight NOT NULL columns keyed by id.
        final HashMap<String, TableInfo.Column> _columnsQualityInspectRemark = new HashMap<String, TableInfo.Column>(8);
        _columnsQualityInspectRemark.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQualityInspectRemark.put("inspectId", new TableInfo.Column("inspectId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQualityInspectRemark.put("inspectRemarkId", new TableInfo.Column("inspectRemarkId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQualityInspectRemark.put("inspectRemarkName", new TableInfo.Column("inspectRemarkName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQualityInspectRemark.put("taskInspectId", new TableInfo.Column("taskInspectId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQualityInspectRemark.put("taskRemarkSelected", new TableInfo.Column("taskRemarkSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQualityInspectRemark.put("taskRemarkSequence", new TableInfo.Column("taskRemarkSequence", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQualityInspectRemark.put("totalScore", new TableInfo.Column("totalScore", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQualityInspectRemark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQualityInspectRemark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQualityInspectRemark = new TableInfo("quality_inspect_remark", _columnsQualityInspectRemark, _foreignKeysQualityInspectRemark, _indicesQualityInspectRemark);
        final TableInfo _existingQualityInspectRemark = TableInfo.read(_db, "quality_inspect_remark");
        if (! _infoQualityInspectRemark.equals(_existingQualityInspectRemark)) {
          return new RoomOpenHelper.ValidationResult(false, "quality_inspect_remark(com.telmetor.data.room.entity.quality.InspectRemark).\n"
                  + " Expected:\n" + _infoQualityInspectRemark + "\n"
                  + " Found:\n" + _existingQualityInspectRemark);
        }
        // quality_inspect_img expects five NOT NULL TEXT columns.
        final HashMap<String, TableInfo.Column> _columnsQualityInspectImg = new HashMap<String, TableInfo.Column>(5);
        _columnsQualityInspectImg.put("sequence", new TableInfo.Column("sequence", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Key position 1 on taskInspectId matches PRIMARY KEY(`taskInspectId`). The id column
        // below has position 0 and is not part of the key.
        _columnsQualityInspectImg.put("taskInspectId", new TableInfo.Column("taskInspectId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQualityInspectImg.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQualityInspectImg.put("attachId", new TableInfo.Column("attachId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQualityInspectImg.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQualityInspectImg = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQualityInspectImg = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQualityInspectImg = new TableInfo("quality_inspect_img", _columnsQualityInspectImg, _foreignKeysQualityInspectImg, _indicesQualityInspectImg);
        final TableInfo _existingQualityInspectImg = TableInfo.read(_db, "quality_inspect_img");
        if (! _infoQualityInspectImg.equals(_existingQualityInspectImg)) {
          return new RoomOpenHelper.ValidationResult(false, "quality_inspect_img(com.telmetor.data.room.entity.quality.InspectImg).\n"
                  + " Expected:\n" + _infoQualityInspectImg + "\n"
                  + " Found:\n" + _existingQualityInspectImg);
        }
        // quality_task_place expects four NOT NULL columns keyed by the autoincrement _id.
        final HashMap<String, TableInfo.Column> _columnsQualityTaskPlace = new HashMap<String, TableInfo.Column>(4);
        _columnsQualityTaskPlace.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQualityTaskPlace.put("taskId", new TableInfo.Column("taskId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQualityTaskPlace.put("place", new TableInfo.Column("place", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQualityTaskPlace.put("totalScore", new TableInfo.Column("totalScore", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQualityTaskPlace = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQualityTaskPlace = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQualityTaskPlace = new TableInfo("quality_task_place", _columnsQualityTaskPlace, _foreignKeysQualityTaskPlace, _indicesQualityTaskPlace);
        final TableInfo _existingQualityTaskPlace = TableInfo.read(_db, "quality_task_place");
        if (! _infoQualityTaskPlace.equals(_existingQualityTaskPlace)) {
          return new RoomOpenHelper.ValidationResult(false, "quality_task_place(com.telmetor.data.room.entity.quality.TaskPlace).\n"
                  + " Expected:\n" + _infoQualityTaskPlace + "\n"
                  + " Found:\n" + _existingQualityTaskPlace);
        }
        // This point is reached only when all fourteen tables matched. A valid result with no
        // message lets the open continue to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing needs to happen after migrations. The FTS triggers dropped in onPreMigrate are not
      // recreated here, and none are needed because no FTS tables are declared.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "ab6429551f039b756ce42aaa77866f22", "e27c6666cb4da8d96235b521a486f40c");
    // The file name comes from the builder's configuration. With a null name,
    // SupportSQLiteOpenHelper keeps the database in memory, so nothing persists after it is
    // closed.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration builds the concrete helper. The RoomOpenHelper callback
    // attached above then handles create, upgrade, downgrade and open events for it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Builds the tracker that reports writes to the listed tables to registered observers and to
   * Room's observable queries.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no FTS shadow tables and no database views are declared. A view
    // added later would need its underlying tables listed in the second map.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These are the fourteen table names from createAllTables. A table left out here still works,
    // but changes to it would never notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "people","login","sign_type","patrol_user","doublesign_task","doublesign_position","report_problem","liable","quality","quality_evaluation","quality_inspect","quality_inspect_remark","quality_inspect_img","quality_task_place");
  }

  /**
   * Deletes every row in all fourteen tables while keeping the schema. room_master_table is not
   * touched. The deletes run inside one transaction, so either all tables are emptied or, if a
   * statement throws, none are.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries,
    // because the deletes and the VACUUM below can be slow.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction starts through RoomDatabase and not directly on _db, so the invalidation
      // tracker can sync before the deletes and report the cleared tables after endTransaction.
      super.beginTransaction();
      // The order of the deletes does not matter because no foreign keys are declared. DELETE does
      // not reset sqlite_sequence, so the autoincrement tables continue numbering after their last
      // used id.
      _db.execSQL("DELETE FROM `people`");
      _db.execSQL("DELETE FROM `login`");
      _db.execSQL("DELETE FROM `sign_type`");
      _db.execSQL("DELETE FROM `patrol_user`");
      _db.execSQL("DELETE FROM `doublesign_task`");
      _db.execSQL("DELETE FROM `doublesign_position`");
      _db.execSQL("DELETE FROM `report_problem`");
      _db.execSQL("DELETE FROM `liable`");
      _db.execSQL("DELETE FROM `quality`");
      _db.execSQL("DELETE FROM `quality_evaluation`");
      _db.execSQL("DELETE FROM `quality_inspect`");
      _db.execSQL("DELETE FROM `quality_inspect_remark`");
      _db.execSQL("DELETE FROM `quality_inspect_img`");
      _db.execSQL("DELETE FROM `quality_task_place`");
      // Reached only if all fourteen deletes succeed. Otherwise endTransaction rolls every table
      // back to its previous contents.
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs whether or not the deletes succeeded, so the checkpoint and the
      // VACUUM are attempted even after a rollback.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller opened an outer transaction, the
      // connection is still inside it here and the VACUUM is skipped.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file so the pages freed by the deletes are returned and the file
        // shrinks.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Returns one shared PeopleDao per database instance, using double-checked locking. The getter's
   * name, pepleDao, comes from the MeDataBase declaration it overrides, so it cannot be renamed
   * here alone.
   */
  @Override
  public PeopleDao pepleDao() {
    // Fast path: once the field is set, callers return without taking the lock.
    if (_peopleDao != null) {
      return _peopleDao;
    } else {
      // The lock is this database instance, which every DAO getter shares. Two threads creating
      // different DAOs for the first time therefore wait on each other briefly.
      synchronized(this) {
        // The field is checked again under the lock because another thread may have created the
        // DAO while this one waited. Without the recheck, two instances could be built and one
        // caller would keep a stray copy.
        if(_peopleDao == null) {
          // The DAO receives this database and runs its statements through it, so it shares this
          // instance's connection and invalidation tracker.
          _peopleDao = new PeopleDao_Impl(this);
        }
        return _peopleDao;
      }
    }
  }

  /**
   * Lazily creates and caches the LoginDao with the same two-step check as pepleDao(). Every
   * caller gets the same instance.
   */
  @Override
  public LoginDao loginDao() {
    if (_loginDao != null) {
      return _loginDao;
    } else {
      synchronized(this) {
        if(_loginDao == null) {
          _loginDao = new LoginDao_Impl(this);
        }
        return _loginDao;
      }
    }
  }

  /**
   * Builds the SignTypeDao on first call under the instance lock and returns the cached one
   * afterwards. The capitalised getter name is kept as MeDataBase declares it.
   */
  @Override
  public SignTypeDao SignTypeDao() {
    if (_signTypeDao != null) {
      return _signTypeDao;
    } else {
      synchronized(this) {
        if(_signTypeDao == null) {
          _signTypeDao = new SignTypeDao_Impl(this);
        }
        return _signTypeDao;
      }
    }
  }

  /**
   * Returns the single PatrolUserResDao, creating it under the instance lock only if no thread has
   * done so yet.
   */
  @Override
  public PatrolUserResDao PatrolUserResDao() {
    if (_patrolUserResDao != null) {
      return _patrolUserResDao;
    } else {
      synchronized(this) {
        if(_patrolUserResDao == null) {
          _patrolUserResDao = new PatrolUserResDao_Impl(this);
        }
        return _patrolUserResDao;
      }
    }
  }

  /**
   * Double-checked getter for DoublesignTaskDao. A null field means the DAO has not been requested
   * yet.
   */
  @Override
  public DoublesignTaskDao DoublesignTaskDao() {
    if (_doublesignTaskDao != null) {
      return _doublesignTaskDao;
    } else {
      synchronized(this) {
        if(_doublesignTaskDao == null) {
          _doublesignTaskDao = new DoublesignTaskDao_Impl(this);
        }
        return _doublesignTaskDao;
      }
    }
  }

  /**
   * Returns the shared DoublesignPositionDao. The synchronized block is entered only until the
   * field is first set.
   */
  @Override
  public DoublesignPositionDao DoublesignPositionDao() {
    if (_doublesignPositionDao != null) {
      return _doublesignPositionDao;
    } else {
      synchronized(this) {
        if(_doublesignPositionDao == null) {
          _doublesignPositionDao = new DoublesignPositionDao_Impl(this);
        }
        return _doublesignPositionDao;
      }
    }
  }

  /**
   * Lazily builds ReportProblemDao once per database. Later calls read the volatile field without
   * locking.
   */
  @Override
  public ReportProblemDao ReportProblemDao() {
    if (_reportProblemDao != null) {
      return _reportProblemDao;
    } else {
      synchronized(this) {
        if(_reportProblemDao == null) {
          _reportProblemDao = new ReportProblemDao_Impl(this);
        }
        return _reportProblemDao;
      }
    }
  }

  /**
   * Returns the one LiableDao for this database, creating it on first use with the same recheck
   * inside the lock.
   */
  @Override
  public LiableDao LiableDao() {
    if (_liableDao != null) {
      return _liableDao;
    } else {
      synchronized(this) {
        if(_liableDao == null) {
          _liableDao = new LiableDao_Impl(this);
        }
        return _liableDao;
      }
    }
  }

  /**
   * Creates QualityDao on demand and caches it. Concurrent first calls end up with the same
   * instance because of the recheck under the lock.
   */
  @Override
  public QualityDao QualityDao() {
    if (_qualityDao != null) {
      return _qualityDao;
    } else {
      synchronized(this) {
        if(_qualityDao == null) {
          _qualityDao = new QualityDao_Impl(this);
        }
        return _qualityDao;
      }
    }
  }

  /**
   * Double-checked getter for QualityEvaluationDao, bound to this database instance.
   */
  @Override
  public QualityEvaluationDao QualityEvaluationDao() {
    if (_qualityEvaluationDao != null) {
      return _qualityEvaluationDao;
    } else {
      synchronized(this) {
        if(_qualityEvaluationDao == null) {
          _qualityEvaluationDao = new QualityEvaluationDao_Impl(this);
        }
        return _qualityEvaluationDao;
      }
    }
  }

  /**
   * Returns the cached QualityInspectDao, building it inside the shared lock when the field is
   * still null.
   */
  @Override
  public QualityInspectDao QualityInspectDao() {
    if (_qualityInspectDao != null) {
      return _qualityInspectDao;
    } else {
      synchronized(this) {
        if(_qualityInspectDao == null) {
          _qualityInspectDao = new QualityInspectDao_Impl(this);
        }
        return _qualityInspectDao;
      }
    }
  }

  /**
   * Lazily creates the QualityInspectRemarkDao once. The volatile field lets later calls skip the
   * lock.
   */
  @Override
  public QualityInspectRemarkDao QualityInspectRemarkDao() {
    if (_qualityInspectRemarkDao != null) {
      return _qualityInspectRemarkDao;
    } else {
      synchronized(this) {
        if(_qualityInspectRemarkDao == null) {
          _qualityInspectRemarkDao = new QualityInspectRemarkDao_Impl(this);
        }
        return _qualityInspectRemarkDao;
      }
    }
  }

  /**
   * Returns the shared QualityInspectImgDao, created on first request with the same lock and
   * recheck as the other getters.
   */
  @Override
  public QualityInspectImgDao QualityInspectImgDao() {
    if (_qualityInspectImgDao != null) {
      return _qualityInspectImgDao;
    } else {
      synchronized(this) {
        if(_qualityInspectImgDao == null) {
          _qualityInspectImgDao = new QualityInspectImgDao_Impl(this);
        }
        return _qualityInspectImgDao;
      }
    }
  }

  /**
   * Last of the lazy DAO getters: it builds QualityTaskPlaceDao once under the instance lock and
   * returns the cached instance afterwards.
   */
  @Override
  public QualityTaskPlaceDao QualityTaskPlaceDao() {
    if (_qualityTaskPlaceDao != null) {
      return _qualityTaskPlaceDao;
    } else {
      synchronized(this) {
        if(_qualityTaskPlaceDao == null) {
          _qualityTaskPlaceDao = new QualityTaskPlaceDao_Impl(this);
        }
        return _qualityTaskPlaceDao;
      }
    }
  }
}
