/*
 * Stores and reads patrol task rows in the SQLite table doublesign_task through the Room library.
 * The constructor builds one insertion adapter over the shared RoomDatabase. That adapter turns a
 * DoublesignTask_ into the 42 parameters of an INSERT OR IGNORE statement, and insert runs it
 * inside a transaction. Both read paths, the observable LiveData query and the one-shot list
 * query, run SELECT * through one private reader that maps each cursor row back into a
 * DoublesignTask_ by column name. The remaining operations pass this instance to the interface's
 * default implementations.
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

import com.telmetor.data.room.entity.DoublesignPosition_;
import com.telmetor.data.room.entity.DoublesignTask_;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DoublesignTaskDao_Impl implements DoublesignTaskDao {
  // Database handle shared by every method here; inserts, queries, transactions and LiveData
  // invalidation all go through it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert, so the statement text and the
  // binding logic exist in one place.
  private final EntityInsertionAdapter<DoublesignTask_> __insertionAdapterOfDoublesignTask_;

  public DoublesignTaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDoublesignTask_ = new EntityInsertionAdapter<DoublesignTask_>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes SQLite skip a row that breaks a uniqueness constraint, such as an
        // existing key, instead of failing or replacing it. Inserting a task that is already
        // stored therefore leaves the old row's values unchanged. The column order here fixes the
        // parameter numbers used in bind: the first column is parameter 1 and the 42nd is
        // parameter 42.
        return "INSERT OR IGNORE INTO `doublesign_task` (`id`,`check`,`planId`,`companyId`,`companyName`,`communityId`,`communityName`,`patrolTypeId`,`patrolTypeName`,`lineId`,`patrolStartTime`,`patrolEndTime`,`assignId`,`nullifyTime`,`nullifier`,`nullifyReason`,`taskStatus`,`code`,`taskName`,`remark`,`delayReason`,`completePointNum`,`allPointNum`,`finishTime`,`finishId`,`finishPetName`,`submitId`,`status`,`createTime`,`updateTime`,`timeout`,`completeRate`,`checkTime`,`appCheckTime`,`planName`,`firstNode`,`endNode`,`taskType`,`patrolCycle`,`patrolCycleName`,`wkorder`,`synchronous`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DoublesignTask_ value) {
        // Parameter indices are 1-based and follow the column list above, so adding or moving a
        // column shifts every later index. The id is a primitive and is bound directly, so it is
        // never NULL.
        stmt.bindLong(1, value.getId());
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the reader maps it back
        // with a nonzero test.
        _tmp = value.getCheck() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // Nullable Long fields need this branch: passing a null Long to bindLong would unbox it
        // and throw a NullPointerException. With the branch, a missing value is stored as SQL NULL
        // rather than 0.
        if (value.getPlanId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPlanId());
        }
        if (value.getCompanyId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCompanyId());
        }
        // Nullable text is bound as SQL NULL explicitly rather than passing null to bindString, so
        // an absent name stays NULL in the table.
        if (value.getCompanyName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCompanyName());
        }
        if (value.getCommunityId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCommunityId());
        }
        if (value.getCommunityName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCommunityName());
        }
        if (value.getPatrolTypeId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getPatrolTypeId());
        }
        if (value.getPatrolTypeName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPatrolTypeName());
        }
        if (value.getLineId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getLineId());
        }
        if (value.getPatrolStartTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPatrolStartTime());
        }
        if (value.getPatrolEndTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPatrolEndTime());
        }
        if (value.getAssignId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getAssignId());
        }
        if (value.getNullifyTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNullifyTime());
        }
        if (value.getNullifier() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getNullifier());
        }
        if (value.getNullifyReason() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getNullifyReason());
        }
        // The status is bound with no null check because its getter yields a primitive, so this
        // column always gets a number.
        stmt.bindLong(17, value.getTaskStatus());
        if (value.getCode() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCode());
        }
        if (value.getTaskName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTaskName());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getRemark());
        }
        if (value.getDelayReason() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDelayReason());
        }
        // Both point counts are primitives and are always stored as numbers. The reader maps them
        // back the same way, so a NULL in the table would come back as 0.
        stmt.bindLong(22, value.getCompletePointNum());
        stmt.bindLong(23, value.getAllPointNum());
        if (value.getFinishTime() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getFinishTime());
        }
        if (value.getFinishId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getFinishId());
        }
        if (value.getFinishPetName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getFinishPetName());
        }
        if (value.getSubmitId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getSubmitId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getStatus());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getCreateTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getUpdateTime());
        }
        if (value.getTimeout() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getTimeout());
        }
        if (value.getCompleteRate() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getCompleteRate());
        }
        if (value.getCheckTime() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getCheckTime());
        }
        if (value.getAppCheckTime() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getAppCheckTime());
        }
        if (value.getPlanName() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getPlanName());
        }
        if (value.getFirstNode() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getFirstNode());
        }
        if (value.getEndNode() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getEndNode());
        }
        if (value.getTaskType() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getTaskType());
        }
        if (value.getPatrolCycle() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getPatrolCycle());
        }
        if (value.getPatrolCycleName() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getPatrolCycleName());
        }
        if (value.getWkorder() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getWkorder());
        }
        final int _tmp_1;
        // Uses the same 1/0 encoding as the check flag in parameter 2.
        _tmp_1 = value.getSynchronous() ? 1 : 0;
        stmt.bindLong(42, _tmp_1);
      }
    };
  }

  @Override
  public void insert(final DoublesignTask_ emp) {
    // Room check that this blocking call is not being made inside a coroutine-based transaction,
    // which it cannot join.
    __db.assertNotSuspendingTransaction();
    // The transaction is marked successful only if the insert returns without throwing. Otherwise
    // endTransaction in the finally block rolls it back and leaves nothing half-written.
    __db.beginTransaction();
    try {
      // A row skipped by OR IGNORE does not throw, so the transaction still commits even when
      // nothing new was stored.
      __insertionAdapterOfDoublesignTask_.insert(emp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<DoublesignTask_>> find() {
    // Selects every row with no filter or ORDER BY, so the list follows whatever order SQLite
    // returns.
    final String _sql = "SELECT * FROM doublesign_task";
    // The query object is acquired once and kept for the whole life of the LiveData, because the
    // callable re-runs it on every refresh.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs the callable whenever doublesign_task is written, so observers receive a fresh
    // full list after each change. The false flag means the query runs without an enclosing
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"doublesign_task"}, false, new Callable<List<DoublesignTask_>>() {
      @Override
      public List<DoublesignTask_> call() throws Exception {
        return __read(_statement);
      }

      @Override
      protected void finalize() {
        // The query can only be returned to Room's pool once nothing can re-run it, which is when
        // the callable itself is collected.
        _statement.release();
      }
    });
  }

  // Blocking counterpart of find: it runs the same query once on the caller's thread and returns a
  // snapshot that does not follow later changes.
  @Override
  public List<DoublesignTask_> findAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM doublesign_task", 0);
    try {
      return __read(_statement);
    } finally {
      // Returns the pooled query object even when reading throws, so it cannot leak.
      _statement.release();
    }
  }

  // Shared by find and findAll, so both paths map rows in exactly the same way. For an empty table
  // it returns an empty list, never null.
  private List<DoublesignTask_> __read(RoomSQLiteQuery _statement) {
    // The false argument skips copying the cursor into memory first, and no cancellation signal is
    // supplied.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column position is looked up by name once, before the loop, so reading does not
      // depend on the column order that SELECT * returns. A missing column throws
      // IllegalArgumentException here, before any row is built.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "check");
      final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "planId");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
      final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
      final int _cursorIndexOfCommunityName = CursorUtil.getColumnIndexOrThrow(_cursor, "communityName");
      final int _cursorIndexOfPatrolTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "patrolTypeId");
      final int _cursorIndexOfPatrolTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "patrolTypeName");
      final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
      final int _cursorIndexOfPatrolStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "patrolStartTime");
      final int _cursorIndexOfPatrolEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "patrolEndTime");
      final int _cursorIndexOfAssignId = CursorUtil.getColumnIndexOrThrow(_cursor, "assignId");
      final int _cursorIndexOfNullifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nullifyTime");
      final int _cursorIndexOfNullifier = CursorUtil.getColumnIndexOrThrow(_cursor, "nullifier");
      final int _cursorIndexOfNullifyReason = CursorUtil.getColumnIndexOrThrow(_cursor, "nullifyReason");
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfDelayReason = CursorUtil.getColumnIndexOrThrow(_cursor, "delayReason");
      final int _cursorIndexOfCompletePointNum = CursorUtil.getColumnIndexOrThrow(_cursor, "completePointNum");
      final int _cursorIndexOfAllPointNum = CursorUtil.getColumnIndexOrThrow(_cursor, "allPointNum");
      final int _cursorIndexOfFinishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "finishTime");
      final int _cursorIndexOfFinishId = CursorUtil.getColumnIndexOrThrow(_cursor, "finishId");
      final int _cursorIndexOfFinishPetName = CursorUtil.getColumnIndexOrThrow(_cursor, "finishPetName");
      final int _cursorIndexOfSubmitId = CursorUtil.getColumnIndexOrThrow(_cursor, "submitId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfTimeout = CursorUtil.getColumnIndexOrThrow(_cursor, "timeout");
      final int _cursorIndexOfCompleteRate = CursorUtil.getColumnIndexOrThrow(_cursor, "completeRate");
      final int _cursorIndexOfCheckTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkTime");
      final int _cursorIndexOfAppCheckTime = CursorUtil.getColumnIndexOrThrow(_cursor, "appCheckTime");
      final int _cursorIndexOfPlanName = CursorUtil.getColumnIndexOrThrow(_cursor, "planName");
      final int _cursorIndexOfFirstNode = CursorUtil.getColumnIndexOrThrow(_cursor, "firstNode");
      final int _cursorIndexOfEndNode = CursorUtil.getColumnIndexOrThrow(_cursor, "endNode");
      final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
      final int _cursorIndexOfPatrolCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "patrolCycle");
      final int _cursorIndexOfPatrolCycleName = CursorUtil.getColumnIndexOrThrow(_cursor, "patrolCycleName");
      final int _cursorIndexOfWkorder = CursorUtil.getColumnIndexOrThrow(_cursor, "wkorder");
      final int _cursorIndexOfSynchronous = CursorUtil.getColumnIndexOrThrow(_cursor, "synchronous");
      // The list is presized to the row count so that adding rows does not force it to grow.
      final List<DoublesignTask_> _result = new ArrayList<DoublesignTask_>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one; an empty
      // result skips the loop entirely.
      while(_cursor.moveToNext()) {
        final DoublesignTask_ _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final boolean _tmpCheck;
        final int _tmp;
        // Any nonzero value counts as true: a stored 1 or 2 both yield true, and only 0 yields
        // false.
        _tmp = _cursor.getInt(_cursorIndexOfCheck);
        _tmpCheck = _tmp != 0;
        final Long _tmpPlanId;
        // The isNull test comes first because getLong returns 0 for SQL NULL, which would turn a
        // missing planId into 0. With the test, the field stays null.
        if (_cursor.isNull(_cursorIndexOfPlanId)) {
          _tmpPlanId = null;
        } else {
          _tmpPlanId = _cursor.getLong(_cursorIndexOfPlanId);
        }
        final Long _tmpCompanyId;
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _tmpCompanyId = null;
        } else {
          _tmpCompanyId = _cursor.getLong(_cursorIndexOfCompanyId);
        }
        final String _tmpCompanyName;
        // Text columns need no isNull test, because getString already returns null for SQL NULL.
        _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        final Long _tmpCommunityId;
        if (_cursor.isNull(_cursorIndexOfCommunityId)) {
          _tmpCommunityId = null;
        } else {
          _tmpCommunityId = _cursor.getLong(_cursorIndexOfCommunityId);
        }
        final String _tmpCommunityName;
        _tmpCommunityName = _cursor.getString(_cursorIndexOfCommunityName);
        final Long _tmpPatrolTypeId;
        if (_cursor.isNull(_cursorIndexOfPatrolTypeId)) {
          _tmpPatrolTypeId = null;
        } else {
          _tmpPatrolTypeId = _cursor.getLong(_cursorIndexOfPatrolTypeId);
        }
        final String _tmpPatrolTypeName;
        _tmpPatrolTypeName = _cursor.getString(_cursorIndexOfPatrolTypeName);
        final Long _tmpLineId;
        if (_cursor.isNull(_cursorIndexOfLineId)) {
          _tmpLineId = null;
        } else {
          _tmpLineId = _cursor.getLong(_cursorIndexOfLineId);
        }
        final String _tmpPatrolStartTime;
        _tmpPatrolStartTime = _cursor.getString(_cursorIndexOfPatrolStartTime);
        final String _tmpPatrolEndTime;
        _tmpPatrolEndTime = _cursor.getString(_cursorIndexOfPatrolEndTime);
        final Long _tmpAssignId;
        if (_cursor.isNull(_cursorIndexOfAssignId)) {
          _tmpAssignId = null;
        } else {
          _tmpAssignId = _cursor.getLong(_cursorIndexOfAssignId);
        }
        final String _tmpNullifyTime;
        _tmpNullifyTime = _cursor.getString(_cursorIndexOfNullifyTime);
        final String _tmpNullifier;
        _tmpNullifier = _cursor.getString(_cursorIndexOfNullifier);
        final String _tmpNullifyReason;
        _tmpNullifyReason = _cursor.getString(_cursorIndexOfNullifyReason);
        final long _tmpTaskStatus;
        // Read as a primitive with no null test, so a NULL in this column would come back as 0.
        _tmpTaskStatus = _cursor.getLong(_cursorIndexOfTaskStatus);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final String _tmpTaskName;
        _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        final String _tmpDelayReason;
        _tmpDelayReason = _cursor.getString(_cursorIndexOfDelayReason);
        final long _tmpCompletePointNum;
        _tmpCompletePointNum = _cursor.getLong(_cursorIndexOfCompletePointNum);
        final long _tmpAllPointNum;
        _tmpAllPointNum = _cursor.getLong(_cursorIndexOfAllPointNum);
        final String _tmpFinishTime;
        _tmpFinishTime = _cursor.getString(_cursorIndexOfFinishTime);
        final Long _tmpFinishId;
        if (_cursor.isNull(_cursorIndexOfFinishId)) {
          _tmpFinishId = null;
        } else {
          _tmpFinishId = _cursor.getLong(_cursorIndexOfFinishId);
        }
        final String _tmpFinishPetName;
        _tmpFinishPetName = _cursor.getString(_cursorIndexOfFinishPetName);
        final Long _tmpSubmitId;
        if (_cursor.isNull(_cursorIndexOfSubmitId)) {
          _tmpSubmitId = null;
        } else {
          _tmpSubmitId = _cursor.getLong(_cursorIndexOfSubmitId);
        }
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        final String _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        final String _tmpTimeout;
        _tmpTimeout = _cursor.getString(_cursorIndexOfTimeout);
        final String _tmpCompleteRate;
        _tmpCompleteRate = _cursor.getString(_cursorIndexOfCompleteRate);
        final String _tmpCheckTime;
        _tmpCheckTime = _cursor.getString(_cursorIndexOfCheckTime);
        final String _tmpAppCheckTime;
        _tmpAppCheckTime = _cursor.getString(_cursorIndexOfAppCheckTime);
        final String _tmpPlanName;
        _tmpPlanName = _cursor.getString(_cursorIndexOfPlanName);
        final String _tmpFirstNode;
        _tmpFirstNode = _cursor.getString(_cursorIndexOfFirstNode);
        final String _tmpEndNode;
        _tmpEndNode = _cursor.getString(_cursorIndexOfEndNode);
        final String _tmpTaskType;
        _tmpTaskType = _cursor.getString(_cursorIndexOfTaskType);
        final String _tmpPatrolCycle;
        _tmpPatrolCycle = _cursor.getString(_cursorIndexOfPatrolCycle);
        final String _tmpPatrolCycleName;
        _tmpPatrolCycleName = _cursor.getString(_cursorIndexOfPatrolCycleName);
        final String _tmpWkorder;
        _tmpWkorder = _cursor.getString(_cursorIndexOfWkorder);
        final boolean _tmpSynchronous;
        final int _tmp_1;
        // Decoded like the check flag: a stored 0 yields false and anything else yields true.
        _tmp_1 = _cursor.getInt(_cursorIndexOfSynchronous);
        _tmpSynchronous = _tmp_1 != 0;
        // Arguments must follow the constructor's parameter order exactly. Many neighbours share a
        // type, such as the runs of Strings and Longs, so a swap would still compile but store
        // values in the wrong fields.
        _item = new DoublesignTask_(_tmpId,_tmpCheck,_tmpPlanId,_tmpCompanyId,_tmpCompanyName,_tmpCommunityId,_tmpCommunityName,_tmpPatrolTypeId,_tmpPatrolTypeName,_tmpLineId,_tmpPatrolStartTime,_tmpPatrolEndTime,_tmpAssignId,_tmpNullifyTime,_tmpNullifier,_tmpNullifyReason,_tmpTaskStatus,_tmpCode,_tmpTaskName,_tmpRemark,_tmpDelayReason,_tmpCompletePointNum,_tmpAllPointNum,_tmpFinishTime,_tmpFinishId,_tmpFinishPetName,_tmpSubmitId,_tmpStatus,_tmpCreateTime,_tmpUpdateTime,_tmpTimeout,_tmpCompleteRate,_tmpCheckTime,_tmpAppCheckTime,_tmpPlanName,_tmpFirstNode,_tmpEndNode,_tmpTaskType,_tmpPatrolCycle,_tmpPatrolCycleName,_tmpWkorder,_tmpSynchronous);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally frees the cursor even if a row fails to map partway through the loop.
      _cursor.close();
    }
  }

  // The following delegate to the interface's default implementations.
  @Override
  public void delete() {
    // Removal logic lives entirely in the interface default, which receives this instance.
    DoublesignTaskDao.DefaultImpls.delete(this);
  }

  @Override
  public void update() {
    // The update behaviour is likewise defined only in the interface default.
    DoublesignTaskDao.DefaultImpls.update(this);
  }

  @Override
  public List<DoublesignTask_> findByTime(String time, int type) {
    // Passes the time string and the type code through unchanged to the default implementation.
    return DoublesignTaskDao.DefaultImpls.findByTime(this, time, type);
  }

  @Override
  public List<DoublesignPosition_> findByPosition(long id) {
    // Returns position records of type DoublesignPosition_ rather than tasks, looked up by the
    // given id.
    return DoublesignTaskDao.DefaultImpls.findByPosition(this, id);
  }

  @Override
  public List<DoublesignTask_> findBySynchronous() {
    // The task selection is made entirely by the default implementation, which is given this
    // instance.
    return DoublesignTaskDao.DefaultImpls.findBySynchronous(this);
  }

  @Override
  public List<DoublesignPosition_> findByCompleteStatus(String status) {
    // Passes the status string through unchanged and returns position records of type
    // DoublesignPosition_.
    return DoublesignTaskDao.DefaultImpls.findByCompleteStatus(this, status);
  }
}
