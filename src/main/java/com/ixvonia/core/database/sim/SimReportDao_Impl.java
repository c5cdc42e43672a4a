/*
 * Stores and reads rows of the simReport table through a RoomDatabase, where each SimReportBean
 * maps to thirteen columns. Beans are written through one shared insert adapter and removed
 * through a delete adapter keyed on mid. Every write goes through DBUtil.performBlocking as a
 * blocking, non-read-only transaction on the calling thread. queryAll reads without a transaction,
 * and queryLiveData hands the same SELECT to the invalidation tracker. Both readers map rows the
 * same way, so the INSERT column list, the bind positions and the constructor argument order must
 * stay aligned.
 */
package com.ixvonia.core.database.sim;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SimReportDao_Impl implements SimReportDao {
  // The database passed in by the owner; every method reaches SQLite only through it, and this DAO
  // keeps no connection of its own.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by both insert overloads; each call prepares the
  // INSERT and fills it through bind below.
  private final EntityInsertAdapter<SimReportBean> __insertAdapterOfSimReportBean;

  // Deletes by mid only; the other twelve fields of the passed bean play no part in which rows are
  // removed.
  private final EntityDeleteOrUpdateAdapter<SimReportBean> __deleteAdapterOfSimReportBean;

  public SimReportDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSimReportBean = new EntityInsertAdapter<SimReportBean>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an exception, and the
        // surrounding performBlocking transaction then rolls back, so a list insert with one
        // clashing bean stores none of the list.
        return "INSERT OR ABORT INTO `simReport` (`mid`,`eid`,`operationSuccess`,`operationType`,`esimIccid`,`relationId`,`simErrorCode`,`activateType`,`isReport`,`enableTime`,`esimName`,`iccid`,`acCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SimReportBean entity) {
        // Positions 1 to 13 follow the column list in createQuery; changing one side without the
        // other writes values into the wrong columns. Each nullable field binds SQL NULL when
        // absent.
        if (entity.getMid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getMid());
        }
        if (entity.getEid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getEid());
        }
        // operationSuccess and operationType are primitive ints, so they are always bound and
        // never stored as NULL by this adapter.
        statement.bindLong(3, entity.getOperationSuccess());
        statement.bindLong(4, entity.getOperationType());
        if (entity.getEsimIccid() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getEsimIccid());
        }
        if (entity.getRelationId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getRelationId());
        }
        if (entity.getSimErrorCode() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getSimErrorCode());
        }
        if (entity.getActivateType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getActivateType());
        }
        // isReport() yields a boxed Integer, which is unboxed for bindLong only after this null
        // check has passed.
        if (entity.isReport() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.isReport());
        }
        if (entity.getEnableTime() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getEnableTime());
        }
        if (entity.getEsimName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getEsimName());
        }
        if (entity.getIccid() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getIccid());
        }
        if (entity.getAcCode() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getAcCode());
        }
      }
    };
    this.__deleteAdapterOfSimReportBean = new EntityDeleteOrUpdateAdapter<SimReportBean>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `simReport` WHERE `mid` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SimReportBean entity) {
        // A null mid binds NULL, and because mid = NULL is never true in SQL, such a bean deletes
        // no rows.
        if (entity.getMid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getMid());
        }
      }
    };
  }

  // Blocks the calling thread; the flags passed to performBlocking mean not read-only and inside a
  // transaction.
  @Override
  public void insert(@NonNull final SimReportBean data) {
    // Keeps the @NonNull contract for Java callers: a null argument fails before any database work
    // starts.
    if (data == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfSimReportBean.insert(_connection, data);
      return null;
    });
  }

  @Override
  public void insert(@NonNull final List<SimReportBean> data) {
    if (data == null) throw new NullPointerException();
    // The whole list is written inside one transaction; an empty list commits that transaction
    // with no rows written.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfSimReportBean.insert(_connection, data);
      return null;
    });
  }

  @Override
  public void deleteAll(@NonNull final List<SimReportBean> data) {
    if (data == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handleMultiple runs the mid-keyed DELETE once per bean, and a bean whose mid matches no
      // row removes nothing without raising an error.
      __deleteAdapterOfSimReportBean.handleMultiple(_connection, data);
      return null;
    });
  }

  @Override
  public void delete(@NonNull final SimReportBean data) {
    if (data == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfSimReportBean.handle(_connection, data);
      return null;
    });
  }

  @Override
  public void updateAll(final List<SimReportBean> dataList) {
    // Runs the interface's default updateAll body inside a write transaction on this thread.
    // Unlike the other list methods, dataList gets no null check here, so a null reaches that body
    // as it is. Unit.INSTANCE is only the block's return value, and nothing here reads it.
    DBUtil.performBlocking(__db, false, true, (SQLiteConnection _connection) -> {
      SimReportDao.DefaultImpls.updateAll(this, dataList);
      return Unit.INSTANCE;
    });
  }

  @Override
  public void deleteAll() {
    // Differs from both deleteAll(List) and deleteAllTable: it issues no SQL itself and runs the
    // interface's default deleteAll body inside a write transaction.
    DBUtil.performBlocking(__db, false, true, (SQLiteConnection _connection) -> {
      SimReportDao.DefaultImpls.deleteAll(this);
      return Unit.INSTANCE;
    });
  }

  @Override
  @NonNull
  public LiveData<List<SimReportBean>> queryLiveData() {
    // The false argument runs each refresh without a transaction. The tracker re-runs this lambda
    // whenever simReport is invalidated by writes through this database, while the LiveData has
    // active observers.
    return __db.getInvalidationTracker().createLiveData(new String[] {"simReport"}, false, (_connection) -> {
      final String _sql = "SELECT * FROM simReport";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Indices are looked up by column name once per run, so the column order of SELECT * does
        // not matter, and a missing column throws instead of reading the wrong field.
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfEid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eid");
        final int _columnIndexOfOperationSuccess = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "operationSuccess");
        final int _columnIndexOfOperationType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "operationType");
        final int _columnIndexOfEsimIccid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "esimIccid");
        final int _columnIndexOfRelationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relationId");
        final int _columnIndexOfSimErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "simErrorCode");
        final int _columnIndexOfActivateType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activateType");
        final int _columnIndexOfIsReport = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isReport");
        final int _columnIndexOfEnableTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enableTime");
        final int _columnIndexOfEsimName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "esimName");
        final int _columnIndexOfIccid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iccid");
        final int _columnIndexOfAcCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acCode");
        // An empty table yields an empty list, never null.
        final List<SimReportBean> _result = new ArrayList<SimReportBean>();
        while (_stmt.step()) {
          final SimReportBean _item;
          final Integer _tmpMid;
          if (_stmt.isNull(_columnIndexOfMid)) {
            _tmpMid = null;
          } else {
            // The value is read as a 64-bit integer and narrowed to int for the bean's Integer
            // field.
            _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          }
          final String _tmpEid;
          if (_stmt.isNull(_columnIndexOfEid)) {
            _tmpEid = null;
          } else {
            _tmpEid = _stmt.getText(_columnIndexOfEid);
          }
          final int _tmpOperationSuccess;
          // The two primitive columns skip the isNull check; SQLite returns 0 for NULL through
          // getLong, so a NULL stored here reaches the bean as 0.
          _tmpOperationSuccess = (int) (_stmt.getLong(_columnIndexOfOperationSuccess));
          final int _tmpOperationType;
          _tmpOperationType = (int) (_stmt.getLong(_columnIndexOfOperationType));
          final String _tmpEsimIccid;
          if (_stmt.isNull(_columnIndexOfEsimIccid)) {
            _tmpEsimIccid = null;
          } else {
            _tmpEsimIccid = _stmt.getText(_columnIndexOfEsimIccid);
          }
          final String _tmpRelationId;
          if (_stmt.isNull(_columnIndexOfRelationId)) {
            _tmpRelationId = null;
          } else {
            _tmpRelationId = _stmt.getText(_columnIndexOfRelationId);
          }
          final String _tmpSimErrorCode;
          if (_stmt.isNull(_columnIndexOfSimErrorCode)) {
            _tmpSimErrorCode = null;
          } else {
            _tmpSimErrorCode = _stmt.getText(_columnIndexOfSimErrorCode);
          }
          final Integer _tmpActivateType;
          if (_stmt.isNull(_columnIndexOfActivateType)) {
            _tmpActivateType = null;
          } else {
            _tmpActivateType = (int) (_stmt.getLong(_columnIndexOfActivateType));
          }
          final Integer _tmpIsReport;
          if (_stmt.isNull(_columnIndexOfIsReport)) {
            _tmpIsReport = null;
          } else {
            _tmpIsReport = (int) (_stmt.getLong(_columnIndexOfIsReport));
          }
          final Long _tmpEnableTime;
          if (_stmt.isNull(_columnIndexOfEnableTime)) {
            _tmpEnableTime = null;
          } else {
            // enableTime stays a full long with no narrowing, unlike the other integer columns.
            _tmpEnableTime = _stmt.getLong(_columnIndexOfEnableTime);
          }
          final String _tmpEsimName;
          if (_stmt.isNull(_columnIndexOfEsimName)) {
            _tmpEsimName = null;
          } else {
            _tmpEsimName = _stmt.getText(_columnIndexOfEsimName);
          }
          final String _tmpIccid;
          if (_stmt.isNull(_columnIndexOfIccid)) {
            _tmpIccid = null;
          } else {
            _tmpIccid = _stmt.getText(_columnIndexOfIccid);
          }
          final String _tmpAcCode;
          if (_stmt.isNull(_columnIndexOfAcCode)) {
            _tmpAcCode = null;
          } else {
            _tmpAcCode = _stmt.getText(_columnIndexOfAcCode);
          }
          // Thirteen values in column order; this order must match the SimReportBean constructor's
          // parameters.
          _item = new SimReportBean(_tmpMid,_tmpEid,_tmpOperationSuccess,_tmpOperationType,_tmpEsimIccid,_tmpRelationId,_tmpSimErrorCode,_tmpActivateType,_tmpIsReport,_tmpEnableTime,_tmpEsimName,_tmpIccid,_tmpAcCode);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or a read
        // throws.
        _stmt.close();
      }
    });
  }

  @Override
  @NonNull
  public List<SimReportBean> queryAll() {
    final String _sql = "SELECT * FROM simReport";
    // The flags true and false mean a read-only connection with no transaction; the caller's
    // thread blocks until the full list is built. Rows map to beans exactly as in queryLiveData.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfEid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eid");
        final int _columnIndexOfOperationSuccess = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "operationSuccess");
        final int _columnIndexOfOperationType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "operationType");
        final int _columnIndexOfEsimIccid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "esimIccid");
        final int _columnIndexOfRelationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relationId");
        final int _columnIndexOfSimErrorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "simErrorCode");
        final int _columnIndexOfActivateType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activateType");
        final int _columnIndexOfIsReport = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isReport");
        final int _columnIndexOfEnableTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enableTime");
        final int _columnIndexOfEsimName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "esimName");
        final int _columnIndexOfIccid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iccid");
        final int _columnIndexOfAcCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acCode");
        final List<SimReportBean> _result = new ArrayList<SimReportBean>();
        while (_stmt.step()) {
          final SimReportBean _item;
          final Integer _tmpMid;
          if (_stmt.isNull(_columnIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          }
          final String _tmpEid;
          if (_stmt.isNull(_columnIndexOfEid)) {
            _tmpEid = null;
          } else {
            _tmpEid = _stmt.getText(_columnIndexOfEid);
          }
          final int _tmpOperationSuccess;
          _tmpOperationSuccess = (int) (_stmt.getLong(_columnIndexOfOperationSuccess));
          final int _tmpOperationType;
          _tmpOperationType = (int) (_stmt.getLong(_columnIndexOfOperationType));
          final String _tmpEsimIccid;
          if (_stmt.isNull(_columnIndexOfEsimIccid)) {
            _tmpEsimIccid = null;
          } else {
            _tmpEsimIccid = _stmt.getText(_columnIndexOfEsimIccid);
          }
          final String _tmpRelationId;
          if (_stmt.isNull(_columnIndexOfRelationId)) {
            _tmpRelationId = null;
          } else {
            _tmpRelationId = _stmt.getText(_columnIndexOfRelationId);
          }
          final String _tmpSimErrorCode;
          if (_stmt.isNull(_columnIndexOfSimErrorCode)) {
            _tmpSimErrorCode = null;
          } else {
            _tmpSimErrorCode = _stmt.getText(_columnIndexOfSimErrorCode);
          }
          final Integer _tmpActivateType;
          if (_stmt.isNull(_columnIndexOfActivateType)) {
            _tmpActivateType = null;
          } else {
            _tmpActivateType = (int) (_stmt.getLong(_columnIndexOfActivateType));
          }
          final Integer _tmpIsReport;
          if (_stmt.isNull(_columnIndexOfIsReport)) {
            _tmpIsReport = null;
          } else {
            _tmpIsReport = (int) (_stmt.getLong(_columnIndexOfIsReport));
          }
          final Long _tmpEnableTime;
          if (_stmt.isNull(_columnIndexOfEnableTime)) {
            _tmpEnableTime = null;
          } else {
            _tmpEnableTime = _stmt.getLong(_columnIndexOfEnableTime);
          }
          final String _tmpEsimName;
          if (_stmt.isNull(_columnIndexOfEsimName)) {
            _tmpEsimName = null;
          } else {
            _tmpEsimName = _stmt.getText(_columnIndexOfEsimName);
          }
          final String _tmpIccid;
          if (_stmt.isNull(_columnIndexOfIccid)) {
            _tmpIccid = null;
          } else {
            _tmpIccid = _stmt.getText(_columnIndexOfIccid);
          }
          final String _tmpAcCode;
          if (_stmt.isNull(_columnIndexOfAcCode)) {
            _tmpAcCode = null;
          } else {
            _tmpAcCode = _stmt.getText(_columnIndexOfAcCode);
          }
          _item = new SimReportBean(_tmpMid,_tmpEid,_tmpOperationSuccess,_tmpOperationType,_tmpEsimIccid,_tmpRelationId,_tmpSimErrorCode,_tmpActivateType,_tmpIsReport,_tmpEnableTime,_tmpEsimName,_tmpIccid,_tmpAcCode);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteByEsimIccid(@NonNull final String esimIccid, final int activateType) {
    // Both conditions must hold. For example, with esimIccid "A" and activateType 2, a row holding
    // "A" with activateType 1 is kept.
    final String _sql = "DELETE FROM simReport WHERE esimIccid = ? AND activateType = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binding NULL here makes esimIccid = NULL false for every row, so a null argument deletes
        // nothing.
        if (esimIccid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, esimIccid);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, activateType);
        // One step runs the DELETE; it returns no rows, so the step result is not read.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAllTable() {
    // Removes every row in one statement, whereas deleteAll(List) removes rows per bean by mid; on
    // an empty table it changes nothing.
    final String _sql = "DELETE FROM simReport";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No column needs a type converter, because every field maps directly to an integer or text
    // column.
    return Collections.emptyList();
  }
}
