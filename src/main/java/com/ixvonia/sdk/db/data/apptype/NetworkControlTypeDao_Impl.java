/*
 * Stores and reads rows of the networkControlTypeBean table, each holding a text type and a lang
 * list that LangBeanConverters turns into one text column and back. The constructor builds one
 * insert adapter and one delete adapter, and every call reuses them. insert, delete and update run
 * through DBUtil.performBlocking inside a write transaction, while query reads without one. The
 * two queryLiveData variants pass their reading lambda to the invalidation tracker, which runs it
 * again whenever the networkControlTypeBean table changes. Every read path maps rows the same way:
 * type as nullable text, and lang converted back into a list.
 */
package com.ixvonia.sdk.db.data.apptype;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.ixvonia.sdk.db.data.LangBean;
import com.ixvonia.sdk.db.data.LangBeanConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NetworkControlTypeDao_Impl implements NetworkControlTypeDao {
  // Database that every statement in this class runs against; the adapters, the blocking calls and
  // the LiveData queries all share it.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<NetworkControlTypeBean> __insertAdapterOfNetworkControlTypeBean;

  // One converter instance serves both directions: benefitToString when lang is bound on insert,
  // and stringToBenefit when it is read back. The stored text format therefore depends on both
  // methods agreeing.
  private final LangBeanConverters __langBeanConverters = new LangBeanConverters();

  private final EntityDeleteOrUpdateAdapter<NetworkControlTypeBean> __deleteAdapterOfNetworkControlTypeBean;

  public NetworkControlTypeDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfNetworkControlTypeBean = new EntityInsertAdapter<NetworkControlTypeBean>() {
      @Override
      protected @NonNull String createQuery() {
        // OR ABORT makes a constraint clash, such as a repeated key, fail the statement with an
        // exception instead of replacing the row. Because insert runs in a transaction, the whole
        // batch is then rolled back.
        return "INSERT OR ABORT INTO `networkControlTypeBean` (`type`,`lang`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final NetworkControlTypeBean entity) {
        // Placeholders are 1-based and follow the column order in the query text: 1 is type and 2
        // is lang.
        if (entity.getType() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getType());
        }
        // lang is stored as the converter's text form, and a null result from the converter is
        // written as SQL NULL.
        final String _tmp = __langBeanConverters.benefitToString(entity.getLang());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, _tmp);
        }
      }
    };
    this.__deleteAdapterOfNetworkControlTypeBean = new EntityDeleteOrUpdateAdapter<NetworkControlTypeBean>() {
      @Override
      protected @NonNull String createQuery() {
        // Rows are matched by type alone, so no other field of the passed bean affects which rows
        // are deleted.
        return "DELETE FROM `networkControlTypeBean` WHERE `type` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final NetworkControlTypeBean entity) {
        // A null type binds NULL, and in SQL type = NULL matches no row, so such a bean deletes
        // nothing.
        if (entity.getType() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getType());
        }
      }
    };
  }

  @Override
  public void insert(@NonNull final List<NetworkControlTypeBean> data) {
    // Rejects a null list from Java callers before any database work starts.
    if (data == null) throw new NullPointerException("data");
    // The arguments mean read-only false and in-transaction true, so all beans in the list are
    // inserted in one write transaction: either all of them land or, on failure, none do.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfNetworkControlTypeBean.insert(_connection, data);
      return null;
    });
  }

  @Override
  public void delete(@NonNull final List<NetworkControlTypeBean> data) {
    if (data == null) throw new NullPointerException("data");
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handleMultiple runs the delete once for each bean, all within the same transaction.
      __deleteAdapterOfNetworkControlTypeBean.handleMultiple(_connection, data);
      return null;
    });
  }

  @Override
  public void update(final List<NetworkControlTypeBean> data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Runs the default update body declared on the NetworkControlTypeDao interface against this
      // instance. The surrounding transaction makes any DAO calls it makes commit or roll back
      // together.
      NetworkControlTypeDao.DefaultImpls.update(NetworkControlTypeDao_Impl.this, data);
      return Unit.INSTANCE;
    });
  }

  @Override
  @NonNull
  public LiveData<List<NetworkControlTypeBean>> queryLiveData() {
    final String _sql = "SELECT * FROM networkControlTypeBean";
    // The tracker watches the networkControlTypeBean table and runs the lambda again on each
    // change while the LiveData is active; false means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"networkControlTypeBean"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are looked up by name, so the mapping does not depend on the order SELECT *
        // returns them in; a missing column throws here.
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
        final List<NetworkControlTypeBean> _result = new ArrayList<NetworkControlTypeBean>();
        while (_stmt.step()) {
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfLang)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfLang);
          }
          final List<LangBean> _tmpLang;
          // A NULL lang cell is still passed to the converter, so the converter decides what list,
          // if any, it becomes.
          _tmpLang = __langBeanConverters.stringToBenefit(_tmp);
          final NetworkControlTypeBean _item = new NetworkControlTypeBean(_tmpType,_tmpLang);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when mapping throws.
        _stmt.close();
      }
    });
  }

  @Override
  @NonNull
  public LiveData<List<NetworkControlTypeBean>> queryLiveData(@NonNull final String type) {
    final String _sql = "SELECT * FROM networkControlTypeBean WHERE type=?";
    return __db.getInvalidationTracker().createLiveData(new String[]{"networkControlTypeBean"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // With a null type the WHERE clause compares against NULL, which matches no row, so the
        // emitted list is empty.
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, type);
        }
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
        final List<NetworkControlTypeBean> _result = new ArrayList<NetworkControlTypeBean>();
        while (_stmt.step()) {
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfLang)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfLang);
          }
          final List<LangBean> _tmpLang;
          _tmpLang = __langBeanConverters.stringToBenefit(_tmp);
          final NetworkControlTypeBean _item = new NetworkControlTypeBean(_tmpType,_tmpLang);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  @NonNull
  public List<NetworkControlTypeBean> query() {
    final String _sql = "SELECT * FROM networkControlTypeBean";
    // Read-only and without a transaction; it blocks the calling thread until every row is mapped.
    // An empty table gives an empty list, not null.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
        final List<NetworkControlTypeBean> _result = new ArrayList<NetworkControlTypeBean>();
        while (_stmt.step()) {
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfLang)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfLang);
          }
          final List<LangBean> _tmpLang;
          _tmpLang = __langBeanConverters.stringToBenefit(_tmp);
          final NetworkControlTypeBean _item = new NetworkControlTypeBean(_tmpType,_tmpLang);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because the converter is created directly in a field rather than supplied by the
    // database builder.
    return Collections.emptyList();
  }
}
