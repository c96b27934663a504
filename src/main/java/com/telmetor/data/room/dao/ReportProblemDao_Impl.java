/*
 * Maps ReportProblem objects to and from rows of the report_problem table through Room. Writes go
 * through one insertion adapter inside a transaction. Both find() and findAllNow() read through
 * __read, which turns each cursor row into a ReportProblem and sets its fields one by one. find()
 * returns LiveData that re-runs the read whenever report_problem changes, while findAllNow() reads
 * once on the calling thread. delete(), update() and findBySynchronous() forward to
 * ReportProblemDao.DefaultImpls, passing this DAO.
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

import com.telmetor.data.room.entity.ReportProblem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ReportProblemDao_Impl implements ReportProblemDao {
  /**
   * Database that every statement here runs against; it also supplies the transactions used by
   * insert() and the invalidation tracker used by find().
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReportProblem> __insertionAdapterOfReportProblem;

  public ReportProblemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles createQuery() once and calls bind() for each entity, so the fifteen
    // bound positions must follow the column order written in the INSERT text.
    this.__insertionAdapterOfReportProblem = new EntityInsertionAdapter<ReportProblem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an _id of 0 into NULL, so an unsaved entity gets an id from SQLite;
        // any nonzero _id is inserted as given and, if it already exists, OR REPLACE replaces the
        // stored row.
        return "INSERT OR REPLACE INTO `report_problem` (`_id`,`localId`,`communityId`,`handleUserId`,`professionId`,`repairDeviceId`,`reportPlace`,`reqSourceId`,`soundAttachId`,`soundAttachUrl`,`taskContent`,`thirdBusinessId`,`thirdSystem`,`urgencyGrade`,`synchronous`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportProblem value) {
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getLocalId());
        stmt.bindLong(3, value.getCommunityId());
        stmt.bindLong(4, value.getHandleUserId());
        stmt.bindLong(5, value.getProfessionId());
        stmt.bindLong(6, value.getRepairDeviceId());
        // Each string column binds NULL explicitly for a null field, because bindString rejects
        // null.
        if (value.getReportPlace() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getReportPlace());
        }
        stmt.bindLong(8, value.getReqSourceId());
        stmt.bindLong(9, value.getSoundAttachId());
        if (value.getSoundAttachUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSoundAttachUrl());
        }
        if (value.getTaskContent() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTaskContent());
        }
        stmt.bindLong(12, value.getThirdBusinessId());
        if (value.getThirdSystem() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getThirdSystem());
        }
        stmt.bindLong(14, value.getUrgencyGrade());
        final int _tmp;
        // SQLite has no boolean type, so synchronous is stored as 1 or 0; __read turns any nonzero
        // value back into true.
        _tmp = value.getSynchronous() ? 1 : 0;
        stmt.bindLong(15, _tmp);
      }
    };
  }

  @Override
  public void insert(final ReportProblem reportProblem) {
    __db.assertNotSuspendingTransaction();
    // Wrapping the single insert in a transaction means that if it throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfReportProblem.insert(reportProblem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ReportProblem>> find() {
    final String _sql = "SELECT * FROM report_problem";
    // This no-argument statement is held by the callable for the LiveData's whole life, so every
    // re-query reuses it, and it is released only in finalize().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable re-runs whenever report_problem is invalidated by a write through this
    // database, for example after insert(); false means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"report_problem"}, false, new Callable<List<ReportProblem>>() {
      @Override
      public List<ReportProblem> call() throws Exception {
        return __read(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<ReportProblem> findAllNow() {
    // Unlike find(), the statement serves a single read and is released in finally, even if __read
    // throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM report_problem", 0);
    try {
      return __read(_statement);
    } finally {
      _statement.release();
    }
  }

  /**
   * Runs the given statement and builds one ReportProblem per row in cursor order, returning an
   * empty list, not null, when the table is empty. The caller owns the statement; only the cursor
   * is closed here.
   */
  private List<ReportProblem> __read(RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, and each lookup throws if that
      // column is missing from the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
      final int _cursorIndexOfHandleUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "handleUserId");
      final int _cursorIndexOfProfessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "professionId");
      final int _cursorIndexOfRepairDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "repairDeviceId");
      final int _cursorIndexOfReportPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "reportPlace");
      final int _cursorIndexOfReqSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "reqSourceId");
      final int _cursorIndexOfSoundAttachId = CursorUtil.getColumnIndexOrThrow(_cursor, "soundAttachId");
      final int _cursorIndexOfSoundAttachUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "soundAttachUrl");
      final int _cursorIndexOfTaskContent = CursorUtil.getColumnIndexOrThrow(_cursor, "taskContent");
      final int _cursorIndexOfThirdBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdBusinessId");
      final int _cursorIndexOfThirdSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdSystem");
      final int _cursorIndexOfUrgencyGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "urgencyGrade");
      final int _cursorIndexOfSynchronous = CursorUtil.getColumnIndexOrThrow(_cursor, "synchronous");
      // getCount() only presizes the list; rows are still added one at a time as the cursor
      // advances.
      final List<ReportProblem> _result = new ArrayList<ReportProblem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReportProblem _item;
        _item = new ReportProblem();
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfId);
        _item.set_id(_tmp);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfLocalId);
        _item.setLocalId(_tmp_1);
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfCommunityId);
        _item.setCommunityId(_tmp_2);
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfHandleUserId);
        _item.setHandleUserId(_tmp_3);
        final long _tmp_4;
        _tmp_4 = _cursor.getLong(_cursorIndexOfProfessionId);
        _item.setProfessionId(_tmp_4);
        final long _tmp_5;
        _tmp_5 = _cursor.getLong(_cursorIndexOfRepairDeviceId);
        _item.setRepairDeviceId(_tmp_5);
        final String _tmp_6;
        // getString yields null for a NULL column, matching the nulls that bind() writes for
        // absent strings.
        _tmp_6 = _cursor.getString(_cursorIndexOfReportPlace);
        _item.setReportPlace(_tmp_6);
        final long _tmp_7;
        _tmp_7 = _cursor.getLong(_cursorIndexOfReqSourceId);
        _item.setReqSourceId(_tmp_7);
        final long _tmp_8;
        _tmp_8 = _cursor.getLong(_cursorIndexOfSoundAttachId);
        _item.setSoundAttachId(_tmp_8);
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfSoundAttachUrl);
        _item.setSoundAttachUrl(_tmp_9);
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfTaskContent);
        _item.setTaskContent(_tmp_10);
        final long _tmp_11;
        _tmp_11 = _cursor.getLong(_cursorIndexOfThirdBusinessId);
        _item.setThirdBusinessId(_tmp_11);
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfThirdSystem);
        _item.setThirdSystem(_tmp_12);
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfUrgencyGrade);
        _item.setUrgencyGrade(_tmp_13);
        final boolean _tmp_14;
        final int _tmp_15;
        // Any nonzero stored value reads as true: 1 or 2 give true, and only 0 gives false.
        _tmp_15 = _cursor.getInt(_cursorIndexOfSynchronous);
        _tmp_14 = _tmp_15 != 0;
        _item.setSynchronous(_tmp_14);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public void delete() {
    // Forwards to ReportProblemDao.DefaultImpls with this instance; this method runs no SQL of its
    // own, and neither do update() and findBySynchronous().
    ReportProblemDao.DefaultImpls.delete(this);
  }

  @Override
  public void update() {
    ReportProblemDao.DefaultImpls.update(this);
  }

  @Override
  public List<ReportProblem> findBySynchronous() {
    return ReportProblemDao.DefaultImpls.findBySynchronous(this);
  }
}
