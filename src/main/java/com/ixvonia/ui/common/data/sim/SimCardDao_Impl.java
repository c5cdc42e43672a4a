/*
 * Stores and reads SimCardBean rows in the simCard table through a RoomDatabase, implementing
 * SimCardDao. The constructor builds five reusable statement holders: two insert adapters that
 * differ only in conflict policy (ABORT or REPLACE), a delete-by-mid adapter, and two shared
 * delete statements. Every write method wraps its work in a transaction that commits only if
 * setTransactionSuccessful runs before endTransaction, so a thrown exception rolls the work back.
 * Reads map all ten columns of a SELECT * into SimCardBean objects, either once (queryAll) or as
 * LiveData that re-runs the query whenever simCard is invalidated.
 */
package com.ixvonia.ui.common.data.sim;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class SimCardDao_Impl implements SimCardDao {
  // Database that every adapter and shared statement is bound to; it also supplies the
  // transactions and the invalidation tracker behind queryLiveData.
  private final RoomDatabase __db;

  // INSERT OR ABORT adapter used by both insert overloads: a row that breaks a table constraint
  // throws, setTransactionSuccessful is skipped and the enclosing transaction rolls back.
  private final EntityInsertionAdapter<SimCardBean> __insertionAdapterOfSimCardBean;

  // INSERT OR REPLACE adapter used only by insertOrUpdate: a conflicting existing row is removed
  // and the new one written instead of throwing.
  private final EntityInsertionAdapter<SimCardBean> __insertionAdapterOfSimCardBean_1;

  // Deletes by mid only; the other nine fields of the bean passed in play no part in which row
  // goes.
  private final EntityDeletionOrUpdateAdapter<SimCardBean> __deletionAdapterOfSimCardBean;

  // Shared statement reused across calls; each acquire must be paired with a release, which
  // deleteByIccid does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByIccid;

  // Same acquire/release pairing as the iccid statement, used by deleteAllTable to clear the table
  // with no WHERE clause.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTable;

  public SimCardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSimCardBean = new EntityInsertionAdapter<SimCardBean>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind indexes 1 to 10 used in bind below; adding or
        // reordering a column means changing both together.
        return "INSERT OR ABORT INTO `simCard` (`mid`,`iccid`,`expireTime`,`expired`,`stkSimType`,`eid`,`stkInUseStatus`,`btName`,`pin`,`rootKey`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SimCardBean value) {
        if (value.getMid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getMid());
        }
        if (value.getIccid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIccid());
        }
        if (value.getExpireTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getExpireTime());
        }
        // The Boolean expired is stored as an integer: true becomes 1, false becomes 0 and null
        // stays NULL, which the read path turns back into null.
        final Integer _tmp;
        if (value.getExpired() == null) {
          _tmp = null;
        } else {
          _tmp = value.getExpired() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getStkSimType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getStkSimType());
        }
        if (value.getEid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEid());
        }
        if (value.getStkInUseStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getStkInUseStatus());
        }
        if (value.getBtName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBtName());
        }
        if (value.getPin() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPin());
        }
        if (value.getRootKey() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRootKey());
        }
      }
    };
    // Binds exactly as the ABORT adapter does; only the conflict clause in createQuery differs, so
    // a change to one bind must be copied to the other.
    this.__insertionAdapterOfSimCardBean_1 = new EntityInsertionAdapter<SimCardBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `simCard` (`mid`,`iccid`,`expireTime`,`expired`,`stkSimType`,`eid`,`stkInUseStatus`,`btName`,`pin`,`rootKey`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SimCardBean value) {
        if (value.getMid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getMid());
        }
        if (value.getIccid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIccid());
        }
        if (value.getExpireTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getExpireTime());
        }
        final Integer _tmp;
        if (value.getExpired() == null) {
          _tmp = null;
        } else {
          _tmp = value.getExpired() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getStkSimType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getStkSimType());
        }
        if (value.getEid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEid());
        }
        if (value.getStkInUseStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getStkInUseStatus());
        }
        if (value.getBtName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBtName());
        }
        if (value.getPin() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPin());
        }
        if (value.getRootKey() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRootKey());
        }
      }
    };
    this.__deletionAdapterOfSimCardBean = new EntityDeletionOrUpdateAdapter<SimCardBean>(__db) {
      @Override
      public String createQuery() {
        // With a null mid the comparison mid = NULL is never true in SQL, so such a bean deletes
        // nothing.
        return "DELETE FROM `simCard` WHERE `mid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SimCardBean value) {
        if (value.getMid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getMid());
        }
      }
    };
    this.__preparedStmtOfDeleteByIccid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null iccid is bound as NULL, and iccid = NULL matches no row, so deleteByIccid(null)
        // removes nothing.
        final String _query = "DELETE FROM simCard WHERE iccid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM simCard";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SimCardBean data) {
    // Room's check rejects calls made from within a suspending (coroutine) transaction before any
    // write begins.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts one row; a conflict throws out of this line, so the finally block ends the
      // transaction without marking it successful.
      __insertionAdapterOfSimCardBean.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<SimCardBean> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the list in order inside one transaction, so a failure on any element undoes the
      // rows already inserted in this call.
      __insertionAdapterOfSimCardBean.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final List<SimCardBean> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is written with REPLACE, so a list holding two beans that conflict leaves
      // only the later one stored.
      __insertionAdapterOfSimCardBean_1.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<SimCardBean> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete-by-mid statement once per element inside this single
      // transaction.
      __deletionAdapterOfSimCardBean.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SimCardBean data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the row whose mid matches the bean; a missing row is not an error.
      __deletionAdapterOfSimCardBean.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllSimCard(final List<SimCardBean> users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same delete-by-mid batch as deleteAll(List), run in its own transaction.
      __deletionAdapterOfSimCardBean.handleMultiple(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<SimCardBean> dataList) {
    // Opens the transaction before delegating, so every statement the interface's default body
    // issues commits or rolls back together; DAO methods it calls open nested transactions that
    // join this one.
    __db.beginTransaction();
    try {
      SimCardDao.DefaultImpls.updateAll(SimCardDao_Impl.this, dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllAndInsert(final List<SimCardBean> values) {
    __db.beginTransaction();
    try {
      // The whole default body runs in this one transaction, so if a later step throws, earlier
      // deletions inside it are rolled back too.
      SimCardDao.DefaultImpls.deleteAllAndInsert(SimCardDao_Impl.this, values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.beginTransaction();
    try {
      // As with the other delegating methods, the outer transaction decides whether the default
      // body's changes are kept.
      SimCardDao.DefaultImpls.deleteAll(SimCardDao_Impl.this);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByIccid(final String iccid) {
    __db.assertNotSuspendingTransaction();
    // Acquires the shared statement before binding; the release in finally returns it for reuse
    // even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIccid.acquire();
    if (iccid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, iccid);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows returned here is discarded; callers cannot tell whether any row
      // matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByIccid.release(_stmt);
    }
  }

  @Override
  public void deleteAllTable() {
    __db.assertNotSuspendingTransaction();
    // Clears the whole table in a transaction so observers of simCard are notified once for the
    // write.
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
  public LiveData<List<SimCardBean>> queryLiveData() {
    final String _sql = "SELECT * FROM simCard";
    // Zero bind arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Builds LiveData that runs the callable when observed and again after any write to simCard
    // invalidates it; the false flag means each run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"simCard"}, false, new Callable<List<SimCardBean>>() {
      @Override
      public List<SimCardBean> call() throws Exception {
        // Runs the query with no cursor copying and no cancellation signal; each LiveData refresh
        // opens a fresh cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once per query rather than per row; a missing column
          // throws here instead of returning -1.
          final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
          final int _cursorIndexOfIccid = CursorUtil.getColumnIndexOrThrow(_cursor, "iccid");
          final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
          final int _cursorIndexOfExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "expired");
          final int _cursorIndexOfStkSimType = CursorUtil.getColumnIndexOrThrow(_cursor, "stkSimType");
          final int _cursorIndexOfEid = CursorUtil.getColumnIndexOrThrow(_cursor, "eid");
          final int _cursorIndexOfStkInUseStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "stkInUseStatus");
          final int _cursorIndexOfBtName = CursorUtil.getColumnIndexOrThrow(_cursor, "btName");
          final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
          final int _cursorIndexOfRootKey = CursorUtil.getColumnIndexOrThrow(_cursor, "rootKey");
          // Capacity comes from the row count; an empty table yields an empty list, never null.
          final List<SimCardBean> _result = new ArrayList<SimCardBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SimCardBean _item;
            final Integer _tmpMid;
            if (_cursor.isNull(_cursorIndexOfMid)) {
              _tmpMid = null;
            } else {
              // mid is read with getInt and boxed, matching the Integer mid the bean's constructor
              // takes.
              _tmpMid = _cursor.getInt(_cursorIndexOfMid);
            }
            final String _tmpIccid;
            if (_cursor.isNull(_cursorIndexOfIccid)) {
              _tmpIccid = null;
            } else {
              _tmpIccid = _cursor.getString(_cursorIndexOfIccid);
            }
            final Long _tmpExpireTime;
            if (_cursor.isNull(_cursorIndexOfExpireTime)) {
              _tmpExpireTime = null;
            } else {
              _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
            }
            final Boolean _tmpExpired;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfExpired)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfExpired);
            }
            if (_tmp == null) {
              _tmpExpired = null;
            } else {
              // Any nonzero stored value reads as true, so 1 and 2 both give true while 0 gives
              // false.
              _tmpExpired = _tmp != 0;
            }
            final Integer _tmpStkSimType;
            if (_cursor.isNull(_cursorIndexOfStkSimType)) {
              _tmpStkSimType = null;
            } else {
              _tmpStkSimType = _cursor.getInt(_cursorIndexOfStkSimType);
            }
            final String _tmpEid;
            if (_cursor.isNull(_cursorIndexOfEid)) {
              _tmpEid = null;
            } else {
              _tmpEid = _cursor.getString(_cursorIndexOfEid);
            }
            final Integer _tmpStkInUseStatus;
            if (_cursor.isNull(_cursorIndexOfStkInUseStatus)) {
              _tmpStkInUseStatus = null;
            } else {
              _tmpStkInUseStatus = _cursor.getInt(_cursorIndexOfStkInUseStatus);
            }
            final String _tmpBtName;
            if (_cursor.isNull(_cursorIndexOfBtName)) {
              _tmpBtName = null;
            } else {
              _tmpBtName = _cursor.getString(_cursorIndexOfBtName);
            }
            final String _tmpPin;
            if (_cursor.isNull(_cursorIndexOfPin)) {
              _tmpPin = null;
            } else {
              _tmpPin = _cursor.getString(_cursorIndexOfPin);
            }
            final String _tmpRootKey;
            if (_cursor.isNull(_cursorIndexOfRootKey)) {
              _tmpRootKey = null;
            } else {
              _tmpRootKey = _cursor.getString(_cursorIndexOfRootKey);
            }
            // Arguments must follow the constructor's order, which matches the column order of the
            // insert queries.
            _item = new SimCardBean(_tmpMid,_tmpIccid,_tmpExpireTime,_tmpExpired,_tmpStkSimType,_tmpEid,_tmpStkInUseStatus,_tmpBtName,_tmpPin,_tmpRootKey);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, but the statement stays alive because the
          // LiveData may run the callable again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is handed back only when this callable is garbage collected, since
        // its lifetime follows the LiveData.
        _statement.release();
      }
    });
  }

  @Override
  public List<SimCardBean> queryAll() {
    final String _sql = "SELECT * FROM simCard";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The check comes after acquiring the statement but before the query, so a rejected call never
    // opens a cursor.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfIccid = CursorUtil.getColumnIndexOrThrow(_cursor, "iccid");
      final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
      final int _cursorIndexOfExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "expired");
      final int _cursorIndexOfStkSimType = CursorUtil.getColumnIndexOrThrow(_cursor, "stkSimType");
      final int _cursorIndexOfEid = CursorUtil.getColumnIndexOrThrow(_cursor, "eid");
      final int _cursorIndexOfStkInUseStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "stkInUseStatus");
      final int _cursorIndexOfBtName = CursorUtil.getColumnIndexOrThrow(_cursor, "btName");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfRootKey = CursorUtil.getColumnIndexOrThrow(_cursor, "rootKey");
      // Capacity comes from the row count; an empty table yields an empty list, never null.
      final List<SimCardBean> _result = new ArrayList<SimCardBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SimCardBean _item;
        final Integer _tmpMid;
        if (_cursor.isNull(_cursorIndexOfMid)) {
          _tmpMid = null;
        } else {
          _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        }
        final String _tmpIccid;
        if (_cursor.isNull(_cursorIndexOfIccid)) {
          _tmpIccid = null;
        } else {
          _tmpIccid = _cursor.getString(_cursorIndexOfIccid);
        }
        final Long _tmpExpireTime;
        if (_cursor.isNull(_cursorIndexOfExpireTime)) {
          _tmpExpireTime = null;
        } else {
          _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
        }
        final Boolean _tmpExpired;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfExpired)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfExpired);
        }
        if (_tmp == null) {
          _tmpExpired = null;
        } else {
          // Any nonzero stored value reads as true, matching the read path in queryLiveData.
          _tmpExpired = _tmp != 0;
        }
        final Integer _tmpStkSimType;
        if (_cursor.isNull(_cursorIndexOfStkSimType)) {
          _tmpStkSimType = null;
        } else {
          _tmpStkSimType = _cursor.getInt(_cursorIndexOfStkSimType);
        }
        final String _tmpEid;
        if (_cursor.isNull(_cursorIndexOfEid)) {
          _tmpEid = null;
        } else {
          _tmpEid = _cursor.getString(_cursorIndexOfEid);
        }
        final Integer _tmpStkInUseStatus;
        if (_cursor.isNull(_cursorIndexOfStkInUseStatus)) {
          _tmpStkInUseStatus = null;
        } else {
          _tmpStkInUseStatus = _cursor.getInt(_cursorIndexOfStkInUseStatus);
        }
        final String _tmpBtName;
        if (_cursor.isNull(_cursorIndexOfBtName)) {
          _tmpBtName = null;
        } else {
          _tmpBtName = _cursor.getString(_cursorIndexOfBtName);
        }
        final String _tmpPin;
        if (_cursor.isNull(_cursorIndexOfPin)) {
          _tmpPin = null;
        } else {
          _tmpPin = _cursor.getString(_cursorIndexOfPin);
        }
        final String _tmpRootKey;
        if (_cursor.isNull(_cursorIndexOfRootKey)) {
          _tmpRootKey = null;
        } else {
          _tmpRootKey = _cursor.getString(_cursorIndexOfRootKey);
        }
        // Builds the bean with nulls kept as nulls, so a NULL column never turns into 0 or an
        // empty string.
        _item = new SimCardBean(_tmpMid,_tmpIccid,_tmpExpireTime,_tmpExpired,_tmpStkSimType,_tmpEid,_tmpStkInUseStatus,_tmpBtName,_tmpPin,_tmpRootKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and then releases the statement, since a one-shot query has no further
      // use for either.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps to Integer, Long, Boolean or String and is
  // converted inline above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
