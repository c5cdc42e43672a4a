/*
 * Maps the GlobalRegion table, with its two nullable text columns location and regionName, to
 * GlobalRegionBean objects for the GlobalRegionDao interface. Writes go through
 * DBUtil.performBlocking as blocking write transactions, and one-shot reads run as blocking
 * read-only calls. The LiveData queries instead hand a read lambda to the invalidation tracker,
 * which reruns it whenever GlobalRegion changes. Every read prepares its SQL, binds any argument,
 * looks up column indexes by name, builds one bean per row and closes the statement in a finally
 * block. The only shared state is the database handle and one reusable insert adapter built in the
 * constructor.
 */
package com.ixvonia.sdk.db.data.global.region;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GlobalRegionDao_Impl implements GlobalRegionDao {
  // Database handle that every query and write runs against; it is set once in the constructor and
  // never replaced.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insert call; it holds the INSERT statement
  // and the mapping of bean fields onto its two placeholders.
  private final EntityInsertAdapter<GlobalRegionBean> __insertAdapterOfGlobalRegionBean;
  
  public GlobalRegionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfGlobalRegionBean = new EntityInsertAdapter<GlobalRegionBean>() {
      @Override
      protected String createQuery() {
        // OR ABORT makes a row that breaks a table constraint throw, instead of being skipped or
        // replacing the existing row.
        return "INSERT OR ABORT INTO `GlobalRegion` (`location`,`regionName`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final GlobalRegionBean entity) {
        // Placeholders are 1-based and follow the column list, so 1 is location and 2 is
        // regionName; a null getter binds SQL NULL because bindText needs a non-null string.
        if (entity.getLocation() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getLocation());
        }
        if (entity.getRegionName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getRegionName());
        }
      }
    };
  }

  @Override
  public void insert(@NonNull final List<GlobalRegionBean> data) {
    // Calling getClass throws a NullPointerException at once for a null list, before any database
    // work starts.
    data.getClass();
    // The flags mean not read-only and inside a transaction, so the list is written as one unit.
    // If the third of five rows aborts, the exception propagates, the transaction rolls back, and
    // the first two rows do not remain.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfGlobalRegionBean.insert(_connection, data);
      return null;
    });
  }

  @Override
  public void update(final List<GlobalRegionBean> data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The update body comes from the interface's default implementation; running it inside this
      // write transaction makes whatever statements it issues commit or roll back together.
      GlobalRegionDao.DefaultImpls.update(GlobalRegionDao_Impl.this, data);
      return Unit.INSTANCE;
    });
  }

  @Override
  public LiveData<List<GlobalRegionBean>> queryLiveData() {
    // The table array tells the invalidation tracker what to watch: any commit touching
    // GlobalRegion reruns the lambda and delivers a fresh list to active observers. The false flag
    // means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"GlobalRegion"}, false, (_connection) -> {
      final String _sql = "SELECT * FROM GlobalRegion";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Indexes are resolved by name once per run rather than per row, so the column order of
        // SELECT * does not matter; a missing column throws.
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _columnIndexOfRegionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "regionName");
        final List<GlobalRegionBean> _result = new ArrayList<GlobalRegionBean>();
        // step returns true for each row and false once the rows run out, so an empty table yields
        // an empty list, never null.
        while (_stmt.step()) {
          final GlobalRegionBean _item;
          final String _tmpLocation;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation);
          }
          final String _tmpRegionName;
          if (_stmt.isNull(_columnIndexOfRegionName)) {
            _tmpRegionName = null;
          } else {
            _tmpRegionName = _stmt.getText(_columnIndexOfRegionName);
          }
          _item = new GlobalRegionBean(_tmpLocation,_tmpRegionName);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when reading a column or
        // building a bean throws.
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<GlobalRegionBean>> queryLiveData(final int limitSize) {
    return __db.getInvalidationTracker().createLiveData(new String[] {"GlobalRegion"}, false, (_connection) -> {
      final String _sql = "SELECT * FROM GlobalRegion limit ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // SQLite treats a negative LIMIT as no limit, so limitSize -1 returns every row, the same
        // as queryLiveData(), while 0 returns an empty list. With no ORDER BY, which rows fill the
        // limit is not fixed.
        _stmt.bindLong(_argIndex, limitSize);
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _columnIndexOfRegionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "regionName");
        final List<GlobalRegionBean> _result = new ArrayList<GlobalRegionBean>();
        while (_stmt.step()) {
          final GlobalRegionBean _item;
          final String _tmpLocation;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation);
          }
          final String _tmpRegionName;
          if (_stmt.isNull(_columnIndexOfRegionName)) {
            _tmpRegionName = null;
          } else {
            _tmpRegionName = _stmt.getText(_columnIndexOfRegionName);
          }
          _item = new GlobalRegionBean(_tmpLocation,_tmpRegionName);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<GlobalRegionBean>> queryWithoutLocationLiveData(final String location) {
    return __db.getInvalidationTracker().createLiveData(new String[] {"GlobalRegion"}, false, (_connection) -> {
      // Under SQL comparison rules a row with a NULL location never passes !=. A null argument
      // makes the condition NULL for every row, so the list is then empty.
      final String _sql = "SELECT * FROM GlobalRegion WHERE location !=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (location == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, location);
        }
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _columnIndexOfRegionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "regionName");
        final List<GlobalRegionBean> _result = new ArrayList<GlobalRegionBean>();
        while (_stmt.step()) {
          final GlobalRegionBean _item;
          final String _tmpLocation;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation);
          }
          final String _tmpRegionName;
          if (_stmt.isNull(_columnIndexOfRegionName)) {
            _tmpRegionName = null;
          } else {
            _tmpRegionName = _stmt.getText(_columnIndexOfRegionName);
          }
          _item = new GlobalRegionBean(_tmpLocation,_tmpRegionName);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<GlobalRegionBean> query() {
    // The flags mean read-only with no transaction; the calling thread blocks until the whole list
    // is built.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM GlobalRegion";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _columnIndexOfRegionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "regionName");
        final List<GlobalRegionBean> _result = new ArrayList<GlobalRegionBean>();
        while (_stmt.step()) {
          final GlobalRegionBean _item;
          final String _tmpLocation;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation);
          }
          final String _tmpRegionName;
          if (_stmt.isNull(_columnIndexOfRegionName)) {
            _tmpRegionName = null;
          } else {
            _tmpRegionName = _stmt.getText(_columnIndexOfRegionName);
          }
          _item = new GlobalRegionBean(_tmpLocation,_tmpRegionName);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public GlobalRegionBean queryByName(final String name) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // There is no LIMIT, so several rows may share a regionName. Only the row from the first
      // step is read, and the rest are dropped when the statement closes. A null name binds NULL,
      // and = NULL matches no row.
      final String _sql = "SELECT * FROM GlobalRegion WHERE regionName =?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, name);
        }
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _columnIndexOfRegionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "regionName");
        final GlobalRegionBean _result;
        if (_stmt.step()) {
          final String _tmpLocation;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation);
          }
          final String _tmpRegionName;
          if (_stmt.isNull(_columnIndexOfRegionName)) {
            _tmpRegionName = null;
          } else {
            _tmpRegionName = _stmt.getText(_columnIndexOfRegionName);
          }
          _result = new GlobalRegionBean(_tmpLocation,_tmpRegionName);
        } else {
          // No matching row gives null rather than an exception, so callers must check the result.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public GlobalRegionBean queryGlobalRegionByIso2(final String location) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // LIMIT 1 stops after the first match, so at most one bean comes back even if several rows
      // share a location.
      final String _sql = "SELECT * FROM GlobalRegion WHERE location=? LIMIT 1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (location == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, location);
        }
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _columnIndexOfRegionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "regionName");
        final GlobalRegionBean _result;
        if (_stmt.step()) {
          final String _tmpLocation;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation);
          }
          final String _tmpRegionName;
          if (_stmt.isNull(_columnIndexOfRegionName)) {
            _tmpRegionName = null;
          } else {
            _tmpRegionName = _stmt.getText(_columnIndexOfRegionName);
          }
          _result = new GlobalRegionBean(_tmpLocation,_tmpRegionName);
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
  public void delete() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // With no WHERE clause every row is removed. Because this runs as a write transaction, the
      // LiveData queries above rerun after the commit and emit empty lists.
      final String _sql = "DELETE FROM GlobalRegion";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step executes the DELETE; the statement produces no rows, so its return value
        // is not needed.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The list is empty because both columns map directly to String, so no type converter is
    // needed.
    return Collections.emptyList();
  }
}
