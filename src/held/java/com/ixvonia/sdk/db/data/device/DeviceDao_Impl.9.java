package com.ixvonia.sdk.db.data.device;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.ixvonia.sdk.db.data.DeviceLocationConverters;
import com.ixvonia.sdk.db.data.SceneListConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of DeviceDao for the device table. Every read selects all columns and maps
 * each row to a DeviceBean. All work goes through __db.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceDao_Impl implements DeviceDao {
  private final RoomDatabase __db;

  // A single converter instance serves every row of every query in this DAO.
  private final DeviceLocationConverters __deviceLocationConverters = new DeviceLocationConverters();

  private final SceneListConverters __sceneListConverters = new SceneListConverters();

  @Override
  public List<DeviceBean> queryDeviceByTypeList(final List<String> deviceTypeList) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM device WHERE type IN (");
    final int _inputSize = deviceTypeList.size();
    // The number of placeholders is fixed here from the list size; three types give "IN (?,?,?)".
    // The loop below must bind exactly that many values, so the list must keep its size until the
    // query has run. A null list fails here with a NullPointerException.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Rows are ordered newest first. SQLite sorts NULL below every value, so rows with no
    // createTime come last.
    _stringBuilder.append(") order by createTime DESC");
    final String _sql = _stringBuilder.toString();
    // The query is read-only, runs outside a transaction and blocks the calling thread until the
    // list is built.
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // SQLite numbers parameters from 1.
        int _argIndex = 1;
        for (String _item : deviceTypeList) {
          // A null entry is bound as NULL and therefore matches no row. It still uses its own
          // placeholder, so the values after it stay aligned.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        // Column positions are looked up once per query, not once per row. A column missing from
        // the result throws here before any row is read, so a renamed column fails fast.
        final int _cursorIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _cursorIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _cursorIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final int _cursorIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _cursorIndexOfMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mcc");
        final int _cursorIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfRealNameFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "realNameFlag");
        final int _cursorIndexOfTargetMarket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetMarket");
        final int _cursorIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _cursorIndexOfDisplayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayType");
        final int _cursorIndexOfDeviceSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSelect");
        final int _cursorIndexOfMallSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mallSelect");
        final int _cursorIndexOfPowerSaveSwitchState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
        final int _cursorIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _cursorIndexOfCurMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curMap");
        final int _cursorIndexOfSceneList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneList");
        final int _cursorIndexOfShareGroupMemberFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
        final List<DeviceBean> _result = new ArrayList<DeviceBean>();
        while (_stmt.step()) {
          final Integer _tmpMid;
          if (_stmt.isNull(_cursorIndexOfMid)) {
            _tmpMid = null;
          } else {
            // The long is narrowed to int, which keeps only the low 32 bits; a stored 4294967297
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
          final Boolean _tmpOnline;
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfOnline)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_cursorIndexOfOnline));
          }
          // Booleans are stored as integers: NULL gives null, 0 gives false and any other value
          // gives true. The value is narrowed to int first, so a stored 4294967296 becomes 0 and
          // reads as false.
          _tmpOnline = _tmp == null ? null : _tmp != 0;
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
            // createTime stays a Long and is not narrowed, so the full stored value is kept.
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
          final Boolean _tmpDeviceSelect;
          final Integer _tmp_1;
          if (_stmt.isNull(_cursorIndexOfDeviceSelect)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfDeviceSelect));
          }
          _tmpDeviceSelect = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpMallSelect;
          final Integer _tmp_2;
          if (_stmt.isNull(_cursorIndexOfMallSelect)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfMallSelect));
          }
          _tmpMallSelect = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpPowerSaveSwitchState;
          final Integer _tmp_3;
          if (_stmt.isNull(_cursorIndexOfPowerSaveSwitchState)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfPowerSaveSwitchState));
          }
          _tmpPowerSaveSwitchState = _tmp_3 == null ? null : _tmp_3 != 0;
          final DeviceLocation _tmpLocation;
          final String _tmp_4;
          if (_stmt.isNull(_cursorIndexOfLocation)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_cursorIndexOfLocation);
          }
          // The raw text is passed to the converter even when it is null.
          _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
          final int _tmpCurMap;
          // Unlike the other columns, curMap has no null check, because it is held in a primitive
          // int.
          _tmpCurMap = (int) (_stmt.getLong(_cursorIndexOfCurMap));
          final List<String> _tmpSceneList;
          final String _tmp_5;
          if (_stmt.isNull(_cursorIndexOfSceneList)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_cursorIndexOfSceneList);
          }
          // As with location, a NULL column reaches the converter as null.
          _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_5);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_cursorIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_cursorIndexOfShareGroupMemberFlag);
          }
          // Values are passed by position, so this order must match DeviceBean's constructor
          // exactly. Many neighbouring values are Strings, so a swap among them would still
          // compile and put data into the wrong field.
          _result.add(new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList,_tmpShareGroupMemberFlag));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<DeviceBean>> queryDeviceLiveByType(final String deviceType,
      final String shareGroupMemberFlag) {
    // A null deviceType never matches "type=?", because a comparison with NULL is never true in
    // SQL, so the list comes back empty. A null shareGroupMemberFlag likewise makes "!= ?" never
    // true, which leaves only rows whose flag is NULL. A non-null flag returns rows with any other
    // flag or with none.
    final String _sql = "SELECT * FROM device WHERE type=? AND (shareGroupMemberFlag != ? or shareGroupMemberFlag is NULL) order by createTime DESC";
    // The query runs again whenever the device table changes, so every table this SQL reads must
    // be listed here. Each run prepares a fresh statement and binds it from the captured
    // arguments.
    return __db.getInvalidationTracker().createLiveData(new String[] {"device"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (deviceType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceType);
        }
        // The second placeholder is the flag inside the parenthesised OR.
        _argIndex = 2;
        if (shareGroupMemberFlag == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, shareGroupMemberFlag);
        }
        final int _cursorIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _cursorIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _cursorIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final int _cursorIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _cursorIndexOfMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mcc");
        final int _cursorIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfRealNameFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "realNameFlag");
        final int _cursorIndexOfTargetMarket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetMarket");
        final int _cursorIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _cursorIndexOfDisplayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayType");
        final int _cursorIndexOfDeviceSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSelect");
        final int _cursorIndexOfMallSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mallSelect");
        final int _cursorIndexOfPowerSaveSwitchState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
        final int _cursorIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _cursorIndexOfCurMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curMap");
        final int _cursorIndexOfSceneList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneList");
        final int _cursorIndexOfShareGroupMemberFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
        final List<DeviceBean> _result = new ArrayList<DeviceBean>();
        while (_stmt.step()) {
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
          final Boolean _tmpOnline;
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfOnline)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_cursorIndexOfOnline));
          }
          _tmpOnline = _tmp == null ? null : _tmp != 0;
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
          final Boolean _tmpDeviceSelect;
          final Integer _tmp_1;
          if (_stmt.isNull(_cursorIndexOfDeviceSelect)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfDeviceSelect));
          }
          _tmpDeviceSelect = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpMallSelect;
          final Integer _tmp_2;
          if (_stmt.isNull(_cursorIndexOfMallSelect)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfMallSelect));
          }
          _tmpMallSelect = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpPowerSaveSwitchState;
          final Integer _tmp_3;
          if (_stmt.isNull(_cursorIndexOfPowerSaveSwitchState)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfPowerSaveSwitchState));
          }
          _tmpPowerSaveSwitchState = _tmp_3 == null ? null : _tmp_3 != 0;
          final DeviceLocation _tmpLocation;
          final String _tmp_4;
          if (_stmt.isNull(_cursorIndexOfLocation)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_cursorIndexOfLocation);
          }
          _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
          final int _tmpCurMap;
          _tmpCurMap = (int) (_stmt.getLong(_cursorIndexOfCurMap));
          final List<String> _tmpSceneList;
          final String _tmp_5;
          if (_stmt.isNull(_cursorIndexOfSceneList)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_cursorIndexOfSceneList);
          }
          _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_5);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_cursorIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_cursorIndexOfShareGroupMemberFlag);
          }
          _result.add(new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList,_tmpShareGroupMemberFlag));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<DeviceBean>> queryDeviceLiveByTypeList(final List<String> deviceTypeList) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM device WHERE type IN (");
    final int _inputSize = deviceTypeList.size();
    // The SQL is built once, but the query below runs again on every change to the device table
    // and rebinds from this same list object. If the list's size changes after this call, the
    // placeholders and the bound values fall out of step.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by createTime DESC");
    final String _sql = _stringBuilder.toString();
    // Only the device table is tracked, which matches the single table in the SQL above.
    return __db.getInvalidationTracker().createLiveData(new String[] {"device"}, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (String _item : deviceTypeList) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _cursorIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfImei = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imei");
        final int _cursorIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nickname");
        final int _cursorIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final int _cursorIndexOfIso2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2");
        final int _cursorIndexOfMcc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mcc");
        final int _cursorIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfRealNameFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "realNameFlag");
        final int _cursorIndexOfTargetMarket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetMarket");
        final int _cursorIndexOfTerminalType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminalType");
        final int _cursorIndexOfDisplayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayType");
        final int _cursorIndexOfDeviceSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSelect");
        final int _cursorIndexOfMallSelect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mallSelect");
        final int _cursorIndexOfPowerSaveSwitchState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "powerSaveSwitchState");
        final int _cursorIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _cursorIndexOfCurMap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curMap");
        final int _cursorIndexOfSceneList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneList");
        final int _cursorIndexOfShareGroupMemberFlag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareGroupMemberFlag");
        final List<DeviceBean> _result = new ArrayList<DeviceBean>();
        while (_stmt.step()) {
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
          final Boolean _tmpOnline;
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfOnline)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_cursorIndexOfOnline));
          }
          _tmpOnline = _tmp == null ? null : _tmp != 0;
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
          final Boolean _tmpDeviceSelect;
          final Integer _tmp_1;
          if (_stmt.isNull(_cursorIndexOfDeviceSelect)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfDeviceSelect));
          }
          _tmpDeviceSelect = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpMallSelect;
          final Integer _tmp_2;
          if (_stmt.isNull(_cursorIndexOfMallSelect)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfMallSelect));
          }
          _tmpMallSelect = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpPowerSaveSwitchState;
          final Integer _tmp_3;
          if (_stmt.isNull(_cursorIndexOfPowerSaveSwitchState)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfPowerSaveSwitchState));
          }
          _tmpPowerSaveSwitchState = _tmp_3 == null ? null : _tmp_3 != 0;
          final DeviceLocation _tmpLocation;
          final String _tmp_4;
          if (_stmt.isNull(_cursorIndexOfLocation)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_cursorIndexOfLocation);
          }
          _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmp_4);
          final int _tmpCurMap;
          _tmpCurMap = (int) (_stmt.getLong(_cursorIndexOfCurMap));
          final List<String> _tmpSceneList;
          final String _tmp_5;
          if (_stmt.isNull(_cursorIndexOfSceneList)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_cursorIndexOfSceneList);
          }
          _tmpSceneList = __sceneListConverters.stringToSceneList(_tmp_5);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_cursorIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_cursorIndexOfShareGroupMemberFlag);
          }
          _result.add(new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList,_tmpShareGroupMemberFlag));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes the rows whose imei equals the argument. Zero, one or several rows may go.
  @Override
  public void deleteByImei(final String imei) {
    // The delete runs as a write inside a transaction and blocks the caller until it commits.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM device WHERE imei = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null imei binds NULL, and "imei = NULL" matches nothing, so no row is deleted.
        if (imei == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, imei);
        }
        // A single step executes the delete. It produces no rows, so nothing is read back.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void deleteAllTable() {
    // This is also a write inside a transaction, so no reader sees the table partly emptied.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Every row is removed, but the table itself stays.
      final String _sql = "DELETE FROM device";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public LiveData<List<DeviceBean>> queryAllDeviceLiveData() {
    // Delegates to the body declared on DeviceDao itself and passes this DAO as the receiver.
    return DeviceDao.DefaultImpls.queryAllDeviceLiveData(this);
  }

  @Override
  public LiveData<List<DeviceBean>> queryDeviceLiveData() {
    // Like the method above, this delegates to DeviceDao's own body.
    return DeviceDao.DefaultImpls.queryDeviceLiveData(this);
  }

  // The list is empty because both converters above are created by this class, so none has to be
  // supplied when the database is built.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
