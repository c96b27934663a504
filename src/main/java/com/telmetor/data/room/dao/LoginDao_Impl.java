/*
 * Writes and reads Login rows in the login table through Room, keyed by token. Adapters built in
 * the constructor hold the INSERT, DELETE and UPDATE statements, and insert, delete and update
 * each run one of them inside a transaction that rolls back if it throws. getAll, getAllDesc,
 * getAllLimit and findByToken share one row mapping. Each looks up column indexes by name, reads
 * every column with NULL kept as null, builds a Login from eight fields and then sets
 * operationName. Each read closes its cursor and releases its pooled statement in finally, so an
 * exception still frees both.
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

import com.telmetor.data.room.entity.Login;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the login table, keyed by token. Every query here is blocking and runs on the
 * calling thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LoginDao_Impl implements LoginDao {
  // The database every statement and transaction here runs on.
  private final RoomDatabase __db;

  // Built once in the constructor; insert binds each Login into its compiled INSERT.
  private final EntityInsertionAdapter<Login> __insertionAdapterOfLogin;

  private final EntityDeletionOrUpdateAdapter<Login> __deletionAdapterOfLogin;

  // Built once; its UPDATE takes ten parameters per Login, nine values plus the key.
  private final EntityDeletionOrUpdateAdapter<Login> __updateAdapterOfLogin;

  public LoginDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Parameter n fills the nth column of the query's list, so reordering either the list or the
    // bind calls below shifts values into the wrong columns.
    this.__insertionAdapterOfLogin = new EntityInsertionAdapter<Login>(__db) {
      @Override
      public String createQuery() {
        // Columns follow the login create statement; the time property is stored in
        // operationTime. A token that is already stored aborts the insert.
        return "INSERT OR ABORT INTO `login` (`operationName`,`token`,`expire`,`username`,`password`,`newPassword`,`mobile`,`petName`,`operationTime`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Login value) {
        // Every String property is bound as SQL NULL when it is null, since bindString does not
        // accept null.
        if (value.getOperationName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOperationName());
        }
        if (value.getToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getToken());
        }
        // expire is a primitive, so it is always bound as a number, 0 included.
        stmt.bindLong(3, value.getExpire());
        if (value.getUsername() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUsername());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPassword());
        }
        if (value.getNewPassword() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNewPassword());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMobile());
        }
        if (value.getPetName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPetName());
        }
        if (value.getTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTime());
        }
      }
    };
    // A null token binds NULL, and `token = NULL` is never true in SQL, so such a Login deletes no
    // row.
    this.__deletionAdapterOfLogin = new EntityDeletionOrUpdateAdapter<Login>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `login` WHERE `token` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Login value) {
        if (value.getToken() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getToken());
        }
      }
    };
    this.__updateAdapterOfLogin = new EntityDeletionOrUpdateAdapter<Login>(__db) {
      @Override
      public String createQuery() {
        // Parameter 10 repeats token for the WHERE clause.
        return "UPDATE OR ABORT `login` SET `operationName` = ?,`token` = ?,`expire` = ?,`username` = ?,`password` = ?,`newPassword` = ?,`mobile` = ?,`petName` = ?,`operationTime` = ? WHERE `token` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Login value) {
        // Parameters 1 to 9 bind exactly as in the insert adapter; the two must stay in step when
        // a column is added.
        if (value.getOperationName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOperationName());
        }
        if (value.getToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getToken());
        }
        stmt.bindLong(3, value.getExpire());
        if (value.getUsername() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUsername());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPassword());
        }
        if (value.getNewPassword() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNewPassword());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMobile());
        }
        if (value.getPetName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPetName());
        }
        if (value.getTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTime());
        }
        // Parameters 2 and 10 both take the Login's token, so the SET writes back the same token.
        // An update can change every other column but never moves a row to a new token, and a
        // Login whose token is not stored updates nothing.
        if (value.getToken() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getToken());
        }
      }
    };
  }

  // On a duplicate token the OR ABORT insert throws. setTransactionSuccessful is then skipped and
  // endTransaction rolls back before the exception leaves.
  @Override
  public void insert(final Login login) {
    // Room's check that this blocking call is not made inside an open suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLogin.insert(login);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the token-keyed DELETE in its own transaction; the count of deleted rows is dropped.
  @Override
  public void delete(final Login login) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLogin.handle(login);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the token-keyed UPDATE. OR ABORT makes a constraint clash throw and roll back rather than
  // skip the row.
  @Override
  public void update(final Login login) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLogin.handle(login);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Blocks the calling thread until every row is read. Without ORDER BY, SQLite promises no order.
  @Override
  public List<Login> getAll() {
    final String _sql = "SELECT * FROM login";
    // Takes a pooled query object with no arguments; it must be released, which the finally below
    // does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false reads the cursor as returned rather than copying it, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are found by column name once per query, so the column order of the table does not
      // matter; a missing column throws.
      final int _cursorIndexOfOperationName = CursorUtil.getColumnIndexOrThrow(_cursor, "operationName");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "expire");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfNewPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "newPassword");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfPetName = CursorUtil.getColumnIndexOrThrow(_cursor, "petName");
      final int _cursorIndexOfOperationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "operationTime");
      // Sized to the row count so the list does not regrow.
      final List<Login> _result = new ArrayList<Login>(_cursor.getCount());
      // Steps forward from before the first row; each row becomes one Login, in cursor order.
      while(_cursor.moveToNext()) {
        final Login _item;
        final String _tmpToken;
        // Nullable text columns come back as null, not as empty strings.
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        final int _tmpExpire;
        // expire comes back through getInt, matching the int the Login constructor takes.
        _tmpExpire = _cursor.getInt(_cursorIndexOfExpire);
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        final String _tmpNewPassword;
        if (_cursor.isNull(_cursorIndexOfNewPassword)) {
          _tmpNewPassword = null;
        } else {
          _tmpNewPassword = _cursor.getString(_cursorIndexOfNewPassword);
        }
        final String _tmpMobile;
        if (_cursor.isNull(_cursorIndexOfMobile)) {
          _tmpMobile = null;
        } else {
          _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        }
        final String _tmpPetName;
        if (_cursor.isNull(_cursorIndexOfPetName)) {
          _tmpPetName = null;
        } else {
          _tmpPetName = _cursor.getString(_cursorIndexOfPetName);
        }
        // The operationTime column is read into the Login time property, the reverse of parameter
        // 9 in the insert.
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfOperationTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfOperationTime);
        }
        // The Login constructor takes no operationName, so that column is set through the setter
        // after the object is built.
        _item = new Login(_tmpToken,_tmpExpire,_tmpUsername,_tmpPassword,_tmpNewPassword,_tmpMobile,_tmpPetName,_tmpTime);
        final String _tmpOperationName;
        if (_cursor.isNull(_cursorIndexOfOperationName)) {
          _tmpOperationName = null;
        } else {
          _tmpOperationName = _cursor.getString(_cursorIndexOfOperationName);
        }
        _item.setOperationName(_tmpOperationName);
        _result.add(_item);
      }
      // Never null: a table with no rows gives an empty list.
      return _result;
    } finally {
      // Closing the cursor before releasing the statement frees both even when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Same row mapping as getAll, newest first by the id column: with ids 1, 2 and 3 stored, the
  // list is 3, 2, 1.
  @Override
  public List<Login> getAllDesc() {
    final String _sql = "SELECT * FROM login order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOperationName = CursorUtil.getColumnIndexOrThrow(_cursor, "operationName");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "expire");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfNewPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "newPassword");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfPetName = CursorUtil.getColumnIndexOrThrow(_cursor, "petName");
      final int _cursorIndexOfOperationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "operationTime");
      final List<Login> _result = new ArrayList<Login>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Login _item;
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        final int _tmpExpire;
        _tmpExpire = _cursor.getInt(_cursorIndexOfExpire);
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        final String _tmpNewPassword;
        if (_cursor.isNull(_cursorIndexOfNewPassword)) {
          _tmpNewPassword = null;
        } else {
          _tmpNewPassword = _cursor.getString(_cursorIndexOfNewPassword);
        }
        final String _tmpMobile;
        if (_cursor.isNull(_cursorIndexOfMobile)) {
          _tmpMobile = null;
        } else {
          _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        }
        final String _tmpPetName;
        if (_cursor.isNull(_cursorIndexOfPetName)) {
          _tmpPetName = null;
        } else {
          _tmpPetName = _cursor.getString(_cursorIndexOfPetName);
        }
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfOperationTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfOperationTime);
        }
        _item = new Login(_tmpToken,_tmpExpire,_tmpUsername,_tmpPassword,_tmpNewPassword,_tmpMobile,_tmpPetName,_tmpTime);
        final String _tmpOperationName;
        if (_cursor.isNull(_cursorIndexOfOperationName)) {
          _tmpOperationName = null;
        } else {
          _tmpOperationName = _cursor.getString(_cursorIndexOfOperationName);
        }
        _item.setOperationName(_tmpOperationName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking like getAll; returns at most limit rows, largest ids first. With ids 1 to 10 and
  // limit 3 the list is 10, 9, 8. A limit of 0 gives an empty list, and in SQLite a negative limit
  // gives every row.
  @Override
  public List<Login> getAllLimit(final int limit) {
    final String _sql = "SELECT * FROM login order by id desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int limit is bound as a long to the single placeholder, at index 1.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOperationName = CursorUtil.getColumnIndexOrThrow(_cursor, "operationName");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "expire");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfNewPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "newPassword");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfPetName = CursorUtil.getColumnIndexOrThrow(_cursor, "petName");
      final int _cursorIndexOfOperationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "operationTime");
      final List<Login> _result = new ArrayList<Login>(_cursor.getCount());
      // The mapping from here on repeats getAll line for line, so a new column has to be added in
      // every query.
      while(_cursor.moveToNext()) {
        final Login _item;
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        final int _tmpExpire;
        _tmpExpire = _cursor.getInt(_cursorIndexOfExpire);
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        final String _tmpNewPassword;
        if (_cursor.isNull(_cursorIndexOfNewPassword)) {
          _tmpNewPassword = null;
        } else {
          _tmpNewPassword = _cursor.getString(_cursorIndexOfNewPassword);
        }
        final String _tmpMobile;
        if (_cursor.isNull(_cursorIndexOfMobile)) {
          _tmpMobile = null;
        } else {
          _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        }
        final String _tmpPetName;
        if (_cursor.isNull(_cursorIndexOfPetName)) {
          _tmpPetName = null;
        } else {
          _tmpPetName = _cursor.getString(_cursorIndexOfPetName);
        }
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfOperationTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfOperationTime);
        }
        _item = new Login(_tmpToken,_tmpExpire,_tmpUsername,_tmpPassword,_tmpNewPassword,_tmpMobile,_tmpPetName,_tmpTime);
        final String _tmpOperationName;
        if (_cursor.isNull(_cursorIndexOfOperationName)) {
          _tmpOperationName = null;
        } else {
          _tmpOperationName = _cursor.getString(_cursorIndexOfOperationName);
        }
        _item.setOperationName(_tmpOperationName);
        _result.add(_item);
      }
      // A limit of 0 or an empty table reaches here with an empty list, not null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row whose token equals the argument, or null when none does.
  @Override
  public Login findByToken(final String token) {
    final String _sql = "SELECT * FROM login WHERE token = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null token binds NULL, which `token = ?` never matches, so findByToken(null) always
    // returns null.
    if (token == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, token);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread; the cursor holds only rows with this token.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOperationName = CursorUtil.getColumnIndexOrThrow(_cursor, "operationName");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "expire");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfNewPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "newPassword");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfPetName = CursorUtil.getColumnIndexOrThrow(_cursor, "petName");
      final int _cursorIndexOfOperationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "operationTime");
      // Only the first row is read; if several rows share a token, the rest are ignored.
      final Login _result;
      // No row with this token gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        final int _tmpExpire;
        _tmpExpire = _cursor.getInt(_cursorIndexOfExpire);
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        final String _tmpNewPassword;
        if (_cursor.isNull(_cursorIndexOfNewPassword)) {
          _tmpNewPassword = null;
        } else {
          _tmpNewPassword = _cursor.getString(_cursorIndexOfNewPassword);
        }
        final String _tmpMobile;
        if (_cursor.isNull(_cursorIndexOfMobile)) {
          _tmpMobile = null;
        } else {
          _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        }
        final String _tmpPetName;
        if (_cursor.isNull(_cursorIndexOfPetName)) {
          _tmpPetName = null;
        } else {
          _tmpPetName = _cursor.getString(_cursorIndexOfPetName);
        }
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfOperationTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfOperationTime);
        }
        // Built with the same eight-field constructor as the list queries, then given
        // operationName.
        _result = new Login(_tmpToken,_tmpExpire,_tmpUsername,_tmpPassword,_tmpNewPassword,_tmpMobile,_tmpPetName,_tmpTime);
        final String _tmpOperationName;
        if (_cursor.isNull(_cursorIndexOfOperationName)) {
          _tmpOperationName = null;
        } else {
          _tmpOperationName = _cursor.getString(_cursorIndexOfOperationName);
        }
        _result.setOperationName(_tmpOperationName);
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
  public void insertAll(final List<Login> logins) {
    // Delegates to the default body declared on LoginDao, which inserts the rows one by one.
    LoginDao.DefaultImpls.insertAll(this, logins);
  }
}
