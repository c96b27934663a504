/*
 * Maps TaskPlace objects to rows of the quality_task_place table, keyed by _id. Insert, update and
 * delete each run one prepared adapter inside their own transaction. find and findTaskId return
 * LiveData lists that the database's invalidation tracker recomputes whenever the table changes. A
 * row is read back by column name into the four-argument TaskPlace constructor, and SQL NULL stays
 * a null String.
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

import com.telmetor.data.room.entity.quality.TaskPlace;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QualityTaskPlaceDao_Impl implements QualityTaskPlaceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TaskPlace> __insertionAdapterOfTaskPlace;

  private final EntityDeletionOrUpdateAdapter<TaskPlace> __deletionAdapterOfTaskPlace;

  private final EntityDeletionOrUpdateAdapter<TaskPlace> __updateAdapterOfTaskPlace;

  public QualityTaskPlaceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The three adapters are built once here, share the same database, and are reused by every
    // write call.
    this.__insertionAdapterOfTaskPlace = new EntityInsertionAdapter<TaskPlace>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an _id of 0 into NULL, so SQLite assigns the next row id. For
        // example, an object with _id 0 gets a new id, while _id 7 is inserted as 7, or replaces
        // the stored row 7 by OR REPLACE, as the DAO's REPLACE strategy asks.
        return "INSERT OR REPLACE INTO `quality_task_place` (`_id`,`taskId`,`place`,`totalScore`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskPlace value) {
        // _id is bound as a long, and the SQL above decides whether it is kept or replaced by a
        // new row id.
        stmt.bindLong(1, value.get_id());
        // The remaining columns bind NULL for a null getter result and the text otherwise, keeping
        // positions 2 to 4 in the column order of the SQL.
        if (value.getTaskId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskId());
        }
        if (value.getPlace() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPlace());
        }
        if (value.getTotalScore() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTotalScore());
        }
      }
    };
    this.__deletionAdapterOfTaskPlace = new EntityDeletionOrUpdateAdapter<TaskPlace>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `quality_task_place` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskPlace value) {
        // Only _id is bound, so the row with that key is removed whatever the other fields hold.
        stmt.bindLong(1, value.get_id());
      }
    };
    this.__updateAdapterOfTaskPlace = new EntityDeletionOrUpdateAdapter<TaskPlace>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT throws on a constraint violation, and update then ends its transaction without
        // marking it successful, so the change rolls back.
        return "UPDATE OR ABORT `quality_task_place` SET `_id` = ?,`taskId` = ?,`place` = ?,`totalScore` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskPlace value) {
        stmt.bindLong(1, value.get_id());
        if (value.getTaskId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskId());
        }
        if (value.getPlace() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPlace());
        }
        if (value.getTotalScore() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTotalScore());
        }
        // Position 5 is the WHERE key. With the same _id in SET the row keeps its key, and an _id
        // absent from the table updates zero rows without error.
        stmt.bindLong(5, value.get_id());
      }
    };
  }

  @Override
  public void insert(final TaskPlace qualityTaskPlace) {
    // Fails before any write if a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, the transaction is never marked successful and the finally block
    // rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskPlace.insert(qualityTaskPlace);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TaskPlace qualityTaskPlace) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows from handle is discarded.
      __deletionAdapterOfTaskPlace.handle(qualityTaskPlace);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TaskPlace qualityTaskPlace) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction pattern as insert, so an aborted update leaves the table unchanged.
      __updateAdapterOfTaskPlace.handle(qualityTaskPlace);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<TaskPlace>> find() {
    final String _sql = "SELECT * FROM quality_task_place";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reruns the Callable whenever quality_task_place changes. The statement, which has no bind
    // slots, is reused by every rerun and released only in finalize.
    return __db.getInvalidationTracker().createLiveData(new String[]{"quality_task_place"}, false, new Callable<List<TaskPlace>>() {
      @Override
      public List<TaskPlace> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once per run, and a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
          // An empty table gives an empty list, never null.
          final List<TaskPlace> _result = new ArrayList<TaskPlace>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TaskPlace _item;
            final long _tmpId;
            // _id is read without a NULL check, as the entity stores it as a primitive long.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTaskId;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmpTaskId = null;
            } else {
              _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            }
            final String _tmpPlaceId;
            if (_cursor.isNull(_cursorIndexOfPlaceId)) {
              _tmpPlaceId = null;
            } else {
              _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
            }
            final String _tmpTotalScore;
            if (_cursor.isNull(_cursorIndexOfTotalScore)) {
              _tmpTotalScore = null;
            } else {
              _tmpTotalScore = _cursor.getString(_cursorIndexOfTotalScore);
            }
            // Arguments go by position: _id, taskId, place, totalScore.
            _item = new TaskPlace(_tmpId,_tmpTaskId,_tmpPlaceId,_tmpTotalScore);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The finally block closes the cursor even when a read throws.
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
  public LiveData<List<TaskPlace>> findTaskId(final long taskId) {
    // Same mapping as find, filtered on taskId, with the argument bound once as a long. Every
    // rerun uses that same value, while a change to any row of the table triggers a rerun.
    final String _sql = "SELECT * FROM quality_task_place where taskId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, taskId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"quality_task_place"}, false, new Callable<List<TaskPlace>>() {
      @Override
      public List<TaskPlace> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
          final List<TaskPlace> _result = new ArrayList<TaskPlace>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TaskPlace _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTaskId;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmpTaskId = null;
            } else {
              _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            }
            final String _tmpPlaceId;
            if (_cursor.isNull(_cursorIndexOfPlaceId)) {
              _tmpPlaceId = null;
            } else {
              _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
            }
            final String _tmpTotalScore;
            if (_cursor.isNull(_cursorIndexOfTotalScore)) {
              _tmpTotalScore = null;
            } else {
              _tmpTotalScore = _cursor.getString(_cursorIndexOfTotalScore);
            }
            _item = new TaskPlace(_tmpId,_tmpTaskId,_tmpPlaceId,_tmpTotalScore);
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
  public void insertAll(List<TaskPlace> taskPlaces) {
    // Hands this DAO to the interface's default insertAll body, which then works through this
    // class's methods.
    QualityTaskPlaceDao.DefaultImpls.insertAll(QualityTaskPlaceDao_Impl.this, taskPlaces);
  }
}
