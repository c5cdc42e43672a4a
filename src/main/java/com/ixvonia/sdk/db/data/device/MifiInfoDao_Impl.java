/*
 * Stores and reads device records in the SQLite table `mifi` through Room. An insert adapter maps
 * each bean field to a numbered placeholder, and reads map the columns back into a new bean.
 * Inserts, updates and deletes run on blocking write connections. A one-shot query and an
 * observable LiveData query both return at most the first row, or null when the table is empty.
 * Boolean fields are stored as 1 or 0 integers, and the nullable `online` field keeps NULL as NULL
 * in both directions.
 */
package com.ixvonia.sdk.db.data.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * Data access for the `mifi` table. Every method runs on the connection supplied by the shared
 * RoomDatabase, so each call blocks until its statement finishes. The LiveData query is the
 * exception: it runs whenever the table changes while it is observed.
 */
public final class MifiInfoDao_Impl implements MifiInfoDao {
  /**
   * The database that every method here runs against. It also supplies the invalidation tracker
   * that drives the LiveData query.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insert. It holds both the SQL text and the
   * rules for binding a bean's fields to it.
   */
  private final EntityInsertAdapter<MifiInfoBean> __insertAdapter;

  public MifiInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapter = new EntityInsertAdapter<MifiInfoBean>() {
      @Override
      protected String createQuery() {
        // The eleven columns listed here must stay in the same order as the bind indexes below.
        // With OR ABORT, a row that breaks a table constraint makes SQLite fail the statement, so
        // insert throws instead of replacing the row or skipping it.
        return "INSERT OR ABORT INTO `mifi` (`customerId`,`customerName`,`imei`,`status`,`createTime`,`isIsLocked`,`terminalType`,`iso2`,`mcc`,`mnc`,`online`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @Nullable final MifiInfoBean entity) {
        // Each nullable text field binds NULL or its text. Placeholder numbers start at 1, so
        // index 1 is `customerId`, the first column in the list.
        if (entity.getCustomerId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getCustomerId());
        }
        if (entity.getCustomerName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getCustomerName());
        }
        if (entity.getImei() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getImei());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getStatus());
        }
        // `createTime` is a primitive long, so it is always bound as a number and never as NULL.
        statement.bindLong(5, entity.getCreateTime());
        // SQLite has no boolean type, so the lock flag is stored as 1 for true and 0 for false.
        final int _tmp = entity.isIsLocked() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (entity.getTerminalType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getTerminalType());
        }
        if (entity.getIso2() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getIso2());
        }
        if (entity.getMcc() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getMcc());
        }
        if (entity.getMnc() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getMnc());
        }
        // `online` has three states: null binds NULL, true binds 1 and false binds 0. This lets a
        // read tell "unknown" apart from "offline".
        final Integer _tmp_1 = entity.getOnline() == null ? null : (entity.getOnline() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_1);
        }
      }
    };
  }

  @Override
  public void insert(@NonNull final MifiInfoBean data) {
    // Fails fast on a null bean before any connection is taken.
    if (data == null) throw new NullPointerException();
    // The arguments ask for a writable connection (not read-only) and for the insert to run inside
    // a transaction.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapter.insert(_connection, data);
      return null;
    });
  }

  @Override
  public void update(@NonNull final MifiInfoBean bean) {
    // Delegates to the interface's default `update` and runs it inside one write transaction, so
    // all of its database steps happen on the same connection. The lambda has to return a value,
    // which is why it returns `Unit.INSTANCE`.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      MifiInfoDao.DefaultImpls.update(MifiInfoDao_Impl.this, bean);
      return Unit.INSTANCE;
    });
  }

  @Override
  public LiveData<MifiInfoBean> queryLiveData() {
    // Watches the `mifi` table. When an insert, update or delete invalidates that table, the query
    // below runs again and the LiveData emits the new result, which is null once the table is
    // empty.
    return __db.getInvalidationTracker().createLiveData(new String[] {"mifi"}, false, (_connection) -> {
      // Reads only the first row the statement produces. Callers get at most one bean, even if the
      // table holds more rows.
      final String _sql = "SELECT * FROM mifi LIMIT 1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column indexes are looked up by name, so the mapping does not depend on column order in
        // `SELECT *`. If a named column is missing, an exception is thrown instead of a wrong
        // field being read.
        final int _columnIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerId");
        final int _columnIndexOfCustomerName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerName");
        final int _columnIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        // The column really is named `isIsLocked`, matching the name used in the insert.
        final int _columnIndexOfIsLocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isIsLocked");
        final int _columnIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _columnIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _columnIndexOfMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mcc");
        final int _columnIndexOfMnc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mnc");
        final int _columnIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final MifiInfoBean _result;
        // `step()` returns false when no row is available. That leaves the result null instead of
        // a bean with default fields.
        if (_stmt.step()) {
          final String _tmpCustomerId;
          if (_stmt.isNull(_columnIndexOfCustomerId)) {
            _tmpCustomerId = null;
          } else {
            _tmpCustomerId = _stmt.getText(_columnIndexOfCustomerId);
          }
          final String _tmpCustomerName;
          if (_stmt.isNull(_columnIndexOfCustomerName)) {
            _tmpCustomerName = null;
          } else {
            _tmpCustomerName = _stmt.getText(_columnIndexOfCustomerName);
          }
          final String _tmpImei;
          if (_stmt.isNull(_columnIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_columnIndexOfImei);
          }
          final String _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus);
          }
          final long _tmpCreateTime;
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
          final boolean _tmpIsLocked;
          final int _tmp;
          // Any nonzero value reads as true, so a stored 1, or even a stored 5, gives true. A NULL
          // here reads as 0 through `getLong`, which gives false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsLocked));
          _tmpIsLocked = _tmp != 0;
          final String _tmpTerminalType;
          if (_stmt.isNull(_columnIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_columnIndexOfTerminalType);
          }
          final String _tmpIso2;
          if (_stmt.isNull(_columnIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_columnIndexOfIso2);
          }
          final String _tmpMcc;
          if (_stmt.isNull(_columnIndexOfMcc)) {
            _tmpMcc = null;
          } else {
            _tmpMcc = _stmt.getText(_columnIndexOfMcc);
          }
          final String _tmpMnc;
          if (_stmt.isNull(_columnIndexOfMnc)) {
            _tmpMnc = null;
          } else {
            _tmpMnc = _stmt.getText(_columnIndexOfMnc);
          }
          final Boolean _tmpOnline;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfOnline)) {
            _tmp_1 = null;
          } else {
            // Goes through a nullable Integer first so that a NULL column stays null. For example,
            // NULL gives null, 0 gives false and 1 gives true, which mirrors how the field is
            // bound on insert.
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfOnline));
          }
          _tmpOnline = _tmp_1 == null ? null : _tmp_1 != 0;
          _result = new MifiInfoBean(_tmpCustomerId,_tmpCustomerName,_tmpImei,_tmpStatus,_tmpCreateTime,_tmpIsLocked,_tmpTerminalType,_tmpIso2,_tmpMcc,_tmpMnc,_tmpOnline);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // The statement is closed in `finally`, so it is released even when a column lookup
        // throws.
        _stmt.close();
      }
    });
  }

  @Override
  public MifiInfoBean query() {
    // Unlike the LiveData variant, this runs once on the calling thread. It uses a read-only
    // connection without a transaction and returns the first row or null.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM mifi LIMIT 1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerId");
        final int _columnIndexOfCustomerName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerName");
        final int _columnIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _columnIndexOfIsLocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isIsLocked");
        final int _columnIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _columnIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _columnIndexOfMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mcc");
        final int _columnIndexOfMnc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mnc");
        final int _columnIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final MifiInfoBean _result;
        if (_stmt.step()) {
          final String _tmpCustomerId;
          if (_stmt.isNull(_columnIndexOfCustomerId)) {
            _tmpCustomerId = null;
          } else {
            _tmpCustomerId = _stmt.getText(_columnIndexOfCustomerId);
          }
          final String _tmpCustomerName;
          if (_stmt.isNull(_columnIndexOfCustomerName)) {
            _tmpCustomerName = null;
          } else {
            _tmpCustomerName = _stmt.getText(_columnIndexOfCustomerName);
          }
          final String _tmpImei;
          if (_stmt.isNull(_columnIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_columnIndexOfImei);
          }
          final String _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus);
          }
          final long _tmpCreateTime;
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
          final boolean _tmpIsLocked;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsLocked));
          _tmpIsLocked = _tmp != 0;
          final String _tmpTerminalType;
          if (_stmt.isNull(_columnIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_columnIndexOfTerminalType);
          }
          final String _tmpIso2;
          if (_stmt.isNull(_columnIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_columnIndexOfIso2);
          }
          final String _tmpMcc;
          if (_stmt.isNull(_columnIndexOfMcc)) {
            _tmpMcc = null;
          } else {
            _tmpMcc = _stmt.getText(_columnIndexOfMcc);
          }
          final String _tmpMnc;
          if (_stmt.isNull(_columnIndexOfMnc)) {
            _tmpMnc = null;
          } else {
            _tmpMnc = _stmt.getText(_columnIndexOfMnc);
          }
          final Boolean _tmpOnline;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfOnline)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfOnline));
          }
          _tmpOnline = _tmp_1 == null ? null : _tmp_1 != 0;
          // Fields are passed to the constructor in the same order as the table's columns.
          _result = new MifiInfoBean(_tmpCustomerId,_tmpCustomerName,_tmpImei,_tmpStatus,_tmpCreateTime,_tmpIsLocked,_tmpTerminalType,_tmpIso2,_tmpMcc,_tmpMnc,_tmpOnline);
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
    // Runs on a writable connection inside a transaction, like insert.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // With no WHERE clause, every row is removed. Observers of `queryLiveData` are then notified
      // and receive null.
      final String _sql = "DELETE FROM mifi";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE produces no rows, so a single `step()` runs it to completion.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  /**
   * No type converters are needed, because each column maps to a String, a long, or a boolean
   * stored as an integer.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
