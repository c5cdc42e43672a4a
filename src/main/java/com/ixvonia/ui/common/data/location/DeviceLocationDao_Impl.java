/*
 * Maps DeviceLocationBean objects to rows of the deviceLocation table through Room, and maps rows
 * back to beans. The constructor prepares three reusable statements on the shared RoomDatabase: an
 * insert over seventeen columns, a delete keyed by mid, and a delete of the whole table. Each
 * write method wraps either one of these statements or a default interface body in
 * beginTransaction, setTransactionSuccessful and endTransaction, so a thrown exception rolls the
 * work back. The two read methods run pooled SELECT * queries, find columns by name, and build a
 * bean from each cursor row, keeping SQL NULL as Java null in every field.
 */
package com.ixvonia.ui.common.data.location;

import com.ixvonia.sdk.db.data.location.DeviceLocationBean;
import com.ixvonia.sdk.db.data.location.DeviceLocationDao;

import android.database.Cursor;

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

/**
 * Besides the database, the only state is the three statements built in the constructor, so the
 * methods keep no data of their own between calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceLocationDao_Impl implements DeviceLocationDao {
  // Every statement and transaction in this class runs against this database. The adapters below
  // are built on the same instance, so their writes join the transactions opened through it.
  private final RoomDatabase __db;

  // Both insert overloads go through this one adapter, so any change to its column list or bind
  // order affects single and batch inserts alike.
  private final EntityInsertionAdapter<DeviceLocationBean> __insertionAdapterOfDeviceLocationBean;

  // Binds only mid. A bean is therefore matched for deletion by its mid alone, and all its other
  // fields are ignored.
  private final EntityDeletionOrUpdateAdapter<DeviceLocationBean> __deletionAdapterOfDeviceLocationBean;

  // deleteAllTable acquires this shared statement before each use and releases it afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTable;

  // Builds the three statement holders against the given database. The SQL text from each
  // createQuery is requested when a statement is first acquired, not here.
  public DeviceLocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceLocationBean = new EntityInsertionAdapter<DeviceLocationBean>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint conflict, such as a repeated key, throw from insert()
        // instead of replacing or skipping the row. The exception skips
        // setTransactionSuccessful(), so the transaction is rolled back. The column list, the
        // seventeen placeholders and the bind indices in bind() must stay in the same order.
        return "INSERT OR ABORT INTO `deviceLocation` (`mid`,`imei`,`latitude`,`longitude`,`bd09Latitude`,`bd09Longitude`,`gcj02Latitude`,`gcj02Longitude`,`time`,`remoteLatitude`,`remoteLongitude`,`remoteTime`,`addressName`,`addressLanguage`,`signalType`,`avatar`,`locationInChina`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the seventeen placeholders in column order. Each boxed getter is checked for null
      // first, because unboxing a null would throw NullPointerException. A null field is stored as
      // SQL NULL instead. For example, a bean with a null mid and imei "x" binds NULL at index 1
      // and "x" at index 2.
      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceLocationBean value) {
        if (value.getMid() == null) {
          stmt.bindNull(1);
        } else {
          // The Integer mid is widened to long for bindLong. The read methods take it back with
          // getInt into an Integer, matching the bean's field type.
          stmt.bindLong(1, value.getMid());
        }
        if (value.getImei() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImei());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getLongitude());
        }
        if (value.getBd09Latitude() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getBd09Latitude());
        }
        if (value.getBd09Longitude() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getBd09Longitude());
        }
        if (value.getGcj02Latitude() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getGcj02Latitude());
        }
        if (value.getGcj02Longitude() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getGcj02Longitude());
        }
        if (value.getTime() == null) {
          stmt.bindNull(9);
        } else {
          // time and remoteTime are Long values and reach bindLong without narrowing. The read
          // methods restore them with getLong.
          stmt.bindLong(9, value.getTime());
        }
        if (value.getRemoteLatitude() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getRemoteLatitude());
        }
        if (value.getRemoteLongitude() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getRemoteLongitude());
        }
        if (value.getRemoteTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getRemoteTime());
        }
        if (value.getAddressName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAddressName());
        }
        if (value.getAddressLanguage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAddressLanguage());
        }
        if (value.getSignalType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSignalType());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAvatar());
        }
        if (value.getLocationInChina() == null) {
          stmt.bindNull(17);
        } else {
          // locationInChina is stored as an integer. The read methods turn it back into an Integer
          // with getInt, or into null when the column is NULL.
          stmt.bindLong(17, value.getLocationInChina());
        }
      }
    };
    this.__deletionAdapterOfDeviceLocationBean = new EntityDeletionOrUpdateAdapter<DeviceLocationBean>(__db) {
      @Override
      public String createQuery() {
        // In SQL, mid = NULL is never true. A bean whose mid is null therefore deletes no row, and
        // no error is raised.
        return "DELETE FROM `deviceLocation` WHERE `mid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceLocationBean value) {
        if (value.getMid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getMid());
        }
      }
    };
    this.__preparedStmtOfDeleteAllTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause this removes every row of the table.
        final String _query = "DELETE FROM deviceLocation";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DeviceLocationBean data) {
    // Fails fast when called from inside a suspending transaction, which this blocking method
    // cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts one row. A conflicting row throws here under INSERT OR ABORT, so
      // setTransactionSuccessful is skipped.
      __insertionAdapterOfDeviceLocationBean.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<DeviceLocationBean> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the same prepared insert once per list element inside one transaction. If the third
      // of five rows conflicts, the first two are rolled back as well. An empty list inserts
      // nothing and commits an empty transaction.
      __insertionAdapterOfDeviceLocationBean.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<DeviceLocationBean> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the mid-keyed delete once per bean and discards the affected-row count it returns. A
      // bean whose mid matches no row is passed over without error.
      __deletionAdapterOfDeviceLocationBean.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DeviceLocationBean data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes at most the rows whose mid equals the bean's mid. A bean with a null mid removes
      // nothing.
      __deletionAdapterOfDeviceLocationBean.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLocationAddress(final String imei, final String address, final String language) {
    __db.beginTransaction();
    try {
      // The body lives in the interface's DefaultImpls, and this override only adds the
      // transaction. Passing this lets that body call back into this DAO. Transactions opened by
      // those calls nest inside this one, so they commit or roll back together with it.
      DeviceLocationDao.DefaultImpls.updateLocationAddress(DeviceLocationDao_Impl.this, imei, address, language);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLocationBoth(final String imei, final double latitude, final double longitude,
      final double bd09Latitude, final double bd09Longitude, final double gcj02Latitude, final double gcj02Longitude,
      final long time, final String address) {
    __db.beginTransaction();
    try {
      // Same transactional wrapper as the other delegating methods. The nine-argument overload
      // takes plain doubles and a long, so none of these values can be null on the way in.
      DeviceLocationDao.DefaultImpls.updateLocationBoth(DeviceLocationDao_Impl.this, imei, latitude, longitude, bd09Latitude, bd09Longitude, gcj02Latitude, gcj02Longitude, time, address);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLocationBoth(final String imei, final int locationInChina, final double latitude, final double longitude,
      final double bd09Latitude, final double bd09Longitude, final double gcj02Latitude, final double gcj02Longitude,
      final long time, final String address, final String signalType, final String avatar) {
    __db.beginTransaction();
    try {
      // This twelve-argument overload also carries locationInChina, signalType and avatar. Java
      // picks it over the nine-argument form by its signature.
      DeviceLocationDao.DefaultImpls.updateLocationBoth(DeviceLocationDao_Impl.this, imei, locationInChina, latitude, longitude, bd09Latitude, bd09Longitude, gcj02Latitude, gcj02Longitude, time, address, signalType, avatar);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLocationLocal(final String imei, final double latitude, final double longitude,
      final long time) {
    __db.beginTransaction();
    try {
      // Delegates to the default body inside a transaction. Any exception it throws skips
      // setTransactionSuccessful and rolls back its writes.
      DeviceLocationDao.DefaultImpls.updateLocationLocal(DeviceLocationDao_Impl.this, imei, latitude, longitude, time);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLocationLocalTime(final String imei, final long time) {
    __db.beginTransaction();
    try {
      // Wraps the time-only default update. Its writes commit only if the body returns normally.
      DeviceLocationDao.DefaultImpls.updateLocationLocalTime(DeviceLocationDao_Impl.this, imei, time);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLocationRemote(final String imei, final double remoteLatitude, final double remoteLongitude,
      final long remoteTime) {
    __db.beginTransaction();
    try {
      // Same pattern for the remote fields. The remote coordinates and time are passed through
      // unchanged to the default body.
      DeviceLocationDao.DefaultImpls.updateLocationRemote(DeviceLocationDao_Impl.this, imei, remoteLatitude, remoteLongitude, remoteTime);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLocation(final DeviceLocationBean data) {
    __db.beginTransaction();
    try {
      // Takes a whole bean rather than separate fields. The delegated body decides what it writes,
      // within this transaction.
      DeviceLocationDao.DefaultImpls.updateLocation(DeviceLocationDao_Impl.this, data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.beginTransaction();
    try {
      // Not the same path as deleteAllTable. This method runs the interface's default body inside
      // a transaction, while deleteAllTable executes its own DELETE statement.
      DeviceLocationDao.DefaultImpls.deleteAll(DeviceLocationDao_Impl.this);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins. It is released in the finally block
    // after endTransaction, so the shared statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTable.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows, which this method drops.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllTable.release(_stmt);
    }
  }

  @Override
  public DeviceLocationBean queryLocationInfo(final String imei) {
    // Filters by imei only. With no ORDER BY or LIMIT, if several rows share an imei, the row used
    // is whichever SQLite returns first.
    final String _sql = "SELECT * FROM deviceLocation where imei=?";
    // Takes a pooled query sized for one argument. It must be released after the cursor closes,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null imei binds NULL, and imei = NULL matches no row. The method then returns null.
    if (imei == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imei);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread, without copying the cursor and with no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a named column.
      // Because the query is SELECT *, a schema without one of these seventeen columns fails here
      // before any row is read.
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfBd09Latitude = CursorUtil.getColumnIndexOrThrow(_cursor, "bd09Latitude");
      final int _cursorIndexOfBd09Longitude = CursorUtil.getColumnIndexOrThrow(_cursor, "bd09Longitude");
      final int _cursorIndexOfGcj02Latitude = CursorUtil.getColumnIndexOrThrow(_cursor, "gcj02Latitude");
      final int _cursorIndexOfGcj02Longitude = CursorUtil.getColumnIndexOrThrow(_cursor, "gcj02Longitude");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Columns are found by name, so the table's column order does not matter here.
      // locationInChina sits in this run because the bean constructor takes it right after time.
      final int _cursorIndexOfLocationInChina = CursorUtil.getColumnIndexOrThrow(_cursor, "locationInChina");
      final int _cursorIndexOfRemoteLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteLatitude");
      final int _cursorIndexOfRemoteLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteLongitude");
      final int _cursorIndexOfRemoteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteTime");
      final int _cursorIndexOfAddressName = CursorUtil.getColumnIndexOrThrow(_cursor, "addressName");
      final int _cursorIndexOfAddressLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLanguage");
      final int _cursorIndexOfSignalType = CursorUtil.getColumnIndexOrThrow(_cursor, "signalType");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final DeviceLocationBean _result;
      // Only the first row is read. An empty result leaves _result null, and the method returns
      // that null to the caller.
      if(_cursor.moveToFirst()) {
        final Integer _tmpMid;
        if (_cursor.isNull(_cursorIndexOfMid)) {
          _tmpMid = null;
        } else {
          _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        }
        final String _tmpImei;
        if (_cursor.isNull(_cursorIndexOfImei)) {
          _tmpImei = null;
        } else {
          _tmpImei = _cursor.getString(_cursorIndexOfImei);
        }
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final Double _tmpBd09Latitude;
        if (_cursor.isNull(_cursorIndexOfBd09Latitude)) {
          _tmpBd09Latitude = null;
        } else {
          _tmpBd09Latitude = _cursor.getDouble(_cursorIndexOfBd09Latitude);
        }
        final Double _tmpBd09Longitude;
        if (_cursor.isNull(_cursorIndexOfBd09Longitude)) {
          _tmpBd09Longitude = null;
        } else {
          _tmpBd09Longitude = _cursor.getDouble(_cursorIndexOfBd09Longitude);
        }
        final Double _tmpGcj02Latitude;
        if (_cursor.isNull(_cursorIndexOfGcj02Latitude)) {
          _tmpGcj02Latitude = null;
        } else {
          _tmpGcj02Latitude = _cursor.getDouble(_cursorIndexOfGcj02Latitude);
        }
        final Double _tmpGcj02Longitude;
        if (_cursor.isNull(_cursorIndexOfGcj02Longitude)) {
          _tmpGcj02Longitude = null;
        } else {
          _tmpGcj02Longitude = _cursor.getDouble(_cursorIndexOfGcj02Longitude);
        }
        final Long _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        }
        final Double _tmpRemoteLatitude;
        if (_cursor.isNull(_cursorIndexOfRemoteLatitude)) {
          _tmpRemoteLatitude = null;
        } else {
          _tmpRemoteLatitude = _cursor.getDouble(_cursorIndexOfRemoteLatitude);
        }
        final Double _tmpRemoteLongitude;
        if (_cursor.isNull(_cursorIndexOfRemoteLongitude)) {
          _tmpRemoteLongitude = null;
        } else {
          _tmpRemoteLongitude = _cursor.getDouble(_cursorIndexOfRemoteLongitude);
        }
        final Long _tmpRemoteTime;
        if (_cursor.isNull(_cursorIndexOfRemoteTime)) {
          _tmpRemoteTime = null;
        } else {
          _tmpRemoteTime = _cursor.getLong(_cursorIndexOfRemoteTime);
        }
        final String _tmpAddressName;
        if (_cursor.isNull(_cursorIndexOfAddressName)) {
          _tmpAddressName = null;
        } else {
          _tmpAddressName = _cursor.getString(_cursorIndexOfAddressName);
        }
        final String _tmpAddressLanguage;
        if (_cursor.isNull(_cursorIndexOfAddressLanguage)) {
          _tmpAddressLanguage = null;
        } else {
          _tmpAddressLanguage = _cursor.getString(_cursorIndexOfAddressLanguage);
        }
        final String _tmpSignalType;
        if (_cursor.isNull(_cursorIndexOfSignalType)) {
          _tmpSignalType = null;
        } else {
          _tmpSignalType = _cursor.getString(_cursorIndexOfSignalType);
        }
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        // The constructor order differs from the insert column order. locationInChina is passed
        // tenth, straight after time, and is read inline with the same null check the other fields
        // use.
        _result = new DeviceLocationBean(_tmpMid,_tmpImei,_tmpLatitude,_tmpLongitude,_tmpBd09Latitude,_tmpBd09Longitude,_tmpGcj02Latitude,_tmpGcj02Longitude,_tmpTime,_cursor.isNull(_cursorIndexOfLocationInChina) ? null : _cursor.getInt(_cursorIndexOfLocationInChina),_tmpRemoteLatitude,_tmpRemoteLongitude,_tmpRemoteTime,_tmpAddressName,_tmpAddressLanguage,_tmpSignalType,_tmpAvatar);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released. Both steps run even when
      // building the bean throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DeviceLocationBean> queryAll() {
    // Reads every row with no ORDER BY, so the list order is whatever SQLite returns.
    final String _sql = "SELECT * FROM deviceLocation";
    // There are no arguments to bind, but the pooled query is still released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfBd09Latitude = CursorUtil.getColumnIndexOrThrow(_cursor, "bd09Latitude");
      final int _cursorIndexOfBd09Longitude = CursorUtil.getColumnIndexOrThrow(_cursor, "bd09Longitude");
      final int _cursorIndexOfGcj02Latitude = CursorUtil.getColumnIndexOrThrow(_cursor, "gcj02Latitude");
      final int _cursorIndexOfGcj02Longitude = CursorUtil.getColumnIndexOrThrow(_cursor, "gcj02Longitude");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfLocationInChina = CursorUtil.getColumnIndexOrThrow(_cursor, "locationInChina");
      final int _cursorIndexOfRemoteLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteLatitude");
      final int _cursorIndexOfRemoteLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteLongitude");
      final int _cursorIndexOfRemoteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteTime");
      final int _cursorIndexOfAddressName = CursorUtil.getColumnIndexOrThrow(_cursor, "addressName");
      final int _cursorIndexOfAddressLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLanguage");
      final int _cursorIndexOfSignalType = CursorUtil.getColumnIndexOrThrow(_cursor, "signalType");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      // The list is sized to the row count up front. An empty table gives an empty list, never
      // null.
      final List<DeviceLocationBean> _result = new ArrayList<DeviceLocationBean>(_cursor.getCount());
      // Starting before the first row, moveToNext visits each row once. Each pass builds a new
      // bean with the same null checks that queryLocationInfo uses.
      while(_cursor.moveToNext()) {
        final DeviceLocationBean _item;
        final Integer _tmpMid;
        if (_cursor.isNull(_cursorIndexOfMid)) {
          _tmpMid = null;
        } else {
          _tmpMid = _cursor.getInt(_cursorIndexOfMid);
        }
        final String _tmpImei;
        if (_cursor.isNull(_cursorIndexOfImei)) {
          _tmpImei = null;
        } else {
          _tmpImei = _cursor.getString(_cursorIndexOfImei);
        }
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final Double _tmpBd09Latitude;
        if (_cursor.isNull(_cursorIndexOfBd09Latitude)) {
          _tmpBd09Latitude = null;
        } else {
          _tmpBd09Latitude = _cursor.getDouble(_cursorIndexOfBd09Latitude);
        }
        final Double _tmpBd09Longitude;
        if (_cursor.isNull(_cursorIndexOfBd09Longitude)) {
          _tmpBd09Longitude = null;
        } else {
          _tmpBd09Longitude = _cursor.getDouble(_cursorIndexOfBd09Longitude);
        }
        final Double _tmpGcj02Latitude;
        if (_cursor.isNull(_cursorIndexOfGcj02Latitude)) {
          _tmpGcj02Latitude = null;
        } else {
          _tmpGcj02Latitude = _cursor.getDouble(_cursorIndexOfGcj02Latitude);
        }
        final Double _tmpGcj02Longitude;
        if (_cursor.isNull(_cursorIndexOfGcj02Longitude)) {
          _tmpGcj02Longitude = null;
        } else {
          _tmpGcj02Longitude = _cursor.getDouble(_cursorIndexOfGcj02Longitude);
        }
        final Long _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        }
        final Double _tmpRemoteLatitude;
        if (_cursor.isNull(_cursorIndexOfRemoteLatitude)) {
          _tmpRemoteLatitude = null;
        } else {
          _tmpRemoteLatitude = _cursor.getDouble(_cursorIndexOfRemoteLatitude);
        }
        final Double _tmpRemoteLongitude;
        if (_cursor.isNull(_cursorIndexOfRemoteLongitude)) {
          _tmpRemoteLongitude = null;
        } else {
          _tmpRemoteLongitude = _cursor.getDouble(_cursorIndexOfRemoteLongitude);
        }
        final Long _tmpRemoteTime;
        if (_cursor.isNull(_cursorIndexOfRemoteTime)) {
          _tmpRemoteTime = null;
        } else {
          _tmpRemoteTime = _cursor.getLong(_cursorIndexOfRemoteTime);
        }
        final String _tmpAddressName;
        if (_cursor.isNull(_cursorIndexOfAddressName)) {
          _tmpAddressName = null;
        } else {
          _tmpAddressName = _cursor.getString(_cursorIndexOfAddressName);
        }
        final String _tmpAddressLanguage;
        if (_cursor.isNull(_cursorIndexOfAddressLanguage)) {
          _tmpAddressLanguage = null;
        } else {
          _tmpAddressLanguage = _cursor.getString(_cursorIndexOfAddressLanguage);
        }
        final String _tmpSignalType;
        if (_cursor.isNull(_cursorIndexOfSignalType)) {
          _tmpSignalType = null;
        } else {
          _tmpSignalType = _cursor.getString(_cursorIndexOfSignalType);
        }
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        // This uses the same argument order as queryLocationInfo. If the bean's constructor
        // changes, both calls must change together.
        _item = new DeviceLocationBean(_tmpMid,_tmpImei,_tmpLatitude,_tmpLongitude,_tmpBd09Latitude,_tmpBd09Longitude,_tmpGcj02Latitude,_tmpGcj02Longitude,_tmpTime,_cursor.isNull(_cursorIndexOfLocationInChina) ? null : _cursor.getInt(_cursorIndexOfLocationInChina),_tmpRemoteLatitude,_tmpRemoteLongitude,_tmpRemoteTime,_tmpAddressName,_tmpAddressLanguage,_tmpSignalType,_tmpAvatar);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor closes first and the pooled query is returned after it, even if reading a row
      // throws partway through the loop.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every field maps straight to an SQLite type through the cursor
  // getters and statement binders. No type converters are used.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
