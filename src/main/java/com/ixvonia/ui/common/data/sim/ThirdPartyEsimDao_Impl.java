/*
 * Stores and reads rows of the thirdPartyEsim table through a Room database, mapping each row to
 * and from a ThirdPartyEsimBean with eight nullable columns. Writes go through one of two routes.
 * Inserts and deletes keyed by mid use the entity adapters built in the constructor. Changes
 * matched by esimIccid use shared reusable statements that are acquired, bound, executed and
 * released on each call. Every write runs inside a transaction that is marked successful only
 * after the statement returns, so an exception rolls it back. Reads run a SELECT once, or again on
 * each table invalidation for the LiveData query, and build a new bean per cursor row.
 */
package com.ixvonia.ui.common.data.sim;

import com.ixvonia.core.database.sim.ThirdPartyEsimBean;
import com.ixvonia.core.database.sim.ThirdPartyEsimDao;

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
 * Holds one database reference plus one adapter or reusable statement per write query, while each
 * read method acquires its own RoomSQLiteQuery per call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ThirdPartyEsimDao_Impl implements ThirdPartyEsimDao {
  // Owns the connection and transactions, and every adapter and statement below is bound to it in
  // the constructor.
  private final RoomDatabase __db;

  // Binds all eight bean properties in column order and serves both insert overloads.
  private final EntityInsertionAdapter<ThirdPartyEsimBean> __insertionAdapterOfThirdPartyEsimBean;

  // Matches rows only by mid, so the other properties of the passed bean play no part in which row
  // is deleted.
  private final EntityDeletionOrUpdateAdapter<ThirdPartyEsimBean> __deletionAdapterOfThirdPartyEsimBean;

  // Each of these statements is handed out by acquire and returned by release, so one compiled
  // statement can be reused across calls of the same method.
  private final SharedSQLiteStatement __preparedStmtOfUpdateReport;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEnableTime;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEsimName;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByEsimIccid;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTable;

  public ThirdPartyEsimDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfThirdPartyEsimBean = new EntityInsertionAdapter<ThirdPartyEsimBean>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint conflict such as a duplicate key makes the insert throw
        // instead of replacing the row, and the enclosing transaction then rolls back.
        return "INSERT OR ABORT INTO `thirdPartyEsim` (`mid`,`eid`,`iccid`,`esimIccid`,`isReport`,`enableTime`,`esimName`,`acCode`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ThirdPartyEsimBean value) {
        // Each nullable getter is checked so that a null property is stored as SQL NULL instead of
        // being unboxed, which would throw NullPointerException. Indices 1 to 8 must follow the
        // column order in the INSERT text.
        if (value.getMid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getMid());
        }
        if (value.getEid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEid());
        }
        if (value.getIccid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIccid());
        }
        if (value.getEsimIccid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEsimIccid());
        }
        if (value.isReport() == null) {
          stmt.bindNull(5);
        } else {
          // isReport is an Integer that bindLong widens to a long, and the cursor code reads it
          // back with getInt.
          stmt.bindLong(5, value.isReport());
        }
        if (value.getEnableTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getEnableTime());
        }
        if (value.getEsimName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEsimName());
        }
        if (value.getAcCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAcCode());
        }
      }
    };
    this.__deletionAdapterOfThirdPartyEsimBean = new EntityDeletionOrUpdateAdapter<ThirdPartyEsimBean>(__db) {
      @Override
      public String createQuery() {
        // If mid is null, the clause becomes mid = NULL, which SQL never treats as true, so that
        // bean deletes nothing.
        return "DELETE FROM `thirdPartyEsim` WHERE `mid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ThirdPartyEsimBean value) {
        if (value.getMid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getMid());
        }
      }
    };
    this.__preparedStmtOfUpdateReport = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new value and parameter 2 the esimIccid to match, and the update
        // methods bind in this order, not in their argument order.
        final String _query = "UPDATE thirdPartyEsim SET isReport = ? WHERE esimIccid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEnableTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE thirdPartyEsim SET enableTime = ? WHERE esimIccid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEsimName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE thirdPartyEsim SET esimName = ? WHERE esimIccid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByEsimIccid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row that has the given esimIccid, not only the first one.
        final String _query = "DELETE FROM thirdPartyEsim WHERE esimIccid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it empties the whole table in one statement.
        final String _query = "DELETE FROM thirdPartyEsim";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ThirdPartyEsimBean data) {
    // Room rejects this blocking call when it is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The transaction makes the insert commit or roll back as one unit, and endTransaction in
      // finally always closes it.
      __insertionAdapterOfThirdPartyEsimBean.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<ThirdPartyEsimBean> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction. If the third of five beans conflicts,
      // setTransactionSuccessful is skipped and the first two inserts roll back as well.
      __insertionAdapterOfThirdPartyEsimBean.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<ThirdPartyEsimBean> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the mid-based DELETE once per bean and drops the row count that handleMultiple
      // returns.
      __deletionAdapterOfThirdPartyEsimBean.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ThirdPartyEsimBean data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the mid-based DELETE for one bean, and a bean whose mid matches no row leaves the
      // table unchanged.
      __deletionAdapterOfThirdPartyEsimBean.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<ThirdPartyEsimBean> dataList) {
    // Wraps the interface's default updateAll body so that whatever it writes through this DAO
    // commits or rolls back together. Unlike the other writes, it makes no
    // assertNotSuspendingTransaction check.
    __db.beginTransaction();
    try {
      ThirdPartyEsimDao.DefaultImpls.updateAll(ThirdPartyEsimDao_Impl.this, dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.beginTransaction();
    try {
      // Runs the interface's default deleteAll body in one transaction, whereas deleteAllTable
      // clears the table directly with a single statement.
      ThirdPartyEsimDao.DefaultImpls.deleteAll(ThirdPartyEsimDao_Impl.this);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateReport(final String esimIccid, final Integer isReport) {
    __db.assertNotSuspendingTransaction();
    // The statement must be released after use, which the finally block below does whether or not
    // execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReport.acquire();
    int _argIndex = 1;
    // The new value fills parameter 1 because it comes first in the SQL, even though it is the
    // second method argument.
    if (isReport == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, isReport);
    }
    _argIndex = 2;
    // A null esimIccid binds NULL, and since esimIccid = NULL never matches, the update changes no
    // rows.
    if (esimIccid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, esimIccid);
    }
    // Binding happens before the transaction starts, and only execution runs inside it.
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so updating an unknown esimIccid passes silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release comes after endTransaction, so the statement goes back for reuse only once the
      // transaction is closed, even on failure.
      __preparedStmtOfUpdateReport.release(_stmt);
    }
  }

  @Override
  public void updateEnableTime(final String esimIccid, final Long enableTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEnableTime.acquire();
    int _argIndex = 1;
    if (enableTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, enableTime);
    }
    _argIndex = 2;
    if (esimIccid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, esimIccid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEnableTime.release(_stmt);
    }
  }

  @Override
  public void updateEsimName(final String esimIccid, final String esimName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEsimName.acquire();
    int _argIndex = 1;
    if (esimName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, esimName);
    }
    _argIndex = 2;
    if (esimIccid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, esimIccid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEsimName.release(_stmt);
    }
  }

  @Override
  public void deleteByEsimIccid(final String esimIccid) {
    __db.assertNotSuspendingTransaction();
    // Parameter 1 is the only one and holds the esimIccid match, so a null argument deletes
    // nothing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByEsimIccid.acquire();
    int _argIndex = 1;
    if (esimIccid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, esimIccid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByEsimIccid.release(_stmt);
    }
  }

  @Override
  public void deleteAllTable() {
    __db.assertNotSuspendingTransaction();
    // No parameters need binding, so the acquired statement is executed unchanged.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllTable.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ThirdPartyEsimBean>> queryLiveData() {
    final String _sql = "SELECT * FROM thirdPartyEsim";
    // The query takes zero arguments and is kept for as long as the callable lives, because call
    // runs once per invalidation and must reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"thirdPartyEsim"}, false, new Callable<List<ThirdPartyEsimBean>>() {
      @Override
      public List<ThirdPartyEsimBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name on every run, and a missing column throws
          // instead of reading the wrong index.
          final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
          final int _cursorIndexOfEid = CursorUtil.getColumnIndexOrThrow(_cursor, "eid");
          final int _cursorIndexOfIccid = CursorUtil.getColumnIndexOrThrow(_cursor, "iccid");
          final int _cursorIndexOfEsimIccid = CursorUtil.getColumnIndexOrThrow(_cursor, "esimIccid");
          final int _cursorIndexOfIsReport = CursorUtil.getColumnIndexOrThrow(_cursor, "isReport");
          final int _cursorIndexOfEnableTime = CursorUtil.getColumnIndexOrThrow(_cursor, "enableTime");
          final int _cursorIndexOfEsimName = CursorUtil.getColumnIndexOrThrow(_cursor, "esimName");
          final int _cursorIndexOfAcCode = CursorUtil.getColumnIndexOrThrow(_cursor, "acCode");
          // getCount only sizes the list, so an empty table yields an empty list, never null.
          final List<ThirdPartyEsimBean> _result = new ArrayList<ThirdPartyEsimBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ThirdPartyEsimBean _item;
            final Integer _tmpMid;
            // The isNull check keeps SQL NULL as a Java null, because getInt alone would turn it
            // into 0.
            if (_cursor.isNull(_cursorIndexOfMid)) {
              _tmpMid = null;
            } else {
              _tmpMid = _cursor.getInt(_cursorIndexOfMid);
            }
            final String _tmpEid;
            if (_cursor.isNull(_cursorIndexOfEid)) {
              _tmpEid = null;
            } else {
              _tmpEid = _cursor.getString(_cursorIndexOfEid);
            }
            final String _tmpIccid;
            if (_cursor.isNull(_cursorIndexOfIccid)) {
              _tmpIccid = null;
            } else {
              _tmpIccid = _cursor.getString(_cursorIndexOfIccid);
            }
            final String _tmpEsimIccid;
            if (_cursor.isNull(_cursorIndexOfEsimIccid)) {
              _tmpEsimIccid = null;
            } else {
              _tmpEsimIccid = _cursor.getString(_cursorIndexOfEsimIccid);
            }
            final Integer _tmpIsReport;
            if (_cursor.isNull(_cursorIndexOfIsReport)) {
              _tmpIsReport = null;
            } else {
              _tmpIsReport = _cursor.getInt(_cursorIndexOfIsReport);
            }
            final Long _tmpEnableTime;
            if (_cursor.isNull(_cursorIndexOfEnableTime)) {
              _tmpEnableTime = null;
            } else {
              _tmpEnableTime = _cursor.getLong(_cursorIndexOfEnableTime);
            }
            final String _tmpEsimName;
            if (_cursor.isNull(_cursorIndexOfEsimName)) {
              _tmpEsimName = null;
            } else {
              _tmpEsimName = _cursor.getString(_cursorIndexOfEsimName);
            }
            final String _tmpAcCode;
            if (_cursor.isNull(_cursorIndexOfAcCode)) {
              _tmpAcCode = null;
            } else {
              _tmpAcCode = _cursor.getString(_cursorIndexOfAcCode);
            }
            // The arguments follow the bean constructor's order, which matches the INSERT column
            // order: mid, eid, iccid, esimIccid, isReport, enableTime, esimName, acCode.
            _item = new ThirdPartyEsimBean(_tmpMid,_tmpEid,_tmpIccid,_tmpEsimIccid,_tmpIsReport,_tmpEnableTime,_tmpEsimName,_tmpAcCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if a column lookup throws, so each run leaves
          // no open cursor behind.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when the callable is finalized, because every
        // recomputation before that reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public List<ThirdPartyEsimBean> queryAll() {
    final String _sql = "SELECT * FROM thirdPartyEsim";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Uses the same name lookup and null-preserving row mapping as queryLiveData, so both return
      // equal beans for the same row.
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfEid = CursorUtil.getColumnIndexOrThrow(_cursor, "eid");
      final int _cursorIndexOfIccid = CursorUtil.getColumnIndexOrThrow(_cursor, "iccid");
      final int _cursorIndexOfEsimIccid = CursorUtil.getColumnIndexOrThrow(_cursor, "esimIccid");
      final int _cursorIndexOfIsReport = CursorUtil.getColumnIndexOrThrow(_cursor, "isReport");
      final int _cursorIndexOfEnableTime = CursorUtil.getColumnIndexOrThrow(_cursor, "enableTime");
      final int _cursorIndexOfEsimName = CursorUtil.getColumnIndexOrThrow(_cursor, "esimName");
      final int _cursorIndexOfAcCode = CursorUtil.getColumnIndexOrThrow(_cursor, "acCode");
      final List<ThirdPartyEsimBean> _result = new ArrayList<ThirdPartyEsimBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ThirdPartyEsimBean _item;
        final Integer _tmpMid;
        if (_cursor.isNull(_cursorIndexOfMid)) {
          _tmpMid = null;
        } else {
          _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        }
        final String _tmpEid;
        if (_cursor.isNull(_cursorIndexOfEid)) {
          _tmpEid = null;
        } else {
          _tmpEid = _cursor.getString(_cursorIndexOfEid);
        }
        final String _tmpIccid;
        if (_cursor.isNull(_cursorIndexOfIccid)) {
          _tmpIccid = null;
        } else {
          _tmpIccid = _cursor.getString(_cursorIndexOfIccid);
        }
        final String _tmpEsimIccid;
        if (_cursor.isNull(_cursorIndexOfEsimIccid)) {
          _tmpEsimIccid = null;
        } else {
          _tmpEsimIccid = _cursor.getString(_cursorIndexOfEsimIccid);
        }
        final Integer _tmpIsReport;
        if (_cursor.isNull(_cursorIndexOfIsReport)) {
          _tmpIsReport = null;
        } else {
          _tmpIsReport = _cursor.getInt(_cursorIndexOfIsReport);
        }
        final Long _tmpEnableTime;
        if (_cursor.isNull(_cursorIndexOfEnableTime)) {
          _tmpEnableTime = null;
        } else {
          _tmpEnableTime = _cursor.getLong(_cursorIndexOfEnableTime);
        }
        final String _tmpEsimName;
        if (_cursor.isNull(_cursorIndexOfEsimName)) {
          _tmpEsimName = null;
        } else {
          _tmpEsimName = _cursor.getString(_cursorIndexOfEsimName);
        }
        final String _tmpAcCode;
        if (_cursor.isNull(_cursorIndexOfAcCode)) {
          _tmpAcCode = null;
        } else {
          _tmpAcCode = _cursor.getString(_cursorIndexOfAcCode);
        }
        // Each row becomes a new bean, so changes made to the returned objects do not reach the
        // database.
        _item = new ThirdPartyEsimBean(_tmpMid,_tmpEid,_tmpIccid,_tmpEsimIccid,_tmpIsReport,_tmpEnableTime,_tmpEsimName,_tmpAcCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Both the cursor and the pooled query are released in finally, so a failed read still
      // returns the query to the pool.
      _statement.release();
    }
  }

  @Override
  public List<ThirdPartyEsimBean> queryByEsimIccid(final String esimIccid) {
    final String _sql = "SELECT * FROM thirdPartyEsim WHERE esimIccid = ?";
    // The second argument, 1, is the number of bind parameters and matches the single placeholder
    // in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (esimIccid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, esimIccid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfEid = CursorUtil.getColumnIndexOrThrow(_cursor, "eid");
      final int _cursorIndexOfIccid = CursorUtil.getColumnIndexOrThrow(_cursor, "iccid");
      final int _cursorIndexOfEsimIccid = CursorUtil.getColumnIndexOrThrow(_cursor, "esimIccid");
      final int _cursorIndexOfIsReport = CursorUtil.getColumnIndexOrThrow(_cursor, "isReport");
      final int _cursorIndexOfEnableTime = CursorUtil.getColumnIndexOrThrow(_cursor, "enableTime");
      final int _cursorIndexOfEsimName = CursorUtil.getColumnIndexOrThrow(_cursor, "esimName");
      final int _cursorIndexOfAcCode = CursorUtil.getColumnIndexOrThrow(_cursor, "acCode");
      final List<ThirdPartyEsimBean> _result = new ArrayList<ThirdPartyEsimBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ThirdPartyEsimBean _item;
        final Integer _tmpMid;
        if (_cursor.isNull(_cursorIndexOfMid)) {
          _tmpMid = null;
        } else {
          _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        }
        final String _tmpEid;
        if (_cursor.isNull(_cursorIndexOfEid)) {
          _tmpEid = null;
        } else {
          _tmpEid = _cursor.getString(_cursorIndexOfEid);
        }
        final String _tmpIccid;
        if (_cursor.isNull(_cursorIndexOfIccid)) {
          _tmpIccid = null;
        } else {
          _tmpIccid = _cursor.getString(_cursorIndexOfIccid);
        }
        final String _tmpEsimIccid;
        if (_cursor.isNull(_cursorIndexOfEsimIccid)) {
          _tmpEsimIccid = null;
        } else {
          _tmpEsimIccid = _cursor.getString(_cursorIndexOfEsimIccid);
        }
        final Integer _tmpIsReport;
        if (_cursor.isNull(_cursorIndexOfIsReport)) {
          _tmpIsReport = null;
        } else {
          _tmpIsReport = _cursor.getInt(_cursorIndexOfIsReport);
        }
        final Long _tmpEnableTime;
        if (_cursor.isNull(_cursorIndexOfEnableTime)) {
          _tmpEnableTime = null;
        } else {
          _tmpEnableTime = _cursor.getLong(_cursorIndexOfEnableTime);
        }
        final String _tmpEsimName;
        if (_cursor.isNull(_cursorIndexOfEsimName)) {
          _tmpEsimName = null;
        } else {
          _tmpEsimName = _cursor.getString(_cursorIndexOfEsimName);
        }
        final String _tmpAcCode;
        if (_cursor.isNull(_cursorIndexOfAcCode)) {
          _tmpAcCode = null;
        } else {
          _tmpAcCode = _cursor.getString(_cursorIndexOfAcCode);
        }
        _item = new ThirdPartyEsimBean(_tmpMid,_tmpEid,_tmpIccid,_tmpEsimIccid,_tmpIsReport,_tmpEnableTime,_tmpEsimName,_tmpAcCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps to Integer, Long or String, which need no type
  // converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
