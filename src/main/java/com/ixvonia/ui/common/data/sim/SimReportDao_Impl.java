/*
 * Stores and reads SimReportBean rows in the simReport table through a Room database passed in by
 * the caller. The constructor builds four reusable statement holders once: an insert adapter, a
 * delete-by-mid adapter and two fixed DELETE statements. The write methods share these holders,
 * and each wraps its work in a transaction that commits only if setTransactionSuccessful is
 * reached before endTransaction. Reads run SELECT * FROM simReport and map every row to a
 * SimReportBean the same way, either once in queryAll or repeatedly through LiveData that
 * refreshes when simReport changes. The INSERT column order, the bind indices and the constructor
 * argument order used when reading must stay aligned.
 */
package com.ixvonia.ui.common.data.sim;

import com.ixvonia.core.database.sim.SimReportBean;
import com.ixvonia.core.database.sim.SimReportDao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SimReportDao_Impl implements SimReportDao {
  // Every statement holder below is bound to this database, and all transactions and queries go
  // through it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for each insert; it binds one bean into the thirteen
  // placeholders of its INSERT.
  private final EntityInsertionAdapter<SimReportBean> __insertionAdapterOfSimReportBean;

  private final EntityDeletionOrUpdateAdapter<SimReportBean> __deletionAdapterOfSimReportBean;

  // A reusable compiled statement: acquire hands it out and release returns it, so every use must
  // release it in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByEsimIccid;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTable;

  public SimReportDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSimReportBean = new EntityInsertionAdapter<SimReportBean>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a row that breaks a uniqueness constraint, such as a repeated key,
        // fail with a constraint error instead of replacing the stored row. The thirteen ? slots
        // are filled by bind in this exact column order.
        return "INSERT OR ABORT INTO `simReport` (`mid`,`eid`,`operationSuccess`,`operationType`,`esimIccid`,`relationId`,`simErrorCode`,`activateType`,`isReport`,`enableTime`,`esimName`,`iccid`,`acCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SimReportBean value) {
        // Nullable columns bind SQL NULL when the getter returns null, because unboxing a null
        // Integer for bindLong would throw NullPointerException. mid goes to slot 1, matching its
        // first place in the column list.
        if (value.getMid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getMid());
        }
        if (value.getEid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEid());
        }
        // operationSuccess and operationType are bound with no null check, and the read paths also
        // take them back as plain int.
        stmt.bindLong(3, value.getOperationSuccess());
        stmt.bindLong(4, value.getOperationType());
        if (value.getEsimIccid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEsimIccid());
        }
        if (value.getRelationId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRelationId());
        }
        if (value.getSimErrorCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSimErrorCode());
        }
        if (value.getActivateType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getActivateType());
        }
        if (value.isReport() == null) {
          stmt.bindNull(9);
        } else {
          // isReport is an Integer widened to long here; null stays NULL rather than becoming 0,
          // and reads return it as null too.
          stmt.bindLong(9, value.isReport());
        }
        if (value.getEnableTime() == null) {
          stmt.bindNull(10);
        } else {
          // enableTime is a Long, read back with getLong, so its full range survives the round
          // trip.
          stmt.bindLong(10, value.getEnableTime());
        }
        if (value.getEsimName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEsimName());
        }
        if (value.getIccid() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getIccid());
        }
        if (value.getAcCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAcCode());
        }
      }
    };
    this.__deletionAdapterOfSimReportBean = new EntityDeletionOrUpdateAdapter<SimReportBean>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on mid alone, so deleting a bean removes the stored row with the same
        // mid whatever its other fields hold. A bean with a null mid binds NULL, and mid = NULL is
        // never true in SQL, so nothing is deleted.
        return "DELETE FROM `simReport` WHERE `mid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SimReportBean value) {
        if (value.getMid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getMid());
        }
      }
    };
    this.__preparedStmtOfDeleteByEsimIccid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold. For example, with esimIccid "A" and activateType 1, a row
        // with esimIccid "A" and activateType 2 is kept.
        final String _query = "DELETE FROM simReport WHERE esimIccid = ? AND activateType = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it clears every row; it is reached through deleteAllTable.
        final String _query = "DELETE FROM simReport";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SimReportBean data) {
    // First rejects a call made while a coroutine-based transaction is active on this database.
    // Then the insert runs in its own transaction, so a failure leaves nothing written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSimReportBean.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<SimReportBean> data) {
    // All items are inserted in one transaction. If the third of five rows hits the ABORT
    // conflict, the exception skips setTransactionSuccessful and endTransaction rolls back the
    // first two as well. An empty list inserts nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSimReportBean.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<SimReportBean> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each bean by its mid in one transaction. Beans whose mid matches no row are
      // skipped without error, and the affected-row count from handleMultiple is discarded.
      __deletionAdapterOfSimReportBean.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SimReportBean data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes at most the row sharing this bean's mid, and commits only if the delete returns
      // normally.
      __deletionAdapterOfSimReportBean.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<SimReportBean> dataList) {
    // Runs the interface's default body with this instance as receiver. Any exception it throws
    // skips setTransactionSuccessful, so endTransaction rolls back whatever it wrote through this
    // database.
    __db.beginTransaction();
    try {
      SimReportDao.DefaultImpls.updateAll(SimReportDao_Impl.this, dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Differs from deleteAllTable, which runs the fixed DELETE directly. This overload runs the
    // interface's default body inside a transaction that commits only if the body returns
    // normally.
    __db.beginTransaction();
    try {
      SimReportDao.DefaultImpls.deleteAll(SimReportDao_Impl.this);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByEsimIccid(final String esimIccid, final int activateType) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction begins. It is released in finally
    // after endTransaction, so it is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByEsimIccid.acquire();
    int _argIndex = 1;
    // A null esimIccid binds NULL, and esimIccid = NULL never matches, so such a call deletes no
    // rows at all rather than the rows with a null esimIccid.
    if (esimIccid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, esimIccid);
    }
    _argIndex = 2;
    // activateType is a primitive int here, so a row whose stored activateType is NULL can never
    // be matched by this method.
    _stmt.bindLong(_argIndex, activateType);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByEsimIccid.release(_stmt);
    }
  }

  @Override
  public void deleteAllTable() {
    __db.assertNotSuspendingTransaction();
    // Follows the same acquire, execute and release order as deleteByEsimIccid, with nothing to
    // bind.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllTable.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SimReportBean>> queryLiveData() {
    final String _sql = "SELECT * FROM simReport";
    // The query and its zero-argument RoomSQLiteQuery are built once per LiveData, not once per
    // refresh.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches only simReport and reruns the callable while the LiveData is active and
    // after writes to that table. The false argument means the callable is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"simReport"}, false, new Callable<List<SimReportBean>>() {
      @Override
      public List<SimReportBean> call() throws Exception {
        // Each refresh opens a new cursor on the same statement and closes it in finally, so the
        // statement must outlive any single call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name on each refresh. A missing column throws
          // IllegalArgumentException instead of reading the wrong slot.
          final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
          final int _cursorIndexOfEid = CursorUtil.getColumnIndexOrThrow(_cursor, "eid");
          final int _cursorIndexOfOperationSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "operationSuccess");
          final int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "operationType");
          final int _cursorIndexOfEsimIccid = CursorUtil.getColumnIndexOrThrow(_cursor, "esimIccid");
          final int _cursorIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "relationId");
          final int _cursorIndexOfSimErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "simErrorCode");
          final int _cursorIndexOfActivateType = CursorUtil.getColumnIndexOrThrow(_cursor, "activateType");
          final int _cursorIndexOfIsReport = CursorUtil.getColumnIndexOrThrow(_cursor, "isReport");
          final int _cursorIndexOfEnableTime = CursorUtil.getColumnIndexOrThrow(_cursor, "enableTime");
          final int _cursorIndexOfEsimName = CursorUtil.getColumnIndexOrThrow(_cursor, "esimName");
          final int _cursorIndexOfIccid = CursorUtil.getColumnIndexOrThrow(_cursor, "iccid");
          final int _cursorIndexOfAcCode = CursorUtil.getColumnIndexOrThrow(_cursor, "acCode");
          // Presized to the row count; an empty table yields an empty list, never null.
          final List<SimReportBean> _result = new ArrayList<SimReportBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SimReportBean _item;
            final Integer _tmpMid;
            // Each nullable column is checked with isNull before reading, because getInt and
            // getLong return primitives and cannot report NULL.
            if (_cursor.isNull(_cursorIndexOfMid)) {
              _tmpMid = null;
            } else {
              _tmpMid = _cursor.getInt(_cursorIndexOfMid);
            }
            final String _tmpEid;
            if (_cursor.isNull(_cursorIndexOfEid)) {
              _tmpEid = null;
            } else {
              _tmpEid = _cursor.getString(_cursorIndexOfEid);
            }
            final int _tmpOperationSuccess;
            // No null check here, which matches the primitive int constructor parameter and the
            // unchecked bind on insert.
            _tmpOperationSuccess = _cursor.getInt(_cursorIndexOfOperationSuccess);
            final int _tmpOperationType;
            _tmpOperationType = _cursor.getInt(_cursorIndexOfOperationType);
            final String _tmpEsimIccid;
            if (_cursor.isNull(_cursorIndexOfEsimIccid)) {
              _tmpEsimIccid = null;
            } else {
              _tmpEsimIccid = _cursor.getString(_cursorIndexOfEsimIccid);
            }
            final String _tmpRelationId;
            if (_cursor.isNull(_cursorIndexOfRelationId)) {
              _tmpRelationId = null;
            } else {
              _tmpRelationId = _cursor.getString(_cursorIndexOfRelationId);
            }
            final String _tmpSimErrorCode;
            if (_cursor.isNull(_cursorIndexOfSimErrorCode)) {
              _tmpSimErrorCode = null;
            } else {
              _tmpSimErrorCode = _cursor.getString(_cursorIndexOfSimErrorCode);
            }
            final Integer _tmpActivateType;
            if (_cursor.isNull(_cursorIndexOfActivateType)) {
              _tmpActivateType = null;
            } else {
              _tmpActivateType = _cursor.getInt(_cursorIndexOfActivateType);
            }
            final Integer _tmpIsReport;
            if (_cursor.isNull(_cursorIndexOfIsReport)) {
              _tmpIsReport = null;
            } else {
              _tmpIsReport = _cursor.getInt(_cursorIndexOfIsReport);
            }
            final Long _tmpEnableTime;
            if (_cursor.isNull(_cursorIndexOfEnableTime)) {
              _tmpEnableTime = null;
            } else {
              _tmpEnableTime = _cursor.getLong(_cursorIndexOfEnableTime);
            }
            final String _tmpEsimName;
            if (_cursor.isNull(_cursorIndexOfEsimName)) {
              _tmpEsimName = null;
            } else {
              _tmpEsimName = _cursor.getString(_cursorIndexOfEsimName);
            }
            final String _tmpIccid;
            if (_cursor.isNull(_cursorIndexOfIccid)) {
              _tmpIccid = null;
            } else {
              _tmpIccid = _cursor.getString(_cursorIndexOfIccid);
            }
            final String _tmpAcCode;
            if (_cursor.isNull(_cursorIndexOfAcCode)) {
              _tmpAcCode = null;
            } else {
              _tmpAcCode = _cursor.getString(_cursorIndexOfAcCode);
            }
            // Arguments follow the same order as the INSERT column list. Reordering one without
            // the other would put values into the wrong fields.
            _item = new SimReportBean(_tmpMid,_tmpEid,_tmpOperationSuccess,_tmpOperationType,_tmpEsimIccid,_tmpRelationId,_tmpSimErrorCode,_tmpActivateType,_tmpIsReport,_tmpEnableTime,_tmpEsimName,_tmpIccid,_tmpAcCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is garbage collected, because the LiveData may run it
        // many times. Releasing it after the first run would return it to the pool while it is
        // still in use.
        _statement.release();
      }
    });
  }

  @Override
  public List<SimReportBean> queryAll() {
    final String _sql = "SELECT * FROM simReport";
    // Unlike queryLiveData, this statement is used once and released in finally right after the
    // cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread and blocks until every row has been read into the list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfEid = CursorUtil.getColumnIndexOrThrow(_cursor, "eid");
      final int _cursorIndexOfOperationSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "operationSuccess");
      final int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "operationType");
      final int _cursorIndexOfEsimIccid = CursorUtil.getColumnIndexOrThrow(_cursor, "esimIccid");
      final int _cursorIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "relationId");
      final int _cursorIndexOfSimErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "simErrorCode");
      final int _cursorIndexOfActivateType = CursorUtil.getColumnIndexOrThrow(_cursor, "activateType");
      final int _cursorIndexOfIsReport = CursorUtil.getColumnIndexOrThrow(_cursor, "isReport");
      final int _cursorIndexOfEnableTime = CursorUtil.getColumnIndexOrThrow(_cursor, "enableTime");
      final int _cursorIndexOfEsimName = CursorUtil.getColumnIndexOrThrow(_cursor, "esimName");
      final int _cursorIndexOfIccid = CursorUtil.getColumnIndexOrThrow(_cursor, "iccid");
      final int _cursorIndexOfAcCode = CursorUtil.getColumnIndexOrThrow(_cursor, "acCode");
      final List<SimReportBean> _result = new ArrayList<SimReportBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SimReportBean _item;
        final Integer _tmpMid;
        if (_cursor.isNull(_cursorIndexOfMid)) {
          _tmpMid = null;
        } else {
          _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        }
        final String _tmpEid;
        if (_cursor.isNull(_cursorIndexOfEid)) {
          _tmpEid = null;
        } else {
          _tmpEid = _cursor.getString(_cursorIndexOfEid);
        }
        final int _tmpOperationSuccess;
        _tmpOperationSuccess = _cursor.getInt(_cursorIndexOfOperationSuccess);
        final int _tmpOperationType;
        _tmpOperationType = _cursor.getInt(_cursorIndexOfOperationType);
        final String _tmpEsimIccid;
        if (_cursor.isNull(_cursorIndexOfEsimIccid)) {
          _tmpEsimIccid = null;
        } else {
          _tmpEsimIccid = _cursor.getString(_cursorIndexOfEsimIccid);
        }
        final String _tmpRelationId;
        if (_cursor.isNull(_cursorIndexOfRelationId)) {
          _tmpRelationId = null;
        } else {
          _tmpRelationId = _cursor.getString(_cursorIndexOfRelationId);
        }
        final String _tmpSimErrorCode;
        if (_cursor.isNull(_cursorIndexOfSimErrorCode)) {
          _tmpSimErrorCode = null;
        } else {
          _tmpSimErrorCode = _cursor.getString(_cursorIndexOfSimErrorCode);
        }
        final Integer _tmpActivateType;
        if (_cursor.isNull(_cursorIndexOfActivateType)) {
          _tmpActivateType = null;
        } else {
          _tmpActivateType = _cursor.getInt(_cursorIndexOfActivateType);
        }
        final Integer _tmpIsReport;
        if (_cursor.isNull(_cursorIndexOfIsReport)) {
          _tmpIsReport = null;
        } else {
          _tmpIsReport = _cursor.getInt(_cursorIndexOfIsReport);
        }
        final Long _tmpEnableTime;
        if (_cursor.isNull(_cursorIndexOfEnableTime)) {
          _tmpEnableTime = null;
        } else {
          _tmpEnableTime = _cursor.getLong(_cursorIndexOfEnableTime);
        }
        final String _tmpEsimName;
        if (_cursor.isNull(_cursorIndexOfEsimName)) {
          _tmpEsimName = null;
        } else {
          _tmpEsimName = _cursor.getString(_cursorIndexOfEsimName);
        }
        final String _tmpIccid;
        if (_cursor.isNull(_cursorIndexOfIccid)) {
          _tmpIccid = null;
        } else {
          _tmpIccid = _cursor.getString(_cursorIndexOfIccid);
        }
        final String _tmpAcCode;
        if (_cursor.isNull(_cursorIndexOfAcCode)) {
          _tmpAcCode = null;
        } else {
          _tmpAcCode = _cursor.getString(_cursorIndexOfAcCode);
        }
        // Uses the same mapping as the LiveData path, so any change to the table's columns must be
        // made in both places and in the insert binding.
        _item = new SimReportBean(_tmpMid,_tmpEid,_tmpOperationSuccess,_tmpOperationType,_tmpEsimIccid,_tmpRelationId,_tmpSimErrorCode,_tmpActivateType,_tmpIsReport,_tmpEnableTime,_tmpEsimName,_tmpIccid,_tmpAcCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column maps directly to an int, Integer, Long or String, so no type
    // converter is needed.
    return Collections.emptyList();
  }
}
