/*
 * Stores and reads rows of the global table through Room, where each row holds a location, a
 * sensor map serialized to text, a section id and a stream number. Insert, update and delete block
 * the caller and run inside a write transaction. Reads come in two forms: a one-off read-only
 * snapshot, or LiveData that the database's invalidation tracker recomputes when the table
 * changes. The shared MapConverters turns the map into text on insert and back into a map on every
 * read, so both directions must agree on the stored format.
 */
package com.ixvonia.sdk.db.data.global;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.ixvonia.sdk.db.data.MapConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class GlobalDao_Impl implements GlobalDao {
  // Every statement runs against this database, and its invalidation tracker drives the LiveData
  // queries below.
  private final RoomDatabase __db;

  // Prepared once in the constructor and reused by insert, which binds and executes its statement
  // for each bean in the list.
  private final EntityInsertAdapter<GlobalBean> __insertAdapterOfGlobalBean;

  // A single instance serves both inserts (map to text) and every query (text to map).
  private final MapConverters __mapConverters = new MapConverters();

  public GlobalDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfGlobalBean = new EntityInsertAdapter<GlobalBean>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final GlobalBean entity) {
        // Placeholders are 1-based and follow the column list in createQuery: 1 location, 2
        // sensorsMap, 3 section_id, 4 streamNo. A null value takes bindNull because bindText needs
        // a non-null string.
        if (entity.getLocation() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getLocation());
        }
        // The map is serialized before binding, and a null result from the converter is stored as
        // SQL NULL.
        final String _tmp = __mapConverters.mapToString(entity.getSensorsMap());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, _tmp);
        }
        if (entity.getSection_id() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getSection_id());
        }
        if (entity.getStreamNo() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getStreamNo());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // SQLite table names are case-insensitive, so `Global` here and global in the queries name
        // the same table. With OR ABORT a constraint conflict throws, and because insert runs the
        // whole list in one transaction, rows already written from that list are rolled back too.
        return "INSERT OR ABORT INTO `Global` (`location`,`sensorsMap`,`section_id`,`streamNo`) VALUES (?,?,?,?)";
      }
    };
  }

  @Override
  public void insert(final List<GlobalBean> data) {
    // The two flags mean not read-only and inside a transaction, so the list is written all or
    // nothing and the calling thread waits until it is done.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfGlobalBean.insert(_connection, data);
      return null;
    });
  }

  @Override
  public void update(final List<GlobalBean> data) {
    // Runs the interface's default update inside a write transaction.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // DefaultImpls holds the Kotlin interface's default body as a static method, so this DAO is
      // passed to it explicitly as the receiver.
      GlobalDao.DefaultImpls.update(GlobalDao_Impl.this, data);
      return Unit.INSTANCE;
    });
  }

  @Override
  public LiveData<List<GlobalBean>> queryLiveData() {
    final String _sql = "SELECT * FROM global";
    // The block is re-run, and the full list re-emitted, whenever the tracker reports the global
    // table changed, for example after insert, update or delete here.
    return __db.getInvalidationTracker().createLiveData(new String[] {"global"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Indexes are looked up by name once, before the loop, because SELECT * returns columns in
        // schema order. If a column is missing, this throws instead of reading the wrong one.
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _columnIndexOfSensorsMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sensorsMap");
        final int _columnIndexOfSectionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "section_id");
        final int _columnIndexOfStreamNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "streamNo");
        final List<GlobalBean> _result = new ArrayList<GlobalBean>();
        // step returns false once it passes the last row, so an empty table yields an empty list,
        // never null.
        while (_stmt.step()) {
          final GlobalBean _item;
          final String _tmpLocation;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation);
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfSensorsMap)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfSensorsMap);
          }
          // The raw text, which may be null, goes to the converter unchanged. What comes back for
          // null is up to the converter.
          final Map<String, String> _tmpSensorsMap = __mapConverters.toMap(_tmp);
          final String _tmpSection_id;
          if (_stmt.isNull(_columnIndexOfSectionId)) {
            _tmpSection_id = null;
          } else {
            _tmpSection_id = _stmt.getText(_columnIndexOfSectionId);
          }
          final String _tmpStreamNo;
          if (_stmt.isNull(_columnIndexOfStreamNo)) {
            _tmpStreamNo = null;
          } else {
            _tmpStreamNo = _stmt.getText(_columnIndexOfStreamNo);
          }
          // Arguments must follow GlobalBean's constructor order: location, map, section id,
          // stream number.
          _item = new GlobalBean(_tmpLocation,_tmpSensorsMap,_tmpSection_id,_tmpStreamNo);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The finally block closes the statement even when a getter or the converter throws
        // partway through the rows.
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<GlobalBean>> queryLiveData(final int limitSize) {
    final String _sql = "SELECT * FROM global limit ?";
    return __db.getInvalidationTracker().createLiveData(new String[] {"global"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The limit is bound as a 64-bit integer. For example, 0 gives an empty list, and 5
        // against 12 rows gives 5 rows in no guaranteed order because there is no ORDER BY. A
        // negative value is treated by SQLite as no limit.
        _stmt.bindLong(_argIndex, limitSize);
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _columnIndexOfSensorsMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sensorsMap");
        final int _columnIndexOfSectionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "section_id");
        final int _columnIndexOfStreamNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "streamNo");
        final List<GlobalBean> _result = new ArrayList<GlobalBean>();
        while (_stmt.step()) {
          final GlobalBean _item;
          final String _tmpLocation;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation);
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfSensorsMap)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfSensorsMap);
          }
          final Map<String, String> _tmpSensorsMap = __mapConverters.toMap(_tmp);
          final String _tmpSection_id;
          if (_stmt.isNull(_columnIndexOfSectionId)) {
            _tmpSection_id = null;
          } else {
            _tmpSection_id = _stmt.getText(_columnIndexOfSectionId);
          }
          final String _tmpStreamNo;
          if (_stmt.isNull(_columnIndexOfStreamNo)) {
            _tmpStreamNo = null;
          } else {
            _tmpStreamNo = _stmt.getText(_columnIndexOfStreamNo);
          }
          _item = new GlobalBean(_tmpLocation,_tmpSensorsMap,_tmpSection_id,_tmpStreamNo);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<GlobalBean>> queryWithoutLocationLiveData(final String location) {
    // In SQL, != with NULL is never true. Rows whose location is NULL are always left out, and
    // passing null for location returns no rows at all. For example, with stored locations "A",
    // "B" and NULL and an argument of "A", only the "B" row comes back.
    final String _sql = "SELECT * FROM global WHERE location !=?";
    return __db.getInvalidationTracker().createLiveData(new String[] {"global"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (location == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, location);
        }
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _columnIndexOfSensorsMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sensorsMap");
        final int _columnIndexOfSectionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "section_id");
        final int _columnIndexOfStreamNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "streamNo");
        final List<GlobalBean> _result = new ArrayList<GlobalBean>();
        while (_stmt.step()) {
          final GlobalBean _item;
          final String _tmpLocation;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation);
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfSensorsMap)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfSensorsMap);
          }
          final Map<String, String> _tmpSensorsMap = __mapConverters.toMap(_tmp);
          final String _tmpSection_id;
          if (_stmt.isNull(_columnIndexOfSectionId)) {
            _tmpSection_id = null;
          } else {
            _tmpSection_id = _stmt.getText(_columnIndexOfSectionId);
          }
          final String _tmpStreamNo;
          if (_stmt.isNull(_columnIndexOfStreamNo)) {
            _tmpStreamNo = null;
          } else {
            _tmpStreamNo = _stmt.getText(_columnIndexOfStreamNo);
          }
          _item = new GlobalBean(_tmpLocation,_tmpSensorsMap,_tmpSection_id,_tmpStreamNo);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<GlobalBean> query() {
    final String _sql = "SELECT * FROM global";
    // Read-only and outside a transaction. The caller blocks until all rows are read, and the
    // returned list is a snapshot that does not follow later changes.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _columnIndexOfSensorsMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sensorsMap");
        final int _columnIndexOfSectionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "section_id");
        final int _columnIndexOfStreamNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "streamNo");
        final List<GlobalBean> _result = new ArrayList<GlobalBean>();
        while (_stmt.step()) {
          final GlobalBean _item;
          final String _tmpLocation;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation);
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfSensorsMap)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfSensorsMap);
          }
          final Map<String, String> _tmpSensorsMap = __mapConverters.toMap(_tmp);
          final String _tmpSection_id;
          if (_stmt.isNull(_columnIndexOfSectionId)) {
            _tmpSection_id = null;
          } else {
            _tmpSection_id = _stmt.getText(_columnIndexOfSectionId);
          }
          final String _tmpStreamNo;
          if (_stmt.isNull(_columnIndexOfStreamNo)) {
            _tmpStreamNo = null;
          } else {
            _tmpStreamNo = _stmt.getText(_columnIndexOfStreamNo);
          }
          _item = new GlobalBean(_tmpLocation,_tmpSensorsMap,_tmpSection_id,_tmpStreamNo);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void delete() {
    // With no WHERE clause every row is removed. A single step runs the DELETE, since it yields no
    // result rows, and the write transaction lets the tracker refresh the LiveData queries.
    final String _sql = "DELETE FROM global";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because MapConverters is created directly in this class, so nothing has to be handed
    // to the database builder.
    return Collections.emptyList();
  }
}
