/*
 * Keeps GlobalBean rows in the global table of a RoomDatabase and reads them back, implementing
 * GlobalDao. Each write method (insert, delete, update) runs in its own transaction, so a failure
 * partway rolls back every row that call touched. Reads either return a list once or return
 * LiveData that reruns its query whenever the table is invalidated. The sensorsMap column holds
 * one string made by the shared MapConverters instance and is turned back into a map on every
 * read. The other three columns are nullable strings, with SQL NULL and Java null carried over in
 * both directions.
 */
package com.ixvonia.ui.common.data.global;

import com.ixvonia.sdk.db.data.global.GlobalBean;
import com.ixvonia.sdk.db.data.global.GlobalDao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvonia.sdk.db.data.MapConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GlobalDao_Impl implements GlobalDao {
  // Database that every statement and transaction in this class runs against; all methods share
  // it.
  private final RoomDatabase __db;

  // Reusable insert statement that binds the four GlobalBean fields in the order location,
  // sensorsMap, section_id, streamNo.
  private final EntityInsertionAdapter<GlobalBean> __insertionAdapterOfGlobalBean;

  // Used both when binding inserts and when building beans from rows, so the stored string and the
  // parsed map stay in the same format.
  private final MapConverters __mapConverters = new MapConverters();

  // Shared delete statement, acquired and released on each call to delete.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public GlobalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGlobalBean = new EntityInsertionAdapter<GlobalBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement and throw, which in insert
        // leaves the transaction unmarked so the whole batch rolls back. The backquoted Global
        // names the same table as global in the queries, since SQLite matches table names without
        // regard to case.
        return "INSERT OR ABORT INTO `Global` (`location`,`sensorsMap`,`section_id`,`streamNo`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GlobalBean value) {
        // Each field is checked for null so a null value binds SQL NULL instead of passing null to
        // bindString.
        if (value.getLocation() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLocation());
        }
        // The whole map is stored as one string; if the converter returns null the column stores
        // NULL.
        final String _tmp = __mapConverters.mapToString(value.getSensorsMap());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getSection_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSection_id());
        }
        if (value.getStreamNo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStreamNo());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM global";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<GlobalBean> data) {
    // Room throws here if the call comes from a suspending transaction's context, which this
    // blocking call cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows are inserted one after another inside this single transaction; an empty list inserts
      // nothing.
      __insertionAdapterOfGlobalBean.insert(data);
      // Reached only if every insert returned; endTransaction in finally then commits, and
      // otherwise it rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<GlobalBean> data) {
    // Unlike insert and delete, no suspending-transaction check is made. The interface's default
    // update runs inside this transaction, so every statement it issues commits or rolls back
    // together.
    __db.beginTransaction();
    try {
      GlobalDao.DefaultImpls.update(GlobalDao_Impl.this, data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public LiveData<List<GlobalBean>> queryLiveData() {
    final String _sql = "SELECT * FROM global";
    // The statement is bound once and kept for the lifetime of the returned LiveData rather than
    // released after one run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable reruns each time the global table is invalidated; false means each read is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"global"}, false, new Callable<List<GlobalBean>>() {
      @Override
      public List<GlobalBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run; a missing column throws rather than
          // reading a wrong index.
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfSensorsMap = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorsMap");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
          final int _cursorIndexOfStreamNo = CursorUtil.getColumnIndexOrThrow(_cursor, "streamNo");
          // Sized to the row count; an empty table yields an empty list, never null.
          final List<GlobalBean> _result = new ArrayList<GlobalBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GlobalBean _item;
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final Map<String, String> _tmpSensorsMap;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSensorsMap)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSensorsMap);
            }
            // A NULL column reaches the converter as null; whatever map it returns goes into the
            // bean unchanged.
            _tmpSensorsMap = __mapConverters.toMap(_tmp);
            final String _tmpSection_id;
            if (_cursor.isNull(_cursorIndexOfSectionId)) {
              _tmpSection_id = null;
            } else {
              _tmpSection_id = _cursor.getString(_cursorIndexOfSectionId);
            }
            final String _tmpStreamNo;
            if (_cursor.isNull(_cursorIndexOfStreamNo)) {
              _tmpStreamNo = null;
            } else {
              _tmpStreamNo = _cursor.getString(_cursorIndexOfStreamNo);
            }
            // Arguments follow the same column order as the insert statement binds.
            _item = new GlobalBean(_tmpLocation,_tmpSensorsMap,_tmpSection_id,_tmpStreamNo);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed on each run so repeated invalidations do not leave cursors open.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when this callable is finalized, because every invalidation reuses the
        // same bound statement.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<GlobalBean>> queryLiveData(final int limitSize) {
    // In SQLite a negative limit means no bound and 0 gives an empty list. With no ORDER BY, which
    // rows fall inside the limit is not fixed; for example limitSize 3 on a ten-row table emits
    // some three beans.
    final String _sql = "SELECT * FROM global limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limitSize);
    return __db.getInvalidationTracker().createLiveData(new String[]{"global"}, false, new Callable<List<GlobalBean>>() {
      @Override
      public List<GlobalBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfSensorsMap = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorsMap");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
          final int _cursorIndexOfStreamNo = CursorUtil.getColumnIndexOrThrow(_cursor, "streamNo");
          final List<GlobalBean> _result = new ArrayList<GlobalBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GlobalBean _item;
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final Map<String, String> _tmpSensorsMap;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSensorsMap)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSensorsMap);
            }
            _tmpSensorsMap = __mapConverters.toMap(_tmp);
            final String _tmpSection_id;
            if (_cursor.isNull(_cursorIndexOfSectionId)) {
              _tmpSection_id = null;
            } else {
              _tmpSection_id = _cursor.getString(_cursorIndexOfSectionId);
            }
            final String _tmpStreamNo;
            if (_cursor.isNull(_cursorIndexOfStreamNo)) {
              _tmpStreamNo = null;
            } else {
              _tmpStreamNo = _cursor.getString(_cursorIndexOfStreamNo);
            }
            _item = new GlobalBean(_tmpLocation,_tmpSensorsMap,_tmpSection_id,_tmpStreamNo);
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
  public LiveData<List<GlobalBean>> queryWithoutLocationLiveData(final String location) {
    // != is never true against NULL, so rows whose location is NULL are left out, and a null
    // argument binds NULL and the list is always empty. Example: with rows located A, B and NULL,
    // passing A yields only the B row.
    final String _sql = "SELECT * FROM global WHERE location !=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (location == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, location);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"global"}, false, new Callable<List<GlobalBean>>() {
      @Override
      public List<GlobalBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfSensorsMap = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorsMap");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
          final int _cursorIndexOfStreamNo = CursorUtil.getColumnIndexOrThrow(_cursor, "streamNo");
          final List<GlobalBean> _result = new ArrayList<GlobalBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GlobalBean _item;
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final Map<String, String> _tmpSensorsMap;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSensorsMap)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSensorsMap);
            }
            _tmpSensorsMap = __mapConverters.toMap(_tmp);
            final String _tmpSection_id;
            if (_cursor.isNull(_cursorIndexOfSectionId)) {
              _tmpSection_id = null;
            } else {
              _tmpSection_id = _cursor.getString(_cursorIndexOfSectionId);
            }
            final String _tmpStreamNo;
            if (_cursor.isNull(_cursorIndexOfStreamNo)) {
              _tmpStreamNo = null;
            } else {
              _tmpStreamNo = _cursor.getString(_cursorIndexOfStreamNo);
            }
            _item = new GlobalBean(_tmpLocation,_tmpSensorsMap,_tmpSection_id,_tmpStreamNo);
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
  public List<GlobalBean> query() {
    final String _sql = "SELECT * FROM global";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs on the calling thread and returns a snapshot that does not follow later changes.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfSensorsMap = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorsMap");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
      final int _cursorIndexOfStreamNo = CursorUtil.getColumnIndexOrThrow(_cursor, "streamNo");
      final List<GlobalBean> _result = new ArrayList<GlobalBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GlobalBean _item;
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final Map<String, String> _tmpSensorsMap;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSensorsMap)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSensorsMap);
        }
        _tmpSensorsMap = __mapConverters.toMap(_tmp);
        final String _tmpSection_id;
        if (_cursor.isNull(_cursorIndexOfSectionId)) {
          _tmpSection_id = null;
        } else {
          _tmpSection_id = _cursor.getString(_cursorIndexOfSectionId);
        }
        final String _tmpStreamNo;
        if (_cursor.isNull(_cursorIndexOfStreamNo)) {
          _tmpStreamNo = null;
        } else {
          _tmpStreamNo = _cursor.getString(_cursorIndexOfStreamNo);
        }
        _item = new GlobalBean(_tmpLocation,_tmpSensorsMap,_tmpSection_id,_tmpStreamNo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right away, since this statement is not kept for reruns as in the LiveData
      // queries.
      _statement.release();
    }
  }

  // Empty because the MapConverters instance is created by this class and need not be supplied
  // from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
