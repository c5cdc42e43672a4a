/*
 * Keeps key/value parameter rows in the vpnQueryOrgPara table, in the same pattern as the
 * device-side DAO but against a separate table. Two adapters made in the constructor supply the
 * INSERT and DELETE statements and bind a bean's paramCode and paramValue into them. Writes run in
 * a transaction that commits only when no exception is thrown, and the update method wraps the
 * interface's default body in that same kind of transaction. Reads either return an observable
 * LiveData tied to the table or run once and return the first row matching paramCode, or null.
 */
package com.ixvonia.ui.common.data.vpn;

import com.ixvonia.sdk.db.data.vpn.VPNQueryParaOrgBean;
import com.ixvonia.sdk.db.data.vpn.VPNQueryParaOrgDao;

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
public final class VPNQueryParaOrgDao_Impl implements VPNQueryParaOrgDao {
  private final RoomDatabase __db;

  // Built once per DAO and reused for every insert, so its compiled statement is not rebuilt on
  // each call.
  private final EntityInsertionAdapter<VPNQueryParaOrgBean> __insertionAdapterOfVPNQueryParaOrgBean;

  private final EntityDeletionOrUpdateAdapter<VPNQueryParaOrgBean> __deletionAdapterOfVPNQueryParaOrgBean;

  public VPNQueryParaOrgDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVPNQueryParaOrgBean = new EntityInsertionAdapter<VPNQueryParaOrgBean>(__db) {
      @Override
      public String createQuery() {
        // A constraint failure, such as a clashing key, throws here instead of overwriting the
        // existing row.
        return "INSERT OR ABORT INTO `vpnQueryOrgPara` (`paramCode`,`paramValue`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VPNQueryParaOrgBean value) {
        // A bean with a null code is still bound, as NULL, and then stands or falls by the table's
        // constraints.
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
    this.__deletionAdapterOfVPNQueryParaOrgBean = new EntityDeletionOrUpdateAdapter<VPNQueryParaOrgBean>(__db) {
      @Override
      public String createQuery() {
        // Keyed only by paramCode; the bean's paramValue plays no part in choosing the row.
        return "DELETE FROM `vpnQueryOrgPara` WHERE `paramCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VPNQueryParaOrgBean value) {
        if (value.getParamCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getParamCode());
        }
      }
    };
  }

  @Override
  public void insert(final VPNQueryParaOrgBean data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter compiles its statement on first use and binds this bean into it.
      __insertionAdapterOfVPNQueryParaOrgBean.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      // Always runs: commits if setTransactionSuccessful was reached, otherwise rolls back and
      // lets the exception propagate.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final VPNQueryParaOrgBean data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned row count is ignored, so deleting a code that has no row silently does
      // nothing.
      __deletionAdapterOfVPNQueryParaOrgBean.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateVpnQueryOrgPara(final String paramCode, final VPNQueryParaOrgBean data) {
    // Unlike insert and delete there is no suspending-transaction check before the transaction
    // opens.
    __db.beginTransaction();
    try {
      // Delegates to the body declared in VPNQueryParaOrgDao, with this instance as the receiver.
      VPNQueryParaOrgDao.DefaultImpls.updateVpnQueryOrgPara(VPNQueryParaOrgDao_Impl.this, paramCode, data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<VPNQueryParaOrgBean> queryLiveData(final String paramCode) {
    final String _sql = "SELECT * FROM vpnQueryOrgPara WHERE paramCode=?";
    // One argument slot; the statement belongs to the LiveData below and is reused for each
    // re-query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (paramCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, paramCode);
    }
    // Observes only vpnQueryOrgPara, so writes to other tables never trigger a re-query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"vpnQueryOrgPara"}, false, new Callable<VPNQueryParaOrgBean>() {
      @Override
      protected void finalize() {
        // Released at garbage collection, since the LiveData may re-query for as long as it
        // exists.
        _statement.release();
      }

      @Override
      public VPNQueryParaOrgBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfParamCode = CursorUtil.getColumnIndexOrThrow(_cursor, "paramCode");
          final int _cursorIndexOfParamValue = CursorUtil.getColumnIndexOrThrow(_cursor, "paramValue");
          final VPNQueryParaOrgBean _result;
          // A missing code gives null; with several matching rows, only the first is mapped.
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
            _result = new VPNQueryParaOrgBean(_tmpParamCode,_tmpParamValue);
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
  public VPNQueryParaOrgBean queryQueryOrgPara(final String paramCode) {
    final String _sql = "SELECT * FROM vpnQueryOrgPara WHERE paramCode=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (paramCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, paramCode);
    }
    __db.assertNotSuspendingTransaction();
    // Runs once on the caller's thread, so it must not be called from the main thread unless the
    // database allows that.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfParamCode = CursorUtil.getColumnIndexOrThrow(_cursor, "paramCode");
      final int _cursorIndexOfParamValue = CursorUtil.getColumnIndexOrThrow(_cursor, "paramValue");
      final VPNQueryParaOrgBean _result;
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
        _result = new VPNQueryParaOrgBean(_tmpParamCode,_tmpParamValue);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returned to the pool after the cursor closes; the statement must not be used after this.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty because no column needs a type converter.
    return Collections.emptyList();
  }
}
