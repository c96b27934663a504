/*
 * Stores People rows in the people table, where name is the column that both delete and update
 * match on. The constructor builds three reusable statement adapters: insert, delete by name, and
 * update by name. Each write method runs one adapter in its own transaction, which rolls back if
 * the statement throws. Each read method builds a fresh query on every call, reads at most the
 * first result row, and releases the query together with the cursor in a finally block. Reads and
 * writes share only the database handle, and nothing is cached between calls.
 */
package com.telmetor.data.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telmetor.data.room.entity.People;

/**
 * Room DAO for the people table, keyed by the name itself.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PeopleDao_Impl implements PeopleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<People> __insertionAdapterOfPeople;

  // Matches on name alone, so the other fields of the People passed in need not equal the stored
  // row.
  private final EntityDeletionOrUpdateAdapter<People> __deletionAdapterOfPeople;

  // The WHERE clause uses the same name that is written, so this adapter cannot rename a person,
  // and a People whose name is not stored updates nothing.
  private final EntityDeletionOrUpdateAdapter<People> __updateAdapterOfPeople;

  public PeopleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPeople = new EntityInsertionAdapter<People>(__db) {
      @Override
      public String createQuery() {
        // A second row with the same name aborts the insert with a constraint error.
        return "INSERT OR ABORT INTO `people` (`name`,`age`,`address`,`email`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, People value) {
        // Binding order follows the column list: name, age, address, email.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        stmt.bindLong(2, value.getAge());
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
      }
    };
    this.__deletionAdapterOfPeople = new EntityDeletionOrUpdateAdapter<People>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `people` WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, People value) {
        if (value.getName() == null) {
          // A null name binds NULL, and name = NULL is never true in SQL, so that delete removes
          // no row.
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
      }
    };
    this.__updateAdapterOfPeople = new EntityDeletionOrUpdateAdapter<People>(__db) {
      @Override
      public String createQuery() {
        // Parameter 5 repeats name for the WHERE clause, so the row keeps its key.
        return "UPDATE OR ABORT `people` SET `name` = ?,`age` = ?,`address` = ?,`email` = ? WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, People value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        stmt.bindLong(2, value.getAge());
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        // With a null name the WHERE clause compares against NULL and matches no row, so nothing
        // is updated.
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
      }
    };
  }

  @Override
  public void insertPeople(final People people) {
    __db.assertNotSuspendingTransaction();
    // If the insert aborts on a duplicate name, setTransactionSuccessful is skipped and
    // endTransaction rolls the transaction back before the exception leaves this method.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPeople.insert(people);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePeople(final People people) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the delete for this one object inside the surrounding transaction.
      __deletionAdapterOfPeople.handle(people);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePeople(final People people) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The same commit-or-rollback pattern as insertPeople; an ABORT from the update leaves the
      // row as it was.
      __updateAdapterOfPeople.handle(people);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public People getPeople() {
    // SQLite matches table names regardless of case, so People names the same table that the
    // adapters write as people.
    final String _sql = "SELECT * FROM People";
    // The statement comes from Room's shared query pool, and the release in the finally block
    // returns it even when reading throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so reading does not depend on column order, and a missing
      // column throws before any row is read.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final People _result;
      // Only the first row is read; an empty table gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpAge;
        _tmpAge = _cursor.getInt(_cursorIndexOfAge);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        // Fields are passed to the constructor in table order: name, age, address, email.
        _result = new People(_tmpName,_tmpAge,_tmpAddress,_tmpEmail);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getPeopleAge(final String name) {
    final String _sql = "SELECT age FROM People WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, which matches no row, so the method then returns 0, the same value
    // it gives for an unknown name or for a person stored with age 0.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is closed and the statement released in the finally block, whether or not a row
    // was found.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // A single selected column is read by position; no matching row gives 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public People getPeople(final String name) {
    // For a stored row named "Ann", passing "Ann" returns that row as a People, while an unknown
    // name, or null because name = NULL never matches, returns null.
    final String _sql = "SELECT * FROM People WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final People _result;
      // Since name is the table's key, at most one row can match, so reading only the first row
      // loses nothing.
      if(_cursor.moveToFirst()) {
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpAge;
        _tmpAge = _cursor.getInt(_cursorIndexOfAge);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _result = new People(_tmpName,_tmpAge,_tmpAddress,_tmpEmail);
      } else {
        // A missing person is reported as null, not as an exception, so callers must check the
        // result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released, and both happen even when
      // reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
