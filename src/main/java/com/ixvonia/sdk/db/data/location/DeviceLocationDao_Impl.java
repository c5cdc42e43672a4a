/*
 * Stores and reads DeviceLocationBean rows in the deviceLocation table of a Room database. Each
 * public method passes its work to DBUtil.performBlocking on one shared database, which blocks the
 * calling thread until the work finishes. Writes run read-write inside a transaction, and reads
 * run read-only without one. Inserts and deletes go through two adapters built once in the
 * constructor, which bind either all seventeen bean fields or only mid to positional parameters.
 * The update methods and deleteAll() run default bodies from DeviceLocationDao inside that write
 * transaction, and the two queries map each result row back into a bean by column name.
 */
package com.ixvonia.sdk.db.data.location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceLocationDao_Impl implements DeviceLocationDao {
  // Database that every method passes to performBlocking. This class only uses it and never opens
  // or closes it.
  private final RoomDatabase __db;

  // Built once and reused by both insert overloads, so the INSERT text and binding rules are
  // defined in one place.
  private final EntityInsertAdapter<DeviceLocationBean> __insertAdapterOfDeviceLocationBean;

  // Built once and shared by delete(bean) and deleteAll(list). It removes rows by mid alone,
  // whatever the other fields hold.
  private final EntityDeleteOrUpdateAdapter<DeviceLocationBean> __deleteAdapterOfDeviceLocationBean;

  // Only builds the two adapters and does no database work, so constructing the DAO cannot fail on
  // the database.
  public DeviceLocationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfDeviceLocationBean = new EntityInsertAdapter<DeviceLocationBean>() {
      @Override
      protected @NonNull String createQuery() {
        // OR ABORT makes a constraint conflict, such as a duplicate key, fail the statement with
        // an exception instead of replacing the row or skipping it. The column order here fixes
        // the bind indexes below: for example, placeholder 9 is time and placeholder 17 is avatar.
        return "INSERT OR ABORT INTO `deviceLocation` (`mid`,`imei`,`latitude`,`longitude`,`bd09Latitude`,`bd09Longitude`,`gcj02Latitude`,`gcj02Longitude`,`time`,`locationInChina`,`remoteLatitude`,`remoteLongitude`,`remoteTime`,`addressName`,`addressLanguage`,`signalType`,`avatar`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DeviceLocationBean entity) {
        if (entity.getMid() == null) {
          statement.bindNull(1);
        } else {
          // The mid value is widened to long for binding. In the queries, reading it back narrows
          // it to int again.
          statement.bindLong(1, entity.getMid());
        }
        if (entity.getImei() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getImei());
        }
        if (entity.getLatitude() == null) {
          statement.bindNull(3);
        } else {
          statement.bindDouble(3, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          statement.bindNull(4);
        } else {
          statement.bindDouble(4, entity.getLongitude());
        }
        if (entity.getBd09Latitude() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getBd09Latitude());
        }
        if (entity.getBd09Longitude() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getBd09Longitude());
        }
        if (entity.getGcj02Latitude() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getGcj02Latitude());
        }
        if (entity.getGcj02Longitude() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getGcj02Longitude());
        }
        if (entity.getTime() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getTime());
        }
        if (entity.getLocationInChina() == null) {
          statement.bindNull(10);
        } else {
          // locationInChina is stored as an INTEGER value and read back through the same int
          // narrowing as mid.
          statement.bindLong(10, entity.getLocationInChina());
        }
        if (entity.getRemoteLatitude() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getRemoteLatitude());
        }
        if (entity.getRemoteLongitude() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, entity.getRemoteLongitude());
        }
        if (entity.getRemoteTime() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getRemoteTime());
        }
        if (entity.getAddressName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getAddressName());
        }
        if (entity.getAddressLanguage() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getAddressLanguage());
        }
        if (entity.getSignalType() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getSignalType());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getAvatar());
        }
      }
    };
    this.__deleteAdapterOfDeviceLocationBean = new EntityDeleteOrUpdateAdapter<DeviceLocationBean>() {
      @Override
      protected @NonNull String createQuery() {
        // Only mid identifies the row to remove, so two beans with the same mid delete the same
        // row.
        return "DELETE FROM `deviceLocation` WHERE `mid` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DeviceLocationBean entity) {
        // A null mid binds NULL, and in SQL the test mid = NULL is never true, so such a bean
        // deletes nothing and raises no error.
        if (entity.getMid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getMid());
        }
      }
    };
  }

  @Override
  public void insert(@NonNull final DeviceLocationBean data) {
    // Throws before any database work is done if a caller ignores the @NonNull contract.
    if (data == null) throw new NullPointerException();
    // The arguments false and true ask for a writable connection inside a transaction. The call
    // blocks, so it should not run on a thread that must stay responsive.
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // A conflict under OR ABORT surfaces here as an exception that leaves the lambda and reaches
      // the caller.
      __insertAdapterOfDeviceLocationBean.insert(_connection, data);
      return null;
    });
  }

  @Override
  public void insert(@NonNull final List<DeviceLocationBean> data) {
    if (data == null) throw new NullPointerException();
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // Every bean in the list is inserted inside the same transaction. If one row conflicts, the
      // exception leaves the block, the transaction is not committed, and rows inserted earlier in
      // the list are undone as well. An empty list runs no statements.
      __insertAdapterOfDeviceLocationBean.insert(_connection, data);
      return null;
    });
  }

  @Override
  public void deleteAll(@NonNull final List<DeviceLocationBean> data) {
    if (data == null) throw new NullPointerException();
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // Runs the DELETE once for each bean in the list, within one transaction. Beans whose mid
      // matches no row are passed over without an error, and an empty list deletes nothing.
      __deleteAdapterOfDeviceLocationBean.handleMultiple(_connection, data);
      return null;
    });
  }

  @Override
  public void delete(@NonNull final DeviceLocationBean data) {
    if (data == null) throw new NullPointerException();
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // The count of deleted rows that handle returns is discarded, so callers cannot tell whether
      // a row existed.
      __deleteAdapterOfDeviceLocationBean.handle(_connection, data);
      return null;
    });
  }

  @Override
  public void updateLocationAddress(@NonNull final String imei, @NonNull final String address,
      @NonNull final String language) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // Runs the interface's default body, passing this DAO so that the body can call its other
      // methods. Everything it does then shares the one surrounding write transaction.
      DeviceLocationDao.DefaultImpls.updateLocationAddress(DeviceLocationDao_Impl.this, imei, address, language);
      // The returned value is ignored. Unit.INSTANCE only satisfies the lambda's need to return
      // something.
      return Unit.INSTANCE;
    });
  }

  @Override
  public void updateLocationBoth(@NonNull final String imei, final double latitude,
      final double longitude, final double bd09Latitude, final double bd09Longitude,
      final double gcj02Latitude, final double gcj02Longitude, final long time,
      @NonNull final String address) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // This overload takes no locationInChina, signalType or avatar. Java chooses between the two
      // updateLocationBoth overloads by their parameter lists.
      DeviceLocationDao.DefaultImpls.updateLocationBoth(DeviceLocationDao_Impl.this, imei, latitude, longitude, bd09Latitude, bd09Longitude, gcj02Latitude, gcj02Longitude, time, address);
      return Unit.INSTANCE;
    });
  }

  @Override
  public void updateLocationBoth(@NonNull final String imei, final int locationInChina,
      final double latitude, final double longitude, final double bd09Latitude,
      final double bd09Longitude, final double gcj02Latitude, final double gcj02Longitude,
      final long time, @NonNull final String address, @NonNull final String signalType,
      @NonNull final String avatar) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // This overload also passes locationInChina, signalType and avatar on to the default body.
      // Because of the shared transaction, its writes become visible together or not at all.
      DeviceLocationDao.DefaultImpls.updateLocationBoth(DeviceLocationDao_Impl.this, imei, locationInChina, latitude, longitude, bd09Latitude, bd09Longitude, gcj02Latitude, gcj02Longitude, time, address, signalType, avatar);
      return Unit.INSTANCE;
    });
  }

  @Override
  public void updateLocationLocal(@NonNull final String imei, final double latitude,
      final double longitude, final long time) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // Passes only the local coordinates and time. This differs from updateLocationRemote, which
      // passes the remote fields.
      DeviceLocationDao.DefaultImpls.updateLocationLocal(DeviceLocationDao_Impl.this, imei, latitude, longitude, time);
      return Unit.INSTANCE;
    });
  }

  @Override
  public void updateLocationLocalTime(@NonNull final String imei, final long time) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // Passes only imei and time to the default body, inside a write transaction.
      DeviceLocationDao.DefaultImpls.updateLocationLocalTime(DeviceLocationDao_Impl.this, imei, time);
      return Unit.INSTANCE;
    });
  }

  @Override
  public void updateLocationRemote(@NonNull final String imei, final double remoteLatitude,
      final double remoteLongitude, final long remoteTime) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // Passes the remote coordinates and remoteTime to the default body.
      DeviceLocationDao.DefaultImpls.updateLocationRemote(DeviceLocationDao_Impl.this, imei, remoteLatitude, remoteLongitude, remoteTime);
      return Unit.INSTANCE;
    });
  }

  @Override
  public void updateLocation(@NonNull final DeviceLocationBean data) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // The bean is passed through unchecked, unlike insert and delete, which reject a null
      // argument themselves.
      DeviceLocationDao.DefaultImpls.updateLocation(DeviceLocationDao_Impl.this, data);
      return Unit.INSTANCE;
    });
  }

  @Override
  public void deleteAll() {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // Runs the interface's no-argument default body. This is separate from deleteAll(List),
      // which deletes by mid, and from deleteAllTable, which issues its own DELETE.
      DeviceLocationDao.DefaultImpls.deleteAll(DeviceLocationDao_Impl.this);
      return Unit.INSTANCE;
    });
  }

  @Override
  public @Nullable DeviceLocationBean queryLocationInfo(@NonNull final String imei) {
    // The statement has no ORDER BY, so if several rows share an imei, SQLite does not define
    // which one comes back first.
    final String _sql = "SELECT * FROM deviceLocation where imei=?";
    // The arguments true and false ask for a read-only connection with no transaction, since this
    // query only reads.
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null imei binds NULL, and imei = NULL matches no row, so the method then returns null.
        if (imei == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, imei);
        }
        // Columns are looked up by name, so the order of columns in SELECT * does not matter. A
        // missing column throws before any row is read.
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfBd09Latitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bd09Latitude");
        final int _columnIndexOfBd09Longitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bd09Longitude");
        final int _columnIndexOfGcj02Latitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gcj02Latitude");
        final int _columnIndexOfGcj02Longitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gcj02Longitude");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfLocationInChina = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "locationInChina");
        final int _columnIndexOfRemoteLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remoteLatitude");
        final int _columnIndexOfRemoteLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remoteLongitude");
        final int _columnIndexOfRemoteTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remoteTime");
        final int _columnIndexOfAddressName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addressName");
        final int _columnIndexOfAddressLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addressLanguage");
        final int _columnIndexOfSignalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "signalType");
        final int _columnIndexOfAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avatar");
        final DeviceLocationBean _result;
        // Only the first row is read. Returning from step() with false means no row matched.
        if (_stmt.step()) {
          final Integer _tmpMid;
          if (_stmt.isNull(_columnIndexOfMid)) {
            _tmpMid = null;
          } else {
            // The cast keeps only the low 32 bits, so stored values must fit in an int: 2147483648
            // would come back as -2147483648.
            _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          }
          final String _tmpImei;
          if (_stmt.isNull(_columnIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_columnIndexOfImei);
          }
          final Double _tmpLatitude;
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude);
          }
          final Double _tmpLongitude;
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude);
          }
          final Double _tmpBd09Latitude;
          if (_stmt.isNull(_columnIndexOfBd09Latitude)) {
            _tmpBd09Latitude = null;
          } else {
            _tmpBd09Latitude = _stmt.getDouble(_columnIndexOfBd09Latitude);
          }
          final Double _tmpBd09Longitude;
          if (_stmt.isNull(_columnIndexOfBd09Longitude)) {
            _tmpBd09Longitude = null;
          } else {
            _tmpBd09Longitude = _stmt.getDouble(_columnIndexOfBd09Longitude);
          }
          final Double _tmpGcj02Latitude;
          if (_stmt.isNull(_columnIndexOfGcj02Latitude)) {
            _tmpGcj02Latitude = null;
          } else {
            _tmpGcj02Latitude = _stmt.getDouble(_columnIndexOfGcj02Latitude);
          }
          final Double _tmpGcj02Longitude;
          if (_stmt.isNull(_columnIndexOfGcj02Longitude)) {
            _tmpGcj02Longitude = null;
          } else {
            _tmpGcj02Longitude = _stmt.getDouble(_columnIndexOfGcj02Longitude);
          }
          final Long _tmpTime;
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _stmt.getLong(_columnIndexOfTime);
          }
          final Integer _tmpLocationInChina;
          if (_stmt.isNull(_columnIndexOfLocationInChina)) {
            _tmpLocationInChina = null;
          } else {
            // Narrowed from long to int the same way as mid, so stored values must fit in an int.
            _tmpLocationInChina = (int) (_stmt.getLong(_columnIndexOfLocationInChina));
          }
          final Double _tmpRemoteLatitude;
          if (_stmt.isNull(_columnIndexOfRemoteLatitude)) {
            _tmpRemoteLatitude = null;
          } else {
            _tmpRemoteLatitude = _stmt.getDouble(_columnIndexOfRemoteLatitude);
          }
          final Double _tmpRemoteLongitude;
          if (_stmt.isNull(_columnIndexOfRemoteLongitude)) {
            _tmpRemoteLongitude = null;
          } else {
            _tmpRemoteLongitude = _stmt.getDouble(_columnIndexOfRemoteLongitude);
          }
          final Long _tmpRemoteTime;
          if (_stmt.isNull(_columnIndexOfRemoteTime)) {
            _tmpRemoteTime = null;
          } else {
            _tmpRemoteTime = _stmt.getLong(_columnIndexOfRemoteTime);
          }
          final String _tmpAddressName;
          if (_stmt.isNull(_columnIndexOfAddressName)) {
            _tmpAddressName = null;
          } else {
            _tmpAddressName = _stmt.getText(_columnIndexOfAddressName);
          }
          final String _tmpAddressLanguage;
          if (_stmt.isNull(_columnIndexOfAddressLanguage)) {
            _tmpAddressLanguage = null;
          } else {
            _tmpAddressLanguage = _stmt.getText(_columnIndexOfAddressLanguage);
          }
          final String _tmpSignalType;
          if (_stmt.isNull(_columnIndexOfSignalType)) {
            _tmpSignalType = null;
          } else {
            _tmpSignalType = _stmt.getText(_columnIndexOfSignalType);
          }
          final String _tmpAvatar;
          if (_stmt.isNull(_columnIndexOfAvatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _stmt.getText(_columnIndexOfAvatar);
          }
          // Arguments follow the bean constructor's parameter order, which here is the same as the
          // column order of the INSERT.
          _result = new DeviceLocationBean(_tmpMid,_tmpImei,_tmpLatitude,_tmpLongitude,_tmpBd09Latitude,_tmpBd09Longitude,_tmpGcj02Latitude,_tmpGcj02Longitude,_tmpTime,_tmpLocationInChina,_tmpRemoteLatitude,_tmpRemoteLongitude,_tmpRemoteTime,_tmpAddressName,_tmpAddressLanguage,_tmpSignalType,_tmpAvatar);
        } else {
          // No matching row, or a null imei, gives null rather than an exception.
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup or a read throws.
        _stmt.close();
      }
    });
  }

  @Override
  public @NonNull List<DeviceLocationBean> queryAll() {
    final String _sql = "SELECT * FROM deviceLocation";
    // A read-only connection with no transaction, as in queryLocationInfo.
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfBd09Latitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bd09Latitude");
        final int _columnIndexOfBd09Longitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bd09Longitude");
        final int _columnIndexOfGcj02Latitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gcj02Latitude");
        final int _columnIndexOfGcj02Longitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gcj02Longitude");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfLocationInChina = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "locationInChina");
        final int _columnIndexOfRemoteLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remoteLatitude");
        final int _columnIndexOfRemoteLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remoteLongitude");
        final int _columnIndexOfRemoteTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remoteTime");
        final int _columnIndexOfAddressName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addressName");
        final int _columnIndexOfAddressLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addressLanguage");
        final int _columnIndexOfSignalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "signalType");
        final int _columnIndexOfAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avatar");
        // Starts as an empty list, so an empty table returns an empty list and never null.
        final List<DeviceLocationBean> _result = new ArrayList<DeviceLocationBean>();
        // Each call to step() moves to the next row, and the loop ends after the last one. Rows
        // come back in whatever order SQLite returns them.
        while (_stmt.step()) {
          final DeviceLocationBean _item;
          final Integer _tmpMid;
          if (_stmt.isNull(_columnIndexOfMid)) {
            _tmpMid = null;
          } else {
            // Same int narrowing as in queryLocationInfo: a stored value above 2147483647 wraps
            // around to a negative number.
            _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          }
          final String _tmpImei;
          if (_stmt.isNull(_columnIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_columnIndexOfImei);
          }
          final Double _tmpLatitude;
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude);
          }
          final Double _tmpLongitude;
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude);
          }
          final Double _tmpBd09Latitude;
          if (_stmt.isNull(_columnIndexOfBd09Latitude)) {
            _tmpBd09Latitude = null;
          } else {
            _tmpBd09Latitude = _stmt.getDouble(_columnIndexOfBd09Latitude);
          }
          final Double _tmpBd09Longitude;
          if (_stmt.isNull(_columnIndexOfBd09Longitude)) {
            _tmpBd09Longitude = null;
          } else {
            _tmpBd09Longitude = _stmt.getDouble(_columnIndexOfBd09Longitude);
          }
          final Double _tmpGcj02Latitude;
          if (_stmt.isNull(_columnIndexOfGcj02Latitude)) {
            _tmpGcj02Latitude = null;
          } else {
            _tmpGcj02Latitude = _stmt.getDouble(_columnIndexOfGcj02Latitude);
          }
          final Double _tmpGcj02Longitude;
          if (_stmt.isNull(_columnIndexOfGcj02Longitude)) {
            _tmpGcj02Longitude = null;
          } else {
            _tmpGcj02Longitude = _stmt.getDouble(_columnIndexOfGcj02Longitude);
          }
          final Long _tmpTime;
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _stmt.getLong(_columnIndexOfTime);
          }
          final Integer _tmpLocationInChina;
          if (_stmt.isNull(_columnIndexOfLocationInChina)) {
            _tmpLocationInChina = null;
          } else {
            _tmpLocationInChina = (int) (_stmt.getLong(_columnIndexOfLocationInChina));
          }
          final Double _tmpRemoteLatitude;
          if (_stmt.isNull(_columnIndexOfRemoteLatitude)) {
            _tmpRemoteLatitude = null;
          } else {
            _tmpRemoteLatitude = _stmt.getDouble(_columnIndexOfRemoteLatitude);
          }
          final Double _tmpRemoteLongitude;
          if (_stmt.isNull(_columnIndexOfRemoteLongitude)) {
            _tmpRemoteLongitude = null;
          } else {
            _tmpRemoteLongitude = _stmt.getDouble(_columnIndexOfRemoteLongitude);
          }
          final Long _tmpRemoteTime;
          if (_stmt.isNull(_columnIndexOfRemoteTime)) {
            _tmpRemoteTime = null;
          } else {
            _tmpRemoteTime = _stmt.getLong(_columnIndexOfRemoteTime);
          }
          final String _tmpAddressName;
          if (_stmt.isNull(_columnIndexOfAddressName)) {
            _tmpAddressName = null;
          } else {
            _tmpAddressName = _stmt.getText(_columnIndexOfAddressName);
          }
          final String _tmpAddressLanguage;
          if (_stmt.isNull(_columnIndexOfAddressLanguage)) {
            _tmpAddressLanguage = null;
          } else {
            _tmpAddressLanguage = _stmt.getText(_columnIndexOfAddressLanguage);
          }
          final String _tmpSignalType;
          if (_stmt.isNull(_columnIndexOfSignalType)) {
            _tmpSignalType = null;
          } else {
            _tmpSignalType = _stmt.getText(_columnIndexOfSignalType);
          }
          final String _tmpAvatar;
          if (_stmt.isNull(_columnIndexOfAvatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _stmt.getText(_columnIndexOfAvatar);
          }
          _item = new DeviceLocationBean(_tmpMid,_tmpImei,_tmpLatitude,_tmpLongitude,_tmpBd09Latitude,_tmpBd09Longitude,_tmpGcj02Latitude,_tmpGcj02Longitude,_tmpTime,_tmpLocationInChina,_tmpRemoteLatitude,_tmpRemoteLongitude,_tmpRemoteTime,_tmpAddressName,_tmpAddressLanguage,_tmpSignalType,_tmpAvatar);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closed even if building a bean throws partway through the result set.
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAllTable() {
    // With no WHERE clause, this removes every row of the table but leaves the table itself in
    // place.
    final String _sql = "DELETE FROM deviceLocation";
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step runs the DELETE to completion. The statement returns no rows, so the result of
        // step() is not needed.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every field is bound and read as a plain long, double
    // or text value.
    return Collections.emptyList();
  }
}
