/*
 * Keeps code/value parameter pairs in the SQLite table parameterInfo through a Room database, each
 * row mapped to a ParameterInfoBean. Single-bean insert and delete run through adapters built once
 * in the constructor, and update runs the interface's default update inside a write transaction.
 * Lookups by paramCode come three ways: a blocking call returning the bean or null, LiveData that
 * re-reads whenever Room's invalidation tracker sees a write to parameterInfo, and a Kotlin
 * suspend call that fetches every row whose code is in a given list.
 */
package com.ixvonia.sdk.db.data.parameter_info;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ParameterInfoDao_Impl implements ParameterInfoDao {
  private final RoomDatabase __db;

  // Binds paramCode to placeholder 1 and paramValue to 2; a null field becomes SQL NULL rather
  // than the text null.
  private final EntityInsertAdapter<ParameterInfoBean> __insertAdapterOfParameterInfoBean;

  // Rows are matched by paramCode only; the paramValue of the passed bean plays no part in the
  // delete.
  private final EntityDeleteOrUpdateAdapter<ParameterInfoBean> __deleteAdapterOfParameterInfoBean;

  public ParameterInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfParameterInfoBean = new EntityInsertAdapter<ParameterInfoBean>() {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR ABORT, an insert that breaks a table constraint throws rather than overwriting
        // the stored row.
        return "INSERT OR ABORT INTO `parameterInfo` (`paramCode`,`paramValue`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ParameterInfoBean entity) {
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
    this.__deleteAdapterOfParameterInfoBean = new EntityDeleteOrUpdateAdapter<ParameterInfoBean>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `parameterInfo` WHERE `paramCode` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ParameterInfoBean entity) {
        if (entity.getParamCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getParamCode());
        }
      }
    };
  }

  @Override
  public void insert(@NonNull final ParameterInfoBean data) {
    // One bean per call, each in its own write transaction; a failed insert throws to the caller
    // and stores nothing.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfParameterInfoBean.insert(_connection, data);
      return null;
    });
  }

  @Override
  public void delete(@NonNull final ParameterInfoBean data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Deletes the row whose paramCode matches, if there is one; a code with no row leaves the
      // table unchanged and raises no error.
      __deleteAdapterOfParameterInfoBean.handle(_connection, data);
      return null;
    });
  }

  @Override
  public void update(@NonNull final ParameterInfoBean data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The update logic lives on the interface; here it only gets a write transaction around it,
      // with this DAO passed as the object to work on.
      ParameterInfoDao.DefaultImpls.update(ParameterInfoDao_Impl.this, data);
      return Unit.INSTANCE;
    });
  }

  @Override
  @NonNull
  public LiveData<ParameterInfoBean> queryLiveData(@NonNull final String paramCode) {
    final String _sql = "SELECT * FROM parameterInfo WHERE `paramCode` = ?";
    // Re-runs when parameterInfo is written while the LiveData has observers. The emitted value is
    // null when no row has the code, so observers must handle a null value even though the
    // LiveData itself is never null.
    return __db.getInvalidationTracker().createLiveData(new String[]{"parameterInfo"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (paramCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, paramCode);
        }
        final int _columnIndexOfParamCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paramCode");
        final int _columnIndexOfParamValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paramValue");
        final ParameterInfoBean _result;
        // Only the first row is read, so if several rows share the code the rest are ignored; no
        // row at all gives null.
        if (_stmt.step()) {
          final String _tmpParamCode;
          if (_stmt.isNull(_columnIndexOfParamCode)) {
            _tmpParamCode = null;
          } else {
            _tmpParamCode = _stmt.getText(_columnIndexOfParamCode);
          }
          final String _tmpParamValue;
          if (_stmt.isNull(_columnIndexOfParamValue)) {
            _tmpParamValue = null;
          } else {
            _tmpParamValue = _stmt.getText(_columnIndexOfParamValue);
          }
          _result = new ParameterInfoBean(_tmpParamCode,_tmpParamValue);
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
  public ParameterInfoBean query(@NonNull final String paramCode) {
    final String _sql = "SELECT * FROM parameterInfo WHERE `paramCode` = ?";
    // Read-only connection with no transaction, blocking the caller until the row is read; returns
    // null when the code is absent.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (paramCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, paramCode);
        }
        final int _columnIndexOfParamCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paramCode");
        final int _columnIndexOfParamValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paramValue");
        final ParameterInfoBean _result;
        if (_stmt.step()) {
          final String _tmpParamCode;
          if (_stmt.isNull(_columnIndexOfParamCode)) {
            _tmpParamCode = null;
          } else {
            _tmpParamCode = _stmt.getText(_columnIndexOfParamCode);
          }
          final String _tmpParamValue;
          if (_stmt.isNull(_columnIndexOfParamValue)) {
            _tmpParamValue = null;
          } else {
            _tmpParamValue = _stmt.getText(_columnIndexOfParamValue);
          }
          _result = new ParameterInfoBean(_tmpParamCode,_tmpParamValue);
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
  public Object queryParamList(@NonNull final List<String> paramCodeList,
      @NonNull final Continuation<? super List<ParameterInfoBean>> $completion) {
    // The SQL depends on the list size, so it is built on each call: three codes give IN (?,?,?).
    final StringBuilder _sb = new StringBuilder();
    _sb.append("SELECT * FROM parameterInfo WHERE `paramCode` IN (");
    final int _inputSize = paramCodeList.size();
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    final String _sql = _sb.toString();
    // Returns either the finished list or the coroutine suspension marker, as any Kotlin suspend
    // function seen from Java does; the query runs on a read-only connection without a
    // transaction.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Binding walks the list in order, so the nth code fills the nth placeholder appended
        // above; the list size must still equal the placeholder count here.
        int _argIndex = 1;
        for (String _item : paramCodeList) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _columnIndexOfParamCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paramCode");
        final int _columnIndexOfParamValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paramValue");
        // Rows come back in whatever order SQLite yields, not the order of the requested codes; a
        // code listed twice still matches each row once, and codes with no row add nothing.
        final List<ParameterInfoBean> _result = new ArrayList<ParameterInfoBean>();
        while (_stmt.step()) {
          final ParameterInfoBean _item_1;
          final String _tmpParamCode;
          if (_stmt.isNull(_columnIndexOfParamCode)) {
            _tmpParamCode = null;
          } else {
            _tmpParamCode = _stmt.getText(_columnIndexOfParamCode);
          }
          final String _tmpParamValue;
          if (_stmt.isNull(_columnIndexOfParamValue)) {
            _tmpParamValue = null;
          } else {
            _tmpParamValue = _stmt.getText(_columnIndexOfParamValue);
          }
          _item_1 = new ParameterInfoBean(_tmpParamCode,_tmpParamValue);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even if binding or reading throws.
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Both columns are plain text, so no type converters are needed.
    return Collections.emptyList();
  }
}
