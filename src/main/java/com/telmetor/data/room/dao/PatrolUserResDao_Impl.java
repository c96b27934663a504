/*
 * Maps PatrolUserRes objects to rows of the patrol_user table and back. The constructor builds one
 * statement adapter, which insert() runs inside its own transaction. find() gives Room's
 * invalidation tracker a query callable, so the returned LiveData re-runs the full-table select
 * and rebuilds the whole list whenever patrol_user changes while it is observed. The adapter and
 * the reader depend on the same column names of patrol_user, so a column change must be made in
 * both.
 */
package com.telmetor.data.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telmetor.modules.double_sign.net.res.PatrolUserRes;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the patrol_user table: one insert, and a LiveData of every row that re-queries
 * whenever the table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PatrolUserResDao_Impl implements PatrolUserResDao {
  // Database handle used by the insert adapter, by the transaction calls in insert() and by the
  // query in find().
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert() call.
  private final EntityInsertionAdapter<PatrolUserRes> __insertionAdapterOfPatrolUserRes;

  public PatrolUserResDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPatrolUserRes = new EntityInsertionAdapter<PatrolUserRes>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an _id of 0 into NULL, so SQLite assigns the next row id; any other
        // _id (the constructor default is 1) is inserted as given and aborts if it is already used.
        return "INSERT OR ABORT INTO `patrol_user` (`_id`,`isChecked`,`allFirstLetter`,`firstLetter`,`userId`,`userName`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PatrolUserRes value) {
        // Binding order must match the column list in createQuery: _id, isChecked, allFirstLetter,
        // firstLetter, userId, userName.
        stmt.bindLong(1, value.get_id());
        final int _tmp;
        // The boolean is stored as an integer, with true as 1 and false as 0.
        _tmp = value.isChecked() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // Each nullable string is bound as SQL NULL instead of being passed to bindString.
        if (value.getAllFirstLetter() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAllFirstLetter());
        }
        if (value.getFirstLetter() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFirstLetter());
        }
        stmt.bindLong(5, value.getUserId());
        if (value.getUserName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserName());
        }
      }
    };
  }

  @Override
  public void insert(final PatrolUserRes patrol_user) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, for example on an ABORT from a duplicate _id, setTransactionSuccessful
    // is skipped and endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPatrolUserRes.insert(patrol_user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<PatrolUserRes>> find() {
    final String _sql = "SELECT * FROM patrol_user";
    // The statement has no bind arguments and is reused on every re-run of the callable below, so
    // it is released in finalize and not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells the tracker which table's changes trigger a re-query, and false
    // means the callable is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"patrol_user"}, false, new Callable<List<PatrolUserRes>>() {
      @Override
      public List<PatrolUserRes> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
          final int _cursorIndexOfAllFirstLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "allFirstLetter");
          final int _cursorIndexOfFirstLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "firstLetter");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          // Sized from the row count, so the list does not grow as rows are added; an empty table
          // gives an empty list, not null.
          final List<PatrolUserRes> _result = new ArrayList<PatrolUserRes>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PatrolUserRes _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final boolean _tmpIsChecked;
            final int _tmp_isChecked;
            _tmp_isChecked = _cursor.getInt(_cursorIndexOfIsChecked);
            // Any non-zero value counts as true: a stored 1 gives true and 0 gives false.
            _tmpIsChecked = _tmp_isChecked != 0;
            final String _tmpAllFirstLetter;
            if (_cursor.isNull(_cursorIndexOfAllFirstLetter)) {
              _tmpAllFirstLetter = null;
            } else {
              _tmpAllFirstLetter = _cursor.getString(_cursorIndexOfAllFirstLetter);
            }
            final String _tmpFirstLetter;
            if (_cursor.isNull(_cursorIndexOfFirstLetter)) {
              _tmpFirstLetter = null;
            } else {
              _tmpFirstLetter = _cursor.getString(_cursorIndexOfFirstLetter);
            }
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            _item = new PatrolUserRes(_tmpId,_tmpIsChecked,_tmpAllFirstLetter,_tmpFirstLetter,_tmpUserId,_tmpUserName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Runs when the callable is garbage collected, which returns the query statement to Room's
        // pool once the LiveData no longer holds it.
        _statement.release();
      }
    });
  }

  @Override
  public void update() {
    // update() and delete() have default bodies in PatrolUserResDao, which do nothing.
    PatrolUserResDao.DefaultImpls.update(this);
  }

  @Override
  public void delete() {
    PatrolUserResDao.DefaultImpls.delete(this);
  }
}
