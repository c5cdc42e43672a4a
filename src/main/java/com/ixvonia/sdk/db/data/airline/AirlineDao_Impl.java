/*
 * Room-backed storage for airline rows in SQLite. Writes and reads both pass through
 * DBUtil.performBlocking on the given database. Inserts and the default update run inside a
 * transaction, and the full-table read runs read-only. The constructor's insert adapter writes
 * each bean as one row. queryAll rebuilds beans from rows, and a shared MapConverters translates
 * the names map in both directions.
 */
package com.ixvonia.sdk.db.data.airline;

import androidx.annotation.NonNull;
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

@SuppressWarnings({"deprecation", "removal"})
public final class AirlineDao_Impl implements AirlineDao {
  private final RoomDatabase __db;

  // Created once and kept for the object's lifetime. Each insert call reuses it to prepare the
  // INSERT and bind every bean in turn.
  private final EntityInsertAdapter<AirlineBean> __insertAdapterOfAirlineBean;

  private final MapConverters __mapConverters = new MapConverters();
  public AirlineDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAirlineBean = new EntityInsertAdapter<AirlineBean>() {
      @Override
      protected @NonNull String createQuery() {
        // A mid of 0 is bound through nullif and so is written as NULL. Any constraint conflict
        // aborts the statement instead of overwriting an existing row.
        return "INSERT OR ABORT INTO `airline` (`mid`,`id`,`createTime`,`key`,`type`,`description`,`names`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final AirlineBean entity) {
        // Indexes 1 to 7 match the column list in createQuery, one to one, and both must change
        // together.
        statement.bindLong(1, entity.getMid());
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getId());
        }
        statement.bindLong(3, entity.getCreateTime());
        if (entity.getKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getKey());
        }
        if (entity.getType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getType());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getDescription());
        }
        // The names map is turned into one text value, and null is bound as SQL NULL.
        final String _tmp = __mapConverters.mapToString(entity.getNames());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, _tmp);
        }
      }
    };
  }

  @Override
  public void insert(@NonNull final List<AirlineBean> list) {
    // Rejects a null list with NullPointerException before the database is touched.
    list.getClass();
    // Runs as a write in a transaction, so if one bean fails, every bean inserted earlier in the
    // same call is rolled back.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfAirlineBean.insert(_connection, list);
      return null;
    });
  }

  @Override
  public void update(@NonNull final List<AirlineBean> list) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Delegates to the interface default, so its work commits or rolls back as a single
      // transaction.
      AirlineDao.DefaultImpls.update(AirlineDao_Impl.this, list);
      return Unit.INSTANCE;
    });
  }

  @Override
  @NonNull
  public List<AirlineBean> queryAll() {
    final String _sql = "SELECT * FROM airline";
    // Read-only with no transaction. An empty table returns an empty list, never null.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are looked up by name and throw if absent, so the query keeps working if the
        // table's column order changes.
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _columnIndexOfKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfNames = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "names");
        final List<AirlineBean> _result = new ArrayList<AirlineBean>();
        while (_stmt.step()) {
          final AirlineBean _item;
          final int _tmpMid;
          // The long is cast to int, so values beyond the int range would wrap.
          _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final long _tmpCreateTime;
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfKey);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final String _tmpNames;
          if (_stmt.isNull(_columnIndexOfNames)) {
            _tmpNames = null;
          } else {
            _tmpNames = _stmt.getText(_columnIndexOfNames);
          }
          final Map<String, String> _tmpMap;
          // The text, or null for a NULL column, is parsed back into the names map by the same
          // converter used when writing.
          _tmpMap = __mapConverters.toMap(_tmpNames);
          _item = new AirlineBean(_tmpMid,_tmpId,_tmpCreateTime,_tmpKey,_tmpType,_tmpDescription,_tmpMap);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The statement is closed in finally, whether the loop finishes or throws.
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAll() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM airline";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns nothing because the needed converter is built in place as a field.
    return Collections.emptyList();
  }
}
