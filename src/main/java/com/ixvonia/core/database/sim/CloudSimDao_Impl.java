/*
 * Implements CloudSimDao against a Room database table named cloudSim, whose seven columns map to
 * CloudSimBean. Every method runs through DBUtil.performBlocking, which blocks the calling thread
 * until its lambda finishes. Writes ask for a writable connection inside a transaction; reads ask
 * for a read-only one without a transaction. Whole-entity insert and delete use adapters built
 * once in the constructor. Lookups and bulk deletes each prepare their own statement, bind a
 * relationId or time value, step it and close it in finally. Reads build CloudSimBean objects
 * column by column, carrying SQL NULL through as Java null.
 */
package com.ixvonia.core.database.sim;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CloudSimDao_Impl implements CloudSimDao {
  // Every method reaches the database through performBlocking with this one instance.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<CloudSimBean> __insertAdapterOfCloudSimBean;

  private final EntityDeleteOrUpdateAdapter<CloudSimBean> __deleteAdapterOfCloudSimBean;

  public CloudSimDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCloudSimBean = new EntityInsertAdapter<CloudSimBean>() {
      @Override
      protected String createQuery() {
        // With OR REPLACE, a constraint conflict replaces the existing row instead of failing
        // this insert with an exception. The seven placeholders must stay in the same
        // order as the bind indices below.
        return "INSERT OR REPLACE INTO `cloudSim` (`mid`,`customerId`,`iccid`,`relationId`,`recordTime`,`errorCode`,`errorMsg`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          final CloudSimBean entity) {
        // Each nullable field is bound as NULL when absent, because unboxing a null Integer or
        // Long for bindLong would throw. Index n here matches the nth column listed in the INSERT,
        // so reordering either side stores values in the wrong columns.
        if (entity.getMid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getMid());
        }
        if (entity.getCustomerId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getCustomerId());
        }
        if (entity.getIccid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getIccid());
        }
        if (entity.getRelationId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getRelationId());
        }
        if (entity.getRecordTime() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getRecordTime());
        }
        if (entity.getErrorCode() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getErrorCode());
        }
        if (entity.getErrorMsg() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getErrorMsg());
        }
      }
    };
    // Deletes a row by its mid alone and ignores the bean's other fields. A bean whose mid is null
    // binds NULL, and since mid = NULL is never true in SQL, no row is deleted.
    this.__deleteAdapterOfCloudSimBean = new EntityDeleteOrUpdateAdapter<CloudSimBean>() {
      @Override
      protected String createQuery() {
        return "DELETE FROM `cloudSim` WHERE `mid` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          final CloudSimBean entity) {
        if (entity.getMid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getMid());
        }
      }
    };
  }

  @Override
  public void insert(final CloudSimBean data) {
    // getClass() serves as a null check: a null data throws NullPointerException before any
    // database work starts.
    data.getClass();
    // The flags request a writable connection wrapped in a transaction, and the call returns only
    // after the insert completes.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfCloudSimBean.insert(_connection, data);
      return null;
    });
  }

  @Override
  public void delete(final CloudSimBean data) {
    data.getClass();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handle runs the DELETE for this one entity; any row count it reports is not used.
      __deleteAdapterOfCloudSimBean.handle(_connection, data);
      return null;
    });
  }

  @Override
  public CloudSimBean queryCloudSimByRelationId(final String relationId) {
    // Uses a read-only connection with no transaction; the lambda's return value becomes the
    // method's result.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // There is no ORDER BY, so when several rows share a relationId, which one LIMIT 1 returns
      // is not fixed. A null relationId binds NULL, and relationId == NULL never matches, so the
      // method then returns null.
      final String _sql = "SELECT * FROM cloudSim WHERE relationId==? limit 1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (relationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, relationId);
        }
        // Column positions are looked up by name once per call, before stepping. The lookup throws
        // if the result lacks any of the seven columns.
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerId");
        final int _columnIndexOfIccid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iccid");
        final int _columnIndexOfRelationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relationId");
        final int _columnIndexOfRecordTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recordTime");
        final int _columnIndexOfErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "errorCode");
        final int _columnIndexOfErrorMsg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "errorMsg");
        final CloudSimBean _result;
        // step() advances to the first row. false means nothing matched, and the method then
        // returns null rather than throwing.
        if (_stmt.step()) {
          final Integer _tmpMid;
          if (_stmt.isNull(_columnIndexOfMid)) {
            _tmpMid = null;
          } else {
            // mid is read from the statement as a long and narrowed to int to fit the Integer
            // field. errorCode below is handled the same way, while recordTime stays a Long.
            _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          }
          final String _tmpCustomerId;
          if (_stmt.isNull(_columnIndexOfCustomerId)) {
            _tmpCustomerId = null;
          } else {
            _tmpCustomerId = _stmt.getText(_columnIndexOfCustomerId);
          }
          final String _tmpIccid;
          if (_stmt.isNull(_columnIndexOfIccid)) {
            _tmpIccid = null;
          } else {
            _tmpIccid = _stmt.getText(_columnIndexOfIccid);
          }
          final String _tmpRelationId;
          if (_stmt.isNull(_columnIndexOfRelationId)) {
            _tmpRelationId = null;
          } else {
            _tmpRelationId = _stmt.getText(_columnIndexOfRelationId);
          }
          final Long _tmpRecordTime;
          if (_stmt.isNull(_columnIndexOfRecordTime)) {
            _tmpRecordTime = null;
          } else {
            _tmpRecordTime = _stmt.getLong(_columnIndexOfRecordTime);
          }
          final Integer _tmpErrorCode;
          if (_stmt.isNull(_columnIndexOfErrorCode)) {
            _tmpErrorCode = null;
          } else {
            _tmpErrorCode = (int) (_stmt.getLong(_columnIndexOfErrorCode));
          }
          final String _tmpErrorMsg;
          if (_stmt.isNull(_columnIndexOfErrorMsg)) {
            _tmpErrorMsg = null;
          } else {
            _tmpErrorMsg = _stmt.getText(_columnIndexOfErrorMsg);
          }
          _result = new CloudSimBean(_tmpMid,_tmpCustomerId,_tmpIccid,_tmpRelationId,_tmpRecordTime,_tmpErrorCode,_tmpErrorMsg);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or read
        // throws.
        _stmt.close();
      }
    });
  }

  @Override
  public List<CloudSimBean> queryCloudSimByRelationIdList(final String relationId) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM cloudSim WHERE relationId==?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (relationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, relationId);
        }
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerId");
        final int _columnIndexOfIccid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iccid");
        final int _columnIndexOfRelationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relationId");
        final int _columnIndexOfRecordTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recordTime");
        final int _columnIndexOfErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "errorCode");
        final int _columnIndexOfErrorMsg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "errorMsg");
        // Uses the same mapping as the single-row query, but collects every matching row. No
        // match, including a null relationId, gives an empty list, never null. Without ORDER BY,
        // the list order is whatever order SQLite yields.
        final List<CloudSimBean> _result = new ArrayList<CloudSimBean>();
        while (_stmt.step()) {
          final CloudSimBean _item;
          final Integer _tmpMid;
          if (_stmt.isNull(_columnIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          }
          final String _tmpCustomerId;
          if (_stmt.isNull(_columnIndexOfCustomerId)) {
            _tmpCustomerId = null;
          } else {
            _tmpCustomerId = _stmt.getText(_columnIndexOfCustomerId);
          }
          final String _tmpIccid;
          if (_stmt.isNull(_columnIndexOfIccid)) {
            _tmpIccid = null;
          } else {
            _tmpIccid = _stmt.getText(_columnIndexOfIccid);
          }
          final String _tmpRelationId;
          if (_stmt.isNull(_columnIndexOfRelationId)) {
            _tmpRelationId = null;
          } else {
            _tmpRelationId = _stmt.getText(_columnIndexOfRelationId);
          }
          final Long _tmpRecordTime;
          if (_stmt.isNull(_columnIndexOfRecordTime)) {
            _tmpRecordTime = null;
          } else {
            _tmpRecordTime = _stmt.getLong(_columnIndexOfRecordTime);
          }
          final Integer _tmpErrorCode;
          if (_stmt.isNull(_columnIndexOfErrorCode)) {
            _tmpErrorCode = null;
          } else {
            _tmpErrorCode = (int) (_stmt.getLong(_columnIndexOfErrorCode));
          }
          final String _tmpErrorMsg;
          if (_stmt.isNull(_columnIndexOfErrorMsg)) {
            _tmpErrorMsg = null;
          } else {
            _tmpErrorMsg = _stmt.getText(_columnIndexOfErrorMsg);
          }
          _item = new CloudSimBean(_tmpMid,_tmpCustomerId,_tmpIccid,_tmpRelationId,_tmpRecordTime,_tmpErrorCode,_tmpErrorMsg);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteByRelationId(final String relationId) {
    // Removes every row with the given relationId in one statement inside a transaction. A null
    // relationId binds NULL and removes nothing.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM cloudSim WHERE relationId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (relationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, relationId);
        }
        // A DELETE produces no result rows, so a single step() runs it to completion.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteOlderThan(final long timeThreshold) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The comparison is strict: with timeThreshold 1000, a row with recordTime 999 is deleted
      // and one with 1000 is kept. Rows whose recordTime is NULL are never deleted, since NULL < ?
      // is not true.
      final String _sql = "DELETE FROM cloudSim WHERE recordTime < ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, timeThreshold);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAllTable() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // There is no WHERE clause, so every row of cloudSim is removed while the table itself
      // remains.
      final String _sql = "DELETE FROM cloudSim";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns an empty list, since none of these queries uses a type converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
