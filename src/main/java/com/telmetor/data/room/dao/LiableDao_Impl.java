/*
 * Stores Liable rows in the liable table through Room's statement adapters and reads them back as
 * a live list. Each write method opens a transaction, runs one adapter and commits. If the adapter
 * throws, the commit is skipped, endTransaction rolls back and the exception reaches the caller.
 * find returns LiveData whose query reruns whenever a write through this database invalidates the
 * liable table.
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

import com.telmetor.modules.double_sign.net.res.Liable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the liable table, keyed by the auto-generated id. Liable is the double-sign
 * response class, so taskName (typed Any) is stored as its text and read back as a String.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LiableDao_Impl implements LiableDao {
  private final RoomDatabase __db;

  // A prepared INSERT that bind fills per entity; insert and insertAll both use it.
  private final EntityInsertionAdapter<Liable> __insertionAdapterOfLiable;

  private final EntityDeletionOrUpdateAdapter<Liable> __deletionAdapterOfLiable;

  private final EntityDeletionOrUpdateAdapter<Liable> __updateAdapterOfLiable;

  // All three adapters are built once here and reuse their compiled statements.
  public LiableDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLiable = new EntityInsertionAdapter<Liable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next row id.
        return "INSERT OR ABORT INTO `liable` (`id`,`taskId`,`taskName`,`userId`,`petName`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Liable value) {
        // An unsaved Liable with id 0 reaches the nullif in the query and gets a fresh row id. Any
        // other id is stored as given, and a clash with an existing row aborts the insert.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTaskId());
        if (value.getTaskName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTaskName().toString());
        }
        stmt.bindLong(4, value.getUserId());
        if (value.getPetName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPetName());
        }
      }
    };
    // Deletes by id alone; a Liable whose id matches no row changes nothing.
    this.__deletionAdapterOfLiable = new EntityDeletionOrUpdateAdapter<Liable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `liable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Liable value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLiable = new EntityDeletionOrUpdateAdapter<Liable>(__db) {
      @Override
      public String createQuery() {
        // Parameter 6 repeats id for the WHERE clause.
        return "UPDATE OR ABORT `liable` SET `id` = ?,`taskId` = ?,`taskName` = ?,`userId` = ?,`petName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Liable value) {
        // SET id takes the same value as the WHERE id in parameter 6, so an update never changes
        // id. A Liable whose id has no row updates nothing.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTaskId());
        if (value.getTaskName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTaskName().toString());
        }
        stmt.bindLong(4, value.getUserId());
        if (value.getPetName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPetName());
        }
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public void insert(final Liable liable) {
    // Room's check that this blocking call is not made while a suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLiable.insert(liable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same path as insert: one entity in one transaction.
  @Override
  public void insertAll(final Liable liable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLiable.insert(liable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Liable liable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLiable.handle(liable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Liable liable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLiable.handle(liable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns at once. The query runs on Room's executor when the LiveData is observed, and again
  // after each change to liable.
  @Override
  public LiveData<List<Liable>> find() {
    final String _sql = "SELECT * FROM liable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells the invalidation tracker which writes rerun the Callable; false means
    // the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"liable"}, false, new Callable<List<Liable>>() {
      @Override
      public List<Liable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // A missing column throws here rather than reading a wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfPetName = CursorUtil.getColumnIndexOrThrow(_cursor, "petName");
          // Each run builds a new list sized to the row count; an empty table gives an empty list.
          final List<Liable> _result = new ArrayList<Liable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Liable _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpTaskId;
            _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
            final Object _tmpTaskName;
            if (_cursor.isNull(_cursorIndexOfTaskName)) {
              _tmpTaskName = null;
            } else {
              _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
            }
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpPetName;
            if (_cursor.isNull(_cursorIndexOfPetName)) {
              _tmpPetName = null;
            } else {
              _tmpPetName = _cursor.getString(_cursorIndexOfPetName);
            }
            // The constructor takes the fields in a different order from the columns: id, petName,
            // taskId, taskName, userId.
            _item = new Liable(_tmpId,_tmpPetName,_tmpTaskId,_tmpTaskName,_tmpUserId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when the Callable is collected, not after each run, because
      // the LiveData reruns the same statement on every invalidation.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
