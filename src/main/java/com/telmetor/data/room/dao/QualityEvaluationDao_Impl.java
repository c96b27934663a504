/*
 * Stores and reads Evaluation rows of quality_evaluation through Room. The constructor builds
 * three statement adapters once. Insert, delete and update each run one of them inside a
 * transaction on __db, which commits only if the adapter returns normally. Every write binds the
 * same eight columns in one fixed order, _id first and then the seven string fields, and both
 * queries read the columns back by name into Evaluation's constructor in that order. The queries
 * return LiveData tied to the invalidation tracker of __db, so a commit through any of the writes
 * gives an active observer a freshly read list.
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

import com.telmetor.data.room.entity.quality.Evaluation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the quality_evaluation table, keyed by the auto-generated _id. The two queries
 * read the same table, ordered by _id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QualityEvaluationDao_Impl implements QualityEvaluationDao {
  // The one database that every adapter, transaction and query here runs against; the LiveData
  // queries also register with it for invalidation.
  private final RoomDatabase __db;

  // Created once in the constructor and reused by every insert call.
  private final EntityInsertionAdapter<Evaluation> __insertionAdapterOfEvaluation;

  // Matches rows by _id alone; the other fields of the passed Evaluation play no part in a delete.
  private final EntityDeletionOrUpdateAdapter<Evaluation> __deletionAdapterOfEvaluation;

  // Writes all eight columns of the row whose _id equals the Evaluation's own _id.
  private final EntityDeletionOrUpdateAdapter<Evaluation> __updateAdapterOfEvaluation;

  public QualityEvaluationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR ABORT makes a key conflict fail with an exception, for example inserting _id 5 while row
    // 5 exists; insert then skips setTransactionSuccessful, so nothing is committed.
    this.__insertionAdapterOfEvaluation = new EntityInsertionAdapter<Evaluation>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an _id of 0 into NULL, so SQLite assigns the next row id.
        return "INSERT OR ABORT INTO `quality_evaluation` (`_id`,`taskId`,`checkResult`,`checkType`,`handlerName`,`remark`,`standardMethod`,`totalScore`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Evaluation value) {
        // The id is a primitive long, so it is always bound: 0 reaches nullif and gets a new row
        // id, while 7 is stored as 7. Each string field below binds SQL NULL when it is null, so a
        // null remark reads back as null.
        stmt.bindLong(1, value.get_id());
        if (value.getTaskId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskId());
        }
        if (value.getCheckResult() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCheckResult());
        }
        if (value.getCheckType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCheckType());
        }
        if (value.getHandlerName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHandlerName());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRemark());
        }
        if (value.getStandardMethod() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStandardMethod());
        }
        if (value.getTotalScore() == null) {
          stmt.bindNull(8);
        } else {
          // totalScore is a String, so a score such as 85 is bound as the text "85" and read back
          // with getString.
          stmt.bindString(8, value.getTotalScore());
        }
      }
    };
    // Only _id is bound; an Evaluation whose _id matches no row leaves the table unchanged and
    // raises no error.
    this.__deletionAdapterOfEvaluation = new EntityDeletionOrUpdateAdapter<Evaluation>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `quality_evaluation` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Evaluation value) {
        stmt.bindLong(1, value.get_id());
      }
    };
    this.__updateAdapterOfEvaluation = new EntityDeletionOrUpdateAdapter<Evaluation>(__db) {
      @Override
      public String createQuery() {
        // Parameter 9 repeats _id for the WHERE clause.
        return "UPDATE OR ABORT `quality_evaluation` SET `_id` = ?,`taskId` = ?,`checkResult` = ?,`checkType` = ?,`handlerName` = ?,`remark` = ?,`standardMethod` = ?,`totalScore` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Evaluation value) {
        // _id is set to the same value the WHERE clause matches on, so an update never moves a row
        // to a new key: for _id 12 it runs SET _id = 12 ... WHERE _id = 12.
        stmt.bindLong(1, value.get_id());
        if (value.getTaskId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskId());
        }
        if (value.getCheckResult() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCheckResult());
        }
        if (value.getCheckType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCheckType());
        }
        if (value.getHandlerName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHandlerName());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRemark());
        }
        if (value.getStandardMethod() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStandardMethod());
        }
        if (value.getTotalScore() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTotalScore());
        }
        stmt.bindLong(9, value.get_id());
      }
    };
  }

  // The check rejects a call to this blocking insert from inside a suspending Room transaction. If
  // the adapter throws, setTransactionSuccessful is skipped and endTransaction in the finally
  // block rolls the insert back.
  @Override
  public void insert(final Evaluation obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEvaluation.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handle returns the number of deleted rows, but the count is dropped here, so callers cannot
  // tell whether any row matched. It commits or rolls back the same way insert does.
  @Override
  public void delete(final Evaluation obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEvaluation.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // UPDATE OR ABORT throws on a constraint conflict, and that rolls back here. An _id with no row
  // updates nothing and is not reported, because the row count from handle is dropped.
  @Override
  public void update(final Evaluation obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfEvaluation.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The statement is acquired and bound once per call, then run again each time the LiveData
  // recomputes; rows come newest _id first.
  @Override
  public LiveData<List<Evaluation>> findTaskId(final long taskId) {
    final String _sql = "select * from quality_evaluation where taskId= ? order by _id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Index 1 is the only ? in the query, and taskId is bound to it as a long.
    _statement.bindLong(_argIndex, taskId);
    // Listing quality_evaluation makes any committed write to that table re-run call() while the
    // LiveData has an active observer; false means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"quality_evaluation"}, false, new Callable<List<Evaluation>>() {
      @Override
      public List<Evaluation> call() throws Exception {
        // With false and null, the cursor is read as it is, with no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name on each run, so the order in which SELECT * returns them
          // does not matter; a missing column throws rather than reading a wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfCheckResult = CursorUtil.getColumnIndexOrThrow(_cursor, "checkResult");
          final int _cursorIndexOfCheckType = CursorUtil.getColumnIndexOrThrow(_cursor, "checkType");
          final int _cursorIndexOfHandlerName = CursorUtil.getColumnIndexOrThrow(_cursor, "handlerName");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfStandardMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "standardMethod");
          final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
          // Capacity comes from the row count; no rows gives an empty list, never null, so
          // observers still receive an empty result.
          final List<Evaluation> _result = new ArrayList<Evaluation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Evaluation _item;
            final long _tmpId;
            // _id is read without a null check, since insert always binds a value or lets SQLite
            // assign one; each of the seven string columns keeps SQL NULL as null.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTaskId;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmpTaskId = null;
            } else {
              _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            }
            final String _tmpCheckResult;
            if (_cursor.isNull(_cursorIndexOfCheckResult)) {
              _tmpCheckResult = null;
            } else {
              _tmpCheckResult = _cursor.getString(_cursorIndexOfCheckResult);
            }
            final String _tmpCheckType;
            if (_cursor.isNull(_cursorIndexOfCheckType)) {
              _tmpCheckType = null;
            } else {
              _tmpCheckType = _cursor.getString(_cursorIndexOfCheckType);
            }
            final String _tmpHandlerName;
            if (_cursor.isNull(_cursorIndexOfHandlerName)) {
              _tmpHandlerName = null;
            } else {
              _tmpHandlerName = _cursor.getString(_cursorIndexOfHandlerName);
            }
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            final String _tmpStandardMethod;
            if (_cursor.isNull(_cursorIndexOfStandardMethod)) {
              _tmpStandardMethod = null;
            } else {
              _tmpStandardMethod = _cursor.getString(_cursorIndexOfStandardMethod);
            }
            final String _tmpTotalScore;
            if (_cursor.isNull(_cursorIndexOfTotalScore)) {
              _tmpTotalScore = null;
            } else {
              _tmpTotalScore = _cursor.getString(_cursorIndexOfTotalScore);
            }
            // The arguments follow the same column order the adapters bind in.
            _item = new Evaluation(_tmpId,_tmpTaskId,_tmpCheckResult,_tmpCheckType,_tmpHandlerName,_tmpRemark,_tmpStandardMethod,_tmpTotalScore);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, also when reading throws; the statement itself
          // stays for the next run.
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is garbage-collected, because every
      // recompute of the LiveData reuses _statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Evaluation>> find() {
    // Same read as findTaskId but over all rows, newest _id first; no argument is bound.
    final String _sql = "SELECT * FROM quality_evaluation order by _id desc";
    // Zero arguments, since the query has no ?.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"quality_evaluation"}, false, new Callable<List<Evaluation>>() {
      @Override
      public List<Evaluation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfCheckResult = CursorUtil.getColumnIndexOrThrow(_cursor, "checkResult");
          final int _cursorIndexOfCheckType = CursorUtil.getColumnIndexOrThrow(_cursor, "checkType");
          final int _cursorIndexOfHandlerName = CursorUtil.getColumnIndexOrThrow(_cursor, "handlerName");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfStandardMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "standardMethod");
          final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
          final List<Evaluation> _result = new ArrayList<Evaluation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Evaluation _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTaskId;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmpTaskId = null;
            } else {
              _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            }
            final String _tmpCheckResult;
            if (_cursor.isNull(_cursorIndexOfCheckResult)) {
              _tmpCheckResult = null;
            } else {
              _tmpCheckResult = _cursor.getString(_cursorIndexOfCheckResult);
            }
            final String _tmpCheckType;
            if (_cursor.isNull(_cursorIndexOfCheckType)) {
              _tmpCheckType = null;
            } else {
              _tmpCheckType = _cursor.getString(_cursorIndexOfCheckType);
            }
            final String _tmpHandlerName;
            if (_cursor.isNull(_cursorIndexOfHandlerName)) {
              _tmpHandlerName = null;
            } else {
              _tmpHandlerName = _cursor.getString(_cursorIndexOfHandlerName);
            }
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            final String _tmpStandardMethod;
            if (_cursor.isNull(_cursorIndexOfStandardMethod)) {
              _tmpStandardMethod = null;
            } else {
              _tmpStandardMethod = _cursor.getString(_cursorIndexOfStandardMethod);
            }
            final String _tmpTotalScore;
            if (_cursor.isNull(_cursorIndexOfTotalScore)) {
              _tmpTotalScore = null;
            } else {
              _tmpTotalScore = _cursor.getString(_cursorIndexOfTotalScore);
            }
            _item = new Evaluation(_tmpId,_tmpTaskId,_tmpCheckResult,_tmpCheckType,_tmpHandlerName,_tmpRemark,_tmpStandardMethod,_tmpTotalScore);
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
  public void insertAll(final List<Evaluation> list) {
    // Delegates to the default body declared on QualityEvaluationDao; no transaction is opened
    // here.
    QualityEvaluationDao.DefaultImpls.insertAll(this, list);
  }
}
