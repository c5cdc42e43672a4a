/*
 * Gives Room-backed access to the `country` table, turning its rows into CountryBean objects and
 * CountryBean objects into rows. Writes go through two adapters built once in the constructor: one
 * inserts with abort-on-conflict, the other deletes by `_id`. Both run inside a write transaction
 * through DBUtil.performBlocking. Reads take one of three paths: a blocking read-only call that
 * maps rows into beans, a suspending read-only call that does the same through a Kotlin
 * Continuation, or a raw Cursor from RoomDatabase.query that the caller reads and closes. Every
 * mapping path looks up the twelve columns by name before reading any row.
 */
package com.ixvonia.sdk.db.data.country;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The only state is the database handle and the two write adapters. All are final and assigned in
 * the constructor, so one instance can serve every call for the life of that database. No
 * converters are needed because every column maps to Long or String.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CountryDao_Impl implements CountryDao {
  // Shared by every method. Blocking and suspending calls reach it through DBUtil, which supplies
  // the connection passed to each lambda. Cursor methods call its query method directly on the
  // caller's thread.
  private final RoomDatabase db;

  // Built once and reused by every insertList call. It owns the INSERT text and the rule for
  // binding one CountryBean to it.
  private final EntityInsertAdapter<CountryBean> __insertAdapterOfCountryBean;

  // Built once and reused by every delete call. Only the bean's `_id` is read from each entity.
  private final EntityDeleteOrUpdateAdapter<CountryBean> __deleteAdapterOfCountryBean;

  // Wires the database handle and builds both adapters before any DAO method can run. Nothing is
  // queried here, so construction is cheap and cannot fail on schema problems.
  public CountryDao_Impl(@NonNull final RoomDatabase db) {
    this.db = db;
    // The twelve columns listed here, the twelve bind indices below and the CountryBean
    // constructor order used by every read must all stay in the same order. Adding or moving a
    // field means changing all three together.
    this.__insertAdapterOfCountryBean = new EntityInsertAdapter<CountryBean>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation, such as a repeated unique key, throw and undo the
        // failing statement instead of replacing or skipping the row. Inside insertList's
        // transaction that exception also stops the rest of the batch.
        return "INSERT OR ABORT INTO `country` (`_id`,`continent`,`countryName`,`coverFlag`,`iso2`,`iso3`,`sendFlag`,`smsFlag`,`telprex`,`langType`,`firstChar`,`pinyin`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one entity to the twelve placeholders, index 1 for `_id` through 12 for pinyin. Each
      // getter is tested first, so a null field is stored as SQL NULL instead of failing on
      // unboxing or binding.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final CountryBean entity) {
        // `_id` is a boxed Long. Checking for null before bindLong avoids a NullPointerException
        // from auto-unboxing.
        if (entity.get_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.get_id());
        }
        // The remaining eleven fields are all text and follow the same null-or-bindText rule, one
        // index per column in the order of the INSERT column list.
        if (entity.getContinent() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getContinent());
        }
        if (entity.getCountryName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getCountryName());
        }
        if (entity.getCoverFlag() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getCoverFlag());
        }
        if (entity.getIso2() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getIso2());
        }
        if (entity.getIso3() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getIso3());
        }
        if (entity.getSendFlag() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getSendFlag());
        }
        if (entity.getSmsFlag() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getSmsFlag());
        }
        if (entity.getTelprex() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getTelprex());
        }
        if (entity.getLangType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getLangType());
        }
        if (entity.getFirstChar() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getFirstChar());
        }
        if (entity.getPinyin() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getPinyin());
        }
      }
    };
    // The delete adapter binds only the key column. Changing which field identifies a row means
    // changing both the WHERE clause and this bind together.
    this.__deleteAdapterOfCountryBean = new EntityDeleteOrUpdateAdapter<CountryBean>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Only `_id` takes part in the match, so other fields of the passed bean may differ from
        // the stored row. A bean whose `_id` is null binds NULL, and `_id = NULL` is never true in
        // SQL, so that bean deletes nothing and raises no error.
        return "DELETE FROM `country` WHERE `_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final CountryBean entity) {
        // A null id becomes a NULL bind rather than an unboxing failure, which makes such entries
        // silent no-ops in the delete.
        if (entity.get_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.get_id());
        }
      }
    };
  }

  @Override
  public void insertList(@NonNull final List<CountryBean> countryList) {
    // Calling getClass on the list throws NullPointerException at once for a null argument, before
    // any connection or transaction is opened.
    countryList.getClass();
    // The false/true arguments ask for a writable connection inside a transaction. All rows either
    // commit together, or the whole batch rolls back when one insert throws, for example on an OR
    // ABORT conflict.
    DBUtil.performBlocking(this.db, false, true, (_connection) -> {
      // The adapter reuses one prepared statement for the whole list, rebinding each entity in
      // list order. An empty list inserts nothing.
      __insertAdapterOfCountryBean.insert(_connection, countryList);
      return null;
    });
  }

  @Override
  public void delete(@NonNull final List<CountryBean> countryList) {
    // Same early null check as insertList, so a null list fails outside the database.
    countryList.getClass();
    // Writable and transactional, so every per-entity delete in the list commits or rolls back as
    // one unit.
    DBUtil.performBlocking(this.db, false, true, (_connection) -> {
      // handleMultiple runs the DELETE once per bean in list order. Beans with no matching `_id`
      // simply affect zero rows.
      __deleteAdapterOfCountryBean.handleMultiple(_connection, countryList);
      return null;
    });
  }

  // The update logic itself is the default body declared on CountryDao. This override only
  // supplies the transaction around it.
  @Override
  public void update(@NonNull final List<CountryBean> countryList, @NonNull final String langType) {
    // Wrapping the default body in a writable transaction means database work it does through this
    // DAO on this thread runs inside that one transaction, rather than committing piece by piece.
    DBUtil.performBlocking(this.db, false, true, (_connection) -> {
      // Passing this instance lets the default body call back into the other DAO methods shown
      // here.
      CountryDao.DefaultImpls.update(CountryDao_Impl.this, countryList, langType);
      // The value returned from the lambda is discarded, because this method is void.
      return Unit.INSTANCE;
    });
  }

  @Override
  @NonNull
  public List<CountryBean> getAllCountry() {
    // The true/false arguments request a read-only connection with no transaction. A single SELECT
    // needs no atomic wrapper.
    return DBUtil.performBlocking(this.db, true, false, (_connection) -> {
      // There is no WHERE and no ORDER BY, so every language's rows come back together, in
      // whatever order SQLite yields them.
      final String _sql = "SELECT * FROM country";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Each index is looked up by name once, before stepping, so the loop reads by position.
        // getColumnIndexOrThrow throws if a column is renamed or dropped, so a schema mismatch
        // fails loudly instead of reading the wrong data.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfContinent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "continent");
        final int _columnIndexOfCountryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryName");
        final int _columnIndexOfCoverFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coverFlag");
        final int _columnIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _columnIndexOfIso3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso3");
        final int _columnIndexOfSendFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sendFlag");
        final int _columnIndexOfSmsFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "smsFlag");
        final int _columnIndexOfTelprex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "telprex");
        final int _columnIndexOfLangType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "langType");
        final int _columnIndexOfFirstChar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstChar");
        final int _columnIndexOfPinyin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pinyin");
        // The list starts empty and grows one bean per row. An empty table yields an empty list,
        // never null.
        final List<CountryBean> _result = new ArrayList<CountryBean>();
        // step() moves to the next row and returns false after the last one, ending the loop.
        while (_stmt.step()) {
          final CountryBean _item;
          final Long _tmpIdSuspend;
          // getLong cannot express NULL, so the explicit check keeps a missing id as null rather
          // than a number. Each text column below is guarded the same way.
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpIdSuspend = null;
          } else {
            _tmpIdSuspend = _stmt.getLong(_columnIndexOfId);
          }
          final String _tmpContinentSuspend;
          if (_stmt.isNull(_columnIndexOfContinent)) {
            _tmpContinentSuspend = null;
          } else {
            _tmpContinentSuspend = _stmt.getText(_columnIndexOfContinent);
          }
          final String _tmpCountryNameSuspend;
          if (_stmt.isNull(_columnIndexOfCountryName)) {
            _tmpCountryNameSuspend = null;
          } else {
            _tmpCountryNameSuspend = _stmt.getText(_columnIndexOfCountryName);
          }
          final String _tmpCoverFlagSuspend;
          if (_stmt.isNull(_columnIndexOfCoverFlag)) {
            _tmpCoverFlagSuspend = null;
          } else {
            _tmpCoverFlagSuspend = _stmt.getText(_columnIndexOfCoverFlag);
          }
          final String _tmpIso2Suspend;
          if (_stmt.isNull(_columnIndexOfIso2)) {
            _tmpIso2Suspend = null;
          } else {
            _tmpIso2Suspend = _stmt.getText(_columnIndexOfIso2);
          }
          final String _tmpIso3Suspend;
          if (_stmt.isNull(_columnIndexOfIso3)) {
            _tmpIso3Suspend = null;
          } else {
            _tmpIso3Suspend = _stmt.getText(_columnIndexOfIso3);
          }
          final String _tmpSendFlagSuspend;
          if (_stmt.isNull(_columnIndexOfSendFlag)) {
            _tmpSendFlagSuspend = null;
          } else {
            _tmpSendFlagSuspend = _stmt.getText(_columnIndexOfSendFlag);
          }
          final String _tmpSmsFlagSuspend;
          if (_stmt.isNull(_columnIndexOfSmsFlag)) {
            _tmpSmsFlagSuspend = null;
          } else {
            _tmpSmsFlagSuspend = _stmt.getText(_columnIndexOfSmsFlag);
          }
          final String _tmpTelprexSuspend;
          if (_stmt.isNull(_columnIndexOfTelprex)) {
            _tmpTelprexSuspend = null;
          } else {
            _tmpTelprexSuspend = _stmt.getText(_columnIndexOfTelprex);
          }
          final String _tmpLangTypeSuspend;
          if (_stmt.isNull(_columnIndexOfLangType)) {
            _tmpLangTypeSuspend = null;
          } else {
            _tmpLangTypeSuspend = _stmt.getText(_columnIndexOfLangType);
          }
          final String _tmpFirstCharSuspend;
          if (_stmt.isNull(_columnIndexOfFirstChar)) {
            _tmpFirstCharSuspend = null;
          } else {
            _tmpFirstCharSuspend = _stmt.getText(_columnIndexOfFirstChar);
          }
          final String _tmpPinyinSuspend;
          if (_stmt.isNull(_columnIndexOfPinyin)) {
            _tmpPinyinSuspend = null;
          } else {
            _tmpPinyinSuspend = _stmt.getText(_columnIndexOfPinyin);
          }
          // Arguments are positional and must follow CountryBean's constructor order, which is the
          // same order as the INSERT column list.
          _item = new CountryBean(_tmpIdSuspend,_tmpContinentSuspend,_tmpCountryNameSuspend,_tmpCoverFlagSuspend,_tmpIso2Suspend,_tmpIso3Suspend,_tmpSendFlagSuspend,_tmpSmsFlagSuspend,_tmpTelprexSuspend,_tmpLangTypeSuspend,_tmpFirstCharSuspend,_tmpPinyinSuspend);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The finally block closes the prepared statement whether mapping succeeds or a column
        // lookup throws.
        _stmt.close();
      }
    });
  }

  @Override
  @Nullable
  public CountryBean queryCountryByIso2WithLangType(@NonNull final String iso2,
      @NonNull final String langType) {
    // This is a read-only blocking call on the caller's thread. The result is at most one bean, or
    // null.
    return DBUtil.performBlocking(this.db, true, false, (_connection) -> {
      // LIMIT 1 stops after the first match. With no ORDER BY, if several rows share the same iso2
      // and langType, which one is returned is unspecified.
      final String _sql = "SELECT * FROM country WHERE iso2=? AND langType=? LIMIT 1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The parameter is declared non-null, but a null still binds as NULL. `iso2=NULL` never
        // matches, so the method then returns null.
        if (iso2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, iso2);
        }
        // The binding order follows the placeholder order in the SQL: iso2 first, langType second.
        _argIndex = 2;
        if (langType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, langType);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfContinent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "continent");
        final int _columnIndexOfCountryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryName");
        final int _columnIndexOfCoverFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coverFlag");
        final int _columnIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _columnIndexOfIso3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso3");
        final int _columnIndexOfSendFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sendFlag");
        final int _columnIndexOfSmsFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "smsFlag");
        final int _columnIndexOfTelprex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "telprex");
        final int _columnIndexOfLangType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "langType");
        final int _columnIndexOfFirstChar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstChar");
        final int _columnIndexOfPinyin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pinyin");
        final CountryBean _result;
        // One step is enough because of LIMIT 1. No row means no match.
        if (_stmt.step()) {
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final String _tmpContinent;
          if (_stmt.isNull(_columnIndexOfContinent)) {
            _tmpContinent = null;
          } else {
            _tmpContinent = _stmt.getText(_columnIndexOfContinent);
          }
          final String _tmpCountryName;
          if (_stmt.isNull(_columnIndexOfCountryName)) {
            _tmpCountryName = null;
          } else {
            _tmpCountryName = _stmt.getText(_columnIndexOfCountryName);
          }
          final String _tmpCoverFlag;
          if (_stmt.isNull(_columnIndexOfCoverFlag)) {
            _tmpCoverFlag = null;
          } else {
            _tmpCoverFlag = _stmt.getText(_columnIndexOfCoverFlag);
          }
          final String _tmpIso2;
          if (_stmt.isNull(_columnIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_columnIndexOfIso2);
          }
          final String _tmpIso3;
          if (_stmt.isNull(_columnIndexOfIso3)) {
            _tmpIso3 = null;
          } else {
            _tmpIso3 = _stmt.getText(_columnIndexOfIso3);
          }
          final String _tmpSendFlag;
          if (_stmt.isNull(_columnIndexOfSendFlag)) {
            _tmpSendFlag = null;
          } else {
            _tmpSendFlag = _stmt.getText(_columnIndexOfSendFlag);
          }
          final String _tmpSmsFlag;
          if (_stmt.isNull(_columnIndexOfSmsFlag)) {
            _tmpSmsFlag = null;
          } else {
            _tmpSmsFlag = _stmt.getText(_columnIndexOfSmsFlag);
          }
          final String _tmpTelprex;
          if (_stmt.isNull(_columnIndexOfTelprex)) {
            _tmpTelprex = null;
          } else {
            _tmpTelprex = _stmt.getText(_columnIndexOfTelprex);
          }
          final String _tmpLangType;
          if (_stmt.isNull(_columnIndexOfLangType)) {
            _tmpLangType = null;
          } else {
            _tmpLangType = _stmt.getText(_columnIndexOfLangType);
          }
          final String _tmpFirstChar;
          if (_stmt.isNull(_columnIndexOfFirstChar)) {
            _tmpFirstChar = null;
          } else {
            _tmpFirstChar = _stmt.getText(_columnIndexOfFirstChar);
          }
          final String _tmpPinyin;
          if (_stmt.isNull(_columnIndexOfPinyin)) {
            _tmpPinyin = null;
          } else {
            _tmpPinyin = _stmt.getText(_columnIndexOfPinyin);
          }
          _result = new CountryBean(_tmpId,_tmpContinent,_tmpCountryName,_tmpCoverFlag,_tmpIso2,_tmpIso3,_tmpSendFlag,_tmpSmsFlag,_tmpTelprex,_tmpLangType,_tmpFirstChar,_tmpPinyin);
        } else {
          // Null is the only "not found" signal, so callers must check for it.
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
  public CountryBean queryCountryByNameWithLangType(@NonNull final String countryName,
      @NonNull final String langType) {
    // This is the same one-row, read-only pattern as the iso2 lookup, with extra filters in the
    // WHERE clause.
    return DBUtil.performBlocking(this.db, true, false, (_connection) -> {
      // COLLATE NOCASE folds only ASCII letters, so "france" matches "France" while non-Latin
      // names must match exactly. Only rows with coverFlag 'SHOW' qualify, and the row whose iso2
      // is 'ALL' is skipped. A row with NULL iso2 is skipped too, because `NULL!='ALL'` is not
      // true.
      final String _sql = "SELECT * FROM country WHERE countryName COLLATE NOCASE =? AND coverFlag='SHOW' AND langType=? AND iso2!='ALL' LIMIT 1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // countryName fills placeholder 1, before the fixed literals, and langType fills
        // placeholder 2.
        if (countryName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, countryName);
        }
        _argIndex = 2;
        if (langType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, langType);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfContinent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "continent");
        final int _columnIndexOfCountryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryName");
        final int _columnIndexOfCoverFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coverFlag");
        final int _columnIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _columnIndexOfIso3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso3");
        final int _columnIndexOfSendFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sendFlag");
        final int _columnIndexOfSmsFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "smsFlag");
        final int _columnIndexOfTelprex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "telprex");
        final int _columnIndexOfLangType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "langType");
        final int _columnIndexOfFirstChar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstChar");
        final int _columnIndexOfPinyin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pinyin");
        final CountryBean _result;
        // At most one row is read. Without ORDER BY, ties between rows that differ only in letter
        // case or other columns resolve arbitrarily.
        if (_stmt.step()) {
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final String _tmpContinent;
          if (_stmt.isNull(_columnIndexOfContinent)) {
            _tmpContinent = null;
          } else {
            _tmpContinent = _stmt.getText(_columnIndexOfContinent);
          }
          final String _tmpCountryName;
          if (_stmt.isNull(_columnIndexOfCountryName)) {
            _tmpCountryName = null;
          } else {
            _tmpCountryName = _stmt.getText(_columnIndexOfCountryName);
          }
          final String _tmpCoverFlag;
          if (_stmt.isNull(_columnIndexOfCoverFlag)) {
            _tmpCoverFlag = null;
          } else {
            _tmpCoverFlag = _stmt.getText(_columnIndexOfCoverFlag);
          }
          final String _tmpIso2;
          if (_stmt.isNull(_columnIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_columnIndexOfIso2);
          }
          final String _tmpIso3;
          if (_stmt.isNull(_columnIndexOfIso3)) {
            _tmpIso3 = null;
          } else {
            _tmpIso3 = _stmt.getText(_columnIndexOfIso3);
          }
          final String _tmpSendFlag;
          if (_stmt.isNull(_columnIndexOfSendFlag)) {
            _tmpSendFlag = null;
          } else {
            _tmpSendFlag = _stmt.getText(_columnIndexOfSendFlag);
          }
          final String _tmpSmsFlag;
          if (_stmt.isNull(_columnIndexOfSmsFlag)) {
            _tmpSmsFlag = null;
          } else {
            _tmpSmsFlag = _stmt.getText(_columnIndexOfSmsFlag);
          }
          final String _tmpTelprex;
          if (_stmt.isNull(_columnIndexOfTelprex)) {
            _tmpTelprex = null;
          } else {
            _tmpTelprex = _stmt.getText(_columnIndexOfTelprex);
          }
          final String _tmpLangType;
          if (_stmt.isNull(_columnIndexOfLangType)) {
            _tmpLangType = null;
          } else {
            _tmpLangType = _stmt.getText(_columnIndexOfLangType);
          }
          final String _tmpFirstChar;
          if (_stmt.isNull(_columnIndexOfFirstChar)) {
            _tmpFirstChar = null;
          } else {
            _tmpFirstChar = _stmt.getText(_columnIndexOfFirstChar);
          }
          final String _tmpPinyin;
          if (_stmt.isNull(_columnIndexOfPinyin)) {
            _tmpPinyin = null;
          } else {
            _tmpPinyin = _stmt.getText(_columnIndexOfPinyin);
          }
          _result = new CountryBean(_tmpId,_tmpContinent,_tmpCountryName,_tmpCoverFlag,_tmpIso2,_tmpIso3,_tmpSendFlag,_tmpSmsFlag,_tmpTelprex,_tmpLangType,_tmpFirstChar,_tmpPinyin);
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
  @NonNull
  public List<CountryBean> queryCountryWithLangTypeToList(@NonNull final String langType) {
    // This returns every row for one language, unsorted and unfiltered by coverFlag or iso2. It
    // returns an empty list when none match.
    return DBUtil.performBlocking(this.db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM country WHERE langType = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null langType binds NULL, and `langType = NULL` never matches, so the list comes back
        // empty.
        if (langType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, langType);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfContinent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "continent");
        final int _columnIndexOfCountryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryName");
        final int _columnIndexOfCoverFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coverFlag");
        final int _columnIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _columnIndexOfIso3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso3");
        final int _columnIndexOfSendFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sendFlag");
        final int _columnIndexOfSmsFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "smsFlag");
        final int _columnIndexOfTelprex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "telprex");
        final int _columnIndexOfLangType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "langType");
        final int _columnIndexOfFirstChar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstChar");
        final int _columnIndexOfPinyin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pinyin");
        // The list is always non-null, matching the @NonNull return.
        final List<CountryBean> _result = new ArrayList<CountryBean>();
        while (_stmt.step()) {
          final CountryBean _item;
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final String _tmpContinent;
          if (_stmt.isNull(_columnIndexOfContinent)) {
            _tmpContinent = null;
          } else {
            _tmpContinent = _stmt.getText(_columnIndexOfContinent);
          }
          final String _tmpCountryName;
          if (_stmt.isNull(_columnIndexOfCountryName)) {
            _tmpCountryName = null;
          } else {
            _tmpCountryName = _stmt.getText(_columnIndexOfCountryName);
          }
          final String _tmpCoverFlag;
          if (_stmt.isNull(_columnIndexOfCoverFlag)) {
            _tmpCoverFlag = null;
          } else {
            _tmpCoverFlag = _stmt.getText(_columnIndexOfCoverFlag);
          }
          final String _tmpIso2;
          if (_stmt.isNull(_columnIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_columnIndexOfIso2);
          }
          final String _tmpIso3;
          if (_stmt.isNull(_columnIndexOfIso3)) {
            _tmpIso3 = null;
          } else {
            _tmpIso3 = _stmt.getText(_columnIndexOfIso3);
          }
          final String _tmpSendFlag;
          if (_stmt.isNull(_columnIndexOfSendFlag)) {
            _tmpSendFlag = null;
          } else {
            _tmpSendFlag = _stmt.getText(_columnIndexOfSendFlag);
          }
          final String _tmpSmsFlag;
          if (_stmt.isNull(_columnIndexOfSmsFlag)) {
            _tmpSmsFlag = null;
          } else {
            _tmpSmsFlag = _stmt.getText(_columnIndexOfSmsFlag);
          }
          final String _tmpTelprex;
          if (_stmt.isNull(_columnIndexOfTelprex)) {
            _tmpTelprex = null;
          } else {
            _tmpTelprex = _stmt.getText(_columnIndexOfTelprex);
          }
          final String _tmpLangType;
          if (_stmt.isNull(_columnIndexOfLangType)) {
            _tmpLangType = null;
          } else {
            _tmpLangType = _stmt.getText(_columnIndexOfLangType);
          }
          final String _tmpFirstChar;
          if (_stmt.isNull(_columnIndexOfFirstChar)) {
            _tmpFirstChar = null;
          } else {
            _tmpFirstChar = _stmt.getText(_columnIndexOfFirstChar);
          }
          final String _tmpPinyin;
          if (_stmt.isNull(_columnIndexOfPinyin)) {
            _tmpPinyin = null;
          } else {
            _tmpPinyin = _stmt.getText(_columnIndexOfPinyin);
          }
          _item = new CountryBean(_tmpId,_tmpContinent,_tmpCountryName,_tmpCoverFlag,_tmpIso2,_tmpIso3,_tmpSendFlag,_tmpSmsFlag,_tmpTelprex,_tmpLangType,_tmpFirstChar,_tmpPinyin);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // The cursor methods skip DBUtil and return a live Cursor. The caller owns it and must close it
  // when finished reading.
  @Override
  @NonNull
  public Cursor queryCountryWithShowToCursor(@NonNull final String langType) {
    // Rows are limited to one language with coverFlag 'SHOW', excluding the iso2 'ALL' row. In an
    // ascending sort SQLite puts NULL firstChar values first, so rows without a firstChar lead the
    // cursor.
    final String _sql = "SELECT * FROM country WHERE langType = ? AND  iso2!='ALL' AND coverFlag='SHOW' ORDER BY firstChar  ASC";
    // acquire takes a pooled query object sized for exactly one argument. The count passed must
    // equal the number of placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (langType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, langType);
    }
    // The query runs here and the cursor comes back open. Unlike the list methods, nothing in this
    // method closes anything.
    return this.db.query(_statement);
  }

  // This matches the previous show query but also drops the row whose iso2 equals the given iso.
  @Override
  @NonNull
  public Cursor queryCountryWithShowToCursorWithoutLocal(@NonNull final String langType,
      @NonNull final String iso) {
    // Passing a null iso binds NULL, and `iso2!=NULL` is never true, so the cursor would be empty
    // rather than unfiltered.
    final String _sql = "SELECT * FROM country WHERE langType = ? AND  iso2!='ALL' AND  iso2!=? AND coverFlag='SHOW' ORDER BY firstChar  ASC";
    // There are two placeholders, for langType and the excluded iso.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (langType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, langType);
    }
    _argIndex = 2;
    if (iso == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, iso);
    }
    return this.db.query(_statement);
  }

  @Override
  @NonNull
  public Cursor queryCountryWithShowByKeyToCursor(@NonNull final String langType,
      @NonNull final String searchKey) {
    // The key is bound as given, with no % added, so LIKE only matches the whole value unless the
    // caller supplies wildcards. "an" matches only a name or pinyin equal to "an", ignoring ASCII
    // case under SQLite's default LIKE. The same key fills both LIKE placeholders.
    final String _sql = " SELECT * FROM country WHERE langType = ? AND  iso2!='ALL' AND coverFlag='SHOW' AND (countryName LIKE ? OR pinyin LIKE ?)ORDER BY firstChar ASC";
    // There are three placeholders: langType, then the key for countryName and again for pinyin.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (langType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, langType);
    }
    _argIndex = 2;
    if (searchKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The search key is bound twice because the SQL has two separate LIKE placeholders and each
      // needs its own value.
      _statement.bindText(_argIndex, searchKey);
    }
    _argIndex = 3;
    if (searchKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, searchKey);
    }
    return this.db.query(_statement);
  }

  // This overload adds an iso exclusion to the keyed show search.
  @Override
  @NonNull
  public Cursor queryCountryWithShowByKeyToCursor(@NonNull final String langType,
      @NonNull final String searchKey, @NonNull final String iso) {
    // The placeholder order is langType, the excluded iso, then the key twice. That differs from
    // the Java parameter order, where searchKey comes before iso, so binds below follow the SQL.
    final String _sql = " SELECT * FROM country WHERE langType = ? AND  iso2!='ALL' AND iso2 !=? AND coverFlag='SHOW' AND (countryName LIKE ? OR pinyin LIKE ?)ORDER BY firstChar ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (langType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, langType);
    }
    _argIndex = 2;
    // Index 2 takes iso, matching `iso2 !=?` in the SQL even though iso is the last method
    // parameter.
    if (iso == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, iso);
    }
    _argIndex = 3;
    // Indices 3 and 4 both take the search key, for countryName and pinyin.
    if (searchKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, searchKey);
    }
    _argIndex = 4;
    if (searchKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, searchKey);
    }
    return this.db.query(_statement);
  }

  // This is a Kotlin suspending query. It takes a Continuation and returns Object, delivering the
  // list either directly or through $completion once the read finishes.
  @Override
  @Nullable
  public Object queryCountryWithIsoList(@NonNull final String langType,
      @NonNull final List<String> iso2List,
      @NonNull final Continuation<? super List<CountryBean>> $completion) {
    // The SQL is built on each call because the IN list length varies. appendPlaceholders writes
    // one comma-separated ? per element, so a list of three gives "IN (?,?,?)". An empty list
    // gives "IN ()", which SQLite accepts and which matches no rows.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM country WHERE langType = ? AND iso2 IN (");
    StringUtil.appendPlaceholders(_stringBuilder, iso2List.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // This is a read-only, non-transactional suspending call. The built SQL string is captured by
    // the lambda and prepared on the supplied connection.
    return DBUtil.performSuspending(this.db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (langType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, langType);
        }
        // List elements fill placeholders from 2 upward in list order. With three codes, langType
        // is at 1 and the codes are at 2, 3 and 4. A null element binds NULL and can match
        // nothing.
        _argIndex = 2;
        for (String _item : iso2List) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfContinent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "continent");
        final int _columnIndexOfCountryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryName");
        final int _columnIndexOfCoverFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coverFlag");
        final int _columnIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _columnIndexOfIso3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso3");
        final int _columnIndexOfSendFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sendFlag");
        final int _columnIndexOfSmsFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "smsFlag");
        final int _columnIndexOfTelprex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "telprex");
        final int _columnIndexOfLangType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "langType");
        final int _columnIndexOfFirstChar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstChar");
        final int _columnIndexOfPinyin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pinyin");
        final List<CountryBean> _result = new ArrayList<CountryBean>();
        // There is no ORDER BY, so the returned beans follow SQLite's row order, not iso2List
        // order. A code with no row is simply absent.
        while (_stmt.step()) {
          final CountryBean _item_1;
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final String _tmpContinent;
          if (_stmt.isNull(_columnIndexOfContinent)) {
            _tmpContinent = null;
          } else {
            _tmpContinent = _stmt.getText(_columnIndexOfContinent);
          }
          final String _tmpCountryName;
          if (_stmt.isNull(_columnIndexOfCountryName)) {
            _tmpCountryName = null;
          } else {
            _tmpCountryName = _stmt.getText(_columnIndexOfCountryName);
          }
          final String _tmpCoverFlag;
          if (_stmt.isNull(_columnIndexOfCoverFlag)) {
            _tmpCoverFlag = null;
          } else {
            _tmpCoverFlag = _stmt.getText(_columnIndexOfCoverFlag);
          }
          final String _tmpIso2;
          if (_stmt.isNull(_columnIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_columnIndexOfIso2);
          }
          final String _tmpIso3;
          if (_stmt.isNull(_columnIndexOfIso3)) {
            _tmpIso3 = null;
          } else {
            _tmpIso3 = _stmt.getText(_columnIndexOfIso3);
          }
          final String _tmpSendFlag;
          if (_stmt.isNull(_columnIndexOfSendFlag)) {
            _tmpSendFlag = null;
          } else {
            _tmpSendFlag = _stmt.getText(_columnIndexOfSendFlag);
          }
          final String _tmpSmsFlag;
          if (_stmt.isNull(_columnIndexOfSmsFlag)) {
            _tmpSmsFlag = null;
          } else {
            _tmpSmsFlag = _stmt.getText(_columnIndexOfSmsFlag);
          }
          final String _tmpTelprex;
          if (_stmt.isNull(_columnIndexOfTelprex)) {
            _tmpTelprex = null;
          } else {
            _tmpTelprex = _stmt.getText(_columnIndexOfTelprex);
          }
          final String _tmpLangType;
          if (_stmt.isNull(_columnIndexOfLangType)) {
            _tmpLangType = null;
          } else {
            _tmpLangType = _stmt.getText(_columnIndexOfLangType);
          }
          final String _tmpFirstChar;
          if (_stmt.isNull(_columnIndexOfFirstChar)) {
            _tmpFirstChar = null;
          } else {
            _tmpFirstChar = _stmt.getText(_columnIndexOfFirstChar);
          }
          final String _tmpPinyin;
          if (_stmt.isNull(_columnIndexOfPinyin)) {
            _tmpPinyin = null;
          } else {
            _tmpPinyin = _stmt.getText(_columnIndexOfPinyin);
          }
          _item_1 = new CountryBean(_tmpId,_tmpContinent,_tmpCountryName,_tmpCoverFlag,_tmpIso2,_tmpIso3,_tmpSendFlag,_tmpSmsFlag,_tmpTelprex,_tmpLangType,_tmpFirstChar,_tmpPinyin);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // This suspending search matches the key as a substring of iso2, telprex or countryName within
  // one language.
  @Override
  @Nullable
  public Object searchByKey(@NonNull final String langType, @NonNull final String searchKey,
      @NonNull final Continuation<? super List<CountryBean>> $completion) {
    // '%'||?||'%' wraps the bound key in wildcards inside SQL, so callers pass a plain fragment:
    // "an" matches any value containing "an". Any % or _ in the key still act as wildcards. GROUP
    // BY countryName keeps one row per name, and SQLite picks that row's other columns arbitrarily
    // among duplicates.
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM country\n"
            + "        WHERE langType = ?\n"
            + "          AND ( iso2 LIKE '%'||?||'%' OR telprex LIKE '%'||?||'%' OR countryName LIKE '%'||?||'%' )\n"
            + "        GROUP BY countryName\n"
            + "        ORDER BY firstChar ASC;\n"
            + "        ";
    // The SQL text is fixed, so it is built once outside the lambda and only prepared inside it on
    // the read-only connection.
    return DBUtil.performSuspending(this.db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (langType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, langType);
        }
        _argIndex = 2;
        // A null key makes each '%'||NULL||'%' evaluate to NULL, and LIKE NULL is never true, so
        // the result would be an empty list.
        if (searchKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, searchKey);
        }
        // The same key fills placeholders 2, 3 and 4, one for each of iso2, telprex and
        // countryName.
        _argIndex = 3;
        if (searchKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, searchKey);
        }
        _argIndex = 4;
        if (searchKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, searchKey);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfContinent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "continent");
        final int _columnIndexOfCountryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryName");
        final int _columnIndexOfCoverFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coverFlag");
        final int _columnIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _columnIndexOfIso3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso3");
        final int _columnIndexOfSendFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sendFlag");
        final int _columnIndexOfSmsFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "smsFlag");
        final int _columnIndexOfTelprex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "telprex");
        final int _columnIndexOfLangType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "langType");
        final int _columnIndexOfFirstChar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstChar");
        final int _columnIndexOfPinyin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pinyin");
        final List<CountryBean> _result = new ArrayList<CountryBean>();
        // Each grouped row becomes one bean. The sort on firstChar happens in SQL, so list order
        // is already final.
        while (_stmt.step()) {
          final CountryBean _item;
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final String _tmpContinent;
          if (_stmt.isNull(_columnIndexOfContinent)) {
            _tmpContinent = null;
          } else {
            _tmpContinent = _stmt.getText(_columnIndexOfContinent);
          }
          final String _tmpCountryName;
          if (_stmt.isNull(_columnIndexOfCountryName)) {
            _tmpCountryName = null;
          } else {
            _tmpCountryName = _stmt.getText(_columnIndexOfCountryName);
          }
          final String _tmpCoverFlag;
          if (_stmt.isNull(_columnIndexOfCoverFlag)) {
            _tmpCoverFlag = null;
          } else {
            _tmpCoverFlag = _stmt.getText(_columnIndexOfCoverFlag);
          }
          final String _tmpIso2;
          if (_stmt.isNull(_columnIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_columnIndexOfIso2);
          }
          final String _tmpIso3;
          if (_stmt.isNull(_columnIndexOfIso3)) {
            _tmpIso3 = null;
          } else {
            _tmpIso3 = _stmt.getText(_columnIndexOfIso3);
          }
          final String _tmpSendFlag;
          if (_stmt.isNull(_columnIndexOfSendFlag)) {
            _tmpSendFlag = null;
          } else {
            _tmpSendFlag = _stmt.getText(_columnIndexOfSendFlag);
          }
          final String _tmpSmsFlag;
          if (_stmt.isNull(_columnIndexOfSmsFlag)) {
            _tmpSmsFlag = null;
          } else {
            _tmpSmsFlag = _stmt.getText(_columnIndexOfSmsFlag);
          }
          final String _tmpTelprex;
          if (_stmt.isNull(_columnIndexOfTelprex)) {
            _tmpTelprex = null;
          } else {
            _tmpTelprex = _stmt.getText(_columnIndexOfTelprex);
          }
          final String _tmpLangType;
          if (_stmt.isNull(_columnIndexOfLangType)) {
            _tmpLangType = null;
          } else {
            _tmpLangType = _stmt.getText(_columnIndexOfLangType);
          }
          final String _tmpFirstChar;
          if (_stmt.isNull(_columnIndexOfFirstChar)) {
            _tmpFirstChar = null;
          } else {
            _tmpFirstChar = _stmt.getText(_columnIndexOfFirstChar);
          }
          final String _tmpPinyin;
          if (_stmt.isNull(_columnIndexOfPinyin)) {
            _tmpPinyin = null;
          } else {
            _tmpPinyin = _stmt.getText(_columnIndexOfPinyin);
          }
          _item = new CountryBean(_tmpId,_tmpContinent,_tmpCountryName,_tmpCoverFlag,_tmpIso2,_tmpIso3,_tmpSendFlag,_tmpSmsFlag,_tmpTelprex,_tmpLangType,_tmpFirstChar,_tmpPinyin);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // This cursor query does not filter on coverFlag, only on telprex being present and the iso2
  // 'ALL' row being absent. It therefore includes rows the 'SHOW' queries hide.
  @Override
  @NonNull
  public Cursor queryCountryHasTelprexToCursor(@NonNull final String langType) {
    // `telprex is not null` drops rows with no telprex. An empty-string telprex is not NULL and
    // still passes.
    final String _sql = "SELECT * FROM country WHERE langType = ? AND telprex is not null AND iso2!='ALL' ORDER BY firstChar ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (langType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, langType);
    }
    // The returned cursor is open and must be closed by the caller.
    return this.db.query(_statement);
  }

  // This runs the same SQL as the cursor variant above, but materialises the rows into beans and
  // closes its statement before returning.
  @Override
  @NonNull
  public List<CountryBean> queryCountryHasTelprexToList(@NonNull final String langType) {
    // This is a read-only blocking call. The list preserves the firstChar ordering from the SQL.
    return DBUtil.performBlocking(this.db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM country WHERE langType = ? AND telprex is not null AND iso2!='ALL' ORDER BY firstChar ASC";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (langType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, langType);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfContinent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "continent");
        final int _columnIndexOfCountryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryName");
        final int _columnIndexOfCoverFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coverFlag");
        final int _columnIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _columnIndexOfIso3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso3");
        final int _columnIndexOfSendFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sendFlag");
        final int _columnIndexOfSmsFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "smsFlag");
        final int _columnIndexOfTelprex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "telprex");
        final int _columnIndexOfLangType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "langType");
        final int _columnIndexOfFirstChar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstChar");
        final int _columnIndexOfPinyin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pinyin");
        // An empty result gives an empty list.
        final List<CountryBean> _result = new ArrayList<CountryBean>();
        while (_stmt.step()) {
          final CountryBean _item;
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          final String _tmpContinent;
          if (_stmt.isNull(_columnIndexOfContinent)) {
            _tmpContinent = null;
          } else {
            _tmpContinent = _stmt.getText(_columnIndexOfContinent);
          }
          final String _tmpCountryName;
          if (_stmt.isNull(_columnIndexOfCountryName)) {
            _tmpCountryName = null;
          } else {
            _tmpCountryName = _stmt.getText(_columnIndexOfCountryName);
          }
          final String _tmpCoverFlag;
          if (_stmt.isNull(_columnIndexOfCoverFlag)) {
            _tmpCoverFlag = null;
          } else {
            _tmpCoverFlag = _stmt.getText(_columnIndexOfCoverFlag);
          }
          final String _tmpIso2;
          if (_stmt.isNull(_columnIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_columnIndexOfIso2);
          }
          final String _tmpIso3;
          if (_stmt.isNull(_columnIndexOfIso3)) {
            _tmpIso3 = null;
          } else {
            _tmpIso3 = _stmt.getText(_columnIndexOfIso3);
          }
          final String _tmpSendFlag;
          if (_stmt.isNull(_columnIndexOfSendFlag)) {
            _tmpSendFlag = null;
          } else {
            _tmpSendFlag = _stmt.getText(_columnIndexOfSendFlag);
          }
          final String _tmpSmsFlag;
          if (_stmt.isNull(_columnIndexOfSmsFlag)) {
            _tmpSmsFlag = null;
          } else {
            _tmpSmsFlag = _stmt.getText(_columnIndexOfSmsFlag);
          }
          final String _tmpTelprex;
          if (_stmt.isNull(_columnIndexOfTelprex)) {
            _tmpTelprex = null;
          } else {
            _tmpTelprex = _stmt.getText(_columnIndexOfTelprex);
          }
          final String _tmpLangType;
          if (_stmt.isNull(_columnIndexOfLangType)) {
            _tmpLangType = null;
          } else {
            _tmpLangType = _stmt.getText(_columnIndexOfLangType);
          }
          final String _tmpFirstChar;
          if (_stmt.isNull(_columnIndexOfFirstChar)) {
            _tmpFirstChar = null;
          } else {
            _tmpFirstChar = _stmt.getText(_columnIndexOfFirstChar);
          }
          final String _tmpPinyin;
          if (_stmt.isNull(_columnIndexOfPinyin)) {
            _tmpPinyin = null;
          } else {
            _tmpPinyin = _stmt.getText(_columnIndexOfPinyin);
          }
          _item = new CountryBean(_tmpId,_tmpContinent,_tmpCountryName,_tmpCoverFlag,_tmpIso2,_tmpIso3,_tmpSendFlag,_tmpSmsFlag,_tmpTelprex,_tmpLangType,_tmpFirstChar,_tmpPinyin);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // This keyed search runs over rows that have a telprex, matching the key against countryName,
  // pinyin or telprex.
  @Override
  @NonNull
  public Cursor queryCountryHasTelprexByKeyToCursor(@NonNull final String langType,
      @NonNull final String searchKey) {
    // There are three LIKE placeholders, each bound to the same unwrapped key, so callers add %
    // themselves for partial matches.
    final String _sql = " SELECT * FROM country WHERE langType = ? AND telprex is not null AND  iso2!='ALL' AND (countryName LIKE ? OR pinyin LIKE ? OR telprex LIKE?)ORDER BY firstChar ASC";
    // There are four placeholders in total: langType and the key three times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (langType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, langType);
    }
    _argIndex = 2;
    if (searchKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, searchKey);
    }
    _argIndex = 3;
    if (searchKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, searchKey);
    }
    // Index 4 is the telprex LIKE, the last placeholder in the SQL.
    _argIndex = 4;
    if (searchKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, searchKey);
    }
    return this.db.query(_statement);
  }

  // This is the cursor form of the IN-list query, with results sorted by firstChar.
  @Override
  @NonNull
  public Cursor queryCountryWithIsoListToCursor(@NonNull final String langType,
      @NonNull final List<String> iso2List) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM country WHERE langType = ? AND iso2 IN (");
    // The list size is read once and used both for the placeholder text and for the argument
    // count. The list must not change between those two uses.
    final int _inputSize = iso2List.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY firstChar ASC");
    final String _sql = _stringBuilder.toString();
    // One slot goes to langType plus one per code. A list of two gives 3 slots, bound at indices
    // 1, 2 and 3. Binding past this count would fail.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (langType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, langType);
    }
    _argIndex = 2;
    // Codes bind from index 2 upward in list order, matching the placeholders appended above.
    for (String _item : iso2List) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, _item);
      }
      _argIndex++;
    }
    // The cursor is open and owned by the caller.
    return this.db.query(_statement);
  }

  // This combines the IN-list filter with a three-column LIKE search. The placeholder indices
  // after the list shift with the list size.
  @Override
  @NonNull
  public Cursor queryCountryWithIsoListByKeyToCursor(@NonNull final String langType,
      @NonNull final List<String> iso2List, @NonNull final String searchKey) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // The IN list opens right after the langType placeholder, so list values start at index 2.
    _stringBuilder.append(" SELECT * FROM country WHERE langType = ? AND iso2 IN (");
    final int _inputSize = iso2List.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // The LIKE placeholders are appended after the IN list, so their indices depend on how many
    // codes were written.
    _stringBuilder.append(" AND (countryName LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR pinyin LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR telprex LIKE");
    _stringBuilder.append("?");
    _stringBuilder.append(")ORDER BY firstChar ASC");
    final String _sql = _stringBuilder.toString();
    // Four fixed slots plus one per code. With two codes the total is 6: langType at 1, codes at 2
    // and 3, and the key at 4, 5 and 6.
    final int _argCount = 4 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (langType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, langType);
    }
    _argIndex = 2;
    // List elements take indices 2 up to 1 + size. A null element binds NULL and matches no iso2.
    for (String _item : iso2List) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindText(_argIndex, _item);
      }
      _argIndex++;
    }
    // The first key slot follows the last code: 2 + size, which is 4 for two codes, for the
    // countryName LIKE.
    _argIndex = 2 + _inputSize;
    if (searchKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, searchKey);
    }
    // 3 + size, which is 5 for two codes, is the pinyin LIKE.
    _argIndex = 3 + _inputSize;
    if (searchKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, searchKey);
    }
    // 4 + size, which is 6 for two codes, is the telprex LIKE and the last slot reserved by
    // acquire.
    _argIndex = 4 + _inputSize;
    if (searchKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, searchKey);
    }
    // The cursor is returned open, so the caller must close it.
    return this.db.query(_statement);
  }

  // Room asks for the type converters this DAO depends on. The list is empty because every column
  // is read and written as Long or String directly.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
