/*
 * Stores and reads search-history rows in the SearchHistory table through Room, mapping each row
 * to a SearchHistoryBean with six columns. The constructor prepares three statements tied to the
 * shared database: one inserts, one deletes by mid, and one clears the table. The insert, delete,
 * update and deleteAll methods each wrap their work in a database transaction, so a failure rolls
 * the whole call back. The read methods bind their parameters, walk a cursor and build beans in
 * column order, always sorted by mid from largest to smallest. The LiveData variants re-run their
 * query whenever the table changes, while the plain variants run once on the caller's thread.
 */
package com.ixvonia.ui.common.data.search_history;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements SearchHistoryDao on top of the RoomDatabase passed to the constructor, and holds one
 * reusable statement adapter per write operation.
 */
public final class SearchHistoryDao_Impl implements SearchHistoryDao {
  /**
   * Every statement, query and transaction in this class runs against this database, so the write
   * methods commit or roll back on it.
   */
  private final RoomDatabase __db;

  /**
   * Builds INSERT OR ABORT statements, so a row that breaks a table constraint throws instead of
   * being skipped or replacing the old row.
   */
  private final EntityInsertionAdapter<SearchHistoryBean> __insertionAdapterOfSearchHistoryBean;

  private final EntityDeletionOrUpdateAdapter<SearchHistoryBean> __deletionAdapterOfSearchHistoryBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistoryBean = new EntityInsertionAdapter<SearchHistoryBean>(__db) {
      @Override
      public String createQuery() {
        // The mid value is wrapped in nullif, so a bean whose mid is 0 stores NULL in that column,
        // while any other value is stored as given, for example mid 7 stores 7.
        return "INSERT OR ABORT INTO `SearchHistory` (`iso2`,`isRegion`,`mid`,`searchKey`,`searchKeyType`,`searchValue`) VALUES (?,?,nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryBean value) {
        // The placeholder indexes 1 to 6 follow the column list in the query above, and a null
        // string is bound as SQL NULL instead of being passed to bindString.
        if (value.getIso2() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIso2());
        }
        final int _tmp;
        // SQLite has no boolean type, so isRegion is stored as 1 or 0; the readers below map any
        // nonzero value back to true.
        _tmp = value.isRegion() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // Index 3 is the placeholder inside nullif, so this is where a mid of 0 turns into NULL.
        stmt.bindLong(3, value.getMid());
        if (value.getSearchKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSearchKey());
        }
        if (value.getSearchKeyType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSearchKeyType());
        }
        if (value.getSearchValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSearchValue());
        }
      }
    };
    // Deletion matches rows by mid alone, so the other fields of the bean are ignored, and a bean
    // whose mid matches no row deletes nothing.
    this.__deletionAdapterOfSearchHistoryBean = new EntityDeletionOrUpdateAdapter<SearchHistoryBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SearchHistory` WHERE `mid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryBean value) {
        stmt.bindLong(1, value.getMid());
      }
    };
    // A single DELETE with no WHERE clause, shared through acquire and release so that repeated
    // deleteAll calls can reuse the compiled statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SearchHistory";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<SearchHistoryBean> data) {
    // Room checks that this blocking call is not made inside a coroutine-based transaction before
    // it opens its own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction: if any row throws, for example on an INSERT
      // OR ABORT conflict, setTransactionSuccessful is skipped and endTransaction rolls back every
      // row from this call. An empty list commits nothing.
      __insertionAdapterOfSearchHistoryBean.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<SearchHistoryBean> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the mid-based delete once for each bean in the list, all inside the same transaction,
      // so a failure part way through undoes the deletes made before it.
      __deletionAdapterOfSearchHistoryBean.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final String iso2, final boolean isRegion, final String searchKey,
      final String searchKeyType, final String searchValue) {
    // The work is done by the interface's default update implementation, called with this DAO;
    // because it runs inside this transaction, every statement it issues commits or rolls back
    // together.
    __db.beginTransaction();
    try {
      SearchHistoryDao.DefaultImpls.update(SearchHistoryDao_Impl.this, iso2, isRegion, searchKey, searchKeyType, searchValue);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction opens and released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SearchHistoryBean>> queryLiveData() {
    // Returns every row with the largest mid first. For example, stored mids 3, 8 and 5 come back
    // in the order 8, 5, 3.
    final String _sql = "SELECT * FROM SearchHistory ORDER BY mid DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches the SearchHistory table and runs the callable again each time that
    // table is invalidated by a write. The false flag means the query does not run inside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SearchHistory"}, false, new Callable<List<SearchHistoryBean>>() {
      @Override
      public List<SearchHistoryBean> call() throws Exception {
        // Each run opens a fresh cursor on the same bound statement and closes it in finally,
        // while the statement itself lives as long as the callable.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every run; if a column is missing,
          // getColumnIndexOrThrow throws instead of returning -1.
          final int _cursorIndexOfIso2 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2");
          final int _cursorIndexOfIsRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "isRegion");
          final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
          final int _cursorIndexOfSearchKey = CursorUtil.getColumnIndexOrThrow(_cursor, "searchKey");
          final int _cursorIndexOfSearchKeyType = CursorUtil.getColumnIndexOrThrow(_cursor, "searchKeyType");
          final int _cursorIndexOfSearchValue = CursorUtil.getColumnIndexOrThrow(_cursor, "searchValue");
          // The list is pre-sized to the cursor's row count, so a table with no rows gives an
          // empty list, never null.
          final List<SearchHistoryBean> _result = new ArrayList<SearchHistoryBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SearchHistoryBean _item;
            final String _tmpIso2;
            if (_cursor.isNull(_cursorIndexOfIso2)) {
              _tmpIso2 = null;
            } else {
              _tmpIso2 = _cursor.getString(_cursorIndexOfIso2);
            }
            final boolean _tmpIsRegion;
            // Any nonzero integer counts as true, which matches the 1 or 0 that the insert adapter
            // writes.
            _tmpIsRegion = _cursor.getInt(_cursorIndexOfIsRegion) != 0;
            final int _tmpMid;
            _tmpMid = _cursor.getInt(_cursorIndexOfMid);
            final String _tmpSearchKey;
            if (_cursor.isNull(_cursorIndexOfSearchKey)) {
              _tmpSearchKey = null;
            } else {
              _tmpSearchKey = _cursor.getString(_cursorIndexOfSearchKey);
            }
            final String _tmpSearchKeyType;
            if (_cursor.isNull(_cursorIndexOfSearchKeyType)) {
              _tmpSearchKeyType = null;
            } else {
              _tmpSearchKeyType = _cursor.getString(_cursorIndexOfSearchKeyType);
            }
            final String _tmpSearchValue;
            if (_cursor.isNull(_cursorIndexOfSearchValue)) {
              _tmpSearchValue = null;
            } else {
              _tmpSearchValue = _cursor.getString(_cursorIndexOfSearchValue);
            }
            // The arguments are passed in the same order as the column list: iso2, isRegion, mid,
            // searchKey, searchKeyType, searchValue.
            _item = new SearchHistoryBean(_tmpIso2,_tmpIsRegion,_tmpMid,_tmpSearchKey,_tmpSearchKeyType,_tmpSearchValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is reused across re-runs of the query, so it is released only when the
      // callable is finalized, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<SearchHistoryBean>> queryCountryLiveData(final String type) {
    // With a null type the condition becomes searchKeyType = NULL, which is never true in SQL, so
    // the LiveData then always delivers an empty list.
    final String _sql = "SELECT * FROM SearchHistory WHERE searchKeyType=?  ORDER BY mid DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (type == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, type);
    }
    // Same observe-and-rerun setup as queryLiveData; the bound type stays fixed for the life of
    // this LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SearchHistory"}, false, new Callable<List<SearchHistoryBean>>() {
      @Override
      public List<SearchHistoryBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIso2 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2");
          final int _cursorIndexOfIsRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "isRegion");
          final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
          final int _cursorIndexOfSearchKey = CursorUtil.getColumnIndexOrThrow(_cursor, "searchKey");
          final int _cursorIndexOfSearchKeyType = CursorUtil.getColumnIndexOrThrow(_cursor, "searchKeyType");
          final int _cursorIndexOfSearchValue = CursorUtil.getColumnIndexOrThrow(_cursor, "searchValue");
          final List<SearchHistoryBean> _result = new ArrayList<SearchHistoryBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SearchHistoryBean _item;
            final String _tmpIso2;
            if (_cursor.isNull(_cursorIndexOfIso2)) {
              _tmpIso2 = null;
            } else {
              _tmpIso2 = _cursor.getString(_cursorIndexOfIso2);
            }
            final boolean _tmpIsRegion;
            _tmpIsRegion = _cursor.getInt(_cursorIndexOfIsRegion) != 0;
            final int _tmpMid;
            _tmpMid = _cursor.getInt(_cursorIndexOfMid);
            final String _tmpSearchKey;
            if (_cursor.isNull(_cursorIndexOfSearchKey)) {
              _tmpSearchKey = null;
            } else {
              _tmpSearchKey = _cursor.getString(_cursorIndexOfSearchKey);
            }
            final String _tmpSearchKeyType;
            if (_cursor.isNull(_cursorIndexOfSearchKeyType)) {
              _tmpSearchKeyType = null;
            } else {
              _tmpSearchKeyType = _cursor.getString(_cursorIndexOfSearchKeyType);
            }
            final String _tmpSearchValue;
            if (_cursor.isNull(_cursorIndexOfSearchValue)) {
              _tmpSearchValue = null;
            } else {
              _tmpSearchValue = _cursor.getString(_cursorIndexOfSearchValue);
            }
            _item = new SearchHistoryBean(_tmpIso2,_tmpIsRegion,_tmpMid,_tmpSearchKey,_tmpSearchKeyType,_tmpSearchValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<SearchHistoryBean> query() {
    final String _sql = "SELECT * FROM SearchHistory ORDER BY mid DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIso2 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2");
      final int _cursorIndexOfIsRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "isRegion");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfSearchKey = CursorUtil.getColumnIndexOrThrow(_cursor, "searchKey");
      final int _cursorIndexOfSearchKeyType = CursorUtil.getColumnIndexOrThrow(_cursor, "searchKeyType");
      final int _cursorIndexOfSearchValue = CursorUtil.getColumnIndexOrThrow(_cursor, "searchValue");
      final List<SearchHistoryBean> _result = new ArrayList<SearchHistoryBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchHistoryBean _item;
        final String _tmpIso2;
        if (_cursor.isNull(_cursorIndexOfIso2)) {
          _tmpIso2 = null;
        } else {
          _tmpIso2 = _cursor.getString(_cursorIndexOfIso2);
        }
        final boolean _tmpIsRegion;
        _tmpIsRegion = _cursor.getInt(_cursorIndexOfIsRegion) != 0;
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final String _tmpSearchKey;
        if (_cursor.isNull(_cursorIndexOfSearchKey)) {
          _tmpSearchKey = null;
        } else {
          _tmpSearchKey = _cursor.getString(_cursorIndexOfSearchKey);
        }
        final String _tmpSearchKeyType;
        if (_cursor.isNull(_cursorIndexOfSearchKeyType)) {
          _tmpSearchKeyType = null;
        } else {
          _tmpSearchKeyType = _cursor.getString(_cursorIndexOfSearchKeyType);
        }
        final String _tmpSearchValue;
        if (_cursor.isNull(_cursorIndexOfSearchValue)) {
          _tmpSearchValue = null;
        } else {
          _tmpSearchValue = _cursor.getString(_cursorIndexOfSearchValue);
        }
        _item = new SearchHistoryBean(_tmpIso2,_tmpIsRegion,_tmpMid,_tmpSearchKey,_tmpSearchKeyType,_tmpSearchValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SearchHistoryBean queryRecentCountry(final String type) {
    final String _sql = "SELECT * FROM SearchHistory WHERE searchKeyType=? ORDER BY mid DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (type == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIso2 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2");
      final int _cursorIndexOfIsRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "isRegion");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfSearchKey = CursorUtil.getColumnIndexOrThrow(_cursor, "searchKey");
      final int _cursorIndexOfSearchKeyType = CursorUtil.getColumnIndexOrThrow(_cursor, "searchKeyType");
      final int _cursorIndexOfSearchValue = CursorUtil.getColumnIndexOrThrow(_cursor, "searchValue");
      final SearchHistoryBean _result;
      // LIMIT 1 leaves at most one row, so only the first position is read, and an empty cursor
      // gives a null result instead of an exception.
      if(_cursor.moveToFirst()) {
        final String _tmpIso2;
        if (_cursor.isNull(_cursorIndexOfIso2)) {
          _tmpIso2 = null;
        } else {
          _tmpIso2 = _cursor.getString(_cursorIndexOfIso2);
        }
        final boolean _tmpIsRegion;
        _tmpIsRegion = _cursor.getInt(_cursorIndexOfIsRegion) != 0;
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final String _tmpSearchKey;
        if (_cursor.isNull(_cursorIndexOfSearchKey)) {
          _tmpSearchKey = null;
        } else {
          _tmpSearchKey = _cursor.getString(_cursorIndexOfSearchKey);
        }
        final String _tmpSearchKeyType;
        if (_cursor.isNull(_cursorIndexOfSearchKeyType)) {
          _tmpSearchKeyType = null;
        } else {
          _tmpSearchKeyType = _cursor.getString(_cursorIndexOfSearchKeyType);
        }
        final String _tmpSearchValue;
        if (_cursor.isNull(_cursorIndexOfSearchValue)) {
          _tmpSearchValue = null;
        } else {
          _tmpSearchValue = _cursor.getString(_cursorIndexOfSearchValue);
        }
        _result = new SearchHistoryBean(_tmpIso2,_tmpIsRegion,_tmpMid,_tmpSearchKey,_tmpSearchKeyType,_tmpSearchValue);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released after the cursor is closed, in finally, so it goes back to
      // Room's pool whether the read succeeds or throws.
      _statement.release();
    }
  }

  @Override
  public SearchHistoryBean queryRecentCountryWithoutIso2(final String type, final String iso2) {
    // Rows whose stored iso2 is NULL never pass iso2 != ?, and a null iso2 argument makes the
    // condition fail for every row, so the method then returns null.
    final String _sql = "SELECT * FROM SearchHistory WHERE searchKeyType=? AND iso2 != ? ORDER BY mid DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (type == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, type);
    }
    if (iso2 == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, iso2);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIso2 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2");
      final int _cursorIndexOfIsRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "isRegion");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfSearchKey = CursorUtil.getColumnIndexOrThrow(_cursor, "searchKey");
      final int _cursorIndexOfSearchKeyType = CursorUtil.getColumnIndexOrThrow(_cursor, "searchKeyType");
      final int _cursorIndexOfSearchValue = CursorUtil.getColumnIndexOrThrow(_cursor, "searchValue");
      final SearchHistoryBean _result;
      // Reads only the first row, because the query is limited to one; when nothing matches, the
      // result is null.
      if(_cursor.moveToFirst()) {
        final String _tmpIso2;
        if (_cursor.isNull(_cursorIndexOfIso2)) {
          _tmpIso2 = null;
        } else {
          _tmpIso2 = _cursor.getString(_cursorIndexOfIso2);
        }
        final boolean _tmpIsRegion;
        _tmpIsRegion = _cursor.getInt(_cursorIndexOfIsRegion) != 0;
        final int _tmpMid;
        _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        final String _tmpSearchKey;
        if (_cursor.isNull(_cursorIndexOfSearchKey)) {
          _tmpSearchKey = null;
        } else {
          _tmpSearchKey = _cursor.getString(_cursorIndexOfSearchKey);
        }
        final String _tmpSearchKeyType;
        if (_cursor.isNull(_cursorIndexOfSearchKeyType)) {
          _tmpSearchKeyType = null;
        } else {
          _tmpSearchKeyType = _cursor.getString(_cursorIndexOfSearchKeyType);
        }
        final String _tmpSearchValue;
        if (_cursor.isNull(_cursorIndexOfSearchValue)) {
          _tmpSearchValue = null;
        } else {
          _tmpSearchValue = _cursor.getString(_cursorIndexOfSearchValue);
        }
        _result = new SearchHistoryBean(_tmpIso2,_tmpIsRegion,_tmpMid,_tmpSearchKey,_tmpSearchKeyType,_tmpSearchValue);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Room calls this to learn which type converters the DAO uses; it returns an empty list because
   * every column maps directly to a String, int or boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
