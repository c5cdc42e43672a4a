/*
 * Stores and reads EnterpriseConfig rows through a Room database. The constructor builds two
 * statement adapters, one that writes every column of a bean and one that deletes by _id, and the
 * list-based insert and delete run them inside a blocking write transaction. The read methods
 * prepare a SELECT on a connection from the same database, look up each column's index by name,
 * and turn each stepped row into a new EnterpriseConfigBean, turning SQL NULL into a null field.
 * The single-row lookups return null when nothing matches, and one of them suspends instead of
 * blocking. The two cursor methods return a raw Cursor and leave it open for the caller.
 */
package com.ixvonia.sdk.db.data.enterprise_config;

import android.database.Cursor;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EnterpriseConfigDao_Impl implements EnterpriseConfigDao {
  // Database that every method runs on; the adapters never hold it and only receive a connection
  // opened from it for each call.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insert call, so its SQL and bind order are
  // fixed for the life of this object.
  private final EntityInsertAdapter<EnterpriseConfigBean> __insertAdapterOfEnterpriseConfigBean;

  // Despite the adapter type, it is only given a DELETE statement, so it never updates rows.
  private final EntityDeleteOrUpdateAdapter<EnterpriseConfigBean> __deleteAdapterOfEnterpriseConfigBean;

  // Both adapters are created here before any method can run, so no method needs to check whether
  // they exist.
  public EnterpriseConfigDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfEnterpriseConfigBean = new EntityInsertAdapter<EnterpriseConfigBean>() {
      @Override
      protected String createQuery() {
        // Eleven placeholders in the same order as the column list, and bind below fills them as
        // indexes 1 to 11. With OR ABORT, a row that breaks a table constraint, such as a
        // duplicate _id, fails with an exception instead of being replaced or skipped.
        return "INSERT OR ABORT INTO `EnterpriseConfig` (`_id`,`langType`,`iso2`,`countryName`,`firstChar`,`orgId`,`mvnoId`,`mvnoCode`,`orgCode`,`pinyin`,`currencyType`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final EnterpriseConfigBean entity) {
        // A null _id binds SQL NULL, so the key for the new row comes from the table's own
        // definition. A non-null Long is unboxed and bound as an integer.
        if (entity.get_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.get_id());
        }
        // Each text field follows the same null-or-text pattern. Index n here must stay the nth
        // column in the INSERT list, or values land in the wrong columns.
        if (entity.getLangType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getLangType());
        }
        if (entity.getIso2() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getIso2());
        }
        if (entity.getCountryName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getCountryName());
        }
        if (entity.getFirstChar() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getFirstChar());
        }
        if (entity.getOrgId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getOrgId());
        }
        if (entity.getMvnoId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getMvnoId());
        }
        if (entity.getMvnoCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getMvnoCode());
        }
        if (entity.getOrgCode() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getOrgCode());
        }
        if (entity.getPinyin() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getPinyin());
        }
        // currencyType fills the last placeholder; adding a column means extending both the column
        // list and this chain of indexes.
        if (entity.getCurrencyType() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getCurrencyType());
        }
      }
    };
    this.__deleteAdapterOfEnterpriseConfigBean = new EntityDeleteOrUpdateAdapter<EnterpriseConfigBean>() {
      @Override
      protected String createQuery() {
        // Rows match on _id alone, so the other fields of the bean passed in play no part in which
        // row goes.
        return "DELETE FROM `EnterpriseConfig` WHERE `_id` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final EnterpriseConfigBean entity) {
        // A bean with a null _id binds NULL, and `_id = NULL` is never true in SQL, so such a bean
        // deletes nothing and raises no error.
        if (entity.get_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.get_id());
        }
      }
    };
  }

  // Writes every bean in the list through the insert adapter, in list order, within one write
  // transaction.
  @Override
  public void insert(final List<EnterpriseConfigBean> data) {
    // A null list fails here, before any connection is taken, instead of inside the transaction.
    if (data == null) throw new NullPointerException();
    // The flags request a writable connection (not read-only) inside a transaction. If any row
    // aborts, the exception leaves the transaction uncommitted, so rows written earlier from the
    // same list are not kept.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfEnterpriseConfigBean.insert(_connection, data);
      return null;
    });
  }

  // Removes each listed bean by its _id within a single write transaction.
  @Override
  public void delete(final List<EnterpriseConfigBean> list) {
    if (list == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The DELETE runs once per bean. The count of rows removed is discarded, so a bean with no
      // matching row is silently ignored.
      __deleteAdapterOfEnterpriseConfigBean.handleMultiple(_connection, list);
      return null;
    });
  }

  // Unlike insert and delete there is no null check here; the list goes as is to the body supplied
  // by EnterpriseConfigDao, and everything that body does runs inside one write transaction.
  @Override
  public void update(final List<EnterpriseConfigBean> data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      EnterpriseConfigDao.DefaultImpls.update(this, data);
      // The callback must return a value, and Unit.INSTANCE stands for the Kotlin body returning
      // nothing.
      return Unit.INSTANCE;
    });
  }

  // Returns every row of the table as a new list, which is empty and not null when the table has
  // no rows.
  @Override
  public List<EnterpriseConfigBean> query() {
    // SQLite table names are case-insensitive, so this lower-case name refers to the same table
    // the adapters write as `EnterpriseConfig`.
    final String _sql = "SELECT * FROM enterpriseconfig";
    // The flags request a read-only connection with no transaction, since the single SELECT needs
    // no atomic grouping.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Indexes are resolved once by name before the loop. A missing column throws here, so the
        // query is not tied to the table's column order.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfLangType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "langType");
        final int _columnIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _columnIndexOfCountryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryName");
        final int _columnIndexOfFirstChar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstChar");
        final int _columnIndexOfOrgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orgId");
        final int _columnIndexOfMvnoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mvnoId");
        final int _columnIndexOfMvnoCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mvnoCode");
        final int _columnIndexOfOrgCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orgCode");
        final int _columnIndexOfPinyin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pinyin");
        final int _columnIndexOfCurrencyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currencyType");
        final List<EnterpriseConfigBean> _result = new ArrayList<EnterpriseConfigBean>();
        // step moves to the next row and returns false after the last one, which ends the loop; no
        // row count is known in advance.
        while (_stmt.step()) {
          final EnterpriseConfigBean _item;
          final Long _tmp_id;
          // _id is read as a nullable Long so that a NULL key becomes null instead of 0.
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmp_id = null;
          } else {
            _tmp_id = _stmt.getLong(_columnIndexOfId);
          }
          final String _tmpLangType;
          if (_stmt.isNull(_columnIndexOfLangType)) {
            _tmpLangType = null;
          } else {
            _tmpLangType = _stmt.getText(_columnIndexOfLangType);
          }
          final String _tmpIso2;
          if (_stmt.isNull(_columnIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_columnIndexOfIso2);
          }
          final String _tmpCountryName;
          if (_stmt.isNull(_columnIndexOfCountryName)) {
            _tmpCountryName = null;
          } else {
            _tmpCountryName = _stmt.getText(_columnIndexOfCountryName);
          }
          final String _tmpFirstChar;
          if (_stmt.isNull(_columnIndexOfFirstChar)) {
            _tmpFirstChar = null;
          } else {
            _tmpFirstChar = _stmt.getText(_columnIndexOfFirstChar);
          }
          final String _tmpOrgId;
          if (_stmt.isNull(_columnIndexOfOrgId)) {
            _tmpOrgId = null;
          } else {
            _tmpOrgId = _stmt.getText(_columnIndexOfOrgId);
          }
          final String _tmpMvnoId;
          if (_stmt.isNull(_columnIndexOfMvnoId)) {
            _tmpMvnoId = null;
          } else {
            _tmpMvnoId = _stmt.getText(_columnIndexOfMvnoId);
          }
          final String _tmpMvnoCode;
          if (_stmt.isNull(_columnIndexOfMvnoCode)) {
            _tmpMvnoCode = null;
          } else {
            _tmpMvnoCode = _stmt.getText(_columnIndexOfMvnoCode);
          }
          final String _tmpOrgCode;
          if (_stmt.isNull(_columnIndexOfOrgCode)) {
            _tmpOrgCode = null;
          } else {
            _tmpOrgCode = _stmt.getText(_columnIndexOfOrgCode);
          }
          final String _tmpPinyin;
          if (_stmt.isNull(_columnIndexOfPinyin)) {
            _tmpPinyin = null;
          } else {
            _tmpPinyin = _stmt.getText(_columnIndexOfPinyin);
          }
          final String _tmpCurrencyType;
          if (_stmt.isNull(_columnIndexOfCurrencyType)) {
            _tmpCurrencyType = null;
          } else {
            _tmpCurrencyType = _stmt.getText(_columnIndexOfCurrencyType);
          }
          // Arguments must keep the order of the bean's constructor; swapping two text fields
          // would compile and put each value in the wrong field.
          _item = new EnterpriseConfigBean(_tmp_id,_tmpLangType,_tmpIso2,_tmpCountryName,_tmpFirstChar,_tmpOrgId,_tmpMvnoId,_tmpMvnoCode,_tmpOrgCode,_tmpPinyin,_tmpCurrencyType);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The statement is closed on every path, including when a column lookup or read throws.
        _stmt.close();
      }
    });
  }

  // Returns the first row whose iso2 and langType both equal the given values, or null when none
  // does. Without ORDER BY, the row LIMIT 1 keeps among several matches is not fixed by the query.
  @Override
  public EnterpriseConfigBean queryCountryByIso2WithLangType(final String iso2, final String langType) {
    final String _sql = "SELECT * FROM enterpriseconfig WHERE iso2=? AND langType=? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Passing null binds NULL, and `iso2 = NULL` is never true, so a null iso2 or langType
        // always produces a null result rather than matching rows whose column is NULL.
        if (iso2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, iso2);
        }
        // The second placeholder belongs to langType, following the order of the WHERE clause.
        _argIndex = 2;
        if (langType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, langType);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfLangType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "langType");
        final int _columnIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _columnIndexOfCountryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryName");
        final int _columnIndexOfFirstChar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstChar");
        final int _columnIndexOfOrgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orgId");
        final int _columnIndexOfMvnoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mvnoId");
        final int _columnIndexOfMvnoCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mvnoCode");
        final int _columnIndexOfOrgCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orgCode");
        final int _columnIndexOfPinyin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pinyin");
        final int _columnIndexOfCurrencyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currencyType");
        final EnterpriseConfigBean _result;
        // At most one step is taken because of LIMIT 1. For example, iso2 "XX" with no stored row
        // makes step return false and the method return null.
        if (_stmt.step()) {
          final Long _tmp_id;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmp_id = null;
          } else {
            _tmp_id = _stmt.getLong(_columnIndexOfId);
          }
          final String _tmpLangType;
          if (_stmt.isNull(_columnIndexOfLangType)) {
            _tmpLangType = null;
          } else {
            _tmpLangType = _stmt.getText(_columnIndexOfLangType);
          }
          final String _tmpIso2;
          if (_stmt.isNull(_columnIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_columnIndexOfIso2);
          }
          final String _tmpCountryName;
          if (_stmt.isNull(_columnIndexOfCountryName)) {
            _tmpCountryName = null;
          } else {
            _tmpCountryName = _stmt.getText(_columnIndexOfCountryName);
          }
          final String _tmpFirstChar;
          if (_stmt.isNull(_columnIndexOfFirstChar)) {
            _tmpFirstChar = null;
          } else {
            _tmpFirstChar = _stmt.getText(_columnIndexOfFirstChar);
          }
          final String _tmpOrgId;
          if (_stmt.isNull(_columnIndexOfOrgId)) {
            _tmpOrgId = null;
          } else {
            _tmpOrgId = _stmt.getText(_columnIndexOfOrgId);
          }
          final String _tmpMvnoId;
          if (_stmt.isNull(_columnIndexOfMvnoId)) {
            _tmpMvnoId = null;
          } else {
            _tmpMvnoId = _stmt.getText(_columnIndexOfMvnoId);
          }
          final String _tmpMvnoCode;
          if (_stmt.isNull(_columnIndexOfMvnoCode)) {
            _tmpMvnoCode = null;
          } else {
            _tmpMvnoCode = _stmt.getText(_columnIndexOfMvnoCode);
          }
          final String _tmpOrgCode;
          if (_stmt.isNull(_columnIndexOfOrgCode)) {
            _tmpOrgCode = null;
          } else {
            _tmpOrgCode = _stmt.getText(_columnIndexOfOrgCode);
          }
          final String _tmpPinyin;
          if (_stmt.isNull(_columnIndexOfPinyin)) {
            _tmpPinyin = null;
          } else {
            _tmpPinyin = _stmt.getText(_columnIndexOfPinyin);
          }
          final String _tmpCurrencyType;
          if (_stmt.isNull(_columnIndexOfCurrencyType)) {
            _tmpCurrencyType = null;
          } else {
            _tmpCurrencyType = _stmt.getText(_columnIndexOfCurrencyType);
          }
          _result = new EnterpriseConfigBean(_tmp_id,_tmpLangType,_tmpIso2,_tmpCountryName,_tmpFirstChar,_tmpOrgId,_tmpMvnoId,_tmpMvnoCode,_tmpOrgCode,_tmpPinyin,_tmpCurrencyType);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Same single-row lookup keyed only on iso2. If one country has rows in several languages, the
  // query does not fix which language's row comes back.
  @Override
  public EnterpriseConfigBean queryCountryByIso2(final String iso2) {
    final String _sql = "SELECT * FROM enterpriseconfig WHERE iso2=? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // As above, a null iso2 matches nothing and yields null.
        if (iso2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, iso2);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfLangType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "langType");
        final int _columnIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _columnIndexOfCountryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryName");
        final int _columnIndexOfFirstChar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstChar");
        final int _columnIndexOfOrgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orgId");
        final int _columnIndexOfMvnoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mvnoId");
        final int _columnIndexOfMvnoCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mvnoCode");
        final int _columnIndexOfOrgCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orgCode");
        final int _columnIndexOfPinyin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pinyin");
        final int _columnIndexOfCurrencyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currencyType");
        final EnterpriseConfigBean _result;
        if (_stmt.step()) {
          final Long _tmp_id;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmp_id = null;
          } else {
            _tmp_id = _stmt.getLong(_columnIndexOfId);
          }
          final String _tmpLangType;
          if (_stmt.isNull(_columnIndexOfLangType)) {
            _tmpLangType = null;
          } else {
            _tmpLangType = _stmt.getText(_columnIndexOfLangType);
          }
          final String _tmpIso2;
          if (_stmt.isNull(_columnIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_columnIndexOfIso2);
          }
          final String _tmpCountryName;
          if (_stmt.isNull(_columnIndexOfCountryName)) {
            _tmpCountryName = null;
          } else {
            _tmpCountryName = _stmt.getText(_columnIndexOfCountryName);
          }
          final String _tmpFirstChar;
          if (_stmt.isNull(_columnIndexOfFirstChar)) {
            _tmpFirstChar = null;
          } else {
            _tmpFirstChar = _stmt.getText(_columnIndexOfFirstChar);
          }
          final String _tmpOrgId;
          if (_stmt.isNull(_columnIndexOfOrgId)) {
            _tmpOrgId = null;
          } else {
            _tmpOrgId = _stmt.getText(_columnIndexOfOrgId);
          }
          final String _tmpMvnoId;
          if (_stmt.isNull(_columnIndexOfMvnoId)) {
            _tmpMvnoId = null;
          } else {
            _tmpMvnoId = _stmt.getText(_columnIndexOfMvnoId);
          }
          final String _tmpMvnoCode;
          if (_stmt.isNull(_columnIndexOfMvnoCode)) {
            _tmpMvnoCode = null;
          } else {
            _tmpMvnoCode = _stmt.getText(_columnIndexOfMvnoCode);
          }
          final String _tmpOrgCode;
          if (_stmt.isNull(_columnIndexOfOrgCode)) {
            _tmpOrgCode = null;
          } else {
            _tmpOrgCode = _stmt.getText(_columnIndexOfOrgCode);
          }
          final String _tmpPinyin;
          if (_stmt.isNull(_columnIndexOfPinyin)) {
            _tmpPinyin = null;
          } else {
            _tmpPinyin = _stmt.getText(_columnIndexOfPinyin);
          }
          final String _tmpCurrencyType;
          if (_stmt.isNull(_columnIndexOfCurrencyType)) {
            _tmpCurrencyType = null;
          } else {
            _tmpCurrencyType = _stmt.getText(_columnIndexOfCurrencyType);
          }
          _result = new EnterpriseConfigBean(_tmp_id,_tmpLangType,_tmpIso2,_tmpCountryName,_tmpFirstChar,_tmpOrgId,_tmpMvnoId,_tmpMvnoCode,_tmpOrgCode,_tmpPinyin,_tmpCurrencyType);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Suspending form of queryCountryByIso2. Seen from Java, the Object return is either the bean
  // (or null) or the coroutine suspension marker, and the result otherwise comes through
  // $completion.
  @Override
  public Object queryCountryByIso2Async(final String iso2,
      final Continuation<? super EnterpriseConfigBean> $completion) {
    final String _sql = "SELECT * FROM enterpriseconfig WHERE iso2=? LIMIT 1";
    // Same read-only, non-transactional flags as the blocking lookups. The row mapping below is
    // identical, so a change to the bean's fields must be made in all four read methods.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (iso2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, iso2);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfLangType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "langType");
        final int _columnIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _columnIndexOfCountryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryName");
        final int _columnIndexOfFirstChar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstChar");
        final int _columnIndexOfOrgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orgId");
        final int _columnIndexOfMvnoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mvnoId");
        final int _columnIndexOfMvnoCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mvnoCode");
        final int _columnIndexOfOrgCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orgCode");
        final int _columnIndexOfPinyin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pinyin");
        final int _columnIndexOfCurrencyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currencyType");
        final EnterpriseConfigBean _result;
        if (_stmt.step()) {
          final Long _tmp_id;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmp_id = null;
          } else {
            _tmp_id = _stmt.getLong(_columnIndexOfId);
          }
          final String _tmpLangType;
          if (_stmt.isNull(_columnIndexOfLangType)) {
            _tmpLangType = null;
          } else {
            _tmpLangType = _stmt.getText(_columnIndexOfLangType);
          }
          final String _tmpIso2;
          if (_stmt.isNull(_columnIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_columnIndexOfIso2);
          }
          final String _tmpCountryName;
          if (_stmt.isNull(_columnIndexOfCountryName)) {
            _tmpCountryName = null;
          } else {
            _tmpCountryName = _stmt.getText(_columnIndexOfCountryName);
          }
          final String _tmpFirstChar;
          if (_stmt.isNull(_columnIndexOfFirstChar)) {
            _tmpFirstChar = null;
          } else {
            _tmpFirstChar = _stmt.getText(_columnIndexOfFirstChar);
          }
          final String _tmpOrgId;
          if (_stmt.isNull(_columnIndexOfOrgId)) {
            _tmpOrgId = null;
          } else {
            _tmpOrgId = _stmt.getText(_columnIndexOfOrgId);
          }
          final String _tmpMvnoId;
          if (_stmt.isNull(_columnIndexOfMvnoId)) {
            _tmpMvnoId = null;
          } else {
            _tmpMvnoId = _stmt.getText(_columnIndexOfMvnoId);
          }
          final String _tmpMvnoCode;
          if (_stmt.isNull(_columnIndexOfMvnoCode)) {
            _tmpMvnoCode = null;
          } else {
            _tmpMvnoCode = _stmt.getText(_columnIndexOfMvnoCode);
          }
          final String _tmpOrgCode;
          if (_stmt.isNull(_columnIndexOfOrgCode)) {
            _tmpOrgCode = null;
          } else {
            _tmpOrgCode = _stmt.getText(_columnIndexOfOrgCode);
          }
          final String _tmpPinyin;
          if (_stmt.isNull(_columnIndexOfPinyin)) {
            _tmpPinyin = null;
          } else {
            _tmpPinyin = _stmt.getText(_columnIndexOfPinyin);
          }
          final String _tmpCurrencyType;
          if (_stmt.isNull(_columnIndexOfCurrencyType)) {
            _tmpCurrencyType = null;
          } else {
            _tmpCurrencyType = _stmt.getText(_columnIndexOfCurrencyType);
          }
          _result = new EnterpriseConfigBean(_tmp_id,_tmpLangType,_tmpIso2,_tmpCountryName,_tmpFirstChar,_tmpOrgId,_tmpMvnoId,_tmpMvnoCode,_tmpOrgCode,_tmpPinyin,_tmpCurrencyType);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns all rows of one language sorted by firstChar ascending, as a Cursor instead of beans,
  // which suits callers that bind rows straight to a list view.
  @Override
  public Cursor queryToCursor(final String langType) {
    final String _sql = "SELECT * FROM enterpriseconfig WHERE langType = ? ORDER BY firstChar ASC";
    // Acquires a query object sized for exactly one bound argument, matching the single
    // placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null langType binds NULL, so the cursor comes back empty.
    if (langType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, langType);
    }
    // The query runs right away, and the open Cursor is returned to the caller, who must close it
    // when done.
    return __db.query(_statement);
  }

  // Filters one language's rows where countryName or pinyin matches searchKey, sorted by
  // firstChar.
  @Override
  public Cursor queryByKeyToCursor(final String langType, final String searchKey) {
    // The missing space before ORDER BY is harmless because the closing parenthesis already
    // separates the tokens. searchKey is used as the whole LIKE pattern, so wildcards must be in
    // the key itself: "ch%" matches names or pinyin starting with ch, while plain "ch" matches
    // only values equal to it, ignoring ASCII case.
    final String _sql = " SELECT * FROM enterpriseconfig WHERE langType = ? AND (countryName LIKE ? OR pinyin LIKE ?)ORDER BY firstChar ASC";
    // Three arguments: the language, then searchKey once for each LIKE.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (langType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, langType);
    }
    _argIndex = 2;
    // A null searchKey makes both LIKE tests NULL, so no row qualifies and the cursor is empty.
    if (searchKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, searchKey);
    }
    // The same key is bound a second time, because each placeholder needs its own binding even
    // when the value repeats.
    _argIndex = 3;
    if (searchKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, searchKey);
    }
    // As with queryToCursor, the caller owns the returned Cursor and must close it.
    return __db.query(_statement);
  }

  // Every column is a plain Long or String, so the entity needs no type converters and the list is
  // empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
