/*
 * Stores and reads SimPacketBean records in the SQLite table simPacket through a Room
 * RoomDatabase. Writes go through an insertion adapter, a delete-by-mid adapter or reusable shared
 * DELETE statements, and each runs in its own transaction. Reads map every cursor row back into a
 * SimPacketBean by looking up columns by name. Rows count as "expired" or "valid" by comparing
 * status to EXPIRED without regard to case, and both the filtered queries and the iccid-scoped
 * deletes use that split. The composite update and bulk-delete methods run the interface's default
 * bodies against this same instance inside one outer transaction, so their steps commit or roll
 * back together.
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

/**
 * Room DAO for simPacket; every public method opens and closes its own transaction on the shared
 * database, so callers need no transaction of their own.
 */
public final class SimPacketDao_Impl implements SimPacketDao {
  /**
   * Database that owns the connection, the transactions and the invalidation tracker used by all
   * statements and the LiveData query below.
   */
  private final RoomDatabase __db;

  /**
   * Writes all twelve columns of one bean per row; it is reused for single inserts and list
   * inserts.
   */
  private final EntityInsertionAdapter<SimPacketBean> insertionAdapter;

  /**
   * Deletes by primary key mid only, so every other field of the passed bean is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<SimPacketBean> deletionAdapter;

  /**
   * Compiled once and handed out through acquire/release, so repeated deletes by iccid reuse the
   * same prepared statement.
   */
  private final SharedSQLiteStatement deleteByIccidStatement;

  /**
   * Removes only the non-expired rows of one iccid, using the same case-insensitive status test as
   * queryAllValidPacket.
   */
  private final SharedSQLiteStatement deleteValidPacketByIccidStatement;

  private final SharedSQLiteStatement deleteExpiredPacketByIccidStatement;

  /**
   * Unfiltered delete that empties the whole table while keeping its schema.
   */
  private final SharedSQLiteStatement deleteAllTableStatement;

  /**
   * All adapters and shared statements are bound to the same database, so their writes share its
   * transactions and its table-invalidation notifications.
   */
  public SimPacketDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<SimPacketBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as a duplicate mid, fail the statement with
        // an exception instead of replacing the row. The twelve placeholders are filled by
        // position in bind, so this column order and the bind indexes must change together.
        return "INSERT OR ABORT INTO `simPacket` (`mid`,`customerId`,`goodsId`,`goodsName`,`status`,`createTime`,`effectiveTime`,`expiryTime`,`iccid`,`relationId`,`simRoute`,`esimIccid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SimPacketBean value) {
        // Each nullable field is bound as SQL NULL when absent rather than as 0 or an empty
        // string, so reads return null for it again.
        if (value.getMid() == null) {
          stmt.bindNull(1);
        } else {
          // mid is read back with getInt in the queries, so a value bound here only survives a
          // round trip intact if it fits in an int.
          stmt.bindLong(1, value.getMid());
        }
        if (value.getCustomerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCustomerId());
        }
        if (value.getGoodsId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGoodsId());
        }
        if (value.getGoodsName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGoodsName());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStatus());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCreateTime());
        }
        if (value.getEffectiveTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getEffectiveTime());
        }
        if (value.getExpiryTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getExpiryTime());
        }
        if (value.getIccid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIccid());
        }
        if (value.getRelationId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRelationId());
        }
        if (value.getSimRoute() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSimRoute());
        }
        if (value.getEsimIccid() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEsimIccid());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<SimPacketBean>(__db) {
      @Override
      public String createQuery() {
        // Only mid is bound. A bean whose mid is null binds NULL, and `mid = NULL` is never true
        // in SQL, so such a delete removes no row.
        return "DELETE FROM `simPacket` WHERE `mid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SimPacketBean value) {
        if (value.getMid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getMid());
        }
      }
    };
    this.deleteByIccidStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null iccid is bound as NULL, and `iccid = NULL` matches nothing, so
        // deleteByIccid(null) deletes no rows, not even rows whose iccid is NULL.
        final String _query = "DELETE FROM simPacket WHERE iccid = ?";
        return _query;
      }
    };
    this.deleteValidPacketByIccidStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LOWER on both sides makes the match case-insensitive: a status of "Expired" or "EXPIRED"
        // is kept, while "ACTIVE" is deleted. A row with a NULL status makes the comparison NULL,
        // so it is not deleted here either.
        final String _query = "DELETE FROM simPacket WHERE iccid = ? AND LOWER(status) != LOWER('EXPIRED')";
        return _query;
      }
    };
    this.deleteExpiredPacketByIccidStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // In SQLite `==` is the same as `=`. This deletes exactly the rows of the iccid whose
        // status equals "expired" in any letter case. NULL-status rows match neither this
        // statement nor the valid-packet one.
        final String _query = "DELETE FROM simPacket WHERE iccid = ? AND LOWER(status) == LOWER('EXPIRED')";
        return _query;
      }
    };
    this.deleteAllTableStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row goes, including rows with a NULL status or iccid that
        // the filtered deletes cannot reach.
        final String _query = "DELETE FROM simPacket";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SimPacketBean data) {
    // Room's check that no coroutine-based (suspending) transaction is running on this thread; it
    // throws before any write is attempted.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
      // rolls the row back.
      insertionAdapter.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<SimPacketBean> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      insertionAdapter.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SimPacketBean data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle deletes by the bean's mid through deletionAdapter and ignores the rest of the bean.
      deletionAdapter.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<SimPacketBean> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each bean by mid inside one transaction, so a failure part way through leaves the
      // table unchanged. Beans with a null mid match no row and are skipped silently.
      deletionAdapter.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAllValidPacket(final List<SimPacketBean> dataList) {
    // The outer transaction wraps the interface's default body, so whatever that body writes
    // through this DAO commits together or, if anything throws, rolls back together.
    __db.beginTransaction();
    try {
      // Passing this DAO instance means the default body's calls come back to the methods of this
      // class and so join the open transaction.
      SimPacketDao.DefaultImpls.updateAllValidPacket(SimPacketDao_Impl.this, dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAllExpiredPacket(final List<SimPacketBean> dataList) {
    __db.beginTransaction();
    try {
      // Same pattern as updateAllValidPacket, but for the expired set; an exception from the
      // default body skips setTransactionSuccessful and undoes its partial work.
      SimPacketDao.DefaultImpls.updateAllExpiredPacket(SimPacketDao_Impl.this, dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateExpiredPacketByIccid(final String iccid, final List<SimPacketBean> dataList) {
    __db.beginTransaction();
    try {
      // iccid and the list are passed through unchanged; any null handling is up to the default
      // body.
      SimPacketDao.DefaultImpls.updateExpiredPacketByIccid(SimPacketDao_Impl.this, iccid, dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateValidPacketByIccid(final String iccid, final List<SimPacketBean> dataList) {
    __db.beginTransaction();
    try {
      // The whole per-iccid replacement of valid packets runs as one unit under this transaction.
      SimPacketDao.DefaultImpls.updateValidPacketByIccid(SimPacketDao_Impl.this, iccid, dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllValidPacket() {
    __db.beginTransaction();
    try {
      // Delegates to the interface's default body; this method adds only the transaction around
      // it.
      SimPacketDao.DefaultImpls.deleteAllValidPacket(SimPacketDao_Impl.this);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllExpiredPacket() {
    __db.beginTransaction();
    try {
      // The expired rows are removed by the interface's default body inside this transaction, so
      // the delete is all-or-nothing.
      SimPacketDao.DefaultImpls.deleteAllExpiredPacket(SimPacketDao_Impl.this);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByIccid(final String iccid) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; it must be returned through release in
    // finally, even on failure, so the next call can reuse it.
    final SupportSQLiteStatement _stmt = deleteByIccidStatement.acquire();
    int _argIndex = 1;
    // The argument is bound before the transaction starts; binding only fills the placeholder and
    // does not touch the table.
    if (iccid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, iccid);
    }
    // Even this single DELETE runs in a transaction, so it commits on its own or rolls back
    // completely when it fails.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement goes back to the shared pool only once
      // the write has been committed or rolled back.
      deleteByIccidStatement.release(_stmt);
    }
  }

  @Override
  public void deleteValidPacketByIccid(final String iccid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteValidPacketByIccidStatement.acquire();
    int _argIndex = 1;
    if (iccid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, iccid);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but that count is discarded here,
      // so callers cannot tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      deleteValidPacketByIccidStatement.release(_stmt);
    }
  }

  @Override
  public void deleteExpiredPacketByIccid(final String iccid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteExpiredPacketByIccidStatement.acquire();
    int _argIndex = 1;
    if (iccid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, iccid);
    }
    __db.beginTransaction();
    try {
      // Removes only the expired rows of the bound iccid; other iccids and that iccid's valid rows
      // are left in place.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      deleteExpiredPacketByIccidStatement.release(_stmt);
    }
  }

  @Override
  public void deleteAllTable() {
    __db.assertNotSuspendingTransaction();
    // No arguments to bind, because the statement deletes every row in the table.
    final SupportSQLiteStatement _stmt = deleteAllTableStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      deleteAllTableStatement.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SimPacketBean>> queryLiveData() {
    // Returns every row with no filter, including rows whose status is NULL.
    final String _sql = "SELECT * FROM simPacket";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs the callable each time the "simPacket" table is invalidated by a write through
    // this database. The false flag means the query is not wrapped in a transaction. The LiveData
    // is filled on Room's query executor, not on the calling thread.
    return __db.getInvalidationTracker().createLiveData(new String[]{"simPacket"}, false, new Callable<List<SimPacketBean>>() {
      @Override
      public List<SimPacketBean> call() throws Exception {
        // Runs the same RoomSQLiteQuery on each refresh. The statement is not released here,
        // because later invalidations still need it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are resolved by name rather than by position, so SELECT * works in any column
          // order. A missing column throws IllegalArgumentException instead of yielding wrong
          // values.
          final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
          final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsId");
          final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsName");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfEffectiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveTime");
          final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryTime");
          final int _cursorIndexOfIccid = CursorUtil.getColumnIndexOrThrow(_cursor, "iccid");
          final int _cursorIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "relationId");
          final int _cursorIndexOfSimRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "simRoute");
          final int _cursorIndexOfEsimIccid = CursorUtil.getColumnIndexOrThrow(_cursor, "esimIccid");
          // Sized from getCount so the list does not have to grow while rows are added; an empty
          // table gives an empty list, never null.
          final List<SimPacketBean> _result = new ArrayList<SimPacketBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SimPacketBean _item;
            final Integer _tmpMid;
            // The isNull check keeps a NULL column as a null field; getInt alone would turn NULL
            // into 0.
            if (_cursor.isNull(_cursorIndexOfMid)) {
              _tmpMid = null;
            } else {
              _tmpMid = _cursor.getInt(_cursorIndexOfMid);
            }
            final String _tmpCustomerId;
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomerId = null;
            } else {
              _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
            }
            final String _tmpGoodsId;
            if (_cursor.isNull(_cursorIndexOfGoodsId)) {
              _tmpGoodsId = null;
            } else {
              _tmpGoodsId = _cursor.getString(_cursorIndexOfGoodsId);
            }
            final String _tmpGoodsName;
            if (_cursor.isNull(_cursorIndexOfGoodsName)) {
              _tmpGoodsName = null;
            } else {
              _tmpGoodsName = _cursor.getString(_cursorIndexOfGoodsName);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final Long _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            final Long _tmpEffectiveTime;
            if (_cursor.isNull(_cursorIndexOfEffectiveTime)) {
              _tmpEffectiveTime = null;
            } else {
              _tmpEffectiveTime = _cursor.getLong(_cursorIndexOfEffectiveTime);
            }
            final Long _tmpExpiryTime;
            if (_cursor.isNull(_cursorIndexOfExpiryTime)) {
              _tmpExpiryTime = null;
            } else {
              _tmpExpiryTime = _cursor.getLong(_cursorIndexOfExpiryTime);
            }
            final String _tmpIccid;
            if (_cursor.isNull(_cursorIndexOfIccid)) {
              _tmpIccid = null;
            } else {
              _tmpIccid = _cursor.getString(_cursorIndexOfIccid);
            }
            final String _tmpRelationId;
            if (_cursor.isNull(_cursorIndexOfRelationId)) {
              _tmpRelationId = null;
            } else {
              _tmpRelationId = _cursor.getString(_cursorIndexOfRelationId);
            }
            final String _tmpSimRoute;
            if (_cursor.isNull(_cursorIndexOfSimRoute)) {
              _tmpSimRoute = null;
            } else {
              _tmpSimRoute = _cursor.getString(_cursorIndexOfSimRoute);
            }
            final String _tmpEsimIccid;
            if (_cursor.isNull(_cursorIndexOfEsimIccid)) {
              _tmpEsimIccid = null;
            } else {
              _tmpEsimIccid = _cursor.getString(_cursorIndexOfEsimIccid);
            }
            // The constructor arguments are positional and must follow SimPacketBean's parameter
            // order: mid, customerId, goodsId, goodsName, status, createTime, effectiveTime,
            // expiryTime, iccid, relationId, simRoute, esimIccid.
            _item = new SimPacketBean(_tmpMid,_tmpCustomerId,_tmpGoodsId,_tmpGoodsName,_tmpStatus,_tmpCreateTime,_tmpEffectiveTime,_tmpExpiryTime,_tmpIccid,_tmpRelationId,_tmpSimRoute,_tmpEsimIccid);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query has to outlive each call, since every invalidation re-runs it. It is returned to
      // Room's pool only when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<SimPacketBean> queryAll() {
    final String _sql = "SELECT * FROM simPacket";
    // Zero bind arguments; the query comes from Room's shared pool of RoomSQLiteQuery objects and
    // goes back to it in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the cursor as-is rather than a copied window, and null means the
    // query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsId");
      final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfEffectiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveTime");
      final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryTime");
      final int _cursorIndexOfIccid = CursorUtil.getColumnIndexOrThrow(_cursor, "iccid");
      final int _cursorIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "relationId");
      final int _cursorIndexOfSimRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "simRoute");
      final int _cursorIndexOfEsimIccid = CursorUtil.getColumnIndexOrThrow(_cursor, "esimIccid");
      // The result is a fresh list of new beans on every call, so a caller may change it without
      // touching the database.
      final List<SimPacketBean> _result = new ArrayList<SimPacketBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SimPacketBean _item;
        final Integer _tmpMid;
        if (_cursor.isNull(_cursorIndexOfMid)) {
          _tmpMid = null;
        } else {
          _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        }
        final String _tmpCustomerId;
        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomerId = null;
        } else {
          _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
        }
        final String _tmpGoodsId;
        if (_cursor.isNull(_cursorIndexOfGoodsId)) {
          _tmpGoodsId = null;
        } else {
          _tmpGoodsId = _cursor.getString(_cursorIndexOfGoodsId);
        }
        final String _tmpGoodsName;
        if (_cursor.isNull(_cursorIndexOfGoodsName)) {
          _tmpGoodsName = null;
        } else {
          _tmpGoodsName = _cursor.getString(_cursorIndexOfGoodsName);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        final Long _tmpEffectiveTime;
        if (_cursor.isNull(_cursorIndexOfEffectiveTime)) {
          _tmpEffectiveTime = null;
        } else {
          _tmpEffectiveTime = _cursor.getLong(_cursorIndexOfEffectiveTime);
        }
        final Long _tmpExpiryTime;
        if (_cursor.isNull(_cursorIndexOfExpiryTime)) {
          _tmpExpiryTime = null;
        } else {
          _tmpExpiryTime = _cursor.getLong(_cursorIndexOfExpiryTime);
        }
        final String _tmpIccid;
        if (_cursor.isNull(_cursorIndexOfIccid)) {
          _tmpIccid = null;
        } else {
          _tmpIccid = _cursor.getString(_cursorIndexOfIccid);
        }
        final String _tmpRelationId;
        if (_cursor.isNull(_cursorIndexOfRelationId)) {
          _tmpRelationId = null;
        } else {
          _tmpRelationId = _cursor.getString(_cursorIndexOfRelationId);
        }
        final String _tmpSimRoute;
        if (_cursor.isNull(_cursorIndexOfSimRoute)) {
          _tmpSimRoute = null;
        } else {
          _tmpSimRoute = _cursor.getString(_cursorIndexOfSimRoute);
        }
        final String _tmpEsimIccid;
        if (_cursor.isNull(_cursorIndexOfEsimIccid)) {
          _tmpEsimIccid = null;
        } else {
          _tmpEsimIccid = _cursor.getString(_cursorIndexOfEsimIccid);
        }
        _item = new SimPacketBean(_tmpMid,_tmpCustomerId,_tmpGoodsId,_tmpGoodsName,_tmpStatus,_tmpCreateTime,_tmpEffectiveTime,_tmpExpiryTime,_tmpIccid,_tmpRelationId,_tmpSimRoute,_tmpEsimIccid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Both the cursor and the pooled query are released on every path, including when a column
      // lookup throws.
      _statement.release();
    }
  }

  @Override
  public List<SimPacketBean> queryAllExpiredPacket() {
    // The match is case-insensitive: a status of "expired", "Expired" or "EXPIRED" qualifies.
    // NULL-status rows never qualify, because the comparison yields NULL.
    final String _sql = "SELECT * FROM simPacket WHERE LOWER(status) == LOWER('EXPIRED')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsId");
      final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfEffectiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveTime");
      final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryTime");
      final int _cursorIndexOfIccid = CursorUtil.getColumnIndexOrThrow(_cursor, "iccid");
      final int _cursorIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "relationId");
      final int _cursorIndexOfSimRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "simRoute");
      final int _cursorIndexOfEsimIccid = CursorUtil.getColumnIndexOrThrow(_cursor, "esimIccid");
      final List<SimPacketBean> _result = new ArrayList<SimPacketBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SimPacketBean _item;
        final Integer _tmpMid;
        if (_cursor.isNull(_cursorIndexOfMid)) {
          _tmpMid = null;
        } else {
          _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        }
        final String _tmpCustomerId;
        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomerId = null;
        } else {
          _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
        }
        final String _tmpGoodsId;
        if (_cursor.isNull(_cursorIndexOfGoodsId)) {
          _tmpGoodsId = null;
        } else {
          _tmpGoodsId = _cursor.getString(_cursorIndexOfGoodsId);
        }
        final String _tmpGoodsName;
        if (_cursor.isNull(_cursorIndexOfGoodsName)) {
          _tmpGoodsName = null;
        } else {
          _tmpGoodsName = _cursor.getString(_cursorIndexOfGoodsName);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        final Long _tmpEffectiveTime;
        if (_cursor.isNull(_cursorIndexOfEffectiveTime)) {
          _tmpEffectiveTime = null;
        } else {
          _tmpEffectiveTime = _cursor.getLong(_cursorIndexOfEffectiveTime);
        }
        final Long _tmpExpiryTime;
        if (_cursor.isNull(_cursorIndexOfExpiryTime)) {
          _tmpExpiryTime = null;
        } else {
          _tmpExpiryTime = _cursor.getLong(_cursorIndexOfExpiryTime);
        }
        final String _tmpIccid;
        if (_cursor.isNull(_cursorIndexOfIccid)) {
          _tmpIccid = null;
        } else {
          _tmpIccid = _cursor.getString(_cursorIndexOfIccid);
        }
        final String _tmpRelationId;
        if (_cursor.isNull(_cursorIndexOfRelationId)) {
          _tmpRelationId = null;
        } else {
          _tmpRelationId = _cursor.getString(_cursorIndexOfRelationId);
        }
        final String _tmpSimRoute;
        if (_cursor.isNull(_cursorIndexOfSimRoute)) {
          _tmpSimRoute = null;
        } else {
          _tmpSimRoute = _cursor.getString(_cursorIndexOfSimRoute);
        }
        final String _tmpEsimIccid;
        if (_cursor.isNull(_cursorIndexOfEsimIccid)) {
          _tmpEsimIccid = null;
        } else {
          _tmpEsimIccid = _cursor.getString(_cursorIndexOfEsimIccid);
        }
        _item = new SimPacketBean(_tmpMid,_tmpCustomerId,_tmpGoodsId,_tmpGoodsName,_tmpStatus,_tmpCreateTime,_tmpEffectiveTime,_tmpExpiryTime,_tmpIccid,_tmpRelationId,_tmpSimRoute,_tmpEsimIccid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SimPacketBean> queryAllValidPacket() {
    // The complement of queryAllExpiredPacket, with one exception: rows whose status is NULL
    // appear in neither list and show up only in queryAll or queryLiveData.
    final String _sql = "SELECT * FROM simPacket WHERE LOWER(status) != LOWER('EXPIRED')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsId");
      final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfEffectiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveTime");
      final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryTime");
      final int _cursorIndexOfIccid = CursorUtil.getColumnIndexOrThrow(_cursor, "iccid");
      final int _cursorIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "relationId");
      final int _cursorIndexOfSimRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "simRoute");
      final int _cursorIndexOfEsimIccid = CursorUtil.getColumnIndexOrThrow(_cursor, "esimIccid");
      final List<SimPacketBean> _result = new ArrayList<SimPacketBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SimPacketBean _item;
        final Integer _tmpMid;
        if (_cursor.isNull(_cursorIndexOfMid)) {
          _tmpMid = null;
        } else {
          _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        }
        final String _tmpCustomerId;
        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomerId = null;
        } else {
          _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
        }
        final String _tmpGoodsId;
        if (_cursor.isNull(_cursorIndexOfGoodsId)) {
          _tmpGoodsId = null;
        } else {
          _tmpGoodsId = _cursor.getString(_cursorIndexOfGoodsId);
        }
        final String _tmpGoodsName;
        if (_cursor.isNull(_cursorIndexOfGoodsName)) {
          _tmpGoodsName = null;
        } else {
          _tmpGoodsName = _cursor.getString(_cursorIndexOfGoodsName);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        final Long _tmpEffectiveTime;
        if (_cursor.isNull(_cursorIndexOfEffectiveTime)) {
          _tmpEffectiveTime = null;
        } else {
          _tmpEffectiveTime = _cursor.getLong(_cursorIndexOfEffectiveTime);
        }
        final Long _tmpExpiryTime;
        if (_cursor.isNull(_cursorIndexOfExpiryTime)) {
          _tmpExpiryTime = null;
        } else {
          _tmpExpiryTime = _cursor.getLong(_cursorIndexOfExpiryTime);
        }
        final String _tmpIccid;
        if (_cursor.isNull(_cursorIndexOfIccid)) {
          _tmpIccid = null;
        } else {
          _tmpIccid = _cursor.getString(_cursorIndexOfIccid);
        }
        final String _tmpRelationId;
        if (_cursor.isNull(_cursorIndexOfRelationId)) {
          _tmpRelationId = null;
        } else {
          _tmpRelationId = _cursor.getString(_cursorIndexOfRelationId);
        }
        final String _tmpSimRoute;
        if (_cursor.isNull(_cursorIndexOfSimRoute)) {
          _tmpSimRoute = null;
        } else {
          _tmpSimRoute = _cursor.getString(_cursorIndexOfSimRoute);
        }
        final String _tmpEsimIccid;
        if (_cursor.isNull(_cursorIndexOfEsimIccid)) {
          _tmpEsimIccid = null;
        } else {
          _tmpEsimIccid = _cursor.getString(_cursorIndexOfEsimIccid);
        }
        _item = new SimPacketBean(_tmpMid,_tmpCustomerId,_tmpGoodsId,_tmpGoodsName,_tmpStatus,_tmpCreateTime,_tmpEffectiveTime,_tmpExpiryTime,_tmpIccid,_tmpRelationId,_tmpSimRoute,_tmpEsimIccid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every column maps directly to Integer, Long or String, so no type converters
   * have to be registered for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
