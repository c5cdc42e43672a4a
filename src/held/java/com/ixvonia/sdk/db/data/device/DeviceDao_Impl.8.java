package com.ixvonia.sdk.db.data.device;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.ixvonia.sdk.db.data.DeviceLocationConverters;
import com.ixvonia.sdk.db.data.SceneListConverters;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads rows of the device table into DeviceBean objects. Each query prepares its own statement,
 * binds arguments by 1-based position, finds columns by name and closes the statement before
 * returning.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceDao_Impl implements DeviceDao {
  private final RoomDatabase __db;

  // One converter instance per DAO, shared by every query. Location and scene list are stored as
  // text and become objects only through these converters.
  private final DeviceLocationConverters __deviceLocationConverters = new DeviceLocationConverters();

  private final SceneListConverters __sceneListConverters = new SceneListConverters();

  @Override
  public DeviceBean queryLocalDeviceWithImei(final String imei) {
    // A null imei binds NULL, and "imei = NULL" is never true, so the method returns null. With no
    // ORDER BY, which of several rows with the same imei comes back is up to SQLite.
    final String _sql = "SELECT * FROM device WHERE imei=? limit 1";
    // Runs the block synchronously on a read-only connection without a transaction and hands back
    // what the lambda returns.
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (imei == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, imei);
        }
        // Column positions are looked up by name once, before stepping. If the result lacks any of
        // these names, the lookup throws before a row is read, so every name below must exist in
        // the device table.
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
        final DeviceBean _result;
        // Only the first row is read. When there is no row, the method returns null.
        if (_stmt.step()) {
          final Integer _tmpMid;
          if (_stmt.isNull(_cursorIndexOfMid)) {
            _tmpMid = null;
          } else {
            // Integer columns are fetched as long and narrowed to int. A stored value outside the
            // int range wraps, e.g. 4294967297 becomes 1.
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
          // NULL stays null rather than becoming false. Any nonzero value counts as true, so a
          // stored 2 yields true.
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
          final String _tmpLocationStr;
          if (_stmt.isNull(_cursorIndexOfLocation)) {
            _tmpLocationStr = null;
          } else {
            _tmpLocationStr = _stmt.getText(_cursorIndexOfLocation);
          }
          final DeviceLocation _tmpLocation;
          // The raw text goes straight to the converter, null included, so the converter decides
          // what a missing location becomes.
          _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmpLocationStr);
          final int _tmpCurMap;
          // curMap is read without a NULL check. SQLite returns 0 when a NULL column is read as an
          // integer, so a missing value becomes 0 rather than an error.
          _tmpCurMap = (int) (_stmt.getLong(_cursorIndexOfCurMap));
          final String _tmpSceneListStr;
          if (_stmt.isNull(_cursorIndexOfSceneList)) {
            _tmpSceneListStr = null;
          } else {
            _tmpSceneListStr = _stmt.getText(_cursorIndexOfSceneList);
          }
          final List<String> _tmpSceneList;
          // A NULL scene list reaches the converter as null, and the converter decides the
          // resulting list.
          _tmpSceneList = __sceneListConverters.stringToSceneList(_tmpSceneListStr);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_cursorIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_cursorIndexOfShareGroupMemberFlag);
          }
          // Arguments must follow the DeviceBean constructor's parameter order exactly. Many
          // neighbouring arguments share a type, so a swap of two of them would still compile.
          _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList,_tmpShareGroupMemberFlag);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when binding, a column lookup, a cast or
        // a converter throws.
        _stmt.close();
      }
    });
  }

  @Override
  public int queryDeviceCount(final String shareGroupMemberFlag) {
    // Both text filters fail for rows whose imei or type is NULL, so those rows are not counted;
    // count(imei) would skip a NULL imei anyway. The flag clause keeps rows with a different flag
    // or with no flag. If the argument is null, "!= NULL" is never true, and only rows whose flag
    // is NULL are counted.
    final String _sql = "SELECT count(imei) FROM device WHERE imei!='all' and type!='BLESIM' AND (shareGroupMemberFlag != ? or shareGroupMemberFlag is NULL)";
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (shareGroupMemberFlag == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, shareGroupMemberFlag);
        }
        final int _result;
        // An aggregate without GROUP BY always yields one row, so the 0 fallback only covers
        // step() returning false. The long count is narrowed to int.
        if (_stmt.step()) {
          _result = (int) (_stmt.getLong(0));
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public DeviceBean queryMallSelect(final boolean mallSelect) {
    // The flag is bound as exactly 1 or 0. A row storing NULL or another nonzero value such as 2
    // never matches, even though reading treats any nonzero value as true. With limit 1 and no
    // ORDER BY, which of several selected rows comes back is up to SQLite.
    final String _sql = "SELECT * FROM device WHERE mallSelect=? limit 1";
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Booleans are stored as integers, so true binds as 1 and false as 0.
        _stmt.bindLong(_argIndex, mallSelect ? 1L : 0L);
        // Same by-name lookup as in queryLocalDeviceWithImei; a missing column throws before any
        // row is read.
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
        final DeviceBean _result;
        // Only the first row is read. When no row matches, the method returns null.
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
          final String _tmpLocationStr;
          if (_stmt.isNull(_cursorIndexOfLocation)) {
            _tmpLocationStr = null;
          } else {
            _tmpLocationStr = _stmt.getText(_cursorIndexOfLocation);
          }
          final DeviceLocation _tmpLocation;
          _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmpLocationStr);
          final int _tmpCurMap;
          // A NULL curMap reads as 0 here too.
          _tmpCurMap = (int) (_stmt.getLong(_cursorIndexOfCurMap));
          final String _tmpSceneListStr;
          if (_stmt.isNull(_cursorIndexOfSceneList)) {
            _tmpSceneListStr = null;
          } else {
            _tmpSceneListStr = _stmt.getText(_cursorIndexOfSceneList);
          }
          final List<String> _tmpSceneList;
          _tmpSceneList = __sceneListConverters.stringToSceneList(_tmpSceneListStr);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_cursorIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_cursorIndexOfShareGroupMemberFlag);
          }
          // Same positional order as the constructor; swapping two String or Boolean arguments
          // still compiles.
          _result = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList,_tmpShareGroupMemberFlag);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<DeviceBean> queryDeviceByType(final String type, final String shareGroupMemberFlag) {
    // A null type binds NULL, and "type = NULL" matches nothing, so the result is an empty list. A
    // null flag argument leaves only rows whose flag is NULL, as in queryDeviceCount. SQLite sorts
    // NULL below every value, so with DESC the rows without a createTime come last.
    final String _sql = "SELECT * FROM device WHERE type=? AND (shareGroupMemberFlag != ? or shareGroupMemberFlag is NULL) order by createTime DESC";
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, type);
        }
        // Placeholders are numbered from 1 in the order they appear in the SQL: 1 is type, 2 is
        // the flag.
        _argIndex = 2;
        if (shareGroupMemberFlag == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, shareGroupMemberFlag);
        }
        // Same by-name lookup; a missing column throws before any row is read, even when no row
        // would match.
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
        // The list is never null; when no rows match, an empty list is returned.
        final List<DeviceBean> _result = new ArrayList<DeviceBean>();
        // Each step() moves to the next row, and the reads below only see the current row.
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
          final String _tmpLocationStr;
          if (_stmt.isNull(_cursorIndexOfLocation)) {
            _tmpLocationStr = null;
          } else {
            _tmpLocationStr = _stmt.getText(_cursorIndexOfLocation);
          }
          final DeviceLocation _tmpLocation;
          _tmpLocation = __deviceLocationConverters.stringToDeviceLocation(_tmpLocationStr);
          final int _tmpCurMap;
          // A NULL curMap reads as 0 here too.
          _tmpCurMap = (int) (_stmt.getLong(_cursorIndexOfCurMap));
          final String _tmpSceneListStr;
          if (_stmt.isNull(_cursorIndexOfSceneList)) {
            _tmpSceneListStr = null;
          } else {
            _tmpSceneListStr = _stmt.getText(_cursorIndexOfSceneList);
          }
          final List<String> _tmpSceneList;
          _tmpSceneList = __sceneListConverters.stringToSceneList(_tmpSceneListStr);
          final String _tmpShareGroupMemberFlag;
          if (_stmt.isNull(_cursorIndexOfShareGroupMemberFlag)) {
            _tmpShareGroupMemberFlag = null;
          } else {
            _tmpShareGroupMemberFlag = _stmt.getText(_cursorIndexOfShareGroupMemberFlag);
          }
          // Same positional order as the constructor; swapping two String or Boolean arguments
          // still compiles.
          _item = new DeviceBean(_tmpMid,_tmpId,_tmpImei,_tmpNickname,_tmpOnline,_tmpIso2,_tmpMcc,_tmpCreateTime,_tmpType,_tmpRealNameFlag,_tmpTargetMarket,_tmpTerminalType,_tmpDisplayType,_tmpDeviceSelect,_tmpMallSelect,_tmpPowerSaveSwitchState,_tmpLocation,_tmpCurMap,_tmpSceneList,_tmpShareGroupMemberFlag);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

}
