/*
 * Stores and reads SimReportBean records in the simReport table of a RoomDatabase. Each write runs
 * inside a transaction that begins, is marked successful only after the work finishes, and always
 * ends in a finally block. If any step throws, the changes roll back. The two reads turn every row
 * of SELECT * into a SimReportBean: queryAll does it once, and queryLiveData does it again each
 * time the simReport table changes while the result is observed. deleteAll() and updateAll
 * delegate to SimReportDao.DefaultImpls inside a transaction of their own.
 */
package com.ixvonia.sdk.usim.core.db.dao;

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

import com.ixvonia.sdk.usim.core.db.table.SimReportBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SimReportDao_Impl implements SimReportDao {
  // Shared by every adapter, statement and query below. All transactions begin and end on this one
  // database object.
  private final RoomDatabase __db;

  // Builds the INSERT statement and binds a SimReportBean to it. It is used by both insert
  // overloads.
  private final EntityInsertionAdapter<SimReportBean> __insertionAdapterOfSimReportBean;

  // Deletes rows by mid alone. No other field of the passed bean affects which row goes.
  private final EntityDeletionOrUpdateAdapter<SimReportBean> __deletionAdapterOfSimReportBean;

  // Compiled once and then reused. Each use must acquire() it and release() it, which
  // deleteByEsimIccid does in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByEsimIccid;

  // Reused in the same way for deleteAllTable. It clears the table without reading any rows first.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTable;

  public SimReportDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSimReportBean = new EntityInsertionAdapter<SimReportBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an exception rather than
        // skip or replace the row. The 13 column names fix the order that bind must follow.
        return "INSERT OR ABORT INTO `simReport` (`mid`,`eid`,`operationSuccess`,`operationType`,`esimIccid`,`relationId`,`simErrorCode`,`activateType`,`isReport`,`enableTime`,`esimName`,`iccid`,`acCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SimReportBean value) {
        // Placeholders are 1-based and follow the column list above. For example, eid goes to 2
        // and acCode to 13, so reordering a column there means renumbering here too.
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
        // operationSuccess and operationType are primitive ints, so they are always bound and can
        // never be stored as NULL.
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
        // isReport returns a boxed value here, so NULL is a possible stored state distinct from
        // any number.
        if (value.isReport() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.isReport());
        }
        if (value.getEnableTime() == null) {
          stmt.bindNull(10);
        } else {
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
        // A null mid binds NULL, and under SQL rules `mid` = NULL matches no row, so such a bean
        // deletes nothing.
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
        // Both conditions must hold, so rows with the same esimIccid but another activateType are
        // kept.
        final String _query = "DELETE FROM simReport WHERE esimIccid = ? AND activateType = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM simReport";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SimReportBean report) {
    // Room throws here if the thread is inside a suspending transaction, so blocking writes never
    // mix with one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If this throws, for example on an OR ABORT conflict, setTransactionSuccessful is skipped
      // and endTransaction rolls the insert back.
      __insertionAdapterOfSimReportBean.insert(report);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<SimReportBean> reports) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All beans go in one transaction. For three beans where the second conflicts, the first is
      // rolled back too and nothing is kept.
      __insertionAdapterOfSimReportBean.insert(reports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SimReportBean report) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete-by-mid statement for this one bean. A bean whose mid matches no row
      // changes nothing and does not throw.
      __deletionAdapterOfSimReportBean.handle(report);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<SimReportBean> report) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each bean is deleted by its mid inside the same transaction, so a failure part way leaves
      // every row in place.
      __deletionAdapterOfSimReportBean.handleMultiple(report);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The default body runs inside this transaction. Any writes it makes through this DAO join it,
    // and they commit or roll back together.
    __db.beginTransaction();
    try {
      SimReportDao.DefaultImpls.deleteAll(this);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByEsimIccid(final String esimIccid, final int activateType) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding, and any earlier bindings on it are replaced
    // here.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByEsimIccid.acquire();
    int _argIndex = 1;
    // Passing null binds NULL, which never matches with =, so the call deletes no rows.
    if (esimIccid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, esimIccid);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, activateType);
    // The outer try makes sure the statement goes back to the shared slot even when the
    // transaction or the delete throws.
    try {
      __db.beginTransaction();
      try {
        // The count of deleted rows is discarded, so callers cannot tell whether anything matched.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByEsimIccid.release(_stmt);
    }
  }

  @Override
  public void deleteAllTable() {
    __db.assertNotSuspendingTransaction();
    // There are no parameters to bind. The same compiled DELETE is just executed under a
    // transaction and then released.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTable.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllTable.release(_stmt);
    }
  }

  @Override
  public List<SimReportBean> queryAll() {
    final String _sql = "SELECT * FROM simReport";
    // Zero arguments, since the query has no placeholders. The pooled query object must be
    // released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for no cancellation signal or special handling. The query runs on
    // the calling thread and blocks until the cursor is filled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, so the table's physical
      // column order does not matter. A missing column throws IllegalArgumentException here.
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
      // Sized from the row count so the list does not grow while filling. An empty table returns
      // an empty list, never null.
      final List<SimReportBean> _result = new ArrayList<SimReportBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SimReportBean _item;
        final Integer _tmpMid;
        // Nullable columns are checked with isNull first. getInt on a NULL cell would silently
        // yield 0 and hide the difference.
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
        // Read without a null check because the field is a primitive int. A NULL cell would come
        // back as 0.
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
        // Arguments follow the constructor's parameter order, which matches the 13 columns of the
        // INSERT above.
        _item = new SimReportBean(_tmpMid,_tmpEid,_tmpOperationSuccess,_tmpOperationType,_tmpEsimIccid,_tmpRelationId,_tmpSimErrorCode,_tmpActivateType,_tmpIsReport,_tmpEnableTime,_tmpEsimName,_tmpIccid,_tmpAcCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both are released even if mapping a row throws. The cursor is closed before the pooled
      // query is returned.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<SimReportBean>> queryLiveData() {
    final String _sql = "SELECT * FROM simReport";
    // Acquired once and shared by every rerun of the Callable below, so call() must not release
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData reruns call() on a background executor each time the simReport table is
    // reported changed while it has active observers. The false argument means those runs are not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"simReport"}, false, new Callable<List<SimReportBean>>() {
      @Override
      public List<SimReportBean> call() throws Exception {
        // A new cursor is opened on every rerun from the same statement, so each emission reflects
        // the table at that moment.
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
          // Each rerun builds a fresh list rather than changing the previously emitted one.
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
            _item = new SimReportBean(_tmpMid,_tmpEid,_tmpOperationSuccess,_tmpOperationType,_tmpEsimIccid,_tmpRelationId,_tmpSimErrorCode,_tmpActivateType,_tmpIsReport,_tmpEnableTime,_tmpEsimName,_tmpIccid,_tmpAcCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement must outlive this call for later
          // reruns.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is released when the Callable is finalized, tying its lifetime to the
        // LiveData that holds this Callable.
        _statement.release();
      }
    });
  }

  @Override
  public void updateAll(final List<SimReportBean> reports) {
    // updateAll's default body runs inside this transaction, so all of its changes commit together
    // or none do.
    __db.beginTransaction();
    try {
      SimReportDao.DefaultImpls.updateAll(this, reports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list because every column maps directly to an int, Integer, Long or String,
  // and none need a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
