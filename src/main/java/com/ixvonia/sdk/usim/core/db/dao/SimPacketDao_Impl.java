/*
 * Stores and reads SIM packet rows in the simPacket SQLite table through Room, mapping each
 * SimPacketBean to seventeen columns and back. Writes go through adapters and shared statements
 * that the constructor builds once and every later call reuses, and each write runs in its own
 * transaction on the shared RoomDatabase. The compound delete and update methods run the
 * SimPacketDao interface's default bodies inside one transaction opened here, so the calls those
 * bodies make back into this object commit or roll back together. Reads bind parameters into a
 * pooled query, walk the cursor and turn SQL NULL into Java null one field at a time. A row counts
 * as expired when its status equals EXPIRED in any letter case, as valid when it differs, and as
 * neither when status is NULL. queryLiveData re-runs its query whenever the table changes.
 */
package com.ixvonia.sdk.usim.core.db.dao;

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

import com.ixvonia.sdk.usim.core.db.table.SimPacketBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements every SimPacketDao method on one RoomDatabase. Write methods open their own
 * transaction, and query methods map cursors into SimPacketBean objects. The object holds only
 * reusable SQL holders and keeps no per-call state between methods.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SimPacketDao_Impl implements SimPacketDao {
  // Shared database handle. Every transaction, statement and query in this class runs against it,
  // and the adapters and shared statements below are tied to it when the constructor runs.
  private final RoomDatabase __db;

  // Used by both insert overloads. Its statement inserts all seventeen columns with OR ABORT, so a
  // constraint conflict throws instead of replacing or skipping the row.
  private final EntityInsertionAdapter<SimPacketBean> __insertionAdapterOfSimPacketBean;

  // Deletes by mid alone. Every other field of the bean passed in is ignored when the row is
  // chosen.
  private final EntityDeletionOrUpdateAdapter<SimPacketBean> __deletionAdapterOfSimPacketBean;

  // Each SharedSQLiteStatement hands out one cached statement through acquire, and the caller must
  // release it afterwards so that the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByIccid;

  // Pairs with the expired variant below: together they split one ICCID's rows by status, but rows
  // whose status is NULL fall into neither set.
  private final SharedSQLiteStatement __preparedStmtOfDeleteValidPacketByIccid;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExpiredPacketByIccid;

  // Takes no arguments and removes every row. It is used only by deleteAllTable.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTable;

  // Only creates the SQL holders. No statement is prepared or run until a DAO method first
  // acquires one.
  public SimPacketDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSimPacketBean = new EntityInsertionAdapter<SimPacketBean>(__db) {
      @Override
      public String createQuery() {
        // This column list fixes the placeholder positions that bind fills: position 1 is mid and
        // position 17 is packageFlow. Adding or reordering a column means changing both this list
        // and every index in bind.
        return "INSERT OR ABORT INTO `simPacket` (`mid`,`customerId`,`goodsId`,`goodsName`,`status`,`createTime`,`effectiveTime`,`expiryTime`,`iccid`,`relationId`,`simRoute`,`esimIccid`,`isCloudSIM`,`orderSN`,`iso2List`,`period`,`packageFlow`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SimPacketBean value) {
        if (value.getMid() == null) {
          stmt.bindNull(1);
        } else {
          // mid is an Integer widened to long for binding. The queries read it back with getInt.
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
          // The three time fields are Long values bound as 64-bit integers without conversion, so
          // they are stored in whatever unit the caller uses.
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
        if (value.isCloudSIM() == null) {
          stmt.bindNull(13);
        } else {
          // isCloudSIM is a String on the bean, so it is stored as text exactly as given rather
          // than as a number or flag.
          stmt.bindString(13, value.isCloudSIM());
        }
        if (value.getOrderSN() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOrderSN());
        }
        if (value.getIso2List() == null) {
          stmt.bindNull(15);
        } else {
          // iso2List is stored as a single text value. Nothing here splits or joins it.
          stmt.bindString(15, value.getIso2List());
        }
        if (value.getPeriod() == null) {
          stmt.bindNull(16);
        } else {
          // period is an Integer widened to long for binding. It is read back with getInt.
          stmt.bindLong(16, value.getPeriod());
        }
        if (value.getPackageFlow() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getPackageFlow());
        }
      }
    };
    this.__deletionAdapterOfSimPacketBean = new EntityDeletionOrUpdateAdapter<SimPacketBean>(__db) {
      @Override
      public String createQuery() {
        // Only mid is bound. A bean whose mid is null binds NULL, and since mid = NULL is never
        // true in SQL, such a delete removes nothing and raises no error.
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
    this.__preparedStmtOfDeleteByIccid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null iccid binds NULL. Because iccid = NULL is never true, that call deletes no rows.
        final String _query = "DELETE FROM simPacket WHERE iccid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteValidPacketByIccid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LOWER on both sides makes the test case-insensitive. A row with status 'Expired' or
        // 'expired' survives this delete, while 'ACTIVE' is removed. A NULL status makes the
        // comparison NULL rather than true, so those rows are kept too.
        final String _query = "DELETE FROM simPacket WHERE iccid = ? AND LOWER(status) != LOWER('EXPIRED')";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteExpiredPacketByIccid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Complement of the valid-packet delete for one iccid. Rows with NULL status are left in
        // place here as well, so running both deletes on the same iccid does not always empty it.
        final String _query = "DELETE FROM simPacket WHERE iccid = ? AND LOWER(status) == LOWER('EXPIRED')";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row in the table is removed whatever its iccid or status.
        final String _query = "DELETE FROM simPacket";
        return _query;
      }
    };
  }

  // No type converters are needed because every column maps to a String, Integer or Long, so the
  // list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts one bean in its own transaction. With OR ABORT, a conflict throws from the adapter,
  // setTransactionSuccessful is skipped, and endTransaction rolls the insert back before the
  // exception reaches the caller.
  @Override
  public void insert(SimPacketBean packet) {
    // Room's guard that throws if this blocking method is called from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSimPacketBean.insert(packet);
      // Marking success before endTransaction is what makes the commit happen. Any exception above
      // skips this line, so the finally block rolls back instead.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts every bean in one transaction, so the list is all or nothing. If the third of five
  // beans conflicts, the first two are rolled back as well. An empty list commits an empty
  // transaction and changes nothing.
  @Override
  public void insert(List<SimPacketBean> packets) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes its one cached statement once per bean, in list order.
      __insertionAdapterOfSimPacketBean.insert(packets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row whose mid matches the bean. The count that handle returns is discarded, so
  // deleting a bean that is not stored does nothing and raises no error.
  @Override
  public void delete(SimPacketBean packet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSimPacketBean.handle(packet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<SimPacketBean> packets) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each listed bean by mid inside one transaction, so a failure partway through also
      // undoes the earlier deletes in this call. Only the listed rows go, unlike deleteAllTable.
      __deletionAdapterOfSimPacketBean.handleMultiple(packets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every row with this ICCID whatever its status.
  @Override
  public void deleteByIccid(String iccid) {
    __db.assertNotSuspendingTransaction();
    // The cached statement is acquired before binding. The outer finally releases it even when the
    // delete throws, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIccid.acquire();
    // Placeholder positions start at 1, matching the single ? in the query.
    int _argIndex = 1;
    if (iccid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, iccid);
    }
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of deleted rows, but the count is ignored here,
        // so callers cannot tell whether anything matched.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByIccid.release(_stmt);
    }
  }

  // Uses the same acquire, bind, transaction and release steps as deleteByIccid, but keeps rows
  // whose status is EXPIRED in any letter case, as well as rows with NULL status.
  @Override
  public void deleteValidPacketByIccid(String iccid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteValidPacketByIccid.acquire();
    int _argIndex = 1;
    if (iccid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, iccid);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteValidPacketByIccid.release(_stmt);
    }
  }

  // Removes only this ICCID's rows whose status is EXPIRED ignoring case. For example, with rows
  // whose statuses are 'ACTIVE', 'expired' and NULL, only the 'expired' row is deleted.
  @Override
  public void deleteExpiredPacketByIccid(String iccid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpiredPacketByIccid.acquire();
    int _argIndex = 1;
    if (iccid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, iccid);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteExpiredPacketByIccid.release(_stmt);
    }
  }

  // Empties the whole table. There is nothing to bind, but the shared statement is still acquired
  // and released so that repeated calls reuse the same prepared statement.
  @Override
  public void deleteAllTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTable.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllTable.release(_stmt);
    }
  }

  // Runs the interface's default body inside a transaction opened here. The DAO calls it makes on
  // this object begin nested transactions that join this one, and if any of them ends without
  // success, the outer transaction is rolled back when it ends.
  @Override
  public void deleteAllValidPacket() {
    __db.beginTransaction();
    try {
      // Passing SimPacketDao_Impl.this lets the default body call back into the methods of this
      // class, so its reads and writes all take part in the transaction above.
      SimPacketDao.DefaultImpls.deleteAllValidPacket(SimPacketDao_Impl.this);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same wrapping as deleteAllValidPacket, around the interface's default body for expired
  // packets. Nothing is committed unless that body returns normally.
  @Override
  public void deleteAllExpiredPacket() {
    __db.beginTransaction();
    try {
      SimPacketDao.DefaultImpls.deleteAllExpiredPacket(SimPacketDao_Impl.this);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Reads every row into a new list in no guaranteed order, since the SQL has no ORDER BY. An
  // empty table gives an empty list, never null.
  @Override
  public List<SimPacketBean> queryAll() {
    final String _sql = "SELECT * FROM simPacket";
    // Pooled query object with zero argument slots, because the SQL has no placeholders. It goes
    // back to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory, and null means the query cannot be
    // cancelled. The cursor is read directly and closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once, before the loop. If a column is missing,
      // CursorUtil throws here instead of mapping the wrong data.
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
      final int _cursorIndexOfIsCloudSIM = CursorUtil.getColumnIndexOrThrow(_cursor, "isCloudSIM");
      final int _cursorIndexOfOrderSN = CursorUtil.getColumnIndexOrThrow(_cursor, "orderSN");
      final int _cursorIndexOfIso2List = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2List");
      final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
      final int _cursorIndexOfPackageFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "packageFlow");
      // The list is sized from getCount, so it does not have to grow while rows are added.
      final List<SimPacketBean> _result = new ArrayList<SimPacketBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SimPacketBean _item;
        final Integer _tmpMid;
        // Each column is tested with isNull first, because getInt and getLong return a primitive
        // and cannot express NULL. This lets callers tell a missing mid from a mid of 0.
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
          // status comes back exactly as stored. No case change is applied when reading.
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
        final String _tmpIsCloudSIM;
        if (_cursor.isNull(_cursorIndexOfIsCloudSIM)) {
          _tmpIsCloudSIM = null;
        } else {
          // isCloudSIM is read back as the same text that bind stored.
          _tmpIsCloudSIM = _cursor.getString(_cursorIndexOfIsCloudSIM);
        }
        final String _tmpOrderSN;
        if (_cursor.isNull(_cursorIndexOfOrderSN)) {
          _tmpOrderSN = null;
        } else {
          _tmpOrderSN = _cursor.getString(_cursorIndexOfOrderSN);
        }
        final String _tmpIso2List;
        if (_cursor.isNull(_cursorIndexOfIso2List)) {
          _tmpIso2List = null;
        } else {
          _tmpIso2List = _cursor.getString(_cursorIndexOfIso2List);
        }
        final Integer _tmpPeriod;
        if (_cursor.isNull(_cursorIndexOfPeriod)) {
          _tmpPeriod = null;
        } else {
          // period is read with getInt to match its Integer field. packageFlow and the time fields
          // use getLong.
          _tmpPeriod = _cursor.getInt(_cursorIndexOfPeriod);
        }
        final Long _tmpPackageFlow;
        if (_cursor.isNull(_cursorIndexOfPackageFlow)) {
          _tmpPackageFlow = null;
        } else {
          _tmpPackageFlow = _cursor.getLong(_cursorIndexOfPackageFlow);
        }
        // The argument order must match SimPacketBean's constructor. Many parameters share the
        // String type, so a swap would still compile but put values in the wrong fields.
        _item = new SimPacketBean(_tmpMid,_tmpCustomerId,_tmpGoodsId,_tmpGoodsName,_tmpStatus,_tmpCreateTime,_tmpEffectiveTime,_tmpExpiryTime,_tmpIccid,_tmpRelationId,_tmpSimRoute,_tmpEsimIccid,_tmpIsCloudSIM,_tmpOrderSN,_tmpIso2List,_tmpPeriod,_tmpPackageFlow);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping throws. Releasing lets
      // RoomSQLiteQuery hand the object out again.
      _cursor.close();
      _statement.release();
    }
  }

  // Same mapping as queryAll, but filtered to rows whose status is not EXPIRED when compared
  // case-insensitively. Rows with NULL status are excluded, because the comparison gives NULL
  // rather than true.
  @Override
  public List<SimPacketBean> queryAllValidPacket() {
    // Example: statuses 'ACTIVE', 'expired' and NULL lower to 'active', 'expired' and NULL. Only
    // 'active' compares as different from 'expired' with a true result, so one row is returned.
    final String _sql = "SELECT * FROM simPacket WHERE LOWER(status) != LOWER('EXPIRED')";
    // Zero argument slots, because EXPIRED is written as a literal in the SQL rather than bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices come from the names in the cursor rather than from the insert list's order, so the
      // mapping holds whatever order SELECT * returns the columns in.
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
      final int _cursorIndexOfIsCloudSIM = CursorUtil.getColumnIndexOrThrow(_cursor, "isCloudSIM");
      final int _cursorIndexOfOrderSN = CursorUtil.getColumnIndexOrThrow(_cursor, "orderSN");
      final int _cursorIndexOfIso2List = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2List");
      final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
      final int _cursorIndexOfPackageFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "packageFlow");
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
          // The filter lowercased status only for the comparison. The returned bean keeps the
          // stored text, for example 'Active'.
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
        final String _tmpIsCloudSIM;
        if (_cursor.isNull(_cursorIndexOfIsCloudSIM)) {
          _tmpIsCloudSIM = null;
        } else {
          _tmpIsCloudSIM = _cursor.getString(_cursorIndexOfIsCloudSIM);
        }
        final String _tmpOrderSN;
        if (_cursor.isNull(_cursorIndexOfOrderSN)) {
          _tmpOrderSN = null;
        } else {
          _tmpOrderSN = _cursor.getString(_cursorIndexOfOrderSN);
        }
        final String _tmpIso2List;
        if (_cursor.isNull(_cursorIndexOfIso2List)) {
          _tmpIso2List = null;
        } else {
          _tmpIso2List = _cursor.getString(_cursorIndexOfIso2List);
        }
        final Integer _tmpPeriod;
        if (_cursor.isNull(_cursorIndexOfPeriod)) {
          _tmpPeriod = null;
        } else {
          _tmpPeriod = _cursor.getInt(_cursorIndexOfPeriod);
        }
        final Long _tmpPackageFlow;
        if (_cursor.isNull(_cursorIndexOfPackageFlow)) {
          _tmpPackageFlow = null;
        } else {
          _tmpPackageFlow = _cursor.getLong(_cursorIndexOfPackageFlow);
        }
        // Each bean is built from the values gathered above for the current row. The list holds
        // new objects, so changing them does not touch the table.
        _item = new SimPacketBean(_tmpMid,_tmpCustomerId,_tmpGoodsId,_tmpGoodsName,_tmpStatus,_tmpCreateTime,_tmpEffectiveTime,_tmpExpiryTime,_tmpIccid,_tmpRelationId,_tmpSimRoute,_tmpEsimIccid,_tmpIsCloudSIM,_tmpOrderSN,_tmpIso2List,_tmpPeriod,_tmpPackageFlow);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs in the same order as in queryAll: the cursor is closed first and the pooled
      // query released after it.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows whose status equals EXPIRED in any letter case, such as 'EXPIRED' or 'Expired'.
  // NULL-status rows are excluded here just as in the valid query, so valid plus expired can be
  // fewer rows than queryAll.
  @Override
  public List<SimPacketBean> queryAllExpiredPacket() {
    // == is SQLite's equality operator and behaves like = here, including yielding NULL when
    // status is NULL.
    final String _sql = "SELECT * FROM simPacket WHERE LOWER(status) == LOWER('EXPIRED')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * also fetches any column the table has beyond these seventeen, but such columns
      // are ignored because only these indices are read.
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
      final int _cursorIndexOfIsCloudSIM = CursorUtil.getColumnIndexOrThrow(_cursor, "isCloudSIM");
      final int _cursorIndexOfOrderSN = CursorUtil.getColumnIndexOrThrow(_cursor, "orderSN");
      final int _cursorIndexOfIso2List = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2List");
      final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
      final int _cursorIndexOfPackageFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "packageFlow");
      // With no expired rows, getCount is 0, the loop never runs, and an empty list is returned.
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
        final String _tmpIsCloudSIM;
        if (_cursor.isNull(_cursorIndexOfIsCloudSIM)) {
          _tmpIsCloudSIM = null;
        } else {
          _tmpIsCloudSIM = _cursor.getString(_cursorIndexOfIsCloudSIM);
        }
        final String _tmpOrderSN;
        if (_cursor.isNull(_cursorIndexOfOrderSN)) {
          _tmpOrderSN = null;
        } else {
          _tmpOrderSN = _cursor.getString(_cursorIndexOfOrderSN);
        }
        final String _tmpIso2List;
        if (_cursor.isNull(_cursorIndexOfIso2List)) {
          _tmpIso2List = null;
        } else {
          _tmpIso2List = _cursor.getString(_cursorIndexOfIso2List);
        }
        final Integer _tmpPeriod;
        if (_cursor.isNull(_cursorIndexOfPeriod)) {
          _tmpPeriod = null;
        } else {
          _tmpPeriod = _cursor.getInt(_cursorIndexOfPeriod);
        }
        final Long _tmpPackageFlow;
        if (_cursor.isNull(_cursorIndexOfPackageFlow)) {
          _tmpPackageFlow = null;
        } else {
          _tmpPackageFlow = _cursor.getLong(_cursorIndexOfPackageFlow);
        }
        _item = new SimPacketBean(_tmpMid,_tmpCustomerId,_tmpGoodsId,_tmpGoodsName,_tmpStatus,_tmpCreateTime,_tmpEffectiveTime,_tmpExpiryTime,_tmpIccid,_tmpRelationId,_tmpSimRoute,_tmpEsimIccid,_tmpIsCloudSIM,_tmpOrderSN,_tmpIso2List,_tmpPeriod,_tmpPackageFlow);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed whether the loop finished or threw partway through.
      _cursor.close();
      _statement.release();
    }
  }

  // Combines the iccid filter with the valid-status filter. A null iccid binds NULL, matches
  // nothing and yields an empty list.
  @Override
  public List<SimPacketBean> queryAllValidPacketByIccid(String iccid) {
    final String _sql = "SELECT * FROM simPacket WHERE iccid = ? AND LOWER(status) != LOWER('EXPIRED')";
    // Acquired with one argument slot to match the single placeholder. The iccid is bound into it
    // before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (iccid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, iccid);
    }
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
      final int _cursorIndexOfIsCloudSIM = CursorUtil.getColumnIndexOrThrow(_cursor, "isCloudSIM");
      final int _cursorIndexOfOrderSN = CursorUtil.getColumnIndexOrThrow(_cursor, "orderSN");
      final int _cursorIndexOfIso2List = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2List");
      final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
      final int _cursorIndexOfPackageFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "packageFlow");
      // The list holds only this ICCID's non-expired rows. A row with NULL status is left out even
      // when its iccid matches.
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
        final String _tmpIsCloudSIM;
        if (_cursor.isNull(_cursorIndexOfIsCloudSIM)) {
          _tmpIsCloudSIM = null;
        } else {
          _tmpIsCloudSIM = _cursor.getString(_cursorIndexOfIsCloudSIM);
        }
        final String _tmpOrderSN;
        if (_cursor.isNull(_cursorIndexOfOrderSN)) {
          _tmpOrderSN = null;
        } else {
          _tmpOrderSN = _cursor.getString(_cursorIndexOfOrderSN);
        }
        final String _tmpIso2List;
        if (_cursor.isNull(_cursorIndexOfIso2List)) {
          _tmpIso2List = null;
        } else {
          _tmpIso2List = _cursor.getString(_cursorIndexOfIso2List);
        }
        final Integer _tmpPeriod;
        if (_cursor.isNull(_cursorIndexOfPeriod)) {
          _tmpPeriod = null;
        } else {
          _tmpPeriod = _cursor.getInt(_cursorIndexOfPeriod);
        }
        final Long _tmpPackageFlow;
        if (_cursor.isNull(_cursorIndexOfPackageFlow)) {
          _tmpPackageFlow = null;
        } else {
          _tmpPackageFlow = _cursor.getLong(_cursorIndexOfPackageFlow);
        }
        _item = new SimPacketBean(_tmpMid,_tmpCustomerId,_tmpGoodsId,_tmpGoodsName,_tmpStatus,_tmpCreateTime,_tmpEffectiveTime,_tmpExpiryTime,_tmpIccid,_tmpRelationId,_tmpSimRoute,_tmpEsimIccid,_tmpIsCloudSIM,_tmpOrderSN,_tmpIso2List,_tmpPeriod,_tmpPackageFlow);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The pooled query, with its bound iccid, is released here after a single use.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a LiveData built by the invalidation tracker. While it is observed, any write that
  // touches the simPacket table makes the callable below run again and emit a fresh list.
  @Override
  public LiveData<List<SimPacketBean>> queryLiveData() {
    final String _sql = "SELECT * FROM simPacket";
    // The query object is acquired once and shared by every rerun of the callable, so it is not
    // released after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array is what the tracker watches, and false means the computation does not
    // run inside a transaction. No thread guard is called, because the query runs later rather
    // than during this call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"simPacket"}, false, new Callable<List<SimPacketBean>>() {
      @Override
      public List<SimPacketBean> call() throws Exception {
        // Each run opens and closes its own cursor against the one shared query, which has no
        // arguments to rebind.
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
          final int _cursorIndexOfIsCloudSIM = CursorUtil.getColumnIndexOrThrow(_cursor, "isCloudSIM");
          final int _cursorIndexOfOrderSN = CursorUtil.getColumnIndexOrThrow(_cursor, "orderSN");
          final int _cursorIndexOfIso2List = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2List");
          final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
          final int _cursorIndexOfPackageFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "packageFlow");
          // The mapping matches queryAll, so an observer receives the same kind of list that a
          // direct call would return.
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
            final String _tmpIsCloudSIM;
            if (_cursor.isNull(_cursorIndexOfIsCloudSIM)) {
              _tmpIsCloudSIM = null;
            } else {
              _tmpIsCloudSIM = _cursor.getString(_cursorIndexOfIsCloudSIM);
            }
            final String _tmpOrderSN;
            if (_cursor.isNull(_cursorIndexOfOrderSN)) {
              _tmpOrderSN = null;
            } else {
              _tmpOrderSN = _cursor.getString(_cursorIndexOfOrderSN);
            }
            final String _tmpIso2List;
            if (_cursor.isNull(_cursorIndexOfIso2List)) {
              _tmpIso2List = null;
            } else {
              _tmpIso2List = _cursor.getString(_cursorIndexOfIso2List);
            }
            final Integer _tmpPeriod;
            if (_cursor.isNull(_cursorIndexOfPeriod)) {
              _tmpPeriod = null;
            } else {
              _tmpPeriod = _cursor.getInt(_cursorIndexOfPeriod);
            }
            final Long _tmpPackageFlow;
            if (_cursor.isNull(_cursorIndexOfPackageFlow)) {
              _tmpPackageFlow = null;
            } else {
              _tmpPackageFlow = _cursor.getLong(_cursorIndexOfPackageFlow);
            }
            _item = new SimPacketBean(_tmpMid,_tmpCustomerId,_tmpGoodsId,_tmpGoodsName,_tmpStatus,_tmpCreateTime,_tmpEffectiveTime,_tmpExpiryTime,_tmpIccid,_tmpRelationId,_tmpSimRoute,_tmpEsimIccid,_tmpIsCloudSIM,_tmpOrderSN,_tmpIso2List,_tmpPeriod,_tmpPackageFlow);
            _result.add(_item);
          }
          // A new list is built on every rerun, so each emission is a separate object from the one
          // before.
          return _result;
        } finally {
          // Only the cursor is closed here. The query must stay alive for the next invalidation.
          _cursor.close();
        }
      }

      // The pooled query is released only when the callable itself is garbage collected, since any
      // later table change would still need it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the first row with the given relationId, or null when none matches. If several rows
  // share a relationId, which one comes first is not defined, because there is no ORDER BY.
  @Override
  public SimPacketBean queryPacketByRelationId(String relationId) {
    // limit 1 caps the cursor at one row, so moveToFirst alone decides between returning a bean
    // and returning null.
    final String _sql = "SELECT * FROM simPacket WHERE relationId==? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null relationId binds NULL, and relationId == NULL is never true, so the method returns
    // null.
    if (relationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, relationId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved even when no row matches, so a table missing one of these columns
      // throws before the empty check.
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
      final int _cursorIndexOfIsCloudSIM = CursorUtil.getColumnIndexOrThrow(_cursor, "isCloudSIM");
      final int _cursorIndexOfOrderSN = CursorUtil.getColumnIndexOrThrow(_cursor, "orderSN");
      final int _cursorIndexOfIso2List = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2List");
      final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
      final int _cursorIndexOfPackageFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "packageFlow");
      final SimPacketBean _result;
      // moveToFirst is false on an empty cursor, which sends control to the null branch.
      if(_cursor.moveToFirst()) {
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
        final String _tmpIsCloudSIM;
        if (_cursor.isNull(_cursorIndexOfIsCloudSIM)) {
          _tmpIsCloudSIM = null;
        } else {
          _tmpIsCloudSIM = _cursor.getString(_cursorIndexOfIsCloudSIM);
        }
        final String _tmpOrderSN;
        if (_cursor.isNull(_cursorIndexOfOrderSN)) {
          _tmpOrderSN = null;
        } else {
          _tmpOrderSN = _cursor.getString(_cursorIndexOfOrderSN);
        }
        final String _tmpIso2List;
        if (_cursor.isNull(_cursorIndexOfIso2List)) {
          _tmpIso2List = null;
        } else {
          _tmpIso2List = _cursor.getString(_cursorIndexOfIso2List);
        }
        final Integer _tmpPeriod;
        if (_cursor.isNull(_cursorIndexOfPeriod)) {
          _tmpPeriod = null;
        } else {
          _tmpPeriod = _cursor.getInt(_cursorIndexOfPeriod);
        }
        final Long _tmpPackageFlow;
        if (_cursor.isNull(_cursorIndexOfPackageFlow)) {
          _tmpPackageFlow = null;
        } else {
          _tmpPackageFlow = _cursor.getLong(_cursorIndexOfPackageFlow);
        }
        _result = new SimPacketBean(_tmpMid,_tmpCustomerId,_tmpGoodsId,_tmpGoodsName,_tmpStatus,_tmpCreateTime,_tmpEffectiveTime,_tmpExpiryTime,_tmpIccid,_tmpRelationId,_tmpSimRoute,_tmpEsimIccid,_tmpIsCloudSIM,_tmpOrderSN,_tmpIso2List,_tmpPeriod,_tmpPackageFlow);
      } else {
        // An empty result gives null rather than an exception, so callers must check the returned
        // value.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Wraps the interface's default body for one iccid and a list of replacement beans in a single
  // transaction. Whatever writes it makes through this DAO commit together or not at all.
  @Override
  public void updateValidPacketByIccid(String iccid, List<SimPacketBean> updatePackets) {
    __db.beginTransaction();
    try {
      // The default body receives this object, so the DAO methods it calls join the transaction
      // opened above.
      SimPacketDao.DefaultImpls.updateValidPacketByIccid(SimPacketDao_Impl.this, iccid, updatePackets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same single-transaction wrapping, applied to the default body that updates valid packets
  // across every ICCID rather than just one.
  @Override
  public void updateAllValidPacket(List<SimPacketBean> updatePackets) {
    __db.beginTransaction();
    try {
      SimPacketDao.DefaultImpls.updateAllValidPacket(SimPacketDao_Impl.this, updatePackets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Transaction wrapper for the default body that updates the expired packets of one iccid. An
  // exception from that body skips setTransactionSuccessful and rolls everything back.
  @Override
  public void updateExpiredPacketByIccid(String iccid, List<SimPacketBean> updatePackets) {
    __db.beginTransaction();
    try {
      SimPacketDao.DefaultImpls.updateExpiredPacketByIccid(SimPacketDao_Impl.this, iccid, updatePackets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Transaction wrapper for the default body that updates expired packets across the whole table.
  // Like the other update methods, it commits only if that body returns normally.
  @Override
  public void updateAllExpiredPacket(List<SimPacketBean> updatePackets) {
    __db.beginTransaction();
    try {
      SimPacketDao.DefaultImpls.updateAllExpiredPacket(SimPacketDao_Impl.this, updatePackets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
