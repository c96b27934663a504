/*
 * Stores and reads DoublesignPosition_ rows in the doublesign_position table of a Room database.
 * Writes go through a prepared INSERT OR IGNORE statement whose 29 placeholders are filled from
 * the entity's getters, with nullable values bound as SQL NULL and the boolean synchronous flag
 * stored as 1 or 0. Reads look up every column index by name once, then turn each cursor row into
 * a new DoublesignPosition_. find wraps that mapping in LiveData that re-queries whenever the
 * table changes, while findByPosition runs once on the calling thread for a single taskId. The
 * delete, update and updatePosition methods hand off to the interface's default bodies.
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DoublesignPositionDao_Impl implements DoublesignPositionDao {
  // The database that every method here queries or writes through. The insertion adapter and the
  // LiveData observer are bound to this same instance, so they share its invalidation tracker and
  // its transactions.
  private final RoomDatabase __db;

  // Insert helper built once in the constructor. It prepares the statement text from createQuery
  // and calls bind for each entity, so the column list in createQuery and the indices used in bind
  // must stay in the same order.
  private final EntityInsertionAdapter<DoublesignPosition_> __insertionAdapterOfDoublesignPosition_;

  // Takes the database this DAO serves and builds the insertion adapter against it, so inserts run
  // on that database's connection and inside its transactions.
  public DoublesignPositionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDoublesignPosition_ = new EntityInsertionAdapter<DoublesignPosition_>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means SQLite skips, without an error, a row that breaks a unique or
        // primary-key constraint of the table, and the stored row stays unchanged. Inserting an
        // entity twice therefore leaves the first copy in place. The 29 placeholders follow the
        // column list order, which bind relies on.
        return "INSERT OR IGNORE INTO `doublesign_position` (`patrolId`,`id`,`taskId`,`pointId`,`pointName`,`nodeName`,`checkTime`,`patrollerId`,`patrollerName`,`completeStatus`,`remark`,`position`,`status`,`longitude`,`latitude`,`lineId`,`checkStatus`,`recording`,`recordingId`,`place`,`emergencyLevel`,`liableId`,`liableName`,`templateText`,`sign`,`photograph`,`imagesTemplate`,`itemsTemplate`,`synchronous`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DoublesignPosition_ value) {
        if (value.getPatrolId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPatrolId());
        }
        // id is bound with no null check, so it is written as an integer on every insert; sign and
        // photograph at indices 25 and 26 are handled the same way.
        stmt.bindLong(2, value.getId());
        if (value.getTaskId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTaskId());
        }
        if (value.getPointId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getPointId());
        }
        if (value.getPointName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPointName());
        }
        if (value.getNodeName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNodeName());
        }
        if (value.getCheckTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCheckTime());
        }
        if (value.getPatrollerId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getPatrollerId());
        }
        if (value.getPatrollerName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPatrollerName());
        }
        if (value.getCompleteStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCompleteStatus());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRemark());
        }
        if (value.getPosition() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPosition());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStatus());
        }
        // Longitude and latitude are bound as text, not as numbers, so the column holds exactly
        // the string the entity carries and the queries read it back as a string.
        if (value.getLongitude() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLongitude());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLatitude());
        }
        if (value.getLineId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getLineId());
        }
        if (value.getCheckStatus() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCheckStatus());
        }
        if (value.getRecording() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRecording());
        }
        if (value.getRecordingId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRecordingId());
        }
        if (value.getPlace() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPlace());
        }
        if (value.getEmergencyLevel() == null) {
          stmt.bindNull(21);
        } else {
          // The emergency level is written through bindLong and read back in the queries with
          // getInt into an Integer.
          stmt.bindLong(21, value.getEmergencyLevel());
        }
        if (value.getLiableId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getLiableId());
        }
        if (value.getLiableName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLiableName());
        }
        if (value.getTemplateText() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTemplateText());
        }
        stmt.bindLong(25, value.getSign());
        stmt.bindLong(26, value.getPhotograph());
        if (value.getImagesTemplate() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getImagesTemplate());
        }
        if (value.getItemsTemplate() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getItemsTemplate());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; both readers below
        // turn any nonzero value back into true.
        _tmp = value.getSynchronous() ? 1 : 0;
        stmt.bindLong(29, _tmp);
      }
    };
  }

  @Override
  public void insert(final DoublesignPosition_ doublesignPosition) {
    // Fails fast with an exception if this blocking call is made from inside a suspending
    // transaction's coroutine context.
    __db.assertNotSuspendingTransaction();
    // The insert runs inside a transaction. setTransactionSuccessful must come after the insert so
    // that, if the insert throws, it is skipped and endTransaction rolls back instead of
    // committing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDoublesignPosition_.insert(doublesignPosition);
      __db.setTransactionSuccessful();
    } finally {
      // Sits in finally so the transaction is ended even when the insert throws; without it the
      // connection would stay inside an open transaction.
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<DoublesignPosition_>> find() {
    final String _sql = "SELECT * FROM doublesign_position";
    // Taken from Room's shared statement pool with zero arguments. Every re-run of the Callable
    // reuses it, so it is released in finalize rather than after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells the tracker which writes trigger a re-query; false means the
    // Callable is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"doublesign_position"}, false, new Callable<List<DoublesignPosition_>>() {
      @Override
      public List<DoublesignPosition_> call() throws Exception {
        // Each run opens a fresh cursor over the whole table; with a null cancellation signal the
        // read cannot be cancelled once started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are found by name once per run, before the loop, so reading each row
          // is a plain index lookup. getColumnIndexOrThrow throws IllegalArgumentException if a
          // named column is absent from the result.
          final int _cursorIndexOfPatrolId = CursorUtil.getColumnIndexOrThrow(_cursor, "patrolId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "pointId");
          final int _cursorIndexOfPointName = CursorUtil.getColumnIndexOrThrow(_cursor, "pointName");
          final int _cursorIndexOfNodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeName");
          final int _cursorIndexOfCheckTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkTime");
          final int _cursorIndexOfPatrollerId = CursorUtil.getColumnIndexOrThrow(_cursor, "patrollerId");
          final int _cursorIndexOfPatrollerName = CursorUtil.getColumnIndexOrThrow(_cursor, "patrollerName");
          final int _cursorIndexOfCompleteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "completeStatus");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
          final int _cursorIndexOfCheckStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "checkStatus");
          final int _cursorIndexOfRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "recording");
          final int _cursorIndexOfRecordingId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingId");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfEmergencyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyLevel");
          final int _cursorIndexOfLiableId = CursorUtil.getColumnIndexOrThrow(_cursor, "liableId");
          final int _cursorIndexOfLiableName = CursorUtil.getColumnIndexOrThrow(_cursor, "liableName");
          final int _cursorIndexOfTemplateText = CursorUtil.getColumnIndexOrThrow(_cursor, "templateText");
          final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
          final int _cursorIndexOfPhotograph = CursorUtil.getColumnIndexOrThrow(_cursor, "photograph");
          final int _cursorIndexOfImagesTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesTemplate");
          final int _cursorIndexOfItemsTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "itemsTemplate");
          final int _cursorIndexOfSynchronous = CursorUtil.getColumnIndexOrThrow(_cursor, "synchronous");
          // The list is presized to the row count, so 12 rows give a list of capacity 12. An empty
          // table yields an empty list, not null.
          final List<DoublesignPosition_> _result = new ArrayList<DoublesignPosition_>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DoublesignPosition_ _item;
            final Long _tmpPatrolId;
            // Boxed numeric columns need an isNull check because getLong cannot return null.
            // Without the check a NULL patrolId would come back as a number instead of null.
            // taskId, pointId, patrollerId, lineId, emergencyLevel and liableId follow the same
            // pattern.
            if (_cursor.isNull(_cursorIndexOfPatrolId)) {
              _tmpPatrolId = null;
            } else {
              _tmpPatrolId = _cursor.getLong(_cursorIndexOfPatrolId);
            }
            final long _tmpId;
            // id is read as a primitive long with no null check; sign and photograph below are
            // read the same way, as primitive ints.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Long _tmpTaskId;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmpTaskId = null;
            } else {
              _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
            }
            final Long _tmpPointId;
            if (_cursor.isNull(_cursorIndexOfPointId)) {
              _tmpPointId = null;
            } else {
              _tmpPointId = _cursor.getLong(_cursorIndexOfPointId);
            }
            final String _tmpPointName;
            // String columns are read with getString directly, with no isNull check, and passed
            // straight to the constructor.
            _tmpPointName = _cursor.getString(_cursorIndexOfPointName);
            final String _tmpNodeName;
            _tmpNodeName = _cursor.getString(_cursorIndexOfNodeName);
            final String _tmpCheckTime;
            _tmpCheckTime = _cursor.getString(_cursorIndexOfCheckTime);
            final Long _tmpPatrollerId;
            if (_cursor.isNull(_cursorIndexOfPatrollerId)) {
              _tmpPatrollerId = null;
            } else {
              _tmpPatrollerId = _cursor.getLong(_cursorIndexOfPatrollerId);
            }
            final String _tmpPatrollerName;
            _tmpPatrollerName = _cursor.getString(_cursorIndexOfPatrollerName);
            final String _tmpCompleteStatus;
            _tmpCompleteStatus = _cursor.getString(_cursorIndexOfCompleteStatus);
            final String _tmpRemark;
            _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            final String _tmpPosition;
            _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpLongitude;
            // Coordinates come back as the stored text, matching how bind wrote them.
            _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            final String _tmpLatitude;
            _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            final Long _tmpLineId;
            if (_cursor.isNull(_cursorIndexOfLineId)) {
              _tmpLineId = null;
            } else {
              _tmpLineId = _cursor.getLong(_cursorIndexOfLineId);
            }
            final String _tmpCheckStatus;
            _tmpCheckStatus = _cursor.getString(_cursorIndexOfCheckStatus);
            final String _tmpRecording;
            _tmpRecording = _cursor.getString(_cursorIndexOfRecording);
            final String _tmpRecordingId;
            _tmpRecordingId = _cursor.getString(_cursorIndexOfRecordingId);
            final String _tmpPlace;
            _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
            final Integer _tmpEmergencyLevel;
            if (_cursor.isNull(_cursorIndexOfEmergencyLevel)) {
              _tmpEmergencyLevel = null;
            } else {
              // Read as a 32-bit int into an Integer, which matches the type the constructor is
              // given.
              _tmpEmergencyLevel = _cursor.getInt(_cursorIndexOfEmergencyLevel);
            }
            final Long _tmpLiableId;
            if (_cursor.isNull(_cursorIndexOfLiableId)) {
              _tmpLiableId = null;
            } else {
              _tmpLiableId = _cursor.getLong(_cursorIndexOfLiableId);
            }
            final String _tmpLiableName;
            _tmpLiableName = _cursor.getString(_cursorIndexOfLiableName);
            final String _tmpTemplateText;
            _tmpTemplateText = _cursor.getString(_cursorIndexOfTemplateText);
            final int _tmpSign;
            _tmpSign = _cursor.getInt(_cursorIndexOfSign);
            final int _tmpPhotograph;
            _tmpPhotograph = _cursor.getInt(_cursorIndexOfPhotograph);
            final String _tmpImagesTemplate;
            _tmpImagesTemplate = _cursor.getString(_cursorIndexOfImagesTemplate);
            final String _tmpItemsTemplate;
            _tmpItemsTemplate = _cursor.getString(_cursorIndexOfItemsTemplate);
            final boolean _tmpSynchronous;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSynchronous);
            // Any nonzero stored value maps to true: 1 gives true, 0 gives false, and a stored 2
            // would also give true.
            _tmpSynchronous = _tmp != 0;
            // Arguments are passed by position in the constructor's order. Two neighbouring
            // arguments of the same type could be swapped and still compile, but the fields would
            // be silently mixed, so keep this order in step with the constructor.
            _item = new DoublesignPosition_(_tmpPatrolId,_tmpId,_tmpTaskId,_tmpPointId,_tmpPointName,_tmpNodeName,_tmpCheckTime,_tmpPatrollerId,_tmpPatrollerName,_tmpCompleteStatus,_tmpRemark,_tmpPosition,_tmpStatus,_tmpLongitude,_tmpLatitude,_tmpLineId,_tmpCheckStatus,_tmpRecording,_tmpRecordingId,_tmpPlace,_tmpEmergencyLevel,_tmpLiableId,_tmpLiableName,_tmpTemplateText,_tmpSign,_tmpPhotograph,_tmpImagesTemplate,_tmpItemsTemplate,_tmpSynchronous);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if mapping a row throws; the statement itself
          // stays acquired for the next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement only when the Callable object is finalized, because the
        // LiveData may run the query any number of times before that.
        _statement.release();
      }
    });
  }

  @Override
  public List<DoublesignPosition_> findByPosition(final long taskId) {
    final String _sql = "SELECT * FROM doublesign_position where taskId= ? ";
    // One argument for the single placeholder. Arguments are 1-based, so the task id goes at index
    // 1; a taskId of 7 selects only rows whose taskId column equals 7.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, taskId);
    // As in insert, this throws if called from inside a suspending transaction's coroutine
    // context.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPatrolId = CursorUtil.getColumnIndexOrThrow(_cursor, "patrolId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "pointId");
      final int _cursorIndexOfPointName = CursorUtil.getColumnIndexOrThrow(_cursor, "pointName");
      final int _cursorIndexOfNodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeName");
      final int _cursorIndexOfCheckTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkTime");
      final int _cursorIndexOfPatrollerId = CursorUtil.getColumnIndexOrThrow(_cursor, "patrollerId");
      final int _cursorIndexOfPatrollerName = CursorUtil.getColumnIndexOrThrow(_cursor, "patrollerName");
      final int _cursorIndexOfCompleteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "completeStatus");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
      final int _cursorIndexOfCheckStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "checkStatus");
      final int _cursorIndexOfRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "recording");
      final int _cursorIndexOfRecordingId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingId");
      final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
      final int _cursorIndexOfEmergencyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyLevel");
      final int _cursorIndexOfLiableId = CursorUtil.getColumnIndexOrThrow(_cursor, "liableId");
      final int _cursorIndexOfLiableName = CursorUtil.getColumnIndexOrThrow(_cursor, "liableName");
      final int _cursorIndexOfTemplateText = CursorUtil.getColumnIndexOrThrow(_cursor, "templateText");
      final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
      final int _cursorIndexOfPhotograph = CursorUtil.getColumnIndexOrThrow(_cursor, "photograph");
      final int _cursorIndexOfImagesTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesTemplate");
      final int _cursorIndexOfItemsTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "itemsTemplate");
      final int _cursorIndexOfSynchronous = CursorUtil.getColumnIndexOrThrow(_cursor, "synchronous");
      // The mapping below matches find field for field, including which columns get an isNull
      // check. A change to the table's columns must be made in both places, or one reader will
      // throw or fill the wrong fields.
      final List<DoublesignPosition_> _result = new ArrayList<DoublesignPosition_>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DoublesignPosition_ _item;
        final Long _tmpPatrolId;
        if (_cursor.isNull(_cursorIndexOfPatrolId)) {
          _tmpPatrolId = null;
        } else {
          _tmpPatrolId = _cursor.getLong(_cursorIndexOfPatrolId);
        }
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Long _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
        }
        final Long _tmpPointId;
        if (_cursor.isNull(_cursorIndexOfPointId)) {
          _tmpPointId = null;
        } else {
          _tmpPointId = _cursor.getLong(_cursorIndexOfPointId);
        }
        final String _tmpPointName;
        _tmpPointName = _cursor.getString(_cursorIndexOfPointName);
        final String _tmpNodeName;
        _tmpNodeName = _cursor.getString(_cursorIndexOfNodeName);
        final String _tmpCheckTime;
        _tmpCheckTime = _cursor.getString(_cursorIndexOfCheckTime);
        final Long _tmpPatrollerId;
        if (_cursor.isNull(_cursorIndexOfPatrollerId)) {
          _tmpPatrollerId = null;
        } else {
          _tmpPatrollerId = _cursor.getLong(_cursorIndexOfPatrollerId);
        }
        final String _tmpPatrollerName;
        _tmpPatrollerName = _cursor.getString(_cursorIndexOfPatrollerName);
        final String _tmpCompleteStatus;
        _tmpCompleteStatus = _cursor.getString(_cursorIndexOfCompleteStatus);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        final String _tmpPosition;
        _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpLongitude;
        _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        final String _tmpLatitude;
        _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        final Long _tmpLineId;
        if (_cursor.isNull(_cursorIndexOfLineId)) {
          _tmpLineId = null;
        } else {
          _tmpLineId = _cursor.getLong(_cursorIndexOfLineId);
        }
        final String _tmpCheckStatus;
        _tmpCheckStatus = _cursor.getString(_cursorIndexOfCheckStatus);
        final String _tmpRecording;
        _tmpRecording = _cursor.getString(_cursorIndexOfRecording);
        final String _tmpRecordingId;
        _tmpRecordingId = _cursor.getString(_cursorIndexOfRecordingId);
        final String _tmpPlace;
        _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
        final Integer _tmpEmergencyLevel;
        if (_cursor.isNull(_cursorIndexOfEmergencyLevel)) {
          _tmpEmergencyLevel = null;
        } else {
          _tmpEmergencyLevel = _cursor.getInt(_cursorIndexOfEmergencyLevel);
        }
        final Long _tmpLiableId;
        if (_cursor.isNull(_cursorIndexOfLiableId)) {
          _tmpLiableId = null;
        } else {
          _tmpLiableId = _cursor.getLong(_cursorIndexOfLiableId);
        }
        final String _tmpLiableName;
        _tmpLiableName = _cursor.getString(_cursorIndexOfLiableName);
        final String _tmpTemplateText;
        _tmpTemplateText = _cursor.getString(_cursorIndexOfTemplateText);
        final int _tmpSign;
        _tmpSign = _cursor.getInt(_cursorIndexOfSign);
        final int _tmpPhotograph;
        _tmpPhotograph = _cursor.getInt(_cursorIndexOfPhotograph);
        final String _tmpImagesTemplate;
        _tmpImagesTemplate = _cursor.getString(_cursorIndexOfImagesTemplate);
        final String _tmpItemsTemplate;
        _tmpItemsTemplate = _cursor.getString(_cursorIndexOfItemsTemplate);
        final boolean _tmpSynchronous;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynchronous);
        _tmpSynchronous = _tmp != 0;
        _item = new DoublesignPosition_(_tmpPatrolId,_tmpId,_tmpTaskId,_tmpPointId,_tmpPointName,_tmpNodeName,_tmpCheckTime,_tmpPatrollerId,_tmpPatrollerName,_tmpCompleteStatus,_tmpRemark,_tmpPosition,_tmpStatus,_tmpLongitude,_tmpLatitude,_tmpLineId,_tmpCheckStatus,_tmpRecording,_tmpRecordingId,_tmpPlace,_tmpEmergencyLevel,_tmpLiableId,_tmpLiableName,_tmpTemplateText,_tmpSign,_tmpPhotograph,_tmpImagesTemplate,_tmpItemsTemplate,_tmpSynchronous);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The following delegate to the Kotlin interface's default implementations.
  @Override
  public void delete() {
    // Passes this DAO as the receiver, so the default body runs against this instance and its
    // database.
    DoublesignPositionDao.DefaultImpls.delete(this);
  }

  @Override
  public void update() {
    // Same hand-off as delete, with no further arguments.
    DoublesignPositionDao.DefaultImpls.update(this);
  }

  @Override
  public void updatePosition(final DoublesignPosition_ doublesignPosition) {
    // Hands the given entity, together with this DAO, to the default body as it is.
    DoublesignPositionDao.DefaultImpls.updatePosition(this, doublesignPosition);
  }
}
