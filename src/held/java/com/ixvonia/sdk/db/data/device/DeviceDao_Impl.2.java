package com.ixvonia.sdk.db.data.device;

import static androidx.room.util.DBUtil.performBlocking;
import static androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteStatement;

import com.ixvonia.sdk.db.data.DeviceLocationConverters;
import com.ixvonia.sdk.db.data.SceneListConverters;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads rows of the "device" table into DeviceBean objects. All three queries decode the columns
 * the same way, so a change to one column's mapping must be made in each of them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceDao_Impl implements DeviceDao {
  // Turns the text "location" column into a DeviceLocation. One instance is shared by every query
  // in this class.
  private final DeviceLocationConverters __deviceLocationConverters = new DeviceLocationConverters();

  // Turns the text "sceneList" column into a List<String>, shared the same way as the location
  // converter.
  private final SceneListConverters __sceneListConverters = new SceneListConverters();

  private final RoomDatabase __db;

  // Observable list of devices, newest createTime first. Rows whose imei is 'all' and rows whose
  // type is 'BLESIM' are left out.
  @Override
  public LiveData<List<DeviceBean>> queryAllDeviceListLiveData() {
    // A row with a NULL imei or a NULL type is also dropped, because a comparison with NULL is
    // never true in SQL. In DESC order SQLite sorts NULL createTime values last.
    final String _sql = "SELECT * FROM device WHERE imei!='all' and type!='BLESIM' order by createTime DESC";
    // The query runs again whenever the "device" table is invalidated, so observers get a fresh
    // list after every write to it. If the SQL ever reads another table, that table must be added
    // to this array too, or its changes will not reach observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"device"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are looked up by name, so column order in the table does not matter. A column
        // missing from the result throws instead of reading the wrong slot.
        final int _cursorIndexOfMid = getColumnIndexOrThrow(_stmt, "mid");
        final int _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfImei = getColumnIndexOrThrow(_stmt, "imei");
        final int _cursorIndexOfNickname = getColumnIndexOrThrow(_stmt, "nickname");
        final int _cursorIndexOfOnline = getColumnIndexOrThrow(_stmt, "online");
        final int _cursorIndexOfIso2 = getColumnIndexOrThrow(_stmt, "iso2");
        final int _cursorIndexOfMcc = getColumnIndexOrThrow(_stmt, "mcc");
        final int _cursorIndexOfCreateTime = getColumnIndexOrThrow(_stmt, "createTime");
        final int _cursorIndexOfType = getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfRealNameFlag = getColumnIndexOrThrow(_stmt, "realNameFlag");
        final int _cursorIndexOfTargetMarket = getColumnIndexOrThrow(_stmt, "targetMarket");
        final int _cursorIndexOfTerminalType = getColumnIndexOrThrow(_stmt, "terminalType");
        final int _cursorIndexOfDisplayType = getColumnIndexOrThrow(_stmt, "displayType");
        final int _cursorIndexOfDeviceSelect = getColumnIndexOrThrow(_stmt, "deviceSelect");
        final int _cursorIndexOfMallSelect = getColumnIndexOrThrow(_stmt, "mallSelect");
        final int _cursorIndexOfPowerSaveSwitchState = getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
        final int _cursorIndexOfLocation = getColumnIndexOrThrow(_stmt, "location");
        final int _cursorIndexOfCurMap = getColumnIndexOrThrow(_stmt, "curMap");
        final int _cursorIndexOfSceneList = getColumnIndexOrThrow(_stmt, "sceneList");
        final int _cursorIndexOfShareGroupMemberFlag = getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
        final List<DeviceBean> _result = new ArrayList<DeviceBean>();
        while (_stmt.step()) {
          final DeviceBean _item;
          final Integer _tmpMid;
          if (_stmt.isNull(_cursorIndexOfMid)) {
            _tmpMid = null;
          } else {
            // The long is narrowed to int, so values outside the int range wrap: 4294967297
            // becomes 1.
            _tmpMid = (int) (_stmt.getLong(_cursorIndexOfMid));
          }
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          final String _tmpImei;
          if (_stmt.isNull(_cursorIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_cursorIndexOfImei);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_cursorIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_cursorIndexOfNickname);
          }
          final Integer _tmpOnline;
          if (_stmt.isNull(_cursorIndexOfOnline)) {
            _tmpOnline = null;
          } else {
            _tmpOnline = (int) (_stmt.getLong(_cursorIndexOfOnline));
          }
          final Boolean _tmpOnline_1;
          if (_tmpOnline == null) {
            _tmpOnline_1 = null;
          } else {
            // Maps 0 to false and any other number (1, 2, -1) to true. A NULL column stays null,
            // so this field has three states.
            _tmpOnline_1 = _tmpOnline != 0;
          }
          final String _tmpIso2;
          if (_stmt.isNull(_cursorIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_cursorIndexOfIso2);
          }
          final String _tmpMcc;
          if (_stmt.isNull(_cursorIndexOfMcc)) {
            _tmpMcc = null;
          } else {
            _tmpMcc = _stmt.getText(_cursorIndexOfMcc);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_cursorIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            // Read as a full long with no narrowing, unlike the integer flags above.
            _tmpCreateTime = _stmt.getLong(_cursorIndexOfCreateTime);
          }
          final String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          final String _tmpRealNameFlag;
          if (_stmt.isNull(_cursorIndexOfRealNameFlag)) {
            _tmpRealNameFlag = null;
          } else {
            _tmpRealNameFlag = _stmt.getText(_cursorIndexOfRealNameFlag);
          }
          final String _tmpTargetMarket;
          if (_stmt.isNull(_cursorIndexOfTargetMarket)) {
            _tmpTargetMarket = null;
          } else {
            _tmpTargetMarket = _stmt.getText(_cursorIndexOfTargetMarket);
          }
          final String _tmpTerminalType;
          if (_stmt.isNull(_cursorIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_cursorIndexOfTerminalType);
          }
          final String _tmpDisplayType;
          if (_stmt.isNull(_cursorIndexOfDisplayType)) {
            _tmpDisplayType = null;
          } else {
            _tmpDisplayType = _stmt.getText(_cursorIndexOfDisplayType);
          }
          final Integer _tmpDeviceSelect;
          if (_stmt.isNull(_cursorIndexOfDeviceSelect)) {
            _tmpDeviceSelect = null;
          } else {
            _tmpDeviceSelect = (int) (_stmt.getLong(_cursorIndexOfDeviceSelect));
          }
          final Boolean _tmpDeviceSelect_1;
          if (_tmpDeviceSelect == null) {
            _tmpDeviceSelect_1 = null;
          } else {
            _tmpDeviceSelect_1 = _tmpDeviceSelect != 0;
          }
          final Integer _tmpMallSelect;
          if (_stmt.isNull(_cursorIndexOfMallSelect)) {
            _tmpMallSelect = null;
          } else {
            _tmpMallSelect = (int) (_stmt.getLong(_cursorIndexOfMallSelect));
          }
          final Boolean _tmpMallSelect_1;
          if (_tmpMallSelect == null) {
            _tmpMallSelect_1 = null;
          } else {
            _tmpMallSelect_1 = _tmpMallSelect != 0;
          }
          final Integer _tmpPowerSaveSwitchState;
          if (_stmt.isNull(_cursorIndexOfPowerSaveSwitchState)) {
            _tmpPowerSaveSwitchState = null;
          } else {
            _tmpPowerSaveSwitchState = (int) (_stmt.getLong(_cursorIndexOfPowerSaveSwitchState));
          }
          final Boolean _tmpPowerSaveSwitchState_1;
          if (_tmpPowerSaveSwitchState == null) {
            _tmpPowerSaveSwitchState_1 = null;
          } else {
            _tmpPowerSaveSwitchState_1 = _tmpPowerSaveSwitchState != 0;
          }
          final DeviceLocation _tmpLocation;
          final String _tmp;
          if (_stmt.isNull(_cursorIndexOfLocation)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_cursorIndexOfLocation);
          }
          // The converter is handed null when the column is NULL. What it then returns is up to
          // the converter.
          _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp);
          final int _tmpCurMap;
          // Read without a NULL check into a primitive int. SQLite gives 0 for a NULL integer
          // read, so a NULL curMap turns into 0.
          _tmpCurMap = (int) (_stmt.getLong(_cursorIndexOfCurMap));
          final List<String> _tmpSceneList;
          final String _tmp_1;
          if (_stmt.isNull(_cursorIndexOfSceneList)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfSceneList);
          }
          // Like location, the converter receives null for a NULL column.
          _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_1);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_cursorIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_cursorIndexOfShareGroupMemberFlag);
          }
          // The arguments are positional and must stay in the order of DeviceBean's constructor
          // parameters. The four flag fields take the converted Boolean values, not the raw
          // Integer ones.
          _item = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline_1,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect_1,_tmpMallSelect_1,_tmpPowerSaveSwitchState_1,_tmpLocation,_tmpCurMap,_tmpSceneList,_tmpShareGroupMemberFlag);
          _result.add(_item);
        }
        // When no row matches, this is an empty list, never null.
        return _result;
      } finally {
        // Runs even when a converter or column lookup throws, so the statement is always released.
        _stmt.close();
      }
    });
  }

  // Observable list filtered by shareGroupMemberFlag, newest createTime first. Unlike the
  // unfiltered list, it keeps 'BLESIM' rows when their imei is 'all', and it keeps every row whose
  // imei is 'all', whatever its type.
  @Override
  public LiveData<List<DeviceBean>> queryAllLiveData(final String shareGroupMemberFlag) {
    // A row with a NULL type is kept only if its imei is 'all'. Rows whose flag is NULL always
    // pass the flag test. Rows whose flag equals the argument are dropped.
    final String _sql = "SELECT * FROM device WHERE (type!='BLESIM' or imei=='all') AND (shareGroupMemberFlag != ? or shareGroupMemberFlag is NULL) order by createTime DESC";
    return __db.getInvalidationTracker().createLiveData(new String[]{"device"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // There is only one placeholder, and SQLite numbers bound parameters from 1.
        int _argIndex = 1;
        if (shareGroupMemberFlag == null) {
          // With a null argument, "shareGroupMemberFlag != NULL" is never true, so only rows whose
          // flag column is NULL come back.
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, shareGroupMemberFlag);
        }
        final int _cursorIndexOfMid = getColumnIndexOrThrow(_stmt, "mid");
        final int _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfImei = getColumnIndexOrThrow(_stmt, "imei");
        final int _cursorIndexOfNickname = getColumnIndexOrThrow(_stmt, "nickname");
        final int _cursorIndexOfOnline = getColumnIndexOrThrow(_stmt, "online");
        final int _cursorIndexOfIso2 = getColumnIndexOrThrow(_stmt, "iso2");
        final int _cursorIndexOfMcc = getColumnIndexOrThrow(_stmt, "mcc");
        final int _cursorIndexOfCreateTime = getColumnIndexOrThrow(_stmt, "createTime");
        // Indexes are resolved again on each run, because every invalidation prepares a new
        // statement.
        final int _cursorIndexOfType = getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfRealNameFlag = getColumnIndexOrThrow(_stmt, "realNameFlag");
        final int _cursorIndexOfTargetMarket = getColumnIndexOrThrow(_stmt, "targetMarket");
        final int _cursorIndexOfTerminalType = getColumnIndexOrThrow(_stmt, "terminalType");
        final int _cursorIndexOfDisplayType = getColumnIndexOrThrow(_stmt, "displayType");
        final int _cursorIndexOfDeviceSelect = getColumnIndexOrThrow(_stmt, "deviceSelect");
        final int _cursorIndexOfMallSelect = getColumnIndexOrThrow(_stmt, "mallSelect");
        final int _cursorIndexOfPowerSaveSwitchState = getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
        final int _cursorIndexOfLocation = getColumnIndexOrThrow(_stmt, "location");
        final int _cursorIndexOfCurMap = getColumnIndexOrThrow(_stmt, "curMap");
        final int _cursorIndexOfSceneList = getColumnIndexOrThrow(_stmt, "sceneList");
        final int _cursorIndexOfShareGroupMemberFlag = getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
        final List<DeviceBean> _result = new ArrayList<DeviceBean>();
        while (_stmt.step()) {
          final DeviceBean _item;
          final Integer _tmpMid;
          if (_stmt.isNull(_cursorIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_cursorIndexOfMid));
          }
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          final String _tmpImei;
          if (_stmt.isNull(_cursorIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_cursorIndexOfImei);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_cursorIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_cursorIndexOfNickname);
          }
          final Integer _tmpOnline;
          if (_stmt.isNull(_cursorIndexOfOnline)) {
            _tmpOnline = null;
          } else {
            _tmpOnline = (int) (_stmt.getLong(_cursorIndexOfOnline));
          }
          final Boolean _tmpOnline_1;
          if (_tmpOnline == null) {
            _tmpOnline_1 = null;
          } else {
            _tmpOnline_1 = _tmpOnline != 0;
          }
          final String _tmpIso2;
          if (_stmt.isNull(_cursorIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_cursorIndexOfIso2);
          }
          final String _tmpMcc;
          if (_stmt.isNull(_cursorIndexOfMcc)) {
            _tmpMcc = null;
          } else {
            _tmpMcc = _stmt.getText(_cursorIndexOfMcc);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_cursorIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getLong(_cursorIndexOfCreateTime);
          }
          final String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          final String _tmpRealNameFlag;
          if (_stmt.isNull(_cursorIndexOfRealNameFlag)) {
            _tmpRealNameFlag = null;
          } else {
            _tmpRealNameFlag = _stmt.getText(_cursorIndexOfRealNameFlag);
          }
          final String _tmpTargetMarket;
          if (_stmt.isNull(_cursorIndexOfTargetMarket)) {
            _tmpTargetMarket = null;
          } else {
            _tmpTargetMarket = _stmt.getText(_cursorIndexOfTargetMarket);
          }
          final String _tmpTerminalType;
          if (_stmt.isNull(_cursorIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_cursorIndexOfTerminalType);
          }
          final String _tmpDisplayType;
          if (_stmt.isNull(_cursorIndexOfDisplayType)) {
            _tmpDisplayType = null;
          } else {
            _tmpDisplayType = _stmt.getText(_cursorIndexOfDisplayType);
          }
          final Integer _tmpDeviceSelect;
          if (_stmt.isNull(_cursorIndexOfDeviceSelect)) {
            _tmpDeviceSelect = null;
          } else {
            _tmpDeviceSelect = (int) (_stmt.getLong(_cursorIndexOfDeviceSelect));
          }
          final Boolean _tmpDeviceSelect_1;
          if (_tmpDeviceSelect == null) {
            _tmpDeviceSelect_1 = null;
          } else {
            _tmpDeviceSelect_1 = _tmpDeviceSelect != 0;
          }
          final Integer _tmpMallSelect;
          if (_stmt.isNull(_cursorIndexOfMallSelect)) {
            _tmpMallSelect = null;
          } else {
            _tmpMallSelect = (int) (_stmt.getLong(_cursorIndexOfMallSelect));
          }
          final Boolean _tmpMallSelect_1;
          if (_tmpMallSelect == null) {
            _tmpMallSelect_1 = null;
          } else {
            _tmpMallSelect_1 = _tmpMallSelect != 0;
          }
          final Integer _tmpPowerSaveSwitchState;
          if (_stmt.isNull(_cursorIndexOfPowerSaveSwitchState)) {
            _tmpPowerSaveSwitchState = null;
          } else {
            _tmpPowerSaveSwitchState = (int) (_stmt.getLong(_cursorIndexOfPowerSaveSwitchState));
          }
          final Boolean _tmpPowerSaveSwitchState_1;
          if (_tmpPowerSaveSwitchState == null) {
            _tmpPowerSaveSwitchState_1 = null;
          } else {
            _tmpPowerSaveSwitchState_1 = _tmpPowerSaveSwitchState != 0;
          }
          final DeviceLocation _tmpLocation;
          final String _tmp;
          if (_stmt.isNull(_cursorIndexOfLocation)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_cursorIndexOfLocation);
          }
          _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp);
          final int _tmpCurMap;
          // Same NULL-to-0 behaviour as in the unfiltered list.
          _tmpCurMap = (int) (_stmt.getLong(_cursorIndexOfCurMap));
          final List<String> _tmpSceneList;
          final String _tmp_1;
          if (_stmt.isNull(_cursorIndexOfSceneList)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfSceneList);
          }
          _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_1);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_cursorIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_cursorIndexOfShareGroupMemberFlag);
          }
          _item = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline_1,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect_1,_tmpMallSelect_1,_tmpPowerSaveSwitchState_1,_tmpLocation,_tmpCurMap,_tmpSceneList,_tmpShareGroupMemberFlag);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns one device whose flag differs from the argument or is NULL, or null if none matches.
  // Rows with imei 'all' or type 'BLESIM' are excluded, as in the unfiltered list.
  @Override
  public DeviceBean query(final String shareGroupMemberFlag) {
    // There is no ORDER BY, so when several rows match, the query does not fix which one is
    // returned. A null argument again limits the match to rows whose flag is NULL.
    final String _sql = "SELECT * FROM device WHERE imei!='all' and type!='BLESIM' AND (shareGroupMemberFlag != ? or shareGroupMemberFlag is NULL) limit 1";
    // A read-only call outside a transaction. It runs on the calling thread and blocks it until
    // the row is read.
    return performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (shareGroupMemberFlag == null) {
          _stmt.bindNull(_argIndex);
        } else {
          // Bound for each call, because the statement is prepared anew inside the block.
          _stmt.bindText(_argIndex, shareGroupMemberFlag);
        }
        final int _cursorIndexOfMid = getColumnIndexOrThrow(_stmt, "mid");
        final int _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfImei = getColumnIndexOrThrow(_stmt, "imei");
        final int _cursorIndexOfNickname = getColumnIndexOrThrow(_stmt, "nickname");
        final int _cursorIndexOfOnline = getColumnIndexOrThrow(_stmt, "online");
        final int _cursorIndexOfIso2 = getColumnIndexOrThrow(_stmt, "iso2");
        final int _cursorIndexOfMcc = getColumnIndexOrThrow(_stmt, "mcc");
        final int _cursorIndexOfCreateTime = getColumnIndexOrThrow(_stmt, "createTime");
        final int _cursorIndexOfType = getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfRealNameFlag = getColumnIndexOrThrow(_stmt, "realNameFlag");
        final int _cursorIndexOfTargetMarket = getColumnIndexOrThrow(_stmt, "targetMarket");
        final int _cursorIndexOfTerminalType = getColumnIndexOrThrow(_stmt, "terminalType");
        final int _cursorIndexOfDisplayType = getColumnIndexOrThrow(_stmt, "displayType");
        final int _cursorIndexOfDeviceSelect = getColumnIndexOrThrow(_stmt, "deviceSelect");
        final int _cursorIndexOfMallSelect = getColumnIndexOrThrow(_stmt, "mallSelect");
        final int _cursorIndexOfPowerSaveSwitchState = getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
        final int _cursorIndexOfLocation = getColumnIndexOrThrow(_stmt, "location");
        final int _cursorIndexOfCurMap = getColumnIndexOrThrow(_stmt, "curMap");
        final int _cursorIndexOfSceneList = getColumnIndexOrThrow(_stmt, "sceneList");
        final int _cursorIndexOfShareGroupMemberFlag = getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
        final DeviceBean _result;
        // Steps only once, so at most one row is decoded, matching the LIMIT 1.
        if (_stmt.step()) {
          final Integer _tmpMid;
          if (_stmt.isNull(_cursorIndexOfMid)) {
            _tmpMid = null;
          } else {
            _tmpMid = (int) (_stmt.getLong(_cursorIndexOfMid));
          }
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          final String _tmpImei;
          if (_stmt.isNull(_cursorIndexOfImei)) {
            _tmpImei = null;
          } else {
            _tmpImei = _stmt.getText(_cursorIndexOfImei);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_cursorIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_cursorIndexOfNickname);
          }
          final Integer _tmpOnline;
          if (_stmt.isNull(_cursorIndexOfOnline)) {
            _tmpOnline = null;
          } else {
            _tmpOnline = (int) (_stmt.getLong(_cursorIndexOfOnline));
          }
          final Boolean _tmpOnline_1;
          if (_tmpOnline == null) {
            _tmpOnline_1 = null;
          } else {
            _tmpOnline_1 = _tmpOnline != 0;
          }
          final String _tmpIso2;
          if (_stmt.isNull(_cursorIndexOfIso2)) {
            _tmpIso2 = null;
          } else {
            _tmpIso2 = _stmt.getText(_cursorIndexOfIso2);
          }
          final String _tmpMcc;
          if (_stmt.isNull(_cursorIndexOfMcc)) {
            _tmpMcc = null;
          } else {
            _tmpMcc = _stmt.getText(_cursorIndexOfMcc);
          }
          final Long _tmpCreateTime;
          if (_stmt.isNull(_cursorIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getLong(_cursorIndexOfCreateTime);
          }
          final String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          final String _tmpRealNameFlag;
          if (_stmt.isNull(_cursorIndexOfRealNameFlag)) {
            _tmpRealNameFlag = null;
          } else {
            _tmpRealNameFlag = _stmt.getText(_cursorIndexOfRealNameFlag);
          }
          final String _tmpTargetMarket;
          if (_stmt.isNull(_cursorIndexOfTargetMarket)) {
            _tmpTargetMarket = null;
          } else {
            _tmpTargetMarket = _stmt.getText(_cursorIndexOfTargetMarket);
          }
          final String _tmpTerminalType;
          if (_stmt.isNull(_cursorIndexOfTerminalType)) {
            _tmpTerminalType = null;
          } else {
            _tmpTerminalType = _stmt.getText(_cursorIndexOfTerminalType);
          }
          final String _tmpDisplayType;
          if (_stmt.isNull(_cursorIndexOfDisplayType)) {
            _tmpDisplayType = null;
          } else {
            _tmpDisplayType = _stmt.getText(_cursorIndexOfDisplayType);
          }
          final Integer _tmpDeviceSelect;
          if (_stmt.isNull(_cursorIndexOfDeviceSelect)) {
            _tmpDeviceSelect = null;
          } else {
            _tmpDeviceSelect = (int) (_stmt.getLong(_cursorIndexOfDeviceSelect));
          }
          final Boolean _tmpDeviceSelect_1;
          if (_tmpDeviceSelect == null) {
            _tmpDeviceSelect_1 = null;
          } else {
            _tmpDeviceSelect_1 = _tmpDeviceSelect != 0;
          }
          final Integer _tmpMallSelect;
          if (_stmt.isNull(_cursorIndexOfMallSelect)) {
            _tmpMallSelect = null;
          } else {
            _tmpMallSelect = (int) (_stmt.getLong(_cursorIndexOfMallSelect));
          }
          final Boolean _tmpMallSelect_1;
          if (_tmpMallSelect == null) {
            _tmpMallSelect_1 = null;
          } else {
            _tmpMallSelect_1 = _tmpMallSelect != 0;
          }
          final Integer _tmpPowerSaveSwitchState;
          if (_stmt.isNull(_cursorIndexOfPowerSaveSwitchState)) {
            _tmpPowerSaveSwitchState = null;
          } else {
            _tmpPowerSaveSwitchState = (int) (_stmt.getLong(_cursorIndexOfPowerSaveSwitchState));
          }
          final Boolean _tmpPowerSaveSwitchState_1;
          if (_tmpPowerSaveSwitchState == null) {
            _tmpPowerSaveSwitchState_1 = null;
          } else {
            _tmpPowerSaveSwitchState_1 = _tmpPowerSaveSwitchState != 0;
          }
          final DeviceLocation _tmpLocation;
          final String _tmp;
          if (_stmt.isNull(_cursorIndexOfLocation)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_cursorIndexOfLocation);
          }
          _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp);
          final int _tmpCurMap;
          // As above, a NULL curMap becomes 0 here.
          _tmpCurMap = (int) (_stmt.getLong(_cursorIndexOfCurMap));
          final List<String> _tmpSceneList;
          final String _tmp_1;
          if (_stmt.isNull(_cursorIndexOfSceneList)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfSceneList);
          }
          _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_1);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_cursorIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_cursorIndexOfShareGroupMemberFlag);
          }
          // Same positional constructor order as in the list queries. Keep the three constructor
          // calls in step.
          _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline_1,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect_1,_tmpMallSelect_1,_tmpPowerSaveSwitchState_1,_tmpLocation,_tmpCurMap,_tmpSceneList,_tmpShareGroupMemberFlag);
        } else {
          // Callers get null, not an exception, when nothing matches the filter.
          _result = null;
        }
        return _result;
      } finally {
        // Released on both the found and the not-found paths, and on any exception.
        _stmt.close();
      }
    });
  }

}
