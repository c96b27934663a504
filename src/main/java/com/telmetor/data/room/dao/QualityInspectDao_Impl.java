/*
 * Stores quality inspection records in the `quality_inspect` table through Room and exposes them
 * as observable lists. The constructor builds three statement adapters, for insert, delete and
 * update, and each one binds an Inspect's fields to SQL placeholders. The insert, delete and
 * update methods run their adapter inside a database transaction. The four find methods bind their
 * argument once into a pooled query and hand a callable to the invalidation tracker, which
 * rebuilds a fresh list of Inspect objects from a cursor whenever the table changes. photoEnable
 * is stored as 0 or 1, and every text column may hold NULL.
 */
package com.telmetor.data.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telmetor.data.room.entity.quality.Inspect;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QualityInspectDao_Impl implements QualityInspectDao {
  // The one database that every adapter, transaction and query here runs against. It is shared by
  // all methods, and the write methods rely on its begin, set-successful and end transaction
  // calls.
  private final RoomDatabase __db;

  // Uses INSERT OR IGNORE, so inserting an Inspect whose id already exists skips that row without
  // raising an error and without replacing the stored values.
  private final EntityInsertionAdapter<Inspect> __insertionAdapterOfInspect;

  // Matches rows by id alone, so only the id of the object passed to delete matters. Its other
  // fields may differ from what is stored.
  private final EntityDeletionOrUpdateAdapter<Inspect> __deletionAdapterOfInspect;

  // Rewrites all nine columns of the row whose id matches. Because it uses UPDATE OR ABORT, a
  // constraint violation aborts the statement instead of being ignored.
  private final EntityDeletionOrUpdateAdapter<Inspect> __updateAdapterOfInspect;

  // Only stores the database and builds the adapter objects. No SQL runs until one of the DAO
  // methods is called.
  public QualityInspectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInspect = new EntityInsertionAdapter<Inspect>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder numbers used in bind below: id=1,
        // checkInspectId=2, and so on up to totalScore=9. Adding or reordering a column means
        // changing this string and every bind index together.
        return "INSERT OR IGNORE INTO `quality_inspect` (`id`,`checkInspectId`,`checkInspectName`,`photoEnable`,`place`,`result`,`score`,`taskId`,`totalScore`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Inspect value) {
        // id is a primitive long, so it is bound directly with no null branch.
        stmt.bindLong(1, value.getId());
        // Each nullable text field is bound as SQL NULL when it is null.
        // SupportSQLiteStatement.bindString does not accept a null value, so the explicit branch
        // is required.
        if (value.getCheckInspectId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCheckInspectId());
        }
        if (value.getCheckInspectName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCheckInspectName());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The find methods
        // reverse this by reading any nonzero value as true.
        _tmp = value.getPhotoEnable() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getPlace() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPlace());
        }
        if (value.getResult() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getResult());
        }
        if (value.getScore() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getScore());
        }
        if (value.getTaskId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTaskId());
        }
        if (value.getTotalScore() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTotalScore());
        }
      }
    };
    this.__deletionAdapterOfInspect = new EntityDeletionOrUpdateAdapter<Inspect>(__db) {
      @Override
      public String createQuery() {
        // Deletes by primary key only. An id with no matching row deletes nothing.
        return "DELETE FROM `quality_inspect` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Inspect value) {
        // The single placeholder is the WHERE id, bound from the passed object.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfInspect = new EntityDeletionOrUpdateAdapter<Inspect>(__db) {
      @Override
      public String createQuery() {
        // Ten placeholders are used: nine SET values in the same order as the insert, plus the
        // WHERE id at position 10.
        return "UPDATE OR ABORT `quality_inspect` SET `id` = ?,`checkInspectId` = ?,`checkInspectName` = ?,`photoEnable` = ?,`place` = ?,`result` = ?,`score` = ?,`taskId` = ?,`totalScore` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Inspect value) {
        // Positions 1 to 9 are bound exactly as in the insertion adapter, so the two binders must
        // be kept in step when the entity changes.
        stmt.bindLong(1, value.getId());
        if (value.getCheckInspectId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCheckInspectId());
        }
        if (value.getCheckInspectName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCheckInspectName());
        }
        // The same boolean encoding as on insert: true becomes 1 and false becomes 0.
        final int _tmp;
        _tmp = value.getPhotoEnable() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getPlace() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPlace());
        }
        if (value.getResult() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getResult());
        }
        if (value.getScore() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getScore());
        }
        if (value.getTaskId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTaskId());
        }
        if (value.getTotalScore() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTotalScore());
        }
        // The WHERE id is bound to the same value as the SET id at position 1, so an update can
        // never change a row's id. Changing an id needs a delete followed by an insert.
        stmt.bindLong(10, value.getId());
      }
    };
  }

  @Override
  public void insert(final Inspect inspect) {
    // Fails fast if a Room suspending transaction is active on the calling thread, before any
    // blocking transaction is opened.
    __db.assertNotSuspendingTransaction();
    // begin, set-successful, end: if the adapter throws, setTransactionSuccessful is skipped and
    // endTransaction rolls the work back.
    __db.beginTransaction();
    try {
      // A duplicate id is ignored by the OR IGNORE clause, so this returns normally and the stored
      // row is left unchanged.
      __insertionAdapterOfInspect.insert(inspect);
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed, whether the statement succeeded or
      // threw.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Inspect inspect) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of affected rows, but this method discards it. Callers cannot
      // tell whether a row was actually removed.
      __deletionAdapterOfInspect.handle(inspect);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction pattern as insert. An Inspect whose id matches no row updates zero rows and
  // raises no error.
  @Override
  public void update(final Inspect inspect) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is discarded here as well.
      __updateAdapterOfInspect.handle(inspect);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Inspect>> find() {
    // Reads the whole table with no ORDER BY, so the order of the list is whatever SQLite returns.
    final String _sql = "SELECT * FROM quality_inspect";
    // Takes a query object from Room's pool with zero arguments. It is released only in the
    // callable's finalize, so it stays held while the LiveData and its callable are reachable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches `quality_inspect`, so any write to that table, including writes from insert, update
    // and delete, makes active observers get a re-run of call(). The false flag means the query is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"quality_inspect"}, false, new Callable<List<Inspect>>() {
      @Override
      public List<Inspect> call() throws Exception {
        // Runs the held statement on each re-run. It does not copy the cursor and passes no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name rather than position because SELECT * returns them in
          // the table's own order. A missing column throws instead of silently reading the wrong
          // data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCheckInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInspectId");
          final int _cursorIndexOfCheckInspectName = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInspectName");
          final int _cursorIndexOfPhotoEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "photoEnable");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
          // Sized to the row count up front. An empty table gives an empty list, never null.
          final List<Inspect> _result = new ArrayList<Inspect>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Inspect _item;
            final long _tmpId;
            // id is read as a primitive long with no null check, matching how it is always bound
            // as a long on write.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCheckInspectId;
            // SQL NULL in a text column maps to a Java null field, mirroring the bindNull branches
            // used on write.
            if (_cursor.isNull(_cursorIndexOfCheckInspectId)) {
              _tmpCheckInspectId = null;
            } else {
              _tmpCheckInspectId = _cursor.getString(_cursorIndexOfCheckInspectId);
            }
            final String _tmpCheckInspectName;
            if (_cursor.isNull(_cursorIndexOfCheckInspectName)) {
              _tmpCheckInspectName = null;
            } else {
              _tmpCheckInspectName = _cursor.getString(_cursorIndexOfCheckInspectName);
            }
            final boolean _tmpPhotoEnable;
            final int _tmp;
            // The stored 0 or 1 is converted back to a boolean with != 0. For example, 1 becomes
            // true and 0 becomes false.
            _tmp = _cursor.getInt(_cursorIndexOfPhotoEnable);
            _tmpPhotoEnable = _tmp != 0;
            final String _tmpPlace;
            if (_cursor.isNull(_cursorIndexOfPlace)) {
              _tmpPlace = null;
            } else {
              _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
            }
            final String _tmpResult;
            if (_cursor.isNull(_cursorIndexOfResult)) {
              _tmpResult = null;
            } else {
              _tmpResult = _cursor.getString(_cursorIndexOfResult);
            }
            final String _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getString(_cursorIndexOfScore);
            }
            final String _tmpTaskId;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmpTaskId = null;
            } else {
              _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            }
            final String _tmpTotalScore;
            if (_cursor.isNull(_cursorIndexOfTotalScore)) {
              _tmpTotalScore = null;
            } else {
              _tmpTotalScore = _cursor.getString(_cursorIndexOfTotalScore);
            }
            // The constructor arguments are positional and must follow the order id,
            // checkInspectId, checkInspectName, photoEnable, place, result, score, taskId,
            // totalScore. Swapping two of the String arguments would compile but mix up the
            // fields.
            _item = new Inspect(_tmpId,_tmpCheckInspectId,_tmpCheckInspectName,_tmpPhotoEnable,_tmpPlace,_tmpResult,_tmpScore,_tmpTaskId,_tmpTotalScore);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so it is freed even if reading a column throws
          // partway through the rows.
          _cursor.close();
        }
      }

      // Returns the pooled query object to Room's pool once this callable is garbage-collected,
      // because every re-run of call() reuses the same statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Inspect>> findId(long id) {
    // Filters on the primary key, so the list holds at most one Inspect and is empty when no row
    // has that id.
    final String _sql = "SELECT * FROM quality_inspect where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound once, when the LiveData is created. Every later re-run triggered by a
    // table change queries the same id.
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"quality_inspect"}, false, new Callable<List<Inspect>>() {
      @Override
      public List<Inspect> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column lookup and row mapping repeat the logic in find; any change to the entity's
          // columns has to be made in all four query methods.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCheckInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInspectId");
          final int _cursorIndexOfCheckInspectName = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInspectName");
          final int _cursorIndexOfPhotoEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "photoEnable");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
          final List<Inspect> _result = new ArrayList<Inspect>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Inspect _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCheckInspectId;
            if (_cursor.isNull(_cursorIndexOfCheckInspectId)) {
              _tmpCheckInspectId = null;
            } else {
              _tmpCheckInspectId = _cursor.getString(_cursorIndexOfCheckInspectId);
            }
            final String _tmpCheckInspectName;
            if (_cursor.isNull(_cursorIndexOfCheckInspectName)) {
              _tmpCheckInspectName = null;
            } else {
              _tmpCheckInspectName = _cursor.getString(_cursorIndexOfCheckInspectName);
            }
            final boolean _tmpPhotoEnable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPhotoEnable);
            // Uses the same 0 or 1 to boolean decoding as in find.
            _tmpPhotoEnable = _tmp != 0;
            final String _tmpPlace;
            if (_cursor.isNull(_cursorIndexOfPlace)) {
              _tmpPlace = null;
            } else {
              _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
            }
            final String _tmpResult;
            if (_cursor.isNull(_cursorIndexOfResult)) {
              _tmpResult = null;
            } else {
              _tmpResult = _cursor.getString(_cursorIndexOfResult);
            }
            final String _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getString(_cursorIndexOfScore);
            }
            final String _tmpTaskId;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmpTaskId = null;
            } else {
              _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            }
            final String _tmpTotalScore;
            if (_cursor.isNull(_cursorIndexOfTotalScore)) {
              _tmpTotalScore = null;
            } else {
              _tmpTotalScore = _cursor.getString(_cursorIndexOfTotalScore);
            }
            // Uses the same positional constructor call as in find, so the argument order must
            // match there too.
            _item = new Inspect(_tmpId,_tmpCheckInspectId,_tmpCheckInspectName,_tmpPhotoEnable,_tmpPlace,_tmpResult,_tmpScore,_tmpTaskId,_tmpTotalScore);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled statement that holds the bound id once the callable is
      // garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Inspect>> findTaskId(long taskId) {
    // Returns every inspection row whose taskId column equals the given value. The list is empty
    // when none match.
    final String _sql = "SELECT * FROM quality_inspect where taskId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The value is bound once with bindLong. Re-runs caused by table changes keep filtering on
    // this same taskId.
    _statement.bindLong(_argIndex, taskId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"quality_inspect"}, false, new Callable<List<Inspect>>() {
      @Override
      public List<Inspect> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCheckInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInspectId");
          final int _cursorIndexOfCheckInspectName = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInspectName");
          final int _cursorIndexOfPhotoEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "photoEnable");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          // taskId is read back as a String through getString, even though the filter argument was
          // bound as a long.
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
          final List<Inspect> _result = new ArrayList<Inspect>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Inspect _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCheckInspectId;
            if (_cursor.isNull(_cursorIndexOfCheckInspectId)) {
              _tmpCheckInspectId = null;
            } else {
              _tmpCheckInspectId = _cursor.getString(_cursorIndexOfCheckInspectId);
            }
            final String _tmpCheckInspectName;
            if (_cursor.isNull(_cursorIndexOfCheckInspectName)) {
              _tmpCheckInspectName = null;
            } else {
              _tmpCheckInspectName = _cursor.getString(_cursorIndexOfCheckInspectName);
            }
            final boolean _tmpPhotoEnable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPhotoEnable);
            _tmpPhotoEnable = _tmp != 0;
            final String _tmpPlace;
            if (_cursor.isNull(_cursorIndexOfPlace)) {
              _tmpPlace = null;
            } else {
              _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
            }
            final String _tmpResult;
            if (_cursor.isNull(_cursorIndexOfResult)) {
              _tmpResult = null;
            } else {
              _tmpResult = _cursor.getString(_cursorIndexOfResult);
            }
            final String _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getString(_cursorIndexOfScore);
            }
            final String _tmpTaskId;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmpTaskId = null;
            } else {
              _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            }
            final String _tmpTotalScore;
            if (_cursor.isNull(_cursorIndexOfTotalScore)) {
              _tmpTotalScore = null;
            } else {
              _tmpTotalScore = _cursor.getString(_cursorIndexOfTotalScore);
            }
            // Builds each Inspect from the row in the fixed constructor order.
            _item = new Inspect(_tmpId,_tmpCheckInspectId,_tmpCheckInspectName,_tmpPhotoEnable,_tmpPlace,_tmpResult,_tmpScore,_tmpTaskId,_tmpTotalScore);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Frees the pooled statement when this LiveData's callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Inspect>> findCheckInspectId(long checkInspectId) {
    // Returns all rows whose checkInspectId matches, which can be several rows because this column
    // is not the key.
    final String _sql = "SELECT * FROM quality_inspect where checkInspectId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once as a long when the LiveData is created, and reused on every re-run of the query.
    _statement.bindLong(_argIndex, checkInspectId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"quality_inspect"}, false, new Callable<List<Inspect>>() {
      @Override
      public List<Inspect> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCheckInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInspectId");
          final int _cursorIndexOfCheckInspectName = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInspectName");
          final int _cursorIndexOfPhotoEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "photoEnable");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
          final List<Inspect> _result = new ArrayList<Inspect>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Inspect _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCheckInspectId;
            if (_cursor.isNull(_cursorIndexOfCheckInspectId)) {
              _tmpCheckInspectId = null;
            } else {
              _tmpCheckInspectId = _cursor.getString(_cursorIndexOfCheckInspectId);
            }
            final String _tmpCheckInspectName;
            if (_cursor.isNull(_cursorIndexOfCheckInspectName)) {
              _tmpCheckInspectName = null;
            } else {
              _tmpCheckInspectName = _cursor.getString(_cursorIndexOfCheckInspectName);
            }
            final boolean _tmpPhotoEnable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPhotoEnable);
            _tmpPhotoEnable = _tmp != 0;
            final String _tmpPlace;
            if (_cursor.isNull(_cursorIndexOfPlace)) {
              _tmpPlace = null;
            } else {
              _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
            }
            final String _tmpResult;
            if (_cursor.isNull(_cursorIndexOfResult)) {
              _tmpResult = null;
            } else {
              _tmpResult = _cursor.getString(_cursorIndexOfResult);
            }
            final String _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getString(_cursorIndexOfScore);
            }
            final String _tmpTaskId;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmpTaskId = null;
            } else {
              _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            }
            final String _tmpTotalScore;
            if (_cursor.isNull(_cursorIndexOfTotalScore)) {
              _tmpTotalScore = null;
            } else {
              _tmpTotalScore = _cursor.getString(_cursorIndexOfTotalScore);
            }
            _item = new Inspect(_tmpId,_tmpCheckInspectId,_tmpCheckInspectName,_tmpPhotoEnable,_tmpPlace,_tmpResult,_tmpScore,_tmpTaskId,_tmpTotalScore);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed whether mapping finishes or throws, so each re-run leaves no open
          // cursor behind.
          _cursor.close();
        }
      }

      // Releases the pooled query once the callable is no longer reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The interface's default body is called with this DAO as the receiver. Whether the list is
  // written inside one transaction or row by row is decided by that body, not by this class.
  @Override
  public void insertAll(final List<Inspect> list) {
    // Delegates to the Kotlin interface's default implementation.
    QualityInspectDao.DefaultImpls.insertAll(this, list);
  }
}
