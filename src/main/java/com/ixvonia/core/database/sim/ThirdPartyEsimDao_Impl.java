/*
 * Stores ThirdPartyEsimBean objects in the thirdPartyEsim table and reads them back, one bean per
 * row across eight columns in a fixed order. Every write runs through DBUtil.performBlocking as a
 * writable transaction, using either the shared insert adapter, the delete-by-mid adapter, or a
 * one-off prepared UPDATE or DELETE keyed by esimIccid. Reads run the same row-to-bean mapping
 * either once on the calling thread or inside LiveData that re-runs whenever the table changes.
 * updateAll and the no-argument deleteAll pass this DAO to the interface's DefaultImpls inside a
 * transaction, so any DAO calls those make are part of that one transaction.
 */
package com.ixvonia.core.database.sim;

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
 * Holds the database and two statement adapters that the constructor builds once and every later
 * insert or delete reuses; the other methods prepare and close their own statements on each call.
 */
public final class ThirdPartyEsimDao_Impl implements ThirdPartyEsimDao {
  /**
   * Database that supplies connections for every blocking call and the invalidation tracker behind
   * queryLiveData.
   */
  @NonNull
  private final RoomDatabase __db;

  /**
   * Builds and binds the eight-column INSERT; one adapter serves both the single-bean and the list
   * insert.
   */
  @NonNull
  private final EntityInsertAdapter<ThirdPartyEsimBean> __insertAdapterOfThirdPartyEsimBean;

  /**
   * Binds only mid, so a delete matches on that column alone, whatever the bean's other fields
   * hold.
   */
  @NonNull
  private final EntityDeleteOrUpdateAdapter<ThirdPartyEsimBean> __deleteAdapterOfThirdPartyEsimBean;

  /**
   * Both adapters are fully built here, so every DAO method can be called as soon as construction
   * returns.
   */
  public ThirdPartyEsimDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfThirdPartyEsimBean = new EntityInsertAdapter<ThirdPartyEsimBean>() {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR ABORT, a row that breaks a table constraint fails the statement and throws; in
        // the list insert, that exception leaves the surrounding transaction and nothing from the
        // list is kept.
        return "INSERT OR ABORT INTO `thirdPartyEsim` (`mid`,`eid`,`iccid`,`esimIccid`,`isReport`,`enableTime`,`esimName`,`acCode`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Placeholder positions 1 to 8 follow the column list in createQuery, so any column added
      // there needs a matching bind at the same position; null fields are bound as SQL NULL.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ThirdPartyEsimBean entity) {
        if (entity.getMid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getMid());
        }
        if (entity.getEid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getEid());
        }
        if (entity.getIccid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getIccid());
        }
        if (entity.getEsimIccid() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getEsimIccid());
        }
        if (entity.isReport() == null) {
          statement.bindNull(5);
        } else {
          // isReport is an Integer and is widened to long for SQLite's integer storage class.
          statement.bindLong(5, entity.isReport());
        }
        if (entity.getEnableTime() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getEnableTime());
        }
        if (entity.getEsimName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getEsimName());
        }
        if (entity.getAcCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getAcCode());
        }
      }
    };
    this.__deleteAdapterOfThirdPartyEsimBean = new EntityDeleteOrUpdateAdapter<ThirdPartyEsimBean>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Removes at most the rows whose mid equals the bound value; other fields on the bean play
        // no part in the match.
        return "DELETE FROM `thirdPartyEsim` WHERE `mid` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ThirdPartyEsimBean entity) {
        // A bean whose mid is null binds NULL, and in SQL "mid = NULL" is never true, so deleting
        // such a bean removes no rows.
        if (entity.getMid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getMid());
        }
      }
    };
  }

  @Override
  public void insert(@NonNull final ThirdPartyEsimBean data) {
    // Throws NullPointerException on a null argument before any connection or transaction is
    // opened.
    data.getClass();
    // Arguments false, true mean not read-only and run in a transaction, so the insert commits or
    // rolls back as one unit.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfThirdPartyEsimBean.insert(_connection, data);
      return null;
    });
  }

  @Override
  public void insert(@NonNull final List<ThirdPartyEsimBean> data) {
    // Same early null check for the list itself; null elements inside it are not checked here.
    data.getClass();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Every element goes in within one transaction, so one conflicting row rolls back the rows
      // before it.
      __insertAdapterOfThirdPartyEsimBean.insert(_connection, data);
      return null;
    });
  }

  @Override
  public void deleteAll(@NonNull final List<ThirdPartyEsimBean> data) {
    // A null list fails here rather than inside the database call.
    data.getClass();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handleMultiple runs the mid-keyed delete once per element on the same connection and
      // transaction.
      __deleteAdapterOfThirdPartyEsimBean.handleMultiple(_connection, data);
      return null;
    });
  }

  @Override
  public void delete(@NonNull final ThirdPartyEsimBean data) {
    // Fails fast on a null bean before the delete is attempted.
    data.getClass();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Only rows whose mid equals this bean's mid are removed.
      __deleteAdapterOfThirdPartyEsimBean.handle(_connection, data);
      return null;
    });
  }

  @Override
  public void updateAll(@NonNull final List<ThirdPartyEsimBean> dataList) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The update logic lives in the interface's default implementation; running it here puts all
      // its DAO calls into one writable transaction. Unit is returned because the block expects a
      // Kotlin-style result.
      ThirdPartyEsimDao.DefaultImpls.updateAll(this, dataList);
      return Unit.INSTANCE;
    });
  }

  @Override
  public void deleteAll() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Delegates to the interface default in one writable transaction, unlike deleteAllTable,
      // which issues a single DELETE itself.
      ThirdPartyEsimDao.DefaultImpls.deleteAll(this);
      return Unit.INSTANCE;
    });
  }

  @Override
  @NonNull
  public LiveData<List<ThirdPartyEsimBean>> queryLiveData() {
    // The query text is captured once, and the lambda below prepares a fresh statement on every
    // refresh.
    final String _sql = "SELECT * FROM thirdPartyEsim";
    // Watching {"thirdPartyEsim"} makes the tracker re-run the lambda after any write to that
    // table, so the three write paths here (adapters, DefaultImpls calls, raw statements) all
    // refresh observers; false means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData( new String[]{"thirdPartyEsim"},false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are looked up by name rather than position, so SELECT * keeps working if the
        // table's column order changes; a missing column throws instead of misreading data.
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfEid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eid");
        final int _columnIndexOfIccid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iccid");
        final int _columnIndexOfEsimIccid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "esimIccid");
        final int _columnIndexOfIsReport = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isReport");
        final int _columnIndexOfEnableTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enableTime");
        final int _columnIndexOfEsimName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "esimName");
        final int _columnIndexOfAcCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acCode");
        final List<ThirdPartyEsimBean> _result = new ArrayList<ThirdPartyEsimBean>();
        // Each step() moves to the next row; an empty table skips the loop and yields an empty
        // list, never null.
        while (_stmt.step()) {
          final ThirdPartyEsimBean _item;
          final Integer _tmpMid;
          if (_stmt.isNull(_columnIndexOfMid)) {
            _tmpMid = null;
          } else {
            // SQLite returns integers as 64-bit; mid is narrowed to int for the bean's Integer
            // field.
            _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          }
          final String _tmpEid;
          if (_stmt.isNull(_columnIndexOfEid)) {
            _tmpEid = null;
          } else {
            _tmpEid = _stmt.getText(_columnIndexOfEid);
          }
          final String _tmpIccid;
          if (_stmt.isNull(_columnIndexOfIccid)) {
            _tmpIccid = null;
          } else {
            _tmpIccid = _stmt.getText(_columnIndexOfIccid);
          }
          final String _tmpEsimIccid;
          if (_stmt.isNull(_columnIndexOfEsimIccid)) {
            _tmpEsimIccid = null;
          } else {
            _tmpEsimIccid = _stmt.getText(_columnIndexOfEsimIccid);
          }
          final Integer _tmpIsReport;
          if (_stmt.isNull(_columnIndexOfIsReport)) {
            _tmpIsReport = null;
          } else {
            // isReport is read the same way as mid, as a long narrowed to int, with NULL kept as
            // null.
            _tmpIsReport = (int) (_stmt.getLong(_columnIndexOfIsReport));
          }
          final Long _tmpEnableTime;
          if (_stmt.isNull(_columnIndexOfEnableTime)) {
            _tmpEnableTime = null;
          } else {
            // enableTime stays a 64-bit Long, so no narrowing happens here.
            _tmpEnableTime = _stmt.getLong(_columnIndexOfEnableTime);
          }
          final String _tmpEsimName;
          if (_stmt.isNull(_columnIndexOfEsimName)) {
            _tmpEsimName = null;
          } else {
            _tmpEsimName = _stmt.getText(_columnIndexOfEsimName);
          }
          final String _tmpAcCode;
          if (_stmt.isNull(_columnIndexOfAcCode)) {
            _tmpAcCode = null;
          } else {
            _tmpAcCode = _stmt.getText(_columnIndexOfAcCode);
          }
          // Constructor arguments follow the table's column order, the same order used by the
          // insert binding.
          _item = new ThirdPartyEsimBean(_tmpMid,_tmpEid,_tmpIccid,_tmpEsimIccid,_tmpIsReport,_tmpEnableTime,_tmpEsimName,_tmpAcCode);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup or read throws.
        _stmt.close();
      }
    });
  }

  @Override
  @NonNull
  public List<ThirdPartyEsimBean> queryAll() {
    final String _sql = "SELECT * FROM thirdPartyEsim";
    // Arguments true, false mean read-only and no transaction; the call blocks the calling thread
    // until the list is built.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfEid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eid");
        final int _columnIndexOfIccid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iccid");
        final int _columnIndexOfEsimIccid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "esimIccid");
        final int _columnIndexOfIsReport = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isReport");
        final int _columnIndexOfEnableTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enableTime");
        final int _columnIndexOfEsimName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "esimName");
        final int _columnIndexOfAcCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acCode");
        final List<ThirdPartyEsimBean> _result = new ArrayList<ThirdPartyEsimBean>();
        while (_stmt.step()) {
          final ThirdPartyEsimBean _item;
          final Integer _tmpMid;
          if (_stmt.isNull(_columnIndexOfMid)) {
            _tmpMid = null;
          } else {
            // Same mapping as queryLiveData; a change to the columns must be mirrored in all three
            // read methods.
            _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          }
          final String _tmpEid;
          if (_stmt.isNull(_columnIndexOfEid)) {
            _tmpEid = null;
          } else {
            _tmpEid = _stmt.getText(_columnIndexOfEid);
          }
          final String _tmpIccid;
          if (_stmt.isNull(_columnIndexOfIccid)) {
            _tmpIccid = null;
          } else {
            _tmpIccid = _stmt.getText(_columnIndexOfIccid);
          }
          final String _tmpEsimIccid;
          if (_stmt.isNull(_columnIndexOfEsimIccid)) {
            _tmpEsimIccid = null;
          } else {
            _tmpEsimIccid = _stmt.getText(_columnIndexOfEsimIccid);
          }
          final Integer _tmpIsReport;
          if (_stmt.isNull(_columnIndexOfIsReport)) {
            _tmpIsReport = null;
          } else {
            _tmpIsReport = (int) (_stmt.getLong(_columnIndexOfIsReport));
          }
          final Long _tmpEnableTime;
          if (_stmt.isNull(_columnIndexOfEnableTime)) {
            _tmpEnableTime = null;
          } else {
            _tmpEnableTime = _stmt.getLong(_columnIndexOfEnableTime);
          }
          final String _tmpEsimName;
          if (_stmt.isNull(_columnIndexOfEsimName)) {
            _tmpEsimName = null;
          } else {
            _tmpEsimName = _stmt.getText(_columnIndexOfEsimName);
          }
          final String _tmpAcCode;
          if (_stmt.isNull(_columnIndexOfAcCode)) {
            _tmpAcCode = null;
          } else {
            _tmpAcCode = _stmt.getText(_columnIndexOfAcCode);
          }
          _item = new ThirdPartyEsimBean(_tmpMid,_tmpEid,_tmpIccid,_tmpEsimIccid,_tmpIsReport,_tmpEnableTime,_tmpEsimName,_tmpAcCode);
          _result.add(_item);
        }
        // Returns a new list each call, holding rows in whatever order SQLite yields without ORDER
        // BY.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  @NonNull
  public List<ThirdPartyEsimBean> queryByEsimIccid(@NonNull final String esimIccid) {
    final String _sql = "SELECT * FROM thirdPartyEsim WHERE esimIccid = ?";
    // Runs read-only on the calling thread, like queryAll.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // If a null ever reaches here it binds NULL, and "esimIccid = NULL" matches nothing, so
        // the result is an empty list rather than rows with a null esimIccid.
        if (esimIccid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, esimIccid);
        }
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfEid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eid");
        final int _columnIndexOfIccid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iccid");
        final int _columnIndexOfEsimIccid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "esimIccid");
        final int _columnIndexOfIsReport = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isReport");
        final int _columnIndexOfEnableTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enableTime");
        final int _columnIndexOfEsimName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "esimName");
        final int _columnIndexOfAcCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acCode");
        // Several rows can share an esimIccid, since nothing in this query limits matches; all of
        // them are returned.
        final List<ThirdPartyEsimBean> _result = new ArrayList<ThirdPartyEsimBean>();
        while (_stmt.step()) {
          final ThirdPartyEsimBean _item;
          final Integer _tmpMid;
          if (_stmt.isNull(_columnIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          }
          final String _tmpEid;
          if (_stmt.isNull(_columnIndexOfEid)) {
            _tmpEid = null;
          } else {
            _tmpEid = _stmt.getText(_columnIndexOfEid);
          }
          final String _tmpIccid;
          if (_stmt.isNull(_columnIndexOfIccid)) {
            _tmpIccid = null;
          } else {
            _tmpIccid = _stmt.getText(_columnIndexOfIccid);
          }
          final String _tmpEsimIccid;
          if (_stmt.isNull(_columnIndexOfEsimIccid)) {
            _tmpEsimIccid = null;
          } else {
            _tmpEsimIccid = _stmt.getText(_columnIndexOfEsimIccid);
          }
          final Integer _tmpIsReport;
          if (_stmt.isNull(_columnIndexOfIsReport)) {
            _tmpIsReport = null;
          } else {
            _tmpIsReport = (int) (_stmt.getLong(_columnIndexOfIsReport));
          }
          final Long _tmpEnableTime;
          if (_stmt.isNull(_columnIndexOfEnableTime)) {
            _tmpEnableTime = null;
          } else {
            _tmpEnableTime = _stmt.getLong(_columnIndexOfEnableTime);
          }
          final String _tmpEsimName;
          if (_stmt.isNull(_columnIndexOfEsimName)) {
            _tmpEsimName = null;
          } else {
            _tmpEsimName = _stmt.getText(_columnIndexOfEsimName);
          }
          final String _tmpAcCode;
          if (_stmt.isNull(_columnIndexOfAcCode)) {
            _tmpAcCode = null;
          } else {
            _tmpAcCode = _stmt.getText(_columnIndexOfAcCode);
          }
          _item = new ThirdPartyEsimBean(_tmpMid,_tmpEid,_tmpIccid,_tmpEsimIccid,_tmpIsReport,_tmpEnableTime,_tmpEsimName,_tmpAcCode);
          _result.add(_item);
        }
        // An unmatched esimIccid returns an empty list.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateReport(@NonNull final String esimIccid, @NonNull final Integer isReport) {
    // Sets isReport on every row with the given esimIccid; if none match, the statement changes
    // nothing and no error is raised.
    final String _sql = "UPDATE thirdPartyEsim SET isReport = ? WHERE esimIccid = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Bind order follows the SQL: the new value is parameter 1 and the esimIccid filter is
        // parameter 2.
        int _argIndex = 1;
        if (isReport == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, isReport);
        }
        _argIndex = 2;
        if (esimIccid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, esimIccid);
        }
        // A single step() executes the UPDATE; it produces no rows, and the changed-row count is
        // not read.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateEnableTime(@NonNull final String esimIccid, @NonNull final Long enableTime) {
    // Same pattern as updateReport, writing enableTime for every row with the given esimIccid.
    final String _sql = "UPDATE thirdPartyEsim SET enableTime = ? WHERE esimIccid = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (enableTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          // The Long is unboxed straight into the 64-bit binding.
          _stmt.bindLong(_argIndex, enableTime);
        }
        _argIndex = 2;
        if (esimIccid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, esimIccid);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateEsimName(@NonNull final String esimIccid, @NonNull final String esimName) {
    // Renames every row with the given esimIccid; an unmatched id leaves the table as it was.
    final String _sql = "UPDATE thirdPartyEsim SET esimName = ? WHERE esimIccid = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (esimName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, esimName);
        }
        _argIndex = 2;
        if (esimIccid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, esimIccid);
        }
        // The UPDATE runs inside the writable transaction opened by performBlocking.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteByEsimIccid(@NonNull final String esimIccid) {
    // Removes every row with this esimIccid, unlike delete(), which matches on mid.
    final String _sql = "DELETE FROM thirdPartyEsim WHERE esimIccid = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (esimIccid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, esimIccid);
        }
        // One step() executes the DELETE; nothing reports how many rows went.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAllTable() {
    // With no WHERE clause, every row in thirdPartyEsim is removed in one statement.
    final String _sql = "DELETE FROM thirdPartyEsim";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The invalidation tracker sees this write, so queryLiveData observers receive an empty
        // list.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every column maps to Integer, Long or String, so no type converters are required and the
    // list is empty.
    return Collections.emptyList();
  }
}
