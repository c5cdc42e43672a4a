/*
 * Maps EnterpriseConfigBean objects to and from rows of the EnterpriseConfig table in a Room
 * database. Writes go through two prepared-statement adapters built once in the constructor. Reads
 * bind their arguments into a pooled RoomSQLiteQuery, run it, and turn each cursor row into a
 * bean. Every member works on the one RoomDatabase passed to the constructor, and batch insert,
 * delete and update each wrap their work in a single transaction, so a failure part way through
 * commits nothing from that batch. The blocking reads return beans or null, the suspending read
 * runs its query through the coroutine bridge, and the two cursor reads hand an open cursor to the
 * caller.
 */
package com.ixvonia.ui.common.data.enterprise_config;

import com.ixvonia.sdk.db.data.enterprise_config.EnterpriseConfigBean;
import com.ixvonia.sdk.db.data.enterprise_config.EnterpriseConfigDao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Implements the EnterpriseConfigDao contract by hand-binding every column. The bind indexes, the
 * INSERT column list and the bean constructor's argument order must all stay in step with each
 * other and with the table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EnterpriseConfigDao_Impl implements EnterpriseConfigDao {
  // The shared database handle, used by both adapters and by every query and transaction in this
  // class.
  private final RoomDatabase __db;

  // Built once and kept for the life of the DAO, so the INSERT statement is compiled once and
  // reused for each row of every batch.
  private final EntityInsertionAdapter<EnterpriseConfigBean> __insertionAdapterOfEnterpriseConfigBean;

  // Deletes by primary key only, so a bean's other fields play no part in deciding which row goes.
  private final EntityDeletionOrUpdateAdapter<EnterpriseConfigBean> __deletionAdapterOfEnterpriseConfigBean;

  // Only wires the adapters to the database; nothing touches the database until a DAO method runs.
  public EnterpriseConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEnterpriseConfigBean = new EntityInsertionAdapter<EnterpriseConfigBean>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint clash, such as a duplicate `_id`, throw instead of
        // replacing the row. Placeholders 1 to 11 follow this column list, which is the order the
        // bind method below must keep.
        return "INSERT OR ABORT INTO `EnterpriseConfig` (`_id`,`langType`,`iso2`,`countryName`,`firstChar`,`orgId`,`mvnoId`,`mvnoCode`,`orgCode`,`pinyin`,`currencyType`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EnterpriseConfigBean value) {
        // A null id is bound as SQL NULL rather than skipped, so every one of the 11 placeholders
        // is always bound. The same null check repeats for each nullable column that follows.
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          // The Long id is unboxed into bindLong; the null check above is what keeps that from
          // throwing.
          stmt.bindLong(1, value.get_id());
        }
        if (value.getLangType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLangType());
        }
        if (value.getIso2() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIso2());
        }
        if (value.getCountryName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCountryName());
        }
        if (value.getFirstChar() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFirstChar());
        }
        if (value.getOrgId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOrgId());
        }
        if (value.getMvnoId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMvnoId());
        }
        if (value.getMvnoCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMvnoCode());
        }
        if (value.getOrgCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOrgCode());
        }
        if (value.getPinyin() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPinyin());
        }
        if (value.getCurrencyType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCurrencyType());
        }
      }
    };
    this.__deletionAdapterOfEnterpriseConfigBean = new EntityDeletionOrUpdateAdapter<EnterpriseConfigBean>(__db) {
      @Override
      public String createQuery() {
        // The `_id` is the only key; a row whose id differs from the bean's is left alone even if
        // every other field matches.
        return "DELETE FROM `EnterpriseConfig` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EnterpriseConfigBean value) {
        // Binding NULL here makes `_id = NULL`, which is never true in SQL, so a bean without an
        // id deletes nothing and raises no error.
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
      }
    };
  }

  // Inserts the whole list as one unit: if any row fails, for example on a duplicate `_id`, the
  // exception leaves setTransactionSuccessful uncalled and every row from this call rolls back.
  @Override
  public void insert(final List<EnterpriseConfigBean> data) {
    // Throws if a suspending transaction is open but this thread is not the one running it, so a
    // blocking write cannot silently run outside that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and executes the cached INSERT once for each bean in list order. An empty list runs
      // nothing and commits an empty transaction.
      __insertionAdapterOfEnterpriseConfigBean.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when an insert throws; without the success mark set, endTransaction rolls the
      // batch back instead of committing it.
      __db.endTransaction();
    }
  }

  // Deletes each bean's row by `_id` within one transaction. Beans whose id matches no row are
  // skipped without error.
  @Override
  public void delete(final List<EnterpriseConfigBean> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the count of rows deleted, which is discarded here, so callers
      // cannot tell how many rows actually went.
      __deletionAdapterOfEnterpriseConfigBean.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default update body inside an outer transaction. Any database calls it
  // makes through this DAO nest in that transaction and commit or roll back together.
  @Override
  public void update(final List<EnterpriseConfigBean> data) {
    __db.beginTransaction();
    try {
      // Passes this instance, so the default body calls back into this class's own insert and
      // delete rather than some other DAO.
      EnterpriseConfigDao.DefaultImpls.update(EnterpriseConfigDao_Impl.this, data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every row as a bean, in whatever order SQLite yields them, since the query has no
  // ORDER BY. An empty table gives an empty list, never null.
  @Override
  public List<EnterpriseConfigBean> query() {
    // SQLite matches table names without regard to case, so `enterpriseconfig` here names the same
    // table the INSERT calls `EnterpriseConfig`.
    final String _sql = "SELECT * FROM enterpriseconfig";
    // Takes a statement from Room's pool with zero arguments; the finally block must release it so
    // the pooled object can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag asks for a plain cursor without copying it into a separate window first;
    // there is no cancellation signal for this blocking call.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter. A missing
      // column throws here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfLangType = CursorUtil.getColumnIndexOrThrow(_cursor, "langType");
      final int _cursorIndexOfIso2 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfFirstChar = CursorUtil.getColumnIndexOrThrow(_cursor, "firstChar");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfMvnoId = CursorUtil.getColumnIndexOrThrow(_cursor, "mvnoId");
      final int _cursorIndexOfMvnoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mvnoCode");
      final int _cursorIndexOfOrgCode = CursorUtil.getColumnIndexOrThrow(_cursor, "orgCode");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final int _cursorIndexOfCurrencyType = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyType");
      // Presizes the list to the row count so it does not grow while rows are added.
      final List<EnterpriseConfigBean> _result = new ArrayList<EnterpriseConfigBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EnterpriseConfigBean _item;
        final Long _tmp_id;
        // Checks for NULL before reading, because getLong on a NULL column yields 0, which would
        // make a missing id look like id 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpLangType;
        if (_cursor.isNull(_cursorIndexOfLangType)) {
          _tmpLangType = null;
        } else {
          _tmpLangType = _cursor.getString(_cursorIndexOfLangType);
        }
        final String _tmpIso2;
        if (_cursor.isNull(_cursorIndexOfIso2)) {
          _tmpIso2 = null;
        } else {
          _tmpIso2 = _cursor.getString(_cursorIndexOfIso2);
        }
        final String _tmpCountryName;
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _tmpCountryName = null;
        } else {
          _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        }
        final String _tmpFirstChar;
        if (_cursor.isNull(_cursorIndexOfFirstChar)) {
          _tmpFirstChar = null;
        } else {
          _tmpFirstChar = _cursor.getString(_cursorIndexOfFirstChar);
        }
        final String _tmpOrgId;
        if (_cursor.isNull(_cursorIndexOfOrgId)) {
          _tmpOrgId = null;
        } else {
          _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
        }
        final String _tmpMvnoId;
        if (_cursor.isNull(_cursorIndexOfMvnoId)) {
          _tmpMvnoId = null;
        } else {
          _tmpMvnoId = _cursor.getString(_cursorIndexOfMvnoId);
        }
        final String _tmpMvnoCode;
        if (_cursor.isNull(_cursorIndexOfMvnoCode)) {
          _tmpMvnoCode = null;
        } else {
          _tmpMvnoCode = _cursor.getString(_cursorIndexOfMvnoCode);
        }
        final String _tmpOrgCode;
        if (_cursor.isNull(_cursorIndexOfOrgCode)) {
          _tmpOrgCode = null;
        } else {
          _tmpOrgCode = _cursor.getString(_cursorIndexOfOrgCode);
        }
        final String _tmpPinyin;
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _tmpPinyin = null;
        } else {
          _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        final String _tmpCurrencyType;
        if (_cursor.isNull(_cursorIndexOfCurrencyType)) {
          _tmpCurrencyType = null;
        } else {
          _tmpCurrencyType = _cursor.getString(_cursorIndexOfCurrencyType);
        }
        // Arguments follow the constructor's parameter order, the same order as the INSERT column
        // list; swapping two String fields here would compile and quietly store data under the
        // wrong names.
        _item = new EnterpriseConfigBean(_tmp_id,_tmpLangType,_tmpIso2,_tmpCountryName,_tmpFirstChar,_tmpOrgId,_tmpMvnoId,_tmpMvnoCode,_tmpOrgCode,_tmpPinyin,_tmpCurrencyType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement runs on success and on exception
      // alike, so neither leaks when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row matching both iso2 and langType, or null when none match.
  @Override
  public EnterpriseConfigBean queryCountryByIso2WithLangType(final String iso2, final String langType) {
    // LIMIT 1 with no ORDER BY means that if several rows share the pair, which one comes back is
    // up to SQLite and may change between calls.
    final String _sql = "SELECT * FROM enterpriseconfig WHERE iso2=? AND langType=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null iso2 binds NULL, and `iso2 = NULL` matches nothing, so passing null always yields a
    // null result rather than rows with a null iso2.
    if (iso2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, iso2);
    }
    _argIndex = 2;
    if (langType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfLangType = CursorUtil.getColumnIndexOrThrow(_cursor, "langType");
      final int _cursorIndexOfIso2 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfFirstChar = CursorUtil.getColumnIndexOrThrow(_cursor, "firstChar");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfMvnoId = CursorUtil.getColumnIndexOrThrow(_cursor, "mvnoId");
      final int _cursorIndexOfMvnoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mvnoCode");
      final int _cursorIndexOfOrgCode = CursorUtil.getColumnIndexOrThrow(_cursor, "orgCode");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final int _cursorIndexOfCurrencyType = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyType");
      final EnterpriseConfigBean _result;
      // moveToFirst is false on an empty result, which is the only path to a null return; a found
      // row always yields a bean, even if all its columns are NULL.
      if(_cursor.moveToFirst()) {
        final Long _tmp_id;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpLangType;
        if (_cursor.isNull(_cursorIndexOfLangType)) {
          _tmpLangType = null;
        } else {
          _tmpLangType = _cursor.getString(_cursorIndexOfLangType);
        }
        final String _tmpIso2;
        if (_cursor.isNull(_cursorIndexOfIso2)) {
          _tmpIso2 = null;
        } else {
          _tmpIso2 = _cursor.getString(_cursorIndexOfIso2);
        }
        final String _tmpCountryName;
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _tmpCountryName = null;
        } else {
          _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        }
        final String _tmpFirstChar;
        if (_cursor.isNull(_cursorIndexOfFirstChar)) {
          _tmpFirstChar = null;
        } else {
          _tmpFirstChar = _cursor.getString(_cursorIndexOfFirstChar);
        }
        final String _tmpOrgId;
        if (_cursor.isNull(_cursorIndexOfOrgId)) {
          _tmpOrgId = null;
        } else {
          _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
        }
        final String _tmpMvnoId;
        if (_cursor.isNull(_cursorIndexOfMvnoId)) {
          _tmpMvnoId = null;
        } else {
          _tmpMvnoId = _cursor.getString(_cursorIndexOfMvnoId);
        }
        final String _tmpMvnoCode;
        if (_cursor.isNull(_cursorIndexOfMvnoCode)) {
          _tmpMvnoCode = null;
        } else {
          _tmpMvnoCode = _cursor.getString(_cursorIndexOfMvnoCode);
        }
        final String _tmpOrgCode;
        if (_cursor.isNull(_cursorIndexOfOrgCode)) {
          _tmpOrgCode = null;
        } else {
          _tmpOrgCode = _cursor.getString(_cursorIndexOfOrgCode);
        }
        final String _tmpPinyin;
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _tmpPinyin = null;
        } else {
          _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        final String _tmpCurrencyType;
        if (_cursor.isNull(_cursorIndexOfCurrencyType)) {
          _tmpCurrencyType = null;
        } else {
          _tmpCurrencyType = _cursor.getString(_cursorIndexOfCurrencyType);
        }
        _result = new EnterpriseConfigBean(_tmp_id,_tmpLangType,_tmpIso2,_tmpCountryName,_tmpFirstChar,_tmpOrgId,_tmpMvnoId,_tmpMvnoCode,_tmpOrgCode,_tmpPinyin,_tmpCurrencyType);
      } else {
        // Null means no row matched, so callers must check for it before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same lookup as the two-argument variant but ignores langType. When one iso2 is stored under
  // several langType values, any one of those rows may be returned.
  @Override
  public EnterpriseConfigBean queryCountryByIso2(final String iso2) {
    // The SQL text is identical to the suspending variant below, so both read the same row for the
    // same table state.
    final String _sql = "SELECT * FROM enterpriseconfig WHERE iso2=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (iso2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, iso2);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfLangType = CursorUtil.getColumnIndexOrThrow(_cursor, "langType");
      final int _cursorIndexOfIso2 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfFirstChar = CursorUtil.getColumnIndexOrThrow(_cursor, "firstChar");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfMvnoId = CursorUtil.getColumnIndexOrThrow(_cursor, "mvnoId");
      final int _cursorIndexOfMvnoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mvnoCode");
      final int _cursorIndexOfOrgCode = CursorUtil.getColumnIndexOrThrow(_cursor, "orgCode");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final int _cursorIndexOfCurrencyType = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyType");
      final EnterpriseConfigBean _result;
      if(_cursor.moveToFirst()) {
        final Long _tmp_id;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpLangType;
        if (_cursor.isNull(_cursorIndexOfLangType)) {
          _tmpLangType = null;
        } else {
          _tmpLangType = _cursor.getString(_cursorIndexOfLangType);
        }
        final String _tmpIso2;
        if (_cursor.isNull(_cursorIndexOfIso2)) {
          _tmpIso2 = null;
        } else {
          _tmpIso2 = _cursor.getString(_cursorIndexOfIso2);
        }
        final String _tmpCountryName;
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _tmpCountryName = null;
        } else {
          _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        }
        final String _tmpFirstChar;
        if (_cursor.isNull(_cursorIndexOfFirstChar)) {
          _tmpFirstChar = null;
        } else {
          _tmpFirstChar = _cursor.getString(_cursorIndexOfFirstChar);
        }
        final String _tmpOrgId;
        if (_cursor.isNull(_cursorIndexOfOrgId)) {
          _tmpOrgId = null;
        } else {
          _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
        }
        final String _tmpMvnoId;
        if (_cursor.isNull(_cursorIndexOfMvnoId)) {
          _tmpMvnoId = null;
        } else {
          _tmpMvnoId = _cursor.getString(_cursorIndexOfMvnoId);
        }
        final String _tmpMvnoCode;
        if (_cursor.isNull(_cursorIndexOfMvnoCode)) {
          _tmpMvnoCode = null;
        } else {
          _tmpMvnoCode = _cursor.getString(_cursorIndexOfMvnoCode);
        }
        final String _tmpOrgCode;
        if (_cursor.isNull(_cursorIndexOfOrgCode)) {
          _tmpOrgCode = null;
        } else {
          _tmpOrgCode = _cursor.getString(_cursorIndexOfOrgCode);
        }
        final String _tmpPinyin;
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _tmpPinyin = null;
        } else {
          _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        final String _tmpCurrencyType;
        if (_cursor.isNull(_cursorIndexOfCurrencyType)) {
          _tmpCurrencyType = null;
        } else {
          _tmpCurrencyType = _cursor.getString(_cursorIndexOfCurrencyType);
        }
        _result = new EnterpriseConfigBean(_tmp_id,_tmpLangType,_tmpIso2,_tmpCountryName,_tmpFirstChar,_tmpOrgId,_tmpMvnoId,_tmpMvnoCode,_tmpOrgCode,_tmpPinyin,_tmpCurrencyType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The Object return follows the Kotlin suspend convention: it is either the bean or null as the
  // result, or a marker saying the coroutine suspended and will resume through the continuation.
  @Override
  public Object queryCountryByIso2Async(final String iso2,
      Continuation<? super EnterpriseConfigBean> $completion) {
    final String _sql = "SELECT * FROM enterpriseconfig WHERE iso2=? LIMIT 1";
    // Arguments are bound here on the calling thread, before the work is handed off; the statement
    // object is then used only inside the Callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (iso2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, iso2);
    }
    // This signal is passed into the query below, so cancelling the coroutine can abort a query
    // that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the query outside a transaction. CoroutinesRoom.execute runs the
    // Callable off the caller's thread and resumes $completion with its return value.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EnterpriseConfigBean>() {
      @Override
      public EnterpriseConfigBean call() throws Exception {
        // Runs later than the method call itself; any row written between the call and this point
        // is visible to the query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfLangType = CursorUtil.getColumnIndexOrThrow(_cursor, "langType");
          final int _cursorIndexOfIso2 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
          final int _cursorIndexOfFirstChar = CursorUtil.getColumnIndexOrThrow(_cursor, "firstChar");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfMvnoId = CursorUtil.getColumnIndexOrThrow(_cursor, "mvnoId");
          final int _cursorIndexOfMvnoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mvnoCode");
          final int _cursorIndexOfOrgCode = CursorUtil.getColumnIndexOrThrow(_cursor, "orgCode");
          final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
          final int _cursorIndexOfCurrencyType = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyType");
          final EnterpriseConfigBean _result;
          if(_cursor.moveToFirst()) {
            final Long _tmp_id;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_id = null;
            } else {
              _tmp_id = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpLangType;
            if (_cursor.isNull(_cursorIndexOfLangType)) {
              _tmpLangType = null;
            } else {
              _tmpLangType = _cursor.getString(_cursorIndexOfLangType);
            }
            final String _tmpIso2;
            if (_cursor.isNull(_cursorIndexOfIso2)) {
              _tmpIso2 = null;
            } else {
              _tmpIso2 = _cursor.getString(_cursorIndexOfIso2);
            }
            final String _tmpCountryName;
            if (_cursor.isNull(_cursorIndexOfCountryName)) {
              _tmpCountryName = null;
            } else {
              _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            }
            final String _tmpFirstChar;
            if (_cursor.isNull(_cursorIndexOfFirstChar)) {
              _tmpFirstChar = null;
            } else {
              _tmpFirstChar = _cursor.getString(_cursorIndexOfFirstChar);
            }
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            final String _tmpMvnoId;
            if (_cursor.isNull(_cursorIndexOfMvnoId)) {
              _tmpMvnoId = null;
            } else {
              _tmpMvnoId = _cursor.getString(_cursorIndexOfMvnoId);
            }
            final String _tmpMvnoCode;
            if (_cursor.isNull(_cursorIndexOfMvnoCode)) {
              _tmpMvnoCode = null;
            } else {
              _tmpMvnoCode = _cursor.getString(_cursorIndexOfMvnoCode);
            }
            final String _tmpOrgCode;
            if (_cursor.isNull(_cursorIndexOfOrgCode)) {
              _tmpOrgCode = null;
            } else {
              _tmpOrgCode = _cursor.getString(_cursorIndexOfOrgCode);
            }
            final String _tmpPinyin;
            if (_cursor.isNull(_cursorIndexOfPinyin)) {
              _tmpPinyin = null;
            } else {
              _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
            }
            final String _tmpCurrencyType;
            if (_cursor.isNull(_cursorIndexOfCurrencyType)) {
              _tmpCurrencyType = null;
            } else {
              _tmpCurrencyType = _cursor.getString(_cursorIndexOfCurrencyType);
            }
            _result = new EnterpriseConfigBean(_tmp_id,_tmpLangType,_tmpIso2,_tmpCountryName,_tmpFirstChar,_tmpOrgId,_tmpMvnoId,_tmpMvnoCode,_tmpOrgCode,_tmpPinyin,_tmpCurrencyType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released here, inside the Callable, because it must stay bound until
          // the deferred query has run.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns all rows for one langType, sorted by firstChar in ascending order. Rows with a NULL
  // firstChar sort first, because SQLite orders NULL below any string.
  @Override
  public Cursor queryToCursor(final String langType) {
    final String _sql = "SELECT * FROM enterpriseconfig WHERE langType = ? ORDER BY firstChar ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (langType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langType);
    }
    // The open cursor is handed to the caller, who owns it and must close it; the rows are not
    // copied into beans.
    return __db.query(_statement);
  }

  // Filters one langType by a search key matched against both countryName and pinyin, with the
  // same ordering and cursor ownership as queryToCursor.
  @Override
  public Cursor queryByKeyToCursor(final String langType, final String searchKey) {
    // LIKE is applied exactly as bound, so the caller supplies any wildcards. For example, a key
    // of "ab%" matches names starting with ab, while "ab" alone matches only whole values equal to
    // ab, ignoring ASCII case.
    final String _sql = " SELECT * FROM enterpriseconfig WHERE langType = ? AND (countryName LIKE ? OR pinyin LIKE ?)ORDER BY firstChar ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (langType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langType);
    }
    _argIndex = 2;
    // The one searchKey fills both LIKE placeholders, 2 and 3; a null key binds NULL to both, so
    // no row can match.
    if (searchKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchKey);
    }
    _argIndex = 3;
    if (searchKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchKey);
    }
    return __db.query(_statement);
  }

  // The empty list means no type converters are needed: every column maps straight to a Long or a
  // String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
