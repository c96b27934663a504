/*
 * Stores SignTypeRes objects in the sign_type table, matched by their string id, through Room.
 * Each write method makes one adapter call inside its own transaction: insert() and insertAll()
 * replace on conflict, delete() removes by id, and update() rewrites all four columns of the row
 * carrying the entity's id. getSignType() and getSignTypeBy() return LiveData that re-queries
 * whenever sign_type changes. getSignTypeBY() and getSignTypeByContent() query once on the calling
 * thread and release their statement before returning.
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

import com.telmetor.modules.double_sign.net.res.SignTypeRes;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class SignTypeDao_Impl implements SignTypeDao {
  /**
   * Database that every adapter and query uses; it also provides the transactions and the
   * invalidation tracker behind the LiveData reads.
   */
  private final RoomDatabase __db;

  /**
   * Used by insert(): a row whose id conflicts replaces the existing row.
   */
  private final EntityInsertionAdapter<SignTypeRes> __insertionAdapterOfSignTypeRes;

  /**
   * Same SQL and binding as __insertionAdapterOfSignTypeRes; only insertAll() uses it.
   */
  private final EntityInsertionAdapter<SignTypeRes> __insertionAdapterOfSignTypeRes_1;

  /**
   * Deletes the row whose id equals the entity's id. A null id binds NULL, and id = NULL matches
   * no row in SQL, so nothing is deleted.
   */
  private final EntityDeletionOrUpdateAdapter<SignTypeRes> __deletionAdapterOfSignTypeRes;

  /**
   * Rewrites every column of the row matched by id; if no row has that id, nothing changes and no
   * error is raised.
   */
  private final EntityDeletionOrUpdateAdapter<SignTypeRes> __updateAdapterOfSignTypeRes;

  public SignTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSignTypeRes = new EntityInsertionAdapter<SignTypeRes>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `sign_type` (`isChecked`,`content`,`id`,`wkorder`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SignTypeRes value) {
        final int _tmp;
        // isChecked is stored as 1 or 0, and both reads turn any nonzero value back into true.
        _tmp = value.isChecked() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
        if (value.getWkorder() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWkorder());
        }
      }
    };
    this.__insertionAdapterOfSignTypeRes_1 = new EntityInsertionAdapter<SignTypeRes>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `sign_type` (`isChecked`,`content`,`id`,`wkorder`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SignTypeRes value) {
        final int _tmp;
        _tmp = value.isChecked() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
        if (value.getWkorder() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWkorder());
        }
      }
    };
    this.__deletionAdapterOfSignTypeRes = new EntityDeletionOrUpdateAdapter<SignTypeRes>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `sign_type` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SignTypeRes value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfSignTypeRes = new EntityDeletionOrUpdateAdapter<SignTypeRes>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement with an exception, which leaves
        // the transaction in update() unmarked so that it rolls back.
        return "UPDATE OR ABORT `sign_type` SET `isChecked` = ?,`content` = ?,`id` = ?,`wkorder` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SignTypeRes value) {
        final int _tmp;
        _tmp = value.isChecked() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
        if (value.getWkorder() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWkorder());
        }
        // Position 5 fills the WHERE clause with the same id bound at position 3, so the matched
        // row keeps its id; for example, an entity with id "7" rewrites the row whose id is "7".
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final SignTypeRes signTypeRes) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // write back; insertAll(), delete() and update() follow the same pattern.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSignTypeRes.insert(signTypeRes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final SignTypeRes signTypeRes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Despite the name this writes one entity, with OR REPLACE as insert() does.
      __insertionAdapterOfSignTypeRes_1.insert(signTypeRes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SignTypeRes signTypeRes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() binds the entity and runs the DELETE; the returned count of removed rows is
      // discarded.
      __deletionAdapterOfSignTypeRes.handle(signTypeRes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SignTypeRes signTypeRes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSignTypeRes.handle(signTypeRes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<SignTypeRes>> getSignType() {
    final String _sql = "SELECT * FROM sign_type";
    // This no-argument statement lives with the callable and is reused on every re-query until
    // finalize() releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs the callable whenever sign_type is invalidated, for example after insert() or
    // delete() through this database, and emits the new list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sign_type"}, false, new Callable<List<SignTypeRes>>() {
      @Override
      public List<SignTypeRes> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWkorder = CursorUtil.getColumnIndexOrThrow(_cursor, "wkorder");
          // Returns an empty list when the table has no rows. Each entity is built through its
          // four-argument constructor, in the order isChecked, content, id, wkorder.
          final List<SignTypeRes> _result = new ArrayList<SignTypeRes>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SignTypeRes _item;
            final boolean _tmpChecked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfChecked);
            _tmpChecked = _tmp != 0;
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpWkorder;
            _tmpWkorder = _cursor.getString(_cursorIndexOfWkorder);
            _item = new SignTypeRes(_tmpChecked,_tmpContent,_tmpId,_tmpWkorder);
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
  public LiveData<SignTypeRes> getSignTypeBy(final String id) {
    final String _sql = "SELECT * FROM sign_type WHERE id= ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The id is bound once here, so every re-query of this LiveData looks up the same id; a null
    // id binds NULL and finds no row.
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"sign_type"}, false, new Callable<SignTypeRes>() {
      @Override
      public SignTypeRes call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWkorder = CursorUtil.getColumnIndexOrThrow(_cursor, "wkorder");
          final SignTypeRes _result;
          // LIMIT 1 gives at most one row; with none, the LiveData emits null instead of throwing.
          if(_cursor.moveToFirst()) {
            final boolean _tmpChecked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfChecked);
            _tmpChecked = _tmp != 0;
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpWkorder;
            _tmpWkorder = _cursor.getString(_cursorIndexOfWkorder);
            _result = new SignTypeRes(_tmpChecked,_tmpContent,_tmpId,_tmpWkorder);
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
  public SignTypeRes getSignTypeBY(final String id) {
    // Same lookup as getSignTypeBy(), but run once and synchronously; it returns null when no row
    // has the id.
    final String _sql = "SELECT * FROM sign_type WHERE id= ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWkorder = CursorUtil.getColumnIndexOrThrow(_cursor, "wkorder");
      final SignTypeRes _result;
      if(_cursor.moveToFirst()) {
        final boolean _tmpChecked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfChecked);
        _tmpChecked = _tmp != 0;
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpWkorder;
        _tmpWkorder = _cursor.getString(_cursorIndexOfWkorder);
        _result = new SignTypeRes(_tmpChecked,_tmpContent,_tmpId,_tmpWkorder);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This method alone owns the statement, so it releases it after closing the cursor.
      _statement.release();
    }
  }

  @Override
  public String getSignTypeByContent(final String id) {
    final String _sql = "SELECT content FROM sign_type WHERE id= ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // Index 0 is the content column, because the query selects exactly one column.
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
