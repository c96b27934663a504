/*
 * Maps Qualitys objects to and from rows of the quality SQLite table through Room. The constructor
 * builds an insert adapter, a delete adapter, an update adapter and two shared UPDATE statements,
 * all bound to the RoomDatabase it is given. Each write method runs one of these inside its own
 * transaction. Reads either run once on the calling thread and return a List, or return LiveData
 * that Room's invalidation tracker re-queries after the quality table changes. Every read decodes
 * the 17 columns the same way and turns stored integers back into booleans; insertAll, deleteAll
 * and findTaskStatus hand their work to QualityDao.DefaultImpls.
 */
package com.telmetor.data.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telmetor.data.room.entity.quality.Qualitys;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements QualityDao against the single table quality. The column order in the INSERT and
 * UPDATE strings must match the bind positions in the adapters and the constructor arguments in
 * the row readers, or values land in the wrong fields.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QualityDao_Impl implements QualityDao {
  // The database that every adapter and statement is tied to. It also supplies the transactions,
  // the invalidation tracker used by the LiveData readers and the query execution.
  private final RoomDatabase __db;

  // Writes one Qualitys per call with INSERT OR IGNORE. A row that breaks a constraint, such as a
  // duplicate key, is skipped without an error, and the stored row stays as it was.
  private final EntityInsertionAdapter<Qualitys> __insertionAdapterOfQualitys;

  // Deletes by id alone; the other fields of the object passed in play no part.
  private final EntityDeletionOrUpdateAdapter<Qualitys> __deletionAdapterOfQualitys;

  // Rewrites all 17 columns of the row whose id matches the object's id. UPDATE OR ABORT makes a
  // constraint violation throw and undo that statement.
  private final EntityDeletionOrUpdateAdapter<Qualitys> __updateAdapterOfQualitys;

  // A single compiled statement reused across calls to update(lists, taskStatus, id). Each use
  // must be paired with acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // The reusable compiled statement behind updateSync; it follows the same acquire and release
  // pairing as the one above.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSync;

  // Only creates the adapter and statement holders. Each SQL string comes from createQuery and is
  // compiled when its statement is first acquired, not here.
  public QualityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQualitys = new EntityInsertionAdapter<Qualitys>(__db) {
      @Override
      public String createQuery() {
        // Seventeen placeholders, in the same order as bind positions 1 to 17 below.
        return "INSERT OR IGNORE INTO `quality` (`id`,`checkType`,`outstrip`,`planCheckTime`,`planEndDate`,`planName`,`planStartDate`,`specialtyName`,`standardFrequency`,`standardName`,`taskLevel`,`taskStatus`,`timeout`,`typeName`,`lists`,`isUpload`,`isSync`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Qualitys value) {
        // getId returns a primitive long, so it is bound directly with no null branch.
        stmt.bindLong(1, value.getId());
        // Each nullable String column binds SQL NULL for a null field, because passing null to
        // bindString throws.
        if (value.getCheckType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCheckType());
        }
        final int _tmp;
        // Booleans are stored as integers: true becomes 1 and false becomes 0.
        _tmp = value.getOutstrip() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getPlanCheckTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPlanCheckTime());
        }
        if (value.getPlanEndDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPlanEndDate());
        }
        if (value.getPlanName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPlanName());
        }
        if (value.getPlanStartDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPlanStartDate());
        }
        if (value.getSpecialtyName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSpecialtyName());
        }
        if (value.getStandardFrequency() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStandardFrequency());
        }
        if (value.getStandardName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStandardName());
        }
        if (value.getTaskLevel() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTaskLevel());
        }
        if (value.getTaskStatus() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTaskStatus());
        }
        if (value.getTimeout() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTimeout());
        }
        if (value.getTypeName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTypeName());
        }
        if (value.getLists() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLists());
        }
        // A field left null in the object is stored as NULL and later reads back as null, not as
        // an empty string.
        final int _tmp_1;
        // Here isUpload and isSync are written only as 1 or 0. The shared statements below can
        // also set isUpload to 2.
        _tmp_1 = value.isUpload() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isSync() ? 1 : 0;
        stmt.bindLong(17, _tmp_2);
      }
    };
    this.__deletionAdapterOfQualitys = new EntityDeletionOrUpdateAdapter<Qualitys>(__db) {
      @Override
      public String createQuery() {
        // Only the key matters. A Qualitys with id 5 deletes the row with id 5 whatever its other
        // fields hold, and if no row matches, nothing is removed.
        return "DELETE FROM `quality` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Qualitys value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfQualitys = new EntityDeletionOrUpdateAdapter<Qualitys>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: as the new value of the id column (position 1) and in the WHERE
        // clause (position 18). Both come from getId, so the key keeps its value.
        return "UPDATE OR ABORT `quality` SET `id` = ?,`checkType` = ?,`outstrip` = ?,`planCheckTime` = ?,`planEndDate` = ?,`planName` = ?,`planStartDate` = ?,`specialtyName` = ?,`standardFrequency` = ?,`standardName` = ?,`taskLevel` = ?,`taskStatus` = ?,`timeout` = ?,`typeName` = ?,`lists` = ?,`isUpload` = ?,`isSync` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Qualitys value) {
        // Positions 1 to 17 repeat the insert binding exactly. A change to the column list has to
        // be made in both adapters and in every row reader.
        stmt.bindLong(1, value.getId());
        if (value.getCheckType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCheckType());
        }
        final int _tmp;
        // The same 1/0 encoding as the insert adapter, so both paths store identical values for
        // the same object.
        _tmp = value.getOutstrip() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getPlanCheckTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPlanCheckTime());
        }
        if (value.getPlanEndDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPlanEndDate());
        }
        if (value.getPlanName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPlanName());
        }
        if (value.getPlanStartDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPlanStartDate());
        }
        if (value.getSpecialtyName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSpecialtyName());
        }
        if (value.getStandardFrequency() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStandardFrequency());
        }
        if (value.getStandardName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStandardName());
        }
        if (value.getTaskLevel() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTaskLevel());
        }
        if (value.getTaskStatus() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTaskStatus());
        }
        if (value.getTimeout() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTimeout());
        }
        if (value.getTypeName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTypeName());
        }
        if (value.getLists() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLists());
        }
        final int _tmp_1;
        _tmp_1 = value.isUpload() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isSync() ? 1 : 0;
        stmt.bindLong(17, _tmp_2);
        // The 18th argument picks the row to change. If no row has this id, the update changes
        // nothing and raises no error.
        stmt.bindLong(18, value.getId());
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only lists and taskStatus and sets isUpload to 1, which is the value
        // isNeedUpload and isNeedUpload2 select on. All other columns keep their stored values.
        final String _query = "update  quality set lists=?, taskStatus=?, isUpload=1 where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets isSync to 1 and isUpload to 2. The 2 removes the row from the isUpload = 1 queries,
        // but the readers still decode it as true because they test for any non-zero value.
        final String _query = "update  quality set isSync=1, isUpload = 2 where id=?";
        return _query;
      }
    };
  }

  // Inserts one row in its own transaction. If the adapter throws, setTransactionSuccessful is
  // skipped and endTransaction rolls the insert back.
  @Override
  public void insert(final Qualitys plans) {
    // Room's guard that rejects this blocking call when it is made inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The void form of insert is used, so the caller cannot tell whether INSERT OR IGNORE
      // skipped the row.
      __insertionAdapterOfQualitys.insert(plans);
      // Marking the transaction successful before endTransaction is what makes it commit. Without
      // this call every write would be rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row with the object's id inside a transaction. handle returns the number of
  // deleted rows, but that count is dropped, so deleting an absent id passes silently.
  @Override
  public void delete(final Qualitys qualitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfQualitys.handle(qualitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the stored row for the object's id inside a transaction. The affected-row count from
  // handle is dropped here as well, so an unknown id returns normally.
  @Override
  public void update(final Qualitys qualitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfQualitys.handle(qualitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Binds all three arguments before the transaction opens. A null lists or taskStatus is stored
  // as SQL NULL rather than leaving the old value.
  @Override
  public void update(final String lists, final String taskStatus, final long id) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. If it were not released in the finally block, later
    // calls would compile a new statement instead of reusing this one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    if (lists == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lists);
    }
    _argIndex = 2;
    if (taskStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskStatus);
    }
    _argIndex = 3;
    // The id goes last because it fills the WHERE placeholder, the third ? in the SQL.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of changed rows, which is discarded; an unknown id
      // changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release follows endTransaction inside finally, so the statement is handed back even when
      // executeUpdateDelete throws.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  // Marks one row as synced by id inside a transaction, reusing the shared statement in the same
  // acquire, bind, execute and release order as update(lists, taskStatus, id).
  @Override
  public void updateSync(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSync.acquire();
    int _argIndex = 1;
    // The only placeholder is the id in the WHERE clause; no other value comes from the caller.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSync.release(_stmt);
    }
  }

  // Returns LiveData over every row. Room runs call() on a background executor while the LiveData
  // is active and runs it again whenever the quality table is invalidated.
  @Override
  public LiveData<List<Qualitys>> find() {
    final String _sql = "SELECT * FROM quality";
    // acquire(sql, 0) takes a pooled query with no arguments. It is not released after the first
    // run because each invalidation runs the same query again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The String array names the tables whose changes trigger a re-query, and false means call()
    // is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"quality"}, false, new Callable<List<Qualitys>>() {
      @Override
      public List<Qualitys> call() throws Exception {
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on every run, so the physical column order does
          // not matter. A missing column makes getColumnIndexOrThrow throw
          // IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCheckType = CursorUtil.getColumnIndexOrThrow(_cursor, "checkType");
          final int _cursorIndexOfOutstrip = CursorUtil.getColumnIndexOrThrow(_cursor, "outstrip");
          final int _cursorIndexOfPlanCheckTime = CursorUtil.getColumnIndexOrThrow(_cursor, "planCheckTime");
          final int _cursorIndexOfPlanEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "planEndDate");
          final int _cursorIndexOfPlanName = CursorUtil.getColumnIndexOrThrow(_cursor, "planName");
          final int _cursorIndexOfPlanStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "planStartDate");
          final int _cursorIndexOfSpecialtyName = CursorUtil.getColumnIndexOrThrow(_cursor, "specialtyName");
          final int _cursorIndexOfStandardFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "standardFrequency");
          final int _cursorIndexOfStandardName = CursorUtil.getColumnIndexOrThrow(_cursor, "standardName");
          final int _cursorIndexOfTaskLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "taskLevel");
          final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
          final int _cursorIndexOfTimeout = CursorUtil.getColumnIndexOrThrow(_cursor, "timeout");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
          final int _cursorIndexOfLists = CursorUtil.getColumnIndexOrThrow(_cursor, "lists");
          final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
          final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
          // Pre-sized to the row count. An empty table yields an empty list, never null.
          final List<Qualitys> _result = new ArrayList<Qualitys>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Qualitys _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCheckType;
            // getString gives null for a NULL column, and that null passes straight into the
            // constructor.
            _tmpCheckType = _cursor.getString(_cursorIndexOfCheckType);
            final boolean _tmpOutstrip;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOutstrip);
            // Any non-zero stored integer reads as true; 0 is the only value that reads as false.
            _tmpOutstrip = _tmp != 0;
            final String _tmpPlanCheckTime;
            _tmpPlanCheckTime = _cursor.getString(_cursorIndexOfPlanCheckTime);
            final String _tmpPlanEndDate;
            _tmpPlanEndDate = _cursor.getString(_cursorIndexOfPlanEndDate);
            final String _tmpPlanName;
            _tmpPlanName = _cursor.getString(_cursorIndexOfPlanName);
            final String _tmpPlanStartDate;
            _tmpPlanStartDate = _cursor.getString(_cursorIndexOfPlanStartDate);
            final String _tmpSpecialtyName;
            _tmpSpecialtyName = _cursor.getString(_cursorIndexOfSpecialtyName);
            final String _tmpStandardFrequency;
            _tmpStandardFrequency = _cursor.getString(_cursorIndexOfStandardFrequency);
            final String _tmpStandardName;
            _tmpStandardName = _cursor.getString(_cursorIndexOfStandardName);
            final String _tmpTaskLevel;
            _tmpTaskLevel = _cursor.getString(_cursorIndexOfTaskLevel);
            final String _tmpTaskStatus;
            _tmpTaskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
            final String _tmpTimeout;
            _tmpTimeout = _cursor.getString(_cursorIndexOfTimeout);
            final String _tmpTypeName;
            _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
            final String _tmpLists;
            _tmpLists = _cursor.getString(_cursorIndexOfLists);
            final boolean _tmpIsUpload;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpload);
            _tmpIsUpload = _tmp_1 != 0;
            final boolean _tmpIsSync;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
            _tmpIsSync = _tmp_2 != 0;
            // The constructor arguments follow the column order of the INSERT statement, id first
            // and isSync last.
            _item = new Qualitys(_tmpId,_tmpCheckType,_tmpOutstrip,_tmpPlanCheckTime,_tmpPlanEndDate,_tmpPlanName,_tmpPlanStartDate,_tmpSpecialtyName,_tmpStandardFrequency,_tmpStandardName,_tmpTaskLevel,_tmpTaskStatus,_tmpTimeout,_tmpTypeName,_tmpLists,_tmpIsUpload,_tmpIsSync);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, including when the mapping throws. The query
          // object stays open for the next run.
          _cursor.close();
        }
      }

      // Returns the pooled query when the garbage collector finalizes this Callable, which happens
      // only after nothing refers to the LiveData's computation any more.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // A blocking read of every row that returns a plain List on the calling thread. Without an ORDER
  // BY, SQL leaves the row order unspecified.
  @Override
  public List<Qualitys> findAll() {
    final String _sql = "SELECT * FROM quality";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The same query options as the LiveData readers: no in-memory copy and no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCheckType = CursorUtil.getColumnIndexOrThrow(_cursor, "checkType");
      final int _cursorIndexOfOutstrip = CursorUtil.getColumnIndexOrThrow(_cursor, "outstrip");
      final int _cursorIndexOfPlanCheckTime = CursorUtil.getColumnIndexOrThrow(_cursor, "planCheckTime");
      final int _cursorIndexOfPlanEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "planEndDate");
      final int _cursorIndexOfPlanName = CursorUtil.getColumnIndexOrThrow(_cursor, "planName");
      final int _cursorIndexOfPlanStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "planStartDate");
      final int _cursorIndexOfSpecialtyName = CursorUtil.getColumnIndexOrThrow(_cursor, "specialtyName");
      final int _cursorIndexOfStandardFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "standardFrequency");
      final int _cursorIndexOfStandardName = CursorUtil.getColumnIndexOrThrow(_cursor, "standardName");
      final int _cursorIndexOfTaskLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "taskLevel");
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
      final int _cursorIndexOfTimeout = CursorUtil.getColumnIndexOrThrow(_cursor, "timeout");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
      final int _cursorIndexOfLists = CursorUtil.getColumnIndexOrThrow(_cursor, "lists");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      // An empty table gives an empty list; the loop body is simply never entered.
      final List<Qualitys> _result = new ArrayList<Qualitys>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Qualitys _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCheckType;
        _tmpCheckType = _cursor.getString(_cursorIndexOfCheckType);
        final boolean _tmpOutstrip;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOutstrip);
        // For example, a stored outstrip of 0 gives false, and 1 gives true.
        _tmpOutstrip = _tmp != 0;
        final String _tmpPlanCheckTime;
        _tmpPlanCheckTime = _cursor.getString(_cursorIndexOfPlanCheckTime);
        final String _tmpPlanEndDate;
        _tmpPlanEndDate = _cursor.getString(_cursorIndexOfPlanEndDate);
        final String _tmpPlanName;
        _tmpPlanName = _cursor.getString(_cursorIndexOfPlanName);
        final String _tmpPlanStartDate;
        _tmpPlanStartDate = _cursor.getString(_cursorIndexOfPlanStartDate);
        final String _tmpSpecialtyName;
        _tmpSpecialtyName = _cursor.getString(_cursorIndexOfSpecialtyName);
        final String _tmpStandardFrequency;
        _tmpStandardFrequency = _cursor.getString(_cursorIndexOfStandardFrequency);
        final String _tmpStandardName;
        _tmpStandardName = _cursor.getString(_cursorIndexOfStandardName);
        final String _tmpTaskLevel;
        _tmpTaskLevel = _cursor.getString(_cursorIndexOfTaskLevel);
        final String _tmpTaskStatus;
        _tmpTaskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
        final String _tmpTimeout;
        _tmpTimeout = _cursor.getString(_cursorIndexOfTimeout);
        final String _tmpTypeName;
        _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
        final String _tmpLists;
        _tmpLists = _cursor.getString(_cursorIndexOfLists);
        final boolean _tmpIsUpload;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpload);
        // A row already marked by updateSync holds isUpload = 2 and comes back here with isUpload
        // true.
        _tmpIsUpload = _tmp_1 != 0;
        final boolean _tmpIsSync;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_2 != 0;
        _item = new Qualitys(_tmpId,_tmpCheckType,_tmpOutstrip,_tmpPlanCheckTime,_tmpPlanEndDate,_tmpPlanName,_tmpPlanStartDate,_tmpSpecialtyName,_tmpStandardFrequency,_tmpStandardName,_tmpTaskLevel,_tmpTaskStatus,_tmpTimeout,_tmpTypeName,_tmpLists,_tmpIsUpload,_tmpIsSync);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, and both steps run even if
      // reading a row throws.
      _cursor.close();
      // Unlike the LiveData readers, this query is released right after its single use, since
      // nothing runs it again.
      _statement.release();
    }
  }

  // Observes rows whose isUpload equals exactly 1, such as rows set by update(lists, taskStatus,
  // id) or inserted with isUpload true. Rows holding 0, or 2 after updateSync, are left out.
  @Override
  public LiveData<List<Qualitys>> isNeedUpload() {
    final String _sql = "SELECT * FROM quality where isUpload = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any write to quality, including the two shared UPDATE statements, makes this LiveData
    // re-query and deliver a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"quality"}, false, new Callable<List<Qualitys>>() {
      @Override
      public List<Qualitys> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCheckType = CursorUtil.getColumnIndexOrThrow(_cursor, "checkType");
          final int _cursorIndexOfOutstrip = CursorUtil.getColumnIndexOrThrow(_cursor, "outstrip");
          final int _cursorIndexOfPlanCheckTime = CursorUtil.getColumnIndexOrThrow(_cursor, "planCheckTime");
          final int _cursorIndexOfPlanEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "planEndDate");
          final int _cursorIndexOfPlanName = CursorUtil.getColumnIndexOrThrow(_cursor, "planName");
          final int _cursorIndexOfPlanStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "planStartDate");
          final int _cursorIndexOfSpecialtyName = CursorUtil.getColumnIndexOrThrow(_cursor, "specialtyName");
          final int _cursorIndexOfStandardFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "standardFrequency");
          final int _cursorIndexOfStandardName = CursorUtil.getColumnIndexOrThrow(_cursor, "standardName");
          final int _cursorIndexOfTaskLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "taskLevel");
          final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
          final int _cursorIndexOfTimeout = CursorUtil.getColumnIndexOrThrow(_cursor, "timeout");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
          final int _cursorIndexOfLists = CursorUtil.getColumnIndexOrThrow(_cursor, "lists");
          final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
          final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
          // The list holds only rows that still had isUpload = 1 at the moment this run queried
          // the table.
          final List<Qualitys> _result = new ArrayList<Qualitys>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Qualitys _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCheckType;
            _tmpCheckType = _cursor.getString(_cursorIndexOfCheckType);
            final boolean _tmpOutstrip;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOutstrip);
            _tmpOutstrip = _tmp != 0;
            final String _tmpPlanCheckTime;
            _tmpPlanCheckTime = _cursor.getString(_cursorIndexOfPlanCheckTime);
            final String _tmpPlanEndDate;
            _tmpPlanEndDate = _cursor.getString(_cursorIndexOfPlanEndDate);
            final String _tmpPlanName;
            _tmpPlanName = _cursor.getString(_cursorIndexOfPlanName);
            final String _tmpPlanStartDate;
            _tmpPlanStartDate = _cursor.getString(_cursorIndexOfPlanStartDate);
            final String _tmpSpecialtyName;
            _tmpSpecialtyName = _cursor.getString(_cursorIndexOfSpecialtyName);
            final String _tmpStandardFrequency;
            _tmpStandardFrequency = _cursor.getString(_cursorIndexOfStandardFrequency);
            final String _tmpStandardName;
            _tmpStandardName = _cursor.getString(_cursorIndexOfStandardName);
            final String _tmpTaskLevel;
            _tmpTaskLevel = _cursor.getString(_cursorIndexOfTaskLevel);
            final String _tmpTaskStatus;
            _tmpTaskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
            final String _tmpTimeout;
            _tmpTimeout = _cursor.getString(_cursorIndexOfTimeout);
            final String _tmpTypeName;
            _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
            final String _tmpLists;
            _tmpLists = _cursor.getString(_cursorIndexOfLists);
            final boolean _tmpIsUpload;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpload);
            // Because the WHERE clause keeps only isUpload = 1, this always decodes to true for
            // every row returned.
            _tmpIsUpload = _tmp_1 != 0;
            final boolean _tmpIsSync;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
            _tmpIsSync = _tmp_2 != 0;
            _item = new Qualitys(_tmpId,_tmpCheckType,_tmpOutstrip,_tmpPlanCheckTime,_tmpPlanEndDate,_tmpPlanName,_tmpPlanStartDate,_tmpSpecialtyName,_tmpStandardFrequency,_tmpStandardName,_tmpTaskLevel,_tmpTaskStatus,_tmpTimeout,_tmpTypeName,_tmpLists,_tmpIsUpload,_tmpIsSync);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only at finalization, because every re-query reuses this statement.
        _statement.release();
      }
    });
  }

  // The blocking form of isNeedUpload. It applies the same isUpload = 1 filter, runs once and
  // returns a List instead of LiveData.
  @Override
  public List<Qualitys> isNeedUpload2() {
    final String _sql = "SELECT * FROM quality where isUpload = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // A table with no matching rows gives an empty cursor, so the method returns an empty list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCheckType = CursorUtil.getColumnIndexOrThrow(_cursor, "checkType");
      final int _cursorIndexOfOutstrip = CursorUtil.getColumnIndexOrThrow(_cursor, "outstrip");
      final int _cursorIndexOfPlanCheckTime = CursorUtil.getColumnIndexOrThrow(_cursor, "planCheckTime");
      final int _cursorIndexOfPlanEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "planEndDate");
      final int _cursorIndexOfPlanName = CursorUtil.getColumnIndexOrThrow(_cursor, "planName");
      final int _cursorIndexOfPlanStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "planStartDate");
      final int _cursorIndexOfSpecialtyName = CursorUtil.getColumnIndexOrThrow(_cursor, "specialtyName");
      final int _cursorIndexOfStandardFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "standardFrequency");
      final int _cursorIndexOfStandardName = CursorUtil.getColumnIndexOrThrow(_cursor, "standardName");
      final int _cursorIndexOfTaskLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "taskLevel");
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
      final int _cursorIndexOfTimeout = CursorUtil.getColumnIndexOrThrow(_cursor, "timeout");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
      final int _cursorIndexOfLists = CursorUtil.getColumnIndexOrThrow(_cursor, "lists");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      final List<Qualitys> _result = new ArrayList<Qualitys>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Qualitys _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCheckType;
        _tmpCheckType = _cursor.getString(_cursorIndexOfCheckType);
        final boolean _tmpOutstrip;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOutstrip);
        _tmpOutstrip = _tmp != 0;
        final String _tmpPlanCheckTime;
        _tmpPlanCheckTime = _cursor.getString(_cursorIndexOfPlanCheckTime);
        final String _tmpPlanEndDate;
        _tmpPlanEndDate = _cursor.getString(_cursorIndexOfPlanEndDate);
        final String _tmpPlanName;
        _tmpPlanName = _cursor.getString(_cursorIndexOfPlanName);
        final String _tmpPlanStartDate;
        _tmpPlanStartDate = _cursor.getString(_cursorIndexOfPlanStartDate);
        final String _tmpSpecialtyName;
        _tmpSpecialtyName = _cursor.getString(_cursorIndexOfSpecialtyName);
        final String _tmpStandardFrequency;
        _tmpStandardFrequency = _cursor.getString(_cursorIndexOfStandardFrequency);
        final String _tmpStandardName;
        _tmpStandardName = _cursor.getString(_cursorIndexOfStandardName);
        final String _tmpTaskLevel;
        _tmpTaskLevel = _cursor.getString(_cursorIndexOfTaskLevel);
        final String _tmpTaskStatus;
        _tmpTaskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
        final String _tmpTimeout;
        _tmpTimeout = _cursor.getString(_cursorIndexOfTimeout);
        final String _tmpTypeName;
        _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
        final String _tmpLists;
        _tmpLists = _cursor.getString(_cursorIndexOfLists);
        final boolean _tmpIsUpload;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpload);
        // As in isNeedUpload, the filter guarantees this is true for each row returned.
        _tmpIsUpload = _tmp_1 != 0;
        final boolean _tmpIsSync;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_2 != 0;
        _item = new Qualitys(_tmpId,_tmpCheckType,_tmpOutstrip,_tmpPlanCheckTime,_tmpPlanEndDate,_tmpPlanName,_tmpPlanStartDate,_tmpSpecialtyName,_tmpStandardFrequency,_tmpStandardName,_tmpTaskLevel,_tmpTaskStatus,_tmpTimeout,_tmpTypeName,_tmpLists,_tmpIsUpload,_tmpIsSync);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returned to the pool at once; the List has no lasting link to the query.
      _statement.release();
    }
  }

  // Binds id once, when the LiveData is created, so every re-query looks for that same id. The
  // list is empty when no row has it, and a deleted row empties it on the next change.
  @Override
  public LiveData<List<Qualitys>> findId(final long id) {
    final String _sql = "SELECT * FROM quality where id =?";
    // One argument slot, filled at index 1 just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The whole table is watched, so changes to unrelated rows also cause a re-query for this id.
    return __db.getInvalidationTracker().createLiveData(new String[]{"quality"}, false, new Callable<List<Qualitys>>() {
      @Override
      public List<Qualitys> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCheckType = CursorUtil.getColumnIndexOrThrow(_cursor, "checkType");
          final int _cursorIndexOfOutstrip = CursorUtil.getColumnIndexOrThrow(_cursor, "outstrip");
          final int _cursorIndexOfPlanCheckTime = CursorUtil.getColumnIndexOrThrow(_cursor, "planCheckTime");
          final int _cursorIndexOfPlanEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "planEndDate");
          final int _cursorIndexOfPlanName = CursorUtil.getColumnIndexOrThrow(_cursor, "planName");
          final int _cursorIndexOfPlanStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "planStartDate");
          final int _cursorIndexOfSpecialtyName = CursorUtil.getColumnIndexOrThrow(_cursor, "specialtyName");
          final int _cursorIndexOfStandardFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "standardFrequency");
          final int _cursorIndexOfStandardName = CursorUtil.getColumnIndexOrThrow(_cursor, "standardName");
          final int _cursorIndexOfTaskLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "taskLevel");
          final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
          final int _cursorIndexOfTimeout = CursorUtil.getColumnIndexOrThrow(_cursor, "timeout");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
          final int _cursorIndexOfLists = CursorUtil.getColumnIndexOrThrow(_cursor, "lists");
          final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
          final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
          // The list is sized by the cursor count, which is 0 when the id is absent.
          final List<Qualitys> _result = new ArrayList<Qualitys>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Qualitys _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCheckType;
            _tmpCheckType = _cursor.getString(_cursorIndexOfCheckType);
            final boolean _tmpOutstrip;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOutstrip);
            _tmpOutstrip = _tmp != 0;
            final String _tmpPlanCheckTime;
            _tmpPlanCheckTime = _cursor.getString(_cursorIndexOfPlanCheckTime);
            final String _tmpPlanEndDate;
            _tmpPlanEndDate = _cursor.getString(_cursorIndexOfPlanEndDate);
            final String _tmpPlanName;
            _tmpPlanName = _cursor.getString(_cursorIndexOfPlanName);
            final String _tmpPlanStartDate;
            _tmpPlanStartDate = _cursor.getString(_cursorIndexOfPlanStartDate);
            final String _tmpSpecialtyName;
            _tmpSpecialtyName = _cursor.getString(_cursorIndexOfSpecialtyName);
            final String _tmpStandardFrequency;
            _tmpStandardFrequency = _cursor.getString(_cursorIndexOfStandardFrequency);
            final String _tmpStandardName;
            _tmpStandardName = _cursor.getString(_cursorIndexOfStandardName);
            final String _tmpTaskLevel;
            _tmpTaskLevel = _cursor.getString(_cursorIndexOfTaskLevel);
            final String _tmpTaskStatus;
            _tmpTaskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
            final String _tmpTimeout;
            _tmpTimeout = _cursor.getString(_cursorIndexOfTimeout);
            final String _tmpTypeName;
            _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
            final String _tmpLists;
            _tmpLists = _cursor.getString(_cursorIndexOfLists);
            final boolean _tmpIsUpload;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpload);
            _tmpIsUpload = _tmp_1 != 0;
            final boolean _tmpIsSync;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
            _tmpIsSync = _tmp_2 != 0;
            _item = new Qualitys(_tmpId,_tmpCheckType,_tmpOutstrip,_tmpPlanCheckTime,_tmpPlanEndDate,_tmpPlanName,_tmpPlanStartDate,_tmpSpecialtyName,_tmpStandardFrequency,_tmpStandardName,_tmpTaskLevel,_tmpTaskStatus,_tmpTimeout,_tmpTypeName,_tmpLists,_tmpIsUpload,_tmpIsSync);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes rows whose taskStatus equals the given text. A null status binds SQL NULL, and
  // taskStatus = NULL is never true in SQL, so that call always yields an empty list.
  @Override
  public LiveData<List<Qualitys>> findTaskStatus2(final String status) {
    final String _sql = "SELECT * FROM quality where taskStatus =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The status text is bound once here, and every re-query compares against that same value.
      _statement.bindString(_argIndex, status);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"quality"}, false, new Callable<List<Qualitys>>() {
      @Override
      public List<Qualitys> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCheckType = CursorUtil.getColumnIndexOrThrow(_cursor, "checkType");
          final int _cursorIndexOfOutstrip = CursorUtil.getColumnIndexOrThrow(_cursor, "outstrip");
          final int _cursorIndexOfPlanCheckTime = CursorUtil.getColumnIndexOrThrow(_cursor, "planCheckTime");
          final int _cursorIndexOfPlanEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "planEndDate");
          final int _cursorIndexOfPlanName = CursorUtil.getColumnIndexOrThrow(_cursor, "planName");
          final int _cursorIndexOfPlanStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "planStartDate");
          final int _cursorIndexOfSpecialtyName = CursorUtil.getColumnIndexOrThrow(_cursor, "specialtyName");
          final int _cursorIndexOfStandardFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "standardFrequency");
          final int _cursorIndexOfStandardName = CursorUtil.getColumnIndexOrThrow(_cursor, "standardName");
          final int _cursorIndexOfTaskLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "taskLevel");
          final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
          final int _cursorIndexOfTimeout = CursorUtil.getColumnIndexOrThrow(_cursor, "timeout");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
          final int _cursorIndexOfLists = CursorUtil.getColumnIndexOrThrow(_cursor, "lists");
          final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
          final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
          // An unmatched status gives an empty list rather than null.
          final List<Qualitys> _result = new ArrayList<Qualitys>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Qualitys _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCheckType;
            _tmpCheckType = _cursor.getString(_cursorIndexOfCheckType);
            final boolean _tmpOutstrip;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOutstrip);
            _tmpOutstrip = _tmp != 0;
            final String _tmpPlanCheckTime;
            _tmpPlanCheckTime = _cursor.getString(_cursorIndexOfPlanCheckTime);
            final String _tmpPlanEndDate;
            _tmpPlanEndDate = _cursor.getString(_cursorIndexOfPlanEndDate);
            final String _tmpPlanName;
            _tmpPlanName = _cursor.getString(_cursorIndexOfPlanName);
            final String _tmpPlanStartDate;
            _tmpPlanStartDate = _cursor.getString(_cursorIndexOfPlanStartDate);
            final String _tmpSpecialtyName;
            _tmpSpecialtyName = _cursor.getString(_cursorIndexOfSpecialtyName);
            final String _tmpStandardFrequency;
            _tmpStandardFrequency = _cursor.getString(_cursorIndexOfStandardFrequency);
            final String _tmpStandardName;
            _tmpStandardName = _cursor.getString(_cursorIndexOfStandardName);
            final String _tmpTaskLevel;
            _tmpTaskLevel = _cursor.getString(_cursorIndexOfTaskLevel);
            final String _tmpTaskStatus;
            _tmpTaskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
            final String _tmpTimeout;
            _tmpTimeout = _cursor.getString(_cursorIndexOfTimeout);
            final String _tmpTypeName;
            _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
            final String _tmpLists;
            _tmpLists = _cursor.getString(_cursorIndexOfLists);
            final boolean _tmpIsUpload;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpload);
            _tmpIsUpload = _tmp_1 != 0;
            final boolean _tmpIsSync;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
            _tmpIsSync = _tmp_2 != 0;
            _item = new Qualitys(_tmpId,_tmpCheckType,_tmpOutstrip,_tmpPlanCheckTime,_tmpPlanEndDate,_tmpPlanName,_tmpPlanStartDate,_tmpSpecialtyName,_tmpStandardFrequency,_tmpStandardName,_tmpTaskLevel,_tmpTaskStatus,_tmpTimeout,_tmpTypeName,_tmpLists,_tmpIsUpload,_tmpIsSync);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Passes this DAO and the list to the default body in QualityDao.DefaultImpls. No transaction is
  // opened in this method itself.
  @Override
  public void insertAll(final List<Qualitys> list) {
    QualityDao.DefaultImpls.insertAll(this, list);
  }

  // Passes this DAO and the list to QualityDao.DefaultImpls. No transaction wraps this call here.
  @Override
  public void deleteAll(final List<Qualitys> list) {
    QualityDao.DefaultImpls.deleteAll(this, list);
  }

  // Returns a plain List computed by QualityDao.DefaultImpls, not by SQL in this class, unlike the
  // LiveData-based findTaskStatus2.
  @Override
  public List<Qualitys> findTaskStatus(final String status) {
    return QualityDao.DefaultImpls.findTaskStatus(this, status);
  }
}
