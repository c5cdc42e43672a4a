/*
 * Stores and reads device query parameters as paramCode/paramValue text pairs in the
 * vpnQueryDevicePara table through Room. The constructor builds an insert adapter and a
 * delete-by-paramCode adapter, and the write methods reuse them on connections from the shared
 * RoomDatabase. Writes run as blocking write transactions and the one-off lookup runs as a
 * blocking read. queryLiveData hands Room's invalidation tracker a query that it re-runs whenever
 * the table changes. Both lookups return the first matching row, or null when none matches.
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
public final class VPNQueryParaDeviceDao_Impl implements VPNQueryParaDeviceDao {
  // Supplies the connection for every method and the invalidation tracker used by queryLiveData.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<VPNQueryParaDeviceBean> __insertAdapterOfVPNQueryParaDeviceBean;

  private final EntityDeleteOrUpdateAdapter<VPNQueryParaDeviceBean> __deleteAdapterOfVPNQueryParaDeviceBean;

  public VPNQueryParaDeviceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfVPNQueryParaDeviceBean = new EntityInsertAdapter<VPNQueryParaDeviceBean>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT means that if the row breaks a table constraint, SQLite aborts this statement
        // and the insert fails with an error rather than replacing or skipping the row.
        return "INSERT OR ABORT INTO `vpnQueryDevicePara` (`paramCode`,`paramValue`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final VPNQueryParaDeviceBean entity) {
        // Placeholders are 1-based and follow the column order in the query, so 1 is paramCode and
        // 2 is paramValue; a null field is bound as SQL NULL.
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
    this.__deleteAdapterOfVPNQueryParaDeviceBean = new EntityDeleteOrUpdateAdapter<VPNQueryParaDeviceBean>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Only paramCode is matched, so rows are removed whatever their paramValue; a null code
        // binds NULL, which equals nothing, so nothing is deleted.
        return "DELETE FROM `vpnQueryDevicePara` WHERE `paramCode` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final VPNQueryParaDeviceBean entity) {
        if (entity.getParamCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getParamCode());
        }
      }
    };
  }

  @Override
  public void insert(final VPNQueryParaDeviceBean data) {
    // The arguments false and true run the block as a write inside a transaction, blocking the
    // caller until it commits.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfVPNQueryParaDeviceBean.insert(_connection, data);
      return null;
    });
  }

  @Override
  public void delete(final VPNQueryParaDeviceBean data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfVPNQueryParaDeviceBean.handle(_connection, data);
      return null;
    });
  }

  @Override
  public void updateVpnQueryDevicePara(final String paramCode,
      final VPNQueryParaDeviceBean data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Delegates to the interface's default implementation with this DAO as receiver, so all of
      // its steps sit inside one write transaction.
      VPNQueryParaDeviceDao.DefaultImpls.updateVpnQueryDevicePara(VPNQueryParaDeviceDao_Impl.this, paramCode, data);
      return Unit.INSTANCE;
    });
  }

  @Override
  public LiveData<VPNQueryParaDeviceBean> queryLiveData(final String paramCode) {
    // Only changes to this table trigger a re-run, and each new result is pushed to active
    // observers; false leaves the query itself outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"vpnQueryDevicePara"}, false, (_connection) -> {
      final String _sql = "SELECT * FROM vpnQueryDevicePara WHERE paramCode=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (paramCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, paramCode);
        }
        // Columns are found by name, so the read does not depend on the column order of SELECT *;
        // a missing column throws.
        final int _cursorIndexOfParamCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paramCode");
        final int _cursorIndexOfParamValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paramValue");
        final VPNQueryParaDeviceBean _result;
        // Only one step is taken, so with several matches just the first row is returned.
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
          _result = new VPNQueryParaDeviceBean(_tmpParamCode,_tmpParamValue);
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
  public VPNQueryParaDeviceBean queryQueryDevicePara(final String paramCode) {
    final String _sql = "SELECT * FROM vpnQueryDevicePara WHERE paramCode=?";
    // The arguments true and false give a read-only connection with no transaction.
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
        final VPNQueryParaDeviceBean _result;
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
          _result = new VPNQueryParaDeviceBean(_tmpParamCode,_tmpParamValue);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Empty because both columns are plain text and need no type converters.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
