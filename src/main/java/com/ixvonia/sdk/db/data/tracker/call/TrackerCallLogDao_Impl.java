/*
 * Persists call-log rows in the trackerCallLog table and reads them back filtered by imei, userId,
 * time and callType. Inserts and updates use two adapters built once in the constructor, each
 * binding the same five columns in the same order; the update binds mid again as its WHERE key.
 * Suspending methods hand their work to Room's coroutine runner, blocking ones run on the caller's
 * thread, and LiveData methods rerun their query whenever trackerCallLog is written. Every read
 * maps rows the same way: it finds column indexes by name, checks nullable text with isNull, and
 * narrows numbers to int where the entity holds an int.
 */
package com.ixvonia.sdk.db.data.tracker.call;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrackerCallLogDao_Impl implements TrackerCallLogDao {
  // Database behind every call, and the source of the invalidation tracker for the LiveData
  // queries.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<TrackerCallLog> __insertAdapterOfTrackerCallLog;

  private final EntityDeleteOrUpdateAdapter<TrackerCallLog> __updateAdapterOfTrackerCallLog;

  public TrackerCallLogDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binds mid, imei, time, userId and callType to slots 1 to 5 in that order; a null imei or
    // userId becomes SQL NULL.
    this.__insertAdapterOfTrackerCallLog = new EntityInsertAdapter<TrackerCallLog>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final TrackerCallLog entity) {
        statement.bindLong(1, entity.getMid());
        if (entity.getImei() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getImei());
        }
        // time is bound as a long with no conversion, so reads return exactly the value written.
        statement.bindLong(3, entity.getTime());
        if (entity.getUserId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getUserId());
        }
        statement.bindLong(5, entity.getCallType());
      }

      @Override
      protected String createQuery() {
        // nullif(?, 0) stores NULL when mid is 0, so an entity with mid 0 inserts NULL for it
        // while mid 12 inserts 12. OR ABORT makes a conflicting row throw instead of overwriting.
        return "INSERT OR ABORT INTO `trackerCallLog` (`mid`,`imei`,`time`,`userId`,`callType`) VALUES (nullif(?, 0),?,?,?,?)";
      }
    };
    // The update binds all five columns, then mid a sixth time for the WHERE clause, so the row is
    // located by the entity's mid. A mid with no row updates nothing.
    this.__updateAdapterOfTrackerCallLog = new EntityDeleteOrUpdateAdapter<TrackerCallLog>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final TrackerCallLog entity) {
        statement.bindLong(1, entity.getMid());
        if (entity.getImei() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getImei());
        }
        statement.bindLong(3, entity.getTime());
        if (entity.getUserId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getUserId());
        }
        statement.bindLong(5, entity.getCallType());
        statement.bindLong(6, entity.getMid());
      }

      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `trackerCallLog` SET `mid` = ?,`imei` = ?,`time` = ?,`userId` = ?,`callType` = ? WHERE `mid` = ?";
      }
    };
  }

  @Override
  public Object insert(@NonNull final TrackerCallLog callLog,
      @NonNull final Continuation<? super Unit> $completion) {
    // The null check runs before any database work starts, so a null entity fails at once on the
    // calling thread.
    if (callLog == null) throw new NullPointerException();
    // Runs as a writable transaction through a suspending call. The returned Object is either the
    // suspension marker or the Unit result, as the Kotlin suspend convention requires.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfTrackerCallLog.insert(_connection, callLog);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public void updateTrackerCallLog(@NonNull final TrackerCallLog trackerCallLog) {
    if (trackerCallLog == null) throw new NullPointerException();
    // Blocks the caller inside a write transaction. handle returns the changed-row count, which is
    // dropped here.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfTrackerCallLog.handle(_connection, trackerCallLog);
      return null;
    });
  }

  @Override
  public Object queryAllTrackerCallLogList(@NotNull final String imei, @NotNull final String userId,
      @NonNull final Continuation<? super List<TrackerCallLog>> $completion) {
    final String _sql = "SELECT * FROM trackerCallLog WHERE imei = ? AND userId = ? order by time DESC";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null argument binds as SQL NULL, and "imei = NULL" never matches any row. So a null
        // imei or userId yields an empty list, not the rows with null columns.
        if (imei == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, imei);
        }
        _argIndex = 2;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        // Indexes are resolved by column name, so the mapping does not depend on the column order
        // of SELECT *; a renamed column throws before any row is read.
        final int _cursorIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _cursorIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _cursorIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _cursorIndexOfCallType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "callType");
        final List<TrackerCallLog> _result = new ArrayList<TrackerCallLog>();
        // Collects every match, newest first by time; no match gives an empty list, never null.
        while (_stmt.step()) {
          final TrackerCallLog _item;
          final int _tmpMid;
          // mid is read as a long and narrowed to int to fit the entity's constructor, and
          // callType below is narrowed the same way.
          _tmpMid = (int) (_stmt.getLong(_cursorIndexOfMid));
          final String _tmpImei;
          if (_stmt.isNull(_cursorIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_cursorIndexOfImei);
          }
          final long _tmpTime;
          // time stays a long from column to entity, unlike mid and callType.
          _tmpTime = _stmt.getLong(_cursorIndexOfTime);
          final String _tmpUserId;
          if (_stmt.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_cursorIndexOfUserId);
          }
          final int _tmpCallType;
          _tmpCallType = (int) (_stmt.getLong(_cursorIndexOfCallType));
          _item = new TrackerCallLog(_tmpMid,_tmpImei,_tmpTime,_tmpUserId,_tmpCallType);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when binding or row mapping throws.
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object queryTrackerCallLogByTime(@NonNull final String imei, @NonNull final String userId,
      final long createTime, @NonNull final Continuation<? super TrackerCallLog> $completion) {
    // limit 1 without ORDER BY: if several rows share imei, userId and time, any one of them may
    // be returned.
    final String _sql = "SELECT * FROM trackerCallLog WHERE imei = ? AND userId = ? AND time = ? limit 1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (imei == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, imei);
        }
        _argIndex = 2;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        _argIndex = 3;
        // createTime must equal time exactly; for example, 1000 finds only a row whose time is
        // 1000.
        _stmt.bindLong(_argIndex, createTime);
        final int _cursorIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _cursorIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _cursorIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _cursorIndexOfCallType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "callType");
        final TrackerCallLog _result;
        if (_stmt.step()) {
          final int _tmpMid;
          _tmpMid = (int) (_stmt.getLong(_cursorIndexOfMid));
          final String _tmpImei;
          if (_stmt.isNull(_cursorIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_cursorIndexOfImei);
          }
          final long _tmpTime;
          _tmpTime = _stmt.getLong(_cursorIndexOfTime);
          final String _tmpUserId;
          if (_stmt.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_cursorIndexOfUserId);
          }
          final int _tmpCallType;
          _tmpCallType = (int) (_stmt.getLong(_cursorIndexOfCallType));
          _result = new TrackerCallLog(_tmpMid,_tmpImei,_tmpTime,_tmpUserId,_tmpCallType);
        } else {
          // No matching row yields null rather than an exception.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public TrackerCallLog queryTrackerCallLogByTime(final long time) {
    // Blocking read with no imei or userId filter. It returns the first row whose time equals the
    // argument, across all users, or null.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "select * from trackerCallLog where time=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, time);
        final int _cursorIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _cursorIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _cursorIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _cursorIndexOfCallType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "callType");
        final TrackerCallLog _result;
        if (_stmt.step()) {
          final int _tmpMid;
          _tmpMid = (int) (_stmt.getLong(_cursorIndexOfMid));
          final String _tmpImei;
          if (_stmt.isNull(_cursorIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_cursorIndexOfImei);
          }
          final long _tmpTime;
          _tmpTime = _stmt.getLong(_cursorIndexOfTime);
          final String _tmpUserId;
          if (_stmt.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_cursorIndexOfUserId);
          }
          final int _tmpCallType;
          _tmpCallType = (int) (_stmt.getLong(_cursorIndexOfCallType));
          _result = new TrackerCallLog(_tmpMid,_tmpImei,_tmpTime,_tmpUserId,_tmpCallType);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<TrackerCallLog>> queryAllTrackerCallLogListLiveData(final String imei,
      final String userId) {
    // Rerun after each write to trackerCallLog. The same null-matching rule holds, so a null imei
    // or userId pushes an empty list to observers.
    return __db.getInvalidationTracker().createLiveData(new String[] {"trackerCallLog"}, false, _connection -> {
      final String _sql = "SELECT * FROM trackerCallLog WHERE imei = ? AND userId = ? order by time DESC";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (imei == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, imei);
        }
        _argIndex = 2;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        final int _cursorIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _cursorIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _cursorIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _cursorIndexOfCallType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "callType");
        final List<TrackerCallLog> _result = new ArrayList<TrackerCallLog>();
        // Each rerun builds a new list rather than editing the one previously emitted.
        while (_stmt.step()) {
          final TrackerCallLog _item;
          final int _tmpMid;
          _tmpMid = (int) (_stmt.getLong(_cursorIndexOfMid));
          final String _tmpImei;
          if (_stmt.isNull(_cursorIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_cursorIndexOfImei);
          }
          final long _tmpTime;
          _tmpTime = _stmt.getLong(_cursorIndexOfTime);
          final String _tmpUserId;
          if (_stmt.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_cursorIndexOfUserId);
          }
          final int _tmpCallType;
          _tmpCallType = (int) (_stmt.getLong(_cursorIndexOfCallType));
          _item = new TrackerCallLog(_tmpMid,_tmpImei,_tmpTime,_tmpUserId,_tmpCallType);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object queryTrackerCallLogListByType(final int callType, @NotNull final String imei,
      @NotNull final String userId,
      @NonNull final Continuation<? super List<TrackerCallLog>> $completion) {
    // The callType filter comes first, then imei and userId; bind slots 1 to 3 must follow the
    // placeholders of this string in order.
    final String _sql = "SELECT * FROM trackerCallLog WHERE callType =? AND imei = ? AND userId = ? order by time DESC";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // callType binds as a long into slot 1; for example, 2 matches only rows stored with
        // callType 2.
        _stmt.bindLong(_argIndex, callType);
        _argIndex = 2;
        if (imei == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, imei);
        }
        _argIndex = 3;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        final int _cursorIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _cursorIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _cursorIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _cursorIndexOfCallType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "callType");
        final List<TrackerCallLog> _result = new ArrayList<TrackerCallLog>();
        while (_stmt.step()) {
          final TrackerCallLog _item;
          final int _tmpMid;
          _tmpMid = (int) (_stmt.getLong(_cursorIndexOfMid));
          final String _tmpImei;
          if (_stmt.isNull(_cursorIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_cursorIndexOfImei);
          }
          final long _tmpTime;
          _tmpTime = _stmt.getLong(_cursorIndexOfTime);
          final String _tmpUserId;
          if (_stmt.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_cursorIndexOfUserId);
          }
          final int _tmpCallType;
          _tmpCallType = (int) (_stmt.getLong(_cursorIndexOfCallType));
          _item = new TrackerCallLog(_tmpMid,_tmpImei,_tmpTime,_tmpUserId,_tmpCallType);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public LiveData<List<TrackerCallLog>> queryTrackerCallLogListByTypeLiveData(final int callType,
      final String imei, final String userId) {
    // LiveData form of the typed query, re-emitted whenever the table is written and ordered
    // newest first like the suspending version.
    return __db.getInvalidationTracker().createLiveData(new String[] {"trackerCallLog"}, false, _connection -> {
      final String _sql = "SELECT * FROM trackerCallLog WHERE callType =? AND imei = ? AND userId = ? order by time DESC";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, callType);
        _argIndex = 2;
        if (imei == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, imei);
        }
        _argIndex = 3;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        final int _cursorIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _cursorIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _cursorIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _cursorIndexOfCallType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "callType");
        final List<TrackerCallLog> _result = new ArrayList<TrackerCallLog>();
        while (_stmt.step()) {
          final TrackerCallLog _item;
          final int _tmpMid;
          _tmpMid = (int) (_stmt.getLong(_cursorIndexOfMid));
          final String _tmpImei;
          if (_stmt.isNull(_cursorIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_cursorIndexOfImei);
          }
          final long _tmpTime;
          _tmpTime = _stmt.getLong(_cursorIndexOfTime);
          final String _tmpUserId;
          if (_stmt.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_cursorIndexOfUserId);
          }
          final int _tmpCallType;
          _tmpCallType = (int) (_stmt.getLong(_cursorIndexOfCallType));
          _item = new TrackerCallLog(_tmpMid,_tmpImei,_tmpTime,_tmpUserId,_tmpCallType);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object deleteAllTrackerCllLog(@NonNull final Continuation<? super Unit> $completion) {
    // Removes every row in a write transaction; step runs the statement once.
    final String _sql = "DELETE FROM trackerCallLog";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The deleted-row count is not read, and an empty table runs without error.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
