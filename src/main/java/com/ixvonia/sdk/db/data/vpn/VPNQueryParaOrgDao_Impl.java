/*
 * Keeps organisation query parameters as paramCode/paramValue text pairs in the vpnQueryOrgPara
 * table using Room. Two statement adapters, one inserting and one deleting by paramCode, are
 * created once in the constructor and reused by insert and delete. Every write blocks the caller
 * inside a write transaction, while queryQueryOrgPara blocks on a read-only connection.
 * queryLiveData lets Room's invalidation tracker re-run the same SELECT after each change to the
 * table. A missing row yields null from either lookup.
 */
package com.ixvonia.sdk.db.data.vpn;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VPNQueryParaOrgDao_Impl implements VPNQueryParaOrgDao {
  // Source of connections for all methods and of the invalidation tracker behind queryLiveData.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<VPNQueryParaOrgBean> __insertAdapterOfVPNQueryParaOrgBean;

  private final EntityDeleteOrUpdateAdapter<VPNQueryParaOrgBean> __deleteAdapterOfVPNQueryParaOrgBean;

  public VPNQueryParaOrgDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfVPNQueryParaOrgBean = new EntityInsertAdapter<VPNQueryParaOrgBean>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Under OR ABORT a constraint violation cancels just this statement and surfaces as an
        // error, instead of overwriting an existing row.
        return "INSERT OR ABORT INTO `vpnQueryOrgPara` (`paramCode`,`paramValue`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final VPNQueryParaOrgBean entity) {
        // Index 1 takes paramCode and index 2 takes paramValue, matching the column list above;
        // null fields become SQL NULL.
        if (entity.getParamCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getParamCode());
        }
        if (entity.getParamValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getParamValue());
        }
      }
    };
    this.__deleteAdapterOfVPNQueryParaOrgBean = new EntityDeleteOrUpdateAdapter<VPNQueryParaOrgBean>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Deletion keys on paramCode alone; a null code binds NULL, and since NULL = NULL is not
        // true in SQL, no row is removed.
        return "DELETE FROM `vpnQueryOrgPara` WHERE `paramCode` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final VPNQueryParaOrgBean entity) {
        if (entity.getParamCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getParamCode());
        }
      }
    };
  }

  @Override
  public void insert(final VPNQueryParaOrgBean data) {
    // false means not read-only and true means transactional, so the insert commits or rolls back
    // as a unit.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfVPNQueryParaOrgBean.insert(_connection, data);
      return null;
    });
  }

  @Override
  public void delete(final VPNQueryParaOrgBean data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfVPNQueryParaOrgBean.handle(_connection, data);
      return null;
    });
  }

  @Override
  public void updateVpnQueryOrgPara(final String paramCode,
      final VPNQueryParaOrgBean data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Runs the interface's default update logic against this DAO within a single write
      // transaction.
      VPNQueryParaOrgDao.DefaultImpls.updateVpnQueryOrgPara(VPNQueryParaOrgDao_Impl.this, paramCode, data);
      return Unit.INSTANCE;
    });
  }

  @Override
  public LiveData<VPNQueryParaOrgBean> queryLiveData(final String paramCode) {
    // Observing just vpnQueryOrgPara, the tracker re-runs this query after each write to it and
    // delivers the result to active observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"vpnQueryOrgPara"}, false, (_connection) -> {
      final String _sql = "SELECT * FROM vpnQueryOrgPara WHERE paramCode=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (paramCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, paramCode);
        }
        // Name lookup keeps the read correct whatever order SELECT * returns; either column being
        // absent throws.
        final int _cursorIndexOfParamCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paramCode");
        final int _cursorIndexOfParamValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paramValue");
        final VPNQueryParaOrgBean _result;
        // A single step reads at most one row, so duplicates beyond the first are ignored, and an
        // empty result gives null.
        if (_stmt.step()) {
          final String _tmpParamCode;
          if (_stmt.isNull(_cursorIndexOfParamCode)) {
            _tmpParamCode = null;
          } else {
            _tmpParamCode = _stmt.getText(_cursorIndexOfParamCode);
          }
          final String _tmpParamValue;
          if (_stmt.isNull(_cursorIndexOfParamValue)) {
            _tmpParamValue = null;
          } else {
            _tmpParamValue = _stmt.getText(_cursorIndexOfParamValue);
          }
          _result = new VPNQueryParaOrgBean(_tmpParamCode,_tmpParamValue);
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
  @Nullable
  public VPNQueryParaOrgBean queryQueryOrgPara(final String paramCode) {
    final String _sql = "SELECT * FROM vpnQueryOrgPara WHERE paramCode=?";
    // A read-only, non-transactional connection is enough for a single SELECT.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (paramCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, paramCode);
        }
        final int _cursorIndexOfParamCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paramCode");
        final int _cursorIndexOfParamValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paramValue");
        final VPNQueryParaOrgBean _result;
        if (_stmt.step()) {
          final String _tmpParamCode;
          if (_stmt.isNull(_cursorIndexOfParamCode)) {
            _tmpParamCode = null;
          } else {
            _tmpParamCode = _stmt.getText(_cursorIndexOfParamCode);
          }
          final String _tmpParamValue;
          if (_stmt.isNull(_cursorIndexOfParamValue)) {
            _tmpParamValue = null;
          } else {
            _tmpParamValue = _stmt.getText(_cursorIndexOfParamValue);
          }
          _result = new VPNQueryParaOrgBean(_tmpParamCode,_tmpParamValue);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // No converters are listed since every column is stored as text.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
