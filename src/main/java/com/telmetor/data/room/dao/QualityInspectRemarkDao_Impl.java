/*
 * Maps InspectRemark objects to rows of the quality_inspect_remark table and back, through one
 * RoomDatabase that every statement shares. The constructor builds three statement adapters once,
 * and insert, update and delete each run one adapter call inside their own transaction, so a
 * failing write is rolled back. The four find methods build a query, bind its argument and return
 * a LiveData whose Callable reruns the query and rebuilds the whole list whenever the invalidation
 * tracker reports a change to the table. Every query turns each row into an InspectRemark with the
 * same column-by-column mapping, and SQL NULL stays a null String.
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

import com.telmetor.data.room.entity.quality.InspectRemark;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QualityInspectRemarkDao_Impl implements QualityInspectRemarkDao {
  // Database that every adapter and query here runs against; it supplies the transactions for the
  // writes and the invalidation tracker that drives the LiveData queries.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insert call; its SQL and bind order are set
  // in the anonymous class below.
  private final EntityInsertionAdapter<InspectRemark> __insertionAdapterOfInspectRemark;

  // Deletes by id only, so the other fields of the passed object play no part.
  private final EntityDeletionOrUpdateAdapter<InspectRemark> __deletionAdapterOfInspectRemark;

  // Rewrites all eight columns of the row whose id matches the object's id.
  private final EntityDeletionOrUpdateAdapter<InspectRemark> __updateAdapterOfInspectRemark;

  public QualityInspectRemarkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInspectRemark = new EntityInsertionAdapter<InspectRemark>(__db) {
      @Override
      public String createQuery() {
        // A row whose key or unique constraint already exists replaces the stored row, as the
        // DAO's REPLACE strategy asks. The id is bound as is, with no nullif, so an id of 0 is
        // stored as 0 and is not auto-assigned.
        return "INSERT OR REPLACE INTO `quality_inspect_remark` (`id`,`inspectId`,`inspectRemarkId`,`inspectRemarkName`,`taskInspectId`,`taskRemarkSelected`,`taskRemarkSequence`,`totalScore`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InspectRemark value) {
        // Position 1 is the id, a primitive long, so it always gets a value and never NULL. The
        // String columns that follow bind NULL when their getter returns null and text otherwise,
        // keeping positions 1 to 8 in the column order of the SQL.
        stmt.bindLong(1, value.getId());
        if (value.getInspectId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInspectId());
        }
        if (value.getInspectRemarkId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInspectRemarkId());
        }
        if (value.getInspectRemarkName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInspectRemarkName());
        }
        if (value.getTaskInspectId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTaskInspectId());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as an integer: true becomes 1 and
        // false becomes 0.
        _tmp = value.getTaskRemarkSelected() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getTaskRemarkSequence() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTaskRemarkSequence());
        }
        if (value.getTotalScore() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTotalScore());
        }
      }
    };
    this.__deletionAdapterOfInspectRemark = new EntityDeletionOrUpdateAdapter<InspectRemark>(__db) {
      @Override
      public String createQuery() {
        // An id that matches no row deletes nothing and is not an error.
        return "DELETE FROM `quality_inspect_remark` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InspectRemark value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfInspectRemark = new EntityDeletionOrUpdateAdapter<InspectRemark>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw instead of being resolved silently, so the
        // transaction in update is never marked successful and rolls back.
        return "UPDATE OR ABORT `quality_inspect_remark` SET `id` = ?,`inspectId` = ?,`inspectRemarkId` = ?,`inspectRemarkName` = ?,`taskInspectId` = ?,`taskRemarkSelected` = ?,`taskRemarkSequence` = ?,`totalScore` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InspectRemark value) {
        // Positions 1 to 8 bind the SET list in the same order, and with the same null handling,
        // as the insert adapter.
        stmt.bindLong(1, value.getId());
        if (value.getInspectId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInspectId());
        }
        if (value.getInspectRemarkId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInspectRemarkId());
        }
        if (value.getInspectRemarkName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInspectRemarkName());
        }
        if (value.getTaskInspectId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTaskInspectId());
        }
        final int _tmp;
        _tmp = value.getTaskRemarkSelected() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getTaskRemarkSequence() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTaskRemarkSequence());
        }
        if (value.getTotalScore() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTotalScore());
        }
        // Position 9 is the WHERE key. Because the same id also fills SET at position 1, the row
        // keeps its id. An object whose id is in no row changes nothing and raises no error:
        // updating id 42 in a table without 42 affects zero rows.
        stmt.bindLong(9, value.getId());
      }
    };
  }

  @Override
  public void insert(final InspectRemark inspectRemark) {
    // Throws if a suspending transaction is active, before any write starts.
    __db.assertNotSuspendingTransaction();
    // The single insert runs in its own transaction. If the adapter throws,
    // setTransactionSuccessful is skipped and endTransaction in the finally block rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfInspectRemark.insert(inspectRemark);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike, so the transaction is never left open.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final InspectRemark inspectRemark) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows were deleted; that count is dropped, so a missing row goes
      // unreported.
      __deletionAdapterOfInspectRemark.handle(inspectRemark);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final InspectRemark inspectRemark) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction pattern as insert. An abort caused by OR ABORT reaches the caller after
      // the rollback.
      __updateAdapterOfInspectRemark.handle(inspectRemark);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<InspectRemark>> find() {
    // Unfiltered query over the whole table; with no arguments the statement is acquired with zero
    // bind slots.
    final String _sql = "SELECT * FROM quality_inspect_remark";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches the table named in the array and reruns the Callable when that table
    // changes. false means the query is not wrapped in a transaction. The statement is created
    // once here and reused by every rerun.
    return __db.getInvalidationTracker().createLiveData(new String[]{"quality_inspect_remark"}, false, new Callable<List<InspectRemark>>() {
      @Override
      public List<InspectRemark> call() throws Exception {
        // false returns the cursor as the query gives it, without first copying it into memory;
        // null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, not once per row. A missing
          // column throws instead of letting the code read the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectId");
          final int _cursorIndexOfInspectRemarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectRemarkId");
          final int _cursorIndexOfInspectRemarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectRemarkName");
          final int _cursorIndexOfTaskInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInspectId");
          final int _cursorIndexOfTaskRemarkSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "taskRemarkSelected");
          final int _cursorIndexOfTaskRemarkSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "taskRemarkSequence");
          final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
          // Sized to the row count so the list does not grow while it fills; an empty table yields
          // an empty list, not null.
          final List<InspectRemark> _result = new ArrayList<InspectRemark>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InspectRemark _item;
            final long _tmpId;
            // id is read as a long with no NULL check because the entity holds it as a primitive.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpInspectId;
            // Each String column is checked with isNull first, so a stored NULL reaches the entity
            // as null.
            if (_cursor.isNull(_cursorIndexOfInspectId)) {
              _tmpInspectId = null;
            } else {
              _tmpInspectId = _cursor.getString(_cursorIndexOfInspectId);
            }
            final String _tmpInspectRemarkId;
            if (_cursor.isNull(_cursorIndexOfInspectRemarkId)) {
              _tmpInspectRemarkId = null;
            } else {
              _tmpInspectRemarkId = _cursor.getString(_cursorIndexOfInspectRemarkId);
            }
            final String _tmpInspectRemarkName;
            if (_cursor.isNull(_cursorIndexOfInspectRemarkName)) {
              _tmpInspectRemarkName = null;
            } else {
              _tmpInspectRemarkName = _cursor.getString(_cursorIndexOfInspectRemarkName);
            }
            final String _tmpTaskInspectId;
            if (_cursor.isNull(_cursorIndexOfTaskInspectId)) {
              _tmpTaskInspectId = null;
            } else {
              _tmpTaskInspectId = _cursor.getString(_cursorIndexOfTaskInspectId);
            }
            final boolean _tmpTaskRemarkSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTaskRemarkSelected);
            // Reverses the 1/0 encoding from bind: a stored 1 gives true, 0 gives false, and any
            // other nonzero value also gives true.
            _tmpTaskRemarkSelected = _tmp != 0;
            final String _tmpTaskRemarkSequence;
            if (_cursor.isNull(_cursorIndexOfTaskRemarkSequence)) {
              _tmpTaskRemarkSequence = null;
            } else {
              _tmpTaskRemarkSequence = _cursor.getString(_cursorIndexOfTaskRemarkSequence);
            }
            final String _tmpTotalScore;
            if (_cursor.isNull(_cursorIndexOfTotalScore)) {
              _tmpTotalScore = null;
            } else {
              _tmpTotalScore = _cursor.getString(_cursorIndexOfTotalScore);
            }
            // Values are passed by position in column order: id, inspectId, inspectRemarkId,
            // inspectRemarkName, taskInspectId, taskRemarkSelected, taskRemarkSequence,
            // totalScore.
            _item = new InspectRemark(_tmpId,_tmpInspectId,_tmpInspectRemarkId,_tmpInspectRemarkName,_tmpTaskInspectId,_tmpTaskRemarkSelected,_tmpTaskRemarkSequence,_tmpTotalScore);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a read throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the shared statement only when the Callable itself is finalized, because every
        // rerun of the LiveData still needs it.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<InspectRemark>> findId(final long id) {
    // Uses the same row mapping as find, filtered by id. An id with no row gives an empty list
    // rather than null.
    final String _sql = "SELECT * FROM quality_inspect_remark where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound once, before the LiveData exists, so every rerun queries the same id.
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"quality_inspect_remark"}, false, new Callable<List<InspectRemark>>() {
      @Override
      public List<InspectRemark> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectId");
          final int _cursorIndexOfInspectRemarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectRemarkId");
          final int _cursorIndexOfInspectRemarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectRemarkName");
          final int _cursorIndexOfTaskInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInspectId");
          final int _cursorIndexOfTaskRemarkSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "taskRemarkSelected");
          final int _cursorIndexOfTaskRemarkSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "taskRemarkSequence");
          final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
          final List<InspectRemark> _result = new ArrayList<InspectRemark>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InspectRemark _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpInspectId;
            if (_cursor.isNull(_cursorIndexOfInspectId)) {
              _tmpInspectId = null;
            } else {
              _tmpInspectId = _cursor.getString(_cursorIndexOfInspectId);
            }
            final String _tmpInspectRemarkId;
            if (_cursor.isNull(_cursorIndexOfInspectRemarkId)) {
              _tmpInspectRemarkId = null;
            } else {
              _tmpInspectRemarkId = _cursor.getString(_cursorIndexOfInspectRemarkId);
            }
            final String _tmpInspectRemarkName;
            if (_cursor.isNull(_cursorIndexOfInspectRemarkName)) {
              _tmpInspectRemarkName = null;
            } else {
              _tmpInspectRemarkName = _cursor.getString(_cursorIndexOfInspectRemarkName);
            }
            final String _tmpTaskInspectId;
            if (_cursor.isNull(_cursorIndexOfTaskInspectId)) {
              _tmpTaskInspectId = null;
            } else {
              _tmpTaskInspectId = _cursor.getString(_cursorIndexOfTaskInspectId);
            }
            final boolean _tmpTaskRemarkSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTaskRemarkSelected);
            _tmpTaskRemarkSelected = _tmp != 0;
            final String _tmpTaskRemarkSequence;
            if (_cursor.isNull(_cursorIndexOfTaskRemarkSequence)) {
              _tmpTaskRemarkSequence = null;
            } else {
              _tmpTaskRemarkSequence = _cursor.getString(_cursorIndexOfTaskRemarkSequence);
            }
            final String _tmpTotalScore;
            if (_cursor.isNull(_cursorIndexOfTotalScore)) {
              _tmpTotalScore = null;
            } else {
              _tmpTotalScore = _cursor.getString(_cursorIndexOfTotalScore);
            }
            _item = new InspectRemark(_tmpId,_tmpInspectId,_tmpInspectRemarkId,_tmpInspectRemarkName,_tmpTaskInspectId,_tmpTaskRemarkSelected,_tmpTaskRemarkSequence,_tmpTotalScore);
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

  @Override
  public LiveData<List<InspectRemark>> findInspectId(final long inspectId) {
    // Same mapping as find, filtered on the inspectId column, with the argument bound as a long.
    final String _sql = "SELECT * FROM quality_inspect_remark where inspectId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once here; each later rerun keeps using this value.
    _statement.bindLong(_argIndex, inspectId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"quality_inspect_remark"}, false, new Callable<List<InspectRemark>>() {
      @Override
      public List<InspectRemark> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectId");
          final int _cursorIndexOfInspectRemarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectRemarkId");
          final int _cursorIndexOfInspectRemarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectRemarkName");
          final int _cursorIndexOfTaskInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInspectId");
          final int _cursorIndexOfTaskRemarkSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "taskRemarkSelected");
          final int _cursorIndexOfTaskRemarkSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "taskRemarkSequence");
          final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
          final List<InspectRemark> _result = new ArrayList<InspectRemark>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InspectRemark _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpInspectId;
            if (_cursor.isNull(_cursorIndexOfInspectId)) {
              _tmpInspectId = null;
            } else {
              _tmpInspectId = _cursor.getString(_cursorIndexOfInspectId);
            }
            final String _tmpInspectRemarkId;
            if (_cursor.isNull(_cursorIndexOfInspectRemarkId)) {
              _tmpInspectRemarkId = null;
            } else {
              _tmpInspectRemarkId = _cursor.getString(_cursorIndexOfInspectRemarkId);
            }
            final String _tmpInspectRemarkName;
            if (_cursor.isNull(_cursorIndexOfInspectRemarkName)) {
              _tmpInspectRemarkName = null;
            } else {
              _tmpInspectRemarkName = _cursor.getString(_cursorIndexOfInspectRemarkName);
            }
            final String _tmpTaskInspectId;
            if (_cursor.isNull(_cursorIndexOfTaskInspectId)) {
              _tmpTaskInspectId = null;
            } else {
              _tmpTaskInspectId = _cursor.getString(_cursorIndexOfTaskInspectId);
            }
            final boolean _tmpTaskRemarkSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTaskRemarkSelected);
            _tmpTaskRemarkSelected = _tmp != 0;
            final String _tmpTaskRemarkSequence;
            if (_cursor.isNull(_cursorIndexOfTaskRemarkSequence)) {
              _tmpTaskRemarkSequence = null;
            } else {
              _tmpTaskRemarkSequence = _cursor.getString(_cursorIndexOfTaskRemarkSequence);
            }
            final String _tmpTotalScore;
            if (_cursor.isNull(_cursorIndexOfTotalScore)) {
              _tmpTotalScore = null;
            } else {
              _tmpTotalScore = _cursor.getString(_cursorIndexOfTotalScore);
            }
            _item = new InspectRemark(_tmpId,_tmpInspectId,_tmpInspectRemarkId,_tmpInspectRemarkName,_tmpTaskInspectId,_tmpTaskRemarkSelected,_tmpTaskRemarkSequence,_tmpTotalScore);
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

  @Override
  public LiveData<List<InspectRemark>> findTaskInspectId(final long taskInspectId) {
    // Same mapping as find, filtered on the taskInspectId column, with the argument bound as a
    // long.
    final String _sql = "SELECT * FROM quality_inspect_remark where taskInspectId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, taskInspectId);
    // Tracking works on the whole table, so a change to any row reruns this query, including rows
    // with a different taskInspectId.
    return __db.getInvalidationTracker().createLiveData(new String[]{"quality_inspect_remark"}, false, new Callable<List<InspectRemark>>() {
      @Override
      public List<InspectRemark> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectId");
          final int _cursorIndexOfInspectRemarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectRemarkId");
          final int _cursorIndexOfInspectRemarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectRemarkName");
          final int _cursorIndexOfTaskInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInspectId");
          final int _cursorIndexOfTaskRemarkSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "taskRemarkSelected");
          final int _cursorIndexOfTaskRemarkSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "taskRemarkSequence");
          final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
          final List<InspectRemark> _result = new ArrayList<InspectRemark>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InspectRemark _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpInspectId;
            if (_cursor.isNull(_cursorIndexOfInspectId)) {
              _tmpInspectId = null;
            } else {
              _tmpInspectId = _cursor.getString(_cursorIndexOfInspectId);
            }
            final String _tmpInspectRemarkId;
            if (_cursor.isNull(_cursorIndexOfInspectRemarkId)) {
              _tmpInspectRemarkId = null;
            } else {
              _tmpInspectRemarkId = _cursor.getString(_cursorIndexOfInspectRemarkId);
            }
            final String _tmpInspectRemarkName;
            if (_cursor.isNull(_cursorIndexOfInspectRemarkName)) {
              _tmpInspectRemarkName = null;
            } else {
              _tmpInspectRemarkName = _cursor.getString(_cursorIndexOfInspectRemarkName);
            }
            final String _tmpTaskInspectId;
            if (_cursor.isNull(_cursorIndexOfTaskInspectId)) {
              _tmpTaskInspectId = null;
            } else {
              _tmpTaskInspectId = _cursor.getString(_cursorIndexOfTaskInspectId);
            }
            final boolean _tmpTaskRemarkSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTaskRemarkSelected);
            _tmpTaskRemarkSelected = _tmp != 0;
            final String _tmpTaskRemarkSequence;
            if (_cursor.isNull(_cursorIndexOfTaskRemarkSequence)) {
              _tmpTaskRemarkSequence = null;
            } else {
              _tmpTaskRemarkSequence = _cursor.getString(_cursorIndexOfTaskRemarkSequence);
            }
            final String _tmpTotalScore;
            if (_cursor.isNull(_cursorIndexOfTotalScore)) {
              _tmpTotalScore = null;
            } else {
              _tmpTotalScore = _cursor.getString(_cursorIndexOfTotalScore);
            }
            _item = new InspectRemark(_tmpId,_tmpInspectId,_tmpInspectRemarkId,_tmpInspectRemarkName,_tmpTaskInspectId,_tmpTaskRemarkSelected,_tmpTaskRemarkSequence,_tmpTotalScore);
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

  @Override
  public void insertAll(List<InspectRemark> inspectRemarks) {
    // Passes this DAO to the interface's default insertAll body, so that body works through this
    // class's methods.
    QualityInspectRemarkDao.DefaultImpls.insertAll(QualityInspectRemarkDao_Impl.this, inspectRemarks);
  }
}
