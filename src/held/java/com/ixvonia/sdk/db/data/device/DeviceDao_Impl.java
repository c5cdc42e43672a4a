package com.ixvonia.sdk.db.data.device;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.ixvonia.sdk.db.data.DeviceLocationConverters;
import com.ixvonia.sdk.db.data.SceneListConverters;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Room DAO for the device table. Every write method blocks the calling thread and runs in its own
 * write transaction. The two query methods return LiveData that runs its query again whenever the
 * device table changes.
 */
public final class DeviceDao_Impl implements DeviceDao {
  private final RoomDatabase __db;

  private final DeviceLocationConverters __deviceLocationConverters = new DeviceLocationConverters();

  private final SceneListConverters __sceneListConverters = new SceneListConverters();

  private final EntityInsertAdapter<DeviceBean> __insertAdapterOfDeviceBean;

  private final EntityDeleteOrUpdateAdapter<DeviceBean> __deleteAdapterOfDeviceBean;

  public DeviceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfDeviceBean = new EntityInsertAdapter<DeviceBean>() {
      @NonNull
      @Override
      protected String createQuery() {
        // The column order here fixes the bind positions used below: mid is 1 and
        // shareGroupMemberFlag is 20. Adding or reordering a column means changing both this list
        // and every index in bind. OR ABORT makes a constraint conflict throw and undo the
        // statement instead of replacing the existing row.
        return "INSERT OR ABORT INTO `device` (`mid`,`id`,`imei`,`nickname`,`online`,`iso2`,`mcc`,`createTime`,`type`,`realNameFlag`,`targetMarket`,`terminalType`,`displayType`,`deviceSelect`,`mallSelect`,`powerSaveSwitchState`,`location`,`curMap`,`sceneList`,`shareGroupMemberFlag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DeviceBean entity) {
        if (entity.getMid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getMid());
        }
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getId());
        }
        if (entity.getImei() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getImei());
        }
        if (entity.getNickname() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getNickname());
        }
        final Integer _tmp;
        if (entity.getOnline() == null) {
          _tmp = null;
        } else {
          // Booleans are stored as 1 or 0. A null Boolean stays NULL, so true, false and unknown
          // all survive a round trip.
          _tmp = entity.getOnline() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        if (entity.getIso2() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getIso2());
        }
        if (entity.getMcc() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getMcc());
        }
        if (entity.getCreateTime() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getCreateTime());
        }
        if (entity.getType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getType());
        }
        if (entity.getRealNameFlag() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getRealNameFlag());
        }
        if (entity.getTargetMarket() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getTargetMarket());
        }
        if (entity.getTerminalType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getTerminalType());
        }
        if (entity.getDisplayType() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getDisplayType());
        }
        final Integer _tmp_1;
        if (entity.getDeviceSelect() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getDeviceSelect() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.getMallSelect() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getMallSelect() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.getPowerSaveSwitchState() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getPowerSaveSwitchState() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_3);
        }
        // The converter decides the text form of the location. If it returns null, the column is
        // set to NULL.
        final String _tmp_4 = __deviceLocationConverters.deviceLocationToString(entity.getLocation());
        if (_tmp_4 == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, _tmp_4);
        }
        // curMap is a primitive int, so it is always bound as a number and never as NULL.
        statement.bindLong(18, entity.getCurMap());
        // Same rule as location: the converter decides the stored text, and a null result is
        // stored as NULL.
        final String _tmp_5 = __sceneListConverters.sceneListToString(entity.getSceneList());
        if (_tmp_5 == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, _tmp_5);
        }
        if (entity.getShareGroupMemberFlag() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getShareGroupMemberFlag());
        }
      }
    };
    this.__deleteAdapterOfDeviceBean = new EntityDeleteOrUpdateAdapter<DeviceBean>() {
      @NonNull
      @Override
      protected String createQuery() {
        // Rows are matched on mid alone. Because mid = NULL is never true in SQL, deleting an
        // entity whose mid is null removes nothing and does not throw.
        return "DELETE FROM `device` WHERE `mid` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DeviceBean entity) {
        if (entity.getMid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getMid());
        }
      }
    };
  }

  @Override
  public void insert(@NonNull final DeviceBean data) {
    // The parameter is annotated non-null, but Java callers can still pass null. This check fails
    // before any database work starts.
    if (data == null) throw new NullPointerException();
    // The false argument asks for a connection that can write, and true wraps the block in a
    // transaction. The call does not return until the block has finished.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfDeviceBean.insert(_connection, data);
      return null;
    });
  }

  @Override
  public void insert(@NonNull final List<DeviceBean> data) {
    if (data == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Each entity is inserted in turn inside the one transaction opened above. A conflict on any
      // of them throws out of the block, so the whole batch rolls back rather than keeping the
      // rows already inserted.
      __insertAdapterOfDeviceBean.insert(_connection, data);
      return null;
    });
  }

  @Override
  public void deleteAll(@NonNull final List<DeviceBean> data) {
    if (data == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The delete statement runs once per entity inside one transaction. An empty list deletes
      // nothing.
      __deleteAdapterOfDeviceBean.handleMultiple(_connection, data);
      return null;
    });
  }

  @Override
  public void delete(@NonNull final DeviceBean data) {
    if (data == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfDeviceBean.handle(_connection, data);
      return null;
    });
  }

  @Override
  public void updateCurDeviceLocation(@NonNull final DeviceLocation location) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The interface's default body runs inside the write transaction opened here. It receives
      // this DAO instance, not the connection, and the connection argument goes unused.
      DeviceDao.DefaultImpls.updateCurDeviceLocation(DeviceDao_Impl.this, location);
      // The block returns Unit.INSTANCE because the default body is a Kotlin function returning
      // Unit. The value is discarded.
      return Unit.INSTANCE;
    });
  }

  @Override
  public void updateCurDeviceMap(final int curMap) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      DeviceDao.DefaultImpls.updateCurDeviceMap(DeviceDao_Impl.this, curMap);
      return Unit.INSTANCE;
    });
  }

  @Override
  public void updateCurDevicePowerSaveSwitch(final boolean state) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      DeviceDao.DefaultImpls.updateCurDevicePowerSaveSwitch(DeviceDao_Impl.this, state);
      return Unit.INSTANCE;
    });
  }

  @Override
  public void updateSelect(@NonNull final DeviceBean data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      DeviceDao.DefaultImpls.updateSelect(DeviceDao_Impl.this, data);
      return Unit.INSTANCE;
    });
  }

  @Override
  public void updateSelectByImei(@NonNull final String imei) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      DeviceDao.DefaultImpls.updateSelectByImei(DeviceDao_Impl.this, imei);
      return Unit.INSTANCE;
    });
  }

  @Override
  public void updateAll(@NonNull final List<DeviceBean> dataList) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      DeviceDao.DefaultImpls.updateAll(DeviceDao_Impl.this, dataList);
      return Unit.INSTANCE;
    });
  }

  @Override
  public void deleteAll() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      DeviceDao.DefaultImpls.deleteAll(DeviceDao_Impl.this);
      return Unit.INSTANCE;
    });
  }

  @NonNull
  @Override
  public LiveData<DeviceBean> queryLiveData(@NonNull final String imei) {
    final String _sql = "SELECT * FROM device WHERE imei=? limit 1";
    // Only the device table is observed. The LiveData runs the query again after any change to
    // that table, not just after changes to the row for this imei. The false argument means the
    // read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"device"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null imei binds NULL, and imei = NULL matches no row, so the LiveData then yields
        // null.
        if (imei == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, imei);
        }
        // Each index is looked up by name because SELECT * returns columns in table order. If a
        // column is missing from the table, this throws before any row is read.
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _columnIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _columnIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final int _columnIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _columnIndexOfMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mcc");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfRealNameFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "realNameFlag");
        final int _columnIndexOfTargetMarket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetMarket");
        final int _columnIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _columnIndexOfDisplayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayType");
        final int _columnIndexOfDeviceSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSelect");
        final int _columnIndexOfMallSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mallSelect");
        final int _columnIndexOfPowerSaveSwitchState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _columnIndexOfCurMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curMap");
        final int _columnIndexOfSceneList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneList");
        final int _columnIndexOfShareGroupMemberFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
        final DeviceBean _result;
        // LIMIT 1 means there is at most one row to step to. With no matching row the LiveData
        // emits null rather than throwing.
        if (_stmt.step()) {
          final Integer _tmpMid;
          if (_stmt.isNull(_columnIndexOfMid)) {
            _tmpMid = null;
          } else {
            // mid is narrowed from long to int. A stored value outside the int range would wrap,
            // for example 2147483648 becomes -2147483648.
            _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          }
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpImei;
          if (_stmt.isNull(_columnIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_columnIndexOfImei);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_columnIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_columnIndexOfNickname);
          }
          final Integer _tmpOnline;
          if (_stmt.isNull(_columnIndexOfOnline)) {
            _tmpOnline = null;
          } else {
            _tmpOnline = (int) (_stmt.getLong(_columnIndexOfOnline));
          }
          final Boolean _tmpOnline_1;
          if (_tmpOnline == null) {
            _tmpOnline_1 = null;
          } else {
            // Any nonzero stored value reads back as true, for example 2 becomes true. NULL stays
            // null.
            _tmpOnline_1 = _tmpOnline != 0;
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
          final Long _tmpCreateTime;
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpRealNameFlag;
          if (_stmt.isNull(_columnIndexOfRealNameFlag)) {
            _tmpRealNameFlag = null;
          } else {
            _tmpRealNameFlag = _stmt.getText(_columnIndexOfRealNameFlag);
          }
          final String _tmpTargetMarket;
          if (_stmt.isNull(_columnIndexOfTargetMarket)) {
            _tmpTargetMarket = null;
          } else {
            _tmpTargetMarket = _stmt.getText(_columnIndexOfTargetMarket);
          }
          final String _tmpTerminalType;
          if (_stmt.isNull(_columnIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_columnIndexOfTerminalType);
          }
          final String _tmpDisplayType;
          if (_stmt.isNull(_columnIndexOfDisplayType)) {
            _tmpDisplayType = null;
          } else {
            _tmpDisplayType = _stmt.getText(_columnIndexOfDisplayType);
          }
          final Integer _tmpDeviceSelect;
          if (_stmt.isNull(_columnIndexOfDeviceSelect)) {
            _tmpDeviceSelect = null;
          } else {
            _tmpDeviceSelect = (int) (_stmt.getLong(_columnIndexOfDeviceSelect));
          }
          final Boolean _tmpDeviceSelect_1;
          if (_tmpDeviceSelect == null) {
            _tmpDeviceSelect_1 = null;
          } else {
            _tmpDeviceSelect_1 = _tmpDeviceSelect != 0;
          }
          final Integer _tmpMallSelect;
          if (_stmt.isNull(_columnIndexOfMallSelect)) {
            _tmpMallSelect = null;
          } else {
            _tmpMallSelect = (int) (_stmt.getLong(_columnIndexOfMallSelect));
          }
          final Boolean _tmpMallSelect_1;
          if (_tmpMallSelect == null) {
            _tmpMallSelect_1 = null;
          } else {
            _tmpMallSelect_1 = _tmpMallSelect != 0;
          }
          final Integer _tmpPowerSaveSwitchState;
          if (_stmt.isNull(_columnIndexOfPowerSaveSwitchState)) {
            _tmpPowerSaveSwitchState = null;
          } else {
            _tmpPowerSaveSwitchState = (int) (_stmt.getLong(_columnIndexOfPowerSaveSwitchState));
          }
          final Boolean _tmpPowerSaveSwitchState_1;
          if (_tmpPowerSaveSwitchState == null) {
            _tmpPowerSaveSwitchState_1 = null;
          } else {
            _tmpPowerSaveSwitchState_1 = _tmpPowerSaveSwitchState != 0;
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfLocation);
          }
          final DeviceLocation _tmpLocation;
          // A NULL location column reaches the converter as null, so the converter alone decides
          // what a missing location becomes.
          _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp);
          final int _tmpCurMap;
          // curMap is read without a NULL check. A NULL in this column reads back as 0, and a
          // value outside the int range is narrowed by the cast.
          _tmpCurMap = (int) (_stmt.getLong(_columnIndexOfCurMap));
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfSceneList)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSceneList);
          }
          final List<String> _tmpSceneList;
          // A NULL sceneList column reaches the converter as null, so the converter decides
          // whether that becomes null or an empty list.
          _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_1);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_columnIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_columnIndexOfShareGroupMemberFlag);
          }
          _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline_1,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect_1,_tmpMallSelect_1,_tmpPowerSaveSwitchState_1,_tmpLocation,_tmpCurMap,_tmpSceneList,_tmpShareGroupMemberFlag);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a read or a converter call
        // throws.
        _stmt.close();
      }
    });
  }

  @NonNull
  @Override
  public LiveData<List<DeviceBean>> queryDeviceListLiveData(
      @NonNull final String shareGroupMemberFlag) {
    // The OR IS NULL branch is needed because in SQL a != comparison with NULL is never true, so
    // rows whose shareGroupMemberFlag is NULL would otherwise drop out. If the argument itself is
    // null, the != branch matches nothing and only rows with a NULL flag are returned. Rows whose
    // imei or type is NULL are also excluded by the first two tests, for the same reason. SQLite
    // sorts NULL lowest, so with DESC rows lacking a createTime come last.
    final String _sql = "SELECT * FROM device WHERE imei!='all' and type!='BLESIM' AND (shareGroupMemberFlag != ? or shareGroupMemberFlag is NULL) order by createTime DESC";
    return __db.getInvalidationTracker().createLiveData(new String[] {"device"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null flag binds NULL, which turns the != test into one that never matches, as
        // described for the query above.
        if (shareGroupMemberFlag == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, shareGroupMemberFlag);
        }
        final int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _columnIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _columnIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final int _columnIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _columnIndexOfMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mcc");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfRealNameFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "realNameFlag");
        final int _columnIndexOfTargetMarket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetMarket");
        final int _columnIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _columnIndexOfDisplayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayType");
        final int _columnIndexOfDeviceSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSelect");
        final int _columnIndexOfMallSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mallSelect");
        final int _columnIndexOfPowerSaveSwitchState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _columnIndexOfCurMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curMap");
        final int _columnIndexOfSceneList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneList");
        final int _columnIndexOfShareGroupMemberFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
        // With no matching rows the LiveData emits an empty list, never null.
        final List<DeviceBean> _result = new ArrayList<DeviceBean>();
        while (_stmt.step()) {
          final DeviceBean _item;
          final Integer _tmpMid;
          if (_stmt.isNull(_columnIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_columnIndexOfMid));
          }
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpImei;
          if (_stmt.isNull(_columnIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_columnIndexOfImei);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_columnIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_columnIndexOfNickname);
          }
          final Integer _tmpOnline;
          if (_stmt.isNull(_columnIndexOfOnline)) {
            _tmpOnline = null;
          } else {
            _tmpOnline = (int) (_stmt.getLong(_columnIndexOfOnline));
          }
          final Boolean _tmpOnline_1;
          if (_tmpOnline == null) {
            _tmpOnline_1 = null;
          } else {
            _tmpOnline_1 = _tmpOnline != 0;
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
          final Long _tmpCreateTime;
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpRealNameFlag;
          if (_stmt.isNull(_columnIndexOfRealNameFlag)) {
            _tmpRealNameFlag = null;
          } else {
            _tmpRealNameFlag = _stmt.getText(_columnIndexOfRealNameFlag);
          }
          final String _tmpTargetMarket;
          if (_stmt.isNull(_columnIndexOfTargetMarket)) {
            _tmpTargetMarket = null;
          } else {
            _tmpTargetMarket = _stmt.getText(_columnIndexOfTargetMarket);
          }
          final String _tmpTerminalType;
          if (_stmt.isNull(_columnIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_columnIndexOfTerminalType);
          }
          final String _tmpDisplayType;
          if (_stmt.isNull(_columnIndexOfDisplayType)) {
            _tmpDisplayType = null;
          } else {
            _tmpDisplayType = _stmt.getText(_columnIndexOfDisplayType);
          }
          final Integer _tmpDeviceSelect;
          if (_stmt.isNull(_columnIndexOfDeviceSelect)) {
            _tmpDeviceSelect = null;
          } else {
            _tmpDeviceSelect = (int) (_stmt.getLong(_columnIndexOfDeviceSelect));
          }
          final Boolean _tmpDeviceSelect_1;
          if (_tmpDeviceSelect == null) {
            _tmpDeviceSelect_1 = null;
          } else {
            _tmpDeviceSelect_1 = _tmpDeviceSelect != 0;
          }
          final Integer _tmpMallSelect;
          if (_stmt.isNull(_columnIndexOfMallSelect)) {
            _tmpMallSelect = null;
          } else {
            _tmpMallSelect = (int) (_stmt.getLong(_columnIndexOfMallSelect));
          }
          final Boolean _tmpMallSelect_1;
          if (_tmpMallSelect == null) {
            _tmpMallSelect_1 = null;
          } else {
            _tmpMallSelect_1 = _tmpMallSelect != 0;
          }
          final Integer _tmpPowerSaveSwitchState;
          if (_stmt.isNull(_columnIndexOfPowerSaveSwitchState)) {
            _tmpPowerSaveSwitchState = null;
          } else {
            _tmpPowerSaveSwitchState = (int) (_stmt.getLong(_columnIndexOfPowerSaveSwitchState));
          }
          final Boolean _tmpPowerSaveSwitchState_1;
          if (_tmpPowerSaveSwitchState == null) {
            _tmpPowerSaveSwitchState_1 = null;
          } else {
            _tmpPowerSaveSwitchState_1 = _tmpPowerSaveSwitchState != 0;
          }
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfLocation);
          }
          final DeviceLocation _tmpLocation;
          _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp);
          final int _tmpCurMap;
          _tmpCurMap = (int) (_stmt.getLong(_columnIndexOfCurMap));
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfSceneList)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSceneList);
          }
          final List<String> _tmpSceneList;
          _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_1);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_columnIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_columnIndexOfShareGroupMemberFlag);
          }
          _item = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline_1,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect_1,_tmpMallSelect_1,_tmpPowerSaveSwitchState_1,_tmpLocation,_tmpCurMap,_tmpSceneList,_tmpShareGroupMemberFlag);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when building one of the rows
        // throws.
        _stmt.close();
      }
    });
  }

}
