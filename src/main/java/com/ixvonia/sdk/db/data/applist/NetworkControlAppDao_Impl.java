/*
 * Keeps a table of app entries keyed by appId, each with a tag, a type, an image URL and a list of
 * LangBean values, in Room-managed SQLite. The constructor builds two adapters. One inserts whole
 * beans, and the other deletes beans by matching appId alone. Blocking writes and reads go through
 * DBUtil.performBlocking. The no-argument queryLiveData instead registers with the database's
 * invalidation tracker, so observers get a fresh list after the table changes. LangBeanConverters
 * serializes the lang list into a single text column on insert and parses it back in every query.
 */
package com.ixvonia.sdk.db.data.applist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

@SuppressWarnings({"deprecation", "removal"})
public final class NetworkControlAppDao_Impl implements NetworkControlAppDao {
  private final RoomDatabase __db;

  // Reused for every insert call. It prepares the INSERT from createQuery and binds each bean's
  // five fields in turn.
  private final EntityInsertAdapter<NetworkControlAppBean> __insertAdapterOfNetworkControlAppBean;

  // Despite the generic adapter type, it is only used to delete. Only the appId of each bean is
  // bound, so the other fields play no part in which row is removed.
  private final EntityDeleteOrUpdateAdapter<NetworkControlAppBean> __deleteAdapterOfNetworkControlAppBean;

  private final LangBeanConverters __langBeanConverters = new LangBeanConverters();
  public NetworkControlAppDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfNetworkControlAppBean = new EntityInsertAdapter<NetworkControlAppBean>() {
      @Override
      protected @NonNull String createQuery() {
        // No nullif here, so appId is written exactly as given. OR ABORT makes a conflict with an
        // existing row fail the statement instead of replacing the row.
        return "INSERT OR ABORT INTO `networkControlAppBean` (`appId`,`tag`,`type`,`imageUrl`,`lang`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final NetworkControlAppBean entity) {
        // Indexes 1 to 5 follow the column order in createQuery. Moving one without the other puts
        // fields in the wrong columns.
        if (entity.getAppId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getAppId());
        }
        if (entity.getTag() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTag());
        }
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getType());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getImageUrl());
        }
        // The lang list becomes one text value, and a null from the converter is stored as SQL
        // NULL.
        final String _tmp = __langBeanConverters.benefitToString(entity.getLang());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, _tmp);
        }
      }
    };
    this.__deleteAdapterOfNetworkControlAppBean = new EntityDeleteOrUpdateAdapter<NetworkControlAppBean>() {
      @Override
      protected @NonNull String createQuery() {
        // Matches on appId alone. A bean whose appId is null binds NULL, and since = never matches
        // NULL in SQL, nothing is deleted for it.
        return "DELETE FROM `networkControlAppBean` WHERE `appId` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final NetworkControlAppBean entity) {
        // Null appIds are bound as SQL NULL rather than rejected, which leaves such beans without
        // any matching row.
        if (entity.getAppId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getAppId());
        }
      }
    };
  }

  @Override
  public void insert(@NonNull final List<NetworkControlAppBean> data) {
    // A null list throws NullPointerException here, before a connection is taken.
    data.getClass();
    // Runs as a write transaction, so a failure on any bean rolls back the beans already inserted
    // by this call.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfNetworkControlAppBean.insert(_connection, data);
      return null;
    });
  }

  @Override
  public void delete(@NonNull final List<NetworkControlAppBean> data) {
    // Throws NullPointerException early for a null list, ahead of any database work.
    data.getClass();
    // handleMultiple runs the DELETE once per bean inside one transaction, so either all the
    // deletes take effect or, on failure, none do.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfNetworkControlAppBean.handleMultiple(_connection, data);
      return null;
    });
  }

  @Override
  public void update(@NonNull final List<NetworkControlAppBean> data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The update logic is the interface's default implementation. Wrapping it here makes all of
      // its statements one transaction.
      NetworkControlAppDao.DefaultImpls.update(NetworkControlAppDao_Impl.this, data);
      return Unit.INSTANCE;
    });
  }

  @Override
  @NonNull
  public LiveData<List<NetworkControlAppBean>> queryLiveData() {
    final String _sql = "SELECT * FROM networkControlAppBean";
    // The tracker watches the networkControlAppBean table and reruns this block when that table is
    // invalidated. The false flag runs the query outside a transaction. Nothing is read until the
    // LiveData has an active observer.
    return __db.getInvalidationTracker().createLiveData(new String[] {"networkControlAppBean"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are resolved by name, so SELECT * order does not matter. A missing column throws
        // instead of reading the wrong field.
        final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appId");
        final int _columnIndexOfTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tag");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
        final List<NetworkControlAppBean> _result = new ArrayList<NetworkControlAppBean>();
        while (_stmt.step()) {
          final NetworkControlAppBean _item;
          final String _tmpAppId;
          if (_stmt.isNull(_columnIndexOfAppId)) {
            _tmpAppId = null;
          } else {
            _tmpAppId = _stmt.getText(_columnIndexOfAppId);
          }
          final String _tmpTag;
          if (_stmt.isNull(_columnIndexOfTag)) {
            _tmpTag = null;
          } else {
            _tmpTag = _stmt.getText(_columnIndexOfTag);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final List<LangBean> _tmpLang;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfLang)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfLang);
          }
          // The lang text, or null for a NULL column, is parsed back into a LangBean list by the
          // converter that wrote it.
          _tmpLang = __langBeanConverters.stringToBenefit(_tmp);
          _item = new NetworkControlAppBean(_tmpAppId,_tmpTag,_tmpType,_tmpImageUrl,_tmpLang);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The statement is closed in finally even when a lookup or the converter throws.
        _stmt.close();
      }
    });
  }

  @Override
  @NonNull
  public List<NetworkControlAppBean> queryLiveData(@NonNull final String type) {
    final String _sql = "SELECT * FROM networkControlAppBean WHERE type=?";
    // Despite its name, this overload returns a plain list from a blocking read-only query, not
    // LiveData.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null type would bind NULL. Because type=NULL is never true in SQL, that case returns
        // an empty list rather than rows whose type is NULL.
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, type);
        }
        final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appId");
        final int _columnIndexOfTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tag");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
        final List<NetworkControlAppBean> _result = new ArrayList<NetworkControlAppBean>();
        while (_stmt.step()) {
          final NetworkControlAppBean _item;
          final String _tmpAppId;
          if (_stmt.isNull(_columnIndexOfAppId)) {
            _tmpAppId = null;
          } else {
            _tmpAppId = _stmt.getText(_columnIndexOfAppId);
          }
          final String _tmpTag;
          if (_stmt.isNull(_columnIndexOfTag)) {
            _tmpTag = null;
          } else {
            _tmpTag = _stmt.getText(_columnIndexOfTag);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final List<LangBean> _tmpLang;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfLang)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfLang);
          }
          // The same lang conversion as in the LiveData query, applied per row.
          _tmpLang = __langBeanConverters.stringToBenefit(_tmp);
          _item = new NetworkControlAppBean(_tmpAppId,_tmpTag,_tmpType,_tmpImageUrl,_tmpLang);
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
  public List<NetworkControlAppBean> query() {
    final String _sql = "SELECT * FROM networkControlAppBean";
    // A blocking one-off read of the whole table. It does not follow later changes the way the
    // LiveData version does, and it returns an empty list for an empty table.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appId");
        final int _columnIndexOfTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tag");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
        final List<NetworkControlAppBean> _result = new ArrayList<NetworkControlAppBean>();
        while (_stmt.step()) {
          final NetworkControlAppBean _item;
          final String _tmpAppId;
          if (_stmt.isNull(_columnIndexOfAppId)) {
            _tmpAppId = null;
          } else {
            _tmpAppId = _stmt.getText(_columnIndexOfAppId);
          }
          final String _tmpTag;
          if (_stmt.isNull(_columnIndexOfTag)) {
            _tmpTag = null;
          } else {
            _tmpTag = _stmt.getText(_columnIndexOfTag);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final List<LangBean> _tmpLang;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfLang)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfLang);
          }
          _tmpLang = __langBeanConverters.stringToBenefit(_tmp);
          _item = new NetworkControlAppBean(_tmpAppId,_tmpTag,_tmpType,_tmpImageUrl,_tmpLang);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  @Nullable
  public NetworkControlAppBean queryLiveDataByAppId(@NonNull final String appId) {
    // LIMIT 1 means at most one row is read even if several rows share an appId.
    final String _sql = "SELECT * FROM networkControlAppBean WHERE appId=? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null appId binds NULL, which matches no row and so yields a null result.
        if (appId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, appId);
        }
        final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appId");
        final int _columnIndexOfTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tag");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
        final NetworkControlAppBean _result;
        // Only one step is taken. When it finds no row, the method returns null instead of
        // throwing.
        if (_stmt.step()) {
          final String _tmpAppId;
          if (_stmt.isNull(_columnIndexOfAppId)) {
            _tmpAppId = null;
          } else {
            _tmpAppId = _stmt.getText(_columnIndexOfAppId);
          }
          final String _tmpTag;
          if (_stmt.isNull(_columnIndexOfTag)) {
            _tmpTag = null;
          } else {
            _tmpTag = _stmt.getText(_columnIndexOfTag);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final List<LangBean> _tmpLang;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfLang)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfLang);
          }
          _tmpLang = __langBeanConverters.stringToBenefit(_tmp);
          _result = new NetworkControlAppBean(_tmpAppId,_tmpTag,_tmpType,_tmpImageUrl,_tmpLang);
        } else {
          _result = null;
        }
        // Either the bean from the first matching row or null.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because the lang converter is created directly as a field of this class.
    return Collections.emptyList();
  }
}
