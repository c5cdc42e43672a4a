/*
 * Stores and reads key/value rows of the vpnQueryDevicePara table through a Room database,
 * matching rows by paramCode. The constructor builds two adapters that hold the insert and delete
 * SQL and bind a bean's fields to it. insert and delete run those adapters inside a transaction,
 * and the update method runs the interface's default body inside one transaction. Lookups come in
 * two forms: a LiveData that re-runs its query whenever the table is invalidated, and a blocking
 * call that returns the first matching row or null.
 */
package com.ixvonia.ui.common.data.vpn;

import com.ixvonia.sdk.db.data.vpn.VPNQueryParaDeviceBean;
import com.ixvonia.sdk.db.data.vpn.VPNQueryParaDeviceDao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VPNQueryParaDeviceDao_Impl implements VPNQueryParaDeviceDao {
  // Shared by every method; all reads, writes and change tracking for the table go through this
  // database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VPNQueryParaDeviceBean> __insertionAdapterOfVPNQueryParaDeviceBean;

  private final EntityDeletionOrUpdateAdapter<VPNQueryParaDeviceBean> __deletionAdapterOfVPNQueryParaDeviceBean;

  public VPNQueryParaDeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVPNQueryParaDeviceBean = new EntityInsertionAdapter<VPNQueryParaDeviceBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a row that breaks a table constraint makes the insert throw, and insert's
        // transaction then rolls back instead of committing.
        return "INSERT OR ABORT INTO `vpnQueryDevicePara` (`paramCode`,`paramValue`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VPNQueryParaDeviceBean value) {
        if (value.getParamCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getParamCode());
        }
        if (value.getParamValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getParamValue());
        }
      }
    };
    this.__deletionAdapterOfVPNQueryParaDeviceBean = new EntityDeletionOrUpdateAdapter<VPNQueryParaDeviceBean>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on paramCode alone, so deleting a bean removes the row holding its code
        // whatever its paramValue is.
        return "DELETE FROM `vpnQueryDevicePara` WHERE `paramCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VPNQueryParaDeviceBean value) {
        if (value.getParamCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getParamCode());
        }
      }
    };
  }

  @Override
  public void insert(final VPNQueryParaDeviceBean data) {
    // Rejects a blocking call made from inside a suspending transaction before any transaction is
    // opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVPNQueryParaDeviceBean.insert(data);
      // Reached only when the insert did not throw; without it endTransaction would roll the
      // insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final VPNQueryParaDeviceBean data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of removed rows, which is dropped here; a code with no row is not
      // treated as an error.
      __deletionAdapterOfVPNQueryParaDeviceBean.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateVpnQueryDevicePara(final String paramCode,
      final VPNQueryParaDeviceBean data) {
    // The transaction makes every write done by the default body commit together, or roll back
    // together if it throws.
    __db.beginTransaction();
    try {
      // Runs the body declared in the VPNQueryParaDeviceDao interface, passing this instance as
      // the receiver.
      VPNQueryParaDeviceDao.DefaultImpls.updateVpnQueryDevicePara(VPNQueryParaDeviceDao_Impl.this, paramCode, data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<VPNQueryParaDeviceBean> queryLiveData(final String paramCode) {
    final String _sql = "SELECT * FROM vpnQueryDevicePara WHERE paramCode=?";
    // Pooled statement with one argument slot; it is bound once here and reused by every re-run of
    // the LiveData query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds NULL, and paramCode=NULL matches no row in SQL, so the LiveData then
    // yields null.
    if (paramCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, paramCode);
    }
    // call re-runs whenever vpnQueryDevicePara is invalidated; false means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"vpnQueryDevicePara"}, false, new Callable<VPNQueryParaDeviceBean>() {
      @Override
      protected void finalize() {
        // The statement must stay usable while the LiveData can still re-query, so it is released
        // only when this callable is garbage collected.
        _statement.release();
      }

      @Override
      public VPNQueryParaDeviceBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Throws if the result lacks a column, for example when the table's columns and this
          // mapping disagree.
          final int _cursorIndexOfParamCode = CursorUtil.getColumnIndexOrThrow(_cursor, "paramCode");
          final int _cursorIndexOfParamValue = CursorUtil.getColumnIndexOrThrow(_cursor, "paramValue");
          final VPNQueryParaDeviceBean _result;
          // Only the first row is read; an empty result yields null rather than an exception.
          if(_cursor.moveToFirst()) {
            final String _tmpParamCode;
            if (_cursor.isNull(_cursorIndexOfParamCode)) {
              _tmpParamCode = null;
            } else {
              _tmpParamCode = _cursor.getString(_cursorIndexOfParamCode);
            }
            final String _tmpParamValue;
            if (_cursor.isNull(_cursorIndexOfParamValue)) {
              _tmpParamValue = null;
            } else {
              _tmpParamValue = _cursor.getString(_cursorIndexOfParamValue);
            }
            _result = new VPNQueryParaDeviceBean(_tmpParamCode,_tmpParamValue);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public VPNQueryParaDeviceBean queryQueryDevicePara(final String paramCode) {
    final String _sql = "SELECT * FROM vpnQueryDevicePara WHERE paramCode=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (paramCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, paramCode);
    }
    __db.assertNotSuspendingTransaction();
    // Blocking read on the calling thread; it runs once, so the statement is released in finally
    // together with the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfParamCode = CursorUtil.getColumnIndexOrThrow(_cursor, "paramCode");
      final int _cursorIndexOfParamValue = CursorUtil.getColumnIndexOrThrow(_cursor, "paramValue");
      final VPNQueryParaDeviceBean _result;
      if(_cursor.moveToFirst()) {
        final String _tmpParamCode;
        if (_cursor.isNull(_cursorIndexOfParamCode)) {
          _tmpParamCode = null;
        } else {
          _tmpParamCode = _cursor.getString(_cursorIndexOfParamCode);
        }
        final String _tmpParamValue;
        if (_cursor.isNull(_cursorIndexOfParamValue)) {
          _tmpParamValue = null;
        } else {
          _tmpParamValue = _cursor.getString(_cursorIndexOfParamValue);
        }
        _result = new VPNQueryParaDeviceBean(_tmpParamCode,_tmpParamValue);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because both columns map straight to strings and need no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
