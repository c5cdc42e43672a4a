/*
 * Stores and reads search-history rows in the SearchHistory table of a RoomDatabase. Each row maps
 * to a SearchHistoryBean. Writes run through DBUtil.performBlocking as non-read-only transactions,
 * using an insert adapter and a delete adapter that the constructor builds once and every call
 * reuses. Reads either block and return a list or a single bean, or return LiveData that the
 * database's invalidation tracker re-runs whenever SearchHistory changes. Every read maps columns
 * to bean fields by name, newest mid first.
 */
package com.ixvonia.sdk.db.data.search_history;

import androidx.annotation.NonNull;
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

/**
 * Holds one database handle, and every statement it prepares targets the SearchHistory table, so
 * any write made through it refreshes the LiveData queries below.
 */
public final class SearchHistoryDao_Impl implements SearchHistoryDao {
  private final RoomDatabase __db;

  /**
   * Prepares the insert statement once and binds one bean per row; insert hands it the whole list.
   */
  private final EntityInsertAdapter<SearchHistoryBean> __insertAdapterOfSearchHistoryBean;

  /**
   * Deletes by mid alone; delete hands it the whole list.
   */
  private final EntityDeleteOrUpdateAdapter<SearchHistoryBean> __deleteAdapterOfSearchHistoryBean;

  public SearchHistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSearchHistoryBean = new EntityInsertAdapter<SearchHistoryBean>() {
      @Override
      protected @NonNull String createQuery() {
        // nullif(?, 0) turns a mid of 0 into NULL. A bean with mid 0 stores NULL and lets the
        // column's own rules supply the value, while mid 7 stores 7. OR ABORT makes a constraint
        // conflict throw instead of replacing or skipping the row.
        return "INSERT OR ABORT INTO `SearchHistory` (`iso2`,`isRegion`,`mid`,`searchKey`,`searchKeyType`,`searchValue`) VALUES (?,?,nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          final SearchHistoryBean entity) {
        // Null strings are bound as SQL NULL, and the readers map NULL back to null, so a null
        // field round-trips unchanged.
        if (entity.getIso2() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getIso2());
        }
        // The boolean is stored as 1 or 0, and the readers treat any non-zero value as true.
        final int _tmp = entity.isRegion() ? 1 : 0;
        statement.bindLong(2, _tmp);
        // getMid() is bound as a long, so the nullif in the SQL sees 0 exactly when the bean's mid
        // is 0.
        statement.bindLong(3, entity.getMid());
        if (entity.getSearchKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getSearchKey());
        }
        if (entity.getSearchKeyType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getSearchKeyType());
        }
        if (entity.getSearchValue() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getSearchValue());
        }
      }
    };
    this.__deleteAdapterOfSearchHistoryBean = new EntityDeleteOrUpdateAdapter<SearchHistoryBean>() {
      @Override
      protected @NonNull String createQuery() {
        // Only mid identifies the row. A bean whose other fields differ from the stored row still
        // deletes it, and a bean with an unmatched mid deletes nothing without error.
        return "DELETE FROM `SearchHistory` WHERE `mid` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          final SearchHistoryBean entity) {
        statement.bindLong(1, entity.getMid());
      }
    };
  }

  @Override
  public void insert(@NonNull final List<SearchHistoryBean> data) {
    // Arguments false, true ask for a writable connection inside a transaction. The whole list is
    // inserted as one unit, so an OR ABORT failure on a later row throws out of the transaction
    // rather than leaving a partial batch committed. An empty list inserts nothing.
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      __insertAdapterOfSearchHistoryBean.insert(_connection, data);
      return null;
    });
  }

  @Override
  public void delete(@NonNull final List<SearchHistoryBean> data) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // handleMultiple runs the delete once per bean. The count of affected rows it produces is
      // discarded here.
      __deleteAdapterOfSearchHistoryBean.handleMultiple(_connection, data);
      return null;
    });
  }

  @Override
  public void update(@NonNull final String iso2, final boolean isRegion, final String searchKey,
      final String searchKeyType, final String searchValue) {
    DBUtil.performBlocking(__db, false, true, _connection -> {
      // The actual update logic lives in the interface's default implementation, which receives
      // this DAO instance. Whatever it does runs inside the write transaction opened on the line
      // above, and the Unit result only satisfies the lambda's return type.
      SearchHistoryDao.DefaultImpls.update(SearchHistoryDao_Impl.this, iso2, isRegion, searchKey, searchKeyType, searchValue);
      return Unit.INSTANCE;
    });
  }

  @Override
  public LiveData<List<SearchHistoryBean>> queryLiveData() {
    // Sorting by mid descending puts the highest mid first. For example, rows with mid 3, 9 and 5
    // come back as 9, 5, 3.
    final String _sql = "SELECT * FROM SearchHistory ORDER BY mid DESC";
    // The tracker watches only the SearchHistory table. Any insert, delete or deleteAll on it
    // invalidates the LiveData, which re-runs this query and emits a fresh list; false means the
    // query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"SearchHistory"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are resolved by name once per run, so the column order of SELECT * does
        // not matter. getColumnIndexOrThrow throws if a column is missing from the table.
        final int _columnIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _columnIndexOfIsRegion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRegion");
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfSearchKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "searchKey");
        final int _columnIndexOfSearchKeyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "searchKeyType");
        final int _columnIndexOfSearchValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "searchValue");
        final List<SearchHistoryBean> _result = new ArrayList<SearchHistoryBean>();
        while (_stmt.step()) {
          final SearchHistoryBean _item;
          final String _tmpIso2;
          if (_stmt.isNull(_columnIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_columnIndexOfIso2);
          }
          final boolean _tmpIsRegion;
          final int _tmp;
          // isRegion is read as a long and narrowed to int; only 0 maps to false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsRegion));
          _tmpIsRegion = _tmp != 0;
          final int _tmpMid;
          // mid is narrowed to int, so a stored value outside int range would wrap. A NULL mid
          // reads as 0 through getLong.
          _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          final String _tmpSearchKey;
          if (_stmt.isNull(_columnIndexOfSearchKey)) {
            _tmpSearchKey = null;
          } else {
            _tmpSearchKey = _stmt.getText(_columnIndexOfSearchKey);
          }
          final String _tmpSearchKeyType;
          if (_stmt.isNull(_columnIndexOfSearchKeyType)) {
            _tmpSearchKeyType = null;
          } else {
            _tmpSearchKeyType = _stmt.getText(_columnIndexOfSearchKeyType);
          }
          final String _tmpSearchValue;
          if (_stmt.isNull(_columnIndexOfSearchValue)) {
            _tmpSearchValue = null;
          } else {
            _tmpSearchValue = _stmt.getText(_columnIndexOfSearchValue);
          }
          _item = new SearchHistoryBean(_tmpIso2,_tmpIsRegion,_tmpMid,_tmpSearchKey,_tmpSearchKeyType,_tmpSearchValue);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup or a step throws.
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<SearchHistoryBean>> queryCountryLiveData(final String type) {
    // In SQL, searchKeyType = NULL is never true. A null type therefore binds NULL and yields an
    // empty list, not the rows whose type is null.
    final String _sql = "SELECT * FROM SearchHistory WHERE searchKeyType=?  ORDER BY mid DESC";
    return __db.getInvalidationTracker().createLiveData(new String[] {"SearchHistory"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // There is only one placeholder, so the index stays at 1.
        int _argIndex = 1;
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, type);
        }
        final int _columnIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _columnIndexOfIsRegion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRegion");
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfSearchKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "searchKey");
        final int _columnIndexOfSearchKeyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "searchKeyType");
        final int _columnIndexOfSearchValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "searchValue");
        final List<SearchHistoryBean> _result = new ArrayList<SearchHistoryBean>();
        while (_stmt.step()) {
          final SearchHistoryBean _item;
          final String _tmpIso2;
          if (_stmt.isNull(_columnIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_columnIndexOfIso2);
          }
          final boolean _tmpIsRegion;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsRegion));
          _tmpIsRegion = _tmp != 0;
          final int _tmpMid;
          _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          final String _tmpSearchKey;
          if (_stmt.isNull(_columnIndexOfSearchKey)) {
            _tmpSearchKey = null;
          } else {
            _tmpSearchKey = _stmt.getText(_columnIndexOfSearchKey);
          }
          final String _tmpSearchKeyType;
          if (_stmt.isNull(_columnIndexOfSearchKeyType)) {
            _tmpSearchKeyType = null;
          } else {
            _tmpSearchKeyType = _stmt.getText(_columnIndexOfSearchKeyType);
          }
          final String _tmpSearchValue;
          if (_stmt.isNull(_columnIndexOfSearchValue)) {
            _tmpSearchValue = null;
          } else {
            _tmpSearchValue = _stmt.getText(_columnIndexOfSearchValue);
          }
          _item = new SearchHistoryBean(_tmpIso2,_tmpIsRegion,_tmpMid,_tmpSearchKey,_tmpSearchKeyType,_tmpSearchValue);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<SearchHistoryBean> query() {
    final String _sql = "SELECT * FROM SearchHistory ORDER BY mid DESC";
    // Arguments true, false request a read-only connection without a transaction. The call blocks
    // the calling thread and returns an empty list, never null, when the table has no rows.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _columnIndexOfIsRegion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRegion");
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfSearchKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "searchKey");
        final int _columnIndexOfSearchKeyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "searchKeyType");
        final int _columnIndexOfSearchValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "searchValue");
        final List<SearchHistoryBean> _result = new ArrayList<SearchHistoryBean>();
        while (_stmt.step()) {
          final SearchHistoryBean _item;
          final String _tmpIso2;
          if (_stmt.isNull(_columnIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_columnIndexOfIso2);
          }
          final boolean _tmpIsRegion;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsRegion));
          _tmpIsRegion = _tmp != 0;
          final int _tmpMid;
          _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          final String _tmpSearchKey;
          if (_stmt.isNull(_columnIndexOfSearchKey)) {
            _tmpSearchKey = null;
          } else {
            _tmpSearchKey = _stmt.getText(_columnIndexOfSearchKey);
          }
          final String _tmpSearchKeyType;
          if (_stmt.isNull(_columnIndexOfSearchKeyType)) {
            _tmpSearchKeyType = null;
          } else {
            _tmpSearchKeyType = _stmt.getText(_columnIndexOfSearchKeyType);
          }
          final String _tmpSearchValue;
          if (_stmt.isNull(_columnIndexOfSearchValue)) {
            _tmpSearchValue = null;
          } else {
            _tmpSearchValue = _stmt.getText(_columnIndexOfSearchValue);
          }
          _item = new SearchHistoryBean(_tmpIso2,_tmpIsRegion,_tmpMid,_tmpSearchKey,_tmpSearchKeyType,_tmpSearchValue);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public SearchHistoryBean queryRecentCountry(final String type) {
    // LIMIT 1 keeps only the row with the highest mid among those of the given type.
    final String _sql = "SELECT * FROM SearchHistory WHERE searchKeyType=? ORDER BY mid DESC LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // As in queryCountryLiveData, a null type matches no rows, so the result is null.
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, type);
        }
        final int _columnIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _columnIndexOfIsRegion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRegion");
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfSearchKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "searchKey");
        final int _columnIndexOfSearchKeyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "searchKeyType");
        final int _columnIndexOfSearchValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "searchValue");
        final SearchHistoryBean _result;
        // A single step is enough because the query returns at most one row.
        if (_stmt.step()) {
          final String _tmpIso2;
          if (_stmt.isNull(_columnIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_columnIndexOfIso2);
          }
          final boolean _tmpIsRegion;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsRegion));
          _tmpIsRegion = _tmp != 0;
          final int _tmpMid;
          _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          final String _tmpSearchKey;
          if (_stmt.isNull(_columnIndexOfSearchKey)) {
            _tmpSearchKey = null;
          } else {
            _tmpSearchKey = _stmt.getText(_columnIndexOfSearchKey);
          }
          final String _tmpSearchKeyType;
          if (_stmt.isNull(_columnIndexOfSearchKeyType)) {
            _tmpSearchKeyType = null;
          } else {
            _tmpSearchKeyType = _stmt.getText(_columnIndexOfSearchKeyType);
          }
          final String _tmpSearchValue;
          if (_stmt.isNull(_columnIndexOfSearchValue)) {
            _tmpSearchValue = null;
          } else {
            _tmpSearchValue = _stmt.getText(_columnIndexOfSearchValue);
          }
          _result = new SearchHistoryBean(_tmpIso2,_tmpIsRegion,_tmpMid,_tmpSearchKey,_tmpSearchKeyType,_tmpSearchValue);
        } else {
          // A null result means no row matched; callers must handle it.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public SearchHistoryBean queryRecentCountryWithoutIso2(final String type, final String iso2) {
    // iso2 != ? also drops rows whose iso2 is NULL, because a comparison with NULL is not true.
    // With rows (mid 5, 'AB'), (mid 4, NULL) and (mid 3, 'CD') and iso2 'AB', mid 3 is returned. A
    // null iso2 excludes every row and gives null.
    final String _sql = "SELECT * FROM SearchHistory WHERE searchKeyType=? AND iso2 != ? ORDER BY mid DESC LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, type);
        }
        // The second placeholder is the excluded iso2, so it is bound at index 2 after type.
        _argIndex = 2;
        if (iso2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, iso2);
        }
        final int _columnIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _columnIndexOfIsRegion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRegion");
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfSearchKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "searchKey");
        final int _columnIndexOfSearchKeyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "searchKeyType");
        final int _columnIndexOfSearchValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "searchValue");
        final SearchHistoryBean _result;
        if (_stmt.step()) {
          final String _tmpIso2;
          if (_stmt.isNull(_columnIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_columnIndexOfIso2);
          }
          final boolean _tmpIsRegion;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsRegion));
          _tmpIsRegion = _tmp != 0;
          final int _tmpMid;
          _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          final String _tmpSearchKey;
          if (_stmt.isNull(_columnIndexOfSearchKey)) {
            _tmpSearchKey = null;
          } else {
            _tmpSearchKey = _stmt.getText(_columnIndexOfSearchKey);
          }
          final String _tmpSearchKeyType;
          if (_stmt.isNull(_columnIndexOfSearchKeyType)) {
            _tmpSearchKeyType = null;
          } else {
            _tmpSearchKeyType = _stmt.getText(_columnIndexOfSearchKeyType);
          }
          final String _tmpSearchValue;
          if (_stmt.isNull(_columnIndexOfSearchValue)) {
            _tmpSearchValue = null;
          } else {
            _tmpSearchValue = _stmt.getText(_columnIndexOfSearchValue);
          }
          _result = new SearchHistoryBean(_tmpIso2,_tmpIsRegion,_tmpMid,_tmpSearchKey,_tmpSearchKeyType,_tmpSearchValue);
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
  public void deleteAll() {
    // Removes every row in a write transaction; the invalidation this causes makes both LiveData
    // queries emit empty lists.
    final String _sql = "DELETE FROM SearchHistory";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE produces no result rows, so one step executes it fully and its return value is
        // not needed.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Returns an empty list because every column is bound and read directly as text or integer, so
   * no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
