/*
 * Stores RecommendLowPriceBean rows in the RecommendLowPrice table, where a row is identified for
 * deletion by its groupDicKey together with its lang. Batch insert and batch delete each take a
 * list and run it inside one write transaction via DBUtil.performBlocking. update hands the list
 * and the language to the interface's default body while such a transaction is open. Reads select
 * all rows for one language and map each into a bean, either once or as LiveData re-queried when
 * the table changes. deleteAll clears every language at once.
 */
package com.ixvonia.sdk.db.data.low_price;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class RecommendLowPriceDao_Impl implements RecommendLowPriceDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<RecommendLowPriceBean> __insertAdapterOfRecommendLowPriceBean;

  private final EntityDeleteOrUpdateAdapter<RecommendLowPriceBean> __deleteAdapterOfRecommendLowPriceBean;

  public RecommendLowPriceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binds six parameters in INSERT column order, and each nullable field becomes SQL NULL when
    // absent. OR ABORT makes a constraint conflict abort the statement and throw; because the
    // whole list shares one transaction, rows already inserted by the same call are rolled back
    // with it.
    this.__insertAdapterOfRecommendLowPriceBean = new EntityInsertAdapter<RecommendLowPriceBean>() {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `RecommendLowPrice` (`lang`,`groupDicKey`,`groupKeyName`,`lowPrice`,`currencyType`,`groupType`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RecommendLowPriceBean entity) {
        if (entity.getLang() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getLang());
        }
        if (entity.getGroupDicKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getGroupDicKey());
        }
        if (entity.getGroupKeyName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getGroupKeyName());
        }
        if (entity.getLowPrice() == null) {
          statement.bindNull(4);
        } else {
          // lowPrice is a boxed Double stored as a REAL; for example 9.99 is bound as the double
          // 9.99.
          statement.bindDouble(4, entity.getLowPrice());
        }
        if (entity.getCurrencyType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getCurrencyType());
        }
        if (entity.getGroupType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getGroupType());
        }
      }
    };
    // Deletes match on groupDicKey and lang only, so every other field of the passed bean is
    // ignored. A bean with a null key or lang binds NULL, and since `= NULL` is never true in SQL,
    // it deletes nothing.
    this.__deleteAdapterOfRecommendLowPriceBean = new EntityDeleteOrUpdateAdapter<RecommendLowPriceBean>() {
      @Override
      protected String createQuery() {
        return "DELETE FROM `RecommendLowPrice` WHERE `groupDicKey` = ? AND `lang` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RecommendLowPriceBean entity) {
        // Binding order follows the WHERE clause, groupDicKey first and then lang, not the insert
        // column order where lang comes first.
        if (entity.getGroupDicKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getGroupDicKey());
        }
        if (entity.getLang() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getLang());
        }
      }
    };
  }

  @Override
  public void insert(@NonNull final List<RecommendLowPriceBean> data) {
    if (data == null) throw new NullPointerException();
    // One transaction covers the whole list: inserting three beans writes all three rows or, if
    // any insert aborts, none of them.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      this.__insertAdapterOfRecommendLowPriceBean.insert(_connection, data);
      return null;
    });
  }

  @Override
  public void delete(@NonNull final List<RecommendLowPriceBean> data) {
    if (data == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handleMultiple runs the DELETE once per bean on the same connection; an empty list runs
      // nothing and leaves the table unchanged.
      this.__deleteAdapterOfRecommendLowPriceBean.handleMultiple(_connection, data);
      return null;
    });
  }

  @Override
  public void update(@NonNull final List<RecommendLowPriceBean> data, @NonNull final String lang) {
    // update runs no SQL of its own. The interface's default body receives this DAO, the list and
    // lang, and runs while the write transaction opened here is active.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      RecommendLowPriceDao.DefaultImpls.update(RecommendLowPriceDao_Impl.this, data, lang);
      // The block returns Kotlin's Unit value to match the Unit result of the default body.
      return Unit.INSTANCE;
    });
  }

  @Override
  @NonNull
  public LiveData<List<RecommendLowPriceBean>> queryLiveData(@Nullable final String lang) {
    // The block re-runs on any write to RecommendLowPrice, including writes that only touch other
    // languages, and emits a freshly mapped list each time.
    return __db.getInvalidationTracker().createLiveData(new String[] {"RecommendLowPrice"}, false, (_connection) -> {
      final String _sql = "SELECT * FROM RecommendLowPrice WHERE lang=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // lang is the only parameter. A null lang binds NULL, and lang=NULL matches no row, so the
        // result is an empty list rather than the rows whose lang is null.
        int _argIndex = 1;
        if (lang == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, lang);
        }
        final int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
        final int _columnIndexOfGroupDicKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupDicKey");
        final int _columnIndexOfGroupKeyName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupKeyName");
        final int _columnIndexOfLowPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lowPrice");
        final int _columnIndexOfCurrencyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currencyType");
        final int _columnIndexOfGroupType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupType");
        // The list starts empty, so a language with no rows yields an empty list, never null.
        final List<RecommendLowPriceBean> _result = new ArrayList<RecommendLowPriceBean>();
        // Builds one bean per matching row, in whatever order SQLite returns the rows, since the
        // query has no ORDER BY.
        while (_stmt.step()) {
          final RecommendLowPriceBean _item_1;
          final String _tmpLang;
          if (_stmt.isNull(_columnIndexOfLang)) {
            _tmpLang = null;
          } else {
            _tmpLang = _stmt.getText(_columnIndexOfLang);
          }
          final String _tmpGroupDicKey;
          if (_stmt.isNull(_columnIndexOfGroupDicKey)) {
            _tmpGroupDicKey = null;
          } else {
            _tmpGroupDicKey = _stmt.getText(_columnIndexOfGroupDicKey);
          }
          final String _tmpGroupKeyName;
          if (_stmt.isNull(_columnIndexOfGroupKeyName)) {
            _tmpGroupKeyName = null;
          } else {
            _tmpGroupKeyName = _stmt.getText(_columnIndexOfGroupKeyName);
          }
          final Double _tmpLowPrice;
          if (_stmt.isNull(_columnIndexOfLowPrice)) {
            _tmpLowPrice = null;
          } else {
            _tmpLowPrice = _stmt.getDouble(_columnIndexOfLowPrice);
          }
          final String _tmpCurrencyType;
          if (_stmt.isNull(_columnIndexOfCurrencyType)) {
            _tmpCurrencyType = null;
          } else {
            _tmpCurrencyType = _stmt.getText(_columnIndexOfCurrencyType);
          }
          final String _tmpGroupType;
          if (_stmt.isNull(_columnIndexOfGroupType)) {
            _tmpGroupType = null;
          } else {
            _tmpGroupType = _stmt.getText(_columnIndexOfGroupType);
          }
          // Constructor arguments follow the table's column order: lang, groupDicKey,
          // groupKeyName, lowPrice, currencyType, groupType.
          _item_1 = new RecommendLowPriceBean(_tmpLang,_tmpGroupDicKey,_tmpGroupKeyName,_tmpLowPrice,_tmpCurrencyType,_tmpGroupType);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even if binding, a column lookup or a read
        // throws.
        _stmt.close();
      }
    });
  }

  @Override
  @NonNull
  public List<RecommendLowPriceBean> query(@Nullable final String lang) {
    // Synchronous variant of queryLiveData: read-only, outside a transaction, and with the same
    // empty list for a null or unknown lang.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM RecommendLowPrice WHERE lang=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (lang == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, lang);
        }
        final int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
        final int _columnIndexOfGroupDicKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupDicKey");
        final int _columnIndexOfGroupKeyName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupKeyName");
        final int _columnIndexOfLowPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lowPrice");
        final int _columnIndexOfCurrencyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currencyType");
        final int _columnIndexOfGroupType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupType");
        final List<RecommendLowPriceBean> _result = new ArrayList<RecommendLowPriceBean>();
        while (_stmt.step()) {
          final RecommendLowPriceBean _item_1;
          final String _tmpLang;
          if (_stmt.isNull(_columnIndexOfLang)) {
            _tmpLang = null;
          } else {
            _tmpLang = _stmt.getText(_columnIndexOfLang);
          }
          final String _tmpGroupDicKey;
          if (_stmt.isNull(_columnIndexOfGroupDicKey)) {
            _tmpGroupDicKey = null;
          } else {
            _tmpGroupDicKey = _stmt.getText(_columnIndexOfGroupDicKey);
          }
          final String _tmpGroupKeyName;
          if (_stmt.isNull(_columnIndexOfGroupKeyName)) {
            _tmpGroupKeyName = null;
          } else {
            _tmpGroupKeyName = _stmt.getText(_columnIndexOfGroupKeyName);
          }
          final Double _tmpLowPrice;
          if (_stmt.isNull(_columnIndexOfLowPrice)) {
            _tmpLowPrice = null;
          } else {
            _tmpLowPrice = _stmt.getDouble(_columnIndexOfLowPrice);
          }
          final String _tmpCurrencyType;
          if (_stmt.isNull(_columnIndexOfCurrencyType)) {
            _tmpCurrencyType = null;
          } else {
            _tmpCurrencyType = _stmt.getText(_columnIndexOfCurrencyType);
          }
          final String _tmpGroupType;
          if (_stmt.isNull(_columnIndexOfGroupType)) {
            _tmpGroupType = null;
          } else {
            _tmpGroupType = _stmt.getText(_columnIndexOfGroupType);
          }
          _item_1 = new RecommendLowPriceBean(_tmpLang,_tmpGroupDicKey,_tmpGroupKeyName,_tmpLowPrice,_tmpCurrencyType,_tmpGroupType);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAll() {
    // Removes the rows of every language in one statement; observers of queryLiveData then receive
    // an empty list.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM RecommendLowPrice";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step() executes the DELETE, which yields no rows.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Every column binds directly as text or a double, so the list of required type converters is
  // empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
