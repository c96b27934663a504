/*
 * Implements QualityInspectImgDao for the quality_inspect_img table through Room. The constructor
 * builds three statement adapters once, and insert, delete and update then bind one InspectImg
 * through them, each inside its own transaction on the shared RoomDatabase. find2, getAll and
 * findTaskInspectId2 run their query on the calling thread and return a snapshot. find, findId and
 * findTaskInspectId return LiveData that reruns its query whenever the table is invalidated.
 * Delete and update match rows by taskInspectId, so one call can touch every row that shares that
 * value.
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

import com.telmetor.data.room.entity.quality.InspectImg;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class QualityInspectImgDao_Impl implements QualityInspectImgDao {
  /**
   * The database shared by every adapter and query. Writes go through its transaction methods, and
   * the LiveData queries go through its invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT text and binds one entity per call. It is reused across every insert.
   */
  private final EntityInsertionAdapter<InspectImg> __insertionAdapterOfInspectImg;

  /**
   * Deletes by taskInspectId rather than by a single-row key, so deleting one InspectImg removes
   * every row whose taskInspectId equals its own.
   */
  private final EntityDeletionOrUpdateAdapter<InspectImg> __deletionAdapterOfInspectImg;

  /**
   * Updates rows matched by taskInspectId. Every matching row receives the same five column values
   * from the entity.
   */
  private final EntityDeletionOrUpdateAdapter<InspectImg> __updateAdapterOfInspectImg;

  /**
   * Only wires the adapters to __db. They must exist before insert, delete or update are called,
   * which the final fields guarantee.
   */
  public QualityInspectImgDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInspectImg = new EntityInsertionAdapter<InspectImg>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, as the DAO's REPLACE strategy asks, a row with a stored key replaces
        // the stored row.
        return "INSERT OR REPLACE INTO `quality_inspect_img` (`sequence`,`taskInspectId`,`id`,`attachId`,`url`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InspectImg value) {
        // Positions 1 to 5 follow the column order in the INSERT text, so reordering either side
        // breaks the mapping. A null field is bound explicitly as SQL NULL because bindString
        // takes a non-null value.
        if (value.getSequence() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSequence());
        }
        if (value.getTaskInspectId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskInspectId());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
        if (value.getAttachId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAttachId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
      }
    };
    this.__deletionAdapterOfInspectImg = new EntityDeletionOrUpdateAdapter<InspectImg>(__db) {
      @Override
      public String createQuery() {
        // With `= ?`, a NULL taskInspectId never equals anything in SQL, so an entity whose
        // taskInspectId is null deletes no rows.
        return "DELETE FROM `quality_inspect_img` WHERE `taskInspectId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InspectImg value) {
        // The only bound value is taskInspectId. The other fields of the entity play no part in
        // choosing which rows go.
        if (value.getTaskInspectId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTaskInspectId());
        }
      }
    };
    this.__updateAdapterOfInspectImg = new EntityDeletionOrUpdateAdapter<InspectImg>(__db) {
      @Override
      public String createQuery() {
        // SET and WHERE both use taskInspectId, so the update finds rows by the entity's current
        // taskInspectId and can never change that column to a new value. OR ABORT makes a
        // constraint conflict fail the statement, which throws out of update before the
        // transaction is marked successful.
        return "UPDATE OR ABORT `quality_inspect_img` SET `sequence` = ?,`taskInspectId` = ?,`id` = ?,`attachId` = ?,`url` = ? WHERE `taskInspectId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InspectImg value) {
        // Positions 1 to 5 fill the SET list in its written order, the same order the INSERT uses.
        if (value.getSequence() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSequence());
        }
        if (value.getTaskInspectId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskInspectId());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
        if (value.getAttachId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAttachId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        // Position 6 is the WHERE value, the same taskInspectId again. If it is null, no row
        // matches and the update changes nothing.
        if (value.getTaskInspectId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTaskInspectId());
        }
      }
    };
  }

  @Override
  public void insert(InspectImg inspectImg) {
    // Room's guard against calling this blocking method from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped, and endTransaction in the
    // finally block then rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfInspectImg.insert(inspectImg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(InspectImg inspectImg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity, runs the DELETE and returns the number of rows removed. That
      // count is discarded, so deleting a taskInspectId with no stored rows passes silently.
      __deletionAdapterOfInspectImg.handle(inspectImg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(InspectImg inspectImg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, a count of zero (no row has this taskInspectId) is not reported to the
      // caller.
      __updateAdapterOfInspectImg.handle(inspectImg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<InspectImg>> find() {
    // Same SQL as find2 and getAll, but observable.
    final String _sql = "SELECT * FROM quality_inspect_img";
    // The 0 is the number of bind arguments. acquire hands out a pooled statement that must be
    // released when no longer needed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Callable reruns whenever quality_inspect_img is invalidated while the LiveData is
    // active. false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"quality_inspect_img"}, false, new Callable<List<InspectImg>>() {
      @Override
      public List<InspectImg> call() throws Exception {
        // Runs on each refresh. false means the cursor is not copied, and null means there is no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name on each run. A missing column throws instead of
          // silently reading the wrong field.
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfTaskInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInspectId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAttachId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachId");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          // Pre-sized to the row count. An empty table yields an empty list, never null.
          final List<InspectImg> _result = new ArrayList<InspectImg>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InspectImg _item;
            final String _tmpSequence;
            // getString returns null for a SQL NULL, so any field of the built InspectImg may be
            // null.
            _tmpSequence = _cursor.getString(_cursorIndexOfSequence);
            final String _tmpTaskInspectId;
            _tmpTaskInspectId = _cursor.getString(_cursorIndexOfTaskInspectId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpAttachId;
            _tmpAttachId = _cursor.getString(_cursorIndexOfAttachId);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item = new InspectImg(_tmpSequence,_tmpTaskInspectId,_tmpId,_tmpAttachId,_tmpUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run, because the statement stays bound for later
          // refreshes.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to the pool only when this Callable is garbage-collected, since
        // the LiveData may rerun it until then.
        _statement.release();
      }
    });
  }

  @Override
  public List<InspectImg> find2() {
    // Blocking variant: the query runs on the calling thread, and the returned list does not
    // follow later table changes.
    final String _sql = "SELECT * FROM quality_inspect_img";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfTaskInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInspectId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAttachId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachId");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      // Same mapping as in find. Each row becomes one InspectImg in cursor order, and no ORDER BY
      // is given.
      final List<InspectImg> _result = new ArrayList<InspectImg>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InspectImg _item;
        final String _tmpSequence;
        _tmpSequence = _cursor.getString(_cursorIndexOfSequence);
        final String _tmpTaskInspectId;
        _tmpTaskInspectId = _cursor.getString(_cursorIndexOfTaskInspectId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpAttachId;
        _tmpAttachId = _cursor.getString(_cursorIndexOfAttachId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item = new InspectImg(_tmpSequence,_tmpTaskInspectId,_tmpId,_tmpAttachId,_tmpUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released at once, unlike in the LiveData queries, because nothing will run this statement
      // again.
      _statement.release();
    }
  }

  @Override
  public List<InspectImg> getAll() {
    // Identical SQL and mapping to find2, so for the same table state both return equal lists.
    final String _sql = "SELECT * FROM quality_inspect_img";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfTaskInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInspectId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAttachId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachId");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final List<InspectImg> _result = new ArrayList<InspectImg>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InspectImg _item;
        final String _tmpSequence;
        _tmpSequence = _cursor.getString(_cursorIndexOfSequence);
        final String _tmpTaskInspectId;
        _tmpTaskInspectId = _cursor.getString(_cursorIndexOfTaskInspectId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpAttachId;
        _tmpAttachId = _cursor.getString(_cursorIndexOfAttachId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item = new InspectImg(_tmpSequence,_tmpTaskInspectId,_tmpId,_tmpAttachId,_tmpUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<InspectImg>> findId(String id) {
    // A null id binds NULL, and `id = NULL` matches nothing in SQL, so the list is then empty
    // rather than the whole table.
    final String _sql = "SELECT * FROM quality_inspect_img where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite argument positions start at 1.
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The id was bound once above, so every refresh of this LiveData queries the same id.
    // Observing a different id needs a new call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"quality_inspect_img"}, false, new Callable<List<InspectImg>>() {
      @Override
      public List<InspectImg> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfTaskInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInspectId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAttachId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachId");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final List<InspectImg> _result = new ArrayList<InspectImg>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InspectImg _item;
            final String _tmpSequence;
            _tmpSequence = _cursor.getString(_cursorIndexOfSequence);
            final String _tmpTaskInspectId;
            _tmpTaskInspectId = _cursor.getString(_cursorIndexOfTaskInspectId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpAttachId;
            _tmpAttachId = _cursor.getString(_cursorIndexOfAttachId);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item = new InspectImg(_tmpSequence,_tmpTaskInspectId,_tmpId,_tmpAttachId,_tmpUrl);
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
  public LiveData<InspectImg> findTaskInspectId(String taskInspectId) {
    // Uses limit 1 with no ORDER BY. When several rows share the taskInspectId, SQLite decides
    // which one comes back.
    final String _sql = "SELECT * FROM quality_inspect_img where taskInspectId=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (taskInspectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskInspectId);
    }
    // This Callable yields a single InspectImg, or null, instead of a list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"quality_inspect_img"}, false, new Callable<InspectImg>() {
      @Override
      public InspectImg call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfTaskInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInspectId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAttachId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachId");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final InspectImg _result;
          // moveToFirst is false when nothing matches, so the LiveData emits null instead of
          // throwing. Observers must handle null.
          if (_cursor.moveToFirst()) {
            final String _tmpSequence;
            _tmpSequence = _cursor.getString(_cursorIndexOfSequence);
            final String _tmpTaskInspectId;
            _tmpTaskInspectId = _cursor.getString(_cursorIndexOfTaskInspectId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpAttachId;
            _tmpAttachId = _cursor.getString(_cursorIndexOfAttachId);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _result = new InspectImg(_tmpSequence,_tmpTaskInspectId,_tmpId,_tmpAttachId,_tmpUrl);
          } else {
            _result = null;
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
  public InspectImg findTaskInspectId2(String taskInspectId) {
    // Blocking counterpart of findTaskInspectId, with the same SQL and the same row choice when
    // several rows match.
    final String _sql = "SELECT * FROM quality_inspect_img where taskInspectId=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (taskInspectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskInspectId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfTaskInspectId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInspectId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAttachId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachId");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final InspectImg _result;
      if (_cursor.moveToFirst()) {
        final String _tmpSequence;
        _tmpSequence = _cursor.getString(_cursorIndexOfSequence);
        final String _tmpTaskInspectId;
        _tmpTaskInspectId = _cursor.getString(_cursorIndexOfTaskInspectId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpAttachId;
        _tmpAttachId = _cursor.getString(_cursorIndexOfAttachId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result = new InspectImg(_tmpSequence,_tmpTaskInspectId,_tmpId,_tmpAttachId,_tmpUrl);
      } else {
        // No match, which includes any null taskInspectId, returns null, and callers must check
        // for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Cursor and statement are both released even if mapping throws, so the pooled statement is
      // not leaked.
      _statement.release();
    }
  }

  @Override
  public void insertAll(List<InspectImg> list) {
    // Delegates to the interface's DefaultImpls helper, passing this DAO as the instance to act
    // on. No transaction is opened here.
    QualityInspectImgDao.DefaultImpls.insertAll(this, list);
  }

  @Override
  public void deleteAll(List<InspectImg> list) {
    // Same delegation for deleteAll. Any row removal it performs through delete works by
    // taskInspectId, so one element can remove several rows.
    QualityInspectImgDao.DefaultImpls.deleteAll(this, list);
  }
}
